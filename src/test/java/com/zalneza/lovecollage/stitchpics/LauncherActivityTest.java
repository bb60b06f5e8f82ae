/*
 * Robolectric tests of the launcher screen: the manifest's launch entry, the start and privacy
 * buttons, the storage permission flow, and the double-back exit. Started screens are read in
 * order from the shadow's started-activity queue, so each test must consume the intents the
 * launcher starts before the one it checks. launchWithStorage grants storage first. The denial
 * test skips that grant and answers Dexter's request screen itself through deny, once per request
 * the launcher makes.
 */
package com.zalneza.lovecollage.stitchpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.karumi.dexter.DexterActivity;
import com.mindarray.framwork.ui.activity.privacy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith( RobolectricTestRunner.class )
public class LauncherActivityTest {

	/**
	 * Robolectric builds this from the manifest, so it is the app's own application class, as the
	 * first test asserts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private LauncherActivity launchWithStorage() {
		// Without this grant the launcher starts DexterActivity on setup, as the denial test
		// shows. That intent would then be the first one getNextStartedActivity returns, ahead of
		// the screen a click opens.
		shadowOf( app ).grantPermissions( Manifest.permission.WRITE_EXTERNAL_STORAGE );
		return Robolectric.buildActivity( LauncherActivity.class ).setup().get();
	}

	@Test
	public void theLauncherOpensTheSplashInTheApp() {
		// The launch intent comes from the manifest's launcher entry, so this checks which
		// activity the home screen would open.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
		assertEquals( LauncherActivity.class.getName(), launch.getComponent().getClassName() );
		assertTrue( app instanceof LoveCollageApplication );
	}

	@Test
	public void tapToStartOpensTheLayoutPicker() {
		LauncherActivity activity = launchWithStorage();
		activity.findViewById( R.id.tap_to_start ).performClick();
		Intent next = shadowOf( activity ).getNextStartedActivity();
		assertEquals( SelectGridActivity.class.getName(), next.getComponent().getClassName() );
	}

	@Test
	public void thePrivacyLinkShowsThePolicyPage() {
		LauncherActivity activity = launchWithStorage();
		activity.findViewById( R.id.privacyPolicyLink ).performClick();
		Intent next = shadowOf( activity ).getNextStartedActivity();
		assertEquals( PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName() );

		// The policy screen is built from the very intent the click sent. It takes its URL from
		// BaseApplication.getPrivacyPolicyUrl, so the app's override must return the
		// privacy_policy_url string for this to pass.
		PrivacyPolicyActivity policy = Robolectric.buildActivity( PrivacyPolicyActivity.class, next ).setup().get();
		// PrivacyPolicyActivity sets a bare WebView as its whole content, so it is child 0 of the
		// content frame.
		WebView page = (WebView) ((ViewGroup) policy.findViewById( android.R.id.content )).getChildAt( 0 );
		assertEquals( app.getString( R.string.privacy_policy_url ), shadowOf( page ).getLastLoadedUrl() );
	}

	/**
	 * Denial shows the dialog: Allow asks again, Cancel only closes it.
	 */
	@Test
	public void deniedStorageIsAskedForAgainOnAllow() {
		// No grant here, so setup asks for storage and the first started intent is Dexter's
		// request screen.
		LauncherActivity activity = Robolectric.buildActivity( LauncherActivity.class ).setup().get();
		deny( activity );
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals( "We need storage permission to load and save picture!!", shadowOf( dialog ).getMessage().toString() );

		// Allow closes the dialog, and the idle runs the posted work. The second deny then asserts
		// that the next started intent is again DexterActivity, which is what proves Allow asked a
		// second time.
		dialog.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( dialog.isShowing() );
		deny( activity );
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue( dialog.isShowing() );

		// Cancel only closes the dialog: the queue stays empty, so no new request and no other
		// screen was started.
		dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( dialog.isShowing() );
		assertNull( shadowOf( activity ).getNextStartedActivity() );
	}

	/**
	 * Answers Dexter's request as a user who refuses.
	 */
	private void deny( LauncherActivity activity ) {
		// Dexter's own permission intent is started after it is built, and it lands in the same
		// queue, so it is read through the launcher's shadow.
		Intent request = shadowOf( activity ).getNextStartedActivity();
		assertEquals( DexterActivity.class.getName(), request.getComponent().getClassName() );
		DexterActivity dexter = Robolectric.buildActivity( DexterActivity.class, request ).setup().get();
		assertEquals( "android.content.pm.action.REQUEST_PERMISSIONS", shadowOf( activity ).getNextStartedActivity().getAction() );
		// The result reports WRITE_EXTERNAL_STORAGE as denied. The idle that follows delivers
		// Dexter's callback, and with it the launcher's dialog, on the main looper.
		dexter.onRequestPermissionsResult( 42, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED } );
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void aSecondBackWithinTwoSecondsLeaves() {
		LauncherActivity activity = launchWithStorage();
		// The first back only shows exitSnackbar; the activity keeps running.
		activity.onBackPressed();
		shadowOf( Looper.getMainLooper() ).idle();
		assertTrue( activity.exitSnackbar.isShown() );
		assertFalse( activity.isFinishing() );

		// A second back inside the window finishes at once, with no idle needed.
		activity.onBackPressed();
		assertTrue( activity.isFinishing() );
	}

	@Test
	public void afterTwoSecondsTheMessageGoesAndBackAsksAgain() {
		LauncherActivity activity = launchWithStorage();
		activity.onBackPressed();
		// 2100 ms runs just past the two-second window, so the snackbar is gone and the next back
		// starts over: it shows the message again instead of finishing.
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 2100 ) );
		assertFalse( activity.exitSnackbar.isShown() );

		activity.onBackPressed();
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( activity.isFinishing() );
		assertTrue( activity.exitSnackbar.isShown() );
	}
}
