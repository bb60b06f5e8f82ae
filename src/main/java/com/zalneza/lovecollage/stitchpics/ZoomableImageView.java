/*
 * Shows the photo for one collage cell. The photo can be dragged, flung and pinch-zoomed within
 * bounds that keep the cell covered. A touch or long press on the cell hands it to the host's
 * replace flow. The host puts a Bitmap in the bitmap field and then calls setBitmap, which derives
 * the zoom range, centres the scale and clamps the offsets. Offsets are in bitmap pixels, because
 * the canvas is scaled before the bitmap is drawn at them. The flags editing, scaling and scrolled
 * keep replace requests from repeating and stop drags from clashing with pinches or long presses.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ZoomableImageView extends View implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    PhotoFrame frame;
    final int index;
    private EditLoveCollageActivity host;
    float offsetX;
    float offsetY;
    float minOffsetX;
    float minOffsetY;
    float maxOffsetX;
    float maxOffsetY;
    float scale;
    float minScale = 0.25f;
    float maxScale = 1.0f;
    float viewWidth;
    float viewHeight;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    Bitmap bitmap;
    boolean scaling = false;
    boolean dragging = false;
    boolean scrolled = false;
    boolean gesturesEnabled = true;
    int backgroundColor;
    boolean editing;



    public ZoomableImageView(Context context, EditLoveCollageActivity host, PhotoFrame frame, int index) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        this.host = host;
        editing = false;
        this.index = index;
        this.frame = frame;
        // The view takes the size of its frame's base rectangle.
        viewWidth = frame.rect.width();
        viewHeight = frame.rect.height();
        scale = 1;
        backgroundColor = Color.GRAY;
        // A frame that already has a Uri asks the host to load its image right away, and is marked
        // as editing so that a touch does not start a second request.
        if (frame.uri != null) {
           editing = true;
           this.host.loadImage(this);
        }
    }

    @Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
	public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
        	editing = true;
        }
        if (bitmap == null) return;
        
        if (bitmap.isRecycled()) {
        	// A recycled bitmap cannot be drawn. It is dropped, and editing is cleared so that the
        	// next touch starts the replace flow again.
        	Log.w("ResizeView", "I got a recycled Bitmap to Draw");
            bitmap = null;
            editing = false;
        } else {
            // Scaling the canvas first means the offsets are multiplied by scale on screen.
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, offsetX, offsetY, null);
        }
    }

    private void clampOffsets() {
        // This requires a non-null bitmap. The largest offset of -margin puts the bitmap's left
        // edge at least margin units past the view edge. The smallest keeps its right edge at or
        // beyond viewWidth/scale. For example, with viewWidth 300, scale 1.5, a bitmap 400 wide
        // and margin 10, the range is -190 to -10.
        maxOffsetX = -EditLoveCollageActivity.margin;
        maxOffsetY = -EditLoveCollageActivity.margin;
        minOffsetX = viewWidth / scale - bitmap.getWidth() - maxOffsetX;
        minOffsetY = viewHeight / scale - bitmap.getHeight() - maxOffsetY;

        // When the bitmap is too small for the range, the range collapses onto the maximum and the
        // offset is pinned there.
        if (minOffsetX > maxOffsetX) minOffsetX = maxOffsetX;
        if (minOffsetY > maxOffsetY) minOffsetY = maxOffsetY;

        offsetX = Math.min(Math.max(minOffsetX, offsetX), maxOffsetX);
        offsetY = Math.min(Math.max(offsetY, minOffsetY), maxOffsetY);
    }

    @Override
	public final boolean onTouchEvent(MotionEvent event) {
        if (!gesturesEnabled) return false;

        // On an empty cell the touch down is taken. The replace flow starts only if no request is
        // already pending.
        if (event.getAction() == MotionEvent.ACTION_DOWN && bitmap == null) {
            if (!editing) {
            	Log.d("check","ondown");
                startEditing();
            }
            return true;	
        }

        if (bitmap == null) return false;
        // The scale detector sees every event, while the gesture detector is skipped during a
        // pinch, so drags do not fight the zoom.
        scaleDetector.onTouchEvent(event);
        if (!scaling) gestureDetector.onTouchEvent(event);

        // A finger lift ends the gesture and clears both flags for the next one.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scaling = false;
            scrolled = false;
        }
        return true;
    }

    private void startEditing() {
        editing = true;
        // The host decides what replacing this cell means and is given the view itself.
        host.confirmReplace(this);
    }

    /**
     * This must run after bitmap has been assigned. It is synchronized on the view, and each
     * successful call adds one to the shared selectedCount.
     */
    final synchronized void setBitmap() {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("check", "ResizeView setImageBitmap(): received recycled or bull bitmap");
            editing = false;
            bitmap = null;
            return;
        } 
        editing = true;
        EditLoveCollageActivity.selectedCount++;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        float innerWidth = frame.rect.width();
        float innerHeight = frame.rect.height();

        float fillerWScale = innerWidth / bitmapWidth;
        float fillerHScale = innerHeight / bitmapHeight;

        // The larger fill ratio makes the bitmap cover both dimensions of the cell. For example, a
        // 300 by 200 cell and a 600 by 300 bitmap give 0.5 and 0.667, so minScale is 0.667,
        // maxScale is 1.333 and the start scale is 1.0.
        minScale = Math.max(fillerWScale, fillerHScale);
        maxScale = (minScale * 2);

        scale = (minScale + maxScale) / 2;
        this.invalidate();
        // Offsets are clamped only after the scale is set, because the bounds depend on it.
        clampOffsets();
        this.invalidate();
    }

    @Override
	public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        scrolled = true;
        // Dividing by 10 until the value is at most 1 in size leaves only the leading digits. For
        // example, a velocity of -2500 becomes -0.25 and an event time of 123456 becomes 0.123456,
        // so the shift is about -0.03 units. A fling therefore moves the image by at most one
        // bitmap unit.
        float factor = e2.getEventTime();

        for (; factor > 1.0f; factor /= 10.0f) {
        }

        for (; Math.abs(velocityX) > 1.0f; velocityX /= 10.0f) {
        }

        for (; Math.abs(velocityY) > 1.0f; velocityY /= 10.0f) {
        }

        velocityX *= factor;
        velocityY *= factor;

        // Each direction only needs the bound it moves toward.
        if (velocityX < 0.0f)
            offsetX = Math.max(minOffsetX, offsetX + velocityX);
        else
            offsetX = Math.min(maxOffsetX, offsetX + velocityX);
        if (velocityY < 0.0f)
            offsetY = Math.max(minOffsetY, offsetY + velocityY);
        else
            offsetY = Math.min(maxOffsetY, offsetY + velocityY);

        invalidate();
        return true;
    }

    @Override
	public final void onLongPress(MotionEvent e) {
        if (bitmap == null)
            return;
        // A long press that follows a drag or a pinch is ignored.
        if (!scrolled && !scaling) {
            startEditing();
        }
    }

    @Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrolled = true;
        // The offsets are in bitmap pixels, so a finger's screen distance is divided by scale.
        distanceX /= scale;
        distanceY /= scale;
        // A positive distance means the finger moved left or up, so the offset falls toward its
        // minimum.
        if (distanceX > 0.0f)
            offsetX = Math.max(minOffsetX, offsetX - distanceX);
        else
            offsetX = Math.min(maxOffsetX, offsetX - distanceX);
        if (distanceY > 0.0f)
            offsetY = Math.max(minOffsetY, offsetY - distanceY);
        else
            offsetY = Math.min(maxOffsetY, offsetY - distanceY);
        invalidate();
        return true;
    }

    @Override
	public final void onShowPress(MotionEvent e) {
    }

    @Override
	public final boolean onSingleTapUp(MotionEvent e) {
        // Returning false leaves taps unconsumed, so only a long press replaces a photo that is
        // already loaded.
        return false;
    }

    @Override
	public final boolean onScale(ScaleGestureDetector detector) {
        scale *= detector.getScaleFactor();

        // The scale is clamped to the range from setBitmap, then the offsets are clamped again,
        // because their minimums depend on the scale.
        scale = Math.max(minScale, Math.min(scale, maxScale));

        clampOffsets();
        invalidate();
        return true;
    }

    @Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // While this flag is set, onTouchEvent stops feeding the gesture detector, and both
        // onScaleEnd and the next finger lift clear it.
        scaling = true;
        return true;
    }

    @Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
        scaling = false;
    }
}
