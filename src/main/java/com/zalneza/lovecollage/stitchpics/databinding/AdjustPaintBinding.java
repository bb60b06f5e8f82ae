/*
 * Gives callers direct, typed references to the twelve views of the paint-adjust layout, so no
 * repeated findViewById calls are needed. The static table assigns each view id a slot number. The
 * constructor has mapBindings walk the inflated tree once and fill an array in that order, then
 * casts each slot into its field. No layout variables are used, so the dirty flag goes through one
 * cycle only: the constructor sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports true until then.
 */
package com.zalneza.lovecollage.stitchpics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalneza.lovecollage.stitchpics.R;
import com.mindarray.framwork.ui.widgets.ad.BannerAdWidget;

public final class AdjustPaintBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root, which mapBindings fills without an entry here.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final BannerAdWidget adView;
    @NonNull
    public final ImageView adjustImage;
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final ImageView cancel;
    @NonNull
    public final RelativeLayout curImageViews;
    @NonNull
    public final RelativeLayout frameView;
    @NonNull
    public final TextView hint;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout myview;
    @NonNull
    public final RelativeLayout outer;
    @NonNull
    public final RelativeLayout paintview;
    @NonNull
    public final ImageView save;
    /**
     * -1L has every bit set, so the binding counts as dirty even before the constructor narrows it
     * to the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Slots run from 1 to 11, so the array size passed to mapBindings below must be 12, one
        // more than the largest slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.adjustImage, 1);
        viewsWithIds.put(R.id.hint, 2);
        viewsWithIds.put(R.id.myview, 3);
        viewsWithIds.put(R.id.curImageViews, 4);
        viewsWithIds.put(R.id.outer, 5);
        viewsWithIds.put(R.id.paintview, 6);
        viewsWithIds.put(R.id.frameView, 7);
        viewsWithIds.put(R.id.btnLayout, 8);
        viewsWithIds.put(R.id.cancel, 9);
        viewsWithIds.put(R.id.save, 10);
        viewsWithIds.put(R.id.adView, 11);
    }

    public AdjustPaintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // For example, the view with R.id.save lands in bindings[10] and becomes the save field. A
        // slot whose id is absent from the layout stays null, and a view of a different type makes
        // its cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds);
        this.adView = (BannerAdWidget) bindings[11];
        this.adjustImage = (ImageView) bindings[1];
        this.btnLayout = (LinearLayout) bindings[8];
        this.cancel = (ImageView) bindings[9];
        this.curImageViews = (RelativeLayout) bindings[4];
        this.frameView = (RelativeLayout) bindings[7];
        this.hint = (TextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has used it, so the binding marker no longer occupies
        // that tag.
        this.rootLayout.setTag(null);
        this.myview = (RelativeLayout) bindings[3];
        this.outer = (RelativeLayout) bindings[5];
        this.paintview = (RelativeLayout) bindings[6];
        this.save = (ImageView) bindings[10];
        // Records this binding on root so it can be looked up again from the view.
        setRootTag(root);
        // Written under the same lock that hasPendingBindings reads with, so both see one
        // consistent value.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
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

    /**
     * No expressions are bound, so running bindings only resets the flag to zero, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variableId, and no field receives the value.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
