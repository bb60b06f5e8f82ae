/*
 * Supplies a list of font previews. Each row is a new TextView that shows a fixed sample string on
 * white. The row's typeface is loaded from the asset font file at that row's position, so the row
 * count is the number of file names.
 */
package com.e.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class FontAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Asset file names in list order. A list position indexes this array directly.
	 * FontSelectListener keeps its own array, so both arrays must stay in the same order for a
	 * click to apply the font that was previewed.
	 */
	private String[] fontFiles = {"babybloc.ttf","batmfa.ttf","brannbollfet.ttf","calphi.ttf","caviardreams.ttf",
			"cheri.ttf","chinrg.ttf","floralie.ttf","gisele.ttf","goodfoot.ttf",
			"halohandletter.ttf","hand_writing_mutlu.ttf","handsean.ttf","ihatcs.ttf","jester.ttf",
			"josheoriginal.ttf","korean_calligraphy.ttf","myluckypenny.ttf","otttrial.ttf","simplelife.ttf",
			"tabitha.ttf","wildflowers_and_wings.ttf"};

	public FontAdapter(Context c){
		context = c;
	}

	public final int getCount() {
		return fontFiles.length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(context);
		tv.setText("abcd");
		tv.setTextSize(25);
		tv.setPadding(5,5,5,5);
		tv.setTextColor(Color.BLACK);
		tv.setBackgroundColor(Color.WHITE);

		// The typeface is read from assets again on every call. If a name here has no matching
		// asset, creation throws.
		Typeface fnt = Typeface.createFromAsset(context.getAssets(), fontFiles[position]);
		tv.setTypeface(fnt);
		return tv;
	}
}
