package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.o;
import java.util.List;

/**
 * Most state here is static, so it is shared by every instance of this activity and lives as long
 * as the process, not as long as one screen.
 */
public class FinalActivity extends androidx.appcompat.app.d_2 {


    public static InterstitialAd interstitial;
    static boolean checkError = false;
    /**
     * A static Bitmap stays reachable until it is replaced or set to null, even after the activity
     * that set it has finished.
     */
    public static Bitmap edBmp;
    public static Bitmap effectsBmp;
    public static Bitmap bmp;
    public static Bitmap afterEraseBitmap;
    public static Bitmap bmp21;
    public static String txt_ed;
    public static List<StickerTextView> tv_sticker;
    public static RelativeLayout bg;
    public static EditText edText;
    public static StickerTextView[] stv;
    public static FrameLayout rel;
    /**
     * The count is shared across instances and starts at 0 only once per process.
     */
    public static int count = 0;

    public static InterstitialAd interstitial_mid;
    public static InterstitialAd interstitial_low;
    /**
     * This counter is static, so it keeps its value when the activity is recreated. The instance
     * counters adcounter and adcounter_save start again at 0 in each new instance.
     */
    public static int adcounter_adapter = 0;
    /**
     * NONE, DRAG and ZOOM are the only values the mode field is meant to hold. Keep them distinct
     * so one mode can never be mistaken for another.
     */
    static final int DRAG = 1;
    static String content;
    static final int ZOOM = 2;
    static final int NONE = 0;
    private static final String MyPREFERENCES = "MyPrefs";
    public ImageView foreimage;

    public ImageView moveImage;
    public RelativeLayout moveLay;
    public ImageView moveSuit;
    HorizontalScrollView srll;
    ImageView suitImg, imagesImg1, flipImg, effectImgs;
    public ImageView txt_font, txt_color, txt_format, txt_size, txt_shadow;
    boolean flag;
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
    Typeface face1;
    Typeface face2;
    public RecyclerView font_rec;
    int increase;
    ProgressDialog adProgressBar;
    RelativeLayout relFace1;
    StickerTextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13,
            text14, text15, text16, text17, text18, text19, text20, text21, text22, text23, text24, text25, text26, text27, text28, text29,
            text30;
    ImageView imageDetail, eraseImg;
    float oldDist;
    SharedPreferences.Editor editor;
    AdUntil adUntil;
    boolean loadEraser;
    LinearLayout eraser, effect, effectFace, imgMore, imgMoreFace, flip, flipFace, save, saveFace;
    int radius_shadow;
    private int width, height;

    private int clickCount;

    boolean themes;
    Uri uri, uri1;
    String filepath;
    Bitmap bitmap;
    private Bitmap b;

    String[] storagePermission;
    String[] cameraPermission;

    /**
     * These four final codes have no initializer, so every constructor must assign each one
     * exactly once or the class will not compile.
     */
    final int CAMERA_REQUEST_CODE;
    final int STORAGE_REQUEST_CODE;
    final int IMAGE_PICK_GALLERY_CODE;
    final int IMAGE_PICK_CAMERA_CODE;
    Bundle bundle;
    boolean check_recycler;
    LinearLayout catImg, catImgFace, relLay, relBGLay;
    String uriString;
    int cat_pos;

    boolean listenerNotClicked;

    ProgressDialog progressBar;
    RelativeLayout relF1;
    ProgressDialog dialog, pDialog;

    TextView suitfacetext, imgfacetext, erasertext, savetext, imgs1, texteff, effectfacetext, flipfaceText, savefacetext, textbg, textsuit, textflip;
    Dialog dialog1;

    ImageView flipfaceImg, saveImgface, imagesImg, effectImg1, suitImg1;
    SharedPreferences app_Preferences1;
    Dialog dialog2;
    Integer[] imagesCol, txtColor;
    int[] effectImg;
    private ProgressDialog show;
    int tapCount;
    int tapCount1;
    int adcounter;
    int adcounter_save;
    /**
     * Starting in NONE means no drag or zoom is in progress until a mode is set.
     */
    private int mode = FinalActivity.NONE;
    private Resources resources;
    boolean isSuitSelect;
    private boolean isForeImage, isImageDetail, showDialog;
    boolean tutOpen;

    private FrameLayout adContainerView,layAd;
    private AdView adaptive_adView;
    private SharedPreferences sharedpreferences;
    private SampleApplication app;

    public o firebaseRemoteConfig;
    FirebaseAnalytics mFirebaseAnalytics;

    View.OnClickListener mClick;
    View.OnClickListener mclick1;
    View.OnClickListener btnClickListener1, btnClickListener2, btnClickListener3, btnClickListener4, btnClickListener5,
            btnClickListener6, btnClickListener7, btnClickListener8, btnClickListener9, btnClickListener10,
            btnClickListener11, btnClickListener12, btnClickListener13, btnClickListener14, btnClickListener15,
            btnClickListener16, btnClickListener17, btnClickListener18, btnClickListener19, btnClickListener20,
            btnClickListener21, btnClickListener22, btnClickListener23, btnClickListener24, btnClickListener25,
            btnClickListener26, btnClickListener27, btnClickListener28, btnClickListener29, btnClickListener30;
}
