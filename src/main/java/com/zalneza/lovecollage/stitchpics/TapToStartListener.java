/*
 * Opens SelectGridActivity when clicked. The launcher is not finished, so it stays in the back
 * stack.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.Intent;
import android.view.View;

final class TapToStartListener implements View.OnClickListener {
	final LauncherActivity activity;

	TapToStartListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		Intent intent = new Intent( activity, SelectGridActivity.class );
		activity.startActivity( intent );
	}
}
