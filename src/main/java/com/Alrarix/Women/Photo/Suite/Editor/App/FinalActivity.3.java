package com.Alrarix.Women.Photo.Suite.Editor.App;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.l;
import com.google.firebase.remoteconfig.m;
import com.google.firebase.remoteconfig.o;
import com.google.firebase.remoteconfig.q;
import com.google.firebase.remoteconfig.t;
import java.util.Locale;

public class FinalActivity extends d_2 {

    private SampleApplication app;
    RecyclerView mRecyclerView;
    public ImageView foreimage;
    public static RelativeLayout bg;
    int[] effectImg;
    public static Bitmap effectsBmp;
    public static Bitmap edBmp;
    ImageView suitImg, imagesImg, eraseImg, effectImgs, bgImg, flipImg,imageDetail;
    TextView textsuit, imgs1, erasertext, texteff, textbg, textflip;
    public LinearLayout txtRel,txt_format1;
    public SeekBar sizeBar,sizeBar1;
    public RecyclerView font_rec;
    LinearLayout relLay;
     LinearLayout relBGLay;
     ImageView bg1,bg2,bg3, bg4, bg5, bg6, bg7;
    ProgressDialog pDialog;

    private int width;

    public static Bitmap bmp;

    private int height;

    private Bitmap b;

    private ProgressDialog show;

    private boolean showDialog;

    private boolean isForeImage;

    private boolean isImageDetail;

    Bitmap bitmap;
    String filepath;
    private int clickCount;
    boolean txt, themes;

    private Resources resources;

    public o firebaseRemoteConfig;




    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.C2(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.x1(0);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The cast requires the ImageView to hold a BitmapDrawable, and effectsBmp is set before
        // the adapter is built.
        FinalActivity.effectsBmp = ((BitmapDrawable) imageDetail.getDrawable()).getBitmap();
        RecyclerView.g_2<RecyclerView.d0> recyclerViewAdapter = new EffectAdapter(this, effectImg, this);
        mRecyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();

    }


    /**
     * Either way, exactly one of isImageDetail and isForeImage ends up true.
     */
    private void _lambda$onCreate$0(View v) {
        if (FinalActivity.bmp != null) {
            isImageDetail = true;
            isForeImage = false;
        } else {
            Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_LONG).show();
            isImageDetail = false;
            isForeImage = true;
        }
    }

    /**
     * Makes the foreground image the active target and clears the detail flag.
     */
    private void _lambda$onCreate$1(View v) {
        isForeImage = true;
        isImageDetail = false;
    }

    private void _lambda$onCreate$10(View v) {
        callBG(4);
    }

    private void _lambda$onCreate$7(View v) {
        callBG(1);
    }

    private void _lambda$onCreate$8(View v) {
        callBG(2);
    }

    private void _lambda$onCreate$9(View v) {
        callBG(3);
    }

    /**
     * Highlights only the flip tab, hides every panel and flips only when bmp is set. A duration
     * of 0 equals LENGTH_SHORT.
     */
    private void _lambda$onCreate$2(View v) {
        clickCount++;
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
                Toast.makeText(FinalActivity.this, "Please Select Image", 0).show();
            } else {
                flipImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights only the background tab and shows only relBGLay. setForeground runs only when
     * bgFile is a directory.
     */
    private void _lambda$onCreate$3(View v) {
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
            if (bmp == null) {
                Toast.makeText(FinalActivity.this, "Please Select Image", 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void _lambda$onCreate$4(View v) {
        bg1.setBackgroundResource(R.drawable.selected);
        FinalActivity.bg.setBackgroundResource(R.drawable.bg_1);
    }

    private void _lambda$onCreate$5(View v) {
        bg2.setBackgroundResource(R.drawable.selected);
        FinalActivity.bg.setBackgroundResource(R.drawable.bg_2);
    }

    private void _lambda$onCreate$6(View v) {
        bg3.setBackgroundResource(R.drawable.selected);
        FinalActivity.bg.setBackgroundResource(R.drawable.bg_3);
    }

    private void setAppLocale(String localeCode) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Locale.setLocale exists from API 17. Older versions assign the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(localeCode.toLowerCase());
        }
        // Changes this activity's Resources configuration in place. The code is lowercased first.
        resources.updateConfiguration(configuration, displayMetrics);
    }


    /**
     * Only when bgFile is a directory are the thumbnail marked and setBG called. Values 1 to 3
     * reach setBG without any thumbnail change. Otherwise loadingAds runs instead.
     */
    public void callBG(int i) {
        if (Utilities.bgFile.isDirectory()) {
            if (i == 4) {
                bg4.setBackgroundResource(R.drawable.a);
            }
            if (i == 4) {
                bg4.setBackgroundResource(R.drawable.selected);
            } else if (i == 5) {
                bg5.setBackgroundResource(R.drawable.selected);
            } else if (i == 6) {
                bg6.setBackgroundResource(R.drawable.selected);
            } else if (i == 7) {
                bg7.setBackgroundResource(R.drawable.selected);
            }
            setBG(i);
            return;
        }
        loadingAds();
    }

    private void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so it is safe to call repeatedly.
        if (this.pDialog != null && this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    /**
     * Created once and reused on later calls. The user can cancel it.
     */
    private void showProgressDialog() {
        if (this.pDialog == null) {
            this.pDialog = new ProgressDialog(this);
            this.pDialog.setCancelable(true);
            this.pDialog.setMessage("Ad Loading ...");
            this.pDialog.setProgressStyle(0);
        }
        this.pDialog.show();
    }

    private float rotation(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180. For example,
        // (100,100) and (0,0) give 45. A second pointer is required.
        double delta_x = (double) (event.getX(0) - event.getX(1));
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), delta_x));
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Distance between the first two pointers. For example, dx 30 and dy 40 give 50.
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }


    private void midPoint(PointF point, MotionEvent event) {
        // Midpoint of the first two pointers. For example, (0,0) and (100,50) give (50,25).
        point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
    }


    private void callActivity() {
        // filepath is passed under the "ss" key and is null if it was never assigned.
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("ss", this.filepath);
        startActivity(intent);
    }

    private void flipImage() {
        if (FinalActivity.bmp != null) {
            // The static bmp is replaced by the flipped result, so every reader of bmp sees the
            // flip.
            FinalActivity.bmp = Utils.flipImage(getApplicationContext(), FinalActivity.bmp);
            imageDetail.setImageBitmap(FinalActivity.bmp);
            Toast.makeText(FinalActivity.this, "Flip Image", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(FinalActivity.this, "Please Select Image", Toast.LENGTH_LONG).show();
    }

    private void importImageFromUri() {
        // Cleared before each import; it is set to true only when the import fails or the resize
        // yields null.
        this.showDialog = false;
        // Showing a dialog for a finishing activity can fail. When this is skipped, show keeps
        // whatever dialog it held before.
        if (!isFinishing()) {
            this.show = ProgressDialog.show(this, "", this.resources.getString(R.string.importing_image), true);
        }
        if (this.show != null && this.show.isShowing()) {
            this.show.setCancelable(false);
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Works on a mutable copy so edBmp itself is never changed. A null edBmp
                    // throws here and ends in the catch below with showDialog set.
                    FinalActivity.this.b = FinalActivity.edBmp.copy(FinalActivity.edBmp.getConfig(), true);
                    // Passes only when the copy fits inside width x height and is strictly smaller
                    // in both dimensions.
                    if (FinalActivity.this.b.getWidth() <= FinalActivity.this.width && FinalActivity.this.b.getHeight() <= FinalActivity.this.height && (FinalActivity.this.b.getWidth() > FinalActivity.this.width || FinalActivity.this.b.getHeight() > FinalActivity.this.height || (FinalActivity.this.b.getWidth() < FinalActivity.this.width && FinalActivity.this.b.getHeight() < FinalActivity.this.height))) {
                        FinalActivity.this.b = Utils.resizeBitmap(FinalActivity.this.b, FinalActivity.this.width, FinalActivity.this.height);
                    }
                    FinalActivity.this.b = Utils.resizeBitmap(FinalActivity.this.b, FinalActivity.this.width, FinalActivity.this.height);
                    if (FinalActivity.this.b == null) {
                        FinalActivity.this.showDialog = true;
                    } else {
                        // pad the image with a transparent border on every side
                        int trnsprntHeight = Utils.dpToPx(FinalActivity.this, 42);
                        // Adds trnsprntHeight pixels on each side, so each dimension grows by
                        // twice that. If dpToPx returns 84, a 500x400 bitmap becomes 668x568.
                        Bitmap trnsprntBmp = Bitmap.createBitmap((FinalActivity.this.b.getWidth() + trnsprntHeight) + trnsprntHeight, (FinalActivity.this.b.getHeight() + trnsprntHeight) + trnsprntHeight, FinalActivity.this.b.getConfig());
                        Canvas canvas = new Canvas(trnsprntBmp);
                        // Color 0 is fully transparent ARGB, so the border adds no visible pixels
                        // around the image.
                        canvas.drawColor(0);
                        canvas.drawBitmap(FinalActivity.this.b, (float) trnsprntHeight, (float) trnsprntHeight, null);
                        FinalActivity.this.b = trnsprntBmp;
                        // The padded bitmap can now exceed width x height, so it is scaled again
                        // if either side is too large, or if both sides are smaller.
                        if (FinalActivity.this.b.getWidth() > FinalActivity.this.width || FinalActivity.this.b.getHeight() > FinalActivity.this.height || (FinalActivity.this.b.getWidth() < FinalActivity.this.width && FinalActivity.this.b.getHeight() < FinalActivity.this.height)) {
                            FinalActivity.this.b = Utils.resizeBitmap(FinalActivity.this.b, FinalActivity.this.width, FinalActivity.this.height);
                        }
                    }
                    FinalActivity.this.foreimage.setImageBitmap(FinalActivity.this.b);
                    // Keeps the importing dialog on screen for at least one second before it is
                    // dismissed below.
                    Thread.sleep(1000);

                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    FinalActivity.this.showDialog = true;
                }
                if (FinalActivity.this.show != null && FinalActivity.this.show.isShowing()) {
                    FinalActivity.this.show.dismiss();
                }
            }
        }).start();
    }

    private void pickImage() {
        AppOpenManager.appopen_AD=false;
        try {
            // Tries the PICK action first and falls back to a GET_CONTENT chooser when no activity
            // handles it. Request code 1000 identifies the result.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            FinalActivity.this.startActivityForResult(intent, 1000);
        } catch (ActivityNotFoundException e) {
            Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
            intent2.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent2, null);
            try {
                FinalActivity.this.startActivityForResult(chooserIntent, 1000);
            } catch (ActivityNotFoundException et) {
                et.printStackTrace();
            }
        } catch (IllegalArgumentException ex){
        }
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if ("android.intent.action.VIEW".equals(action) && data != null) {
            String recipeId = data.getLastPathSegment();
            Uri.parse("content://com.Alrarix.Women.Photo.Suite.Editor.App/editpage/").buildUpon().appendPath(recipeId).build();
        }
    }

    public void backFireFetch() {
        this.firebaseRemoteConfig = o.f();
        t configSettings = new t.b_2().c();
        this.firebaseRemoteConfig.v(R.xml.default_strings);
        this.firebaseRemoteConfig.t(configSettings);
        // Opens ThemeActivity and finishes unless the fetch succeeds and
        // "isFinalActivityBackAdRequire" equals "yes", ignoring case. In that case
        // activity_num_util is set to 8 before callenew_ad.
        this.firebaseRemoteConfig.d().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    if (FinalActivity.this.firebaseRemoteConfig.h("isFinalActivityBackAdRequire").equalsIgnoreCase("yes")) {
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
        this.firebaseRemoteConfig.b(new m() {
            public void onUpdate(l l) {
                FinalActivity.this.firebaseRemoteConfig.a().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    public void onComplete(Task<Boolean> task) {
                    }
                });
            }

            public void onError(q q) {
            }
        });
    }


}
