package com.zalneza.lovecollage.stitchpics;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * Paging scroller: a release or fling snaps to a whole page, so the scroll offset is always
 * currentPage * pageWidth.
 */
public final class CustomHorizontalScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener, View.OnTouchListener {

	private GestureDetector gestureDetector;

	public void setEndAction(OnEndAction endAction) {
		this.endAction = endAction;
	}

	public void setTouchEnd(OnTouchStop touchStopListener) {
		this.touchStopListener = touchStopListener;
	}

	int scrollTarget = 0;

	/**
	 * Only used by the public constructor, which also sets the page count and width.
	 */
	private CustomHorizontalScrollView( Context context ) {
		super( context );
		init();
	}

	private void init() {
		setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT ) );
	}

	private int pageCount = 0;
	int currentPage = 0;
	private float touchDownX = 0, releaseX;
	private boolean awaitingDown = true;
	private int pageWidth = 0;
	private boolean flingDisabled = false;
	private OnEndAction endAction = null;
	private OnTouchStop touchStopListener = null;

	public interface OnEndAction {
		public void onLastPage();
	}

	public interface OnTouchStop {
		public void onStop(int position);
	}

	/**
	 * Creates a pager with five pages of the given width.
	 */
	public CustomHorizontalScrollView( Context context, int pageWidth ) {
		this( context );
		pageCount = 5;
		this.pageWidth = pageWidth;
		gestureDetector = new GestureDetector( this );
		this.setOnTouchListener( this );
	}

	@Override
	public boolean onTouch( View view, MotionEvent event ) {
		// Only a fling, on the release, makes the detector return true.
		boolean rv = gestureDetector.onTouchEvent( event );
		int nowx = (int) event.getRawX();
		int action = event.getAction();
		switch ( action ) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				// The start point is taken from the first MOVE after a release, not from DOWN.
				if ( awaitingDown ) {
					touchDownX = nowx;
					awaitingDown = false;
				}
				break;
			case MotionEvent.ACTION_UP:
				awaitingDown = true;
				releaseX = nowx;
				// If it's a big enough swipe to change pages
				// (currently 1/10 of the page width)
				int threshold = pageWidth / 10;
				// With a 1080-pixel page the threshold is 108, so a drag of 109 pixels or more
				// changes the page, unless a fling has already turned it.
				if ( !rv && touchDownX - releaseX > threshold ) {
					// Page stays within 0 to pageCount - 1; a swipe past either end just snaps
					// back.
					if ( currentPage < (pageCount - 1) ) {
						currentPage++;
					}
				} else if ( !rv && releaseX - touchDownX > threshold ) {
					if ( currentPage > 0 ) {
						currentPage--;
					}
				}
				System.out.println( "horizontal : " + currentPage );
				// Page 2 of 1080-pixel pages scrolls to 2160.
				scrollTarget = currentPage * pageWidth;
				smoothScrollTo( scrollTarget, 0 );
				rv = true;
				// Fires on every release that ends on the last page, even if it was already there.
				if ( currentPage == (pageCount - 1) && endAction != null )
					endAction.onLastPage();

				if ( touchStopListener != null )
					touchStopListener.onStop( currentPage );
				break;
		}
		return rv;
	}

	public int getActiveItem() {
		return currentPage;
	}

	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {

		if ( flingDisabled ) {
			return false;
		}

		if ( e1 == null || e2 == null ) {
			return false;
		}

		boolean returnValue = false;
		// Needs more than 480 pixels of travel and more than 200 pixels per second of horizontal
		// speed.
		if ( e1.getX() - e2.getX() > 120 * 4 && Math.abs( velocityX ) > 200 ) {
			returnValue = true;
			// If we can still move in the direction the fling is going, do it
			if ( currentPage < (pageCount - 1) ) {
				currentPage++;
			}
		} else if ( e2.getX() - e1.getX() > 120 * 4 && Math.abs( velocityX ) > 200 ) {
			returnValue = true;
			// If we can still move in the direction the fling is going, do it
			if ( currentPage > 0 ) {
				currentPage--;
			}
		}
		scrollTarget = currentPage * pageWidth;
		this.smoothScrollTo( scrollTarget, 0 );
		return returnValue;
	}

	@Override
	public boolean onDown( MotionEvent e ) {
		return false;
	}

	@Override
	public void onLongPress( MotionEvent e ) {

	}

	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY ) {
		return false;
	}

	@Override
	public void onShowPress( MotionEvent e ) {

	}

	@Override
	public boolean onSingleTapUp( MotionEvent e ) {
		return false;
	}

}
