/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here): no splash and no ad on exit
 * are shown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

	public static void disableSplash() {
	}

	public static void onBackPressed( Context context ) {
	}
}
