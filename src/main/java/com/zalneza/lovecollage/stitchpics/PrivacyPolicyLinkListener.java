/*
 * Opens the framework's PrivacyPolicyActivity when the launcher's link is clicked. The launcher is
 * held only to start it.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.Intent;
import android.view.View;

import com.mindarray.framwork.ui.activity.privacy.PrivacyPolicyActivity;

final class PrivacyPolicyLinkListener implements View.OnClickListener {
	final LauncherActivity activity;

	PrivacyPolicyLinkListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		activity.startActivity( new Intent( activity, PrivacyPolicyActivity.class ) );
	}

}
