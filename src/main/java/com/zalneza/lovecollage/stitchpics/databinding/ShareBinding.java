/*
 * Binds the thirteen views of the share screen: the final collage preview, the save button,
 * buttons for Facebook, WhatsApp, Instagram, Twitter and other targets, plus headers and a
 * banner-ad container. Every view id gets a slot in the static table. The constructor lets
 * mapBindings fill a 13-slot array from the root in one traversal, then casts each slot into its
 * public field. No variables are declared, so the dirty flag only records whether the first pass
 * has run. The constructor sets it, executeBindings resets it to zero, and hasPendingBindings
 * reports which state it is in.
 */
package com.zalneza.lovecollage.stitchpics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalneza.lovecollage.stitchpics.R;

public final class ShareBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to its slot in the array that mapBindings builds; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageButton btnFacebook;
    @NonNull
    public final ImageButton btnInstagram;
    @NonNull
    public final ImageButton btnOthers;
    @NonNull
    public final ImageButton btnTwitter;
    @NonNull
    public final ImageButton btnWhatsapp;
    @NonNull
    public final LinearLayout btnsLayout;
    @NonNull
    public final LinearLayout decorateBannerAd;
    @NonNull
    public final ImageView finalCollage;
    @NonNull
    public final ImageView header;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout parentlayout;
    @NonNull
    public final ImageButton saveButton;
    @NonNull
    public final TextView select_grid_style;
    /**
     * Starts at -1L, with all bits set, so the binding reads as dirty before construction
     * finishes.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Slots 1 to 12 are taken, so the size passed to mapBindings is 13. The slots follow the
        // listing order here, not the field order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.parentlayout, 1);
        viewsWithIds.put(R.id.header, 2);
        viewsWithIds.put(R.id.select_grid_style, 3);
        viewsWithIds.put(R.id.btnsLayout, 4);
        viewsWithIds.put(R.id.btnFacebook, 5);
        viewsWithIds.put(R.id.btnWhatsapp, 6);
        viewsWithIds.put(R.id.btnInstagram, 7);
        viewsWithIds.put(R.id.btnTwitter, 8);
        viewsWithIds.put(R.id.btnOthers, 9);
        viewsWithIds.put(R.id.finalCollage, 10);
        viewsWithIds.put(R.id.saveButton, 11);
        viewsWithIds.put(R.id.decorate_banner_ad, 12);
    }

    public ShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // For example, R.id.btnTwitter has slot 8, so bindings[8] becomes btnTwitter, and
        // R.id.btnInstagram has slot 7. Swapping two numbers in the table would swap the buttons
        // the fields point at. A wrong view type throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds);
        this.btnFacebook = (ImageButton) bindings[5];
        this.btnInstagram = (ImageButton) bindings[7];
        this.btnOthers = (ImageButton) bindings[9];
        this.btnTwitter = (ImageButton) bindings[8];
        this.btnWhatsapp = (ImageButton) bindings[6];
        this.btnsLayout = (LinearLayout) bindings[4];
        this.decorateBannerAd = (LinearLayout) bindings[12];
        this.finalCollage = (ImageView) bindings[10];
        this.header = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is reset to null after mapping so the binding marker is no longer held
        // there.
        this.rootLayout.setTag(null);
        this.parentlayout = (LinearLayout) bindings[1];
        this.saveButton = (ImageButton) bindings[11];
        this.select_grid_style = (TextView) bindings[3];
        // Links this binding to root so code holding only the view can recover it.
        setRootTag(root);
        // Guarded by this object's monitor, the same one hasPendingBindings and executeBindings
        // use.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Requests the first pass; once executeBindings runs, hasPendingBindings turns false.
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
        // Nothing is bound to the views, so finishing the pass only clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Always answers true, whatever variableId is passed, and stores no variable.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
