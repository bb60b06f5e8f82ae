/*
 * Turns a layout resource id into the binding object for that layout's inflated view;
 * getDataBinder is the only lookup and builds a new binding on every call.
 */
package android.databinding;

import android.view.View;

import com.zalneza.lovecollage.stitchpics.R;
import com.zalneza.lovecollage.stitchpics.databinding.AdjustPaintBinding;
import com.zalneza.lovecollage.stitchpics.databinding.EditorBinding;
import com.zalneza.lovecollage.stitchpics.databinding.ObjectGridBinding;
import com.zalneza.lovecollage.stitchpics.databinding.RecentEditsBinding;
import com.zalneza.lovecollage.stitchpics.databinding.ShareBinding;
import com.zalneza.lovecollage.stitchpics.databinding.SplashBinding;

/**
 * The app's table from each layout to its binding class, as the data binding compiler writes it.
 */
class DataBinderMapper {

	/**
	 * The binding classes don't share the layouts' names: activity_select_grid gives
	 * RecentEditsBinding and activity_decorate_love_collage gives EditorBinding, so go by each
	 * case and not by the class name.
	 */
	ViewDataBinding getDataBinder( DataBindingComponent bindingComponent, View view, int layoutId ) {
		switch ( layoutId ) {
			case R.layout.activity_splash:
				return new SplashBinding( bindingComponent, view );
			case R.layout.activity_select_grid:
				return new RecentEditsBinding( bindingComponent, view );
			case R.layout.activity_edit_love_collage:
				return new AdjustPaintBinding( bindingComponent, view );
			case R.layout.activity_decorate_love_collage:
				return new EditorBinding( bindingComponent, view );
			case R.layout.activity_objects:
				return new ObjectGridBinding( bindingComponent, view );
			case R.layout.activity_share:
				return new ShareBinding( bindingComponent, view );
		}
		// Any other layout id, such as one without data binding, falls through to null, which
		// callers must handle.
		return null;
	}
}
