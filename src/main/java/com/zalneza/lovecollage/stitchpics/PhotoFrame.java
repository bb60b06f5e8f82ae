/*
 * Describes one collage cell: its base rectangle and centre, an optional photo Uri, and a fill
 * paint set to CLEAR so that drawing its path erases pixels. toPath rebuilds a rounded rectangle
 * around the centre each time it is called, using the current scale, corner radius and margin held
 * as statics on EditLoveCollageActivity.
 */
package com.zalneza.lovecollage.stitchpics;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;

public final class PhotoFrame {
	
	public float centerX, centerY;
	RectF rect;
	float scale;
	float radius;
	Uri uri;
	RectF clipRect;
    Paint paint;
	
	PhotoFrame(float left, float top, float right, float bottom) {
		this.scale = 1;
		this.paint = new Paint();
		this.rect = new RectF(left, top, right, bottom );
		this.centerX = (left + right) / 2;
		this.centerY = (top + bottom) / 2;
		// This call fills clipRect, and its path is thrown away. The radius of 30 set next
		// replaces the value toPath read, until the next toPath call.
		this.toPath();
		this.radius = 30;
		this.paint.setAntiAlias(true);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		this.uri = null;
	}

	public final Path toPath(){
		Path temp = new Path();
		
		scale = EditLoveCollageActivity.scale;
		radius = EditLoveCollageActivity.zoomOffset;
		// For example, a width of 200 at scale 0.9 gives offsetW 90, so with centerX 100 the shape
		// runs from 10 + margin to 190 + margin.
		float offsetW = (this.rect.width() * scale) / 2;
		float offsetH = (this.rect.height() * scale) / 2;
		clipRect = new RectF(centerX - offsetW + EditLoveCollageActivity.margin, centerY - offsetH + EditLoveCollageActivity.margin, centerX + offsetW + EditLoveCollageActivity.margin, centerY + offsetH + EditLoveCollageActivity.margin);
		temp.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
		return temp;
	}
	
}
