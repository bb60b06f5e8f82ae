package com.zalneza.lovecollage.stitchpics;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures made for a test run.
 */
final class Pictures {

	static File collageFolder() {
		return new File( Environment.getExternalStorageDirectory(), "New Collage" );
	}

	/**
	 * Writes a picture of one colour, as a JPEG when the name ends in .jpg, else as a PNG.
	 */
	static File write( File file, int width, int height, int colour ) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		bitmap.eraseColor( colour );
		try ( FileOutputStream out = new FileOutputStream( file ) ) {
			bitmap.compress( file.getName().endsWith( ".jpg" ) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out );
		}
		return file;
	}

	static boolean contains( Bitmap bitmap, int colour ) {
		for ( int y = 0; y < bitmap.getHeight(); y++ ) {
			for ( int x = 0; x < bitmap.getWidth(); x++ ) {
				if ( bitmap.getPixel( x, y ) == colour ) {
					return true;
				}
			}
		}
		return false;
	}
}
