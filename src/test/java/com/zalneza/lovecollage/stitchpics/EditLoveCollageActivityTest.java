/*
 * Tests EditLoveCollageActivity under Robolectric: the geometry of every layout id, loading and
 * turning picked photos, panning and pinching a filled cell, replacing a photo, the vacant pick
 * mode, cancelled picks, saving and cancelling. launch runs AsyncTasks inline, so a photo decoded
 * in the background is in place once its result has been received and the looper idled. Taps go to
 * the myview canvas at a cell's centre shifted by the margin, while pan and pinch events go
 * straight to the cell view. Tests read activity fields such as cellViews, layout, margin and
 * pickMode directly.
 */
package com.zalneza.lovecollage.stitchpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

@RunWith( RobolectricTestRunner.class )
public class EditLoveCollageActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private EditLoveCollageActivity launch( int layoutId ) {
		// AsyncTask work then runs on the calling thread, so a picked photo is loaded by the time
		// its result has been received; this has to be set before the activity is built.
		ShadowPausedAsyncTask.overrideExecutor( Runnable::run );
		// layout_id picks which cell arrangement the activity builds.
		Intent intent = new Intent( app, EditLoveCollageActivity.class ).putExtra( "layout_id", layoutId );
		return Robolectric.buildActivity( EditLoveCollageActivity.class, intent ).setup().get();
	}

	/**
	 * Touches the collage where the cell is, as a finger does: through the canvas over the cells.
	 */
	private static void touch( EditLoveCollageActivity activity, int cell, int action, long downTime, float dx ) {
		// Frame rectangles are in collage coordinates without the outer margin, so margin is added
		// on both axes to reach the canvas point; dx shifts only x.
		RectF rect = activity.cellViews.get( cell ).frame.rect;
		float x = EditLoveCollageActivity.margin + rect.centerX() + dx;
		float y = EditLoveCollageActivity.margin + rect.centerY();
		activity.findViewById( R.id.myview ).dispatchTouchEvent(
				MotionEvent.obtain( downTime, SystemClock.uptimeMillis(), action, x, y, 0 ) );
	}

	/**
	 * Down and up at the same point with one down time make a tap with no movement.
	 */
	private static void tap( EditLoveCollageActivity activity, int cell ) {
		long down = SystemClock.uptimeMillis();
		touch( activity, cell, MotionEvent.ACTION_DOWN, down, 0 );
		touch( activity, cell, MotionEvent.ACTION_UP, down, 0 );
	}

	/**
	 * Taps an empty cell and answers the photo picker with the photo.
	 */
	private static void pick( EditLoveCollageActivity activity, int cell, Uri photo ) {
		tap( activity, cell );
		// The tap must start ACTION_PICK with the cell index as request code; the answer is OK
		// with the photo, then the looper is idled so the load finishes.
		ShadowActivity.IntentForResult request = shadowOf( activity ).getNextStartedActivityForResult();
		assertEquals( Intent.ACTION_PICK, request.intent.getAction() );
		assertEquals( cell, request.requestCode );
		shadowOf( activity ).receiveResult( request.intent, Activity.RESULT_OK, new Intent().setData( photo ) );
		shadowOf( Looper.getMainLooper() ).idle();
	}

	private static Uri photo( String name, int colour ) throws Exception {
		// A one-colour 900 by 600 picture in the cache folder, returned as a file Uri.
		return Uri.fromFile( Pictures.write( new File( RuntimeEnvironment.getApplication().getCacheDir(), name ), 900, 600, colour ) );
	}

	/**
	 * For layouts 0 to 38, each frame grown by the margin must lie in the square of side
	 * screenWidth minus two margins, no two may overlap, and their grown areas must sum to the
	 * square's area, so the cells tile it exactly.
	 */
	@Test
	public void everyLayoutTilesTheSquareWithOneCellAFrame() {
		for ( int layoutId = 0; layoutId <= 38; layoutId++ ) {
			EditLoveCollageActivity activity = launch( layoutId );
			int inset = EditLoveCollageActivity.margin;
			float side = EditLoveCollageActivity.screenWidth - 2 * inset;
			assertEquals( activity.layout.frames.size(), activity.cellViews.size() );
			float area = 0;
			for ( int i = 0; i < activity.layout.frames.size(); i++ ) {
				RectF frame = new RectF( activity.layout.frames.get( i ).rect );
				// Growing by the margin on every side gives back each cell's share of the gaps,
				// which is what lets the areas add up.
				frame.inset( -inset, -inset );
				area += frame.width() * frame.height();
				// The 0.01 slack on each side absorbs float rounding at the square's edges.
				assertTrue( "layout " + layoutId, new RectF( -0.01f, -0.01f, side + 0.01f, side + 0.01f ).contains( frame ) );
				// Each cell view's height must be the frame height cut down to an int.
				assertEquals( "layout " + layoutId, (int) activity.layout.frames.get( i ).rect.height(), activity.cellViews.get( i ).getLayoutParams().height );
				// Shrinking by 0.01 keeps frames that only share an edge from counting as
				// overlapping.
				frame.inset( 0.01f, 0.01f );
				for ( int j = 0; j < i; j++ ) {
					assertFalse( "layout " + layoutId, RectF.intersects( frame, activity.layout.frames.get( j ).rect ) );
				}
			}
			// For example, with a side of 1000 the grown areas must add to 1000000 within 1.
			assertEquals( "layout " + layoutId, side * side, area, 1 );
		}
	}

	public static class PhotoProvider extends ContentProvider {
		/**
		 * Set by the test before the pick; being static, it reaches the instance that Robolectric
		 * creates.
		 */
		static File photo;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
			MatrixCursor cursor = new MatrixCursor( new String[] { "orientation" } );
			cursor.addRow( new Object[] { 270 } );
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile( Uri uri, String mode ) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open( photo, ParcelFileDescriptor.MODE_READ_ONLY );
		}

		@Override
		public String getType( Uri uri ) {
			return null;
		}

		@Override
		public Uri insert( Uri uri, ContentValues values ) {
			return null;
		}

		@Override
		public int delete( Uri uri, String selection, String[] selectionArgs ) {
			return 0;
		}

		@Override
		public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) {
			return 0;
		}
	}

	/**
	 * A camera file turned by its EXIF tag, and a gallery photo turned by the media store's
	 * orientation: both come out upright, and smaller than taken.
	 */
	@Test
	public void pickedPhotosAreDownSampledAndTurnedUpright() throws Exception {
		EditLoveCollageActivity activity = launch( 1 );
		File camera = Pictures.write( new File( app.getCacheDir(), "camera.jpg" ), 1200, 800, Color.RED );
		ExifInterface exif = new ExifInterface( camera.getPath() );
		// Written into the file, so the camera photo can only come out upright if the tag is read.
		exif.setAttribute( ExifInterface.TAG_ORIENTATION, String.valueOf( ExifInterface.ORIENTATION_ROTATE_90 ) );
		exif.saveAttributes();
		pick( activity, 0, Uri.fromFile( camera ) );

		PhotoProvider.photo = Pictures.write( new File( app.getCacheDir(), "gallery.png" ), 1200, 800, Color.BLUE );
		// Registered under authority photos, which matches the Uri picked next.
		Robolectric.setupContentProvider( PhotoProvider.class, "photos" );
		pick( activity, 1, Uri.parse( "content://photos/1" ) );

		// Both sources are 1200 by 800: turned a quarter they are 800 by 1200, and halved that is
		// 400 by 600.
		for ( ZoomableImageView cell : activity.cellViews ) {
			assertEquals( 400, cell.bitmap.getWidth() );
			assertEquals( 600, cell.bitmap.getHeight() );
		}
		// Blue shows cell 1 holds the gallery photo and not the camera one.
		assertEquals( Color.BLUE, activity.cellViews.get( 1 ).bitmap.getPixel( 10, 10 ) );
	}

	@Test
	public void aFilledCellPansAndZoomsWithinItsBounds() throws Exception {
		EditLoveCollageActivity activity = launch( 1 );
		pick( activity, 0, photo( "pan.png", Color.RED ) );
		ZoomableImageView cell = activity.cellViews.get( 0 );
		float startX = cell.offsetX;
		float startScale = cell.scale;

		drag( cell, -40 );
		// A 40 pixel drag moves offsetX by 40 divided by the scale, so at scale 2 it moves 20.
		assertEquals( startX - 40 / startScale, cell.offsetX, 1 );
		// A drag far past the edge must stop exactly at minOffsetX.
		drag( cell, -2000 );
		assertEquals( cell.minOffsetX, cell.offsetX, 0 );

		// Spreading the fingers from 200 to 320 apart zooms in; the second pinch below must stop
		// exactly at maxScale.
		pinch( cell, 200, 320 );
		assertTrue( cell.scale > startScale );
		pinch( cell, 200, 320 );
		assertEquals( cell.maxScale, cell.scale, 0 );
	}

	/**
	 * One finger at the cell's middle x and y 50, moved dx in four equal steps, then lifted at the
	 * end.
	 */
	private static void drag( View cell, float dx ) {
		long down = SystemClock.uptimeMillis();
		float x = cell.getWidth() / 2f;
		cell.dispatchTouchEvent( MotionEvent.obtain( down, down, MotionEvent.ACTION_DOWN, x, 50, 0 ) );
		for ( int step = 1; step <= 4; step++ ) {
			cell.dispatchTouchEvent( MotionEvent.obtain( down, down + 50 * step, MotionEvent.ACTION_MOVE, x + dx * step / 4, 50, 0 ) );
		}
		cell.dispatchTouchEvent( MotionEvent.obtain( down, down + 250, MotionEvent.ACTION_UP, x + dx, 50, 0 ) );
	}

	private static void pinch( View cell, float fromSpan, float toSpan ) {
		long down = SystemClock.uptimeMillis();
		// Pointer index 1 shifted into the action marks the second finger as the one going down or
		// up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		cell.dispatchTouchEvent( fingers( down, 0, MotionEvent.ACTION_DOWN, 1, fromSpan ) );
		cell.dispatchTouchEvent( fingers( down, 10, MotionEvent.ACTION_POINTER_DOWN | second, 2, fromSpan ) );
		for ( int step = 1; step <= 5; step++ ) {
			cell.dispatchTouchEvent( fingers( down, 10 + 30 * step, MotionEvent.ACTION_MOVE, 2, fromSpan + (toSpan - fromSpan) * step / 5 ) );
		}
		cell.dispatchTouchEvent( fingers( down, 200, MotionEvent.ACTION_POINTER_UP | second, 2, toSpan ) );
		cell.dispatchTouchEvent( fingers( down, 210, MotionEvent.ACTION_UP, 1, toSpan ) );
	}

	/**
	 * Fingers side by side, span apart, around x 75 and y 100 of the cell.
	 */
	private static MotionEvent fingers( long down, long after, int action, int count, float span ) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for ( int i = 0; i < count; i++ ) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger 0 sits span/2 left of 75 and finger 1 span/2 right, so they are span apart;
			// at span 200 that is x -25 and 175.
			coords[i].x = 75 + (i == 0 ? -span : span) / 2;
			coords[i].y = 100;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain( down, down + after, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0 );
	}

	@Test
	public void aFilledCellAsksBeforeItsPhotoIsReplaced() throws Exception {
		EditLoveCollageActivity activity = launch( 1 );
		pick( activity, 0, photo( "first.png", Color.RED ) );
		ZoomableImageView cell = activity.cellViews.get( 0 );
		Bitmap first = cell.bitmap;

		// A one second hold on cell 0 is a long press, which asks before replacing the filled
		// photo.
		longPress( activity );
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals( "Do you Really Want to change the image?", shadowOf( ask ).getMessage().toString() );
		// No keeps the same bitmap and starts no picker.
		ask.getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertSame( first, cell.bitmap );
		assertNull( shadowOf( activity ).getNextStartedActivityForResult() );

		longPress( activity );
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		// Yes recycles the old bitmap before the picker for cell 0 opens again.
		assertTrue( first.isRecycled() );
		ShadowActivity.IntentForResult request = shadowOf( activity ).getNextStartedActivityForResult();
		assertEquals( 0, request.requestCode );
		shadowOf( activity ).receiveResult( request.intent, Activity.RESULT_OK, new Intent().setData( photo( "second.png", Color.GREEN ) ) );
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( Color.GREEN, cell.bitmap.getPixel( 10, 10 ) );
	}

	private static void longPress( EditLoveCollageActivity activity ) {
		long down = SystemClock.uptimeMillis();
		touch( activity, 0, MotionEvent.ACTION_DOWN, down, 0 );
		// A second of looper time between down and up is past the long press timeout.
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 1 ) );
		touch( activity, 0, MotionEvent.ACTION_UP, down, 0 );
	}

	/**
	 * In the vacant pick mode, a tap on an empty cell asks first, and the other cells' photos are
	 * put down before the picker opens.
	 */
	@Test
	public void theVacantModeAsksAndPutsDownTheOtherPhotos() throws Exception {
		EditLoveCollageActivity activity = launch( 1 );
		pick( activity, 0, photo( "kept.png", Color.RED ) );
		// pickMode is static, so it is put back to 0 in finally and later tests don't inherit it.
		EditLoveCollageActivity.pickMode = EditLoveCollageActivity.PickMode.VACANT;
		try {
			tap( activity, 1 );
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
			shadowOf( Looper.getMainLooper() ).idle();
		} finally {
			EditLoveCollageActivity.pickMode = 0;
		}
		assertEquals( 1, shadowOf( activity ).getNextStartedActivityForResult().requestCode );
		assertNull( activity.cellViews.get( 0 ).bitmap );
	}

	@Test
	public void aCancelledPickLeavesTheCellEmptyAndAsksAgainOnTheNextTap() {
		EditLoveCollageActivity activity = launch( 3 );
		tap( activity, 2 );
		ShadowActivity.IntentForResult request = shadowOf( activity ).getNextStartedActivityForResult();
		// Cancelled with no data: the cell stays empty and no photo is loaded.
		shadowOf( activity ).receiveResult( request.intent, Activity.RESULT_CANCELED, null );
		assertNull( activity.cellViews.get( 2 ).bitmap );

		tap( activity, 2 );
		// The same cell asks again, with its index as request code.
		assertEquals( 2, shadowOf( activity ).getNextStartedActivityForResult().requestCode );
	}

	@Test
	public void saveWritesTheCollageAndOpensTheDecorateScreenOnIt() throws Exception {
		EditLoveCollageActivity activity = launch( 3 );
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE };
		for ( int i = 0; i < 3; i++ ) {
			// Cell i gets colours[i], so each cell's centre can be checked below.
			pick( activity, i, photo( i + ".png", colours[i] ) );
		}
		activity.findViewById( R.id.save ).performClick();

		Intent decorate = shadowOf( activity ).getNextStartedActivity();
		assertEquals( DecorateLoveCollageActivity.class.getName(), decorate.getComponent().getClassName() );
		File saved = new File( decorate.getData().getPath() );
		assertEquals( Pictures.collageFolder(), saved.getParentFile() );
		Bitmap collage = BitmapFactory.decodeFile( saved.getPath() );
		int margin = EditLoveCollageActivity.margin;
		for ( int i = 0; i < 3; i++ ) {
			RectF rect = activity.cellViews.get( i ).frame.rect;
			// Each cell centre, shifted by the margin into collage coordinates, must hold that
			// cell's colour.
			assertEquals( colours[i], collage.getPixel( (int) rect.centerX() + margin, (int) rect.centerY() + margin ) );
		}
		// The frames' white border, between the top cell and the two below it.
		RectF top = activity.cellViews.get( 0 ).frame.rect;
		// top.bottom plus one margin is the frame's edge in collage coordinates, and one more
		// margin lands in the middle of the gap of two margins.
		assertEquals( Color.WHITE, collage.getPixel( (int) top.centerX() + margin, (int) top.bottom + 2 * margin ) );
		// Saving ends the edit screen.
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void cancelGoesBackToTheLayoutPicker() {
		EditLoveCollageActivity activity = launch( 0 );
		activity.findViewById( R.id.cancel ).performClick();
		assertEquals( SelectGridActivity.class.getName(), shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
		assertTrue( activity.isFinishing() );
	}
}
