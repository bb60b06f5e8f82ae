/*
 * Robolectric tests of the layout picker: the icon pages, paging by drag and by fling with
 * wrap-around, the back key, and the strip of saved collages. launch runs AsyncTask work inline
 * and then idles the main looper, so work loaded at start-up is done before any assertion. Page
 * changes are checked both on the pager's getActiveItem and on the dots' currentPage, so the two
 * must stay in step. Saved pictures must be written into Pictures.collageFolder before launch for
 * the strip to find them.
 */
package com.zalneza.lovecollage.stitchpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Arrays;

@RunWith( RobolectricTestRunner.class )
public class SelectGridActivityTest {

	private SelectGridActivity launch() {
		// With Runnable::run as executor, each AsyncTask's background step runs on the calling
		// thread during setup. The idle then delivers what it posts back to the main thread.
		ShadowPausedAsyncTask.overrideExecutor( Runnable::run );
		SelectGridActivity activity = Robolectric.buildActivity( SelectGridActivity.class ).setup().get();
		shadowOf( Looper.getMainLooper() ).idle();
		return activity;
	}

	@Test
	public void theIconsFillFourRowsAndOpenTheirLayout() {
		SelectGridActivity activity = launch();
		// The pager is the first child of layoutlayer, and the pager's own first child holds the
		// four rows of icons.
		ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById( R.id.layoutlayer )).getChildAt( 0 );
		ViewGroup icons = (ViewGroup) pager.getChildAt( 0 );
		// 38 icons: three pages of 12, and the two left over in the first row.
		int[] perRow = new int[4];
		for ( int row = 0; row < 4; row++ ) {
			perRow[row] = ((ViewGroup) icons.getChildAt( row )).getChildCount();
		}
		assertEquals( "[11, 9, 9, 9]", Arrays.toString( perRow ) );
		for ( int i = 0; i < 38; i++ ) {
			// Icon ids follow i * 1000 + 999, so icon 0 has id 999 and icon 37 has id 37999.
			assertNotNull( activity.findViewById( i * 1000 + 999 ) );
		}

		// Icon 7 has id 7999. Its click passes 7 as layout_id to the editor and finishes the
		// picker.
		activity.findViewById( 7 * 1000 + 999 ).performClick();
		Intent editor = shadowOf( activity ).getNextStartedActivity();
		assertEquals( EditLoveCollageActivity.class.getName(), editor.getComponent().getClassName() );
		assertEquals( 7, editor.getIntExtra( "layout_id", -1 ) );
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void aSwipeTurnsThePageAndTheDotsAndPastTheLastPageWrapsToTheFirst() {
		SelectGridActivity activity = launch();
		View pager = ((ViewGroup) activity.findViewById( R.id.layoutlayer )).getChildAt( 0 );
		PageIndicatorView dots = (PageIndicatorView) ((ViewGroup) activity.findViewById( R.id.circles )).getChildAt( 0 );

		// A 200-pixel drag to the left moves one page forward.
		drag( pager, -200 );
		assertEquals( 1, ((CustomHorizontalScrollView) pager).getActiveItem() );
		assertEquals( 1, dots.currentPage );

		drag( pager, -200 );
		drag( pager, -200 );
		assertEquals( 3, dots.currentPage );
		// Four drags go 0 to 1 to 2 to 3; a fourth drag forward from the last page goes back to
		// page 0.
		drag( pager, -200 );
		assertEquals( 0, ((CustomHorizontalScrollView) pager).getActiveItem() );
		assertEquals( 0, dots.currentPage );
	}

	@Test
	public void aFlingTurnsOnePageAndTheDotsAndTheNextDragStartsWhereItBegins() {
		SelectGridActivity activity = launch();
		CustomHorizontalScrollView pager = (CustomHorizontalScrollView) ((ViewGroup) activity.findViewById( R.id.layoutlayer )).getChildAt( 0 );
		PageIndicatorView dots = (PageIndicatorView) ((ViewGroup) activity.findViewById( R.id.circles )).getChildAt( 0 );

		// A quick 550-pixel swipe that starts between two icons, where the pager itself gets the touch.
		long down = SystemClock.uptimeMillis();
		// The fling moves to x = 580, 480 … 80, at times (630 − x) / 10 = 5, 15 … 55 ms, and lifts
		// at 60 ms. That is 550 pixels in 60 ms, fast enough to count as a fling.
		pager.dispatchTouchEvent( MotionEvent.obtain( down, down, MotionEvent.ACTION_DOWN, 630, 100, 0 ) );
		for ( int x = 580; x >= 80; x -= 100 ) {
			pager.dispatchTouchEvent( MotionEvent.obtain( down, down + (630 - x) / 10, MotionEvent.ACTION_MOVE, x, 100, 0 ) );
		}
		pager.dispatchTouchEvent( MotionEvent.obtain( down, down + 60, MotionEvent.ACTION_UP, 80, 100, 0 ) );
		assertEquals( 1, pager.getActiveItem() );
		assertEquals( 1, dots.currentPage );

		// Measured from where this drag begins, a drag to the right goes back a page.
		drag( pager, 200 );
		assertEquals( 0, pager.getActiveItem() );
		assertEquals( 0, dots.currentPage );
	}

	/**
	 * A slow drag of dx pixels, to the right when positive, starting on an icon.
	 */
	private void drag( View pager, int dx ) {
		// Moves go out in 20-pixel steps from 10 pixels, at 2 ms per pixel. For dx = −200, that is
		// ten moves, at x = 240 down to 60, ending at 380 ms; the finger lifts at 400 ms at x =
		// 50. That is too slow to be a fling, so only the distance turns the page.
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent( MotionEvent.obtain( down, down, MotionEvent.ACTION_DOWN, 250, 100, 0 ) );
		for ( int moved = 10; moved < Math.abs( dx ); moved += 20 ) {
			pager.dispatchTouchEvent( MotionEvent.obtain( down, down + 2 * moved, MotionEvent.ACTION_MOVE, 250 + Integer.signum( dx ) * moved, 100, 0 ) );
		}
		pager.dispatchTouchEvent( MotionEvent.obtain( down, down + 400, MotionEvent.ACTION_UP, 250 + dx, 100, 0 ) );
	}

	@Test
	public void backLeaves() {
		SelectGridActivity activity = launch();
		// The back key reaches the activity through onKeyDown, not onBackPressed.
		activity.onKeyDown( KeyEvent.KEYCODE_BACK, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void savedCollagesShowAsRotatedPreviews() throws Exception {
		// Two 300 by 300 pictures, one red and one blue, are written into the collage folder
		// before launch, so the start-up load finds both.
		Pictures.write( new File( Pictures.collageFolder(), "a.png" ), 300, 300, Color.RED );
		Pictures.write( new File( Pictures.collageFolder(), "b.png" ), 300, 300, Color.BLUE );
		SelectGridActivity activity = launch();

		assertEquals( View.VISIBLE, activity.findViewById( R.id.lastEdits ).getVisibility() );
		// The strip is one combined bitmap, so both colours must appear somewhere in its pixels.
		Bitmap strip = ((BitmapDrawable) ((ImageView) activity.findViewById( R.id.edits )).getDrawable()).getBitmap();
		assertTrue( Pictures.contains( strip, Color.RED ) );
		assertTrue( Pictures.contains( strip, Color.BLUE ) );
		// Rotated: the strip's top left corner is outside the first preview.
		assertEquals( Color.TRANSPARENT, strip.getPixel( 0, 0 ) );
	}

	@Test
	public void withNoSavedCollagesTheStripStaysHidden() {
		SelectGridActivity activity = launch();
		assertEquals( View.GONE, activity.findViewById( R.id.lastEdits ).getVisibility() );
		// The folder exists after launch even though nothing was saved to it.
		assertTrue( Pictures.collageFolder().isDirectory() );
	}
}
