/*
 * Holds typed references to the nine views of the recent-edits screen, among them the header, a
 * row of circles, the last-edits strip and a banner ad. The static table gives each id a slot. The
 * constructor has mapBindings fill a nine-slot array from the inflated root, then casts the slots
 * into fields. With no variables to bind, the dirty flag only marks whether the first pass has
 * run: the constructor sets it and requests a rebind, and executeBindings clears it.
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

public final class RecentEditsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lookup from view id to array slot, with slot 0 kept for the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final BannerAdWidget adView;
    @NonNull
    public final LinearLayout circles;
    @NonNull
    public final ImageView edits;
    @NonNull
    public final ImageView header;
    @NonNull
    public final ImageView last;
    @NonNull
    public final LinearLayout lastEdits;
    @NonNull
    public final LinearLayout layoutlayer;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView select_grid_style;
    /**
     * Initialized to -1L, every bit set, so the binding reports pending work from the start.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // The eight ids take slots 1 to 8; the size of 9 passed to mapBindings must stay one above
        // the highest slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 1);
        viewsWithIds.put(R.id.select_grid_style, 2);
        viewsWithIds.put(R.id.layoutlayer, 3);
        viewsWithIds.put(R.id.circles, 4);
        viewsWithIds.put(R.id.lastEdits, 5);
        viewsWithIds.put(R.id.last, 6);
        viewsWithIds.put(R.id.edits, 7);
        viewsWithIds.put(R.id.adView, 8);
    }

    public RecentEditsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // For example, R.id.lastEdits is slot 5 and becomes the lastEdits LinearLayout, while
        // R.id.last is slot 6 and becomes the last ImageView. An id the layout lacks leaves its
        // field null.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.adView = (BannerAdWidget) bindings[8];
        this.circles = (LinearLayout) bindings[4];
        this.edits = (ImageView) bindings[7];
        this.header = (ImageView) bindings[1];
        this.last = (ImageView) bindings[6];
        this.lastEdits = (LinearLayout) bindings[5];
        this.layoutlayer = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag now that mapping is done, leaving the tag unused.
        this.rootLayout.setTag(null);
        // The field keeps the id's underscore name select_grid_style and is filled from slot 2.
        this.select_grid_style = (TextView) bindings[2];
        // Associates this binding with root so it can be retrieved from that view later.
        setRootTag(root);
        // Set under the lock shared with hasPendingBindings and executeBindings.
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

    @Override
    protected final void executeBindings() {
        // The only work is clearing the flag, since no expressions exist to evaluate.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variableId; the value is discarded.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
