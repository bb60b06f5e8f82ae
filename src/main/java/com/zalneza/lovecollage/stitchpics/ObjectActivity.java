/*
 * Shows a grid of stickers or frames, chosen by the int extra "object type". A tap puts the chosen
 * drawable id under "object id" with RESULT_OK and finishes. For frames the grid shows thumbnails,
 * but a tap returns the full frame at the same index, so the two arrays are paired by position.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalneza.lovecollage.stitchpics.databinding.ObjectGridBinding;
import com.mindarray.framwork.base.BaseActivity;

public class ObjectActivity extends BaseActivity {

	// Drawable ids of the full frames, their thumbnails and the stickers
	private final int[] frameIds = { R.drawable.frame_full_1, R.drawable.frame_full_2,
			R.drawable.frame_full_3, R.drawable.frame_full_4, R.drawable.frame_full_5, R.drawable.frame_full_6, R.drawable.frame_full_7, R.drawable.frame_full_8, R.drawable.frame_full_9,
			R.drawable.frame_full_10, R.drawable.frame_full_11, R.drawable.frame_full_12, R.drawable.frame_full_13, R.drawable.frame_full_14, R.drawable.frame_full_15, R.drawable.frame_full_16, R.drawable.frame_full_17,
			R.drawable.frame_full_18 };
	/**
	 * Must keep the same order and length as frameIds (18 each), because a tap at position n in
	 * this grid returns frameIds[n].
	 */
	private final int[] thumbIds = { R.drawable.thumb_frame_1, R.drawable.thumb_frame_2,
			R.drawable.thumb_frame_3, R.drawable.thumb_frame_4, R.drawable.thumb_frame_5, R.drawable.thumb_frame_6, R.drawable.thumb_frame_7, R.drawable.thumb_frame_8, R.drawable.thumb_frame_9, R.drawable.thumb_frame_10,
			R.drawable.thumb_frame_11, R.drawable.thumb_frame_12, R.drawable.thumb_frame_13, R.drawable.thumb_frame_14, R.drawable.thumb_frame_15, R.drawable.thumb_frame_16, R.drawable.thumb_frame_17,
			R.drawable.thumb_frame_18 };
	/**
	 * The 26 stickers serve both as the grid images and as the returned ids.
	 */
	private final int[] stickerIds = { R.drawable.sticker_1, R.drawable.sticker_2,
			R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10,
			R.drawable.sticker_11, R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18,
			R.drawable.sticker_19, R.drawable.sticker_20, R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24, R.drawable.sticker_25, R.drawable.sticker_26 };
	private ObjectGridBinding binding;

	@Override
	protected boolean isBannerAdEnabled() {
		return true;
	}

	@Override
	protected boolean isInterstitialAdEnabled() {
		return false;
	}

	@Override
	public void setupContentView() {
		binding = DataBindingUtil.setContentView( this, R.layout.activity_objects );
	}

	@Override
	public void initViews() {
		// The starting intent must carry extras. When "object type" is absent, getInt yields 0.
		Intent intent = getIntent();
		// A type other than a sticker or a frame leaves the grid empty.
		int objectType = intent.getExtras().getInt( "object type" );
		GridView gvObjects = (GridView) findViewById( R.id.gvObjects );
		switch ( objectType ) {
			case DecorateLoveCollageActivity.OBJECT_STICKER:
				gvObjects.setAdapter( new ObjectAdapter( stickerIds ) );
				gvObjects.setOnItemClickListener( new ObjectClickListener( stickerIds, objectType ) );
				break;
			case DecorateLoveCollageActivity.OBJECT_FRAME:
				gvObjects.setAdapter( new ObjectAdapter( thumbIds ) );
				// The adapter shows thumbnails while the listener returns the matching full frame
				// ids.
				gvObjects.setOnItemClickListener( new ObjectClickListener( frameIds, objectType ) );
				break;
		}
	}

	/**
	 * Keeps its own id array, which may differ from the adapter's, and indexes it by the tapped
	 * position.
	 */
	final class ObjectClickListener implements AdapterView.OnItemClickListener {
		int[] ids;
		int objectType;

		public ObjectClickListener( int[] ids, int objectType ) {
			this.ids = ids;
			this.objectType = objectType;
		}

		@Override
		public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
			Log.i( "TAG", "seting object id = " + ids[position] );
			Intent intent = new Intent();
			// The caller receives a drawable resource id, not a grid position.
			intent.putExtra( "object id", ids[position] );
			setResult( RESULT_OK, intent );
			// Finishing right after setResult delivers the result to the activity that started
			// this one for a result.
			finish();
		}
	}

	final class ObjectAdapter extends BaseAdapter {
		int[] ids;

		public ObjectAdapter( int[] ids ) {
			this.ids = ids;
		}

		@Override
		public int getCount() {
			// The count equals the array length, so every grid position is a valid index into ids.
			return ids.length;
		}

		@Override
		public Object getItem(int position) {

			// No item object or id is offered; the click listener reads its own array by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent ) {

			// Each call builds a new ImageView and does not reuse convertView.
			ImageView imageView = new ImageView( ObjectActivity.this );

			imageView.setImageResource( ids[position] );

			return imageView;
		}

	}

}
