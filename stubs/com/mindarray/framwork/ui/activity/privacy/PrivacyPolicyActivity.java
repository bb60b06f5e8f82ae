/*
 * Stand-in for the com.mindarray.framwork privacy screen (served nowhere): shows the application's
 * privacy policy page.
 */
package com.mindarray.framwork.ui.activity.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.mindarray.framwork.base.BaseApplication;

public class PrivacyPolicyActivity extends Activity {

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		WebView webView = new WebView( this );
		setContentView( webView );
		webView.loadUrl( ((BaseApplication) getApplication()).getPrivacyPolicyUrl() );
	}
}
