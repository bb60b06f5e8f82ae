/*
 * Stand-in for the com.mindarray.framwork base library (served nowhere): the application's ad ids
 * and policy link, which each app gives.
 */
package com.mindarray.framwork.base;

import android.app.Application;

public abstract class BaseApplication extends Application {

	public abstract String getAdmobAppId();

	public abstract String getAdmobBannerId();

	public abstract String getAdmobInterstitialId();

	public abstract String getPrivacyPolicyUrl();

	public abstract String getAppTag();

	public abstract String getAppPackageName();
}
