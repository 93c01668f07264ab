/*
 * Runs an image-cropping screen. The image Uri arrives as the "imagePath" string extra and is
 * loaded into a CropImageView. One shared click listener, dispatching on view id, switches the
 * crop frame's aspect mode or rotates the image. Picking a new image first checks the storage
 * permission, then opens the gallery picker; onActivityResult decodes the result into the static
 * FinalActivity.bmp and restarts this screen with the new Uri. Done asks the view to crop, passes
 * the cropped bitmap to FinalActivity through that same static field, and closes this screen.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands bitmaps to FinalActivity through the static FinalActivity.bmp rather than through intent
 * extras, so whoever writes that field last decides what the next screen shows.
 */
public class CropActivity extends Activity {
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    private FrameLayout load_FB_AdMob_ad;
    /**
     * The crop widget that every aspect, rotate and Done action works on; it is assigned in
     * onCreate before any listener can fire.
     */
    private CropImageView mCropView;
    Button button16_9;
    Button button1_1;
    Button button3_4;
    Button button4_3;
    Button button9_16;
    Button buttonCircle;
    Button buttonCustom;
    Button buttonFitImage;
    Button buttonFree;
    Button buttonShowCircleButCropAsSquare;
    ImageButton buttonPickImage;
    ImageButton buttonRotateLeft;
    ImageButton buttonRotateRight;
    /**
     * Sets up paths, the permission array and the source Uri, wires the buttons, starts loading
     * the image and sets the initial crop mode.
     */
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Picks the root for the temp PNG path: the app's external files folder on Android 10 and
        // later when storage is mounted, the internal files folder when it is not, and the shared
        // external storage root on older versions; the path then continues with
        // "/Android/data/<package>/.TempS/TempS_100.png".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                this.path_file = this.getExternalFilesDir(null) + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            } else {
                this.path_file = this.getFilesDir() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
            }
        }else {
            this.path_file = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/.TempS/TempS_100.png";
        }
        // Android 13 and later read images through READ_MEDIA_IMAGES, earlier versions through
        // WRITE_EXTERNAL_STORAGE; this one-element array is what requestStoragePermission asks
        // for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }


        // The caller must supply "imagePath" as a Uri string; onActivityResult does this when it
        // restarts this screen with a newly picked image.
        mSourceUri = Uri.parse(getIntent().getStringExtra("imagePath"));
        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mCropView = findViewById(R.id.cropImageView);

        // Each button goes to the single btnListener, which switches on view id; registering an id
        // a second time sets the same listener again and changes nothing.
        findViewById(R.id.buttonPickImage).setOnClickListener(btnListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(btnListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(btnListener);
        findViewById(R.id.button1_1).setOnClickListener(btnListener);
        findViewById(R.id.button3_4).setOnClickListener(btnListener);
        findViewById(R.id.button4_3).setOnClickListener(btnListener);
        findViewById(R.id.button3_4).setOnClickListener(btnListener);
        findViewById(R.id.button9_16).setOnClickListener(btnListener);
        findViewById(R.id.button16_9).setOnClickListener(btnListener);
        findViewById(R.id.buttonCustom).setOnClickListener(btnListener);
        findViewById(R.id.buttonFree).setOnClickListener(btnListener);
        findViewById(R.id.buttonCircle).setOnClickListener(btnListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(btnListener);
        findViewById(R.id.buttonDone).setOnClickListener(btnListener);
        findViewById(R.id.button1_1).setOnClickListener(btnListener);
        findViewById(R.id.buttonFree).setOnClickListener(btnListener);
        // Right rotation is handled by its own lambda below rather than by btnListener.
        buttonRotateRight = findViewById(R.id.buttonRotateRight);


        // The image loads as a thumbnail, and mLoadCallback ignores both success and failure, so a
        // bad Uri leaves the view empty without any message.
        if (mSourceUri != null) {
            mCropView.load(mSourceUri)
                    .useThumbnail(true)
                    .execute(mLoadCallback);
        }

        // Free-form cropping is the starting mode until an aspect button is pressed.
        mCropView.setCropMode(CropImageView.CropMode.FREE);

        // Rotates the bitmap currently shown by the view's rotation plus 90 degrees and sets the
        // result as the new image. With the view's rotation at 0, a 400x300 bitmap comes back as
        // 300x400, and each further tap turns it another 90 degrees.
        buttonRotateRight.setOnClickListener(view -> {
            Bitmap bitmap=mCropView.getImageBitmap();
            if (bitmap!=null) {
                mCropView.setImageBitmap(RotateBitmap(bitmap, mCropView.getRotation() + 90));
            }
        });

        // A static flag, so other classes can read it without a reference to this activity; it is
        // set on every creation of this screen.
        this.freecrop = true;



    }
    /**
     * Opens the gallery picker under IMAGE_PICK_GALLERY_CODE, so the chosen image arrives in
     * onActivityResult. If no app can handle the intent, the same intent is tried once more, and a
     * second failure is only logged.
     */
    private void pickImage() {
        // Pick From Gallery
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, IMAGE_PICK_GALLERY_CODE);
        }catch (ActivityNotFoundException exception1){
            try {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, IMAGE_PICK_GALLERY_CODE);
            }catch (ActivityNotFoundException exception2){
                exception2.printStackTrace();
            }
        }
    }
    /**
     * Returns a new filtered bitmap rotated by angle degrees. createBitmap enlarges the output
     * bounds to hold the rotated content, which is why a 90-degree turn swaps width and height;
     * the source bitmap is left as it is.
     */
    Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return  Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Returns whether the permission that onCreate placed in storagePermission is already granted;
     * buttonPickImage requests it when this returns false.
     */
    public boolean checkStoragePermission() {
        // The same split onCreate uses when filling storagePermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;

        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        }


    }
    /**
     * Decodes the file at full resolution as ARGB_8888, which costs 4 bytes per pixel: a 4000x3000
     * photo needs 48,000,000 bytes. A missing file, a decode failure or running out of memory is
     * logged and returns null, so callers must check the result.
     */
    public Bitmap getBitmap(String path) {
        Runtime.getRuntime().gc();
        Runtime.getRuntime().gc();
        Bitmap bitmap = null;
        try {
            File f = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // try-with-resources closes the stream even when decoding throws.
            try (FileInputStream in = new FileInputStream(f)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Full temp PNG path built in onCreate; SaveTask writes to the same folder and file name when
     * storage is mounted.
     */
    String path_file;
    String path;
    public int requestCode1;
    boolean isDress1;
/**
 * Written by SaveTask's background work: first the .TempS folder, then that folder plus
 * "TempS_100.png".
 */
public String filepath;
    private String pathImg;
    /**
     * Looks up the MediaStore DATA column for the Uri and returns it through the pathImg field.
     * Because the field is returned rather than a local, a query that yields no cursor or throws
     * returns the value from an earlier call, or null if none has succeeded; a null Uri returns
     * null.
     */
    public String getPath1(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst fails, and getString then throws
                // CursorIndexOutOfBoundsException, which the catch below logs.
                cursor.moveToFirst();
                pathImg = cursor.getString(cursor.getColumnIndex(proj[0]));

            }
        }catch (CursorIndexOutOfBoundsException e){
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return pathImg;
    }
    Uri pickedUri;
    /**
     * Ties requestStoragePermission to the matching case in onRequestPermissionsResult.
     */
    final int STORAGE_REQUEST_CODE = 400;
    /**
     * Ties pickImage to the gallery branch of onActivityResult.
     */
    final int IMAGE_PICK_GALLERY_CODE = 1000;
    String[] storagePermission;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                if (data == null) return;
                try {


                    pickedUri = data.getData();
                    // Clearing the shared bitmap first means a failed decode leaves null in it,
                    // not a bitmap from an earlier screen.
                    FinalActivity.bmp = null;
                    if (pickedUri != null) {
                        try {
                            // The whole picked image is decoded into the shared static bitmap. A
                            // fresh CropActivity is then started with the Uri as a string, which
                            // its onCreate reads back from the "imagePath" extra, and replaces
                            // this one.
                            FinalActivity.bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), pickedUri);

                            Intent cropIntent = new Intent(this, CropActivity.class);
                            cropIntent.putExtra("imagePath", pickedUri.toString());
                            startActivity(cropIntent);
                            finish();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }catch (OutOfMemoryError e){
                            e.printStackTrace();
                            try {
                                if (pickedUri!=null) {
                                    FinalActivity.bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), pickedUri);

                                    Intent cropIntent = new Intent(this, CropActivity.class);
                                    cropIntent.putExtra("imagePath", pickedUri.toString());
                                    startActivity(cropIntent);
                                    finish();
                                }
                            } catch (IOException error) {
                                error.printStackTrace();
                            }catch (OutOfMemoryError error){
                                error.printStackTrace();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        if (progressDialog!=null){
            if (progressDialog.isShowing()){
                progressDialog.cancel();
            }
        }
    }
    public static boolean freecrop;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storageAccepted) {
                        pickImage();
                    }
                }
            }
        }
    }
    /**
     * The answer comes back asynchronously in onRequestPermissionsResult, not as a return value
     * here.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermission, STORAGE_REQUEST_CODE);
    }
    /**
     * Set from the launching intent in onCreate; both the initial load and the Done crop use it as
     * the source.
     */
    public Uri mSourceUri = null;
    /**
     * Dispatches every wired button by view id; each case returns straight away, so cases never
     * fall through.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.buttonRotateLeft:
                    // rotateImage needs an image in the view, so the call is skipped until
                    // something has loaded.
                    if (mCropView.getDrawable() != null) {
                        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);

                    }
                    return;
                case R.id.buttonRotateRight:
                    if (mCropView.getDrawable() != null) {
                        mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);

                    }
                    return;
                case R.id.button16_9:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);

                    }
                    return;
                case R.id.button1_1:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.SQUARE);

                    }
                    return;
                case R.id.button3_4:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);

                    }
                    return;
                case R.id.button4_3:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);

                    }
                    return;
                case R.id.button9_16:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);

                    }
                    return;
                case R.id.buttonCustom:
                    if (mCropView != null) {
                        // Sets a fixed 7:5 width-to-height frame; a frame 700 pixels wide is 500
                        // pixels tall.
                        mCropView.setCustomRatio(7, 5);

                    }
                    return;
                case R.id.buttonFree:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.FREE);
                    }
                    return;
                case R.id.buttonCircle:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    }
                    return;
                case R.id.buttonShowCircleButCropAsSquare:
                    if (mCropView != null) {
                        mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    }
                    return;
                case R.id.buttonFitImage:
                    if (mCropView != null) {
                        // Makes the frame follow the loaded image's own aspect ratio.
                        mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    }
                    return;
                case R.id.buttonPickImage:
                    // Without the permission the request is sent, and onRequestPermissionsResult
                    // opens the gallery once it is granted; with it, the gallery opens at once.
                    if (!checkStoragePermission()) {
                        requestStoragePermission();
                    } else {
                        pickImage();
                    }
                    return;
                case R.id.buttonDone:
                    // Starts the library crop, whose result arrives later in mCropCallback, then
                    // reads the view's cropped bitmap right away. Only a non-null bitmap is passed
                    // to FinalActivity and closes this screen; a null one leaves the user here.
                    if (mSourceUri != null && mCropView != null) {
                        mCropView.crop(mSourceUri).execute(mCropCallback);
                        if (mCropView.getCroppedBitmap() != null) {
                            afterCrop = mCropView.getCroppedBitmap();
                            FinalActivity.bmp = afterCrop;
                            System.gc();
                            Intent intent=new Intent(CropActivity.this, FinalActivity.class);
                            startActivity(intent);
                            finish();
                            finish();

                        }

                    }
                    return;
                default:
                    return;
            }

        }
    };


    /**
     * Works as an AsyncTask: onPreExecute shows the shared progress dialog on the UI thread,
     * doInBackground writes the bitmap as a PNG into the hidden .TempS folder, and onPostExecute
     * dismisses the dialog and opens FinalActivity. Request codes 1 and 3 also write a copy for
     * face editing.
     */
    private class SaveTask extends AsyncTask<String, Integer, String> {
        Context mContext;
        Bitmap bmp;
        /**
         * Set once the dialog is shown; onPostExecute acts only while it is set and clears it, so
         * the dismiss-and-navigate step runs once per task.
         */
        boolean isVis=false;
        int requestCode;
        public SaveTask(Context c, Bitmap b, int requestCode) {
            this.mContext=c;
            this.bmp=b;
            this.requestCode=requestCode;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CropActivity.this);
            progressDialog.setMessage("Image Processing");
            progressDialog.setTitle("Please Wait");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            isVis=true;

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 40 has no effect on the bytes written.
                bmp.compress(Bitmap.CompressFormat.PNG, 40, bytes);
                // Mirrors onCreate's choice of root but without the mounted check, so on Android
                // 10 and later this folder matches path_file's folder only when external storage
                // is mounted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filepath = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";

                }else {
                    filepath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempS/";
                }
                File filePathFileObj = new File(filepath);
                try {
                    if (!filePathFileObj.exists()) {
                        filePathFileObj.mkdirs();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                filepath += "TempS_100.png";
                File f = new File(filepath);
                try {
                    // Deleting and recreating the file replaces its old contents; any failure in
                    // this block is dropped without logging, and the copy step below still runs.
                    if (f.exists()) {
                        f.delete();

                    }
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());

                    fo.close();
                } catch (Exception e) {

                }
                // For request codes 1 and 3 the same PNG bytes also go to
                // .TempFace/faceedit_0.png; the two branches differ only in the root folder,
                // chosen by the same version split as above.
                if (requestCode==1 || requestCode==3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String filepath1 = getExternalFilesDir(null) + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempFace/";
                        File filePathFileObj1 = new File(filepath1);
                        try {
                            if (!filePathFileObj1.exists()) {
                                filePathFileObj1.mkdirs();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        filepath1 += "faceedit_0.png";
                        File f1 = new File(filepath1);
                        if (f1.exists()) {
                            f1.delete();
                        }
                        f1.createNewFile();
                        FileOutputStream fo1 = new FileOutputStream(f1);
                        fo1.write(bytes.toByteArray());
                        fo1.close();
                    } else {
                        String filepath1 = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/.TempFace/";
                        File filePathFileObj1 = new File(filepath1);
                        try {
                            if (!filePathFileObj1.exists()) {
                                filePathFileObj1.mkdirs();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        filepath1 += "faceedit_0.png";
                        File f1 = new File(filepath1);
                        if (f1.exists()) {
                            f1.delete();
                        }
                        f1.createNewFile();
                        FileOutputStream fo1 = new FileOutputStream(f1);
                        fo1.write(bytes.toByteArray());
                        fo1.close();
                    }
                }

            } catch (Exception e) {
            }
            // The result is always null and onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            if (isVis){
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Each branch starts FinalActivity in the same way; requestCode only changes which
                // files doInBackground writes.
                if (requestCode==1 || requestCode==3) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent intent = new Intent(CropActivity.this, FinalActivity.class);
                        startActivity(intent);
                    }else {

                        Intent intent = new Intent(CropActivity.this, FinalActivity.class);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(CropActivity.this, FinalActivity.class);
                    startActivity(intent);
                }
                System.gc();
                isVis=false;

            }

        }
    }

    /**
     * Shared between SaveTask, which creates and dismisses it, and onDestroy, which cancels it if
     * it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * On success the cropped bitmap is passed to the view's save call and kept in afterCrop; crop
     * errors are ignored, leaving afterCrop unchanged.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap b) {
            mCropView.save(b);
            afterCrop=b;
        }

        @Override
        public void onError(Throwable e) {
        }
    };


    final private LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
        }
    };
    /**
     * Holds the latest cropped bitmap, set both by Done and by mCropCallback's success path.
     */
    Bitmap afterCrop;


    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created empty in onCreate and not filled anywhere in this class.
     */
    Bundle bundle;
    FirebaseRemoteConfig mFirebaseRemoteConfig;

}
