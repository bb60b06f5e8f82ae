/*
 * Runs DecorateLoveCollageActivity under Robolectric on a white 320 by 320 collage file and checks
 * the results as pixels, view state and started intents. Each test builds a fresh activity with
 * launch. click and chooseColour idle the main looper after acting, so dialogs and posted work
 * have settled before the next step. The sticker and frame test runs a real ObjectActivity and
 * hands its result back to the decorate screen.
 */
package com.zalneza.lovecollage.stitchpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.d.drawing.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith( RobolectricTestRunner.class )
public class DecorateLoveCollageActivityTest {

	/**
	 * The collage goes in the collage folder and reaches the activity as its data Uri; setup takes
	 * the activity through create, start and resume.
	 */
	private DecorateLoveCollageActivity launch() throws Exception {
		File collage = Pictures.write( new File( Pictures.collageFolder(), "collage.png" ), 320, 320, Color.WHITE );
		Intent intent = new Intent( RuntimeEnvironment.getApplication(), DecorateLoveCollageActivity.class ).setData( Uri.fromFile( collage ) );
		return Robolectric.buildActivity( DecorateLoveCollageActivity.class, intent ).setup().get();
	}

	/**
	 * Runs whatever is queued on the paused main looper; without it, dialog clicks and posted
	 * callbacks would not yet have run when a test asserts.
	 */
	private static void idle() {
		shadowOf( Looper.getMainLooper() ).idle();
	}

	private static void click( Activity activity, int id ) {
		activity.findViewById( id ).performClick();
		idle();
	}

	/**
	 * Draws the view into a new bitmap of its laid-out size so pixels can be read in view
	 * coordinates; a view with no width or height makes createBitmap throw.
	 */
	private static Bitmap picture( View view ) {
		Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
		view.draw( new Canvas( bitmap ) );
		return bitmap;
	}

	private static void chooseColour( int item ) {
		// The item is a row of the latest dialog's list, which follows the colour_names array; the
		// notes at the call sites name the colours expected.
		shadowOf( ShadowAlertDialog.getLatestAlertDialog() ).clickOnItem( item );
		idle();
	}

	/**
	 * A horizontal stroke at height y: down at x 20, moves every 20 pixels from 40 to 200, then up
	 * at 200, with event times rising along the way.
	 */
	private static void stroke( View view, float y ) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent( MotionEvent.obtain( down, down, MotionEvent.ACTION_DOWN, 20, y, 0 ) );
		for ( int x = 40; x <= 200; x += 20 ) {
			view.dispatchTouchEvent( MotionEvent.obtain( down, down + x, MotionEvent.ACTION_MOVE, x, y, 0 ) );
		}
		view.dispatchTouchEvent( MotionEvent.obtain( down, down + 220, MotionEvent.ACTION_UP, 200, y, 0 ) );
	}

	@Test
	public void strokesShowInTheChosenColoursAndSizes() throws Exception {
		DecorateLoveCollageActivity activity = launch();
		DrawView drawView = (DrawView) ((ViewGroup) activity.findViewById( R.id.paintLayout )).getChildAt( 0 );
		stroke( drawView, 30 );
		click( activity, R.id.btnPaint );
		assertEquals( View.VISIBLE, activity.findViewById( R.id.colorLayout ).getVisibility() );

		click( activity, R.id.btnColor );
		chooseColour( 2 ); // red
		((SeekBar) activity.findViewById( R.id.seekBrushSize )).setProgress( 20 );
		stroke( drawView, 100 );
		click( activity, R.id.btnColor );
		chooseColour( 4 ); // blue
		((SeekBar) activity.findViewById( R.id.seekBrushSize )).setProgress( 4 );
		stroke( drawView, 200 );

		Bitmap painted = picture( drawView );
		// No paint before the paint button.
		assertEquals( Color.WHITE, painted.getPixel( 100, 30 ) );
		assertEquals( Color.RED, painted.getPixel( 100, 100 ) );
		// With brush size 20 the red line still covers y 108, 8 below its centre at 100, while
		// with size 4 the blue line does not reach y 208; all reads sit at x 100, inside each
		// stroke's 20 to 200 span.
		assertEquals( Color.RED, painted.getPixel( 100, 108 ) );
		assertEquals( Color.BLUE, painted.getPixel( 100, 200 ) );
		assertEquals( Color.WHITE, painted.getPixel( 100, 208 ) );
	}

	@Test
	public void textTakesItsWordsFontSizeAndColourAndIsDragged() throws Exception {
		DecorateLoveCollageActivity activity = launch();
		click( activity, R.id.btnStyle );
		click( activity, R.id.btnText );
		TextView text = (TextView) activity.findViewById( R.id.tvText );
		assertEquals( View.VISIBLE, text.getVisibility() );

		click( activity, R.id.txtEdit );
		ShadowAlertDialog words = shadowOf( ShadowAlertDialog.getLatestAlertDialog() );
		((EditText) words.getView()).setText( "Love" );
		// button1 is the dialog's positive button, the OK that copies the typed words.
		words.clickOn( android.R.id.button1 );
		idle();
		assertEquals( "Love", text.getText().toString() );

		click( activity, R.id.txtFont );
		Gallery fonts = (Gallery) activity.findViewById( R.id.fontGallery );
		assertEquals( 22, fonts.getAdapter().getCount() );
		Typeface before = text.getTypeface();
		// Only a change of Typeface object is checked, not which font position 5 holds.
		fonts.performItemClick( null, 5, 0 );
		assertNotSame( before, text.getTypeface() );

		click( activity, R.id.txtSize );
		((SeekBar) activity.findViewById( R.id.seekTextSize )).setProgress( 44 );
		// The progress is taken in sp; at the test's default density that is the same number of
		// pixels, within the 0.5 allowed.
		assertEquals( 44, text.getTextSize(), 0.5 );
		click( activity, R.id.txtColor );
		chooseColour( 3 ); // green
		assertEquals( Color.GREEN, text.getCurrentTextColor() );

		long down = SystemClock.uptimeMillis();
		// The finger moves from 10,10 to 60,90, so dx is 50 and dy 80; with the text starting at
		// the top left and no clamp reached, the margins end at 50 and 80.
		text.dispatchTouchEvent( MotionEvent.obtain( down, down, MotionEvent.ACTION_DOWN, 10, 10, 0 ) );
		text.dispatchTouchEvent( MotionEvent.obtain( down, down + 100, MotionEvent.ACTION_MOVE, 60, 90, 0 ) );
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
		assertEquals( 50, params.leftMargin );
		assertEquals( 80, params.topMargin );
	}

	/**
	 * Opens the sticker and frame grid as the decorate screen does, picks an item, and hands the
	 * answer back.
	 */
	private static void pickObject( DecorateLoveCollageActivity activity, int button, int type, int count, int item ) {
		click( activity, button );
		// The started request must carry the expected object type, which doubles as the request
		// code.
		ShadowActivity.IntentForResult request = shadowOf( activity ).getNextStartedActivityForResult();
		assertEquals( type, request.intent.getIntExtra( "object type", 0 ) );
		ObjectActivity grid = Robolectric.buildActivity( ObjectActivity.class, request.intent ).setup().get();
		GridView items = (GridView) grid.findViewById( R.id.gvObjects );
		assertEquals( count, items.getAdapter().getCount() );
		items.performItemClick( null, item, 0 );
		assertTrue( grid.isFinishing() );
		// The grid's own result code and intent go back, so onActivityResult sees exactly what
		// ObjectActivity answered.
		shadowOf( activity ).receiveResult( request.intent, shadowOf( grid ).getResultCode(), shadowOf( grid ).getResultIntent() );
		idle();
	}

	@Test
	public void aStickerAndAFramePickedFromTheGridShowOnThePicture() throws Exception {
		DecorateLoveCollageActivity activity = launch();
		click( activity, R.id.btnStyle );
		// Position 4 of 26 stickers and position 2 of 18 frames, which the asserts below expect to
		// be sticker_5 and frame_full_3.
		pickObject( activity, R.id.btnSticker, 101, 26, 4 );
		pickObject( activity, R.id.btnFrame, 105, 18, 2 );

		ImageView frame = (ImageView) activity.findViewById( R.id.frame_iv );
		assertEquals( R.drawable.frame_full_3, shadowOf( frame.getDrawable() ).getCreatedFromResId() );
		ViewGroup picture = (ViewGroup) activity.findViewById( R.id.userLayout );
		// The sticker sits just before tvText among userLayout's children, where onActivityResult
		// put it.
		ImageView sticker = (ImageView) picture.getChildAt( picture.indexOfChild( activity.findViewById( R.id.tvText ) ) - 1 );
		assertEquals( R.drawable.sticker_5, shadowOf( sticker.getDrawable() ).getCreatedFromResId() );
	}

	@Test
	public void doneSavesTheDecoratedPictureAndOpensTheShareScreen() throws Exception {
		DecorateLoveCollageActivity activity = launch();
		click( activity, R.id.btnPaint );
		// No colour is chosen, so the stroke uses the canvas's starting colour, which the saved
		// file must show as blue.
		stroke( ((ViewGroup) activity.findViewById( R.id.paintLayout )).getChildAt( 0 ), 100 );
		click( activity, R.id.btnDone );

		Intent share = shadowOf( activity ).getNextStartedActivity();
		assertEquals( ShareActivity.class.getName(), share.getComponent().getClassName() );
		// The share intent's data is a file Uri whose path must lie in the collage folder.
		File saved = new File( share.getData().getPath() );
		assertEquals( Pictures.collageFolder(), saved.getParentFile() );
		Bitmap decorated = BitmapFactory.decodeFile( saved.getPath() );
		assertEquals( Color.BLUE, decorated.getPixel( 100, 100 ) );
		assertEquals( Color.WHITE, decorated.getPixel( 100, 200 ) );
	}

	@Test
	public void gridGoesBackToTheLayoutPicker() throws Exception {
		DecorateLoveCollageActivity activity = launch();
		click( activity, R.id.btnGrid );
		assertEquals( SelectGridActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
		// finish was called, so this screen does not stay behind the picker.
		assertTrue( activity.isFinishing() );
	}
}
