/*
 * Drives a screen where the user picks one of nine outfit categories and then one of three preview
 * images, or imports a photo of their own. Each category tap swaps the three previews and the nine
 * button images, stores the category number in cat_flagF, logs an analytics event and rebuilds a
 * three-column grid. Whether that grid shows depends on a connectivity check and on whether the
 * category's folder exists on disk. Tapping a preview leaves its drawable id in bmap_resf and
 * opens FinalActivity. The import dialog leads to the gallery or the camera, and onActivityResult
 * decodes the picture into FinalActivity.bmp before opening CropActivity with its URI.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Choices made here are handed on through public static fields, not intent extras. The only extra
 * any intent here carries is the "imagePath" string sent to CropActivity, so any screen that needs
 * the chosen category or preview must read the statics after this screen has set them.
 */
public class FaceCategory extends Activity {

    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    /**
     * The ad fields are public static, so they belong to the process rather than to one instance
     * of this screen and keep their values when it is recreated.
     */
    public static RewardedAd rewardedAd1;
    public static boolean isAdLoading = false;
    public static boolean isRewardedLoading = false;
    public static Boolean adCheck1 = false;
    public static InterstitialAd interstitial1, interstitial2;
    public static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * img1 to img3 are the three previews; every category tap replaces both their images and their
     * click listeners. The nine face* views are the category buttons, each showing a plain or a
     * selected drawable.
     */
    ImageView img1, img2, img3, faceBride, faceGroom, facePolice, faceNavy, faceCasual, faceFormal, faceStylish, faceSaree, faceChristas;
    /**
     * Panel holding the grid. Its visibility and background record which of four connectivity and
     * folder states applies; see the branches in onCreate.
     */
    RelativeLayout relFace;
    /**
     * Visible only when the device is online and the selected category's folder does not exist
     * yet.
     */
    TextView text_download;
    /**
     * Snapshot of isConnectingToInternet. It is taken in onCreate and again on each category tap,
     * never in response to a network change, so it can be stale between taps.
     */
    Boolean isInternetPresent;
    /**
     * Set on every preview tap to the string resource R.string.drawable, the same value whatever
     * category or preview was chosen.
     */
    public static String selectFace;
    /**
     * Counts preview taps across all categories. Because it is static, the count carries on into
     * new instances of this screen within the same process, and nothing in this class resets it.
     */
    public static int adcounter_adapterFace = 0;
    /**
     * Replaced by a new adapter on each category tap; no adapter is reused between categories.
     */
    public RecyclerViewAdapterFace recyclerViewAdapterFace;
    RecyclerView recylcer;
    /**
     * Drawable id of the last tapped preview, for example R.drawable.policef2 after the second
     * police preview.
     */
    public static int bmap_resf;
    /**
     * File handles for the per-category folders, built in onCreate from the path strings below.
     * Only isDirectory is asked of them, so nothing here creates or fills these folders.
     */
    public static File brideface, groomface, policeface, navyface, casualface, formalface, stylishface, sareeface, chritsmasface;
    /**
     * Absolute folder paths, one per category. They are assigned in onCreate before the File
     * handles above are built from them.
     */
    public static String path_brideFace, path_groomFace, path_policeFace, path_navyFace, path_casualFace, path_formalFace, path_stylishFace, path_sareeFace, path_chritsmasface;
    /**
     * uri is the camera output row created by pickCamera and saved across recreation; uri1 is the
     * picture returned by the gallery picker.
     */
    Uri uri, uri1;
    public static Bitmap bmap;
    /**
     * Category number of the current selection: bride 1, groom 2 (the default set in onCreate),
     * police 3, navy 4, casual 5, formal 6, stylish 7, saree 8, christmas 9. The index passed to
     * RecyclerViewAdapterFace is always one less, so police uses cat_flagF 3 and adapter index 2.
     */
    public static int cat_flagF = 0;
    /**
     * String form of the last imported URI, set just before CropActivity is started.
     */
    String uriString;
    //Firebase
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One Bundle reused for every analytics event; each category tap puts the same key and value
     * again, so it never grows.
     */
    Bundle bundle;
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static String TAG = null;


    /**
     * Thumbnail ids for the grid, one array per category in the order of cat_flagF: picturePath1
     * is bride, picturePath2 groom, through picturePath8 saree. Each of these eight holds six ids.
     */
    int picturePath1[] = {R.drawable.tb3, R.drawable.tb2, R.drawable.tb1, R.drawable.tb4,
            R.drawable.tb5, R.drawable.tb6};
    int picturePath2[] = {R.drawable.tg1, R.drawable.tg2, R.drawable.tg3, R.drawable.tg4,
            R.drawable.tg5, R.drawable.tg6};
    int picturePath3[] = {R.drawable.tp1, R.drawable.tp2, R.drawable.tp3, R.drawable.tp4,
            R.drawable.tp5, R.drawable.tp6};
    int picturePath4[] = {R.drawable.tn1, R.drawable.tn2, R.drawable.tn3, R.drawable.tn4,
            R.drawable.tn5, R.drawable.tn6};


    int picturePath5[] = {R.drawable.tc1, R.drawable.tc2, R.drawable.tc3, R.drawable.tc4,
            R.drawable.tc5, R.drawable.tc6};
    int picturePath6[] = {R.drawable.tf1, R.drawable.tf2, R.drawable.tf3, R.drawable.tf4,
            R.drawable.tf5, R.drawable.tf6};
    int picturePath7[] = {R.drawable.ts1, R.drawable.ts2, R.drawable.ts3, R.drawable.ts4,
            R.drawable.ts5, R.drawable.ts6};
    int picturePath8[] = {R.drawable.tw1, R.drawable.tw2, R.drawable.tw3, R.drawable.tw4,
            R.drawable.tw5, R.drawable.tw6};
    /**
     * Christmas thumbnails; unlike the other arrays this one holds seven ids, so the grid shows
     * seven cells.
     */
    int picturePath9[] = {R.drawable.xb4_1, R.drawable.xb5_1, R.drawable.xb6_1, R.drawable.xb7_1,
            R.drawable.xb8_1, R.drawable.xb9_1, R.drawable.xb10_1};

    private String main_path = "";
    /**
     * Import dialog built by showCustomDialog; each button handler checks isShowing before
     * dismissing it.
     */
    public Dialog galleryDialog;
    private int adCount = 0;
    /**
     * Filled in onCreate; before that they are null, so the request methods must not run earlier.
     */
    String cameraPermission[];
    String storagePermission[];
    /**
     * Request codes. The two image codes are how onActivityResult tells a camera result from a
     * gallery result.
     */
    final int CAMERA_REQUEST_CODE = 200;
    final int STORAGE_REQUEST_CODE = 400;
    final int IMAGE_PICK_GALLERY_CODE = 1000;
    final int IMAGE_PICK_CAMERA_CODE = 1001;

    /**
     * Opens a picker for any image type; the result arrives in onActivityResult under
     * IMAGE_PICK_GALLERY_CODE whichever intent succeeded.
     */
    private void pickImage() {
        // The static flag AppOpenManager.appopen_AD is cleared before another app's picker takes
        // the foreground.
        AppOpenManager.appopen_AD = false;
        try {
            // ACTION_PICK is tried first. When no installed app handles it, the
            // ActivityNotFoundException path retries with ACTION_GET_CONTENT wrapped in a chooser.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, IMAGE_PICK_GALLERY_CODE);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            Intent chooser = Intent.createChooser(intent, null);
            try {
                // Same request code as the first attempt, so both pickers feed the same branch of
                // onActivityResult. If this also finds no handler, nothing opens and only a stack
                // trace is printed.
                startActivityForResult(chooser, IMAGE_PICK_GALLERY_CODE);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } catch (IllegalArgumentException e1) {

        }
    }

    /**
     * True only when CAMERA is already granted; it never prompts, see requestCameraPermission.
     */
    public boolean checkCameraPermission() {
        boolean result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == (PackageManager.PERMISSION_GRANTED);
        return result;
    }

    /**
     * On Android 13 (TIRAMISU) and later READ_MEDIA_IMAGES is checked, on older releases
     * WRITE_EXTERNAL_STORAGE. This must stay in step with the storagePermission array built in
     * onCreate, or the check and the request would ask about different permissions.
     */
    public boolean checkStoragePermission() {
        boolean result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == (PackageManager.PERMISSION_GRANTED); } else {
            result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == (PackageManager.PERMISSION_GRANTED); }

        return result;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service is
     * unavailable, when the list is null or empty, or when no network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only RESULT_OK is handled, except that a cancelled camera deletes the empty row pickCamera
     * inserted; a cancelled gallery leaves everything as it was. On RESULT_OK either path ends the
     * same way: the decoded bitmap goes into the static FinalActivity.bmp and
     * the URI string goes to CropActivity as the "imagePath" extra. Nothing here waits for
     * CropActivity to return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK skips all decoding; only the camera cancel case
        // below does any work.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            try {

                // The camera wrote its image into the row at uri, so that row is decoded; data is
                // not read on this path.
                if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                    try {
                        // uri is set only by pickCamera (and kept across a recreation by
                        // onSaveInstanceState). When it is null, the camera result is
                        // ignored and no crop screen opens.
                        if (uri != null) {
                            // The bitmap is stored before CropActivity is started, so
                            // FinalActivity.bmp already holds the new image when the crop screen
                            // comes up.
                            FinalActivity.bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                            uriString = uri.toString();

                            Intent intent = new Intent(FaceCategory.this, CropActivity.class);
                            intent.putExtra("imagePath", uri.toString());
                            startActivity(intent);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        // After an OutOfMemoryError the same decode is tried once more, unchanged;
                        // if it fails again the error is only printed and no crop screen opens.
                        try {
                            if (uri != null) {
                                FinalActivity.bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                                uriString = uri.toString();

                                Intent intent = new Intent(FaceCategory.this, CropActivity.class);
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

                } else if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                    // A null intent or a null data URI ends the gallery path silently, with no
                    // toast and no new screen.
                    if (data != null) {
                        uri1 = data.getData();
                        if (uri1 != null) {
                            try {
                                ContentResolver contentResolver = getContentResolver();
                                try {
                                    // Below Android 9 (P) the MediaStore helper decodes the image;
                                    // from P on ImageDecoder does it. Both branches then store the
                                    // bitmap and open CropActivity the same way.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

                                        FinalActivity.bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri1);

                                        uriString = uri1.toString();

                                        Intent intent = new Intent(FaceCategory.this, CropActivity.class);
                                        intent.putExtra("imagePath", uri1.toString());
                                        startActivity(intent);
                                    } else {
                                        FinalActivity.bmp = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri1));

                                        uriString = uri1.toString();

                                        Intent intent = new Intent(FaceCategory.this, CropActivity.class);
                                        intent.putExtra("imagePath", uri1.toString());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception from either decoder, for example an unreadable
                                    // file, shows the import_error toast and leaves
                                    // FinalActivity.bmp as it was.
                                    Toast.makeText(FaceCategory.this, getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                // An OutOfMemoryError from either decoder falls back to the
                                // MediaStore helper with the application's resolver. A second
                                // failure is only printed, with no toast.
                                try
                                {
                                    if (uri1 != null) {
                                        FinalActivity.bmp = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri1);

                                        uriString = uri1.toString();

                                        Intent intent = new Intent(FaceCategory.this, CropActivity.class);
                                        intent.putExtra("imagePath", uri1.toString());
                                        startActivity(intent);
                                    }

                                } catch (FileNotFoundException ex) {
                                    ex.printStackTrace();
                                }
                                catch (OutOfMemoryError | IOException ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    }

                }
            } catch (Exception ignored) {
                // Catches any exception left over from either branch; it is printed and the screen
                // stays as it is.
                ignored.printStackTrace();
            }
        } else if (requestCode == IMAGE_PICK_CAMERA_CODE && uri != null) {
            // A cancelled or failed camera capture leaves the row pickCamera inserted without an
            // image, so it is deleted here.
            getContentResolver().delete(uri, null, null);
        }
    }

    /** The camera's output row, so a photo taken while this screen was recreated still arrives. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key "uri", which onCreate reads back; the two keys must match. A null
        // uri is stored as null and restored as null.
        outState.putParcelable("uri", uri);
    }

    @Override
    public void onBackPressed() {
        // Always starts FirstActivity and finishes this screen, instead of returning to whatever
        // screen opened it.
        startActivity(new Intent(FaceCategory.this, FirstActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_category);
        // The camera may be open when this screen is recreated, so uri is restored early, before
        // any result can arrive.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri");
        }




        // Fresh bundle for this instance; every category tap reuses it for its analytics event.
        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(FaceCategory.this);

        // A Context carrying the saved language; its Resources are used only for the download_more
        // text. Other strings here come from the activity's own getResources().
        Context context = LocaleHelper.setLocale(FaceCategory.this, LocaleHelper.get_Language(FaceCategory.this));
        Resources resources = context.getResources();

        // The completion listener is empty, so nothing on this screen waits for ad initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Taken once here for the default groom category; each category tap takes its own
        // snapshot.
        isInternetPresent = isConnectingToInternet();
        // On Android 10 (Q) and later each folder lies under getExternalFilesDir(null); on older
        // releases the path is built from the external storage root plus Android/data and the
        // package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path_brideFace = getExternalFilesDir(null) + "/brideface";
            path_groomFace = getExternalFilesDir(null) + "/groomface";
            path_policeFace = getExternalFilesDir(null) + "/policeface";
            path_navyFace = getExternalFilesDir(null) + "/navyface";
            path_casualFace = getExternalFilesDir(null) + "/casualface";
            path_formalFace = getExternalFilesDir(null) + "/formalface";
            path_stylishFace = getExternalFilesDir(null) + "/stylishface";
            path_sareeFace = getExternalFilesDir(null) + "/sareeface";
            path_chritsmasface = getExternalFilesDir(null) + "/chritsmasface";

        } else {
            path_brideFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/brideface";
            path_groomFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/groomface";
            path_policeFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/policeface";
            path_navyFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/navyface";
            path_casualFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/casualface";
            path_formalFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/formalface";
            path_stylishFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/stylishface";
            path_sareeFace = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/sareeface";
            path_chritsmasface = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/chritsmasface";
        }

        // Creating a File object touches nothing on disk; the folders are only tested later with
        // isDirectory.
        brideface = new File(path_brideFace);
        groomface = new File(path_groomFace);
        policeface = new File(path_policeFace);
        navyface = new File(path_navyFace);
        casualface = new File(path_casualFace);
        formalface = new File(path_formalFace);
        stylishface = new File(path_stylishFace);
        sareeface = new File(path_sareeFace);
        chritsmasface= new File(path_chritsmasface);

        // Only views present in activity_face_category resolve; the listeners below assume every
        // lookup found its view.
        faceBride = findViewById(R.id.faceBride);
        faceBride = findViewById(R.id.faceBride);
        faceGroom = findViewById(R.id.faceGroom);
        facePolice = findViewById(R.id.facePolice);
        text_download = findViewById(R.id.text_download);
        faceNavy = findViewById(R.id.faceNavy);
        faceCasual = findViewById(R.id.faceCasual);
        faceFormal = findViewById(R.id.faceFormal);
        faceStylish = findViewById(R.id.faceStylish);
        faceSaree = findViewById(R.id.faceSaree);
        faceChristas = findViewById(R.id.faceChristas);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        recylcer = findViewById(R.id.recylcerface);
        relFace = findViewById(R.id.relFace);



        // Uses the locale-specific resources from above, so this label follows the saved language.
        text_download.setText(resources.getString(R.string.download_more));
        // Camera permission is the same on all releases; the storage permission matches the choice
        // made in checkStoragePermission.
        cameraPermission = new String[]{Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }


        // The default groom category picks one of four states. Online with the groom folder
        // present gives a visible, transparent panel and no hint. Online without it gives a
        // visible panel with background_bg and the download hint. Offline with the folder gives a
        // visible, transparent panel. Offline without it hides the panel and shows a toast.
        if (isInternetPresent) {
            relFace.setVisibility(View.VISIBLE);
            if (groomface.isDirectory()) {
                // Transparent, so the panel shows whatever lies behind it.
                relFace.setBackgroundColor(Color.TRANSPARENT);
                text_download.setVisibility(View.GONE);
            } else {
                relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                text_download.setVisibility(View.VISIBLE);
            }

            // Online, the grid is built even when the folder is missing; the background and the
            // hint above mark that state.
            recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 1, picturePath2);
            recylcer.setAdapter(recyclerViewAdapterFace);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recylcer.setLayoutManager(gridLayoutManager);

        } else {
            // Offline, the grid is built only when the folder already exists.
            if (groomface.isDirectory()) {
                relFace.setVisibility(View.VISIBLE);
                recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 1, picturePath2);
                recylcer.setAdapter(recyclerViewAdapterFace);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                recylcer.setLayoutManager(gridLayoutManager);
                relFace.setBackgroundColor(Color.TRANSPARENT);
                text_download.setVisibility(View.GONE);

            } else {
                // With neither a connection nor a folder the panel is hidden, and no adapter is
                // built for this instance.
                relFace.setVisibility(View.GONE);
                Toast.makeText(FaceCategory.this, "Connect to internet to get more groom suit", Toast.LENGTH_LONG).show();

            }
        }

        // Groom is the starting selection; it matches the groom previews below and adapter index 1
        // with picturePath2.
        cat_flagF = 2;

        // Preview images for the starting groom category; the listeners set below for these three
        // views use the same drawables.
        img1.setImageResource(R.drawable.groomf1);
        img2.setImageResource(R.drawable.groomf2);
        img3.setImageResource(R.drawable.groomf3);

        // The selected category's button gets its alternate drawable (grooms1 here) and every
        // other button gets its plain drawable; each category tap repeats this for all nine
        // buttons.
        faceBride.setImageResource(R.drawable.bride);
        faceGroom.setImageResource(R.drawable.grooms1);
        facePolice.setImageResource(R.drawable.police);
        faceNavy.setImageResource(R.drawable.navy);
        faceCasual.setImageResource(R.drawable.casualdress);
        faceFormal.setImageResource(R.drawable.formaldress);
        faceStylish.setImageResource(R.drawable.stylishdress);
        faceSaree.setImageResource(R.drawable.saree);
        faceChristas.setImageResource(R.drawable.xmassuiti2);


        // These preview listeners serve only until the first category tap, because every category
        // handler installs new listeners on img1 to img3.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // selectFace and bmap_resf are written before startActivity. The new screen starts
                // only after this handler returns, so both statics already hold the choice when it
                // does.
                selectFace = getResources().getString(R.string.drawable);
                Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;

                // The id stored here must be the same drawable shown in img1; the category
                // handlers keep each listener's id and image in step.
                bmap_resf = R.drawable.groomf1;
                startActivity(intent);
                // Incremented after startActivity in the groom listeners and before it in some
                // others; the order makes no difference, since the count changes before the new
                // screen runs.
                adcounter_adapterFace++;
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFace = getResources().getString(R.string.drawable);
                Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;

                bmap_resf = R.drawable.groomf2;

                startActivity(intent);

                adcounter_adapterFace++;
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFace = getResources().getString(R.string.drawable);
                Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;

                bmap_resf = R.drawable.groomf3;

                startActivity(intent);
                adcounter_adapterFace++;
            }
        });

        // Bride: cat_flagF 1, adapter index 0, picturePath1, folder brideface, analytics event
        // Face_Women_Selected.
        faceBride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same key and value on every tap, so the bundle keeps one entry.
                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Women_Selected", bundle);
                // Set before anything else changes, so cat_flagF is already 1 while the views
                // below are being updated.
                cat_flagF = 1;

                img1.setImageResource(R.drawable.bridef1);
                img2.setImageResource(R.drawable.bridef2);
                img3.setImageResource(R.drawable.bridef3);


                // Resets all nine buttons, so the default groom highlight made in onCreate
                // (grooms1) goes back to its plain drawable.
                faceBride.setImageResource(R.drawable.brides1);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                // Connectivity is checked again at each tap, so a category picked after the device
                // goes offline takes the offline branch.
                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // A new adapter with index 0 and the six bride thumbnails replaces whatever
                    // grid was shown.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 0, picturePath1);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    // Same four-state rule as onCreate, keyed on the bride folder instead of the
                    // groom folder.
                    if (brideface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {

                    // Offline without the bride folder, the previous category's adapter stays
                    // attached but the panel is hidden.
                    if (brideface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 0, picturePath1);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more bride dress", Toast.LENGTH_LONG).show();
                    }
                }


                // Replaces the preview listeners so that each one stores its bride drawable id;
                // without this a tap would still open the earlier category's image.
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.bridef1;

                        startActivity(intent);
                        adcounter_adapterFace++;
                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        // Here the counter is incremented before startActivity; the effect is the
                        // same as in the groom listeners.
                        bmap_resf = R.drawable.bridef2;
                        adcounter_adapterFace++;
                        startActivity(intent);
                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.bridef3;
                        adcounter_adapterFace++;
                        startActivity(intent);
                    }
                });
            }
        });

        // Groom: repeats the onCreate setup with cat_flagF 2, adapter index 1, picturePath2 and
        // the groom folder, and logs Face_Men_Selected.
        faceGroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Men_Selected", bundle);


                // Restores the default category number, so a user who went elsewhere and back ends
                // in the same state as at launch.
                cat_flagF = 2;
                img1.setImageResource(R.drawable.groomf1);
                img2.setImageResource(R.drawable.groomf2);
                img3.setImageResource(R.drawable.groomf3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.grooms1);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                // Same four-state rule as onCreate for the groom folder, now re-evaluated at every
                // tap.
                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);

                    if (groomface.isDirectory()) {
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }

                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 1, picturePath2);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                } else {
                    if (groomface.isDirectory()) {
                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 1, picturePath2);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more groom suit", Toast.LENGTH_LONG).show();
                    }
                }


                // Reinstalls the groom preview listeners, replacing those left by the previous
                // category.
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.groomf1;

                        startActivity(intent);
                        adcounter_adapterFace++;


                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.groomf2;


                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.groomf3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });

            }
        });
        // Police: cat_flagF 3, adapter index 2, picturePath3, folder policeface, event
        // Face_Men_Selected.
        facePolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Men_Selected", bundle);

                // Worked example of the offset: 3 here, and 2 passed to the adapter below.
                cat_flagF = 3;
                img1.setImageResource(R.drawable.policef1);
                img2.setImageResource(R.drawable.policef2);
                img3.setImageResource(R.drawable.policef3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police1);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Online, the grid appears even without the police folder, with the download
                    // hint showing.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 2, picturePath3);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (policeface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (policeface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 2, picturePath3);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more police suit", Toast.LENGTH_LONG).show();
                    }
                }


                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.policef1;
                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.policef2;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.policef3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });
        // Navy: cat_flagF 4, adapter index 3, picturePath4, folder navyface, event
        // Face_Men_Selected.
        faceNavy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Men_Selected", bundle);
                // Every category handler follows the same order: analytics, flag, previews,
                // buttons, grid, listeners.
                cat_flagF = 4;
                img1.setImageResource(R.drawable.navyf1);
                img2.setImageResource(R.drawable.navyf2);
                img3.setImageResource(R.drawable.navyf3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navys1);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Index 3 with the six navy thumbnails.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 3, picturePath4);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (navyface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (navyface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 3, picturePath4);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more navy suit", Toast.LENGTH_LONG).show();
                    }
                }

                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.navyf1;
                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.navyf2;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.navyf3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });
        // Casual: cat_flagF 5, adapter index 4, picturePath5, folder casualface, event
        // Face_Men_Selected.
        faceCasual.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Men_Selected", bundle);
                // Fifth category; the adapter below gets 4.
                cat_flagF = 5;

                img1.setImageResource(R.drawable.casualf1);
                img2.setImageResource(R.drawable.casualf2);
                img3.setImageResource(R.drawable.casualf3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress1);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Index 4 with the six casual thumbnails.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 4, picturePath5);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (casualface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (casualface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 4, picturePath5);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more casual suit", Toast.LENGTH_LONG).show();
                    }
                }

                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.casualf1;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.casualf2;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.casualf3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });


        // Formal: cat_flagF 6, adapter index 5, picturePath6, folder formalface, event
        // Face_Men_Selected.
        faceFormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Men_Selected", bundle);
                // Sixth category; the adapter below gets 5.
                cat_flagF = 6;

                img1.setImageResource(R.drawable.formalf1);
                img2.setImageResource(R.drawable.formalf2);
                img3.setImageResource(R.drawable.formalf3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress1);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);


                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Index 5 with the six formal thumbnails.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 5, picturePath6);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (formalface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (formalface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 5, picturePath6);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more formal suit", Toast.LENGTH_LONG).show();
                    }
                }

                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.formalf1;
                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.formalf2;
                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;
                        bmap_resf = R.drawable.formalf3;
                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });

        // Stylish: cat_flagF 7, adapter index 6, picturePath7, folder stylishface, event
        // Face_Men_Selected.
        faceStylish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                mFirebaseAnalytics.logEvent("Face_Men_Selected", bundle);
                // Seventh category; the adapter below gets 6.
                cat_flagF = 7;

                img1.setImageResource(R.drawable.stylishf1);
                img2.setImageResource(R.drawable.stylishf2);
                img3.setImageResource(R.drawable.stylishf3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress1);
                faceSaree.setImageResource(R.drawable.saree);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Index 6 with the six stylish thumbnails.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 6, picturePath7);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (stylishface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (stylishface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 6, picturePath7);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more stylish suit", Toast.LENGTH_LONG).show();
                    }
                }

                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.stylishf1;
                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.stylishf2;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.stylishf3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });

        // Saree: cat_flagF 8, adapter index 7, picturePath8, folder sareeface.
        faceSaree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                // Logs Face_Women_Selected, the same event as bride; every other category except
                // christmas logs Face_Men_Selected.
                mFirebaseAnalytics.logEvent("Face_Women_Selected", bundle);
                cat_flagF = 8;


                img1.setImageResource(R.drawable.sareef1);
                img2.setImageResource(R.drawable.sareef2);
                img3.setImageResource(R.drawable.sareef3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                faceSaree.setImageResource(R.drawable.saree1);
                faceChristas.setImageResource(R.drawable.xmassuiti2);

                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Index 7 with the six saree thumbnails.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 7, picturePath8);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (sareeface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sareeface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 7, picturePath8);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more saree suit", Toast.LENGTH_LONG).show();
                    }
                }

                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.sareef1;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.sareef2;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.sareef3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });

        // Christmas: cat_flagF 9, adapter index 8, picturePath9, folder chritsmasface, and an
        // event of its own.
        faceChristas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                bundle.putString("FaceCategory", "FaceCategory");
                // Unlike the other categories, this event has its own name rather than the shared
                // men's or women's one.
                mFirebaseAnalytics.logEvent("Face_chritsmas_Selected", bundle);

                cat_flagF = 9;


                img1.setImageResource(R.drawable.xb1);
                img2.setImageResource(R.drawable.xb2);
                img3.setImageResource(R.drawable.xb3);


                faceBride.setImageResource(R.drawable.bride);
                faceGroom.setImageResource(R.drawable.groom);
                facePolice.setImageResource(R.drawable.police);
                faceNavy.setImageResource(R.drawable.navy);
                faceCasual.setImageResource(R.drawable.casualdress);
                faceFormal.setImageResource(R.drawable.formaldress);
                faceStylish.setImageResource(R.drawable.stylishdress);
                // The highlight drawable is xmassuiti2_1; every other handler sets the plain
                // xmassuiti2 on this button.
                faceChristas.setImageResource(R.drawable.xmassuiti2_1);
                faceSaree.setImageResource(R.drawable.saree);

                isInternetPresent = isConnectingToInternet();
                if (isInternetPresent) {
                    relFace.setVisibility(View.VISIBLE);
                    // Index 8 with picturePath9, the only array holding seven thumbnails, so this
                    // grid gets seven cells.
                    recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 8, picturePath9);
                    recylcer.setAdapter(recyclerViewAdapterFace);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                    recylcer.setLayoutManager(gridLayoutManager);
                    if (chritsmasface.isDirectory()) {

                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);
                    } else {
                        relFace.setBackground(getResources().getDrawable(R.drawable.background_bg));
                        text_download.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (chritsmasface.isDirectory()) {

                        relFace.setVisibility(View.VISIBLE);
                        recyclerViewAdapterFace = new RecyclerViewAdapterFace(FaceCategory.this, 8, picturePath9);
                        recylcer.setAdapter(recyclerViewAdapterFace);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                        recylcer.setLayoutManager(gridLayoutManager);
                        relFace.setBackgroundColor(Color.TRANSPARENT);
                        text_download.setVisibility(View.GONE);

                    } else {
                        relFace.setVisibility(View.GONE);
                        Toast.makeText(FaceCategory.this, "Connect to internet to get more chritsmas suit", Toast.LENGTH_LONG).show();
                    }
                }

                // The christmas previews use the xb1 to xb3 drawables, and each listener stores
                // the id of the image shown in its view.
                img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.xb1;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.xb2;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
                img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFace = getResources().getString(R.string.drawable);
                        Intent intent = new Intent(FaceCategory.this, FinalActivity.class);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bmap_resf = R.drawable.xb3;

                        startActivity(intent);
                        adcounter_adapterFace++;

                    }
                });
            }
        });

    }

    /**
     * Prepares an empty MediaStore image row, then asks a camera app to write its full-size photo
     * into it. The row's URI is kept in uri so that onActivityResult can decode the photo or
     * delete the row.
     */
    public void pickCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
        try {
            // If insert throws, uri is not reassigned and keeps whatever value it held before.
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Passing EXTRA_OUTPUT makes the camera write into the row; onActivityResult then
            // reads the picture from uri and not from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
        } catch (UnsupportedOperationException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The answer comes back under CAMERA_REQUEST_CODE.
     */
    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, cameraPermission, CAMERA_REQUEST_CODE);
    }

    /**
     * Uses storagePermission, so it asks for READ_MEDIA_IMAGES or WRITE_EXTERNAL_STORAGE depending
     * on the release.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, storagePermission, STORAGE_REQUEST_CODE);
    }

    /**
     * Clears the background drawable of all three previews.
     */
    public void setForeground() {
        img1.setBackground(null);
        img2.setBackground(null);
        img3.setBackground(null);
    }


    /**
     * Builds a new dialog on every call and shows it, offering gallery, camera or close.
     */
    public void showCustomDialog() {

        galleryDialog = new Dialog(FaceCategory.this);
        galleryDialog.setContentView(getLayoutInflater().inflate(R.layout.gallery_dialog, null));
        // Back presses and outside touches do not close it; only its three buttons dismiss it.
        galleryDialog.setCancelable(false);
        galleryDialog.setCanceledOnTouchOutside(false);

        LinearLayout btn_gallery = galleryDialog.findViewById(R.id.btn_gallery);
        LinearLayout btn_camera = galleryDialog.findViewById(R.id.btn_camera);
        ImageView close1 = galleryDialog.findViewById(R.id.close1);
        TextView text = galleryDialog.findViewById(R.id.text);
        // Sets the label colour to black in code, overriding whatever colour the layout gives it.
        text.setTextColor(Color.BLACK);

        // The gallery needs no permission check here; pickImage is started first and the dialog is
        // dismissed afterwards.
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();

                // The null and isShowing checks let the dismiss run without error whether or not
                // the dialog is still up.
                if (null != galleryDialog && galleryDialog.isShowing()) {
                    galleryDialog.dismiss();

                }
            }
        });
        // Camera permission is checked first and storage second; the camera opens only when both
        // are already granted.
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkCameraPermission()) {
                    requestCameraPermission();
                } else {
                    if (!checkStoragePermission()) {
                        // The storage request uses code 111 here, whereas requestStoragePermission
                        // uses STORAGE_REQUEST_CODE.
                        ActivityCompat.requestPermissions(FaceCategory.this, storagePermission, 111);
                    } else {
                        pickCamera();
                    }
                }

                // The dialog is dismissed in every branch, so after a permission prompt the dialog
                // is gone and pickCamera has not run; the user must open the dialog again.
                if (null != galleryDialog && galleryDialog.isShowing()) {
                    galleryDialog.dismiss();

                }

            }
        });
        // Closes the dialog without starting the gallery or the camera.
        close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != galleryDialog && galleryDialog.isShowing()) {
                    galleryDialog.dismiss();

                }

            }
        });

        // Shown at once; the view lookups above assume gallery_dialog contains all four ids.
        galleryDialog.show();
    }

}
