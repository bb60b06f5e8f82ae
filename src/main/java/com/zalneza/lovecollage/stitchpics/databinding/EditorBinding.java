/*
 * Exposes the twenty-eight views of the collage editor screen as typed public fields: toolbar
 * buttons, text-styling buttons, seek bars, the font gallery and the containing layouts. The
 * static table assigns every view id a fixed slot. The constructor asks mapBindings for one pass
 * over the inflated hierarchy that fills a 28-element array, then casts each slot into its field.
 * No variables are declared, so binding work amounts to one dirty-flag cycle. The constructor sets
 * the flag and requests a rebind, executeBindings clears it, and hasPendingBindings tracks whether
 * that clear has happened yet.
 */
package com.zalneza.lovecollage.stitchpics.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalneza.lovecollage.stitchpics.R;

public final class EditorBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view id to its array slot. Slot 0 belongs to the root, so no entry for it appears
     * here.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final RelativeLayout bottomLayoutStyle;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnColor;
    @NonNull
    public final ImageView btnDone;
    @NonNull
    public final ImageView btnFrame;
    @NonNull
    public final ImageView btnGrid;
    @NonNull
    public final ImageView btnPaint;
    @NonNull
    public final ImageView btnSticker;
    @NonNull
    public final ImageView btnStyle;
    @NonNull
    public final ImageView btnText;
    @NonNull
    public final RelativeLayout colorLayout;
    @NonNull
    public final LinearLayout decorateBannerAd;
    @NonNull
    public final Gallery fontGallery;
    @NonNull
    public final ImageView frameIv;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView mainTop;
    @NonNull
    public final RelativeLayout paintLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SeekBar seekBrushSize;
    @NonNull
    public final SeekBar seekTextSize;
    @NonNull
    public final RelativeLayout textBtnsLayout;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final ImageButton txtColor;
    @NonNull
    public final ImageButton txtEdit;
    @NonNull
    public final ImageButton txtFont;
    @NonNull
    public final ImageButton txtSize;
    @NonNull
    public final RelativeLayout userLayout;
    /**
     * Starts with all bits set (-1L), so the binding is dirty before the constructor has run its
     * own assignment.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Slots 1 to 27 are used, which is why the size passed to mapBindings is 28. Adding a view
        // means giving it slot 28 and raising that size to 29, or its slot falls outside the
        // array.
        viewsWithIds = new SparseIntArray();
        // The ids use the layout's own spellings (main_top, decorate_banner_ad, frame_iv). The
        // fields in the constructor use camelCase names and pick them up by slot number, not by
        // name.
        viewsWithIds.put(R.id.main_top, 1);
        viewsWithIds.put(R.id.decorate_banner_ad, 2);
        viewsWithIds.put(R.id.userLayout, 3);
        viewsWithIds.put(R.id.paintLayout, 4);
        viewsWithIds.put(R.id.frame_iv, 5);
        viewsWithIds.put(R.id.tvText, 6);
        viewsWithIds.put(R.id.colorLayout, 7);
        viewsWithIds.put(R.id.btnColor, 8);
        viewsWithIds.put(R.id.seekBrushSize, 9);
        viewsWithIds.put(R.id.fontGallery, 10);
        viewsWithIds.put(R.id.textBtnsLayout, 11);
        viewsWithIds.put(R.id.seekTextSize, 12);
        // The id ll is given slot 13, which the constructor stores in the linearLayout field.
        viewsWithIds.put(R.id.ll, 13);
        viewsWithIds.put(R.id.txtEdit, 14);
        viewsWithIds.put(R.id.txtFont, 15);
        viewsWithIds.put(R.id.txtSize, 16);
        viewsWithIds.put(R.id.txtColor, 17);
        viewsWithIds.put(R.id.bottomLayoutStyle, 18);
        viewsWithIds.put(R.id.btnBack, 19);
        viewsWithIds.put(R.id.btnFrame, 20);
        viewsWithIds.put(R.id.btnSticker, 21);
        viewsWithIds.put(R.id.btnText, 22);
        viewsWithIds.put(R.id.bottomLayout, 23);
        viewsWithIds.put(R.id.btnGrid, 24);
        viewsWithIds.put(R.id.btnPaint, 25);
        viewsWithIds.put(R.id.btnStyle, 26);
        viewsWithIds.put(R.id.btnDone, 27);
    }

    public EditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each slot is filled with the view whose id maps to it; for example, R.id.seekTextSize
        // maps to 12, so bindings[12] becomes seekTextSize. An id the layout lacks leaves its slot
        // null, and a view whose class does not match the cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 28, includedLayouts, viewsWithIds);
        this.bottomLayout = (RelativeLayout) bindings[23];
        this.bottomLayoutStyle = (RelativeLayout) bindings[18];
        this.btnBack = (ImageView) bindings[19];
        this.btnColor = (ImageView) bindings[8];
        this.btnDone = (ImageView) bindings[27];
        this.btnFrame = (ImageView) bindings[20];
        this.btnGrid = (ImageView) bindings[24];
        this.btnPaint = (ImageView) bindings[25];
        this.btnSticker = (ImageView) bindings[21];
        this.btnStyle = (ImageView) bindings[26];
        this.btnText = (ImageView) bindings[22];
        this.colorLayout = (RelativeLayout) bindings[7];
        this.decorateBannerAd = (LinearLayout) bindings[2];
        this.fontGallery = (Gallery) bindings[10];
        this.frameIv = (ImageView) bindings[5];
        // Field name and id differ here, so a search for ll finds this slot only through the
        // static table.
        this.linearLayout = (LinearLayout) bindings[13];
        this.mainTop = (ImageView) bindings[1];
        this.paintLayout = (RelativeLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, so the tag no longer carries the binding
        // marker.
        this.rootLayout.setTag(null);
        this.seekBrushSize = (SeekBar) bindings[9];
        this.seekTextSize = (SeekBar) bindings[12];
        this.textBtnsLayout = (RelativeLayout) bindings[11];
        this.tvText = (TextView) bindings[6];
        this.txtColor = (ImageButton) bindings[17];
        this.txtEdit = (ImageButton) bindings[14];
        this.txtFont = (ImageButton) bindings[15];
        this.txtSize = (ImageButton) bindings[16];
        this.userLayout = (RelativeLayout) bindings[3];
        // Attaches this binding to root so a later lookup from the view returns the same instance.
        setRootTag(root);
        // Guarded by the same monitor used by hasPendingBindings and executeBindings, so the three
        // never observe a half-updated flag.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // Queues the first binding pass; executeBindings will then clear the flag set just above.
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has reset dirtyFlags to zero.
     */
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
        // Nothing is bound to any view, so this only marks the pending work as done.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts any variableId by returning true, without storing the variable anywhere.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
