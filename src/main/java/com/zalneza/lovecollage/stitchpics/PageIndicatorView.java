/*
 * Draws a row of page dots for the picker: the dot for currentPage is white and the others are
 * grey. The view is one screen wide and a twentieth of the screen width tall, and the dots are
 * spaced evenly, starting two spacings in from the left.
 */
package com.zalneza.lovecollage.stitchpics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class PageIndicatorView extends View {

	SelectGridActivity activity;
	int pageCount;
	int currentPage;
	Paint inactivePaint;
	Paint activePaint;
	float spacing;
	float startX;
	float dotRadius;	
	int centerY;
	int pixelWidth;
	int pixelHeight;
	

	public PageIndicatorView(SelectGridActivity activity) {
		super(activity);
		this.activity = activity;
		pageCount = 4;
		
		inactivePaint = new Paint();
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setAntiAlias(true);
		inactivePaint.setColor(Color.GRAY);

		activePaint = new Paint();
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setAntiAlias(true);
		activePaint.setColor(Color.WHITE);
		
		pixelWidth = SelectGridActivity.screenWidth;
		pixelHeight = SelectGridActivity.screenWidth / 20;
		// These are integer divisions. On a 700 pixel wide screen, spacing is 700/7 = 100, the
		// dots sit at x = 200 to 500, the height is 35, dotRadius is 34/2 = 17 and centerY is 17.
		spacing = pixelWidth / (pageCount + 3);
		startX = spacing * 2;
		dotRadius = (pixelHeight - 1) / 2;
		centerY = pixelHeight / 2;	
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(pixelWidth, pixelHeight);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// currentPage starts at 0, so the first dot is white until it is changed.
		for (int i = 0; i < pageCount; i++) {
			if (this.currentPage != i)
				canvas.drawCircle(this.startX + i * spacing, this.centerY,
						this.dotRadius, this.inactivePaint);

			else
				canvas.drawCircle(this.startX + i * spacing, this.centerY,
						this.dotRadius, this.activePaint);
		}
	}

}
