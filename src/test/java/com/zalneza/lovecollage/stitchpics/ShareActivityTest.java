/*
 * Robolectric tests of the share screen. Each launch writes a 200 by 200 red PNG into the collage
 * folder and starts ShareActivity with its file Uri as the intent data; that Uri is kept in
 * picture for later checks. The tests cover the Glide-loaded preview, the send intents for each
 * share button, the save toast, the rating dialog on back, and the action bar and banner flags. A
 * rating choice made on one ShareActivity changes what later instances in the same test do.
 */
package com.zalneza.lovecollage.stitchpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mindarray.framwork.ui.widgets.ad.BannerAdWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith( RobolectricTestRunner.class )
public class ShareActivityTest {

	/**
	 * Set by each launch. The share test compares it with each intent's EXTRA_STREAM.
	 */
	private Uri picture;

	private ShareActivity launch() throws Exception {
		picture = Uri.fromFile( Pictures.write( new File( Pictures.collageFolder(), "shared.png" ), 200, 200, Color.RED ) );
		Intent intent = new Intent( RuntimeEnvironment.getApplication(), ShareActivity.class ).setData( picture );
		return Robolectric.buildActivity( ShareActivity.class, intent ).setup().get();
	}

	private static void idle() {
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void showsThePicture() throws Exception {
		ImageView shown = (ImageView) launch().findViewById( R.id.finalCollage );
		// Glide decodes on its own threads, then hands the picture to the main thread.
		for ( int wait = 0; wait < 100 && shown.getDrawable() == null; wait++ ) {
			// The loop waits at most 100 × 50 ms = 5 seconds. Idling each round delivers Glide's
			// result once it has been posted to the main thread.
			Thread.sleep( 50 );
			idle();
		}
		// getCurrent unwraps the drawable Glide set. Pixel (10, 10) lies inside the 200 by 200 red
		// picture.
		GlideBitmapDrawable drawable = (GlideBitmapDrawable) shown.getDrawable().getCurrent();
		assertEquals( Color.RED, drawable.getBitmap().getPixel( 10, 10 ) );
	}

	@Test
	public void eachShareSendsThePictureToItsAppWhenInstalled() throws Exception {
		ComponentName whatsapp = new ComponentName( "com.whatsapp", "com.whatsapp.ContactPicker" );
		shadowOf( RuntimeEnvironment.getApplication().getPackageManager() ).addActivityIfNotPresent( whatsapp );
		IntentFilter filter = new IntentFilter( Intent.ACTION_SEND );
		filter.addDataType( "image/*" );
		shadowOf( RuntimeEnvironment.getApplication().getPackageManager() ).addIntentFilterForActivity( whatsapp, filter );
		ShareActivity activity = launch();

		int[] buttons = { R.id.btnWhatsapp, R.id.btnFacebook, R.id.btnOthers };
		// Only the WhatsApp share is aimed at a package. The Facebook and Others shares go out
		// with no package, leaving the choice to the system.
		String[] packages = { "com.whatsapp", null, null };
		for ( int i = 0; i < buttons.length; i++ ) {
			activity.findViewById( buttons[i] ).performClick();
			Intent sent = shadowOf( activity ).getNextStartedActivity();
			assertEquals( Intent.ACTION_SEND, sent.getAction() );
			assertEquals( "image/*", sent.getType() );
			assertEquals( picture, sent.getParcelableExtra( Intent.EXTRA_STREAM ) );
			assertEquals( packages[i], sent.getPackage() );
		}

		activity.findViewById( R.id.saveButton ).performClick();
		assertEquals( "Image saved successfully", ShadowToast.getTextOfLatestToast() );
	}

	/**
	 * A back press must show the rating dialog, and either button must still finish the activity.
	 */
	private static void answerRating( ShareActivity activity, int button ) {
		activity.onBackPressed();
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue( rate.isShowing() );
		rate.getButton( button ).performClick();
		idle();
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void backAsksForARatingUntilRated() throws Exception {
		answerRating( launch(), AlertDialog.BUTTON_POSITIVE ); // No Thanks!
		// A fresh launch after No Thanks shows the dialog again, so declining does not stop later
		// requests.
		ShareActivity activity = launch();
		answerRating( activity, AlertDialog.BUTTON_NEGATIVE ); // Rate 5 stars!
		Intent market = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Uri.parse( "market://details?id=com.zalneza.lovecollage.stitchpics" ), market.getData() );

		activity = launch();
		// Clearing the recorded dialogs makes the null below mean that no dialog was shown after
		// rating.
		ShadowDialog.reset();
		activity.onBackPressed();
		assertNull( ShadowDialog.getLatestDialog() );
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void rateWithNoAppStoreStillLeaves() throws Exception {
		// With activity checking on, startActivity throws ActivityNotFoundException when nothing
		// resolves the intent. No store app is registered, so the market link cannot open, yet the
		// screen must still finish.
		shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
		answerRating( launch(), AlertDialog.BUTTON_NEGATIVE ); // Rate 5 stars!
	}

	/**
	 * The share screen asks for the action bar and a banner; the grids' banner is enabled.
	 */
	@Test
	public void theScreensFlagsShowTheActionBarAndTheBanners() throws Exception {
		ShareActivity activity = launch();
		// When hasToolbar is true, BaseActivity sets the Material DarkActionBar theme before
		// onCreate, and the bar shows the app's label.
		assertTrue( activity.getActionBar().isShowing() );
		assertEquals( "Love Collage", activity.getActionBar().getTitle().toString() );
		ViewGroup content = (ViewGroup) activity.findViewById( android.R.id.content );
		// BaseActivity adds the BannerAdWidget through addContentView after the layout, so it is
		// the last child of the content frame. It is visible only when showsBannerAd is true.
		View banner = content.getChildAt( content.getChildCount() - 1 );
		assertTrue( banner instanceof BannerAdWidget );
		assertEquals( View.VISIBLE, banner.getVisibility() );

		Intent stickers = new Intent( activity, ObjectActivity.class ).putExtra( "object type", 101 );
		ObjectActivity grid = Robolectric.buildActivity( ObjectActivity.class, stickers ).setup().get();
		assertEquals( View.VISIBLE, grid.findViewById( R.id.adView ).getVisibility() );
		// This passes whether the grid has no action bar at all or has one that is hidden.
		assertFalse( grid.getActionBar() != null && grid.getActionBar().isShowing() );
	}
}
