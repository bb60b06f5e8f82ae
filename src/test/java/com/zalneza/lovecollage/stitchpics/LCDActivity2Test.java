/*
 * Starts LCDActivity2 through its full Robolectric lifecycle and checks that the layout it sets
 * has a RelativeLayout at its root.
 */
package com.zalneza.lovecollage.stitchpics;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class LCDActivity2Test {

	@Test
	public void showsItsLayout() {
		LCDActivity2 activity = Robolectric.buildActivity( LCDActivity2.class ).setup().get();
		// android.R.id.content is the frame that setContentView fills, so its first child is the
		// root of the layout the activity set.
		ViewGroup content = (ViewGroup) activity.findViewById( android.R.id.content );
		assertTrue( content.getChildAt( 0 ) instanceof RelativeLayout );
	}
}
