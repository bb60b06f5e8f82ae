/*
 * Stand-in for the com.mindarray.framwork banner ad view (an ad service, not rebuilt here): a plain
 * labelled box where the banner would be, shown on screens whose banner is enabled.
 */
package com.mindarray.framwork.ui.widgets.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mindarray.framwork.base.BaseActivity;

public class BannerAdWidget extends TextView {

	public BannerAdWidget( Context context ) {
		this( context, null );
	}

	public BannerAdWidget( Context context, AttributeSet attrs ) {
		super( context, attrs );
		setText( "Ad" );
		setGravity( Gravity.CENTER );
		setMinHeight( (int) (50 * context.getResources().getDisplayMetrics().density) );
		setBackgroundColor( Color.LTGRAY );
		setTextColor( Color.DKGRAY );
		boolean shown = context instanceof BaseActivity && ((BaseActivity) context).showsBannerAd();
		setVisibility( shown ? VISIBLE : GONE );
	}
}
