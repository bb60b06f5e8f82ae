/*
 * Supplies BaseApplication with its ad unit ids and privacy policy URL from string resources, plus
 * a fixed tag and package name.
 */
package com.zalneza.lovecollage.stitchpics;

import com.mindarray.framwork.base.BaseApplication;

public class LoveCollageApplication extends BaseApplication {

	@Override
	public String getAdmobAppId() {
		// Each getter reads its resource on every call.
		return getString( R.string.admob_app_id );
	}

	@Override
	public String getAdmobBannerId() {
		return getString( R.string.admob_banner_id );
	}

	@Override
	public String getAdmobInterstitialId() {
		return getString( R.string.admob_interstitial_id );
	}

	@Override
	public String getPrivacyPolicyUrl() {
		return getString( R.string.privacy_policy_url );
	}

	@Override
	public String getAppTag() {
		return "laLoveCollage";
	}

	@Override
	public String getAppPackageName() {
		return "com.zalneza.lovecollage.stitchpics";
	}


}
