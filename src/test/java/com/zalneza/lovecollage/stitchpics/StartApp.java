/*
 * Reads the manifest's launch intent, starts the activity it names through a full Robolectric
 * setup, and draws the window's decor view into a bitmap. It then writes that bitmap as a PNG and
 * prints where it went. Under the package's NATIVE graphics mode the drawing has real pixels.
 */
package com.zalneza.lovecollage.stitchpics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as the launcher would, and saves its first screen as
 * target/start-screen.png. Not part of the test run: README.md gives its command.
 */
@RunWith( RobolectricTestRunner.class )
public class StartApp {

	@Test
	@SuppressWarnings( "unchecked" )
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
		// Class.forName returns Class<?>, hence the unchecked cast. The launch entry must name an
		// Activity subclass, or buildActivity fails.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName( intent.getComponent().getClassName() );
		Activity activity = Robolectric.buildActivity( launcher, intent ).setup().get();

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws when either size is zero, so this relies on setup having laid out
		// the window.
		Bitmap picture = Bitmap.createBitmap( screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888 );
		screen.draw( new Canvas( picture ) );
		// The relative path is resolved against the working directory. FileOutputStream throws if
		// the target folder does not exist there.
		File file = new File( "target/start-screen.png" );
		try ( FileOutputStream out = new FileOutputStream( file ) ) {
			picture.compress( Bitmap.CompressFormat.PNG, 100, out );
		}
		System.out.println( "Started " + launcher.getName() + "; its first screen is in " + file.getAbsolutePath() );
	}
}
