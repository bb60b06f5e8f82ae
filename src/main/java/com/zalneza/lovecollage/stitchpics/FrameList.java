/*
 * Holds the ordered PhotoFrame list for a collage; addFrame synchronizes on this holder.
 */
package com.zalneza.lovecollage.stitchpics;

import java.util.ArrayList;

public final class FrameList {
	ArrayList<PhotoFrame> frames;
	
	FrameList(){
		this.frames = new ArrayList<PhotoFrame>();
	}

	final synchronized void addFrame(PhotoFrame frame) {
		this.frames.add(frame);	
	}
}
