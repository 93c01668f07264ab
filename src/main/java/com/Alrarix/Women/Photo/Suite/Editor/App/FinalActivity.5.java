package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static fields hold bitmaps, stickers and text across instances. onDestroy clears them so they do
 * not outlive the screen.
 */
public class FinalActivity  extends androidx.appcompat.app.d_2 {
    public static Bitmap bmp, edBmp, bmp21;
    public static Bitmap effectsBmp;
    String[] cameraPermission, storagePermission;
    public RelativeLayout moveLay;
    public static RelativeLayout bg;
    ImageView bg4,bg5,bg6,bg7,imgRel4,imgRel5,imgRel6,imgRel7,imgRel8,imgRel9,imgRel10,imgRel11,imgRel12,imgRel13;
    public static FrameLayout rel;
    ProgressDialog progressBar;

    public static StickerTextView[] stv;
    public static List<StickerTextView> tv_sticker;
    public static String txt_ed;
    String filepath;
    AdUntil adUntil;
    Bitmap bitmap;

    Uri uri;

    public static int adcounter_adapter = 0;
    int adcounter=0;
    private int width, height;
    Dialog dialog1;
    ImageView imageDetail;
    private ProgressDialog show;
    private Bitmap b;
    private Resources resources;
    public static InterstitialAd interstitial;
    private SampleApplication app;

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        // Only the private bitmap is recycled. The static bitmaps are just dropped, since other
        // objects may still draw them.
        if (b != null) {
            b.recycle();
            b = null;
        }
        bmp=null;
        edBmp=null;
        rel=null;
        bmp21=null;
        stv=null;
        tv_sticker=null;
        txt_ed=null;
        effectsBmp=null;
        adcounter=0;
        adcounter_adapter = 0;
        // The dialog is cancelled only while it is showing. dismissProgressDialog runs in both
        // branches.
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
        if (moveLay != null) {
            moveLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isImageFromGalleryAllowed;
        switch (requestCode) {
            case 400:
                // An empty result array, which a cancelled request can produce, leaves dialog1
                // open.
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
            case 200:
                if (grantResults.length > 0) {
                    // This flag is cleared for any camera result that has entries, before the
                    // grant is checked.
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

    public void pickCamera() {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            // An empty MediaStore row is inserted first so the camera writes into that uri. The
            // uri stays in the field for result code 1001. If any listed exception is thrown, it
            // is only logged and no camera is started.
            uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, 1001);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
    }


    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermission, 200);
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermission, 400);
    }



    @Override
    protected void onResume() {
        if (bmp != null) {
            try {
                // The canvas is 500x800 but the bitmap is stretched into the top 500x500, so the
                // bottom 300 rows stay transparent. If allocation or drawing throws, the unscaled
                // bmp is shown instead.
                Bitmap bmp3 = Bitmap.createBitmap(500, 800, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp3);
                canvas.drawBitmap(bmp, null, new Rect(0, 0, 500, 500), new Paint());
                imageDetail.setImageBitmap(bmp3);
            } catch (Exception e) {
                imageDetail.setImageBitmap(bmp);
            }
        }
        super.onResume();
    }


    public Bitmap resizeImageToNewSize(Bitmap bitmap) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            final float scaledDensity = metrics.scaledDensity;
            Matrix m = new Matrix();
            m.postScale(scaledDensity, scaledDensity);
            // Both sides are scaled by scaledDensity, so a 100x200 bitmap at 2.0 becomes 200x400.
            // On any failure the input bitmap is returned unchanged.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        } catch (Exception e) {
        }
        return bitmap;
    }


    public void setBG(int a) {
        Bitmap bg_bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        // The path is bgPath plus "bg_" + a + ".png", so a = 5 reads bg_5.png. decodeFile returns
        // null when the file is missing or cannot be decoded.
        bg_bitmap = BitmapFactory.decodeFile(Utilities.bgPath + "bg_" + a + ".png", opt);
        bg.setBackground(new BitmapDrawable(getResources(), bg_bitmap));
    }

    public void setForeground() {
        // View.setForeground exists only from API 23, so on older devices the foregrounds are left
        // as they are.
        if (Build.VERSION.SDK_INT >= 23) {
            bg4.setForeground(null);
            bg5.setForeground(null);
            bg6.setForeground(null);
            bg7.setForeground(null);
        }
    }

    public void setVisibility(boolean status) {
        imgRel4.setVisibility(View.VISIBLE);
        imgRel5.setVisibility(View.VISIBLE);
        imgRel6.setVisibility(View.VISIBLE);
        imgRel7.setVisibility(View.VISIBLE);
        imgRel8.setVisibility(View.VISIBLE);
        imgRel9.setVisibility(View.VISIBLE);
        imgRel10.setVisibility(View.VISIBLE);
        // imgRel4 to imgRel10 are always made visible. imgRel11 to imgRel13 are shown only when
        // status is true, and false never hides them.
        if (status) {
            imgRel11.setVisibility(View.VISIBLE);
            imgRel12.setVisibility(View.VISIBLE);
            imgRel13.setVisibility(View.VISIBLE);
        }
    }

    // shows the interstitial; once it is dismissed, the extra backgrounds are downloaded
    public void showAds() {

        final File file_name = new File(Utilities.bgPath);
        AdUntil.event_name = "Download_AD";

        // The interstitial is set to null in both outcomes, so later calls do nothing until a new
        // ad is stored. The download starts only after the ad is dismissed and only if the device
        // is online. A failed show downloads nothing.
        if (adUntil.interstitial != null) {
            adUntil.interstitial.show(this);
            adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    Log.d("TAG", "The ad was dismissed.");
                    adUntil.interstitial = null;
                    if (Utils.isConnectingToInternet(FinalActivity.this)) {
                        try {
                            // The folder is created before the download task writes into it.
                            file_name.mkdirs();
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
        }
    }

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
            if (Utils.isConnectingToInternet(FinalActivity.this)) {
                int i=0;
                for (String str:link_name) {
                    // The index passed starts at 1, so bg_4 gets 1 and bg_7 gets 4. It does not
                    // match the number in the file name.
                    downloadFile(str,++i);
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            // Foregrounds are cleared before the dialog closes, whether or not every file
            // downloaded.
            setForeground();
            try {
                if (isVis) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Toast.makeText(FinalActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
                    isVis = false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            finally {
                // The try block already resets isVis to false. This repeat only runs when dismiss
                // threw IllegalArgumentException before that reset, so the dialog close and toast
                // still happen once.
                if (isVis) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Toast.makeText(FinalActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
                    isVis = false;
                }
            }

        }
    }


    private class RecyAdapter extends RecyclerView.g_2<RecyAdapter.MyViewHolder> {

        Integer[] backimages;
        Context mContext;
        int i;
        String enteredText;

        class MyViewHolder extends RecyclerView.d0 {
            ImageView imageView,imageView1;

            public MyViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.colorImage1);
                imageView1 = itemView.findViewById(R.id.colorImage2);
            }
        }

        public RecyAdapter(Context mContext, Integer[] viewImages, int i) {

            this.mContext = mContext;
            backimages = viewImages;
            this.i = i;

        }

        @Override
        public int getItemCount() {
            // The item count is the length of the image array passed to the constructor.
            return backimages.length;
        }



    }

    private class SaveTask extends AsyncTask<String, Bitmap, String> {
        Bitmap b;
        Context context;

        public SaveTask(Context context, Bitmap b) {
            this.context = context;
            this.b = b;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressDialog(FinalActivity.this);
            // The dialog can be cancelled by the user. onPostExecute checks isShowing before
            // dismissing it.
            progressBar.setCancelable(true);
            progressBar.setMessage("Image Loading...");
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // These flags are cleared on the background thread, before the file is written.
            ThemeActivity.isDownloadAdLoad = false;
            CountryActivity.Companion.setCountryDownloadAdLoad(false);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value of 40 and the output is
                // the full image.
                b.compress(Bitmap.CompressFormat.PNG, 40, bytes);

                // From API 29 the file goes to the app's own external files folder. Below that it
                // goes to the shared external storage root.
                if (Build.VERSION.SDK_INT >= 29) {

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
                // The name is the current time in milliseconds, so only saves within the same
                // millisecond share a path. An existing file with that name is deleted first.
                filepath = filepath + System.currentTimeMillis() + ".png";

                File f = new File(filepath);
                try {
                    if (f.exists())
                        f.delete();
                    f.createNewFile();
                    FileOutputStream ff = new FileOutputStream(f);
                    ff.write(bytes.toByteArray());
                    ff.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null, and write failures are only logged. onPostExecute runs
            // the same way whether or not the file was written.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            newFireFetch(4);
            Toast.makeText(getApplicationContext(), resources.getString(R.string.saveimg), Toast.LENGTH_LONG).show();
        }
    }

}
