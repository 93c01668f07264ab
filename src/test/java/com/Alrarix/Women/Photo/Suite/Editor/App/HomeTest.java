/*
 * Robolectric tests of the home screen, the country list, the India theme screen and the face
 * screen, plus static helpers that other test classes import (idle, png, next, tapCell,
 * pickPhoto). Download tests write one-colour PNGs into a temporary folder served by
 * StaticFileServer, tap a grid cell, and poll with EditorTest.waitFor until the last file exists
 * and the download label is hidden. Sets with a missing file are checked to leave no marker
 * behind, so that a later tap retries. Results are read from the "MyPref" preferences (cat_pos,
 * isSuitSelect), from static fields of the screens and from the intents they start.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Countries;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import example.hosts.StaticFileServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/** Issue 5: home screen, country list, India themes, face placer, trending suits. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private SharedPreferences myPref;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; this is the same preferences file the screens write cat_pos and
        // isSuitSelect to.
        myPref = app.getSharedPreferences("MyPref", 0);
    }

    /**
     * Runs the main-looper tasks that are already due, without moving the clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of one colour at root/path: the static file server's folder, or a picked photo. */
    static File png(File root, String path, int color) throws Exception {
        // Parent folders are created so that nested served paths work; the 30×40 bitmap is filled
        // with one colour, so any pixel identifies the file.
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value has no effect and decoded pixels match the
            // colour exactly.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Each call takes the next started intent off the queue and returns null when there is none,
     * so calls must follow the order in which the screen started activities.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void tapCell(RecyclerView grid, int pos, int id) {
        // Idling first lets the RecyclerView lay out its holders; findViewHolderForAdapterPosition
        // returns null for a cell that is not laid out, and the click would then throw.
        idle();
        grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        // Idling again runs the work the click posted.
        idle();
    }

    /** The gallery button of the photo-source dialog, then the picked photo back as Android returns it. */
    static Intent pickPhoto(Activity a, File photo) {
        // Expects an ACTION_PICK started for a result, answers RESULT_OK with the photo's file
        // URI, and returns whatever the screen starts next (CropActivity in these tests).
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return next(a);
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void homeTilesOpenTheirScreensBehindTheStoragePermission() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals("Photo suit", ((TextView) home.findViewById(R.id.photo_suit)).getText().toString());
        assertTrue(((ViewGroup) home.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        home.findViewById(R.id.photoSuit).performClick();
        // Without the permission the tile only requests it, with STORAGE_REQUEST_CODE.
        assertEquals(FirstActivity.STORAGE_REQUEST_CODE, shadowOf(home).getLastRequestedPermission().requestCode);
        next(home); // the system's permission request

        // The grant is recorded before the result arrives, so the screen's result handling finds
        // the permission held and opens the country list.
        grantStorage();
        home.onRequestPermissionsResult(FirstActivity.STORAGE_REQUEST_CODE,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CategoryActivity.class.getName(), next(home).getComponent().getClassName());

        // With storage now granted, these tiles open their screens directly; the face placer also
        // stores cat_pos 1.
        home.findViewById(R.id.facePlacer).performClick();
        assertEquals(FaceCategory.class.getName(), next(home).getComponent().getClassName());
        assertEquals(1, myPref.getInt("cat_pos", -1));
        home.findViewById(R.id.myCreat).performClick();
        assertEquals(ViewActivity.class.getName(), next(home).getComponent().getClassName());

        // Back opens OfflineADS_BP_Act and finishes the home screen.
        home.onBackPressed();
        assertEquals(OfflineADS_BP_Act.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void deniedStorageOpensNothing() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.findViewById(R.id.myCreat).performClick();
        assertEquals(FirstActivity.STORAGE_REQUEST_CODE2, shadowOf(home).getLastRequestedPermission().requestCode);
        next(home); // the system's permission request
        home.onRequestPermissionsResult(FirstActivity.STORAGE_REQUEST_CODE2,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied answer starts nothing at all.
        assertNull(next(home));
    }

    @Test
    public void trendingTileHandsItsSuitToTheEditor() {
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        home.findViewById(R.id.trndImg4).performClick();
        // Idling lets the tile's posted work start the editor.
        idle();
        assertEquals(FinalActivity.class.getName(), next(home).getComponent().getClassName());
        Bitmap saree2 = BitmapFactory.decodeResource(app.getResources(), R.drawable.saree2);
        // The trending tile hands over the saree2 suit with cat_flag 8, cat_pos 0 and isSuitSelect
        // set.
        assertTrue(saree2.sameAs(ThemeActivity.bmap));
        assertEquals(8, ThemeActivity.cat_flag);
        assertEquals(0, myPref.getInt("cat_pos", -1));
        assertTrue(myPref.getBoolean("isSuitSelect", false));
    }

    @Test
    public void trendingTapsKeepOneConfigListenerTillTheHomeCloses() throws Exception {
        ActivityController<FirstActivity> home = Robolectric.buildActivity(FirstActivity.class).setup();
        // Reads the private updateListeners list of FirebaseRemoteConfig by reflection, so this
        // check depends on that field's name.
        Field field = FirebaseRemoteConfig.class.getDeclaredField("updateListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(FirebaseRemoteConfig.getInstance());
        int before = listeners.size();
        for (int i = 0; i < 3; i++) {
            home.get().findViewById(R.id.trndImg4).performClick();
        }
        idle();
        // Three taps add only one listener in total, and destroying the screen removes it.
        assertEquals(before + 1, listeners.size());
        home.destroy();
        assertEquals(before, listeners.size());
    }

    @Test
    public void countryListOpensIndiaThemesOrTheCountryScreen() {
        CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals("Netherlands", ((TextView) list.findViewById(R.id.netherland_txt)).getText().toString());
        list.findViewById(R.id.india).performClick();
        Intent india = next(list);
        assertEquals(ThemeActivity.class.getName(), india.getComponent().getClassName());
        assertEquals(Countries.India, india.getSerializableExtra("Country"));
        // India opens ThemeActivity and stores cat_pos 0; Germany opens CountryActivity and stores
        // cat_pos 2.
        assertEquals(0, myPref.getInt("cat_pos", -1));

        list.findViewById(R.id.germany).performClick();
        Intent germany = next(list);
        assertEquals(CountryActivity.class.getName(), germany.getComponent().getClassName());
        assertEquals(Countries.Germany, germany.getSerializableExtra("Country"));
        assertEquals(2, myPref.getInt("cat_pos", -1));
    }

    private ThemeActivity themes() {
        return Robolectric.buildActivity(ThemeActivity.class,
                new Intent(app, ThemeActivity.class).putExtra("Country", Countries.India)).setup().get();
    }

    @Test
    public void indiaThemesDownloadASetThenTheSuitAndPhotoGoToCrop() throws Exception {
        File served = tmp.newFolder("served");
        for (int n = 1; n <= 11; n++) {
            // Eleven served files p1 to p11, where p n has blue 10 × n.
            png(served, "assets-primary.example/moreapps/p" + n + ".png", Color.rgb(0, 0, 10 * n));
        }
        ThemeActivity theme = themes();
        theme.findViewById(R.id.themePolice).performClick();
        // The police category sets cat_flag 3, and its set is not yet on the device, so the
        // download label shows.
        assertEquals(3, ThemeActivity.cat_flag);
        RecyclerView grid = theme.findViewById(R.id.recyclerTheme);
        assertEquals(View.VISIBLE, theme.text_download.getVisibility());

        try (StaticFileServer server = StaticFileServer.start(served)) {
            tapCell(grid, 1, R.id.suitListImg);
            EditorTest.waitFor(() -> new File(ThemeActivity.path_police, "p11.png").isFile() && theme.text_download.getVisibility() == View.GONE);
        }
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        tapCell(grid, 1, R.id.suitListImg);
        assertEquals("PATH", ThemeActivity.selectTheme);
        // Blue 20 is the colour of p2, so grid cell 1 maps to the second file.
        assertEquals(Color.rgb(0, 0, 20), ThemeActivity.bmap.getPixel(0, 0));

        Intent crop = pickPhoto(theme, png(tmp.getRoot(), "me.png", Color.RED));
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getStringExtra("imagePath").endsWith("me.png"));
        // The picked photo goes to crop, and its red pixels are in FinalActivity.bmp.
        assertEquals(Color.RED, FinalActivity.bmp.getPixel(0, 0));
    }

    @Test
    public void themeSetWithAFileMissingIsNotTakenAsDownloaded() throws Exception {
        File served = tmp.newFolder("served");
        // Only p1 to p10 are served, so the police set is missing p11.
        for (int n = 1; n <= 10; n++) {
            png(served, "assets-primary.example/moreapps/p" + n + ".png", Color.BLUE);
        }
        ThemeActivity theme = themes();
        theme.findViewById(R.id.themePolice).performClick();
        RecyclerView grid = theme.findViewById(R.id.recyclerTheme);
        int toasts = ShadowToast.shownToastCount();
        try (StaticFileServer server = StaticFileServer.start(served)) {
            tapCell(grid, 1, R.id.suitListImg);
            EditorTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
            // A failed set leaves no policef marker and keeps the download label visible.
            assertFalse(ThemeActivity.policef.exists());
            assertEquals(View.VISIBLE, theme.text_download.getVisibility());

            // p11 is written while the server is still running, so the second tap can fetch the
            // whole set.
            png(served, "assets-primary.example/moreapps/p11.png", Color.BLUE);
            tapCell(grid, 1, R.id.suitListImg);
            EditorTest.waitFor(() -> new File(ThemeActivity.path_police, "p11.png").isFile()
                    && theme.text_download.getVisibility() == View.GONE);
        }
    }

    /** The stand-in's ads always fill, so showAds is called as the 5800 ms wait ends with no ad. */
    @Test
    public void noAdAfterTheWaitStillDownloadsTheThemeSet() throws Exception {
        File served = tmp.newFolder("served");
        for (int n = 1; n <= 11; n++) {
            png(served, "assets-primary.example/moreapps/p" + n + ".png", Color.BLUE);
        }
        ThemeActivity theme = themes();
        theme.findViewById(R.id.themePolice).performClick();
        idle();
        try (StaticFileServer server = StaticFileServer.start(served)) {
            // showAds is called directly with the police marker and the current category, without
            // tapping a cell; p11 afterwards shows that the whole set arrived.
            theme.recyclerViewAdapter.showAds(ThemeActivity.policef, theme.category);
            EditorTest.waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(new File(ThemeActivity.path_police, "p11.png").isFile());
    }

    @Test
    public void everyThemeGridOffersExactlyTheFilesItDownloads() {
        ThemeActivity theme = themes();
        int[] ids = {R.id.themeBride, R.id.themeGroom, R.id.themePolice, R.id.themeNavy,
                R.id.themeCasual, R.id.themeFormal, R.id.themeStylish, R.id.themeSaree};
        for (int cat = 0; cat < 8; cat++) {
            theme.findViewById(ids[cat]).performClick();
            // The first four categories list 11 items and the rest list 6, e.g. police (cat 2)
            // gives 11 and formal (cat 5) gives 6.
            assertEquals(cat < 4 ? 11 : 6, theme.recyclerViewAdapter.getItemCount());
        }
    }

    @Test
    public void bundledThemeSuitAsksForThePhoto() {
        ThemeActivity theme = themes();
        // Tapping a bundled tile records a DRAWABLE source with the bridef2 bitmap and opens the
        // photo-source dialog.
        theme.findViewById(R.id.img2).performClick();
        assertEquals("DRAWABLE", ThemeActivity.selectTheme);
        assertTrue(BitmapFactory.decodeResource(app.getResources(), R.drawable.bridef2).sameAs(ThemeActivity.bmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_camera).performClick();
        // Without the camera permission, the camera button requests it first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(theme).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void offlineThemeCategoryWithoutItsSetHidesTheGrid() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        ThemeActivity theme = themes();
        // Offline with no downloaded set, the grid is hidden from the start.
        assertEquals(View.GONE, theme.relTheme.getVisibility());
        // Creating the navy folder is enough for the navy category to count as present: the grid
        // shows and the download label stays hidden.
        new File(ThemeActivity.path_navy).mkdirs();
        theme.findViewById(R.id.themeNavy).performClick();
        assertEquals(View.VISIBLE, theme.relTheme.getVisibility());
        assertEquals(View.GONE, theme.text_download.getVisibility());
    }

    private FaceCategory faces() {
        return Robolectric.buildActivity(FaceCategory.class).setup().get();
    }

    @Test
    public void facePlacerPreviewGoesStraightToTheEditor() {
        FaceCategory face = faces();
        face.findViewById(R.id.faceNavy).performClick();
        // A bundled face tile opens the editor directly, with no photo dialog, recording resource
        // navyf3, a DRAWABLE source and cat_flagF 4.
        face.findViewById(R.id.img3).performClick();
        assertEquals(FinalActivity.class.getName(), next(face).getComponent().getClassName());
        assertEquals(R.drawable.navyf3, FaceCategory.bmap_resf);
        assertEquals("DRAWABLE", FaceCategory.selectFace);
        assertEquals(4, FaceCategory.cat_flagF);
    }

    @Test
    public void faceGridDownloadsItsSetThenOpensTheEditor() throws Exception {
        File served = tmp.newFolder("served");
        for (int n = 1; n <= 6; n++) {
            // Six served files fg1 to fg6, where fg n has green 10 × n; cell 0 downloads them into
            // the groom face folder, and gf6 marks the end.
            png(served, "frames-primary.example/assets/frames/fg" + n + ".png", Color.rgb(0, 10 * n, 0));
        }
        FaceCategory face = faces();
        RecyclerView grid = face.findViewById(R.id.recylcerface);
        try (StaticFileServer server = StaticFileServer.start(served)) {
            tapCell(grid, 0, R.id.suitListImg);
            EditorTest.waitFor(() -> new File(FaceCategory.path_groomFace, "gf6.png").isFile()
                    && face.findViewById(R.id.text_download).getVisibility() == View.GONE);
        }
        tapCell(grid, 2, R.id.suitListImg);
        assertEquals(FinalActivity.class.getName(), next(face).getComponent().getClassName());
        assertEquals("PATH", FaceCategory.selectFace);
        // Green 30 is the colour written to fg3, so grid cell 2 gives the third file.
        assertEquals(Color.rgb(0, 30, 0), FaceCategory.bmap.getPixel(0, 0));
    }

    @Test
    public void faceSetWithAFileMissingIsNotTakenAsDownloaded() throws Exception {
        File served = tmp.newFolder("served");
        // Only fg1 to fg5 are served, so the attempt fails and leaves no groomface marker; fg6 is
        // then added for a retry that succeeds.
        for (int n = 1; n <= 5; n++) {
            png(served, "frames-primary.example/assets/frames/fg" + n + ".png", Color.GREEN);
        }
        FaceCategory face = faces();
        RecyclerView grid = face.findViewById(R.id.recylcerface);
        int toasts = ShadowToast.shownToastCount();
        try (StaticFileServer server = StaticFileServer.start(served)) {
            tapCell(grid, 0, R.id.suitListImg);
            EditorTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
            assertFalse(FaceCategory.groomface.exists());

            png(served, "frames-primary.example/assets/frames/fg6.png", Color.GREEN);
            tapCell(grid, 0, R.id.suitListImg);
            EditorTest.waitFor(() -> new File(FaceCategory.path_groomFace, "gf6.png").isFile()
                    && face.findViewById(R.id.text_download).getVisibility() == View.GONE);
        }
    }

    @Test
    public void faceDownloadTakesTheConnectionAtTheTap() throws Exception {
        File served = tmp.newFolder("served");
        for (int n = 1; n <= 6; n++) {
            png(served, "frames-primary.example/assets/frames/fb" + n + ".png", Color.GREEN);
        }
        FaceCategory face = faces();
        face.findViewById(R.id.faceBride).performClick();
        idle();
        // Offline, a second face screen shows the groom set already on the device.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // The current network is kept so that it can be restored after the offline step.
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setActiveNetworkInfo(null);
        new File(FaceCategory.path_groomFace).mkdirs();
        // The second face screen is built while offline and with the groom folder present.
        faces();
        idle();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        try (StaticFileServer server = StaticFileServer.start(served)) {
            // The tap goes to the first screen's grid with the network restored, and the bride set
            // must download, so the connection is checked at the tap itself.
            tapCell(face.findViewById(R.id.recylcerface), 0, R.id.suitListImg);
            EditorTest.waitFor(() -> new File(FaceCategory.path_brideFace, "bf6.png").isFile());
        }
    }

    @Test
    public void offlineFaceCategoryWithoutItsSetSaysToConnect() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // Mobile, Wi-Fi and the active network are all removed, so the screen sees no connection
        // at all.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setActiveNetworkInfo(null);
        FaceCategory face = faces();
        face.findViewById(R.id.faceSaree).performClick();
        // With no saree set on the device, the grid is hidden and a toast asks the user to
        // connect.
        assertEquals(View.GONE, face.findViewById(R.id.relFace).getVisibility());
        assertEquals("Connect to internet to get more saree suit", ShadowToast.getTextOfLatestToast());
    }
}
