/*
 * Holds the dragged text view, its parent and a vertical offset, plus the touch and start-margin
 * values that TextDragListener writes on touch-down and reads while moving.
 */
package com.e.font;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextDragState {

	public final TextView textView;
	 int topOffset;
	 int touchDownX = 0, touchDownY = 0, startLeftMargin = 0, startTopMargin = 0, dx, dy;
	 final View parent; 
	
	public TextDragState(TextView textView, int topOffset, View parent) {
     this.textView = textView;
     this.topOffset = topOffset;
     this.parent = parent;
     Log.v("check", "height="+parent.getHeight()+topOffset);
 }
}
