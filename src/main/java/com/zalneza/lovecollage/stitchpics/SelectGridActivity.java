/*
 * Lets the user pick a collage layout. initViews stores the screen size in static fields and
 * creates or scans a "New Collage" folder on external storage. If the folder holds files, a
 * background CollageTask draws rotated previews into a strip bitmap shown in the recent edits
 * area. The layout layer is sized and handed to LayoutPickerBuilder with a callback that moves the
 * page indicator. A tap on a layout starts EditLoveCollageActivity with an id taken from the view
 * id, then finishes.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalneza.lovecollage.stitchpics.databinding.RecentEditsBinding;
import com.mindarray.framwork.base.BaseActivity;

import java.io.File;

public class SelectGridActivity extends BaseActivity {

	/**
	 * Static so CollageTask can read the screen size through the class. Both are zero until
	 * initViews runs.
	 */
	static int screenWidth;
	static int screenHeight;
	int fileCount;
	File collageDir;
	File[] files;
	private Bitmap canvasBitmap;
	private PageIndicatorView pageIndicator;
	/**
	 * Previews alternate between -15 and 15 degrees; rotationIndex counts the previews drawn so
	 * far.
	 */
	private int[] rotations = new int[] { -15, 15 };
	private int rotationIndex = 0;
	private RecentEditsBinding binding;


	@Override
	protected boolean isBannerAdEnabled() {
		return true;
	}

	@Override
	protected boolean isInterstitialAdEnabled() {
		return false;
	}

	/**
	 * Sets the content view
	 */
	public void setupContentView() {
		binding = DataBindingUtil.setContentView( this, R.layout.activity_select_grid );
	}

	/**
	 * Sets up the horizontal layout picker, its page indicator and the preview
	 * of recent edits
	 */
	public void initViews() {

		binding.lastEdits.setVisibility( View.GONE );

		Display display = getWindowManager().getDefaultDisplay();

		int width = screenWidth = display.getWidth();
		int height = screenHeight = display.getHeight();

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, (int) (height / 1.8f) );
		layoutParams.setMargins( 0, height / 6, 0, 0 );

		String path = Environment.getExternalStorageDirectory().toString() + "/New Collage";
		collageDir = new File( path );

		// A missing folder is only created here, so no previews are built on that run.
		if ( !collageDir.exists() ) {

			boolean success = collageDir.mkdir();

			if ( success ) {

				Log.i( "check", "directory successfully made" );
			} else {
				Log.i( "check", "directory failed" );
			}

		} else {

			files = collageDir.listFiles();
			// listFiles returns null when the path is not a readable directory; that case counts
			// as zero files.
			fileCount = files == null ? 0 : files.length;
			if ( fileCount > 0 ) {
				// The strip is as wide as the screen and a quarter as tall: 1080 gives 1080x270.
				// It must exist before the task starts, because buildCollage draws into it.
				canvasBitmap = Bitmap.createBitmap( width, width / 4,
						Bitmap.Config.ARGB_8888 );
				findViewById( R.id.lastEdits ).setVisibility( View.VISIBLE );
				new CollageTask().execute( (Void) null );
			}
		}
		LinearLayout layoutLayer = binding.layoutlayer;

		pageIndicator = new PageIndicatorView( this );
		layoutLayer.setLayoutParams( layoutParams );
		CustomHorizontalScrollView.OnTouchStop touchStopListener = new CustomHorizontalScrollView.OnTouchStop() {

			@Override
			public void onStop( int position ) {
				// Positions above pageCount are ignored. Otherwise the indicator moves to the new
				// page and redraws.
				if ( position <= pageIndicator.pageCount ) {
					pageIndicator.currentPage = position;
					pageIndicator.invalidate();
				}
			}
		};
		new LayoutPickerBuilder( layoutLayer, this,
				touchStopListener );

		final LinearLayout circles = binding.circles;
		circles.addView( pageIndicator );
		final ImageView last = binding.last;
		final LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, screenHeight / 10 );
		last.setLayoutParams( lastParams );
	}

	/**
	 * Interprets the click event and starts edit love collage for selected
	 * layout
	 */
	public View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick( View v ) {

			// Get the grid id
			int layoutGridId = v.getId() / 1000;

			Intent intent = new Intent( SelectGridActivity.this,
					EditLoveCollageActivity.class );
			intent.putExtra( "layout_id", layoutGridId );
			// The number of saved collages is passed on as "total".
			intent.putExtra( "total", fileCount );
			startActivity( intent );
			finish();

		}

	};

	/**
	 * Handles back pressed button
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
			switch ( keyCode ) {
				case KeyEvent.KEYCODE_BACK:

					// The activity finishes on back key down, and super still receives the event.
					finish();
					break;
			}
		}
		return super.onKeyDown( keyCode, event );
	}

	public static Bitmap decodeSampledBitmap( String selectedImage ) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile( selectedImage, options );
		// The bounds pass only fills the size fields; the sample size is fixed. The decoder rounds
		// it down to a power of two, so 5 acts as 4, and a 4000x3000 file decodes to 1000x750.
		options.inSampleSize = 5;

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile( selectedImage, options );
	}

	final class CollageTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground( Void... params ) {
			return buildCollage();
		}

		/**
		 * Draws rotated previews of the saved collages side by side into the
		 * preview bitmap until it is full
		 */
		private Void buildCollage() {

			// Runs off the UI thread and draws straight into the shared canvasBitmap.
			final Canvas collage = new Canvas( canvasBitmap );
			int drawTo = 0;
			for ( int i = 0; i < fileCount; i++ ) {
				Bitmap imgbmp = null;
				// Any decode exception leaves imgbmp null, so that file is skipped.
				try {
					imgbmp = decodeSampledBitmap( files[i].getPath() );
				} catch ( Exception e ) {
				}

				if ( imgbmp != null && !imgbmp.isRecycled() ) {
					// The view is only looked up here; it is changed only through post, on the UI
					// thread.
					final ImageView iv = (ImageView) findViewById( R.id.edits );
					Matrix m = new Matrix();
					// Even counts rotate by -15 degrees, odd counts by 15.
					m.postRotate( rotations[rotationIndex % 2] );
					rotationIndex++;
					Bitmap rotated = Bitmap.createBitmap( imgbmp, 0, 0,
							imgbmp.getWidth(), imgbmp.getHeight(), m,
							true );
					// The source is recycled once its rotated copy exists, to free its memory
					// before the next file is decoded.
					imgbmp.recycle();
					collage.drawBitmap( rotated, drawTo, 0, null );
					// Shows a copy of the strip after each preview, so previews appear one at a
					// time and the next drawing doesn't change what is on screen.
					final Bitmap shown = canvasBitmap.copy( canvasBitmap.getConfig(), false );
					iv.post( new Runnable() {
						@Override
						public void run() {
							iv.setImageBitmap( shown );
						}
					} );
					// The next preview overlaps this one by screenHeight/20. A 300-wide preview on
					// a 1920-tall screen moves drawTo by 300-96=204.
					drawTo = drawTo + rotated.getWidth()
							- SelectGridActivity.screenHeight / 20;
					rotated.recycle();
					// Drawing stops once the next start lies past the screen width, which is the
					// strip's width.
					if ( drawTo > screenWidth )
						return null;
				}
			}
			return null;
		}
	}
}
