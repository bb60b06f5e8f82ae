/*
 * Shows the finished collage and offers share buttons, each of which sends the image Uri from the
 * launching intent as an ACTION_SEND image stream. Four of the buttons look up the installed share
 * targets and pin the intent to the one whose package name contains a given fragment. The fifth
 * leaves the intent open to any handler. Pressing back shows a rating prompt until the "rated"
 * flag in the private "add" preferences has been set to 1.
 */
package com.zalneza.lovecollage.stitchpics;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mindarray.framwork.base.BaseActivity;

import java.util.List;

public class ShareActivity extends BaseActivity {
    private Uri imageUri;

    @Override
    public final void setLayout() {
        setContentView(R.layout.activity_share);
    }

    @Override
    public final void initViews() {
        // The Uri comes from the launching intent's data. When it is absent, the preview keeps its
        // layout default.
        imageUri = this.getIntent().getData();
        if (imageUri != null){
            ImageView tempImageView = (ImageView) findViewById(R.id.finalCollage);
            // Glide loads the image from the Uri into the preview, off the main thread.
            Glide.with(this).load(imageUri).into(tempImageView);
        }

        findViewById(R.id.btnFacebook).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");

                // This lists every activity that accepts an image ACTION_SEND. Flags of 0 apply no
                // extra filter.
                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

                // setPackage runs for each match, so when several packages match, the last one
                // listed decides. With no match, the intent stays open to any handler.
                for (ResolveInfo ri : resInfos) {
                    ActivityInfo pi = ri.activityInfo;
                    String pn = pi.packageName;
                    // The name is lowercased first, so the fragment match ignores case.
                    if (pn.toLowerCase().contains("com.facebook.katana")) {
                        // facebook
                        shareIntent.setPackage(pi.packageName);
                    }
                }
                startActivity(shareIntent);
            }
        });

        // Same flow as the button above, with a different package name fragment.
        findViewById(R.id.btnWhatsapp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");

                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

                for (ResolveInfo ri : resInfos) {
                    ActivityInfo pi = ri.activityInfo;
                    String pn = pi.packageName;
                    if (pn.toLowerCase().contains("com.whatsapp")) {
                        //whatsapp
                        shareIntent.setPackage(pi.packageName);
                    }
                }
                startActivity(shareIntent);
            }
        });

        // Same flow as the button above, with a different package name fragment.
        findViewById(R.id.btnInstagram).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");

                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

                for (ResolveInfo ri : resInfos) {
                    ActivityInfo pi = ri.activityInfo;
                    String pn = pi.packageName;
                    if (pn.toLowerCase().contains("com.instagram.android")) {
                        // instagram
                        shareIntent.setPackage(pi.packageName);
                    }
                }
                startActivity(shareIntent);
            }
        });

        // Same flow as the button above, with a different package name fragment.
        findViewById(R.id.btnTwitter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");

                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

                for (ResolveInfo ri : resInfos) {
                    ActivityInfo pi = ri.activityInfo;
                    String pn = pi.packageName;
                    if (pn.toLowerCase().contains("com.twitter.android")) {
                        // twitter
                        shareIntent.setPackage(pi.packageName);
                    }
                }
                startActivity(shareIntent);
            }
        });

        findViewById(R.id.btnOthers).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No package is set, so the system chooses among all image share handlers.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/*");

                startActivity(shareIntent);
            }
        });

        findViewById(R.id.saveButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler only shows a long toast.
                Toast.makeText(getApplicationContext(), "Image saved successfully", Toast.LENGTH_LONG).show();
            }
        });

        onInitialized(true);
    }

    @Override
    public void onBackPressed() {


        SharedPreferences ratePrefs;
        String PREF_NAME = "add";
        final SharedPreferences.Editor editor;
        // Private mode keeps the "add" preference file readable by this app alone.
        ratePrefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = ratePrefs.edit();

        // A missing key reads as 0, which means the user has not rated yet.
        int rateorno = ratePrefs.getInt("rated", 0);


        if (rateorno == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Hey, please rate us 5 stars on the app store. Thanks a lot");
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle(getString(R.string.app_name));
            // A non-cancelable dialog ignores back presses and outside taps, so the user must
            // choose one of the two buttons.
            builder.setCancelable(false);
            // The negative button carries the rate action. It stores rated = 1 before leaving, so
            // later back presses skip the prompt.
            builder.setNegativeButton("Rate 5 stars!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            editor.putInt("rated", 1);
                            // commit writes synchronously, so the flag is saved before the
                            // activity finishes.
                            editor.commit();

                            // With no app store to handle the market: scheme, the screen just
                            // closes.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                            }
                            dialog.cancel();

                            finish();
                        }
                    });
            // This button finishes without storing the flag, so the prompt shows again on a later
            // back press.
            builder.setPositiveButton("No Thanks!",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();

            alert.show();

        } else {
            // Once rated, back behaves as normal.
            super.onBackPressed();
        }


    }

    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    protected final boolean hasBanner() {
        return true;
    }
}
