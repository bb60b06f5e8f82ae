/*
 * Runs the start screen. It starts the StartApp SDK with its splash turned off, binds the splash
 * layout, and wires the tap-to-start control and the privacy policy link. It then asks for write
 * access to external storage through Dexter. On denial it builds a dialog whose Allow button asks
 * again. A first back press arms exit for two seconds, and a second press inside that window
 * leaves.
 */
package com.zalneza.lovecollage.stitchpics;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.design.widget.Snackbar;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalneza.lovecollage.stitchpics.databinding.SplashBinding;
import com.mindarray.framwork.base.BaseActivity;
import com.mindarray.framwork.ui.dialogs.CustomDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class LauncherActivity extends BaseActivity {

	private SplashBinding binding;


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
		StartAppSDK.init( this, getString( R.string.start_app_id ), true );
		StartAppAd.disableSplash();
		// The binding is read later by initViews and onBackPressed, so this must run before either
		// of them.
		binding = DataBindingUtil.setContentView( this, R.layout.activity_splash );
	}

	@Override
	public void initViews() {
		super.initViews();
		findViewById( R.id.tap_to_start ).setOnClickListener( new TapToStartListener( this ) );
		binding.privacyPolicyLink.setOnClickListener( new PrivacyPolicyLinkListener( this ) );

		// The permission check runs every time views are initialized, so a screen that is set up
		// again asks again.
		requestStoragePermission();
	}

	private void requestStoragePermission() {
		Dexter.withActivity( this )
				.withPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE )
				.withListener( new PermissionListener() {

					@Override
					public void onPermissionDenied( PermissionDeniedResponse response ) {
						CustomDialog.Builder builder = new CustomDialog.Builder();
						builder.message = "We need storage permission to load and save picture!!";
						builder.positive = "Allow";
						builder.negative = "Cancel";
						builder.dialogEvent = new CustomDialog.DialogListener() {

							@Override
							public void onPositiveClick() {
								// Allow restarts the whole request, so each denial can lead back
								// to this dialog until access is granted or Cancel is chosen.
								requestStoragePermission();
							}

							@Override
							public void onNegativeClick() {

							}
						};
						new CustomDialog( LauncherActivity.this, builder.message, builder.positive, builder.negative, builder.dialogEvent );
					}

					@Override
					public void onPermissionRationaleShouldBeShown(
							PermissionRequest permission, PermissionToken token ) {
						// Continues without a custom rationale, so the system permission prompt is
						// shown again.
						token.continuePermissionRequest();
					}

					@Override
					public void onPermissionGranted( PermissionGrantedResponse response ) {
					}
				} ).check();
	}

	Snackbar exitSnackbar;
	/**
	 * True only during the two seconds after a first back press.
	 */
	boolean exitArmed;

	@Override
	public void onBackPressed() {
		if ( exitArmed ) {
			// A second press inside the window lets StartApp handle the back press, then the
			// activity goes back as usual.
			StartAppAd.onBackPressed( LauncherActivity.this );
			super.onBackPressed();
			return;
		}
		// A new indefinite snackbar is made on each first press, so only the delayed task below
		// removes it.
		exitSnackbar = Snackbar.make( binding.rootLayout, "Press back again to exit", Snackbar.LENGTH_INDEFINITE );
		exitSnackbar.show();
		exitArmed = true;
		// The Handler posts to the current thread's looper. After 2000 ms it disarms exit and
		// dismisses the snackbar shown above.
		new Handler().postDelayed( new Runnable() {
			@Override
			public void run() {
				exitArmed = false;
				exitSnackbar.dismiss();
			}
		}, 2000);
	}

}
