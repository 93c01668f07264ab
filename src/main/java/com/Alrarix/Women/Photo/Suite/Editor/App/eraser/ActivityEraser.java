/*
 * Lets the user cut a subject out of the bitmap held in FinalActivity.bmp with erase, auto-erase,
 * lasso, restore and zoom tools, then hands the result back through that same static field.
 * onCreate measures a work area and, one second later, importImageFromUri copies and fits the
 * source bitmap on a worker thread. When that thread dismisses its progress dialog, the dismiss
 * listener calls setImageBitmap, which builds the DrawingView, the green restore overlay and the
 * ShaderView. From then on onClick switches DrawingView modes, runs undo and redo, or saves
 * through SaveTask, while setSelected keeps the seekbars, header, icons and labels in step with
 * the chosen tool.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.eraser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Alrarix.Women.Photo.Suite.Editor.App.FinalActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.R;
import com.Alrarix.Women.Photo.Suite.Editor.App.ShaderView;
import com.Alrarix.Women.Photo.Suite.Editor.App.Utils;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One onClick serves every button registered in initUI. Any click that arrives before dv exists is
 * refused with a toast, except the back button.
 */
public class ActivityEraser extends Activity
        implements View.OnClickListener {
    /**
     * onActivityResult finishes this screen with RESULT_OK only when an OK result arrives with
     * this request code.
     */
    private static final int REQUEST_FEATHER_ACTIVITY = 224;
    /**
     * Name of the preferences file opened into sharedpreferences in onCreate. It is separate from
     * the "MySharedPref" file that holds the save counter.
     */
    private static final String MyPREFERENCES = "MyPrefs";
    /**
     * Size of the fitted image before the 42 dp transparent border is added. getGreenLayerBitmap
     * uses these values to size its layers and to place the green rectangle.
     */
    public static int orgBitWidth;
    public static int orgBitHeight;
    public static Bitmap btmp;

    /**
     * Set back to 1 in every onCreate.
     */
    public static int curBgType = 1;
    public static Bitmap bgCircleBit;
    public static Resources resources;
    /**
     * Unpadded, fitted copy of the imported image, written by the import worker. It is the source
     * drawn into both the green overlay and the shader pattern.
     */
    public static Bitmap orgBitmap;
    /**
     * Holds dv.getFinalBitmap() from the last save click. SaveTask reads this static field, not
     * its own b, when it publishes to FinalActivity.bmp.
     */
    public static Bitmap bitmap;
    /**
     * Repeating shader over a padded and resized copy of orgBitmap. It is rebuilt on every
     * getGreenLayerBitmap call.
     */
    public static BitmapShader patternBMPshader;
    FirebaseAnalytics mFirebaseAnalytics;
    SharedPreferences sharedpreferences;
    ImageView eraseImg, autoImg, resetImg, zoomImg;
    TextView txt_zoom, txt_auto, txt_restore, txt_erase;
    /**
     * Caller tag taken from the "activity" intent extra, defaulting to "FinalActivity" when the
     * key is absent. Back-confirm and SaveTask both use it to choose where to go.
     */
    String activity;
    ProgressDialog progressBar, progressBar1;
    Bundle bundle_config;
    /**
     * Full-size padded overlay from the last getGreenLayerBitmap call, kept before its resized
     * copy is returned.
     */
    Bitmap greenLayerBitmap;
    /**
     * Null until setImageBitmap runs after a successful import. onClick and every seekbar listener
     * check for null before touching it.
     */
    private DrawingView dv;
    private ImageView greenLayerView;
    private ShaderView shaderView;
    /**
     * Working image. The import worker writes it, setImageBitmap reads it and then recycles it,
     * and onDestroy recycles it only if it is still set.
     */
    private Bitmap importedBitmap = null;
    /**
     * Filled in initUI with the five tool layouts in the order auto, erase, restore, lasso, zoom.
     */
    private View[] btnArr = new View[5];
    private View[] btnArr1 = new View[5];
    private Animation animSlideDown;
    private Animation animSlideUp;
    private ImageView save_btn;
    private LinearLayout auto_btn, erase_btn, restore_btn;
    private ImageView lasso_btn;
    private RelativeLayout auto_btn_rel, erase_btn_rel, restore_btn_rel, lasso_btn_rel, zoom_btn_rel;
    private RelativeLayout rel_auto, rel_color, rel_bw, rel_zoom;
    private RelativeLayout rel_instr1, rel_instr2;
    private ImageView back_btn;
    private RelativeLayout inside_cut_lay, outside_cut_lay;
    private LinearLayout zoom_btn;
    private TextView txt_undo, txt_redo, headertext, txt_desc;
    private LinearLayout undo_btn, redo_btn;
    private ImageView btn_up, btn_bg, btn_brush;
    private LinearLayout lay_threshold_seek, lay_offset_seek, lay_lasso_cut;
    private SeekBar threshold_seekbar, offset_seekbar, offset_seekbar1, radius_seekbar, offset_seekbar2;
    /**
     * Work-area size set in onCreate before the import starts: full screen width, and screen
     * height minus 120 dp. Every resize during import and overlay building targets this size.
     */
    private int height, width;
    private RelativeLayout main_rel, rel_down, rel_desc, rel_down_btns, rel_up_btns;
    private RelativeLayout rel_seek_container, offset_seekbar_lay;
    private LinearLayout rel_instr;
    /**
     * Number of completed saves, persisted under "save". Its parity picks the SaveTask dialog
     * title.
     */
    private int adcounter_save;
    private ProgressDialog importDialog;
    private ImageView tbg_img;
    private Animation scale_anim;
    /**
     * Written by the import worker when the fit returns null or when anything is thrown. The
     * dialog's dismiss listener reads it on the UI thread.
     */
    private boolean importFailed = false;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    Typeface ttf;
    SharedPreferences sharedPreferences;
    AdView adView;

    /**
     * Runs on the UI thread, so callers may be on any thread. For each hint code it hides the
     * current hint panel, animates the next one in, and enables one button while disabling the
     * previous. Code 2 leads to erase, 1 to restore, 4 to zoom, 3 closes the lasso instructions
     * and leads to erase, and 5 opens the lasso inside/outside choice. Codes with no matching
     * branch change nothing.
     */
    private void actionCompleted(final int action) {


        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (action == 2) {
                    rel_desc.setVisibility(View.GONE);
                    rel_desc.clearAnimation();

                    rel_color.setVisibility(View.VISIBLE);
                    rel_color.startAnimation(scale_anim);
                    erase_btn_rel.startAnimation(scale_anim);
                    erase_btn.setEnabled(true);
                    auto_btn.setEnabled(false);
                }


                if (action == 1) {
                    rel_desc.setVisibility(View.GONE);
                    rel_desc.clearAnimation();

                    rel_bw.setVisibility(View.VISIBLE);
                    rel_bw.startAnimation(scale_anim);
                    restore_btn_rel.startAnimation(scale_anim);
                    restore_btn.setEnabled(true);
                    erase_btn.setEnabled(false);


                }


                if (action == 4) {
                    rel_desc.setVisibility(View.GONE);
                    rel_desc.clearAnimation();

                    rel_zoom.setVisibility(View.VISIBLE);
                    rel_zoom.startAnimation(scale_anim);
                    zoom_btn_rel.startAnimation(scale_anim);
                    zoom_btn.setEnabled(true);
                    restore_btn.setEnabled(false);

                }


                // Undoes what code 5 started: it hides the lasso instruction group and stops its
                // four scale animations before pointing the user at the erase tool.
                if (action == 3) {
                    rel_instr.setVisibility(View.GONE);
                    rel_instr1.clearAnimation();
                    rel_instr2.clearAnimation();
                    outside_cut_lay.clearAnimation();
                    inside_cut_lay.clearAnimation();

                    rel_color.setVisibility(View.VISIBLE);
                    rel_color.startAnimation(scale_anim);
                    erase_btn_rel.startAnimation(scale_anim);
                    erase_btn.setEnabled(true);
                    lasso_btn.setEnabled(false);

                }

                // Shows the inside/outside cut choice with the scale animation and hides the
                // offset panel and the zoom hint. The animations keep running until an inside or
                // outside cut click clears them.
                if (action == 5) {
                    rel_desc.setVisibility(View.GONE);
                    rel_desc.clearAnimation();

                    rel_instr.setVisibility(View.VISIBLE);
                    rel_instr1.startAnimation(scale_anim);
                    rel_instr2.startAnimation(scale_anim);
                    outside_cut_lay.startAnimation(scale_anim);
                    inside_cut_lay.startAnimation(scale_anim);


                    offset_seekbar_lay.setVisibility(View.GONE);
                    rel_zoom.setVisibility(View.GONE);
                    zoom_btn.clearAnimation();

                }


            }
        });


    }

    /**
     * Converts the container's pixel width to dp for an anchored adaptive banner in the current
     * orientation. For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 until the container has been through layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows a non-cancelable progress dialog and starts a worker that copies, fits and pads the
     * source image. The worker then dismisses the dialog, and the dismiss listener on the UI
     * thread either reports failure and finishes or calls setImageBitmap. The dialog's dismissal
     * is the only hand-off back to the UI. When the activity is already finishing, no dialog is
     * shown, no listener is set, and the worker's result is never applied.
     */
    private void importImageFromUri() {

        // importFailed is the error flag read by the dismiss listener below. It must be cleared
        // before the worker starts.
        importFailed = false;
        if (!isFinishing()) {
            importDialog = ProgressDialog.show(this, "", resources.getString(R.string.importing_image), true);
        }

        if (importDialog != null && importDialog.isShowing()) {
            importDialog.setCancelable(false);
        }
        new Thread(new Runnable() {

            public void run() {

                try {

                    // A mutable copy is taken so the source FinalActivity.bmp is left untouched. importedBitmap
                    // is recycled once setImageBitmap has handed it to the views.
                    importedBitmap = FinalActivity.bmp.copy(FinalActivity.bmp.getConfig(), true);
                    // Records the source width, the work width and the later heights under the
                    // "texting" log tag.
                    StringBuilder log = new StringBuilder();
                    log.append(importedBitmap.getWidth()).append(" ").append(width).append(" Resizing Image ");

                    // This block and the unconditional resize below both pass importedBitmap through
                    // Utils.resizeBitmap with the work-area size, so the image is fit on every
                    // path. A null result is reported through importFailed.
                    if (importedBitmap.getWidth() <= width && importedBitmap.getHeight() <= height) {
                        log.append(false).append(" ").append(importedBitmap.getHeight()).append(" ").append(height);
                        Log.i("texting", log.toString());
                        // The outer test already keeps both sides within the work area, so this
                        // resize runs only when both sides are strictly smaller. For example,
                        // 600x400 in a 1080x1980 area is resized here, while 1080x400 is skipped
                        // here but still resized by the unconditional call below.
                        if (importedBitmap.getWidth() > width || importedBitmap.getHeight() > height || ((importedBitmap.getWidth() < width && importedBitmap.getHeight() < height))) {
                            importedBitmap = Utils.resizeBitmap(importedBitmap, width, height);
                        }
                    }

                    Log.i("texting", log.append(true).append(" ").append(importedBitmap.getHeight()).append(" ").append(height).toString());
                    importedBitmap = Utils.resizeBitmap(importedBitmap, width, height);

                    if (importedBitmap == null) {
                        importFailed = true;
                    } else {


                        // Copied before the border is added, so orgBitmap keeps the unpadded
                        // fitted image that getGreenLayerBitmap draws.
                        orgBitmap = importedBitmap.copy(importedBitmap.getConfig(), true);


                        // Border width on each side. At density 3 this is 126 px.
                        int extraPadding = Utils.dpToPx(ActivityEraser.this, 42);

                        orgBitWidth = importedBitmap.getWidth();
                        orgBitHeight = importedBitmap.getHeight();

                        // Transparent canvas bigger by two borders on each axis. A 1000x800 fitted
                        // image at density 3 becomes 1252x1052, with the image drawn at (126,
                        // 126).
                        Bitmap bit = Bitmap.createBitmap(importedBitmap.getWidth() + extraPadding + extraPadding, importedBitmap.getHeight() + extraPadding + extraPadding, importedBitmap.getConfig());
                        Canvas can = new Canvas(bit);
                        can.drawColor(Color.TRANSPARENT);
                        can.drawBitmap(importedBitmap, extraPadding, extraPadding, null);

                        importedBitmap = bit;

                        // The padded image is fit again when it overflows the work area or is
                        // smaller on both axes. In the 1252-wide example above, a 1080 work width
                        // triggers this resize.
                        if (importedBitmap.getWidth() > width || importedBitmap.getHeight() > height || ((importedBitmap.getWidth() < width && importedBitmap.getHeight() < height))) {
                            importedBitmap = Utils.resizeBitmap(importedBitmap, width, height);
                        }

                    }
                    // Keeps the dialog up for one more second after the work is done, before the
                    // dismiss below hands control back.
                    Thread.sleep(1000);

                } catch (Exception | OutOfMemoryError ex) {
                    ex.printStackTrace();
                    importFailed = true;
                }


                // Dismissing from the worker fires the listener attached below, which does the
                // UI-side step.
                if (importDialog != null && importDialog.isShowing()) {
                    importDialog.dismiss();
                }

            }
        }).start();

        // The listener is attached right after the worker starts. It decides between the error
        // toast plus finish and setImageBitmap from importFailed.
        if (importDialog != null) {
            importDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (importFailed) {
                        Toast.makeText(ActivityEraser.this, resources.getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        setImageBitmap();
                    }
                }
            });
        }

    }

    /**
     * Binds every view, registers this activity as the click listener, fills btnArr, slides the
     * toolbar in, and wires the seekbars to dv. onCreate must load animSlideUp before calling
     * this, because showButtonsLayout(true) starts that animation and attaches a listener to it.
     */
    private void initUI() {
        txt_zoom = findViewById(R.id.txt_zoom);
        txt_auto = findViewById(R.id.txt_auto);
        txt_restore = findViewById(R.id.txt_restore);
        txt_erase = findViewById(R.id.txt_erase);

        rel_auto = findViewById(R.id.rel_auto);
        rel_color = findViewById(R.id.rel_color);
        rel_bw = findViewById(R.id.rel_bw);
        rel_zoom = findViewById(R.id.rel_zoom);
        rel_desc = findViewById(R.id.rel_desc);
        rel_instr = findViewById(R.id.rel_instr);
        rel_instr1 = findViewById(R.id.rel_instr1);
        rel_instr2 = findViewById(R.id.rel_instr2);


        offset_seekbar_lay = findViewById(R.id.offset_seekbar_lay);
        rel_seek_container = findViewById(R.id.rel_seek_container);
        auto_btn_rel = findViewById(R.id.auto_btn_rel);
        erase_btn_rel = findViewById(R.id.erase_btn_rel);
        restore_btn_rel = findViewById(R.id.restore_btn_rel);
        lasso_btn_rel = findViewById(R.id.lasso_btn_rel);
        zoom_btn_rel = findViewById(R.id.zoom_btn_rel);


        headertext = findViewById(R.id.headertext);
        txt_desc = findViewById(R.id.txt_desc);
        main_rel = findViewById(R.id.main_rel);
        lay_threshold_seek = findViewById(R.id.lay_threshold_seek);
        lay_offset_seek = findViewById(R.id.lay_offset_seek);
        lay_lasso_cut = findViewById(R.id.lay_lasso_cut);
        inside_cut_lay = findViewById(R.id.inside_cut_lay);
        outside_cut_lay = findViewById(R.id.outside_cut_lay);
        undo_btn = findViewById(R.id.btn_undo);
        redo_btn = findViewById(R.id.btn_redo);

        rel_up_btns = findViewById(R.id.rel_up_btns);
        rel_down = findViewById(R.id.rel_down);
        auto_btn = findViewById(R.id.auto_btn);
        erase_btn = findViewById(R.id.erase_btn);
        restore_btn = findViewById(R.id.restore_btn);
        lasso_btn = findViewById(R.id.lasso_btn);
        zoom_btn = findViewById(R.id.zoom_btn);
        back_btn = findViewById(R.id.btn_back);
        save_btn = findViewById(R.id.save_image_btn);
        tbg_img = findViewById(R.id.tbg_img);

        zoomImg = findViewById(R.id.zoomImg);
        resetImg = findViewById(R.id.resetImg);
        autoImg = findViewById(R.id.autoImg);
        eraseImg = findViewById(R.id.eraseImg);

        rel_down.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        undo_btn.setOnClickListener(this);
        redo_btn.setOnClickListener(this);

        undo_btn.setEnabled(true);
        redo_btn.setEnabled(true);


        save_btn.setOnClickListener(this);
        erase_btn.setOnClickListener(this);
        auto_btn.setOnClickListener(this);
        lasso_btn.setOnClickListener(this);
        restore_btn.setOnClickListener(this);
        zoom_btn.setOnClickListener(this);
        inside_cut_lay.setOnClickListener(this);
        outside_cut_lay.setOnClickListener(this);


        // The same five tool layouts are passed to setSelected by their ids.
        btnArr[0] = findViewById(R.id.auto_btn_lay);
        btnArr[1] = findViewById(R.id.erase_btn_lay);
        btnArr[2] = findViewById(R.id.restore_btn_lay);
        btnArr[3] = findViewById(R.id.lasso_btn_lay);
        btnArr[4] = findViewById(R.id.zoom_btn_lay);


        showButtonsLayout(true);

        offset_seekbar = findViewById(R.id.offset_seekbar);
        offset_seekbar1 = findViewById(R.id.offset_seekbar1);
        offset_seekbar2 = findViewById(R.id.offset_seekbar2);

        // One listener serves all three offset seekbars. It maps progress to an offset centered on
        // 150: progress 225 gives 75 and progress 150 gives 0. Moves made before dv exists are
        // ignored.
        SeekBar.OnSeekBarChangeListener offset_listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (dv != null) {
                    dv.setOffset(progress - 150);
                    dv.invalidate();
                }

            }
        };

        // Because all three panels feed the same offset, setSelected copies dv.getOffset()+150
        // back into whichever panel it shows, so the seekbars stay in agreement.
        offset_seekbar.setOnSeekBarChangeListener(offset_listener);
        offset_seekbar1.setOnSeekBarChangeListener(offset_listener);
        offset_seekbar2.setOnSeekBarChangeListener(offset_listener);

        radius_seekbar = findViewById(R.id.radius_seekbar);
        // Brush radius is progress plus 2, so it never drops below 2. The default progress of 18
        // gives a radius of 20.
        radius_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (dv != null) {
                    dv.setRadius(progress + 2);
                    dv.invalidate();
                }

            }
        });
        threshold_seekbar = findViewById(R.id.threshold_seekbar);
        // The threshold reaches dv only when the user releases the thumb, as progress plus 10 (20
        // gives 30). The setProgress(20) call in setImageBitmap does not fire onStopTrackingTouch,
        // so it does not set dv's threshold.
        threshold_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                if (dv != null) {
                    dv.setThreshold(seekBar.getProgress() + 10);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            }
        });

    }

    /**
     * Runs on the UI thread from the import dialog's dismiss listener. It needs importedBitmap,
     * orgBitmap and orgBitWidth/Height from a successful import. It builds dv and the green
     * overlay, then resets the seekbars; because dv is now assigned, the offset and radius
     * listeners push their values into it. It then stacks the views and finally recycles
     * importedBitmap.
     */
    private void setImageBitmap() {

        dv = new DrawingView(ActivityEraser.this);
        greenLayerView = new ImageView(ActivityEraser.this);
        dv.setImageBitmap(importedBitmap);
        // The green layer is built before importedBitmap is recycled below. It is drawn from orgBitmap, and importedBitmap
        // supplies only its config.
        greenLayerView.setImageBitmap(getGreenLayerBitmap(importedBitmap));
        // dv starts in mode 0 with touch clearing off, the same dv settings the zoom button
        // applies, but without the zoom touch listener on main_rel.
        dv.enableTouchClear(false);

        dv.setMODE(0);
        dv.invalidate();


        // Default values: offset 225-150=75, radius 18+2=20. The threshold seekbar shows 20, but
        // no threshold is sent to dv until the user releases it.
        offset_seekbar.setProgress(225);
        radius_seekbar.setProgress(18);
        threshold_seekbar.setProgress(20);

        RelativeLayout main_rel_parent = findViewById(R.id.main_rel_parent);
        RelativeLayout.LayoutParams main_rel_parent_params = (RelativeLayout.LayoutParams) main_rel_parent.getLayoutParams();

        // The shader view fills main_rel_parent and is handed to dv.
        shaderView = new ShaderView(ActivityEraser.this);
        shaderView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        main_rel_parent.addView(shaderView);
        dv.setShaderView(shaderView);

        // Clearing the children and resetting the scale to 1 gives the new layers a fresh,
        // unzoomed container.
        main_rel.removeAllViews();

        main_rel.setScaleX(1.0f);
        main_rel.setScaleY(1.0f);

        // greenLayerView is added first so the green layer sits beneath dv.
        main_rel.addView(greenLayerView);
        main_rel.addView(dv);

        // Setting the same params object back goes through setLayoutParams, which requests a new
        // layout.
        main_rel_parent.setLayoutParams(main_rel_parent_params);
        dv.invalidate();

        // The overlay stays hidden until setSelected picks the restore tool.
        greenLayerView.setVisibility(View.GONE);
        // Both callbacks are empty, so the undo and redo buttons stay enabled as initUI left them.
        dv.setUndoRedoListener(new DrawingView.UndoRedoListener() {

            public void enableUndo(final boolean flag) {

            }

            public void enableRedo(final boolean flag) {

            }

        });

        // Recycled only after dv and the green layer have been built from it. Nothing may draw
        // from importedBitmap after this point.
        importedBitmap.recycle();

        // DrawingView callbacks are posted to the UI thread before touching views. Action 0 hides
        // the seekbar container and action 1 shows it again.
        dv.setActionListener(new DrawingView.ActionListener() {

            public void onAction(final int action) {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (action == 0) {
                            rel_seek_container.setVisibility(View.GONE);
                        }

                        if (action == 1) {
                            rel_seek_container.setVisibility(View.VISIBLE);
                        }


                    }
                });

            }

            @Override
            public void onActionCompleted(final int action) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Completion code 5 hides the offset panel.
                        if (action == 5) {
                            offset_seekbar_lay.setVisibility(View.GONE);

                        }

                    }
                });

            }
        });


    }

    /**
     * Slides the top toolbar in when flag is true and out when it is false. Each direction acts
     * only when the visibility would actually change, so repeated calls do not restart the
     * animation. On hide, the view is set GONE only when the slide-down ends, so the animation
     * plays while the view is still visible.
     */
    private void showButtonsLayout(boolean flag) {

        if (flag) {
            if (rel_up_btns.getVisibility() != View.VISIBLE) {
                rel_up_btns.setVisibility(View.VISIBLE);
                rel_up_btns.startAnimation(animSlideUp);
                animSlideUp.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                    }
                });
            }

        } else {
            if (rel_up_btns.getVisibility() == View.VISIBLE) {
                rel_up_btns.startAnimation(animSlideDown);
                animSlideDown.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rel_up_btns.setVisibility(View.GONE);

                    }
                });
            }

        }

    }

    /**
     * Returns the restore overlay: orgBitmap drawn inside a transparent 42 dp border, tinted by a
     * green rectangle at alpha 80 of 255 (about 31%) that covers only the image area. It has the
     * same padded size as the imported image, so after the same resize the two line up. The
     * argument supplies only the bitmap config, with ARGB_8888 used for the overlay when the
     * config is null. As a side effect, patternBMPshader is rebuilt from an untinted padded copy.
     */
    public Bitmap getGreenLayerBitmap(Bitmap bitmap) {

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);


        int extraPadding = Utils.dpToPx(ActivityEraser.this, 42);


        if (bitmap.getConfig() != null) {
            greenLayerBitmap = Bitmap.createBitmap(orgBitWidth + extraPadding + extraPadding, orgBitHeight + extraPadding + extraPadding, bitmap.getConfig());
        } else {
            greenLayerBitmap = Bitmap.createBitmap(orgBitWidth + extraPadding + extraPadding, orgBitHeight + extraPadding + extraPadding, Bitmap.Config.ARGB_8888);
        }


        Canvas can = new Canvas(greenLayerBitmap);

        can.drawColor(Color.TRANSPARENT);


        can.drawBitmap(orgBitmap, extraPadding, extraPadding, null);
        // The rectangle spans exactly the unpadded image, from (pad, pad) to (orgBitWidth+pad,
        // orgBitHeight+pad), so the border stays clear.
        can.drawRect(extraPadding, extraPadding, orgBitWidth + extraPadding, orgBitHeight + extraPadding, paint);


        Bitmap patternBit = Bitmap.createBitmap(orgBitWidth + extraPadding + extraPadding, orgBitHeight + extraPadding + extraPadding, bitmap.getConfig());
        Canvas patternCanvas = new Canvas(patternBit);
        patternCanvas.drawColor(Color.TRANSPARENT);
        patternCanvas.drawBitmap(orgBitmap, extraPadding, extraPadding, null);

        // The pattern is fit to the work area and tiled in both directions.
        patternBMPshader = new BitmapShader(Utils.resizeBitmap(patternBit, width, height), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);


        return Utils.resizeBitmap(greenLayerBitmap, width, height);
    }


    /**
     * Only the pair of RESULT_OK and REQUEST_FEATHER_ACTIVITY closes this screen, passing
     * RESULT_OK on. Any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FEATHER_ACTIVITY) {

            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Asks for confirmation before leaving. "Yes" sits on the negative button and "no" on the
     * positive one. On yes, the screen leaves the same way SaveTask does: it just finishes when
     * opened from FinalActivity, or opens FinalActivity and finishes when opened from
     * CropActivity. Any other caller tag leaves the screen open.
     */
    @Override
    public void onBackPressed() {

        int sdk = Build.VERSION.SDK_INT;

        int alertStyle = AlertDialog.THEME_HOLO_LIGHT;

        // The holo-light initial value is always replaced: API 14 and above use the device-default
        // dialog theme, and older versions use Theme_Dialog.
        if (sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            alertStyle = android.R.style.Theme_DeviceDefault_Dialog;
        else
            alertStyle = android.R.style.Theme_Dialog;

        AlertDialog finalAlert = new AlertDialog.Builder(this, alertStyle)
                .setTitle(resources.getString(R.string.alert))
                .setIcon(R.drawable.icon)
                .setMessage(resources.getString(R.string.exit_cut_page))
                .setNegativeButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        if (activity.equals("FinalActivity")) {
                            finish();
                        } else if (activity.equals("CropActivity")) {

                            Intent resultIntent = new Intent(ActivityEraser.this, FinalActivity.class);
                            startActivity(resultIntent);
                            finish();

                        }


                    }
                })
                .setPositiveButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();

        // The window animation is set before show() so it applies when the dialog opens.
        finalAlert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        finalAlert.show();


    }

    /**
     * Each tool's layout id and button id share one case. A tool case selects its layout, sets
     * touch clearing, clears or installs main_rel's touch listener, and sets dv's mode: auto 2,
     * erase 1, lasso 3, restore 4, zoom 0. Undo and redo run through a short progress dialog. Save
     * publishes the final bitmap.
     */
    @Override
    public void onClick(View v) {

        // Back is allowed even while dv is null, so the user can leave before the import finishes.
        if (dv == null && v.getId() != R.id.btn_back) {
            Toast.makeText(ActivityEraser.this, resources.getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.auto_btn_rel:
            case R.id.auto_btn:
                setSelected(R.id.auto_btn_lay);
                dv.enableTouchClear(true);
                // Drawing tools remove main_rel's touch listener, so touches reach dv instead of
                // the zoom listener.
                main_rel.setOnTouchListener(null);
                dv.setMODE(2);
                dv.invalidate();
                break;


            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.erase_btn_rel:
            case R.id.erase_btn:
                setSelected(R.id.erase_btn_lay);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(1);
                dv.invalidate();
                break;

            case R.id.lasso_btn_rel:
            case R.id.lasso_btn:
                // Lasso shows the offset panel; setSelected then fills the lasso offset seekbar.
                offset_seekbar_lay.setVisibility(View.VISIBLE);

                setSelected(R.id.lasso_btn_lay);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(3);
                dv.invalidate();
                break;

            // Shows a non-cancelable dialog, posts redoChange to the UI thread, and dismisses the
            // dialog from the worker 500 ms later. If redoChange throws a NullPointerException,
            // the call is retried once, and a second failure is only printed.
            case R.id.btn_redo:
                final ProgressDialog redoDialog = ProgressDialog.show(ActivityEraser.this, "", getString(R.string.redoing) + "...", true);
                if (redoDialog != null && redoDialog.isShowing())
                    redoDialog.setCancelable(false);

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new BackgraoundRedo());
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (redoDialog.isShowing()) {
                            redoDialog.dismiss();
                        }

                    }

                    class BackgraoundRedo implements Runnable {
                        BackgraoundRedo() {
                        }

                        public void run() {
                            try {
                                if (dv != null)
                                    dv.redoChange();
                            } catch (NullPointerException e) {

                                try {
                                    if (dv != null)
                                        dv.redoChange();
                                } catch (NullPointerException e1) {
                                    e1.printStackTrace();
                                }

                            }
                        }
                    }
                }).start();

                break;

            // Mirrors redo with undoChange: the same dialog, the same 500 ms wait, and the same
            // single retry after a NullPointerException.
            case R.id.btn_undo:
                final ProgressDialog undoDialog = ProgressDialog.show(ActivityEraser.this, "", getString(R.string.undoing) + "...", true);
                if (undoDialog != null && undoDialog.isShowing())
                    undoDialog.setCancelable(false);

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            runOnUiThread(new BackgraoundUndo());
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (undoDialog.isShowing()) {
                            undoDialog.dismiss();
                        }

                    }

                    class BackgraoundUndo implements Runnable {
                        BackgraoundUndo() {
                        }

                        public void run() {
                            try {
                                if (dv != null)
                                    dv.undoChange();
                            } catch (NullPointerException e) {

                                try {
                                    if (dv != null)
                                        dv.undoChange();
                                } catch (NullPointerException e1) {
                                    e1.printStackTrace();
                                }

                            }
                        }
                    }
                }).start();

                break;


            case R.id.save_image_btn:
                // The result is stored in the static bitmap field, which SaveTask publishes as
                // FinalActivity.bmp before it closes the screen. When it is null nothing is
                // published, yet the screen still returns RESULT_OK and closes.
                bitmap = dv.getFinalBitmap();

                // A non-null result goes through SaveTask, which also finishes the screen.
                if (bitmap != null) {
                    SaveTask st = new SaveTask(ActivityEraser.this, bitmap);
                    st.execute();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;


            case R.id.restore_btn_rel:
            case R.id.restore_btn:
                setSelected(R.id.restore_btn_lay);
                dv.enableTouchClear(true);
                main_rel.setOnTouchListener(null);
                dv.setMODE(4);
                dv.invalidate();

                break;

            // Outside cut turns off inside-cut mode and stops the hint animations that action code
            // 5 started on both choices.
            case R.id.outside_cut_lay:
                offset_seekbar_lay.setVisibility(View.VISIBLE);

                dv.enableInsideCut(false);
                inside_cut_lay.clearAnimation();
                outside_cut_lay.clearAnimation();
                break;

            // Inside cut turns inside-cut mode on and stops the same two hint animations.
            case R.id.inside_cut_lay:
                offset_seekbar_lay.setVisibility(View.VISIBLE);

                dv.enableInsideCut(true);
                inside_cut_lay.clearAnimation();
                outside_cut_lay.clearAnimation();
                break;


            case R.id.zoom_btn_rel:
            case R.id.zoom_btn:

                // Each zoom click installs a new MultiTouchListener on main_rel and turns dv's
                // touch clearing off, so gestures move and scale the container instead of editing.
                final MultiTouchListener multiTouchListener = new MultiTouchListener();
                dv.enableTouchClear(false);
                main_rel.setOnTouchListener(multiTouchListener);
                setSelected(R.id.zoom_btn_lay);
                dv.setMODE(0);
                dv.invalidate();

                break;

            // Tapping the lower area slides the top toolbar out.
            case R.id.rel_down:

                showButtonsLayout(false);

                break;


            default:
                break;
        }
    }

    /**
     * The order of steps matters. The window feature must be requested before setContentView, the
     * animations must load before initUI uses animSlideUp, and the work-area size must be set
     * before the delayed import reads it. The import is posted on main_rel for 1000 ms later and
     * runs on the UI thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eraser_activity);


        String lang = LocaleHelper.get_Language(ActivityEraser.this);
        Context context = LocaleHelper.setLocale(ActivityEraser.this, lang);
        // Every user-facing string on this screen comes from these locale-specific resources, not
        // from getResources().
        resources = context.getResources();


        if (getIntent().getExtras() != null)
            activity = getIntent().getExtras().getString("activity", "FinalActivity");


        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_up);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_down);
        scale_anim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scale_anim);

        initUI();


        bundle_config = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // Save counter from "MySharedPref", starting at 0 when the key is missing.
        adcounter_save = sharedPreferences.getInt("save", 0);


        TextView header = findViewById(R.id.headertext);
        header.setTypeface(ttf);
        TextView txt_offset = findViewById(R.id.txt_offset);
        txt_offset.setTypeface(ttf);
        TextView txt_offset1 = findViewById(R.id.txt_offset1);
        txt_offset1.setTypeface(ttf);
        TextView txt_offset2 = findViewById(R.id.txt_offset2);
        txt_offset2.setTypeface(ttf);

        TextView txt_radius = findViewById(R.id.txt_radius);
        txt_radius.setTypeface(ttf);
        TextView txt_threshold = findViewById(R.id.txt_threshold);
        txt_threshold.setTypeface(ttf);
        TextView txt_inside = findViewById(R.id.txt_inside);
        txt_inside.setTypeface(ttf);
        TextView txt_outside = findViewById(R.id.txt_outside);
        txt_outside.setTypeface(ttf);
        TextView txt_erase = findViewById(R.id.txt_erase);
        txt_erase.setTypeface(ttf);
        TextView txt_auto = findViewById(R.id.txt_auto);
        txt_auto.setTypeface(ttf);
        TextView txt_lasso = findViewById(R.id.txt_lasso);
        txt_lasso.setTypeface(ttf);
        TextView txt_restore = findViewById(R.id.txt_restore);
        txt_restore.setTypeface(ttf);
        TextView txt_zoom = findViewById(R.id.txt_zoom);
        txt_zoom.setTypeface(ttf);


        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Example: a 1080x2340 screen at density 3 gives a work area of 1080 by 2340-360=1980.
        height = displaymetrics.heightPixels;

        width = displaymetrics.widthPixels;
        height = height - Utils.dpToPx(ActivityEraser.this, 120);
        curBgType = 1;


        main_rel.postDelayed(new Runnable() {

            @Override
            public void run() {

                importImageFromUri();
            }
        }, 1000);


    }

    /**
     * Recycles importedBitmap only if setImageBitmap did not already clear it, and dismisses a
     * save dialog that is still open.
     */
    @Override
    public void onDestroy() {
        if (importedBitmap != null) {
            importedBitmap.recycle();
            importedBitmap = null;
        }

        if (progressBar != null)
            progressBar.dismiss();
        progressBar = null;

        super.onDestroy();
    }

    /**
     * Posted to the UI thread, so callers may be on any thread. It sets the image's background,
     * enables the image according to bg_selected, and shows textsize as text.
     */
    public void setBGDrawable(final TextView textview, final int textsize, final ImageView selected, final int id, final boolean bg_selected) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                selected.setBackgroundResource(id);
                selected.setEnabled(bg_selected);
                textview.setText(String.valueOf(textsize));
            }
        });

    }

    /**
     * Brings the panels in line with the chosen tool and needs a non-null dv, which onClick checks
     * first. It copies the current offset into the visible panel's seekbar as offset+150; that
     * fires the offset listener, which writes the same value back to dv. It shows at most one of
     * the erase, auto or lasso option panels and updates the header. Every branch except lasso
     * also swaps the icons and label colors.
     */
    public void setSelected(int id) {
        for (int i = 0; i < btnArr.length; i++) {

        }

        if (id == R.id.erase_btn_lay) {
            // Inverse of the listener's progress-150. For example, an offset of 75 sets progress
            // 225.
            offset_seekbar.setProgress(dv.getOffset() + 150);
            lay_offset_seek.setVisibility(View.VISIBLE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(resources.getString(R.string.erase));
            eraseImg.setImageResource(R.drawable.erase1);
            autoImg.setImageResource(R.drawable.auto);
            resetImg.setImageResource(R.drawable.reset);
            zoomImg.setImageResource(R.drawable.zoom);
            txt_erase.setTextColor(getResources().getColor(R.color.textselect));
            txt_auto.setTextColor(getResources().getColor(R.color.textunselect));
            txt_restore.setTextColor(getResources().getColor(R.color.textunselect));
            txt_zoom.setTextColor(getResources().getColor(R.color.textunselect));

        }
        if (id == R.id.auto_btn_lay) {
            offset_seekbar1.setProgress(dv.getOffset() + 150);
            lay_offset_seek.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.VISIBLE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(resources.getString(R.string.auto_erase));
            eraseImg.setImageResource(R.drawable.erase);
            autoImg.setImageResource(R.drawable.auto1);
            resetImg.setImageResource(R.drawable.reset);
            zoomImg.setImageResource(R.drawable.zoom);
            txt_erase.setTextColor(getResources().getColor(R.color.textunselect));
            txt_auto.setTextColor(getResources().getColor(R.color.textselect));
            txt_restore.setTextColor(getResources().getColor(R.color.textunselect));
            txt_zoom.setTextColor(getResources().getColor(R.color.textunselect));
        }
        if (id == R.id.lasso_btn_lay) {
            offset_seekbar2.setProgress(dv.getOffset() + 150);
            lay_offset_seek.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.VISIBLE);
            headertext.setText(resources.getString(R.string.lasso));

        }
        if (id == R.id.restore_btn_lay) {
            offset_seekbar.setProgress(dv.getOffset() + 150);
            lay_offset_seek.setVisibility(View.VISIBLE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(resources.getString(R.string.reset));
            eraseImg.setImageResource(R.drawable.erase);
            autoImg.setImageResource(R.drawable.auto);
            resetImg.setImageResource(R.drawable.reset1);
            zoomImg.setImageResource(R.drawable.zoom);
            txt_erase.setTextColor(getResources().getColor(R.color.textunselect));
            txt_auto.setTextColor(getResources().getColor(R.color.textunselect));
            txt_restore.setTextColor(getResources().getColor(R.color.textselect));
            txt_zoom.setTextColor(getResources().getColor(R.color.textunselect));

        }
        if (id == R.id.zoom_btn_lay) {
            lay_offset_seek.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(resources.getString(R.string.zoom));

            eraseImg.setImageResource(R.drawable.erase);
            autoImg.setImageResource(R.drawable.auto);
            resetImg.setImageResource(R.drawable.reset);
            zoomImg.setImageResource(R.drawable.zoom1);
            txt_erase.setTextColor(getResources().getColor(R.color.textunselect));
            txt_auto.setTextColor(getResources().getColor(R.color.textunselect));
            txt_restore.setTextColor(getResources().getColor(R.color.textunselect));
            txt_zoom.setTextColor(getResources().getColor(R.color.textselect));

        }

        // The green overlay is visible only while restore is selected.
        if (id == R.id.restore_btn_lay) {
            greenLayerView.setVisibility(View.VISIBLE);
        } else {
            greenLayerView.setVisibility(View.GONE);
        }

        // Every tool except zoom passes main_rel's current scale to dv, so dv learns the zoom
        // level when the user leaves zoom for another tool.
        if (id != R.id.zoom_btn_lay) {
            dv.updateOnScale(main_rel.getScaleX());
        }


    }


    /**
     * Shows a spinner dialog, publishes the static bitmap field to FinalActivity.bmp off the UI
     * thread, then increments and persists the save counter and leaves the screen by the same
     * routes as back-confirm. The b field holds the same bitmap passed in at construction, but
     * doInBackground reads the static field.
     */
    private class SaveTask extends AsyncTask<String, Bitmap, String> {
        Context mContext;
        Bitmap b;

        public SaveTask(Context context, Bitmap bitmap) {
            mContext = context;
            b = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(ActivityEraser.this);

            if (progressBar != null && progressBar.isShowing()) {
                progressBar.setCancelable(true);
            }
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // The counter starts at 0, so the first save and every other one after it get the "Ad
            // loading..." title, and odd counts get "Image loading...".
            if (adcounter_save % 2 == 0) {
                progressBar.setTitle("Ad loading...");
            } else {
                progressBar.setTitle("Image loading...");
            }

            progressBar.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on a background thread. dv's Bitmap2 reference is dropped before the
            // garbage-collection request.
            FinalActivity.bmp = bitmap;
            dv.Bitmap2 = null;

            System.gc();

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dismiss is wrapped in try/finally so progressBar is always set back to null,
            // which is also what onDestroy checks.
            try {
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();

                }
            } catch (Exception ex) {

            } finally {
                progressBar = null;
            }


            // The counter goes up once per completed save. apply() writes it asynchronously.
            adcounter_save++;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("save", adcounter_save);
            editor.apply();


            // The same routing as back-confirm. A caller tag other than the two names leaves the
            // screen open.
            if (activity.equals("FinalActivity")) {
                finish();
            } else if (activity.equals("CropActivity")) {

                Intent resultIntent = new Intent(ActivityEraser.this, FinalActivity.class);
                startActivity(resultIntent);
                finish();

            }

        }

    }
}
