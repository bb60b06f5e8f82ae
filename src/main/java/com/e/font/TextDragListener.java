/*
 * Drags a view around inside its parent using raw screen coordinates. On ACTION_DOWN it stores the
 * text view's current left and top and the touch point in the shared TextDragState. On ACTION_MOVE
 * it moves those start margins by the distance travelled, then clamps them to keep the view within
 * the parent's width and between topOffset and the parent height plus topOffset. A down event must
 * come first, because moves read the stored start values.
 */
package com.e.font;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class TextDragListener implements View.OnTouchListener {

 final TextDragState textDragState;

 public TextDragListener(TextDragState textDragState) {
     this.textDragState=textDragState;
 }

 @Override
 public final boolean onTouch(View v, MotionEvent event) {
     int 
         X = (int) event.getRawX(),
         Y = (int) event.getRawY();
     // Each event builds fresh params copied from the view's current ones, so only the margins set
     // below change.
     final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(v.getLayoutParams());
     switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
             layoutParams.topMargin = textDragState.textView.getTop();
             layoutParams.leftMargin = textDragState.textView.getLeft();
             this.textDragState.startLeftMargin = layoutParams.leftMargin;
             this.textDragState.startTopMargin = layoutParams.topMargin;
             v.setLayoutParams(layoutParams);
             textDragState.touchDownX = X;
             textDragState.touchDownY = Y;
             break;
         case MotionEvent.ACTION_MOVE:
        	 
        	 // A raw X past the parent's width counts as the right edge.
        	 X = (X > this.textDragState.parent.getWidth())? this.textDragState.parent.getWidth(): X;
             // Example: touch down at X 100 with start left 40, then move to X 160. That gives dx
             // 60 and a left margin of 100. If the text is 80 wide and the parent 150, then 100 +
             // 80 > 150, so the margin becomes 70.
             textDragState.dx = X - this.textDragState.touchDownX;
             textDragState.dy = Y - this.textDragState.touchDownY;
             layoutParams.leftMargin = this.textDragState.startLeftMargin + this.textDragState.dx;
             if(layoutParams.leftMargin<0) 
            	 layoutParams.leftMargin = 0; //Left X
             if(layoutParams.leftMargin + this.textDragState.textView.getWidth() > textDragState.parent.getWidth())
                 layoutParams.leftMargin = textDragState.parent.getWidth() - textDragState.textView.getWidth(); //Right X
             
             layoutParams.topMargin = this.textDragState.startTopMargin + this.textDragState.dy;              
             // The bottom clamp runs before the top clamp. When the text is taller than the
             // available band, the top limit wins.
             if(layoutParams.topMargin + this.textDragState.textView.getHeight() > textDragState.parent.getHeight()+textDragState.topOffset)
                 layoutParams.topMargin = textDragState.parent.getHeight()+textDragState.topOffset - this.textDragState.textView.getHeight(); //Bottom Y
             
             if(layoutParams.topMargin < textDragState.topOffset) 
            	 layoutParams.topMargin = textDragState.topOffset; //Top Y
             
             v.setLayoutParams(layoutParams);
             break;

     }

     // Every action reports as handled, so the view keeps getting the rest of the gesture.
     return true;
 }
}
