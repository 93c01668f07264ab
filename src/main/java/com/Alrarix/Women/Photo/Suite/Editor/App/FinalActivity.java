/*
 * Builds one composed picture and saves it as a PNG. The layers are a suit bitmap in foreimage, an
 * optional photo in imageDetail, a background on bg and up to thirty text stickers in rel.
 * onCreate picks the suit from the screen named by cat_pos and pads and fits it off the UI thread;
 * a gallery or camera photo lands in bmp and then goes on to CropActivity. Touches on bg move,
 * zoom and rotate whichever image layer was chosen last, and the text tools act only on
 * stv[increase], which each sticker's own select listener sets. Leaving for the save, eraser or
 * theme screens goes through newFireFetch or backFireFetch, which read a remote-config flag to
 * decide whether an interstitial held in adUntil is shown first, and the static fields shared with
 * other screens are cleared in onDestroy.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most state here is static, so it is shared by every instance of this activity and lives as long
 * as the process, not as long as one screen.
 *
 * Text-styling screen that applies font, color, shadow, size, alignment, bold and underline to one
 * sticker at a time out of the shared stv array. Every edit goes to stv[increase], so the
 * selection must be made before any tool is used.
 *
 * Final editing screen. It shows or hides text, theme and background panels, and moves on to the
 * save, eraser or theme screens, with an optional interstitial shown first.
 *
 * Static fields hold bitmaps, stickers and text across instances. onDestroy clears them so they do
 * not outlive the screen.
 *
 * Editing screen whose colour, font and shadow pickers restyle two things together: the sticker at
 * stv[increase] and the shared edText, so the input field matches the sticker.
 */
public class FinalActivity extends AppCompatActivity {


    public static InterstitialAd interstitial;
    static boolean checkError = false;
    /**
     * The suit bitmap handed over by the chooser screen. onCreate assigns it before
     * importImageFromUri, whose worker thread copies it, so those two steps must stay in that
     * order. If it is null, the copy throws inside the worker, the error is caught there, and
     * foreimage gets no new bitmap.
     */
    public static Bitmap edBmp;
    /**
     * Set by initRecyclerView from the bitmap imageDetail is showing, just before the effect
     * adapter is built, and set back to null in onDestroy.
     */
    public static Bitmap effectsBmp;
    /**
     * The picked photo. onActivityResult sets it, flipImage replaces it with a flipped copy and
     * onResume draws it into imageDetail. While it is null, the effect, flip and move-photo taps
     * show "Please Select Image" instead of acting.
     */
    public static Bitmap bmp;
    public static Bitmap afterEraseBitmap;
    public static Bitmap bmp21;
    /**
     * Text of the sticker that was selected last. Every select listener refreshes it and onDestroy
     * clears it.
     */
    public static String txt_ed;
    /**
     * Stickers in the order addTextSticker created them. Each sticker's position here equals its
     * index in stv and is one less than the number of the select listener it was given. The list
     * is created lazily because onDestroy sets it to null.
     */
    public static List<StickerTextView> tv_sticker;
    /**
     * Holds the chosen background and receives the touches that move the image layers. It is
     * static and is set to null in onDestroy.
     */
    public static RelativeLayout bg;

    /**
     * Input field for new sticker text. The colour, font and shadow pickers give it the same style
     * they give the selected sticker, so it previews that sticker's look.
     */
    public static EditText edText;
    /**
     * Static, so it is shared by every instance of this activity. Each handler checks it for null
     * before use, but none checks its length against increase.
     * Stickers shared across the activity; the adapter only touches the element at index increase.
     * While this is null, rows bind with no image and no click listener.
     */
    public static StickerTextView[] stv;
    /**
     * Container the stickers are added to. Save renders it into the bitmap SaveTask writes, so
     * anything drawn outside it does not reach the saved picture.
     */
    public static FrameLayout rel;
    public static int count = 0;

    public static InterstitialAd interstitial_mid;
    public static InterstitialAd interstitial_low;
    public static int adcounter_adapter = 0;
    /**
     * Gesture states for touchListener. DRAG follows the first finger going down, ZOOM follows a
     * second one, and NONE follows any finger lifting, so moves are ignored until a finger goes
     * down again.
     */
    static final int DRAG = 1;
    static String content;
    static final int ZOOM = 2;
    static final int NONE = 0;
    private static final String MyPREFERENCES = "MyPrefs";
    /**
     * Shows foreBmp, the padded and fitted suit. touchListener moves this layer unless move-photo
     * was chosen while a photo was present.
     */
    public ImageView foreimage;

    public ImageView moveImage;
    public RelativeLayout moveLay;
    public ImageView moveSuit;
    HorizontalScrollView srll;
    ImageView suitImg, imagesImg1, flipImg, effectImgs;
    public ImageView txt_font, txt_color, txt_format, txt_size, txt_shadow;
    /**
     * Cleared when a bold or underline tap adds its style and set when one removes it. No tap reads
     * it: whether a tap adds or removes is read from the selected sticker itself, so each sticker
     * and each style toggles on its own.
     */
    boolean flag = true;
    LinearLayout background;
    RecyclerView mRecyclerView, mRecyclerView1;
    public ImageView bold, underline, leftFormat, centerFormat, rightFormat;
    public SeekBar sizeBar, sizeBar1;
    public RecyclerView txtstc_rec;
    public LinearLayout txtRel;
    public LinearLayout txt_format1;
    ImageView bgImg, imgRel1, imgRel2, imgRel3, imgRel4,
            imgRel5, imgRel6, imgRel7, imgRel8, imgRel9, imgRel10, imgRel11, imgRel12, imgRel13;
    ImageView bg1, bg2, bg3, bg4, bg5, bg6, bg7;
    boolean txt;
    int posi;
    /**
     * Last font the font picker loaded. The picker reassigns it on every tap before applying it.
     */
    Typeface face1;
    /**
     * Typeface the bold branch of mClick reads from the selected sticker before it bolds or
     * unbolds that sticker.
     */
    Typeface face2;
    public RecyclerView font_rec;
    /**
     * Index into stv of the sticker the tools act on. Selection listener k sets it to k - 1, so
     * btnClickListener30 selects stv[29].
     * Index into stv of the sticker the pickers restyle. It must be within stv's bounds whenever a
     * row binds or is clicked, since every branch reads stv[increase] directly.
     */
    int increase;
    ProgressDialog adProgressBar;
    RelativeLayout relFace1;
    StickerTextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13,
            text14, text15, text16, text17, text18, text19, text20, text21, text22, text23, text24, text25, text26, text27, text28, text29,
            text30;
    ImageView imageDetail, eraseImg;
    /**
     * Distance between the two fingers when the second one went down. Each ZOOM move divides the
     * current distance by it to get the scale.
     */
    float oldDist = 1f;
    SharedPreferences.Editor editor;
    /**
     * Holds the interstitial that callenew_ad, loadingAds and showAds check, together with the
     * loader loadAd_newAd and the fallback callActivity. onCreate creates it with this activity.
     */
    AdUntil adUntil;
    boolean loadEraser;
    LinearLayout eraser, effect, effectFace, imgMore, imgMoreFace, flip, flipFace, save, saveFace;
    /**
     * Blur radius for both shadow layers. The offsets are fixed in the shadow branches, so only
     * radius and colour vary. It starts above 0, since a radius of 0 removes the shadow layer, and
     * the shadow tab shows it on sizeBar1.
     */
    int radius_shadow = 5;
    /**
     * The box the suit is fitted into, in pixels: the display width, and the display height less
     * 120 dp. Both are set once in onCreate.
     */
    private int width, height;

    /**
     * Counts taps on the flip and background tabs. onBackPressed reads it to decide whether
     * leaving for ThemeActivity goes through backFireFetch, and resets it to 0 when it does.
     */
    private int clickCount;

    /**
     * True while the effects panel is open. onBackPressed uses it to close that panel instead of
     * leaving the screen.
     */
    boolean themes;
    /**
     * uri is the MediaStore row that pickCamera creates as the camera's output and that
     * onActivityResult decodes. pickedUri is the uri returned by the gallery.
     */
    Uri uri, pickedUri;
    /**
     * Path of the last saved PNG. SaveTask sets it, and it is passed to SaveActivity as the "ss"
     * extra.
     */
    String filepath;
    Bitmap bitmap;
    private Bitmap foreBmp;

    String[] storagePermission;
    String[] cameraPermission;

    /**
     * Request codes. 200 and 400 tag the camera and storage permission requests, and 1000 and 1001
     * tag the gallery and camera results. The literal 111 used elsewhere is a third permission
     * request: storage asked for after camera, so that the camera can open.
     */
    final int CAMERA_REQUEST_CODE = 200;
    final int STORAGE_REQUEST_CODE = 400;
    final int IMAGE_PICK_GALLERY_CODE = 1000;
    final int IMAGE_PICK_CAMERA_CODE = 1001;
    Bundle bundle;
    boolean check_recycler;
    LinearLayout catImg, catImgFace, relLay, relBGLay;
    String uriString;
    /**
     * Which chooser opened this screen, read from "MyPref". For the suit, 1 takes it from
     * FaceCategory, 2 from CountryActivity and any other value from ThemeActivity. On back,
     * onBackPressed returns to FaceCategory for 1, CategoryActivity for 2 and ThemeActivity for 0.
     */
    int cat_pos;

    boolean listenerNotClicked;

    /**
     * Dialog SaveTask shows while it writes. It is kept in a field so onDestroy can cancel it if
     * the screen goes away first.
     */
    ProgressDialog progressBar;
    RelativeLayout relF1;
    /**
     * dialog is the "loading..." wait shown while an interstitial loads in callenew_ad and
     * loadingAds. pDialog is created once by showProgressDialog and then reused.
     */
    ProgressDialog dialog, pDialog;

    TextView suitfacetext, imgfacetext, erasertext, savetext, imgs1, texteff, effectfacetext, flipfaceText, savefacetext, textbg, textsuit, textflip;
    /**
     * Gallery/camera chooser opened from imgMore. onRequestPermissionsResult dismisses it, so the
     * permission requests that end there are made while it is set.
     */
    Dialog dialog1;

    ImageView flipfaceImg, saveImgface, imagesImg, effectImg1, suitImg1;
    SharedPreferences app_Preferences1;
    Dialog dialog2;
    /**
     * Thirteen font thumbnails. The font picker maps row positions 0 to 12 to font assets in this
     * same order, so reordering the array changes which font each thumbnail applies.
     */
    Integer[] imagesCol = {R.drawable.f1f, R.drawable.f2, R.drawable.f4, R.drawable.f5, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.fi1,
            R.drawable.f12, R.drawable.f13, R.drawable.f15, R.drawable.f16};

    /**
     * Thirteen swatches shared by the text-colour and shadow pickers. Both pickers map each row
     * position to a colour resource by position, so the order here must match the order of their
     * branches.
     */
    Integer[] txtColor = { R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,
            R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11,
            R.drawable.c12,
            R.drawable.c14};
    /**
     * Sixteen effect thumbnails, handed to EffectAdapter by initRecyclerView.
     */
    int effectImg[] = {R.drawable.struck1, R.drawable.clarendon1, R.drawable.oldman1, R.drawable.mars1, R.drawable.rise1,
            R.drawable.april1, R.drawable.amazon1, R.drawable.starlit1, R.drawable.whisper1, R.drawable.lime1,
            R.drawable.haan1, R.drawable.bluemess1, R.drawable.adele1, R.drawable.cruz1, R.drawable.metropolis1
            , R.drawable.audrey1};
    private ProgressDialog importDialog;
    int tapCount;
    int tapCount1;
    int adcounter;
    int adcounter_save;
    /**
     * Current touchListener gesture state: NONE, DRAG or ZOOM.
     */
    private int mode = FinalActivity.NONE;
    /**
     * Resources for the language LocaleHelper stored. They supply the import and save messages, so
     * those follow that language.
     */
    private Resources resources;
    boolean isSuitSelect;
    /**
     * isImageDetail and isForeImage pick the layer touchListener moves. Only isImageDetail is read
     * there, so the suit moves whenever it is false.
     */
    private boolean isForeImage, isImageDetail, showDialog;
    boolean tutOpen;

    private FrameLayout adContainerView,layAd;
    private AdView adaptive_adView;
    private SharedPreferences sharedpreferences;
    private SampleApplication app;

    /**
     * Set up by newFireFetch and backFireFetch. Through it, both read the flags that decide
     * whether an interstitial comes first.
     */
    public FirebaseRemoteConfig firebaseRemoteConfig;
    // the config-update listener of the latest newFireFetch or backFireFetch, removed before the next
    private ConfigUpdateListenerRegistration configUpdateRegistration;
    /**
     * Receives click and impression events for the interstitial shown before the save screen.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    public FinalActivity() {
    }

    /**
     * Handles the alignment, bold and underline buttons; mclick1 attaches it when the format tab
     * opens. Every branch acts on stv[increase], highlights its own icon and resets the other
     * four.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rightFormat:
                    if (stv != null) {
                        stv[increase].tv_main.setGravity(Gravity.END);
                        rightFormat.setImageResource(R.drawable.rightalign1);
                        leftFormat.setImageResource(R.drawable.leftalign);
                        centerFormat.setImageResource(R.drawable.centeralign);
                        bold.setImageResource(R.drawable.bold);
                        underline.setImageResource(R.drawable.underline);
                    }
                    break;

                case R.id.leftFormat:
                    if (stv != null) {
                        stv[increase].tv_main.setGravity(Gravity.START);
                        leftFormat.setImageResource(R.drawable.leftalign1);
                        rightFormat.setImageResource(R.drawable.rightalign);
                        centerFormat.setImageResource(R.drawable.centeralign);
                        bold.setImageResource(R.drawable.bold);
                        underline.setImageResource(R.drawable.underline);
                    }
                    break;

                case R.id.centerFormat:
                    if (stv != null) {
                        stv[increase].tv_main.setGravity(Gravity.CENTER);
                        centerFormat.setImageResource(R.drawable.centeralign1);
                        rightFormat.setImageResource(R.drawable.rightalign);
                        leftFormat.setImageResource(R.drawable.leftalign);
                        bold.setImageResource(R.drawable.bold);
                        underline.setImageResource(R.drawable.underline);
                    }
                    break;

                case R.id.bold:
                    // Reads the style of the selected sticker's current typeface. With no BOLD bit
                    // this tap adds bold, otherwise it removes it, so the button toggles for each
                    // sticker on its own.
                    if (stv != null && (stv[increase].tv_main.getTypefaceStyle() & Typeface.BOLD) == 0) {
                        if (stv != null) {
                            // Saves the typeface as it was before bolding and bolds that family.
                            face2 = stv[increase].tv_main.getTypeface();
                            // With style BOLD, TextView uses the bold variant of that family, or
                            // imitates bold through the paint when the family has none.
                            stv[increase].tv_main.setTypeface(face2, Typeface.BOLD);
                            bold.setImageResource((R.drawable.bold1));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline);
                            flag = false;
                        }
                    } else {
                        if (stv != null) {
                            // The sticker's own typeface without the bold style: face2 from the
                            // bold branch may belong to another sticker.
                            face2 = Typeface.create(stv[increase].tv_main.getTypeface(), Typeface.NORMAL);
                            // The created typeface already lacks bold. Style NORMAL also clears
                            // any fake-bold or skew setting that an earlier styled call left on
                            // the paint.
                            stv[increase].tv_main.setTypeface(face2, Typeface.NORMAL);
                            bold.setImageResource((R.drawable.bold));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline);
                            flag = true;
                        }
                    }
                    break;

                case R.id.underline:
                    // Underline lives in the paint flags, not in the typeface, so font changes
                    // from the font picker keep it. The test reads only that bit of the selected
                    // sticker's flags.
                    if (stv != null && (stv[increase].tv_main.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) == 0) {
                        if (stv != null) {
                            // OR keeps the other flags: for example, flags 1 (anti-alias) become 1
                            // | 8 = 9.
                            stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            bold.setImageResource((R.drawable.bold));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline1);
                            flag = false;
                        }
                    } else {
                        if (stv != null) {
                            // AND with the complement clears only the underline bit: 9 & ~8 gives
                            // 1 again, so anti-alias and any other flags stay as they were.
                            stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                            bold.setImageResource((R.drawable.bold));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline);
                            flag = true;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Switches the text tool tabs. Font, colour and shadow reuse font_rec with a new RecyAdapter
     * in modes 1, 0 and 2; size shows sizeBar and format shows txt_format1. Each branch hides the
     * other tabs' panels and updates the tab icons.
     */
    View.OnClickListener mclick1=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.font_txt:
                    txt_color.setImageResource(R.drawable.color);

                    txt_size.setImageResource(R.drawable.textsize);

                    txt_shadow.setImageResource(R.drawable.shadow);


                    font_rec.setVisibility(View.VISIBLE);
                    txt_format1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);
                    // A new horizontal layout manager and a new adapter are set on each tap, so
                    // the list starts again at its first row.
                    font_rec.setLayoutManager(
                            new LinearLayoutManager(FinalActivity.this, LinearLayoutManager.HORIZONTAL, false));

                    // Mode 1 puts the font thumbnails into each row's imageView1.
                    font_rec.setAdapter(new RecyAdapter(FinalActivity.this, imagesCol, 1));

                    break;

                case R.id.color_txt:

                    font_rec.setVisibility(View.VISIBLE);
                    txt_format1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);
                    txt_color.setImageResource(R.drawable.color1);

                    txt_font.setImageResource(R.drawable.font);

                    txt_size.setImageResource(R.drawable.textsize);

                    txt_shadow.setImageResource(R.drawable.shadow);

                    font_rec.setLayoutManager(
                            new LinearLayoutManager(FinalActivity.this, LinearLayoutManager.HORIZONTAL, false));

                    // Mode 0: the swatches set the text colour.
                    font_rec.setAdapter(new RecyAdapter(FinalActivity.this, txtColor, 0));

                    break;

                case R.id.shadow_txt:
                    txt_color.setImageResource(R.drawable.color);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow1);
                    // The shadow tab shows sizeBar1 as the radius slider next to the swatch list
                    // and hides the size slider and the format panel.
                    sizeBar1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.VISIBLE);
                    sizeBar.setVisibility(View.GONE);
                    txt_format1.setVisibility(View.GONE);
                    // Starts the slider at the last radius chosen. The listener below only stores
                    // the value, so a new radius shows on the sticker only when a shadow swatch is
                    // tapped again; the swatch click reads radius_shadow at that moment.
                    sizeBar1.setProgress(radius_shadow);
                    sizeBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            radius_shadow = progress;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    font_rec.setLayoutManager(
                            new LinearLayoutManager(FinalActivity.this, LinearLayoutManager.HORIZONTAL, false));

                    // Mode 2: the same swatches as mode 0, applied as the shadow colour.
                    font_rec.setAdapter(new RecyAdapter(FinalActivity.this, txtColor, 2));
                    break;
                case R.id.size_txt:
                    sizeBar.setVisibility(View.VISIBLE);
                    sizeBar1.setVisibility(View.GONE);


                    font_rec.setVisibility(View.GONE);
                    txt_format1.setVisibility(View.GONE);
                    txt_color.setImageResource(R.drawable.color);

                    txt_font.setImageResource(R.drawable.font);

                    txt_size.setImageResource(R.drawable.textsize1);

                    txt_shadow.setImageResource(R.drawable.shadow);

                    // A listener is set on every visit to this tab. setOnSeekBarChangeListener
                    // replaces the previous one instead of adding another.
                    sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Text size never goes below 50
                            if (progress >=50) {
                                if (stv != null) {
                                    // setTextSize(float) takes scaled pixels, so progress 80 gives
                                    // 80 sp. Progress 20 falls to the else branch and gives 50 sp.
                                    stv[increase].tv_main.setTextSize(progress);
                                }
                            } else {
                                if (stv != null) {
                                    stv[increase].tv_main.setTextSize(50);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    break;
                case R.id.format_txt:
                    txt_format1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);

                    txt_color.setImageResource(R.drawable.color);

                    txt_font.setImageResource(R.drawable.font);

                    txt_size.setImageResource(R.drawable.textsize);

                    txt_shadow.setImageResource(R.drawable.shadow);



                    rightFormat.setOnClickListener(mClick);
                    leftFormat.setOnClickListener(mClick);
                    centerFormat.setOnClickListener(mClick);
                    bold.setOnClickListener(mClick);
                    underline.setOnClickListener(mClick);
                    break;

            }
        }
    };

    /**
     * Selects the first sticker. The thirty listeners below differ only in the index they store.
     * Each listener is attached when its sticker is added, and stv is rebuilt at that moment, so
     * stv already holds that index whenever the tap can happen.
     */
    View.OnClickListener btnClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 0;
                // Shows the handles of the tapped sticker. Other stickers keep their handles as
                // they were; save hides them on every sticker before rendering.
                stv[0].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 1;
                stv[1].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 2;
                stv[2].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 3;
                stv[3].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 4;
                stv[4].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener6 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 5;
                stv[5].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener7 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 6;
                stv[6].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener8 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 7;
                stv[7].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener9 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 8;
                stv[8].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener10 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 9;
                stv[9].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener11 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 10;
                stv[10].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener12 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 11;
                stv[11].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener13 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 12;
                stv[12].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener14 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 13;
                stv[13].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener15 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 14;
                stv[14].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener16 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 15;
                stv[15].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener17 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 16;
                stv[16].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener18 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 17;
                stv[17].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener19 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 18;
                stv[18].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener20 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 19;
                stv[19].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener21 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 20;
                stv[20].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener22 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 21;
                stv[21].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener23 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 22;
                stv[22].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener24 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 23;
                stv[23].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener25 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 24;
                stv[24].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener26 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 25;
                stv[25].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener27 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 26;
                stv[26].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener28 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 27;
                stv[27].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener29 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 28;
                stv[28].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    /**
     * The last of the thirty. addTextSticker refuses a thirty-first sticker, so no index above 29
     * is ever selected.
     */
    View.OnClickListener btnClickListener30 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 29;
                stv[29].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because every findViewById below depends on it.
        setContentView(R.layout.activity_final);
        resources = LocaleHelper.setLocale(this, LocaleHelper.get_Language(this)).getResources();
        // the choosers store the category and the suit flag in "MyPref"
        SharedPreferences myPref = getSharedPreferences("MyPref", MODE_PRIVATE);
        cat_pos = myPref.getInt("cat_pos", 0);
        isSuitSelect = myPref.getBoolean("isSuitSelect", false);
        width = getResources().getDisplayMetrics().widthPixels;
        // Leaves 120 dp of the display height out of the suit's box. For example, if dpToPx gives
        // 360 px, a display 2340 px tall leaves a box 1980 px tall.
        height = getResources().getDisplayMetrics().heightPixels - Utils.dpToPx(this, 120);
        // App-specific external folder for downloaded backgrounds. callBG and onBackgroundClick
        // take the existence of bgFile as a directory to mean the backgrounds are present.
        Utilities.bgPath = getExternalFilesDir(null) + "/Backgrounds/";
        Utilities.bgFile = new File(Utilities.bgPath);
        // Every ad path needs adUntil, and callenew_ad and loadingAds need dialog, so both are
        // created before any listener can fire.
        adUntil = new AdUntil(this);
        dialog = new ProgressDialog(this);
        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A one-element array chosen by API level: READ_MEDIA_IMAGES from Android 13 (TIRAMISU),
        // WRITE_EXTERNAL_STORAGE below that. checkStoragePermission makes the same choice, and
        // onRequestPermissionsResult only needs grantResults[0].
        storagePermission = new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE};
        cameraPermission = new String[]{Manifest.permission.CAMERA};

        rel = findViewById(R.id.rel);
        bg = findViewById(R.id.bg);
        imageDetail = findViewById(R.id.imageDetail);
        foreimage = findViewById(R.id.foreimage);
        moveLay = findViewById(R.id.moveLay);
        moveImage = findViewById(R.id.moveImage);
        moveSuit = findViewById(R.id.moveSuit);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        relLay = findViewById(R.id.relLay);
        relBGLay = findViewById(R.id.relBGLay);
        bg1 = findViewById(R.id.bg1);
        bg2 = findViewById(R.id.bg2);
        bg3 = findViewById(R.id.bg3);
        bg4 = findViewById(R.id.bg4);
        bg5 = findViewById(R.id.bg5);
        bg6 = findViewById(R.id.bg6);
        bg7 = findViewById(R.id.bg7);
        txtRel = findViewById(R.id.txtRel);
        edText = findViewById(R.id.edText);
        txt_font = findViewById(R.id.font_txt);
        txt_color = findViewById(R.id.color_txt);
        txt_shadow = findViewById(R.id.shadow_txt);
        txt_size = findViewById(R.id.size_txt);
        txt_format = findViewById(R.id.format_txt);
        font_rec = findViewById(R.id.font_rec);
        sizeBar = findViewById(R.id.sizeBar);
        sizeBar1 = findViewById(R.id.sizeBar1);
        txt_format1 = findViewById(R.id.txt_format1);
        leftFormat = findViewById(R.id.leftFormat);
        centerFormat = findViewById(R.id.centerFormat);
        rightFormat = findViewById(R.id.rightFormat);
        bold = findViewById(R.id.bold);
        underline = findViewById(R.id.underline);
        suitImg = findViewById(R.id.suitImg);
        textsuit = findViewById(R.id.textsuit);
        imgMore = findViewById(R.id.imgMore);
        imagesImg = findViewById(R.id.imagesImg);
        imgs1 = findViewById(R.id.imgs1);
        eraser = findViewById(R.id.eraser);
        eraseImg = findViewById(R.id.eraseImg);
        erasertext = findViewById(R.id.erasertext);
        effect = findViewById(R.id.effect);
        effectImgs = findViewById(R.id.effectImgs);
        texteff = findViewById(R.id.texteff);
        background = findViewById(R.id.background);
        bgImg = findViewById(R.id.bgImg);
        textbg = findViewById(R.id.textbg);
        flip = findViewById(R.id.flip);
        flipImg = findViewById(R.id.flipImg);
        textflip = findViewById(R.id.textflip);
        save = findViewById(R.id.save);

        // The image-layer, flip and background taps go to the private handlers below, while the
        // five text tabs share mclick1.
        moveImage.setOnClickListener(this::onMoveImageClick);
        moveSuit.setOnClickListener(this::onMoveSuitClick);
        flip.setOnClickListener(this::onFlipClick);
        background.setOnClickListener(this::onBackgroundClick);
        bg1.setOnClickListener(this::onBg1Click);
        bg2.setOnClickListener(this::onBg2Click);
        bg3.setOnClickListener(this::onBg3Click);
        bg4.setOnClickListener(this::onBg4Click);
        bg5.setOnClickListener(this::onBg5Click);
        bg6.setOnClickListener(this::onBg6Click);
        bg7.setOnClickListener(this::onBg7Click);
        txt_font.setOnClickListener(mclick1);
        txt_color.setOnClickListener(mclick1);
        txt_shadow.setOnClickListener(mclick1);
        txt_size.setOnClickListener(mclick1);
        txt_format.setOnClickListener(mclick1);
        // A touch anywhere on bg moves the chosen image layer, not bg itself.
        bg.setOnTouchListener(touchListener);
        // photo: gallery or camera, then the crop screen (onActivityResult)
        imgMore.setOnClickListener(v -> {
            dialog1 = new Dialog(FinalActivity.this);
            dialog1.setContentView(R.layout.gallery_dialog);
            dialog1.findViewById(R.id.close1).setOnClickListener(v1 -> dialog1.dismiss());
            dialog1.findViewById(R.id.btn_gallery).setOnClickListener(v1 -> {
                // Gallery needs only the storage permission. If it is missing, the request's
                // result (STORAGE_REQUEST_CODE) opens the picker once it is granted.
                if (!checkStoragePermission()) {
                    requestStoragePermission();
                } else {
                    dialog1.dismiss();
                    pickImage();
                }
            });
            dialog1.findViewById(R.id.btn_camera).setOnClickListener(v1 -> {
                // Camera needs the camera permission and then storage. A missing camera permission
                // is asked for first; its result asks for storage (code 111) when needed, and that
                // result opens the camera.
                if (!checkCameraPermission()) {
                    requestCameraPermission();
                } else if (!checkStoragePermission()) {
                    ActivityCompat.requestPermissions(FinalActivity.this, storagePermission, 111);
                } else {
                    dialog1.dismiss();
                    pickCamera();
                }
            });
            dialog1.show();
        });
        // The effects panel needs a photo because initRecyclerView reads the bitmap that
        // imageDetail shows.
        effect.setOnClickListener(v -> {
            if (bmp == null) {
                Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_LONG).show();
                return;
            }
            // These flags tell onBackPressed which panel to close first.
            txt = false;
            themes = true;
            txtRel.setVisibility(View.GONE);
            relBGLay.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            initRecyclerView();
        });
        // The eraser opens through newFireFetch(3), which may show an interstitial first.
        eraser.setOnClickListener(v -> newFireFetch(3));
        findViewById(R.id.textTab).setOnClickListener(v -> {
            themes = false;
            txt = true;
            mRecyclerView.setVisibility(View.GONE);
            relBGLay.setVisibility(View.GONE);
            txtRel.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.addText).setOnClickListener(v -> addTextSticker());
        save.setOnClickListener(v -> {
            // the handles of the text stickers stay out of the saved picture
            if (stv != null) {
                for (StickerTextView sticker : stv) {
                    sticker.setControlItemsHidden(true);
                }
            }
            // The picture is rendered here, on the UI thread, after the handles are hidden.
            // SaveTask only compresses it and writes it in the background.
            new SaveTask(FinalActivity.this, getBitmapFromView(rel)).execute();
        });

        // the suit handed over by the chooser that cat_pos names
        if (cat_pos == 1) {
            // "PATH" means the chooser left a decoded bitmap in FaceCategory.bmap; otherwise the
            // suit is a drawable resource, which is decoded here.
            edBmp = "PATH".equals(FaceCategory.selectFace) ? FaceCategory.bmap : BitmapFactory.decodeResource(getResources(), FaceCategory.bmap_resf);
        } else if (cat_pos == 2) {
            // The same choice for CountryActivity: "PATH" means a file at countryPath to decode,
            // otherwise a resource.
            edBmp = "PATH".equals(CountryActivity.selectImage) ? BitmapFactory.decodeFile(CountryActivity.countryPath) : BitmapFactory.decodeResource(getResources(), CountryActivity.countryRes);
        } else {
            edBmp = ThemeActivity.bmap;
        }
        // The import starts only after edBmp is set, because its worker thread copies edBmp.
        importImageFromUri();
    }

    /**
     * Adds the text typed in edText as a new sticker on the picture and selects it. A tap on a
     * sticker selects it again through its btnClickListener.
     */
    private void addTextSticker() {
        // The select listeners in sticker order. Entry k goes to the sticker that will become
        // stv[k], so the index a listener stores always names its own sticker.
        View.OnClickListener[] selectListeners = {btnClickListener1, btnClickListener2, btnClickListener3, btnClickListener4, btnClickListener5,
                btnClickListener6, btnClickListener7, btnClickListener8, btnClickListener9, btnClickListener10,
                btnClickListener11, btnClickListener12, btnClickListener13, btnClickListener14, btnClickListener15,
                btnClickListener16, btnClickListener17, btnClickListener18, btnClickListener19, btnClickListener20,
                btnClickListener21, btnClickListener22, btnClickListener23, btnClickListener24, btnClickListener25,
                btnClickListener26, btnClickListener27, btnClickListener28, btnClickListener29, btnClickListener30};
        if (tv_sticker == null) {
            tv_sticker = new ArrayList<>();
        }
        // Blank text and a list that already holds thirty stickers both end here with the same
        // toast, and no sticker is added.
        if (edText.getText().toString().trim().isEmpty() || tv_sticker.size() == selectListeners.length) {
            Toast.makeText(this, "Please enter the text", Toast.LENGTH_LONG).show();
            return;
        }
        StickerTextView sticker = new StickerTextView(this);
        sticker.tv_main.setText(edText.getText().toString());
        // The listener index is the list size before adding. With two stickers present, the new
        // one gets btnClickListener3 and becomes stv[2].
        sticker.setOnClickListener(selectListeners[tv_sticker.size()]);
        tv_sticker.add(sticker);
        // stv is rebuilt as a new array on every add, so its length always equals the number of
        // stickers.
        stv = tv_sticker.toArray(new StickerTextView[0]);
        // Full width, wrapped height, centred in rel.
        rel.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Selecting the new sticker at once sets increase to its index, so the text tools act on
        // it without another tap.
        sticker.performClick();
    }

    /**
     * matrix is the layer's working matrix; savedMatrix holds the placement from when the current
     * gesture step began. Each move rebuilds matrix from savedMatrix, so offset, scale and angle
     * are totals since that step and do not add up move by move.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    /**
     * start is the first finger's down position, used for DRAG. mid is the point halfway between
     * the two fingers and is the pivot for zoom and rotation.
     */
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Angle of the finger pair when the second finger went down. Each move rotates the layer by
     * the difference from this angle.
     */
    private float oldRotation;

    /**
     * Moves (one finger), zooms and rotates (two fingers) the layer chosen with moveImage (the
     * photo) or moveSuit (the suit, the default).
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The layer is picked on every event from isImageDetail, so a tap on moveImage or
            // moveSuit takes effect with the next touch.
            ImageView layer = isImageDetail ? imageDetail : foreimage;
            if (layer.getScaleType() != ImageView.ScaleType.MATRIX) {
                // the fitted placement is where the moves start from
                matrix.set(layer.getImageMatrix());
                layer.setScaleType(ImageView.ScaleType.MATRIX);
                layer.setImageMatrix(matrix);
            }
            // getActionMasked strips the pointer index, so POINTER_DOWN and POINTER_UP reach these
            // cases for any finger.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The gesture starts from the layer's current placement.
                    savedMatrix.set(layer.getImageMatrix());
                    start.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger restarts the baseline: the current placement, distance,
                    // centre and angle become the reference for ZOOM.
                    savedMatrix.set(layer.getImageMatrix());
                    oldDist = spacing(event);
                    midPoint(mid, event);
                    oldRotation = rotation(event);
                    mode = ZOOM;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After a finger lifts, the remaining finger does nothing until another finger
                    // goes down.
                    if (mode == NONE) {
                        break;
                    }
                    matrix.set(savedMatrix);
                    if (mode == DRAG) {
                        // The translation is the total offset since ACTION_DOWN. A finger that
                        // went down at (100, 200) and is now at (130, 260) shifts the layer by
                        // (30, 60) from its saved placement.
                        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                    } else {
                        // The scale is the current distance over the starting distance: fingers
                        // 200 px apart at the start and 300 px now give 1.5, applied around mid.
                        // The rotation difference is applied around the same point.
                        float scale = spacing(event) / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                        matrix.postRotate(rotation(event) - oldRotation, mid.x, mid.y);
                    }
                    layer.setImageMatrix(matrix);
                    break;
                // Either kind of lift ends the gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
            }
            // Returning true claims the event stream, so later MOVE and UP events keep coming to
            // this listener.
            return true;
        }
    };

    /**
     * Fills mRecyclerView with the effect thumbnails in one horizontal row.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Requires imageDetail to hold a BitmapDrawable. The effect tab calls this only when bmp
        // is set, and onResume gives imageDetail a bitmap whenever bmp is set.
        FinalActivity.effectsBmp = ((BitmapDrawable) imageDetail.getDrawable()).getBitmap();
        RecyclerView.Adapter<RecyclerView.ViewHolder> recyclerViewAdapter = new EffectAdapter(this, effectImg, this);
        mRecyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();

    }


    /**
     * The photo layer is chosen only when a photo exists; otherwise the toast shows and the suit
     * stays the layer that moves.
     */
    private void onMoveImageClick(View v) {
        if (FinalActivity.bmp != null) {
            isImageDetail = true;
            isForeImage = false;
        } else {
            Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_LONG).show();
            isImageDetail = false;
            isForeImage = true;
        }
    }

    private void onMoveSuitClick(View v) {
        isForeImage = true;
        isImageDetail = false;
    }

    /**
     * bg4 to bg7 map to numbers 1 to 4, the same numbers DownloadImageFromInternet gives its four
     * files. So bg4 reads bg_1.png and bg7 reads bg_4.png.
     */
    private void onBg7Click(View v) {
        callBG(4);
    }

    private void onBg4Click(View v) {
        callBG(1);
    }

    private void onBg5Click(View v) {
        callBG(2);
    }

    private void onBg6Click(View v) {
        callBG(3);
    }

    /**
     * Highlights only the flip tab, hides every panel and flips only when bmp is set.
     */
    private void onFlipClick(View v) {
        // Each flip-tab tap counts toward clickCount, which onBackPressed checks.
        clickCount++;
        // Only the flip tab gets the selected look; the other five tabs are reset, so exactly one
        // tab appears selected.
        suitImg.setImageResource(R.drawable.suit);
        textsuit.setTextColor(getResources().getColor(R.color.textunselect));
        imagesImg.setImageResource(R.drawable.image);
        imgs1.setTextColor(getResources().getColor(R.color.textunselect));
        eraseImg.setImageResource(R.drawable.erase);
        erasertext.setTextColor(getResources().getColor(R.color.textunselect));
        effectImgs.setImageResource(R.drawable.effects);
        texteff.setTextColor(getResources().getColor(R.color.textunselect));
        bgImg.setImageResource(R.drawable.backg);
        textbg.setTextColor(getResources().getColor(R.color.textunselect));
        flipImg.setImageResource(R.drawable.selectedflip);
        textflip.setTextColor(getResources().getColor(R.color.textselect));
        // Closes every text, effect and background panel and clears txt and themes, so a following
        // back press does not treat a panel as open.
        try {
            themes = false;
            txt = false;
            txtRel.setVisibility(View.GONE);
            sizeBar.setVisibility(View.GONE);
            txt_format1.setVisibility(View.GONE);
            sizeBar1.setVisibility(View.GONE);
            font_rec.setVisibility(View.GONE);
            relLay.setVisibility(View.GONE);
            relBGLay.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            if (bmp == null) {
                Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
            } else {
                flipImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights only the background tab and opens relBGLay with the background thumbnails.
     */
    private void onBackgroundClick(View v) {
        clickCount++;
        suitImg.setImageResource(R.drawable.suit);
        textsuit.setTextColor(getResources().getColor(R.color.textunselect));
        imagesImg.setImageResource(R.drawable.image);
        imgs1.setTextColor(getResources().getColor(R.color.textunselect));
        eraseImg.setImageResource(R.drawable.erase);
        erasertext.setTextColor(getResources().getColor(R.color.textunselect));
        effectImgs.setImageResource(R.drawable.effects);
        texteff.setTextColor(getResources().getColor(R.color.textunselect));
        bgImg.setImageResource(R.drawable.selectedbg);
        textbg.setTextColor(getResources().getColor(R.color.textselect));
        flipImg.setImageResource(R.drawable.flip);
        textflip.setTextColor(getResources().getColor(R.color.textunselect));

        // Once the download folder exists, any foreground on bg4 to bg7 is removed before the
        // panel opens.
        if (Utilities.bgFile.isDirectory()) {
            setForeground();
        }
        try {
            themes = false;
            txt = false;
            txtRel.setVisibility(View.GONE);
            sizeBar.setVisibility(View.GONE);
            txt_format1.setVisibility(View.GONE);
            sizeBar1.setVisibility(View.GONE);
            font_rec.setVisibility(View.GONE);
            relLay.setVisibility(View.GONE);
            relBGLay.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // Without a photo this only shows a toast; the panel still opens.
            if (bmp == null) {
                Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first three backgrounds are drawable resources and need no download.
     */
    private void onBg1Click(View v) {
        bg1.setBackgroundResource(R.drawable.selected);
        FinalActivity.bg.setBackgroundResource(R.drawable.bg_1);
    }

    private void onBg2Click(View v) {
        bg2.setBackgroundResource(R.drawable.selected);
        FinalActivity.bg.setBackgroundResource(R.drawable.bg_2);
    }

    private void onBg3Click(View v) {
        bg3.setBackgroundResource(R.drawable.selected);
        FinalActivity.bg.setBackgroundResource(R.drawable.bg_3);
    }

    /**
     * Sets the locale on the resources' configuration, through setLocale from API 17 and the
     * public locale field below that, then applies it with updateConfiguration. The code is
     * lowercased first, so "EN" gives locale "en".
     */
    private void setAppLocale(String localeCode) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(localeCode.toLowerCase());
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }


    /**
     * Only when bgFile is a directory are the thumbnail marked and setBG called. Values 1 to 4
     * mark bg4 to bg7. Otherwise loadingAds runs instead.
     */
    public void callBG(int number) {
        if (Utilities.bgFile.isDirectory()) {
            if (number == 4) {
                bg4.setBackgroundResource(R.drawable.a);
            }
            if (number == 1) {
                // Marks the tapped thumbnail with R.drawable.selected before its file is loaded.
                bg4.setBackgroundResource(R.drawable.selected);
            } else if (number == 2) {
                bg5.setBackgroundResource(R.drawable.selected);
            } else if (number == 3) {
                bg6.setBackgroundResource(R.drawable.selected);
            } else if (number == 4) {
                bg7.setBackgroundResource(R.drawable.selected);
            }
            // setBG reads the downloaded file for this number.
            setBG(number);
            return;
        }
        // No folder yet: loadingAds ends in showAds, which starts the download.
        loadingAds();
    }

    /**
     * Dismisses pDialog only when it exists and is showing.
     */
    private void dismissProgressDialog() {
        if (this.pDialog != null && this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    /**
     * Builds pDialog once, cancelable and with a spinner, and shows it on every call.
     */
    private void showProgressDialog() {
        if (this.pDialog == null) {
            this.pDialog = new ProgressDialog(this);
            this.pDialog.setCancelable(true);
            this.pDialog.setMessage("Ad Loading ...");
            this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        this.pDialog.show();
    }

    /**
     * Angle of the line from finger 1 to finger 0, in degrees, from atan2, so the value lies
     * between -180 and 180. A difference of 100 px in x and 100 px in y gives 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), delta_x));
    }

    /**
     * Straight-line distance between the first two fingers: offsets of 30 px and 40 px give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }


    /**
     * Writes the centre between the first two fingers into point, reusing the caller's object.
     * Fingers at (100, 100) and (300, 200) give (200, 150).
     */
    private void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }


    /**
     * Opens SaveActivity with the path SaveTask wrote. It runs after the save interstitial is
     * dismissed or fails to show, or when none loaded within the wait.
     */
    private void callActivity() {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("ss", this.filepath);
        startActivity(intent);
    }

    /**
     * Replaces bmp with the flipped bitmap from Utils.flipImage and puts it into imageDetail
     * directly.
     */
    private void flipImage() {
        if (FinalActivity.bmp != null) {
            FinalActivity.bmp = Utils.flipImage(getApplicationContext(), FinalActivity.bmp);
            imageDetail.setImageBitmap(FinalActivity.bmp);
            Toast.makeText(FinalActivity.this, "Flip Image", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_LONG).show();
    }

    /**
     * Prepares the suit on a worker thread, in this order: copy edBmp, fit it into the width x
     * height box, pad it with a transparent border of 42 dp on each side, fit it again, and show
     * it in foreimage on the UI thread.
     */
    private void importImageFromUri() {
        // showDialog starts false; the worker sets it true when the copy, the resize or the
        // padding fails.
        this.showDialog = false;
        // Showing a dialog for a finishing activity can fail. When this is skipped, importDialog keeps
        // whatever dialog it held before.
        if (!isFinishing()) {
            this.importDialog = ProgressDialog.show(this, "", this.resources.getString(R.string.importing_image), true);
        }
        if (this.importDialog != null && this.importDialog.isShowing()) {
            // Once the import dialog is shown, the user cannot cancel it; only the worker
            // dismisses it.
            this.importDialog.setCancelable(false);
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A mutable copy in edBmp's own config, so the later steps never change edBmp
                    // itself.
                    FinalActivity.this.foreBmp = FinalActivity.edBmp.copy(FinalActivity.edBmp.getConfig(), true);
                    // Given the first two tests, this holds only when the suit is smaller than the
                    // box in both directions, for example 800 x 1200 inside a 1080 x 1980 box.
                    if (FinalActivity.this.foreBmp.getWidth() <= FinalActivity.this.width && FinalActivity.this.foreBmp.getHeight() <= FinalActivity.this.height && (FinalActivity.this.foreBmp.getWidth() > FinalActivity.this.width || FinalActivity.this.foreBmp.getHeight() > FinalActivity.this.height || (FinalActivity.this.foreBmp.getWidth() < FinalActivity.this.width && FinalActivity.this.foreBmp.getHeight() < FinalActivity.this.height))) {
                        FinalActivity.this.foreBmp = Utils.resizeBitmap(FinalActivity.this.foreBmp, FinalActivity.this.width, FinalActivity.this.height);
                    }
                    // Every path then resizes to the box once more. A null result from
                    // Utils.resizeBitmap sets showDialog and skips the padding.
                    FinalActivity.this.foreBmp = Utils.resizeBitmap(FinalActivity.this.foreBmp, FinalActivity.this.width, FinalActivity.this.height);
                    if (FinalActivity.this.foreBmp == null) {
                        FinalActivity.this.showDialog = true;
                    } else {
                        // pad the image with a transparent border on every side
                        int trnsprntHeight = Utils.dpToPx(FinalActivity.this, 42);
                        // The new size is the fitted size plus twice the border: with a border of
                        // 126 px, 1080 x 1980 becomes 1332 x 2232.
                        Bitmap trnsprntBmp = Bitmap.createBitmap((FinalActivity.this.foreBmp.getWidth() + trnsprntHeight) + trnsprntHeight, (FinalActivity.this.foreBmp.getHeight() + trnsprntHeight) + trnsprntHeight, FinalActivity.this.foreBmp.getConfig());
                        Canvas canvas = new Canvas(trnsprntBmp);
                        // The border is fully transparent, so it adds no visible pixels around the
                        // image.
                        canvas.drawColor(Color.TRANSPARENT);
                        // The suit is drawn offset by the border on both axes, so the border
                        // surrounds it on all four sides.
                        canvas.drawBitmap(FinalActivity.this.foreBmp, trnsprntHeight, trnsprntHeight, null);
                        FinalActivity.this.foreBmp = trnsprntBmp;
                        // Padding can push the bitmap past the box, as with 1332 x 2232 above, so
                        // it is fitted once more.
                        if (FinalActivity.this.foreBmp.getWidth() > FinalActivity.this.width || FinalActivity.this.foreBmp.getHeight() > FinalActivity.this.height || (FinalActivity.this.foreBmp.getWidth() < FinalActivity.this.width && FinalActivity.this.foreBmp.getHeight() < FinalActivity.this.height)) {
                            FinalActivity.this.foreBmp = Utils.resizeBitmap(FinalActivity.this.foreBmp, FinalActivity.this.width, FinalActivity.this.height);
                        }
                    }
                    // An ImageView may only be changed on the UI thread, so the result is posted
                    // there.
                    FinalActivity.this.runOnUiThread(() -> FinalActivity.this.foreimage.setImageBitmap(FinalActivity.this.foreBmp));
                    // Keeps the import dialog up for about a second after the suit is posted.
                    Thread.sleep(1000);

                } catch (Exception | OutOfMemoryError e) {
                    // OutOfMemoryError is caught together with exceptions, so a suit too large to
                    // copy or pad ends with showDialog set instead of ending this thread with an
                    // error.
                    e.printStackTrace();
                    FinalActivity.this.showDialog = true;
                }
                // Dialog.dismiss may be called from this worker thread; Android passes the
                // dismissal to the dialog's own thread.
                if (FinalActivity.this.importDialog != null && FinalActivity.this.importDialog.isShowing()) {
                    FinalActivity.this.importDialog.dismiss();
                }
            }
        }).start();
    }

    private void pickImage() {
        // Sets AppOpenManager.appopen_AD to false before leaving for the picker.
        AppOpenManager.appopen_AD=false;
        try {
            // Tries the PICK action first and falls back to a GET_CONTENT chooser when no activity
            // handles it. IMAGE_PICK_GALLERY_CODE identifies the result.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            FinalActivity.this.startActivityForResult(intent, IMAGE_PICK_GALLERY_CODE);
        } catch (ActivityNotFoundException e) {
            Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(contentIntent, null);
            try {
                FinalActivity.this.startActivityForResult(chooserIntent, IMAGE_PICK_GALLERY_CODE);
            } catch (ActivityNotFoundException et) {
                et.printStackTrace();
            }
        } catch (IllegalArgumentException ex){
        }
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String recipeId = data.getLastPathSegment();
            Uri.parse("content://com.Alrarix.Women.Photo.Suite.Editor.App/editpage/").buildUpon().appendPath(recipeId).build();
        }
    }

    /**
     * The back-navigation counterpart of newFireFetch. It reads "isFinalActivityBackAdRequire";
     * when that is "yes" in any letter case, it sets activity_num_util to 8 and goes through
     * callenew_ad. Otherwise, or when the fetch fails, it opens ThemeActivity and finishes this
     * screen.
     */
    public void backFireFetch() {
        this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // The defaults from R.xml.default_strings answer getString for keys the fetch did not
        // provide.
        this.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        this.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        this.firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    if (FinalActivity.this.firebaseRemoteConfig.getString("isFinalActivityBackAdRequire").equalsIgnoreCase("yes")) {
                        // 8 is the value for which callenew_ad's no-ad fallback hands over to
                        // adUntil.callActivity.
                        AdUntil.activity_num_util = 8;
                        FinalActivity.this.callenew_ad();
                    } else {
                        FinalActivity.this.startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                        FinalActivity.this.finish();
                    }
                    return;
                }
                FinalActivity.this.startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                FinalActivity.this.finish();
            }
        });
        // Only one config-update listener is kept. Whichever fetch method registered the previous
        // one, it is removed first.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        // On a pushed update the new values are activated, so the next getString sees them. Errors
        // are ignored.
        configUpdateRegistration = this.firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            public void onUpdate(ConfigUpdate configUpdate) {
                FinalActivity.this.firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    public void onComplete(Task<Boolean> task) {
                    }
                });
            }

            public void onError(FirebaseRemoteConfigException error) {
            }
        });
    }

    /**
     * Shows the loaded interstitial at once. If none is loaded, it starts loading one, shows the
     * "loading..." dialog and checks again after 5.8 seconds. The content callback that continues
     * to SaveActivity is set only when activity_num_util is 4.
     */
    public void callenew_ad() {
        if (adUntil.interstitial != null)
        {
            adUntil.interstitial.show(FinalActivity.this);
            if (AdUntil.activity_num_util == 4) {
                adUntil.interstitial.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.

                                adUntil.interstitial = null;

                                callActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                adUntil.interstitial = null;
                                callActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                                Log.d("TAG", "The ad was shown.");
                            }
                            @Override
                            public void onAdClicked() {
                                // Each click and each impression puts the same key into the shared
                                // bundle and logs it under its own event name.
                                bundle.putString("FinalActivity", "FinalActivity");
                                mFirebaseAnalytics.logEvent("FinalAct_Savefullad_clicked", bundle);
                            }
                            @Override
                            public void onAdImpression() {
                                bundle.putString("FinalActivity", "FinalActivity");
                                mFirebaseAnalytics.logEvent("FinalAct_Savefullad_impression", bundle);
                            }
                        });
            }


        }else {
            // loadAd_newAd is relied on to store the ad in adUntil.interstitial. No load callback
            // is used here, only the fixed wait below.
            adUntil.loadAd_newAd();
            dialog.setMessage("loading...");
            // A destroyed activity cannot show a dialog, so the wait is skipped altogether.
            if (isDestroyed()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            // The handler is bound to this thread's looper. The remote-config listeners that lead
            // here run on the main thread, so the delayed check runs there too.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The screen may have closed during the 5.8-second wait.
                    if (isDestroyed()) {
                        return;
                    }  if(dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }

                    // An ad that arrived during the wait is shown the same way as in the first
                    // branch.
                    if (adUntil.interstitial != null) {

                        adUntil.interstitial.show(FinalActivity.this);
                        if (AdUntil.activity_num_util == 4) {
                            adUntil.interstitial.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.

                                            adUntil.interstitial = null;

                                            callActivity();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            // Make sure to set your reference to null so you don't
                                            // show it a second time.
                                            adUntil.interstitial = null;
                                            callActivity();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.

                                            Log.d("TAG", "The ad was shown.");
                                        }
                                        @Override
                                        public void onAdClicked() {
                                            bundle.putString("FinalActivity", "FinalActivity");
                                            mFirebaseAnalytics.logEvent("FinalAct_Savefullad_clicked", bundle);
                                        }
                                        @Override
                                        public void onAdImpression() {
                                            bundle.putString("FinalActivity", "FinalActivity");
                                            mFirebaseAnalytics.logEvent("FinalAct_Savefullad_impression", bundle);
                                        }
                                    });
                        }


                    } else {
                        // No ad is ready after the wait. For 3 the event name is set and hand-off
                        // goes to adUntil.callActivity. For 4 this class continues itself. For 8
                        // adUntil.callActivity opens ThemeActivity and finishes this screen. Any
                        // other value leaves the screen as it is.
                        if (AdUntil.activity_num_util == 3) {
                            AdUntil.event_name = "Erase_AD";
                            adUntil.callActivity(AdUntil.activity_num_util);
                        } else if (AdUntil.activity_num_util == 4) {

                            callActivity();
                        } else if (AdUntil.activity_num_util == 8) {
                            adUntil.callActivity(AdUntil.activity_num_util);
                        }
                    }
                }

            }, 5800);
        }
    }
    /**
     * Same choice as storagePermission: READ_MEDIA_IMAGES from Android 13, WRITE_EXTERNAL_STORAGE
     * below that.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_MEDIA_IMAGES) == (PackageManager.PERMISSION_GRANTED);
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == (PackageManager.PERMISSION_GRANTED);
        }
    }

    public boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == (PackageManager.PERMISSION_GRANTED);
    }
      /**
       * Saves the content at fileURL as bg_<position>.png under Utilities.bgPath. For example,
       * position 5 gives bgPath + "bg_5.png". A destination that already exists is never
       * overwritten. A stream that fails to open creates no file, and one that fails midway leaves
       * none, so a later call downloads it again.
       */
      void downloadFile(String fileURL,int position) {

        URL url = null;
        try {
            // A malformed address leaves url null, so no connection is made, in stays null and
            // nothing is written.
            url = new URL(fileURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // in stays null after any failure to connect, and every later step checks it.
        InputStream in = null;
        try {
            if (url != null) {
                URLConnection con = url.openConnection();
                // The connection may take at most one second to open. A timeout or any other
                // failure surfaces as an IOException, which is caught below and leaves in null.
                con.setConnectTimeout(1000);
                in = con.getInputStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            File file = new File(Utilities.bgPath);
            boolean created = false;
            // mkdirs creates the whole path. The mkdir after it then returns false for the
            // existing folder, which changes only the log line.
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                created = file.mkdir();
                if (created) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            OutputStream out = null;
            File destinationFile = new File(Utilities.bgPath + "bg_" + position + ".png");
            // Nothing is written when the download did not start or the file already exists; the
            // outer finally still closes in.
            if (in != null && !destinationFile.exists()) {
                boolean done = false;
                try {
                    // If the file cannot be opened, out stays null. The loop below still reads the
                    // stream to its end and drops the bytes, and no file is left behind.
                    out = new FileOutputStream(Utilities.bgPath + "bg_" + position + ".png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {


                    try {
                        // Copies at most 1024 bytes per write.
                        byte[] buffer = new byte[1024]; // Adjust if you want
                        int bytesRead;
                        if (in != null) {
                            // read returns -1 at the end of the stream; a read of 0 bytes keeps
                            // the loop going.
                            while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
                                if (out != null) {
                                    try {
                                        out.write(buffer, 0, bytesRead);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // Rethrown so the loop stops at the first failed write
                                        // while done is still false.
                                        throw e;
                                    }
                                }
                            }
                            // Set only after the whole stream has been copied.
                            done = true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed close can lose buffered bytes, so it counts as an
                            // incomplete file.
                            done = false;
                        }
                    }
                    if (!done) {
                        // Deletes the partial file, so the exists() check does not skip this
                        // download next time.
                        destinationFile.delete();
                    }
                }
            }
        } finally {
            // in is closed on every path, including the one that skips writing.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Decodes a file into a mutable bitmap and shows it as the suit layer, then clears the static
     * reference so only foreimage keeps the bitmap.
     */
    public void getBitmap(String filepath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        edBmp = BitmapFactory.decodeFile(filepath, options);
        foreimage.setImageBitmap(edBmp);
        edBmp = null;
    }

    /**
     * The view must already be laid out: a width or height of 0 makes createBitmap throw
     * IllegalArgumentException. Everything the view draws, its children included, ends up in the
     * bitmap.
     */
    Bitmap getBitmapFromView(View view) {
        // Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        // Draw the view on the canvas
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Used by callBG before the backgrounds exist. If an ad is loaded, it shows it. Otherwise it
     * starts loading one, waits 5.8 seconds with the dialog up and then calls showAds whether or
     * not an ad arrived, because showAds downloads at once when none is loaded.
     */
    public void loadingAds(){
        if (adUntil.interstitial != null) {
            showAds();
        } else {
            adUntil.loadAd_newAd();
            dialog.setMessage("loading...");
            dialog.setCancelable(false);
            // A destroyed screen gets no dialog and no delayed call.
            if (isDestroyed()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    if(dialog!=null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    showAds();
                }

            }, 5800);
        }
    }
    /**
     * Forward navigation through remote config: _act 3 opens the eraser, 4 the save screen and 8
     * the theme screen. When "isFinalActivityAdRequire" is "yes" in any letter case, the target
     * goes through callenew_ad. When the flag is anything else, or the fetch fails, the target
     * opens at once. Any other _act does nothing.
     */
    public void newFireFetch(int _act) {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String adRequired = firebaseRemoteConfig.getString("isFinalActivityAdRequire");
                if (adRequired.equalsIgnoreCase("yes")) {
                    if (_act==4){
                        // activity_num_util is set before callenew_ad because both its ad callback
                        // and its no-ad fallback read it to choose the target.
                        AdUntil.activity_num_util = 4;
                        // open activity
                        callenew_ad();
                    }else if (_act==3){
                        AdUntil.activity_num_util = 3;
                        callenew_ad();
                    }else if (_act==8){
                        AdUntil.activity_num_util = 8;
                        // open activity
                        callenew_ad();
                    }
                } else {
                    if (_act==4){  // open save activity
                        Intent saveIntent = new Intent(FinalActivity.this, SaveActivity.class);
                        // SaveTask calls this with 4 only after writing the file, so filepath is
                        // already set.
                        saveIntent.putExtra("ss", filepath);
                        startActivity(saveIntent);
                    }else if (_act==3){
                        Intent intent = new Intent(FinalActivity.this, ActivityEraser.class);
                        // Tells the eraser which screen opened it.
                        intent.putExtra("activity", "FinalActivity");
                        startActivity(intent);
                    }else if (_act==8){
                        startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                        finish();
                    }

                }
            }
            else {
                // A failed fetch skips the ad and opens the target directly, with the same three
                // targets as above.
                if (_act==4){  // open save activity
                    Intent saveIntent = new Intent(FinalActivity.this, SaveActivity.class);
                    saveIntent.putExtra("ss", filepath);
                    startActivity(saveIntent);
                }else if (_act==3){
                    Intent intent = new Intent(FinalActivity.this, ActivityEraser.class);
                    intent.putExtra("activity", "FinalActivity");
                    startActivity(intent);
                }else if (_act==8){
                    startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                    finish();
                }
            }
        });
        // Keeps a single config-update listener, the same way backFireFetch does.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                firebaseRemoteConfig.activate().addOnCompleteListener(task -> { });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) { }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // The camera request decodes from the stored uri field, not from data. The gallery
                // request takes its uri from the returned intent.
                if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                    if (uri != null) {
                        try {
                            try {
                                // The full-size photo goes into bmp, and the crop screen receives
                                // the same uri as a string.
                                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                                uriString = uri.toString();
                                Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                intent.putExtra("imagePath", uri.toString());
                                startActivity(intent);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (OutOfMemoryError e) {
                            // After an OutOfMemoryError the same decode is tried once more. A
                            // second failure is only logged, and the crop screen does not open.
                            e.printStackTrace();
                            try {
                                if (uri != null) {
                                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                    uriString = uri.toString();
                                    Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                    intent.putExtra("imagePath", uri.toString());
                                    startActivity(intent);
                                }
                            } catch (OutOfMemoryError e1) {
                                e1.printStackTrace();
                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                } else if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                    if (data != null) {
                        pickedUri = data.getData();
                        // The old photo is dropped first, so a failed decode leaves bmp null
                        // instead of the previous picture.
                        bmp = null;
                        if (pickedUri != null) {
                            try {
                                try {
                                    ContentResolver contentResolver = (FinalActivity.this).getContentResolver();
                                    try {
                                        // ImageDecoder needs API 28 (P); older versions use
                                        // MediaStore.Images.Media.getBitmap.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                            bmp = MediaStore.Images.Media.getBitmap(contentResolver, pickedUri);
                                            uriString = pickedUri.toString();
                                            Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                            intent.putExtra("imagePath", pickedUri.toString());
                                            startActivity(intent);
                                        } else {
                                            bmp = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, pickedUri));
                                            uriString = pickedUri.toString();
                                            Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                            intent.putExtra("imagePath", pickedUri.toString());
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        // Any decode failure is logged and the crop screen is not
                                        // opened.
                                        e.printStackTrace();
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                    try {
                                        if (pickedUri != null) {
                                            bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), pickedUri);
                                            uriString = pickedUri.toString();
                                            Intent intent = new Intent(FinalActivity.this, CropActivity.class);
                                            intent.putExtra("imagePath", pickedUri.toString());
                                            startActivity(intent);
                                        }
                                    } catch (FileNotFoundException e1) {
                                        e1.printStackTrace();
                                    } catch (OutOfMemoryError e1) {
                                        e1.printStackTrace();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Back closes the innermost open panel first: the text tools, then effects, then the
     * check_recycler panels. Only when none is open does it leave for the screen cat_pos names.
     * super.onBackPressed is not called; leaving happens only through the explicit startActivity
     * and finish calls.
     */
    @Override
    public void onBackPressed() {
        checkError = false;
        ThemeActivity.isDownloadAdLoad = false;
        CountryActivity.Companion.setCountryDownloadAdLoad(false);

        // The text tab icons go back to their unselected images on every back press.
        txt_color.setImageResource(R.drawable.color);
        txt_font.setImageResource(R.drawable.font);
        txt_size.setImageResource(R.drawable.textsize);
        txt_shadow.setImageResource(R.drawable.shadow);

        if (txt)
        {
            txtRel.setVisibility(View.GONE);
            txt_format1.setVisibility(View.GONE);
            sizeBar1.setVisibility(View.GONE);
            sizeBar.setVisibility(View.GONE);
            font_rec.setVisibility(View.GONE);
            txt = false;

        }
        else if (themes)
        {
            mRecyclerView.setVisibility(View.GONE);
            themes = false;

        }
        else if (check_recycler)
        {
            mRecyclerView.setVisibility(View.GONE);
            relLay.setVisibility(View.GONE);
            relBGLay.setVisibility(View.GONE);
            check_recycler = false;
        }
        else {

             if (cat_pos == 0) {
                                // Theme route: when isSuitSelect is true and there were more than
                                // two flip or background taps (three, say), leaving goes through
                                // backFireFetch, which may show an interstitial. Otherwise
                                // ThemeActivity opens at once.
                                if (isSuitSelect && clickCount > 2) {
                                    clickCount = 0;
                                    backFireFetch();
                                } else {
                                    startActivity(new Intent(FinalActivity.this, ThemeActivity.class));
                                    finish();
                                }
                            }else if (cat_pos == 1) {
                                startActivity(new Intent(FinalActivity.this, FaceCategory.class));
                                finish();
                            }else if (cat_pos == 2) {
                                startActivity(new Intent(FinalActivity.this,CategoryActivity.class));
                                finish();
                            }
            // Reset on every press that reaches the leaving branch, whichever route it takes.
            ThemeActivity.cat_flag=0;
            FaceCategory.cat_flagF=0;



        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops config updates from calling into this destroyed instance.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        System.gc();
        if (foreBmp != null) {
            // foreBmp is private to this activity and shown only in foreimage, so it is recycled
            // here.
            foreBmp.recycle();
            foreBmp = null;
        }
        // Static fields outlive this instance. Clearing them releases this screen's bitmaps and
        // views, and the next instance starts without stickers.
        bmp=null;
        edBmp=null;
        rel=null;
        bg=null;
        edText=null;
        bmp21=null;
        stv=null;
        tv_sticker=null;
        txt_ed=null;
        effectsBmp=null;
        adcounter=0;
        adcounter_adapter = 0;
        // A showing save dialog is cancelled; both branches then dismiss pDialog if it is showing.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.cancel();
            dismissProgressDialog();

        } else {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // moveLay is made visible again whenever the screen pauses.
        if (moveLay != null) {
            moveLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isImageFromGalleryAllowed;
        // Each case reads only grantResults[0], since each request asks for one permission. An
        // empty result, as when the request is interrupted, changes nothing and leaves dialog1
        // open.
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (grantResults.length > 0) {
                    isImageFromGalleryAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (isImageFromGalleryAllowed) {
                        dialog1.dismiss();
                        pickImage();
                    } else {
                        dialog1.dismiss();
                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Sets AppOpenManager.appopen_AD to false before the camera flow continues.
                    AppOpenManager.appopen_AD = false;
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted ) {
                        // camera granted: storage is still needed before the camera can be opened
                        if(!checkStoragePermission()){
                            ActivityCompat.requestPermissions(this, storagePermission, 111);
                        }else {
                            dialog1.dismiss();
                            pickCamera();
                        }
                    } else {
                        dialog1.dismiss();
                    }
                }
                break;
            // Storage asked for after the camera permission; granting it opens the camera.
            case 111:
                if (grantResults.length > 0) {
                    isImageFromGalleryAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (isImageFromGalleryAllowed) {
                        dialog1.dismiss();
                        pickCamera();
                    } else {
                        dialog1.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Creates an empty MediaStore image row and asks the camera to write into it. The row's uri is
     * kept in the field because the camera result does not return it. A failure to create the row
     * or to start the camera is logged, and nothing opens.
     */
    public void pickCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, IMAGE_PICK_CAMERA_CODE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }


    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermission, CAMERA_REQUEST_CODE);
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermission, STORAGE_REQUEST_CODE);
    }



    /**
     * Before super.onResume, imageDetail is refreshed from bmp. This also runs on return from the
     * crop screen, after onActivityResult has set bmp.
     */
    @Override
    protected void onResume() {
        if (bmp != null) {
            try {
                // bmp is drawn into the top 500 x 500 pixels of a new 500 x 800 ARGB bitmap, and
                // the rest stays transparent. If this throws, bmp is shown unchanged.
                Bitmap scaledBmp = Bitmap.createBitmap(500, 800, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(scaledBmp);
                canvas.drawBitmap(bmp, null, new Rect(0, 0, 500, 500), new Paint());
                imageDetail.setImageBitmap(scaledBmp);
            } catch (Exception e) {
                imageDetail.setImageBitmap(bmp);
            }
        }
        super.onResume();
    }


    /**
     * Scales a bitmap by the display's scaledDensity with filtering: 400 x 300 at 2.0 becomes 800
     * x 600. On any exception the input is returned unchanged.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            final float scaledDensity = metrics.scaledDensity;
            Matrix m = new Matrix();
            m.postScale(scaledDensity, scaledDensity);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        } catch (Exception e) {
        }
        return bitmap;
    }


    public void setBG(int number) {
        Bitmap bg_bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        // The path is bgPath plus "bg_" + number + ".png", so number 5 reads bg_5.png. decodeFile
        // returns null when the file is missing or cannot be decoded.
        bg_bitmap = BitmapFactory.decodeFile(Utilities.bgPath + "bg_" + number + ".png", opt);
        // With a null bitmap the drawable has nothing to draw, so bg shows no background.
        bg.setBackground(new BitmapDrawable(getResources(), bg_bitmap));
    }

    /**
     * View.setForeground exists from API 23 (M), hence the check; below that version the
     * thumbnails keep their foregrounds.
     */
    public void setForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bg4.setForeground(null);
            bg5.setForeground(null);
            bg6.setForeground(null);
            bg7.setForeground(null);
        }
    }

    /**
     * Rows 4 to 10 are always shown, and rows 11 to 13 only when status is true. Nothing is hidden
     * here.
     */
    public void setVisibility(boolean status) {
        imgRel4.setVisibility(View.VISIBLE);
        imgRel5.setVisibility(View.VISIBLE);
        imgRel6.setVisibility(View.VISIBLE);
        imgRel7.setVisibility(View.VISIBLE);
        imgRel8.setVisibility(View.VISIBLE);
        imgRel9.setVisibility(View.VISIBLE);
        imgRel10.setVisibility(View.VISIBLE);
        if (status) {
            imgRel11.setVisibility(View.VISIBLE);
            imgRel12.setVisibility(View.VISIBLE);
            imgRel13.setVisibility(View.VISIBLE);
        }
    }

    // shows the interstitial; once it is dismissed, the extra backgrounds are downloaded
    public void showAds() {

        // The download folder, created just before the download starts.
        final File bgFolder = new File(Utilities.bgPath);
        AdUntil.event_name = "Download_AD";

        // The interstitial is set to null in both outcomes, so later calls do nothing until a new
        // ad is stored. The download starts only after the ad is dismissed and only if the device
        // is online. A failed show downloads nothing. With no ad loaded (loadingAds' wait is over)
        // the download starts at once, as if no ad were required.
        if (adUntil.interstitial != null) {
            adUntil.interstitial.show(this);
            adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    Log.d("TAG", "The ad was dismissed.");
                    adUntil.interstitial = null;
                    // Downloads only when online. Offline, the dismissed ad leads to nothing, and
                    // the next tap on bg4 to bg7 starts over through callBG.
                    if (Utils.isConnectingToInternet(FinalActivity.this)) {
                        try {
                            bgFolder.mkdirs();
                            new DownloadImageFromInternet().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    adUntil.interstitial = null;
                    Log.d("TAG", "The ad failed to show.");
                }

            });
        } else if (Utils.isConnectingToInternet(FinalActivity.this)) {
            // No ad loaded: the download starts right away when online.
            bgFolder.mkdirs();
            new DownloadImageFromInternet().execute();
        }
    }

    /**
     * Downloads the four extra backgrounds into bgPath behind a progress dialog, then checks the
     * folder in onPostExecute.
     */
    class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDialog;
        ArrayList<String> link_name;
        boolean isVis=false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FinalActivity.this);
            progressDialog.setTitle("Downloading...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // isVis marks that the dialog is up, so onPostExecute closes it and shows the toast
            // only once.
            isVis=true;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            link_name = new ArrayList<>();
            try {

                link_name.add("https://files.example/frames/bgs/bg_4.png");
                link_name.add("https://files.example/frames/bgs/bg_5.png");
                link_name.add("https://files.example/frames/bgs/bg_6.png");
                link_name.add("https://files.example/frames/bgs/bg_7.png");
            } catch (Exception ex) {
                link_name.add("https://files.example/frames/bgs/bg_4.png");
                link_name.add("https://files.example/frames/bgs/bg_5.png");
                link_name.add("https://files.example/frames/bgs/bg_6.png");
                link_name.add("https://files.example/frames/bgs/bg_7.png");
            }
            // Connectivity is checked again here, since it may have changed after showAds.
            if (Utils.isConnectingToInternet(FinalActivity.this)) {
                int i=0;
                for (String link:link_name) {
                    // ++i numbers the files 1 to 4 in list order, matching the numbers bg4 to bg7
                    // pass to callBG.
                    downloadFile(link,++i);
                }

            }

            // No bitmap is produced; the return value only signals completion.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            // Foregrounds are cleared before the dialog closes, once every file downloaded. An
            // existing folder counts as downloaded (callBG), so a folder that lacks a file is
            // deleted (Utils.keepIfComplete; downloadFile leaves no file for a failed download)
            // and the next tap downloads again.
            boolean complete = Utils.keepIfComplete(Utilities.bgFile, link_name.size());
            if (complete) {
                setForeground();
            }
            String message = complete ? "Download Completed" : "Download Failed";
            // The finally block repeats the close and the toast only when this try block threw
            // before clearing isVis, so they happen exactly once either way.
            try {
                if (isVis) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Toast.makeText(FinalActivity.this, message, Toast.LENGTH_SHORT).show();
                    isVis = false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            finally {
                if (isVis) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Toast.makeText(FinalActivity.this, message, Toast.LENGTH_SHORT).show();
                    isVis = false;
                }
            }

        }
    }

    /**
     * Picker adapter for colour, font and shadow swatches; pickerMode decides which image view each
     * row uses and which style a click applies.
     */
    private class RecyAdapter extends RecyclerView.Adapter<RecyAdapter.MyViewHolder> {

        /**
         * Text of the selected sticker, read when a row is bound.
         */
        String enteredText;
        Context mContext;
        // 0 = text colour, 1 = font, 2 = shadow colour
        int pickerMode;

        /**
         * Each row has two image views: imageView shows the colour and shadow swatches, and
         * imageView1 the font thumbnails, made visible only in mode 1.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView, imageView1;

            public MyViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.colorImage1);
                this.imageView1 = view.findViewById(R.id.colorImage2);


            }

        }

        /**
         * Keeps the array it is given; getItemCount follows that array's length.
         */
        public RecyAdapter(Context mContext, Integer[] viewImages, int pickerMode) {

            this.mContext = mContext;
            backimages = viewImages;
            this.pickerMode = pickerMode;

        }

        @Override
        public int getItemCount() {
            return backimages.length;
        }

        Integer backimages[];

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from R.layout.colorimage against the parent without being
            // attached, as RecyclerView requires.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorimage,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            if (stv != null){
                if (pickerMode == 0) {
                    holder.imageView.setImageResource(backimages[position]);
                    // stv[increase] is read again when a row is clicked, so a click styles the
                    // sticker selected at that moment, not the one selected at bind time.
                    enteredText = stv[increase].tv_main.getText().toString();
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // getAdapterPosition is read at click time. While a row is being
                            // removed it returns RecyclerView.NO_POSITION (-1), which falls
                            // through to the final branch.
                            if (holder.getAdapterPosition() == 0) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c1));
                                    edText.setTextColor(getResources().getColor(R.color.c1));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 1) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c2));
                                    edText.setTextColor(getResources().getColor(R.color.c2));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 2) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c3));
                                    edText.setTextColor(getResources().getColor(R.color.c3));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 3) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c4));
                                    edText.setTextColor(getResources().getColor(R.color.c4));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 4) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c5));
                                    edText.setTextColor(getResources().getColor(R.color.c5));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 5) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c6));
                                    edText.setTextColor(getResources().getColor(R.color.c6));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 6) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c7));
                                    edText.setTextColor(getResources().getColor(R.color.c7));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 7) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c8));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 8) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c9));
                                    edText.setTextColor(getResources().getColor(R.color.c9));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 9) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c10));
                                    edText.setTextColor(getResources().getColor(R.color.c10));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 10) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c11));
                                    edText.setTextColor(getResources().getColor(R.color.c11));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 11) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.black));
                                    edText.setTextColor(getResources().getColor(R.color.black));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 12) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c12));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.Red));
                                    edText.setTextColor(getResources().getColor(R.color.Red));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                } else if (pickerMode == 1) {
                    if (stv != null) {
                        holder.imageView1.setVisibility(View.VISIBLE);
                        holder.imageView1.setImageResource(backimages[position]);
                        enteredText = stv[increase].tv_main.getText().toString();

                        // On API level 23 exactly, each bind shows the "Not Found" toast and the
                        // row gets no click listener, so no font can be chosen on that version.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
                            Toast.makeText(FinalActivity.this,"Not Found",Toast.LENGTH_LONG).show();

                        } else{
                                holder.imageView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (holder.getAdapterPosition() == 0) {
                                            if (enteredText != null) {
                                                // Each tap loads the font from the app's assets
                                                // again.
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Boulevard Saint Denis Light.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                // edText gets the same typeface, so the input
                                                // previews the sticker's font.
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 1) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Better get ready.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 2) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Painter_PERSONAL_USE_ONLY.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 3) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Sweet Sensations Personal Use.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 4) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RemachineScript_PERSONAL_USE_ONLY.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 5) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/GreatVibesRegular.otf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 6) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RecordaScript_Personal_Use_Only.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 7) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/KBZipaDeeDooDah.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 8) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/CookieMonster.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 9) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/ostrich-rounded.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 10) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Pacifico.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 11) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Forever Brush Script Demo.otf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 12) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/collegiateHeavyOutline Medium.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        }else {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Boulevard Saint Denis Light.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                });
                            }
                    }
                } else if (pickerMode == 2) {
                    if (stv != null) {
                        holder.imageView.setImageResource(backimages[position]);
                        enteredText = stv[increase].tv_main.getText().toString();
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (holder.getAdapterPosition() == 0) {
                                    if (enteredText != null) {
                                        // radius_shadow is read at click time. The shadow sits 1
                                        // px left of and 1 px below the text.
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c1));
                                        // edText gets the same shadow, so the input matches the
                                        // sticker.
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c1));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 1) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c2));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c2));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 2) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c3));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c3));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 3) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c4));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c4));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 4) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c5));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c5));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 5) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c6));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c6));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 6) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c7));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c7));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 7) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c8));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c8));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 8) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c9));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c9));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 9) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c10));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c10));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 10) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c11));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c11));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 11) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.black));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.black));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 12) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c12));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c12));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.Red));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.Red));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

                    }
                }
            }
        }

    }

    /**
     * Writes the rendered picture to a PNG file off the UI thread; on success it hands over to
     * newFireFetch(4).
     */
    private class SaveTask extends AsyncTask<String, Bitmap, String> {
        Bitmap picture;
        Context context;

        public SaveTask(Context context, Bitmap picture) {
            this.context = context;
            this.picture = picture;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity's field so onDestroy can cancel it. Because it is cancelable,
            // back closes it without stopping the write.
            progressBar = new ProgressDialog(FinalActivity.this);
            progressBar.setCancelable(true);
            progressBar.setMessage("Image Loading...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Resets the download-ad flags of ThemeActivity and CountryActivity on every save.
            ThemeActivity.isDownloadAdLoad = false;
            CountryActivity.Companion.setCountryDownloadAdLoad(false);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value 40. The whole file is
                // built in memory before anything is written.
                picture.compress(Bitmap.CompressFormat.PNG, 40, bytes);

                // From Android 10 (Q) the folder is in the app-specific external files directory;
                // before that, it is under the shared external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    filepath = getExternalFilesDir(null).toString() + "/PhotoSuitEditor/";
                } else {
                    filepath = Environment.getExternalStorageDirectory() + "/PhotoSuitEditor/";
                }
                File fold = new File(filepath);
                try {
                    if (!fold.exists())
                        fold.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The file is named by the current time in milliseconds, so saves made at least a
                // millisecond apart get different files.
                filepath = filepath + System.currentTimeMillis() + ".png";

                File f = new File(filepath);
                try {
                    // An existing file with the same name is replaced.
                    if (f.exists())
                        f.delete();
                    f.createNewFile();
                    FileOutputStream ff = new FileOutputStream(f);
                    ff.write(bytes.toByteArray());
                    ff.close();
                    // A filepath set on this worker thread is visible in onPostExecute, since
                    // AsyncTask runs doInBackground before onPostExecute and publishes its writes.
                    return filepath;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is the written file's path, or null when it could not be written.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            // A null result ends with a toast and no navigation.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                return;
            }
            // On success, navigation continues to the save screen through the ad check, with
            // filepath already set.
            newFireFetch(4);
            Toast.makeText(getApplicationContext(), resources.getString(R.string.saveimg), Toast.LENGTH_LONG).show();
        }
    }

}
