/*
 * Builds the layout picker. It is a horizontally scrolling block of four rows of layout icons read
 * from a typed resource array. The icons are split so that each full page of 12 puts 3 icons in
 * every row, and the leftovers fill the rows from the top, 3 at a time. Every icon shares one
 * click listener on the host activity and gets an id that encodes its array index. The typed array
 * is read fully while building and is recycled right afterwards.
 */
package com.zalneza.lovecollage.stitchpics;

import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LayoutPickerBuilder {
	LinearLayout container;
	SelectGridActivity host;
	TypedArray icons;
	CustomHorizontalScrollView scrollView;
	

	LayoutPickerBuilder(LinearLayout container, SelectGridActivity activity,
			CustomHorizontalScrollView.OnTouchStop touchEnd) {
		this.container = container;
		this.host = activity;
		icons = this.host.getResources().obtainTypedArray(R.array.layoutsIcons);
		
		buildLayouts(touchEnd);
		// Recycle only after buildLayouts, since the TypedArray cannot be read once it is
		// recycled, and every drawable is fetched inside that call.
		icons.recycle();
	}

	private void buildLayouts(CustomHorizontalScrollView.OnTouchStop touchEnd) {

		
		scrollView = new CustomHorizontalScrollView(
				this.host, SelectGridActivity.screenWidth);
		
		// setOverScrollMode exists only from API 9 onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);
		
		scrollView.setEndAction(new CustomHorizontalScrollView.OnEndAction() {

			@Override
			public void onLastPage() {
				// Reaching the last page resets the scroll view's page state and position to the
				// start.
				scrollView.scrollTarget = 0;
				scrollView.currentPage = 0;
				scrollView.scrollTo(0, 0);
			}
		});
		
		scrollView.setTouchEnd(touchEnd);

		this.container.addView(scrollView);

		LinearLayout miniHolder = new LinearLayout(this.host);
		
		miniHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		miniHolder.setOrientation(LinearLayout.VERTICAL);

		int iconsCount = this.icons.length();
		// For example, 30 icons give pageCount 2 and extraIcons 6, so each row starts with 6. The
		// second branch then gives rows of 9, 9, 6 and 6, which adds up to 30.
		int pageCount = iconsCount / 12;		
		int extraIcons = iconsCount - (pageCount * 12);
		int[] rowCounts = new int[4];
		rowCounts[0] = pageCount * 3;		
		rowCounts[1] = rowCounts[0];			
		rowCounts[2] = rowCounts[0];			
		rowCounts[3] = rowCounts[0];			

		if (extraIcons <= 3)

			rowCounts[0] += extraIcons;
		
		else if (extraIcons <= 6) {
			
			rowCounts[0] += 3;
			rowCounts[1] += extraIcons - 3;
		
		} else if (extraIcons <= 9) {
			
			rowCounts[0] += 3;
			rowCounts[1] = rowCounts[0];
			rowCounts[2] += extraIcons - 6;
		
		} else {
			
			rowCounts[0] += 3;
			rowCounts[2] = rowCounts[1] = rowCounts[0];
			rowCounts[3] += extraIcons - 9; 
		
		}

		LinearLayout.LayoutParams rowParams;

		// One shared params object sizes every icon. A quarter of the width plus two margins of
		// width/24 makes width/3, so three icons fill one screen width. On a 720 pixel screen that
		// is 180 + 30 + 30 = 240.
		rowParams = new LinearLayout.LayoutParams(SelectGridActivity.screenWidth / 4, SelectGridActivity.screenHeight / 9);
		
		rowParams.setMargins(SelectGridActivity.screenWidth / 24, SelectGridActivity.screenWidth / 42, SelectGridActivity.screenWidth / 24, SelectGridActivity.screenWidth / 42);

		int totalFilled = 0;
		
		for (int row = 0; row < 4; row++) {
			
			LinearLayout rowLayout = new LinearLayout(this.host);
			
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			// Indices run on without a break across rows, so row 0 holds icons 0 to rowCounts[0]-1
			// and row 1 continues from there.
			for (int i = totalFilled; i < totalFilled + rowCounts[row]; i++) {
				
				ImageView buttonIcon = new ImageView(this.host);
				buttonIcon.setLayoutParams(rowParams);
				buttonIcon.setImageDrawable(this.icons.getDrawable(i));
				buttonIcon.setOnClickListener(host.itemClickListener);
				// Index i can be recovered as (id - 999) / 1000, so icon 2 gets id 2999.
				buttonIcon.setId(i * 1000 + 999);
				rowLayout.addView(buttonIcon);
			
			}
			
			miniHolder.addView(rowLayout);
			totalFilled += rowCounts[row];
		
		}
		scrollView.addView(miniHolder);
	}
}
