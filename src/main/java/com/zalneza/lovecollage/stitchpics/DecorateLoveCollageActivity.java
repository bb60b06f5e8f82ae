/*
 * Loads the collage picture named by the launching intent's data Uri into a paint canvas. The user
 * can paint on it, place draggable text with its own words, font, size and colour, and add
 * stickers and a frame chosen in ObjectActivity; Done saves the result for ShareActivity.
 * initViews reads every view through binding, so it depends on setupContentView having set it
 * first. onClick sends each button either to panel visibility changes or to a dialog or picker,
 * and stickers and frames come back through onActivityResult, keyed by the object type used as
 * request code.
 */
package com.zalneza.lovecollage.stitchpics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.d.drawing.DrawView;
import com.e.font.FontAdapter;
import com.e.font.FontSelectListener;
import com.e.font.TextDragListener;
import com.e.font.TextDragState;
import com.mindarray.framwork.base.BaseActivity;
import com.mindarray.framwork.util.ImageSaver;
import com.zalneza.lovecollage.stitchpics.databinding.EditorBinding;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decorates the saved collage from the intent's Uri with paint, text, a sticker and a frame, then
 * saves it and opens the share screen.
 */
public class DecorateLoveCollageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The "object type" that ObjectActivity is opened with, which is also the request code.
	 */
	static final int OBJECT_STICKER = 101;
	/**
	 * Must stay different from OBJECT_STICKER, since onActivityResult tells the two apart by
	 * request code alone.
	 */
	static final int OBJECT_FRAME = 105;

	private EditorBinding binding;
	/**
	 * Created in initViews and added to paintLayout; the paint button, the colour dialog and the
	 * brush seek bar all act on this one canvas.
	 */
	private DrawView drawView;

	@Override
	public void setupContentView() {
		binding = DataBindingUtil.setContentView( this, R.layout.activity_decorate_love_collage );
	}

	@Override
	public void initViews() {
		drawView = new DrawView( this );
		drawView.setBack( loadCollage( getIntent().getData() ) );
		// Painting starts with the paint button.
		drawView.setColoring( false );
		binding.paintLayout.addView( drawView );

		// The listener moves tvText by rewriting its layout margins on every touch event.
		binding.tvText.setOnTouchListener( new TextDragListener( new TextDragState( binding.tvText, 0, binding.userLayout ) ) );
		binding.fontGallery.setAdapter( new FontAdapter( this ) );
		binding.fontGallery.setOnItemClickListener( new FontSelectListener( this ) );

		// Each of these views shares the onClick below, which switches on the view id; a button
		// left out of this array never reaches it.
		View[] buttons = { binding.btnGrid, binding.btnPaint, binding.btnStyle, binding.btnDone, binding.btnColor,
				binding.btnBack, binding.btnFrame, binding.btnSticker, binding.btnText, binding.txtEdit,
				binding.txtFont, binding.txtSize, binding.txtColor };
		for ( View button : buttons ) {
			button.setOnClickListener( this );
		}

		// One listener serves both seek bars and tells them apart by identity: the brush bar sets
		// the stroke size, and any other bar sets the text size in sp. fromUser is ignored, so
		// progress set from code takes effect too.
		SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
				if ( seekBar == binding.seekBrushSize ) {
					drawView.setBrushSize( progress );
				} else {
					binding.tvText.setTextSize( progress );
				}
			}

			@Override
			public void onStartTrackingTouch( SeekBar seekBar ) {
			}

			@Override
			public void onStopTrackingTouch( SeekBar seekBar ) {
			}
		};
		binding.seekBrushSize.setOnSeekBarChangeListener( sizeListener );
		binding.seekTextSize.setOnSeekBarChangeListener( sizeListener );
	}

	/**
	 * Returns null when the picture can't be read, which DrawView shows as a white square.
	 */
	private Bitmap loadCollage( Uri uri ) {
		try {
			InputStream in = getContentResolver().openInputStream( uri );
			try {
				// decodeStream also returns null for data it can't decode, so null can come from
				// either path.
				return BitmapFactory.decodeStream( in );
			} finally {
				// Runs even when decoding throws; an IOException from close is caught below as
				// well, so a bitmap already decoded is then dropped and null returned.
				in.close();
			}
		} catch ( IOException e ) {
			Log.e( "check", "loadCollage: " + e );
			return null;
		}
	}

	@Override
	public void onClick( View view ) {
		switch ( view.getId() ) {
			// Leaves for the layout picker and finishes this screen, so decoration not yet saved
			// is gone.
			case R.id.btnGrid:
				startActivity( new Intent( this, SelectGridActivity.class ) );
				finish();
				break;
			// Shows the colour controls and turns painting on; only the text button turns it off
			// again.
			case R.id.btnPaint:
				binding.colorLayout.setVisibility( View.VISIBLE );
				drawView.setColoring( true );
				break;
			case R.id.btnStyle:
				binding.colorLayout.setVisibility( View.GONE );
				binding.bottomLayout.setVisibility( View.GONE );
				binding.bottomLayoutStyle.setVisibility( View.VISIBLE );
				break;
			case R.id.btnDone:
				// Saves userLayout, which holds the text and any stickers; the cast throws
				// ClassCastException if the application is not a LoveCollageApplication.
				Uri uri = ImageSaver.getInstance( (LoveCollageApplication) getApplication() ).saveView( binding.userLayout );
				Intent intent = new Intent( this, ShareActivity.class );
				intent.setData( uri );
				startActivity( intent );
				break;
			case R.id.btnColor:
				pickColour( new ColourListener() {
					@Override
					public void onColour( int colour ) {
						drawView.setPaintingColor( colour );
					}
				} );
				break;
			case R.id.btnBack:
				// Hides the text and style panels and brings back the main bar, but leaves tvText,
				// seekTextSize and colorLayout as they are.
				binding.textBtnsLayout.setVisibility( View.GONE );
				binding.fontGallery.setVisibility( View.GONE );
				binding.bottomLayoutStyle.setVisibility( View.GONE );
				binding.bottomLayout.setVisibility( View.VISIBLE );
				break;
			case R.id.btnFrame:
				pickObject( OBJECT_FRAME );
				break;
			case R.id.btnSticker:
				pickObject( OBJECT_STICKER );
				break;
			case R.id.btnText:
				binding.textBtnsLayout.setVisibility( View.VISIBLE );
				binding.tvText.setVisibility( View.VISIBLE );
				drawView.setColoring( false );
				break;
			case R.id.txtEdit:
				editText();
				break;
			case R.id.txtFont:
				binding.fontGallery.setVisibility( View.VISIBLE );
				break;
			case R.id.txtSize:
				binding.seekTextSize.setVisibility( View.VISIBLE );
				break;
			case R.id.txtColor:
				pickColour( new ColourListener() {
					@Override
					public void onColour( int colour ) {
						binding.tvText.setTextColor( colour );
					}
				} );
				break;
		}
	}

	private void pickObject( int objectType ) {
		Intent intent = new Intent( this, ObjectActivity.class );
		intent.putExtra( "object type", objectType );
		// The type goes both into the extra ObjectActivity reads and into the request code, so
		// onActivityResult can branch on requestCode alone.
		startActivityForResult( intent, objectType );
	}

	/**
	 * A frame goes over the whole picture; a sticker goes in its middle, under the text.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		if ( resultCode != RESULT_OK ) {
			return;
		}
		// The extra holds a drawable resource id, as both branches below pass it to
		// setImageResource; there is one frame view, so a new frame replaces the last, while each
		// sticker is added beside earlier ones.
		int objectId = data.getIntExtra( "object id", 0 );
		if ( requestCode == OBJECT_FRAME ) {
			binding.frameIv.setImageResource( objectId );
		} else if ( requestCode == OBJECT_STICKER ) {
			ImageView sticker = new ImageView( this );
			sticker.setImageResource( objectId );
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
			params.addRule( RelativeLayout.CENTER_IN_PARENT );
			// Inserting at tvText's index pushes the text one place on, so the sticker is drawn
			// just beneath the text.
			binding.userLayout.addView( sticker, binding.userLayout.indexOfChild( binding.tvText ), params );
		}
	}

	private void editText() {
		final EditText input = new EditText( this );
		// The field starts with the current words, and only OK copies it back; Cancel leaves
		// tvText unchanged.
		input.setText( binding.tvText.getText() );
		new AlertDialog.Builder( this )
				.setMessage( "Enter your text" )
				.setView( input )
				.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which ) {
						binding.tvText.setText( input.getText() );
					}
				} )
				.setNegativeButton( "Cancel", null )
				.show();
	}

	private interface ColourListener {
		void onColour( int colour );
	}

	/**
	 * Lists the colour names; the chosen one is passed on as a colour.
	 */
	private void pickColour( final ColourListener listener ) {
		// Each name must be a form Color.parseColor accepts, such as one of its known colour names
		// or a #RRGGBB string, or the click throws IllegalArgumentException; closing the list
		// without a choice calls nothing.
		final String[] names = getResources().getStringArray( R.array.colour_names );
		new AlertDialog.Builder( this )
				.setItems( names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick( DialogInterface dialog, int which ) {
						listener.onColour( Color.parseColor( names[which] ) );
					}
				} )
				.show();
	}
}
