/*
 * Binds the five views of an object-picker screen: the root, a top image, a grid of objects and a
 * banner ad inside its layout. A static id-to-slot table lets mapBindings fill a five-slot array
 * in one walk of the tree, and the constructor casts each slot into its field. A single dirty-flag
 * cycle follows: it is set in the constructor, cleared in executeBindings, and read by
 * hasPendingBindings.
 */
package com.zalneza.lovecollage.stitchpics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalneza.lovecollage.stitchpics.R;
import com.mindarray.framwork.ui.widgets.ad.BannerAdWidget;

public final class ObjectGridBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root, and the ids below take slots 1 to 4, so the array size passed to
     * mapBindings is 5.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout adLayout;
    @NonNull
    public final BannerAdWidget adView;
    @NonNull
    public final GridView gvObjects;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView top;
    /**
     * Begins with all bits set (-1L), so the binding reads as dirty until executeBindings clears
     * it.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.top, 1);
        viewsWithIds.put(R.id.gvObjects, 2);
        viewsWithIds.put(R.id.adLayout, 3);
        viewsWithIds.put(R.id.adView, 4);
    }

    public ObjectGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // For example, R.id.gvObjects is slot 2, so bindings[2] is cast to GridView. A slot left
        // null stays null, and a mismatched view type fails the cast.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.adLayout = (RelativeLayout) bindings[3];
        this.adView = (BannerAdWidget) bindings[4];
        this.gvObjects = (GridView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Frees the root's tag once the binding marker has served mapBindings.
        this.rootLayout.setTag(null);
        this.top = (ImageView) bindings[1];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Schedules the initial pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only resets the flag, because no view values are bound.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reports success for every id while keeping nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
