package com.d.drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Pairs a path with the paint it was recorded with, so that strokes replay exactly as they were
 * drawn.
 */
public final class StrokePath {
	// the paint used by the stroke
	Paint paint;
	// the path for the stroke
	Path path;
	
	/**
	 * Constructor to create a new stroke path
	 * @param _path path for the stroke
	 * @param _paint paint for the stroke
	 */
	StrokePath(Path _path, Paint _paint)
	{
		paint = _paint;
		path = _path;
	}
}
