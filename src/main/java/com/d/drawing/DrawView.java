package com.d.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalneza.lovecollage.stitchpics.DecorateLoveCollageActivity;

import java.util.ArrayList;

/**
 * Replays every recorded stroke onto a transparent layer drawn over a separate background bitmap,
 * so erasing never touches the background.
 */
public final class DrawView extends View implements View.OnTouchListener
{ 
	//drawing paths
	private ArrayList<StrokePath> strokes = new ArrayList<StrokePath>();
	private ArrayList<StrokePath> redoStrokes = new ArrayList<StrokePath>();
	
	//custom drawing canvas
	private Canvas strokeCanvas;
	//canvas finished strokes are drawn onto
	private Canvas commitCanvas;
	
	//user drawing variables
	private float prevX;
	private float prevY;    
	 
	//user interface settings
	private Bitmap strokeBitmap;
	private int brushSize = 10;
	private int eraserSize = 50;
    private int brushType;
    private int paintColor = Color.BLUE;
    boolean coloring = true;
    private int colorAlpha = 255;
	
	//constants for type of brush
	private final int normalBrush = 1;
	private final int shadowBrush = 2;
	
    private Paint brushPaint;
    private Paint eraserCursorPaint;

	//drawing variables
    private Path currentPath;
	float lastX;
	float lastY;
	
	//erasing
	boolean erase;
	private float touchX;
	private float touchY;
	
    
	private Bitmap background; 
	int screenWidth;
	int screenHeight;
	
	
	
	/**
	 * Constructor for the view class that sets up listener and handlers
	 * @param context calling activity
	 */
	public DrawView(Context context) {
		super(context);
		
		//listen for events
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		// The context must be a DecorateLoveCollageActivity; any other context fails this cast.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((DecorateLoveCollageActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth  = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	
		// Square, with both sides taken from the screen width, matching the background size set in
		// setBack.
		strokeBitmap =Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
		strokeCanvas = new Canvas(strokeBitmap);		
		
		resetBrush();
		commitCanvas = new Canvas();
        //initialize eraser cursor
        eraserCursorPaint = new Paint();
        eraserCursorPaint.setColor(Color.LTGRAY);
		
	}
	
	
	private void resetBrush()
	{
		//set brush to default, normal brush
		brushPaint = new Paint();
	    brushPaint.setAntiAlias(true);
	    brushPaint.setDither(true);
	    brushPaint.setColor(Color.BLACK);
	    brushPaint.setStyle(Paint.Style.STROKE);
	    brushPaint.setStrokeJoin(Paint.Join.ROUND);
	    brushPaint.setStrokeCap(Paint.Cap.ROUND);
	    brushType = normalBrush;
	}
	
	
	/**
	 * Sets the stroke type.
	 * @param b integer representing the stroke type
	 */
	public final void setBrushType(int b)
	{
		//Change brush between normal and shadow settings
		if (b==normalBrush)
		{
			resetBrush();
		}
		else if (b == shadowBrush)
		{
			//user will see a glow around their strokes
			brushPaint = new Paint();							
			// The glow radius is brushSize + 5 at the time of this call (brushSize 10 gives 15); a
			// later setBrushSize does not change it.
			brushPaint.setShadowLayer(brushSize+5, 0, 0, paintColor);
			brushPaint.setAntiAlias(true);
		    brushPaint.setDither(true);
		    brushPaint.setStyle(Paint.Style.STROKE);
		    brushPaint.setStrokeJoin(Paint.Join.ROUND);
		    brushPaint.setStrokeCap(Paint.Cap.ROUND);	    
		    brushPaint.setAlpha(colorAlpha);
		    brushType = shadowBrush;
		}
	}
	
	/**
	 * Change alpha/transparency of current color
	 * @param alpha 
	 */
	public final void setColorAlpha(int alpha)
	{
		colorAlpha = alpha;
		brushPaint.setAlpha(alpha);
	}
	
	public final int getColorAlpha()
	{
		return colorAlpha;
	}
	
	/**
	 * Must be called before the view is measured or drawn, since onMeasure and onDraw both read
	 * background.
	 */
	public final void setBack(Bitmap bitmap)
	{
		// A null bitmap gives a white square and does not recycle any previous background.
		if(bitmap==null)
		{
			background = Bitmap.createBitmap(screenWidth, screenWidth, Bitmap.Config.ARGB_8888);
			Canvas canvas  = new Canvas(background);
			canvas.drawColor(Color.WHITE);
		}
		else
		{
			if(background!=null)
			{
				background.recycle();
			}
			// Scaled without filtering to a square sized by the screen width, whatever the source
			// aspect ratio.
			background = Bitmap.createScaledBitmap(bitmap, screenWidth, screenWidth, false);
		}
	}
	
	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected final void onDraw(Canvas canvas)
	{
		
		// Clears the layer and replays every stroke in order, so an erase stroke only clears
		// strokes recorded before it.
		strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		for (int i = 0; i < strokes.size(); i++)
		{
			if(strokes.get(i).paint==null)
			{
				Log.d("check", i+" paint "+strokes.get(i).paint);
			}
			if(strokes.get(i).path==null)
			{
				Log.d("check", i+" path "+strokes.get(i).path);
			}
			strokeCanvas.drawPath(strokes.get(i).path,strokes.get(i).paint );
		}
		
		//draw canvas
		
		canvas.drawBitmap(background, 0, 0, null);
		canvas.drawBitmap(strokeBitmap, 0, 0, null);
		// The eraser cursor diameter is eraserSize; integer halving gives a radius of 25 for both
		// 50 and 51.
		if(erase)
			canvas.drawCircle(touchX, touchY, eraserSize/2,eraserCursorPaint);
	}
	
	
	
	/**
	 * Get the current brush size
	 * @return int brush size
	 */
	public final int getBrushSize(){
		return brushSize;
	}

	
	/**
	 * Set the user selected brush size as the app's current brush
	 * @param newSize
	 */
	public final void setBrushSize(int newSize){
		brushSize=newSize;
	}
	

	public final void setErase(boolean isErase){
		//set erase true or false
		erase=isErase;
		Log.d("check", "setErase() "+isErase);
	}
	final boolean getErase()
	{
		return erase;
	}
	  /**
	 * Set up what happens when the user touches the screen.
	 * @param view
	 * @param event touch motion event object
	 * @return true to fire touch event 
	 */

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		touchX = x;
		touchY = y;       
		
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
			   
				//create a new path
				if(coloring)
				{
					currentPath=new Path();
					
					//store drawing actions
					Paint paint = new Paint(brushPaint);
					
					if(!erase)
					{
						paint.setStrokeWidth(brushSize);
						paint.setColor(paintColor);
						paint.setAlpha(colorAlpha);
					}
					else
					{
						paint.setStrokeWidth(eraserSize);					
						// With a transparent source colour, SRC_OUT leaves zero alpha wherever
						// this stroke covers the layer.
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
						paint.setColor(Color.TRANSPARENT);
					}
					
					//add the stroke to the array
					strokes.add(new StrokePath(currentPath,paint));
					
					//start new path
					currentPath.reset();
					currentPath.moveTo(x, y);
					prevX = x;
					prevY = y;
				}

				
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				if(coloring)
				{
						float dx = Math.abs(x - prevX);
						float dy = Math.abs(y - prevY);
		
						//check for a significant enough movement before adding a new segment to the path
						if (dx >= 4 || dy >= 4) 
						{
							// The last accepted point is the control point and the midpoint is the
							// end; prev (10,10) and touch (20,14) end the curve at (15,12).
							currentPath.quadTo(prevX, prevY, (x + prevX)/2, (y + prevY)/2);
									
							//store the x and y as the last point on the path
							prevX = x;
							prevY = y;
						}
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				if(coloring)
				{
					
					//on lift, finalize the path
					currentPath.lineTo(prevX, prevY);
					commitCanvas.drawPath(currentPath, brushPaint);
					break;
				}
				else
					break;
			}
			default:
			{   
				// Other actions are consumed without a redraw.
				return true;
			}
		}
		//redraw
		invalidate();
		return true;
	}

	public final void setColoring(boolean b) {
		coloring = b;
	}

	public final void setEraserSize(int size) {
		eraserSize = size;
		
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view takes the background's size, so setBack must run first.
		this.setMeasuredDimension(background.getWidth(), background.getHeight());
		// Static, so the most recently measured instance sets it for all instances.
		canvasWidth = getMeasuredWidth();
		canvasHeight= getMeasuredHeight();
	}	
	
	public static int canvasWidth;
	public static int canvasHeight;


	public final void setPaintingColor(int setColor){
		// The shadow colour is fixed when the layer is set, so a colour change must re-apply it.
		if(brushType==shadowBrush)
		{
			brushPaint.setShadowLayer(brushSize+5, 0, 0, setColor);
		}
		
		//update global color
		paintColor = setColor;
	}
	
	
}//end class
