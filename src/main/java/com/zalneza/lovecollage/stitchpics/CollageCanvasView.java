/*
 * Renders the collage overlay once into a square off-screen bitmap as wide as the screen, then
 * copies that bitmap onto the view on each draw. The overlay fills the buffer with a background
 * colour and then draws every PhotoFrame path with that frame's paint, whose CLEAR transfer mode
 * cuts transparent holes where the photos show through. setColor stores a new colour, marks it
 * pending and invalidates, and onDraw rebuilds the buffer before copying it. Frames must already
 * be in the FrameList when the view is built, because the first render happens in the constructor.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class CollageCanvasView extends View {
	FrameList frames;
	int mode;
	boolean colorPending;
	boolean hasDrawn;
	Bitmap buffer;
	Rect bounds;
	Canvas bufferCanvas;
	int color;

	public CollageCanvasView(Context context,  FrameList frames) {
		super(context);
		this.frames = frames;
		mode = RedrawMode.REDRAW_MODE;
		colorPending = false;
		hasDrawn = false;
		// ARGB_8888 keeps an alpha channel, so the CLEAR holes stay transparent rather than
		// turning black.
		buffer = Bitmap.createBitmap(EditLoveCollageActivity.screenWidth, EditLoveCollageActivity.screenWidth, Bitmap.Config.ARGB_8888);
		this.bounds = new Rect(0, 0, EditLoveCollageActivity.screenWidth, EditLoveCollageActivity.screenWidth);
		bufferCanvas = new Canvas(buffer);
		// color is still the int default of 0 here, so the first render always uses white.
		if (this.color == 0) {
			this.color = Color.WHITE;
		}
		drawCells(bufferCanvas);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(EditLoveCollageActivity.screenWidth, EditLoveCollageActivity.screenWidth);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// While colorPending is true and the mode is REDRAW_MODE, every draw repaints the whole
		// buffer from the frames.
		if (colorPending && this.mode == RedrawMode.REDRAW_MODE) {
			drawCells(bufferCanvas);
		}

		// Draws the buffer onto the view canvas
		canvas.drawBitmap(buffer, 0, 0, null);
	}

	public final void setColor(int newColor) {
		this.colorPending = true;
		this.mode = RedrawMode.REDRAW_MODE;
		this.color = newColor;
		this.invalidate();
	}

	private void drawCells(Canvas canvas) {
		canvas.drawColor(this.color);

		for (PhotoFrame cell : frames.frames) {
			// Each frame's path is rebuilt at draw time, so the holes follow the current scale and
			// margin values read by toPath.
			canvas.drawPath(cell.toPath(), cell.paint);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Returning false lets touches reach the views beneath, where the photos are edited.
		return false;
	}

	static final class RedrawMode {
		public static final int REDRAW_MODE = 1;

		private static final int[] MODES = { REDRAW_MODE };

		protected RedrawMode() {
		}
	}
}
