/*
 * Shows the activity_lcd2 layout when created; it has no other behavior.
 */
package com.zalneza.lovecollage.stitchpics;

import android.app.Activity;
import android.os.Bundle;

public class LCDActivity2 extends Activity {
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_lcd2 );
	}
}
