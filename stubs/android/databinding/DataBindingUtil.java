/*
 * Stand-in for the data binding runtime's DataBindingUtil (android.databinding), which is not
 * served as a jar: it sets an activity's layout and returns the layout's binding from the app's
 * DataBinderMapper.
 */
package android.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

	private static final DataBinderMapper mapper = new DataBinderMapper();

	@SuppressWarnings( "unchecked" )
	public static <T extends ViewDataBinding> T setContentView( Activity activity, int layoutId ) {
		activity.setContentView( layoutId );
		ViewGroup content = (ViewGroup) activity.findViewById( android.R.id.content );
		return (T) mapper.getDataBinder( null, content.getChildAt( 0 ), layoutId );
	}
}
