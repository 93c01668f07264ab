/*
 * onCreate works out the eight category folders once and keeps them in static fields, which
 * outlive the activity. selectCategory uses one index to read several parallel arrays in step.
 * Picking a suit runs a chain: suit tap, source dialog, gallery or camera, onActivityResult, then
 * CropActivity. The camera path may pass through openCamera up to three times, once for each
 * permission grant. Each trip out to another app first clears AppOpenManager.appopen_AD.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * India suit screen: eight categories (bride, groom, police, navy, casual, formal, stylish, saree),
 * each with three bundled suits and a grid that RecyclerViewAdapter downloads into the category's
 * folder. A picked suit goes to bmap, then the photo comes from the gallery or the camera
 * (showCustomDialog) into FinalActivity.bmp, and CropActivity opens with its "imagePath".
 */
public class ThemeActivity extends Activity {
    /**
     * The decoded suit from the last tap on a bundled preview; being static, it stays set after
     * this activity closes.
     */
    public static Bitmap bmap;
    /** The category as 1..8 (bride..saree), as FirstActivity's trending tiles also set it. */
    public static int cat_flag = 0;
    /**
     * Set from the string resource drawable when a bundled preview is picked.
     */
    public static String selectTheme;
    public static boolean isDownloadAdLoad = false;
    /**
     * These stay null until a ThemeActivity has run onCreate; each later onCreate sets them again.
     */
    public static File bridef, groomf, policef, navyf, casualf, formalf, stylishf, sareef;
    public static String path_bride, path_groom, path_police, path_navy, path_casual, path_formal, path_stylish, path_saree;

    /**
     * Grid thumbnails, one per file RecyclerViewAdapter downloads for the category: 11 for bride,
     * groom, police and navy, 6 for the others.
     */
    int[][] picturePaths = {
            {R.drawable.tb1, R.drawable.tb2, R.drawable.tb3, R.drawable.tb4, R.drawable.tb5, R.drawable.tb6,
                    R.drawable.tb7, R.drawable.tb8, R.drawable.tb9, R.drawable.tb10, R.drawable.tb11},
            {R.drawable.tg1, R.drawable.tg2, R.drawable.tg3, R.drawable.tg4, R.drawable.tg5, R.drawable.tg6,
                    R.drawable.tg7, R.drawable.tg8, R.drawable.tg9, R.drawable.tg10, R.drawable.tg11},
            {R.drawable.tp1, R.drawable.tp2, R.drawable.tp3, R.drawable.tp4, R.drawable.tp5, R.drawable.tp6,
                    R.drawable.tp7, R.drawable.tp8, R.drawable.tp9, R.drawable.tp10, R.drawable.tp11},
            {R.drawable.tn1, R.drawable.tn2, R.drawable.tn3, R.drawable.tn4, R.drawable.tn5, R.drawable.tn6,
                    R.drawable.tn7, R.drawable.tn8, R.drawable.tn9, R.drawable.tn10, R.drawable.tn11},
            {R.drawable.tc1, R.drawable.tc2, R.drawable.tc3, R.drawable.tc4, R.drawable.tc5, R.drawable.tc6},
            {R.drawable.tf1, R.drawable.tf2, R.drawable.tf3, R.drawable.tf4, R.drawable.tf5, R.drawable.tf6},
            {R.drawable.ts1, R.drawable.ts2, R.drawable.ts3, R.drawable.ts4, R.drawable.ts5, R.drawable.ts6},
            {R.drawable.tw1, R.drawable.tw2, R.drawable.tw3, R.drawable.tw4, R.drawable.tw5, R.drawable.tw6}};
    /** The three bundled suits of each category, shown in img1..img3. */
    int[][] previews = {
            {R.drawable.bridef1, R.drawable.bridef2, R.drawable.bridef3},
            {R.drawable.groomf1, R.drawable.groomf2, R.drawable.groomf3},
            {R.drawable.policef1, R.drawable.policef2, R.drawable.policef3},
            {R.drawable.navyf1, R.drawable.navyf2, R.drawable.navyf3},
            {R.drawable.casualf1, R.drawable.casualf2, R.drawable.casualf3},
            {R.drawable.formalf1, R.drawable.formalf2, R.drawable.formalf3},
            {R.drawable.stylishf1, R.drawable.stylishf2, R.drawable.stylishf3},
            {R.drawable.sareef1, R.drawable.sareef2, R.drawable.sareef3}};
    /**
     * thumbs, thumbsSelected, categoryIds and the rows of picturePaths and previews are parallel:
     * index i is the same category in every one of them.
     */
    int[] thumbs = {R.drawable.bride, R.drawable.groom, R.drawable.police, R.drawable.navy,
            R.drawable.casualdress, R.drawable.formaldress, R.drawable.stylishdress, R.drawable.saree};
    int[] thumbsSelected = {R.drawable.brides1, R.drawable.grooms1, R.drawable.police1, R.drawable.navys1,
            R.drawable.casualdress1, R.drawable.formaldress1, R.drawable.stylishdress1, R.drawable.saree1};
    int[] categoryIds = {R.id.themeBride, R.id.themeGroom, R.id.themePolice, R.id.themeNavy,
            R.id.themeCasual, R.id.themeFormal, R.id.themeStylish, R.id.themeSaree};
    /**
     * The current category as 0..7, the index into the arrays; cat_flag keeps the same value plus
     * one.
     */
    int category;
    ImageView[] categories = new ImageView[8];
    ImageView[] images = new ImageView[3];
    TextView text_download;
    RelativeLayout relTheme;
    RecyclerView recyclerView;
    RecyclerViewAdapter recyclerViewAdapter;
    Dialog galleryDialog;
    Uri uri;
    /**
     * Request code 111 is used for the storage permission. onRequestPermissionsResult does not
     * look at the code, so a grant under either code calls openCamera again.
     */
    final int CAMERA_REQUEST_CODE = 200;
    final int IMAGE_PICK_GALLERY_CODE = 1000;
    final int IMAGE_PICK_CAMERA_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // The same two folder layouts as FaceCategory: app files from API 29, by hand before.
        String base = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? String.valueOf(getExternalFilesDir(null))
                : Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName();
        path_bride = base + "/bride";
        path_groom = base + "/groom";
        path_police = base + "/police";
        path_navy = base + "/navy";
        path_casual = base + "/casual";
        path_formal = base + "/formal";
        path_stylish = base + "/stylish";
        path_saree = base + "/saree";
        bridef = new File(path_bride);
        groomf = new File(path_groom);
        policef = new File(path_police);
        navyf = new File(path_navy);
        casualf = new File(path_casual);
        formalf = new File(path_formal);
        stylishf = new File(path_stylish);
        sareef = new File(path_saree);

        // Only the download text is read from these language-specific resources; the other strings
        // come from getResources().
        Resources resources = LocaleHelper.setLocale(this, LocaleHelper.get_Language(this)).getResources();
        text_download = findViewById(R.id.text_download);
        text_download.setText(resources.getString(R.string.download_more));
        relTheme = findViewById(R.id.relTheme);
        recyclerView = findViewById(R.id.recyclerTheme);
        images[0] = findViewById(R.id.img1);
        images[1] = findViewById(R.id.img2);
        images[2] = findViewById(R.id.img3);
        for (int i = 0; i < 8; i++) {
            // A copy made on each pass, because a lambda can only capture an effectively final
            // value.
            final int cat = i;
            categories[i] = findViewById(categoryIds[i]);
            categories[i].setOnClickListener(v -> selectCategory(cat));
        }
        for (int i = 0; i < 3; i++) {
            final int n = i;
            // The tap clears all three highlights before marking this preview, so at most one suit
            // is highlighted.
            images[i].setOnClickListener(v -> {
                setForeground();
                images[n].setBackgroundResource(R.drawable.selected);
                selectTheme = getResources().getString(R.string.drawable);
                // category is read when the tap happens, so the suit always comes from the
                // category shown at that moment.
                bmap = BitmapFactory.decodeResource(getResources(), previews[category][n]);
                showCustomDialog();
            });
        }
        // The screen starts on the first category, bride.
        selectCategory(0);
    }

    /**
     * Shows one category: its thumbnail selected, its three suits and its grid. Offline, the grid
     * shows only when the category's folder exists.
     */
    void selectCategory(int cat) {
        category = cat;
        cat_flag = cat + 1;
        for (int i = 0; i < 8; i++) {
            categories[i].setImageResource(i == cat ? thumbsSelected[i] : thumbs[i]);
        }
        for (int i = 0; i < 3; i++) {
            images[i].setImageResource(previews[cat][i]);
        }
        setForeground();
        // The order of this array must match categoryIds, because cat indexes both.
        File folder = new File[]{bridef, groomf, policef, navyf, casualf, formalf, stylishf, sareef}[cat];
        // The grid shows when the folder exists, or when the device is online so it can be
        // downloaded. Offline with no saree folder, for example, the grid is hidden and the toast
        // appears.
        if (folder.isDirectory() || Utils.isConnectingToInternet(this)) {
            relTheme.setVisibility(View.VISIBLE);
            // A folder that exists hides the download prompt and clears the background.
            if (folder.isDirectory()) {
                relTheme.setBackgroundColor(Color.TRANSPARENT);
                text_download.setVisibility(View.GONE);
            } else {
                relTheme.setBackgroundResource(R.drawable.background_bg);
                text_download.setVisibility(View.VISIBLE);
            }
            // Each selection builds a new adapter with the category index and its row of
            // thumbnails: 11 for the first four categories and 6 for the rest.
            recyclerViewAdapter = new RecyclerViewAdapter(this, cat, picturePaths[cat], this);
            recyclerView.setAdapter(recyclerViewAdapter);
            // The grid has three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            relTheme.setVisibility(View.GONE);
            Toast.makeText(this, "Connect to internet to get more suits", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the highlight of the three bundled suits.
     */
    public void setForeground() {
        for (ImageView image : images) {
            // A null background removes the selected drawable that a preview tap set.
            image.setBackground(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to FirstActivity and closes this screen, whatever screen came before.
        startActivity(new Intent(this, FirstActivity.class));
        finish();
    }

    /**
     * The photo source for the picked suit: gallery or camera. Not cancelable; close dismisses it.
     */
    public void showCustomDialog() {
        galleryDialog = new Dialog(this);
        galleryDialog.setContentView(R.layout.gallery_dialog);
        // Back and outside taps are ignored, so only close, gallery or camera can dismiss the
        // dialog.
        galleryDialog.setCancelable(false);
        galleryDialog.setCanceledOnTouchOutside(false);
        galleryDialog.findViewById(R.id.btn_gallery).setOnClickListener(v -> {
            galleryDialog.dismiss();
            // The flag is cleared before leaving for the gallery, so AppOpenManager does not show
            // its ad on return.
            AppOpenManager.appopen_AD = false;
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), IMAGE_PICK_GALLERY_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        galleryDialog.findViewById(R.id.btn_camera).setOnClickListener(v -> {
            galleryDialog.dismiss();
            openCamera();
        });
        galleryDialog.findViewById(R.id.close1).setOnClickListener(v -> galleryDialog.dismiss());
        galleryDialog.show();
    }

    /**
     * The camera needs CAMERA and then the storage permission (READ_MEDIA_IMAGES from API 33);
     * each grant comes back here through onRequestPermissionsResult.
     */
    void openCamera() {
        String storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The first call asks for CAMERA. After that grant, a second call asks for storage under
        // code 111. The third call, with both granted, opens the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        } else if (ContextCompat.checkSelfPermission(this, storage) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{storage}, 111);
        } else {
            AppOpenManager.appopen_AD = false;
            // An empty MediaStore entry is inserted, and its Uri goes to the camera as
            // EXTRA_OUTPUT; the photo comes back through this field rather than the result Intent.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera");
            try {
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri),
                        IMAGE_PICK_CAMERA_CODE);
            } catch (IllegalArgumentException | UnsupportedOperationException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; after a denial the chain stops with no message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    /**
     * The photo goes to FinalActivity.bmp and its Uri to CropActivity as "imagePath".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // A camera result is read from the stored uri. Any other request code takes the Intent's
        // data, and a missing Intent or Uri ends the method with nothing opened.
        Uri picked = requestCode == IMAGE_PICK_CAMERA_CODE ? uri : data != null ? data.getData() : null;
        if (picked == null) {
            return;
        }
        // try-with-resources closes the stream even if decoding fails. A missing file throws
        // FileNotFoundException, an IOException, so it is caught here and CropActivity is not
        // opened.
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            // The photo is decoded at full size into the static FinalActivity.bmp before
            // CropActivity opens.
            FinalActivity.bmp = BitmapFactory.decodeStream(in);
            // The Uri is passed as a string, so the receiver has to parse it back.
            startActivity(new Intent(this, CropActivity.class).putExtra("imagePath", picked.toString()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
