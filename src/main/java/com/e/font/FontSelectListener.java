/*
 * Applies a font picked from a list to a preview TextView. The constructor finds that view in the
 * activity once. Each click then loads the asset font at the clicked position and sets it on the
 * view.
 */
package com.e.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalneza.lovecollage.stitchpics.DecorateLoveCollageActivity;
import com.zalneza.lovecollage.stitchpics.R;

public final class FontSelectListener implements AdapterView.OnItemClickListener {

	private Context context;
	//view to display the font selection in
	private TextView previewText;

	private String[] fontFiles = {"babybloc.ttf","batmfa.ttf","brannbollfet.ttf","calphi.ttf","caviardreams.ttf",
			"cheri.ttf","chinrg.ttf","floralie.ttf","gisele.ttf","goodfoot.ttf",
			"halohandletter.ttf","hand_writing_mutlu.ttf","handsean.ttf","ihatcs.ttf","jester.ttf",
			"josheoriginal.ttf","korean_calligraphy.ttf","myluckypenny.ttf","otttrial.ttf","simplelife.ttf",
			"tabitha.ttf","wildflowers_and_wings.ttf"};



	public FontSelectListener(Context c){
		//couple with the activity calling it and get the textview
		context = c;
		// The context must be a DecorateLoveCollageActivity, or the cast throws. The lookup runs
		// only here, so the activity's layout must already contain tvText when this listener is
		// built, otherwise previewText stays null.
		previewText = (TextView)((DecorateLoveCollageActivity)context).findViewById(R.id.tvText);

	}



	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The clicked position indexes this class's own file array. The list's rows must follow
		// the same order and count.
		Typeface newFont = Typeface.createFromAsset(context.getAssets(), fontFiles[position]);
		previewText.setTypeface(newFont);
		previewText.invalidate();
	}

}
