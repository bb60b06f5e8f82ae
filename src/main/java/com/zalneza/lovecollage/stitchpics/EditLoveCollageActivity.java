/*
 * Builds a square photo collage editor. A layout id from the launching intent becomes a list of
 * frame rectangles, and each frame gets a zoomable cell view placed inside a square container.
 * Tapping a cell goes through confirmReplace to pickImage, which opens the gallery picker with the
 * cell's index as the request code. onActivityResult stores the returned Uri on that cell's frame,
 * and LoadImageTask decodes it off the UI thread, downsampled to the frame size and rotated by
 * MediaStore or EXIF orientation, then posts it back to the cell. In vacant pick mode, other
 * filled cells are first drawn into per-cell canvas bitmaps and their source bitmaps are released.
 * Saving renders the container view through ImageSaver and passes the resulting Uri to the
 * decorate screen.
 */
package com.zalneza.lovecollage.stitchpics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalneza.lovecollage.stitchpics.databinding.AdjustPaintBinding;
import com.mindarray.framwork.base.BaseActivity;
import com.mindarray.framwork.util.ImageSaver;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Silences deprecation warnings for the Display width and height getters and for AsyncTask, which
 * this class uses.
 */
@SuppressWarnings("deprecation")
public class EditLoveCollageActivity extends BaseActivity {

    /**
     * These counters are static, so they outlive any one instance of the activity; initViews
     * resets selectedCount, zoomOffset and scale so a new collage does not start from the last
     * one's values.
     */
    static int selectedCount;
    /**
     * Compared against PickMode.VACANT in confirmReplace and pickImage; the code here only reads
     * it, so its value comes from whatever assigns this public static field.
     */
    public static int pickMode;
    /**
     * Set from the default display in initViews; placeCells uses screenWidth for both sides of the
     * square container and for every cell's right and bottom margins.
     */
    static int screenWidth;
    static int screenHeight;
    /**
     * Number of frames in the current layout, set in applyLayout; pickImage loops up to it and
     * onActivityResult ignores request codes at or above it.
     */
    static int cellCount;
    /**
     * Pixel gap derived from screenWidth in initViews, passed to CellInset and used as the
     * container's margin on all four sides.
     */
    static int margin;

    static float scale = 1f;
    static int zoomOffset;
    int photoTotal, layoutId;
    CollageCanvasView collageView;
    /**
     * Cell views in frame order, so a cell's position here equals the index given to its
     * constructor and the request code that pickImage sends.
     */
    ArrayList<ZoomableImageView> cellViews;
    FrameList layout;
    private AdjustPaintBinding binding;
    /**
     * Kept parallel to cellViews by index; each entry stays null until pickImage first draws that
     * cell into it.
     */
    private ArrayList<Bitmap> canvasBitmaps;


    @Override
    public final void setContentLayout() {
        // Inflates the screen through data binding and keeps the binding, though the views below
        // are still looked up with findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_love_collage);
    }

    @Override
    public final void initViews() {
        // The base class setup runs first, before any collage views are built.
        super.initViews();

        // Static state is cleared before the new layout is made, because a previous instance may
        // have left other values in these fields.
        zoomOffset = 0;
        selectedCount = 0;
        scale = 1f;

        // The raw display size in pixels; only the width decides the collage size, because the
        // collage is a square.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Margin grows with screen width. On a 1080 pixel wide screen, (1080 + 260) * 1.2 / 180 =
        // 8.93, cast down to 8; on a 720 pixel screen, 980 * 1.2 / 180 = 6.53, so 6.
        margin = (int) ((screenWidth + 260) * 1.2f / 180.0f);
        //creating views here
        Intent intent = getIntent();
        // Missing extras fall back to layout 0, which is one full frame, and to a total of 1.
        layoutId = intent.getIntExtra("layout_id", 0);
        photoTotal = intent.getIntExtra("total", 1);
        // CellInset receives the margin, and its size field is the side length that every frame
        // rectangle below is expressed as a fraction of.
        CellInset loveLayout = new CellInset(layoutId, margin);
        FrameList sampleLayout = new FrameList();
        // Each case adds its frames in a fixed order, and that order becomes each cell's index,
        // its picker request code and its slot in canvasBitmaps, so reordering the calls in a case
        // changes which cell a picked photo lands in. Every cut is at a half, a third or, only in
        // case 35, a quarter of size.
        switch (loveLayout.layoutId) {
            case 0:
                // One frame spanning zero to size on both axes.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size));
                break;
            case 1:
                // Two frames cut at size / 2 on the first and third arguments; case 2 makes the
                // same cut on the second and fourth arguments instead.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size));
                break;
            case 2:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 3:
                // The first frame spans the full first axis over the top half of the second axis,
                // and the remaining half is cut in two along the first axis.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 4:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 5:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size));
                break;
            case 6:
                // Three equal bands cut at one third and two thirds on the second and fourth
                // arguments; case 8 makes the same cuts on the first and third.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 7:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 8:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;
            case 9:
                // Four frames from cuts at size / 2 on both axes, added row by row, so index 0 is
                // at the origin and index 3 is diagonally opposite.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 10:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 11:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;
            case 12:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 13:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 14:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 15:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 16:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));
                break;
            case 17:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 18:
                // Three frames cut in thirds along the first axis, all ending at two thirds on the
                // second axis, then one frame across the full first axis for the last third.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 19:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 20:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;

            case 21:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 22:
                // Five frames: the first half of the first axis is cut at two thirds of the second
                // axis, and the other half is cut into thirds.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 23:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 24:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 25:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 26:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;

            case 27:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;

            case 28:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;

            case 29:
                // Seven frames, the most of any case: one full-length column for the first third,
                // then the middle and last columns are each cut into three thirds on the second
                // axis.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;

            case 30:
                // Seven frames again: the first two columns are cut into thirds, and the last
                // third column stays one full-length frame added last, at index 6.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size));
                break;
            case 31:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 32:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));
                break;
            case 33:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));

                break;
            case 34:
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));

                break;
            case 35:
                // The last column is cut at quarters of size on the second axis, giving four
                // strips after two full-length columns, six frames in all.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 4.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 4.0F, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size * 3.0F / 4.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, loveLayout.size * 3.0F / 4.0F, loveLayout.size, loveLayout.size));
                break;
            case 36:
                // Three frames cut in thirds along the first half of the second axis, then the
                // second half is cut in two at size / 2 on the first axis.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 3.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 3.0F, 0, loveLayout.size * 2.0F / 3.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size * 2.0F / 3.0F, 0, loveLayout.size, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size, loveLayout.size));

                break;
            case 37:
                // The first half of the first axis is cut at size / 2 into two frames, and the
                // other half is cut into three thirds, five frames in all.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size / 2.0F, loveLayout.size / 2.0F));
                sampleLayout.addFrame(loveLayout.inset(0, loveLayout.size / 2.0F, loveLayout.size / 2.0F, loveLayout.size));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, 0, loveLayout.size, loveLayout.size / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size / 3.0F, loveLayout.size, loveLayout.size * 2.0F / 3.0F));
                sampleLayout.addFrame(loveLayout.inset(loveLayout.size / 2.0F, loveLayout.size * 2.0F / 3.0F, loveLayout.size, loveLayout.size));

                break;
            default:
                // Any layout id outside 0 to 37 lands here and gets one frame covering the whole
                // size, the same as case 0.
                sampleLayout.addFrame(loveLayout.inset(0, 0, loveLayout.size, loveLayout.size));
                break;

        }
        // scale and zoomOffset are reset a second time here, and the same FrameList is handed to
        // the canvas view and, just below, to applyLayout.
        layout = sampleLayout;
        zoomOffset = 0;
        scale = 1f;
        // The canvas view is built with the application context, and frameView is emptied before
        // the view is added, so a repeated initViews does not stack a second canvas.
        collageView = new CollageCanvasView(getApplicationContext(), layout);
        RelativeLayout frameView = (RelativeLayout) findViewById(R.id.frameView);
        frameView.removeAllViews();

        collageView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frameView.addView(collageView);

        // Creates one cell view per frame and places each inside the outer container.
        applyLayout(layout);

        Toast.makeText(getApplicationContext(), "Tap Over Vacant Area To Add A PIC", Toast.LENGTH_SHORT).show();

        findViewById(R.id.save)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Renders the view with id myview through ImageSaver and passes the
                        // returned Uri as the decorate screen's intent data; finish then removes
                        // this editor from the back stack.
                        Uri url = ImageSaver.getInstance((LoveCollageApplication) getApplication()).saveView(findViewById(R.id.myview));
                        Intent intent = new Intent(EditLoveCollageActivity.this, DecorateLoveCollageActivity.class);
                        intent.setData(url);
                        startActivity(intent);
                        finish();
                    }
                });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel returns to the grid selection screen and finishes, so any images loaded
                // here are dropped.
                Intent intent = new Intent(EditLoveCollageActivity.this, SelectGridActivity.class);
                startActivity(intent);
                finish();
            }
        });
        buyRemoveAd(true);

    }

    /**
     * Replaces both lists with new ones, so earlier cell views and canvas bitmaps are no longer
     * referenced from here.
     */
    private void applyLayout(FrameList frameList) {
        layout = frameList;
        cellViews = new ArrayList<>();
        canvasBitmaps = new ArrayList<>();
        cellCount = layout.frames.size();
        for (int i = 0; i < cellCount; i++) {
            PhotoFrame frame = layout.frames.get(i);
            // Each cell gets this activity, its frame and its position i; that position is what
            // pickImage later sends as the request code.
            ZoomableImageView cellView = new ZoomableImageView(
                    getApplicationContext(),
                    this,
                    frame,
                    i);
            cellViews.add(cellView);
            // A null slot for each cell keeps canvasBitmaps the same length as cellViews, so
            // pickImage can index both with the same i.
            canvasBitmaps.add(null);
        }
        placeCells(cellViews);
    }

    private void placeCells(ArrayList<ZoomableImageView> cellViews) {
        RelativeLayout outer = (RelativeLayout) findViewById(R.id.outer);
        outer.removeAllViews();
        // The container is a square of side screenWidth - 2 * margin; with screenWidth 1080 and
        // margin 8 that is 1064 by 1064, inset 8 pixels on every side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth - (margin * 2), screenWidth - (margin * 2));
        params.setMargins(margin, margin, margin, margin);
        outer.setLayoutParams(params);

        for (ZoomableImageView cellView : cellViews) {
            PhotoFrame frame = cellView.frame;
            // Each cell is sized to its frame rectangle, with the float width and height cut down
            // to whole pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(frame.rect == null ? 0 : (int) (frame.rect.right - frame.rect.left), frame.rect == null ? 0 : (int) (frame.rect.bottom - frame.rect.top));
            // The left and top margins put the cell at the frame's corner, and the right and
            // bottom margins are measured back from screenWidth. For a frame running from 0 to 532
            // across on a 1080 pixel screen, the right margin is 548.
            layoutParams.setMargins((int) frame.rect.left, (int) frame.rect.top, (int) (screenWidth - frame.rect.right), (int) (screenWidth - frame.rect.bottom));
            cellView.setLayoutParams(layoutParams);
            // Cells are added in frame order, so later frames are drawn over earlier ones where
            // they overlap.
            outer.addView(cellView);
        }
    }

    /**
     * An empty cell goes straight to the picker unless pickMode is VACANT; a filled cell, or any
     * cell in vacant mode, first shows a confirmation dialog. The index is taken now so that both
     * dialog listeners look the cell up again in cellViews when clicked.
     */
    public final synchronized void confirmReplace(ZoomableImageView cellView) {
        final int index = cellViews.indexOf(cellView);

        if (cellView.bitmap == null && pickMode != PickMode.VACANT) {
            pickImage(cellView);
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Do you Really Want to change the image?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ZoomableImageView cell = cellViews.get(index);
                            if (cell.bitmap != null) {
                                // On Yes, the cell's current bitmap is recycled and the field is
                                // set to null before picking, so the cell holds no image while the
                                // picker is open; the isRecycled check only logs.
                                cell.bitmap.recycle();
                                if (cell.bitmap.isRecycled()) {
                                    Log.d("check", "space emptied");
                                }
                                cell.bitmap = null;
                            }
                            pickImage(cell);
                            dialog.cancel();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // On No, the image stays and the editing flag is cleared so the cell can be
                    // tapped again.
                    cellViews.get(index).editing = false;
                    dialog.cancel();
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * Starts the gallery picker for one cell. In vacant mode it first handles every other cell
     * that still holds a bitmap, drawing it into its own canvasBitmaps entry at its current scale
     * and offset.
     */
    final void pickImage(ZoomableImageView cell) {
        if (pickMode == PickMode.VACANT) {
            // After this loop, only the target cell can still hold a source bitmap; every other
            // cell that had one keeps only its drawn copy in canvasBitmaps.
            for (int i = 0; i < cellCount; i++) {
                ZoomableImageView c = cellViews.get(i);
                if (c != cell && c.bitmap != null) {
                    Bitmap bitmap = canvasBitmaps.get(i);
                    // Made on the cell's first put-down, at the cell's size.
                    if (bitmap == null) {
                        // The drawn copy is made once per cell at its view size and reused on
                        // later passes, so later draws paint over the earlier ones in the same
                        // bitmap.
                        bitmap = Bitmap.createBitmap((int) c.viewWidth, (int) c.viewHeight, Bitmap.Config.ARGB_8888);
                        canvasBitmaps.set(i, bitmap);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    // The canvas is scaled before drawing, so the offsets are scaled too: with
                    // scale 2 and offsetX 10, the bitmap's left edge lands 20 pixels in.
                    canvas.scale(c.scale, c.scale);
                    if (c.bitmap != null || !c.bitmap.isRecycled()) {
                        canvas.drawBitmap(c.bitmap, c.offsetX, c.offsetY, null);
                        // The source bitmap is released as soon as it has been drawn, and a
                        // garbage collection is requested to free its memory.
                        c.bitmap.recycle();
                        c.bitmap = null;
                        System.gc();
                    }
                    c.editing = false;
                }
            }
        }
        // The cell's index is the request code, which onActivityResult reads back to find the
        // cell; the picker returns the chosen image's Uri as the result intent's data.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), cell.index);
    }

    /**
     * requestCode is read as a cell index. Codes at or above cellCount are ignored in both
     * branches.
     */
    public void onActivityResult(int index, int resultCode, Intent data) {
        // On success the Uri is stored on the cell's frame, where LoadImageTask reads it. On
        // cancel the cell's editing flag is cleared so it accepts taps again.
        if (resultCode == RESULT_OK) {
            if (index < cellCount) {
                ZoomableImageView cellView = cellViews.get(index);
                cellView.frame.uri = data.getData();
                loadImage(cellView);
            }
        } else if (index < cellCount) {
            cellViews.get(index).editing = false;
        }
    }

    /**
     * Starts a new task for each call. synchronized only serializes starting the tasks; decoding
     * runs on the AsyncTask worker thread.
     */
    final synchronized void loadImage(ZoomableImageView cell) {
        new LoadImageTask().execute(cell);
    }

    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes pixels
     * with a sample size chosen from the ratio of that size to the bounds.
     */
    public final Bitmap decodeSampled(Uri uri, int maxWidth, int maxHeight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try {
            // The stream is opened twice because the bounds pass uses up the first one; each
            // stream is closed after its own decode.
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            // Images that fit within both bounds keep a sample size of 1 and are decoded at full
            // size.
            int inSampleSize = 1;
            int srcWidth = o.outWidth;
            int srcHeight = o.outHeight;
            if (srcWidth > maxWidth || srcHeight > maxHeight) {
                // A 4000 by 3000 image with 1000 by 1000 bounds gives ratios 4 and 3, so the
                // sample size is 3, which BitmapFactory rounds down to a power of two, 2, decoding
                // at 2000 by 1500. Integer division can give 0: a 2000 by 500 image gives ratios 2
                // and 0, and a sample size of 0 is treated like 1.
                int widthRatio = srcWidth / maxWidth;
                int heightRatio = srcHeight / maxHeight;
                Log.d("check", "ratioW:" + widthRatio + " ratioH: " + heightRatio);
                // sample by the smaller of the two ratios
                if (widthRatio > heightRatio) {
                    widthRatio = heightRatio;
                }
                inSampleSize = widthRatio;
            }
            o.inSampleSize = inSampleSize;
            o.inJustDecodeBounds = false;
            InputStream ins = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(ins, null, o);
            ins.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            //Telling the user in graphical/Toast way that the file does not exist on the device
            Log.e("check", "decodeBitmap: " + e.toString());
            // This method is called from LoadImageTask's background thread, so the toast is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "The file doesnot exist on phone. Please download it and then try", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        } catch (Exception e) {
            // Any other failure while opening or decoding also returns null, but without a
            // message; LoadImageTask then clears the cell's editing flag.
            return null;
        }
    }

    @Override
    protected final boolean isBannerAdEnabled() {
        return true;
    }

    @Override
    protected final boolean isInterstitialAdEnabled() {
        return true;
    }

    /**
     * Returns an orientation in degrees for an image Uri. For content Uris it is the orientation
     * column of the first row, or 0 when the query has no rows. For file Uris it comes from the
     * EXIF tag, and any other scheme gives 0.
     */
    public static float getRotation(Context context, Uri imageUri) {
        int rotation = 0;
        if (imageUri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(imageUri, new String[]{"orientation"}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
                return 0.0f;
            } finally {
                // The cursor is closed on both return paths, including the one where the query has
                // no rows.
                cursor.close();
            }
        }
        if (imageUri.getScheme().equals("file")) {
            int orientation;
            try {
                // A missing tag reads as normal orientation, and an unreadable file is treated the
                // same way. Mirrored and transposed EXIF values fall through the switch and
                // give 0.
                orientation = new ExifInterface(imageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (IOException e) {
                Log.e("check", "Error checking exif", e);
                orientation = ExifInterface.ORIENTATION_NORMAL;
            }
            // Only the three pure rotation tags map to 90, 180 or 270; every other tag value
            // leaves rotation at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
            return rotation;
        }
        return 0.0f;
    }

    /**
     * Holds the pick mode constant compared with pickMode; VACANT is the only value defined here.
     */
    static final class PickMode {
        public static final int VACANT = 1;
    }


    /**
     * Loads a picked image for a cell off the UI thread and hands it to the cell on the UI thread.
     */
    public final class LoadImageTask extends AsyncTask<ZoomableImageView, Void, Void> {
        protected final Void doInBackground(ZoomableImageView... cellViews) {
            if (cellViews.length == 0) {
                return null;
            }
            // only the first non-null cell is loaded
            for (final ZoomableImageView cellView : cellViews) {
                if (cellView == null) {
                    continue;
                }
                // The larger side of the frame bounds both decode dimensions. A 532 by 354 frame
                // decodes with 532 by 532 bounds, so the image is downsampled only when it is
                // larger than that square.
                int maxSize = (int) Math.max(cellView.frame.rect.width(), cellView.frame.rect.height());
                Bitmap bmp = decodeSampled(cellView.frame.uri, maxSize, maxSize);
                if (bmp != null) {
                    if (!bmp.isRecycled()) {
                        // The orientation is looked up from the same Uri, so images stored
                        // sideways come out upright before they reach the cell.
                        float rotation = getRotation(EditLoveCollageActivity.this, cellView.frame.uri);
                        if (rotation != 0.0f) {
                            Matrix matrix = new Matrix();
                            matrix.preRotate(rotation);
                            // The rotation matrix produces a new filtered bitmap, and the sampled
                            // original is then recycled; a 90 or 270 degree turn swaps width and
                            // height.
                            Bitmap bm = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                            bmp.recycle();
                            System.gc();
                            bmp = bm.isRecycled() ? null : bm;
                        }
                    } else {
                        bmp = null;
                    }
                    // The field is set on the background thread, and setBitmap is posted to the
                    // cell's message queue so the view itself is updated on the UI thread.
                    cellView.bitmap = bmp;
                    cellView.post(new Runnable() {
                        public void run() {
                            cellView.setBitmap();
                        }
                    });
                    return null;
                }
                // A failed decode leaves the cell's bitmap unchanged and clears editing so the
                // cell accepts taps again.
                cellView.editing = false;
                return null;
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground and only logs whether the finalize call
         * threw.
         */
        protected final void onPostExecute(Void result) {
            try {
                finalize();
                Log.d("AsyncTask", "onPostExecute: finalized");
            } catch (Throwable th) {
                Log.e("AsyncTask", "onPostExecute: finalizing: error: " + th.toString());
            }
        }
    }
}
