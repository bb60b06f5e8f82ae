/*
 * Stand-in for the data binding runtime's ViewDataBinding (android.databinding), which is not
 * served as a jar: it finds the views of a layout by id for the generated-style bindings and runs
 * their pending bindings once after they are made.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

	private final View root;

	protected ViewDataBinding( DataBindingComponent bindingComponent, View root ) {
		this.root = root;
	}

	/**
	 * Slot 0 holds the root; each view below it whose id is in viewsWithIds goes to that slot.
	 */
	protected static Object[] mapBindings( DataBindingComponent bindingComponent, View root, int numBindings,
			IncludedLayouts includes, SparseIntArray viewsWithIds ) {
		Object[] bindings = new Object[numBindings];
		bindings[0] = root;
		mapChildren( root, bindings, viewsWithIds );
		return bindings;
	}

	private static void mapChildren( View view, Object[] bindings, SparseIntArray viewsWithIds ) {
		if ( !(view instanceof ViewGroup) ) {
			return;
		}
		ViewGroup group = (ViewGroup) view;
		for ( int i = 0; i < group.getChildCount(); i++ ) {
			View child = group.getChildAt( i );
			int slot = viewsWithIds.get( child.getId() );
			if ( slot > 0 ) {
				bindings[slot] = child;
			}
			mapChildren( child, bindings, viewsWithIds );
		}
	}

	protected void setRootTag( View view ) {
		view.setTag( this );
	}

	/**
	 * Runs the pending bindings on the root's thread, after the current message.
	 */
	protected void requestRebind() {
		root.post( new Runnable() {
			@Override
			public void run() {
				if ( hasPendingBindings() ) {
					executeBindings();
				}
			}
		} );
	}

	public abstract boolean hasPendingBindings();

	protected abstract void executeBindings();

	public abstract boolean setVariable( int variableId, Object variable );

	protected static class IncludedLayouts {
	}
}
