/*
 * Exposes the five views of the splash screen, namely the root, a tap-to-start image, a
 * privacy-policy link, a banner ad and a progress bar, as typed fields. The static id table gives
 * each view a slot. The constructor lets mapBindings fill a five-slot array from the root in one
 * walk and casts each slot into its field. A single dirty-flag cycle follows: set in the
 * constructor, cleared in executeBindings, reported by hasPendingBindings.
 */
package com.zalneza.lovecollage.stitchpics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalneza.lovecollage.stitchpics.R;
import com.mindarray.framwork.ui.widgets.ad.BannerAdWidget;

public final class SplashBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 is the root; the four ids below take slots 1 to 4, giving the size of 5 used in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final BannerAdWidget adView;
    @NonNull
    public final TextView privacyPolicyLink;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView tapToStart;
    /**
     * Begins with every bit set (-1L), so the binding is dirty until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tap_to_start, 1);
        viewsWithIds.put(R.id.privacyPolicyLink, 2);
        viewsWithIds.put(R.id.adView, 3);
        viewsWithIds.put(R.id.progressbar, 4);
    }

    public SplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // For example, R.id.tap_to_start is slot 1 and becomes tapToStart. A slot that mapBindings
        // cannot match stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.adView = (BannerAdWidget) bindings[3];
        this.privacyPolicyLink = (TextView) bindings[2];
        this.progressbar = (ProgressBar) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping so it no longer carries the binding marker.
        this.rootLayout.setTag(null);
        this.tapToStart = (ImageView) bindings[1];
        // Records this binding on root for a later lookup from the view.
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Queues the initial pass that ends with executeBindings clearing the flag.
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
        // No expressions are bound, so this resets the flag and does nothing else.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for every variableId without keeping the variable.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
