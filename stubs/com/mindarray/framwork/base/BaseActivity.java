/*
 * Stand-in for the com.mindarray.framwork base library (served nowhere): the screen's start-up,
 * with the ad and billing hooks as plain stand-ins (no ad is loaded, the remove-ads purchase
 * answers unpaid).
 */
package com.mindarray.framwork.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mindarray.framwork.ui.widgets.ad.BannerAdWidget;

public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		if ( hasToolbar() ) {
			// The action bar shows the activity's label, which is the app's name.
			setTheme( android.R.style.Theme_Material_Light_DarkActionBar );
		}
		super.onCreate( savedInstanceState );
		// The screens name their layout hook in three ways; each screen overrides one of them.
		setupContentView();
		setContentLayout();
		setLayout();
		if ( hasBanner() ) {
			addContentView( new BannerAdWidget( this ), new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM ) );
		}
		initViews();
	}

	public void setupContentView() {
	}

	public void setContentLayout() {
	}

	public void setLayout() {
	}

	public void initViews() {
		onInitialized( isInterstitialAdEnabled() );
	}

	/**
	 * Called once the screen is ready; the interstitial stand-in shows nothing.
	 */
	public void onInitialized( boolean showInterstitial ) {
		if ( showInterstitial ) {
			Log.i( getClass().getSimpleName(), "interstitial ad stand-in: nothing shown" );
		}
	}

	/**
	 * The billing stand-in: the purchase is never made, so the ads stay.
	 */
	protected void buyRemoveAd( boolean prompt ) {
		Log.i( getClass().getSimpleName(), "billing stand-in: remove-ads not purchased" );
	}

	/**
	 * Whether the banner stand-ins on this screen show.
	 */
	public boolean showsBannerAd() {
		return isBannerAdEnabled() || hasBanner();
	}

	protected boolean isBannerAdEnabled() {
		return false;
	}

	protected boolean isInterstitialAdEnabled() {
		return false;
	}

	protected boolean hasBanner() {
		return false;
	}

	protected boolean hasToolbar() {
		return false;
	}
}
