package com.zalneza.lovecollage.stitchpics;

public final class CellInset{
	float size;
	int x;
	int inset;
	
	CellInset(int rowCount, int inset){
		x = rowCount;
		this.inset = inset;
		this.size = EditLoveCollageActivity.screenWidth - (inset * 2);
	}

	/**
	 * Shrinks the rectangle by inset on each side. For example, inset 5 turns 0,0,100,100 into
	 * 5,5,95,95.
	 */
	final PhotoFrame inset(float ll, float tt, float rr, float bb) {
		return new PhotoFrame(ll + inset, tt + inset, rr - inset, bb - inset);
	}
}
