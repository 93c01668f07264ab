/*
 * Drives the save screen, its rating dialog, and the My creations gallery and viewer under
 * Robolectric, checking each one against image files the tests write themselves. setUp marks
 * external storage as mounted and empties FileProvider's static root cache. png then writes
 * solid-colour PNGs into the PhotoSuitEditor folder, and save and viewer launch the screens with
 * that path in the "ss" or "filepath" extra. Results are read back by sampling pixel (1,1) of the
 * shown bitmap, so the fill colour tells which file reached which view. idle drains the main
 * looper, and tests call it before asserting on work the screens post there.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The save screen, share, rating dialog, and the gallery of creations. */
@RunWith(RobolectricTestRunner.class)
public class SaveGalleryTest {
    /**
     * Application that Robolectric builds for each test; png writes under its external files dir,
     * and the gallery tests expect the screens to list files from there.
     */
    private Application app;
    /**
     * Default shared preferences, where the rating flow keeps its "posi" counter and
     * "isInappShown" flag; tests seed and read these keys directly.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // storageNotMountedShowsToastAndNoList overrides this with MEDIA_REMOVED to reach the
        // gallery's error branch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        // FileProvider caches its roots statically; each test here has another external files dir
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A PNG in the folder the editor saves to (API 29+: external files dir). */
    private File png(String name, int color) throws Exception {
        // The assertShared path check expects this folder to map to "/files/", so a shared Uri
        // ends in just the file name.
        File dir = new File(app.getExternalFilesDir(null), "PhotoSuitEditor");
        // mkdirs returns false when the folder already exists, which is harmless because later
        // calls in the same test reuse it.
        dir.mkdirs();
        // A solid fill means any sampled pixel, such as (1,1), identifies the file by its colour.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the decoded colour is exactly the erased one; the quality
            // argument has no effect for PNG.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void idle() {
        // Runs every task due now on the main looper, such as posted callbacks and dialog
        // dismissals, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pixel(ImageView v) {
        // Expects a BitmapDrawable; a null drawable or any other type throws, which fails the
        // calling test.
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private SaveActivity save(File f) {
        // setup runs create, start and resume and makes the screen visible, so the image and any
        // rating dialog exist when this returns.
        return Robolectric.buildActivity(SaveActivity.class,
                new Intent(app, SaveActivity.class).putExtra("ss", f.getPath())).setup().get();
    }

    private ViewImage viewer(File f) {
        // Position is always 0 because these tests open the viewer directly with one chosen file
        // rather than from a grid tap.
        return Robolectric.buildActivity(ViewImage.class, new Intent(app, ViewImage.class)
                .putExtra("filepath", f.getPath()).putExtra("position", 0)).setup().get();
    }

    /** The chooser's ACTION_SEND carries a content Uri of the provider for the file. */
    private static void assertShared(Intent chooser, File f) {
        // Unwraps the chooser to its inner ACTION_SEND and checks EXTRA_STREAM; for share.png the
        // expected Uri has scheme content, the app's provider authority and path /files/share.png.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.Alrarix.Women.Photo.Suite.Editor.App.provider", uri.getAuthority());
        assertEquals("/files/" + f.getName(), uri.getPath()); // <external-files-path name="files" path="PhotoSuitEditor/"/>
    }

    // ---- one test per job ----

    @Test
    public void saveScreenShowsTheSavedImage() throws Exception {
        // The screen must show the bitmap decoded from the "ss" path, so its pixel is the red
        // fill.
        SaveActivity a = save(png("shown.png", Color.RED));
        assertEquals(Color.RED, pixel(a.findViewById(R.id.image)));
    }

    @Test
    public void shareSendsContentUriThroughFileProvider() throws Exception {
        File f = png("share.png", Color.BLUE);
        SaveActivity a = save(f);
        // No idle is needed: the click records the chooser intent straight away, and
        // getNextStartedActivity reads it.
        a.findViewById(R.id.sharImg).performClick();
        assertShared(shadowOf(a).getNextStartedActivity(), f);
    }

    @Test
    public void addNewGoesBackToFirstActivity() throws Exception {
        // Seeds the static editor bitmap so the test can show that Add new clears it to null
        // before returning to FirstActivity.
        FinalActivity.bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        SaveActivity a = save(png("new.png", Color.GREEN));
        a.findViewById(R.id.addNew).performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(FinalActivity.bmp);
        // isFinishing shows the save screen removes itself rather than staying under
        // FirstActivity.
        assertTrue(a.isFinishing());
    }

    /** First 5 stars: the Play review is requested (fails without the Play Store) and "posi" = 50. */
    @Test
    public void fiveStarsRequestsInAppReviewAndSettlesTheRating() throws Exception {
        // Set to true first so the assertion below proves the five-star path turns it off.
        AppOpenManager.appopen_AD = true;
        save(png("rate.png", Color.RED));
        // On a fresh test "posi" is 0, which is neither 50 nor 3, so the dialog appears (see
        // rateDialogGate).
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(5f);
        d.findViewById(R.id.rate_button).performClick();
        // Runs the posted review and dismissal work so the closed dialog and the failure log are
        // in place before the asserts.
        idle();
        assertFalse(d.isShowing());
        assertEquals(50, prefs.getInt("posi", 0));
        // isInappShown stays false on this path, which is why fiveStarsAfterReviewOpensStoreLink
        // has to seed it to reach the store branch.
        assertFalse(prefs.getBoolean("isInappShown", false));
        assertFalse(AppOpenManager.appopen_AD);
        assertTrue(ShadowLog.getLogsForTag("InAppReview").stream()
                .anyMatch(l -> l.msg.equals("Failed to request review flow")));
        // settled: the next save screen offers no dialog
        ShadowDialog.reset();
        save(png("rate2.png", Color.RED));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void myCreationsListsPngsAndTapOpensViewerWithThePath() throws Exception {
        // Two files, and the gallery's order decides which one sits at position 1, so the test
        // compares colours rather than names.
        png("a.png", Color.RED);
        png("b.png", Color.BLUE);
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        idle();
        RecyclerView grid = a.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The holder exists because setup laid out the visible grid;
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(1);
        int shown = pixel(h.itemView.findViewById(R.id.image));
        h.itemView.performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), next.getComponent().getClassName());
        // The tapped thumbnail's pixel must equal that of the file named in "filepath", proving
        // the tap forwards the path of the same item it shows.
        assertEquals(shown, BitmapFactory.decodeFile(next.getStringExtra("filepath")).getPixel(1, 1));
    }

    @Test
    public void viewerShowsAndSharesTheCreation() throws Exception {
        File f = png("v.png", Color.GREEN);
        ViewImage v = viewer(f);
        // The green fill confirms that the full-size view loaded the "filepath" file.
        assertEquals(Color.GREEN, pixel(v.findViewById(R.id.full_image_view)));
        v.findViewById(R.id.sharebutton).performClick();
        assertShared(shadowOf(v).getNextStartedActivity(), f);
    }

    @Test
    public void deleteAfterConfirmingRemovesFileAndListEntry() throws Exception {
        File keep = png("keep.png", Color.RED);
        File gone = png("gone.png", Color.BLUE);
        // The viewer opens on gone.png while keep.png stays, so the rebuilt list must shrink from
        // two items to one.
        ViewImage v = viewer(gone);
        v.findViewById(R.id.deletebutton).performClick();
        // The file is deleted only through the positive button of the confirmation dialog;
        // cancellingDeleteOrWallpaperChangesNothing covers the negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(gone.exists());
        assertTrue(v.isFinishing()); // the viewer of the deleted image closes
        // The viewer restarts the gallery, and building ViewActivity from that intent rescans the
        // folder, which should now hold only the red keep.png.
        Intent list = shadowOf(v).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), list.getComponent().getClassName());
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class, list).setup().get();
        idle();
        RecyclerView grid = a.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(Color.RED, pixel(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image)));
        assertTrue(keep.exists());
    }

    @Test
    public void setAsWallpaperAfterConfirming() throws Exception {
        ViewImage v = viewer(png("wall.png", Color.MAGENTA));
        v.findViewById(R.id.setbutton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only wall.png is magenta, so this pixel on the system wallpaper proves the viewer's file
        // was applied.
        Bitmap wall = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.MAGENTA, wall.getPixel(1, 1));
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    /** A creation saved by the editor (EditorTest's suit and photo) is shown here and listed in My creations. */
    @Test
    public void editorSavedCreationIsShownAndListed() throws Exception {
        // Uses EditorTest's fixture: setUp is called on a new instance, and editor, waitFor, box
        // and RED are then reached statically.
        new EditorTest().setUp();
        FinalActivity e = EditorTest.editor();
        e.findViewById(R.id.save).performClick();
        // Polls until the editor has recorded its next intent, instead of relying on a single
        // idle.
        EditorTest.waitFor(() -> shadowOf(e).peekNextStartedActivity() != null);
        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, shadowOf(e).getNextStartedActivity()).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.image)).getDrawable()).getBitmap();
        // box looks for EditorTest's red region in the shown bitmap; a non-empty result means the
        // suit drawn in the editor survived the save.
        assertFalse(EditorTest.box(shown, EditorTest.RED).isEmpty());
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // Exactly one item is expected, because each test starts from its own empty external files
        // dir and only this creation was saved.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.gridview)).getAdapter().getItemCount());
    }

    // ---- rules and branches ----

    /** The dialog is offered unless "posi" is exactly 50 or 3. */
    @Test
    public void rateDialogGate() throws Exception {
        File f = png("gate.png", Color.RED);
        // Cases traced: 50 and 3 give a null latest dialog; 2 and 4, the neighbours of 3, show the
        // dialog.
        for (int posi : new int[]{50, 3, 2, 4}) {
            // Reset on each round so that a dialog from the previous launch cannot satisfy the
            // check.
            ShadowDialog.reset();
            prefs.edit().putInt("posi", posi).commit();
            save(f);
            // The message names the failing posi, and the expected boolean is true exactly when
            // the dialog must be absent.
            assertEquals("posi=" + posi, posi == 50 || posi == 3, ShadowDialog.getLatestDialog() == null);
        }
    }

    /** Low ratings count up, 0 stars asks for a rating, closing writes nothing. */
    @Test
    public void lowZeroAndCancelRatings() throws Exception {
        save(png("low.png", Color.RED));
        Dialog d = ShadowDialog.getLatestDialog();
        // With the rating still 0, the button only shows a toast and leaves the dialog open.
        d.findViewById(R.id.rate_button).performClick();
        assertEquals("Please select the rating", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4.5f);
        // A rating of 4.5 takes the low branch: "posi" rises from 0 to 1 and the dialog closes.
        d.findViewById(R.id.rate_button).performClick();
        assertEquals(1, prefs.getInt("posi", 0));
        assertFalse(d.isShowing());

        ShadowDialog.reset();
        save(png("low2.png", Color.RED));
        // Cancel closes the dialog without writing, so "posi" keeps the 1 from the earlier rating.
        ShadowDialog.getLatestDialog().findViewById(R.id.canclerate).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, prefs.getInt("posi", 0));
    }

    /** After an in-app review was shown, 5 stars opens the store listing and counts up. */
    @Test
    public void fiveStarsAfterReviewOpensStoreLink() throws Exception {
        // isInappShown true sends five stars to the store listing instead of the review request;
        // posi 7 still lets the dialog show and makes the increment to 8 visible.
        prefs.edit().putBoolean("isInappShown", true).putInt("posi", 7).commit();
        SaveActivity a = save(png("store.png", Color.RED));
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(5f);
        d.findViewById(R.id.rate_button).performClick();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store listing URL must carry this package's id.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                market.getDataString());
        assertEquals(8, prefs.getInt("posi", 0));
    }

    /** No ad loaded yet: an ad loads during a "loading..." wait of 5.8 s, and once it closes the viewer opens. */
    @Test
    public void adPathShowsTheAdThenOpensTheViewer() throws Exception {
        // The folder needs a file at position 0 so that the viewer intent can carry its path.
        File f = png("ad.png", Color.RED);
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // Calls the ad path for position 0 directly, with no ad loaded yet.
        a.callenew_ad(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the loading dialog shows, no activity has started yet.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Advances the clock by 5.8 s, which runs the wait, the ad load, its display and its close
        // callbacks within that window.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5800));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("shown over ViewActivity")));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The viewer gets the path for position 0 only after the ad has closed.
        assertEquals(f.getPath(), next.getStringExtra("filepath"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A position past the list opens the viewer without a path (the guard), and it shows nothing. */
    @Test
    public void positionPastTheListIsGuarded() throws Exception {
        png("only.png", Color.RED);
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // Position 1 is one past the end of a one-item list.
        a.newFireFetch(1);
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The guard leaves "filepath" unset instead of throwing.
        assertNull(next.getStringExtra("filepath"));
        ViewImage v = Robolectric.buildActivity(ViewImage.class, next).setup().get();
        // A viewer built from that intent shows no drawable.
        assertNull(((ImageView) v.findViewById(R.id.full_image_view)).getDrawable());
    }

    /** With no ad, each tap hands the viewer its own position, not that of an earlier tap. */
    @Test
    public void noAdTapHandsTheViewerItsOwnPosition() throws Exception {
        png("p0.png", Color.RED);
        png("p1.png", Color.BLUE);
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // Each round must see its own position in the started intent; -1 is the default if the
        // extra is missing.
        for (int posi : new int[]{0, 1}) {
            a.newFireFetch(posi);
            idle();
            assertEquals(posi, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
        }
    }

    @Test
    public void storageNotMountedShowsToastAndNoList() {
        // Replaces setUp's mounted state before the gallery is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        // Neither an adapter nor the no-data view is shown, so the toast is the only feedback.
        assertNull(((RecyclerView) a.findViewById(R.id.gridview)).getAdapter());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void emptyFolderShowsNoData() {
        // Nothing has been written, so the gallery finds no files, shows the no-data view and sets
        // no adapter.
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.no_data).getVisibility());
        assertNull(((RecyclerView) a.findViewById(R.id.gridview)).getAdapter());
    }

    @Test
    public void cancellingDeleteOrWallpaperChangesNothing() throws Exception {
        File f = png("stay.png", Color.RED);
        ViewImage v = viewer(f);
        v.findViewById(R.id.deletebutton).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        v.findViewById(R.id.setbutton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // An existing file, no started activity and no system wallpaper together show that neither
        // negative button acted.
        assertTrue(f.exists());
        assertNull(shadowOf(v).getNextStartedActivity());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void backFromMyCreationsGoesToFirstActivity() {
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // Back from the gallery returns to FirstActivity and finishes the gallery.
        a.onBackPressed();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
