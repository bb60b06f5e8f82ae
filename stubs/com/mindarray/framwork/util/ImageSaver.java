/*
 * Stand-in for the com.mindarray.framwork image saver (served nowhere): writes a view's picture as a
 * new PNG into the "New Collage" folder on external storage.
 */
package com.mindarray.framwork.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.mindarray.framwork.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	private static ImageSaver instance;
	private final BaseApplication application;

	private ImageSaver( BaseApplication application ) {
		this.application = application;
	}

	public static synchronized ImageSaver getInstance( BaseApplication application ) {
		if ( instance == null ) {
			instance = new ImageSaver( application );
		}
		return instance;
	}

	/**
	 * Returns the new file's Uri, or null when it can't be written.
	 */
	public Uri saveView( View view ) {
		Bitmap bitmap = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
		view.draw( new Canvas( bitmap ) );
		File folder = new File( Environment.getExternalStorageDirectory(), "New Collage" );
		folder.mkdirs();
		try {
			File file = File.createTempFile( "collage_", ".png", folder );
			FileOutputStream out = new FileOutputStream( file );
			try {
				bitmap.compress( Bitmap.CompressFormat.PNG, 100, out );
			} finally {
				out.close();
			}
			// Lets the gallery list the new picture.
			MediaScannerConnection.scanFile( application, new String[] { file.getPath() }, null, null );
			return Uri.fromFile( file );
		} catch ( IOException e ) {
			Log.e( "ImageSaver", "saveView: " + e );
			return null;
		} finally {
			bitmap.recycle();
		}
	}
}
