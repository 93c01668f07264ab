/*
 * Robolectric tests of the country suit screen opened with a Countries extra: switching gender,
 * the built-in suit tiles, downloading a suit set from a local StaticFileServer, offline
 * behaviour, and results that arrive after the screen is recreated. Downloads are started by
 * tapping grid cells with HomeTest.tapCell and awaited with EditorTest.waitFor, and photos come in
 * through HomeTest.pickPhoto. Many checks read static fields of CountryActivity and files under
 * Utilities' paths, so state outlives any one screen instance.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static com.Alrarix.Women.Photo.Suite.Editor.App.HomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.activities.ImagesAdapter;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Countries;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities;
import example.hosts.StaticFileServer;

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
import java.io.FileInputStream;

/** Issue 5: the country suit screen (activities.CountryActivity, ImagesAdapter). */
@RunWith(RobolectricTestRunner.class)
public class HomeCountryTest {
    /**
     * A fresh folder for each test that holds the served files and the picked photos; it is
     * deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    private CountryActivity open(Countries country) {
        return Robolectric.buildActivity(CountryActivity.class,
                new Intent(app, CountryActivity.class).putExtra("Country", country)).setup().get();
    }

    /**
     * Compares the ImageView's bitmap pixel for pixel with a freshly decoded resource; it throws
     * ClassCastException if the drawable is not a BitmapDrawable.
     */
    private boolean shows(CountryActivity a, int view, int drawable) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(view)).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.getResources(), drawable));
    }

    @Test
    public void genderChoiceAndABuiltInSuitAskForThePhoto() {
        CountryActivity germany = open(Countries.Germany);
        // Before the gender click the first tile shows germ1_1; after it, gerw1_1.
        assertTrue(shows(germany, R.id.offline_img1, R.drawable.germ1_1));
        germany.findViewById(R.id.female).performClick();
        assertEquals(View.VISIBLE, CountryActivity.female_lay.getVisibility());
        assertEquals(View.GONE, CountryActivity.male_lay.getVisibility());
        assertTrue(shows(germany, R.id.offline_img1, R.drawable.gerw1_1));

        // Tapping the second built-in tile records a DRAWABLE source with resource gerw_2, stores
        // cat_pos 2 and opens the photo-source dialog.
        germany.findViewById(R.id.offline_img2).performClick();
        assertEquals("DRAWABLE", CountryActivity.selectImage);
        assertEquals(R.drawable.gerw_2, CountryActivity.countryRes);
        assertEquals(2, app.getSharedPreferences("MyPref", 0).getInt("cat_pos", -1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadedSetIsPickedThenThePhotoGoesToCrop() throws Exception {
        File served = tmp.newFolder("served");
        // Seven served files gerw_0 to gerw_6, where file n has red 10 × n.
        for (int n = 0; n < 7; n++) {
            png(served, "frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_" + n + ".png",
                    Color.rgb(10 * n, 0, 0));
        }
        CountryActivity germany = open(Countries.Germany);
        germany.findViewById(R.id.female).performClick();
        RecyclerView grid = germany.findViewById(R.id.female_recycler);
        // The server stops when the block ends, so only the taps inside it can download.
        try (StaticFileServer server = StaticFileServer.start(served)) {
            tapCell(grid, 1, R.id.imageview);
            // The download is finished once female7.png exists and the download label is hidden.
            EditorTest.waitFor(() -> new File(Utilities.germFemalePath + "female7.png").isFile()
                    && CountryActivity.femaletext_download.getVisibility() == View.GONE);
        }
        // female7.png holds red 60, the colour written to gerw_6, so served file n is stored as
        // female(n + 1).
        assertEquals(Color.rgb(60, 0, 0), BitmapFactory.decodeFile(Utilities.germFemalePath + "female7.png").getPixel(0, 0));
        tapCell(grid, 1, R.id.imageview);
        assertEquals("PATH", CountryActivity.selectImage);
        // After the download, cell 1 picks the saved file female2.png instead of a resource.
        assertEquals(Utilities.germFemalePath + "female2.png", CountryActivity.countryPath);

        // The picked photo goes on to CropActivity by path, and FinalActivity.bmp holds its pixels
        // (blue).
        Intent crop = pickPhoto(germany, png(tmp.getRoot(), "me.png", Color.BLUE));
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getStringExtra("imagePath").endsWith("me.png"));
        assertEquals(Color.BLUE, FinalActivity.bmp.getPixel(0, 0));
    }

    @Test
    public void offlineWithoutTheSetShowsNoGridAndBackGoesHome() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Removing the active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        CountryActivity uk = open(Countries.UK);
        // Without a downloaded UK set, the male grid gets no adapter and the download label stays
        // hidden.
        assertNull(((RecyclerView) uk.findViewById(R.id.male_recycler)).getAdapter());
        assertEquals(View.GONE, CountryActivity.maletext_download.getVisibility());
        uk.onBackPressed();
        assertEquals(FirstActivity.class.getName(), next(uk).getComponent().getClassName());
    }

    /** Issue 19: a set that did not fully download is not kept as downloaded; the next tap fetches it again. */
    @Test
    public void failedDownloadKeepsNoSetAndTheNextTapTriesAgain() throws Exception {
        File served = tmp.newFolder("served");
        for (int n = 0; n < 6; n++) { // gerw_6 is missing on the server
            png(served, "frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_" + n + ".png", Color.RED);
        }
        CountryActivity germany = open(Countries.Germany);
        germany.findViewById(R.id.female).performClick();
        RecyclerView grid = germany.findViewById(R.id.female_recycler);
        tapCell(grid, 1, R.id.imageview); // no server: the host cannot be reached
        // The toast count signals that the attempt ended; the first toast must not report success.
        EditorTest.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertNotEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        // The marker file of the female set is absent after a failed attempt, which lets the next
        // tap try again.
        assertFalse(Utilities.germFemaleFile.exists());
        try (StaticFileServer server = StaticFileServer.start(served)) {
            tapCell(grid, 1, R.id.imageview);
            EditorTest.waitFor(() -> ShadowToast.shownToastCount() == 2);
        }
        // With gerw_6 missing the second attempt fails as well: no success toast, no marker, and
        // the download label still shows.
        assertNotEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertFalse(Utilities.germFemaleFile.exists());
        assertEquals(View.VISIBLE, CountryActivity.femaletext_download.getVisibility());
    }

    /** Issue 19: when the ad wait is over and no ad has loaded, the set downloads as without an ad. */
    @Test
    public void noAdAfterTheWaitStillDownloadsTheSet() throws Exception {
        File served = tmp.newFolder("served");
        for (int n = 0; n < 7; n++) {
            png(served, "frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_" + n + ".png", Color.RED);
        }
        CountryActivity germany = open(Countries.Germany);
        germany.findViewById(R.id.female).performClick();
        // Idling lets the grid get its adapter after the gender switch.
        idle();
        ImagesAdapter adapter = (ImagesAdapter) ((RecyclerView) germany.findViewById(R.id.female_recycler)).getAdapter();
        try (StaticFileServer server = StaticFileServer.start(served)) {
            // showAds is called directly with the set's folder and marker file, without tapping a
            // cell; female7.png afterwards shows that all seven files arrived.
            adapter.showAds(Utilities.germFemalePath, Utilities.germFemaleFile);
            EditorTest.waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(new File(Utilities.germFemalePath + "female7.png").isFile());
    }

    /** Issue 19: a screen recreated while the camera or the camera permission prompt was open. */
    @Test
    public void recreatedScreenTakesTheCameraPhotoAndThePermissionAnswer() throws Exception {
        // With both permissions granted, the camera button leads straight to the capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ActivityController<CountryActivity> screen = Robolectric.buildActivity(CountryActivity.class,
                new Intent(app, CountryActivity.class).putExtra("Country", Countries.Germany)).setup();
        screen.get().findViewById(R.id.offline_img1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = next(screen.get());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries the URI the photo is to be written to; registering a stream
        // for it makes reading that URI yield a green PNG.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(shot,
                new FileInputStream(png(tmp.getRoot(), "shot.png", Color.GREEN)));
        // recreate() gives a new instance, and the result delivered to it must still lead to
        // CropActivity with the shot's URI as imagePath.
        CountryActivity again = screen.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = next(again);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(shot.toString(), crop.getStringExtra("imagePath"));

        again = screen.recreate().get();
        // A denied answer delivered to a freshly recreated screen; nothing is asserted, so the
        // test passes as long as no exception is thrown.
        again.onRequestPermissionsResult(200, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
    }
}
