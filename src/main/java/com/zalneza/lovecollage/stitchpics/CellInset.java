/*
 * Holds one cell's inset for a layout. The usable square side is the screen width less two insets,
 * and inset() shrinks a rectangle by that amount on every side.
 */
package com.zalneza.lovecollage.stitchpics;

public final class CellInset{
	float size;
	int layoutId;
	int inset;
	
	CellInset(int layoutId, int inset){
		this.layoutId = layoutId;
		this.inset = inset;
		// For example, inset 10 on a 720 pixel screen gives size 700.
		this.size = EditLoveCollageActivity.screenWidth - (inset * 2);
	}

	final PhotoFrame inset(float left, float top, float right, float bottom) {
		// For example, an inset of 10 turns left 0 and right 100 into 10 and 90.
		return new PhotoFrame(left + inset, top + inset, right - inset, bottom - inset);
	}
}
