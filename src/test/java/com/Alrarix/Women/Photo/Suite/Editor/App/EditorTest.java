/*
 * Opens FinalActivity on a synthetic suit and photo placed in static fields, drives it with clicks
 * and hand-built MotionEvents, then draws views into bitmaps and finds colours to check what the
 * user would see. setUp rewrites the shared preferences and statics each time because the activity
 * reads its input from them and they outlive a test. Asynchronous loading, saving and downloads
 * are awaited by polling with waitFor while the main looper is idled, and download tests serve
 * generated PNGs from a local StaticFileServer.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import example.hosts.StaticFileServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Issue 6: the editor (FinalActivity) on a suit handed over by a chooser and a photo from the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The colours differ from one another, so box can find the suit and each half of the photo
     * separately; BLUE and GREEN are custom values.
     */
    static final int RED = Color.RED, BLUE = Color.rgb(40, 60, 160), GREEN = Color.rgb(60, 160, 60);
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // cat_pos 0 makes ThemeActivity the chooser that the suit and Back refer to; commit writes
        // at once, so the activity reads the value on creation.
        app.getSharedPreferences("MyPref", 0).edit().putInt("cat_pos", 0).putBoolean("isSuitSelect", true).commit();
        // a suit: a red shape over the lower half of a transparent picture; the photo: blue left, green right
        ThemeActivity.bmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        new Canvas(ThemeActivity.bmap).drawRect(0, 200, 300, 400, paint(RED));
        FinalActivity.bmp = photo();
        // as in a new process (onDestroy clears these)
        FinalActivity.stv = null;
        FinalActivity.tv_sticker = null;
        FinalActivity.adcounter_adapter = 0;
    }

    static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREEN);
        // The photo is 200x200, blue for x below 100 and green from 100 on.
        new Canvas(b).drawRect(0, 0, 100, 200, paint(BLUE));
        return b;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 50 ms, about 30 s, idling the looper each time so posted callbacks
        // run; the final assert turns a timeout into a failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The editor as the chooser opens it; the suit shows once importImageFromUri's one-second wait is over. */
    static FinalActivity editor() throws InterruptedException {
        FinalActivity a = Robolectric.buildActivity(FinalActivity.class).setup().get();
        waitFor(() -> a.foreimage.getDrawable() != null);
        return a;
    }

    static Bitmap render(View v) {
        // Idling first lets pending layout and posted updates land; the bitmap takes the view's
        // laid-out size, so the view must already be laid out.
        idle();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The bounds of the pixels of exactly this colour. */
    static Rect box(Bitmap b, int color) {
        Rect r = new Rect();
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == color) r.union(x, y, x + 1, y + 1);
        return r;
    }

    static MotionEvent touch(int action, float... xy) {
        // Two values per pointer; pointer i gets id i, so the pointer at index 1 has id 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the remaining arguments are meta and
        // button state 0, precision 1, and device, edge flags, source and flags 0.
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * The pointer index sits in the bits above ACTION_POINTER_INDEX_SHIFT, so these mean the
     * second pointer went down or up.
     */
    static final int POINTER_1_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    static final int POINTER_1_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    @Test
    public void dragMovesTheSuit() throws Exception {
        FinalActivity a = editor();
        Rect before = box(render(FinalActivity.rel), RED);
        // Events go to bg, which moves the suit: dragging 40 right and 20 down should move the red
        // box's corner by the same, within 1 px.
        FinalActivity.bg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        FinalActivity.bg.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 120));
        FinalActivity.bg.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140, 120));
        Rect after = box(render(FinalActivity.rel), RED);
        assertFalse(before.isEmpty());
        assertEquals(before.left + 40, after.left, 1);
        assertEquals(before.top + 20, after.top, 1);
    }

    @Test
    public void pinchZoomsThePhotoOnceItIsChosen() throws Exception {
        FinalActivity a = editor();
        // moveImage makes gestures move the photo; fingers 240 px apart closing to 120 should
        // halve its scale and so halve the blue half's width.
        a.findViewById(R.id.moveImage).performClick();
        Rect before = box(render(FinalActivity.rel), BLUE);
        View bg = FinalActivity.bg;
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 100));
        bg.dispatchTouchEvent(touch(POINTER_1_DOWN, 40, 100, 280, 100));
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 100, 160, 100));
        bg.dispatchTouchEvent(touch(POINTER_1_UP, 40, 100, 160, 100));
        bg.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 100));
        Rect after = box(render(FinalActivity.rel), BLUE);
        assertEquals(before.width() / 2f, after.width(), 2);
    }

    @Test
    public void effectShowsTheFilteredPhoto() throws Exception {
        FinalActivity a = editor();
        // A pixel 5 px left of centre and 10 px down, compared before and after the first effect;
        // the tap also counts one in adcounter_adapter.
        int before = render(a.imageDetail).getPixel(a.imageDetail.getWidth() / 2 - 5, 10);
        tapRow(a, R.id.effect, a.mRecyclerView, 0, R.id.thumbnail);
        int after = render(a.imageDetail).getPixel(a.imageDetail.getWidth() / 2 - 5, 10);
        assertNotEquals(before, after);
        assertEquals(1, FinalActivity.adcounter_adapter);
    }

    /** Thumbnails 10-15 (haan ... audrey) apply their own filter, not the one of the thumbnail before. */
    @Test
    public void effectsFromPosition10ApplyTheirOwnFilter() throws Exception {
        FinalActivity a = editor();
        // Index p - 10 holds the filter expected at row p; each is run on a fresh copy of
        // effectsBmp and compared with the shown bitmap at (100, 100).
        Filter[] own = {FilterPack.getHaanFilter(a), FilterPack.getBlueMessFilter(a), FilterPack.getAdeleFilter(a), FilterPack.getCruzFilter(a), FilterPack.getMetropolis(a), FilterPack.getAudreyFilter(a)};
        for (int p = 10; p <= 15; p++) {
            tapRow(a, R.id.effect, a.mRecyclerView, p, R.id.thumbnail);
            Bitmap shown = ((BitmapDrawable) a.imageDetail.getDrawable()).getBitmap();
            Bitmap expected = own[p - 10].processFilter(FinalActivity.effectsBmp.copy(Bitmap.Config.ARGB_8888, true));
            assertEquals("position " + p, expected.getPixel(100, 100), shown.getPixel(100, 100));
        }
    }

    @Test
    public void builtInBackgroundFillsTheFreeArea() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.background).performClick();
        // The background tab opens relBGLay; bg2 must then show its resource's colour 2 px from
        // the left and 3 px from the bottom of the composed screen.
        assertEquals(View.VISIBLE, a.relBGLay.getVisibility());
        a.findViewById(R.id.bg2).performClick();
        Bitmap screen = render(FinalActivity.rel);
        int bg2 = BitmapFactory.decodeResource(app.getResources(), R.drawable.bg_2).getPixel(5, 5);
        assertEquals(bg2, screen.getPixel(2, screen.getHeight() - 3));
    }

    /** The file server's backgrounds bg_4 (cyan) .. bg_last; returns the server's root. */
    File backgrounds(int last) throws Exception {
        // The files sit under www/files.example/frames/bgs, and the returned www folder is what
        // the server serves; bg_4 is cyan so it can be recognised on screen, and the later files
        // are dark grey.
        File root = new File(app.getCacheDir(), "www/files.example/frames/bgs");
        root.mkdirs();
        for (int i = 4; i <= last; i++) {
            Bitmap b = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 4 ? Color.CYAN : Color.DKGRAY);
            try (FileOutputStream out = new FileOutputStream(new File(root, "bg_" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return new File(app.getCacheDir(), "www");
    }

    /** bg4 waits for the ad to close, downloads bg_4..bg_7 from the file server; a tap then shows bg_4 and marks it. */
    @Test
    public void downloadedBackgroundAfterTheAd() throws Exception {
        try (StaticFileServer server = StaticFileServer.start(backgrounds(7))) {
            FinalActivity a = editor();
            a.findViewById(R.id.background).performClick();
            a.findViewById(R.id.bg4).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800)); // "loading...", then the ad
            // The download runs off the looper, so the toast is polled for.
            waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
            // After the download bg4's foreground is gone, and a second tap applies bg_4.
            assertNull(a.bg4.getForeground());
            a.findViewById(R.id.bg4).performClick();
            Bitmap screen = render(FinalActivity.rel);
            assertEquals(Color.CYAN, screen.getPixel(2, screen.getHeight() - 3));
            assertNotNull(a.bg4.getBackground());
        }
    }

    /** bg_7 is missing on the server: no "Download Completed", and no folder that would pass for the download. */
    @Test
    public void failedBackgroundDownloadIsNotTakenForDone() throws Exception {
        // Only bg_4 to bg_6 exist, so the request for bg_7 fails.
        try (StaticFileServer server = StaticFileServer.start(backgrounds(6))) {
            FinalActivity a = editor();
            a.findViewById(R.id.background).performClick();
            a.findViewById(R.id.bg4).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
            // Utilities.bgFile must not be left behind after the failure.
            assertFalse(Utilities.bgFile.exists());
        }
    }

    /** The stand-in's ads always fill: the load is dropped to stand for no ad at the end of the 5800 ms wait. */
    @Test
    public void withNoAdAfterTheWaitTheJobGoesOn() throws Exception {
        FinalActivity a = editor();
        // Three flips, then Back; the remote flag then requires the back ad, and dropping the
        // loaded interstitial means none is shown when the wait ends.
        for (int i = 0; i < 3; i++) a.findViewById(R.id.flip).performClick();
        a.onBackPressed();
        StartTest.remote("isFinalActivityBackAdRequire", "yes");
        idle();
        a.adUntil.interstitial = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800));
        // With no ad the activity still goes on to ThemeActivity and finishes.
        assertEquals(ThemeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        try (StaticFileServer server = StaticFileServer.start(backgrounds(7))) {
            FinalActivity b = editor();
            b.findViewById(R.id.background).performClick();
            b.findViewById(R.id.bg4).performClick();
            idle();
            // The same holds for the background download: with the interstitial dropped, the
            // download still completes.
            b.adUntil.interstitial = null;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800));
            waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Opens the tab, lays the list out at the row and taps the row's view. */
    static void tapRow(FinalActivity a, int tab, RecyclerView list, int row, int view) {
        a.findViewById(tab).performClick();
        // Scrolling and idling binds the row; findViewHolderForAdapterPosition returns null for a
        // row that is not laid out.
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(view).performClick();
        idle();
    }

    @Test
    public void textStickerTakesFontColourShadowSizeAlignmentBoldUnderline() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.textTab).performClick();
        FinalActivity.edText.setText("Hello");
        a.findViewById(R.id.addText).performClick();
        TextView t = FinalActivity.stv[0].tv_main;
        assertEquals("Hello", t.getText().toString());
        // Row 1 of font_rec under the font tab picks face1; the same list serves the colour swatch
        // (row 2) and the shadow swatch (row 3) under the other tabs.
        tapRow(a, R.id.font_txt, a.font_rec, 1, R.id.colorImage2);
        assertNotNull(a.face1);
        assertSame(a.face1, t.getTypeface());
        tapRow(a, R.id.color_txt, a.font_rec, 2, R.id.colorImage1);
        // The shadow tab is opened and sizeBar1 set to 10 before the shadow colour is picked from
        // row 3.
        a.findViewById(R.id.shadow_txt).performClick();
        ((SeekBar) a.findViewById(R.id.sizeBar1)).setProgress(10);
        tapRow(a, R.id.shadow_txt, a.font_rec, 3, R.id.colorImage1);
        // Progress 80 is a size in sp, hence the check against 80 times scaledDensity.
        a.findViewById(R.id.size_txt).performClick();
        ((SeekBar) a.findViewById(R.id.sizeBar)).setProgress(80);
        a.findViewById(R.id.format_txt).performClick();
        a.findViewById(R.id.rightFormat).performClick();
        a.findViewById(R.id.bold).performClick();
        a.findViewById(R.id.underline).performClick();
        int c3 = app.getColor(R.color.c3);
        assertEquals(c3, t.getCurrentTextColor());
        assertEquals(10, t.getShadowRadius(), 0);
        assertEquals(app.getColor(R.color.c4), t.getShadowColor());
        assertEquals(80 * app.getResources().getDisplayMetrics().scaledDensity, t.getTextSize(), 0.1);
        assertEquals(Gravity.RIGHT, t.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertTrue(t.getTypeface().isBold());
        assertTrue((t.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // The sticker's colour c3 must also reach the composed screen.
        assertFalse(box(render(FinalActivity.rel), c3).isEmpty());
    }

    /** Bold and underline go by the selected sticker's own style; un-bold keeps that sticker's font. */
    @Test
    public void boldAndUnderlineGoByTheSelectedSticker() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.textTab).performClick();
        // The newly added sticker is the selected one, so bold and underline apply first to "two".
        FinalActivity.edText.setText("one");
        a.findViewById(R.id.addText).performClick();
        tapRow(a, R.id.font_txt, a.font_rec, 1, R.id.colorImage2);
        Typeface oneFace = FinalActivity.stv[0].tv_main.getTypeface();
        FinalActivity.edText.setText("two");
        a.findViewById(R.id.addText).performClick();
        TextView one = FinalActivity.stv[0].tv_main, two = FinalActivity.stv[1].tv_main;
        a.findViewById(R.id.format_txt).performClick();
        a.findViewById(R.id.bold).performClick();
        a.findViewById(R.id.underline).performClick();
        assertTrue(two.getTypeface().isBold());
        assertTrue((two.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Clicking a sticker selects it: bold then goes to "one" only, and un-bolding "two" must
        // not give it the first sticker's face.
        FinalActivity.stv[0].performClick();
        a.findViewById(R.id.bold).performClick();
        assertTrue(one.getTypeface().isBold());
        FinalActivity.stv[1].performClick();
        a.findViewById(R.id.bold).performClick();
        assertFalse(two.getTypeface().isBold());
        assertNotSame(oneFace, two.getTypeface());
    }

    /** A shadow swatch tapped before the radius slider moves still shows a shadow, of the radius the slider shows. */
    @Test
    public void shadowSwatchShowsAShadowBeforeTheSliderMoves() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.textTab).performClick();
        FinalActivity.edText.setText("Hello");
        a.findViewById(R.id.addText).performClick();
        tapRow(a, R.id.shadow_txt, a.font_rec, 3, R.id.colorImage1);
        TextView t = FinalActivity.stv[0].tv_main;
        // The colour applies at once, with the radius sizeBar1 already shows, and that radius must
        // be above 0.
        assertEquals(app.getColor(R.color.c4), t.getShadowColor());
        assertTrue(t.getShadowRadius() > 0);
        assertEquals(((SeekBar) a.findViewById(R.id.sizeBar1)).getProgress(), t.getShadowRadius(), 0);
    }

    @Test
    public void tapOnAStickerSelectsItForTheTextTools() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.textTab).performClick();
        for (String s : new String[] {"one", "two"}) {
            FinalActivity.edText.setText(s);
            a.findViewById(R.id.addText).performClick();
        }
        // increase is the selected sticker's index: 1 after two additions and 0 after a tap on the
        // first, and txt_ed then holds that sticker's text.
        assertEquals(1, a.increase);
        FinalActivity.stv[0].dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 30, 30));
        FinalActivity.stv[0].dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 30));
        assertEquals(0, a.increase);
        assertEquals("one", FinalActivity.txt_ed);
    }

    @Test
    public void flipMirrorsThePhoto() throws Exception {
        FinalActivity a = editor();
        // Before the flip blue starts left of green; after it green does, and a toast names the
        // action.
        assertTrue(box(render(a.imageDetail), BLUE).left < box(render(a.imageDetail), GREEN).left);
        a.findViewById(R.id.flip).performClick();
        Bitmap screen = render(a.imageDetail);
        assertTrue(box(screen, GREEN).left < box(screen, BLUE).left);
        assertEquals("Flip Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesThePictureAndOpensTheSaveScreen() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.save).performClick();
        // Saving finishes off the looper, so the next activity is polled for; its ss extra is the
        // written PNG's path.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        File png = new File(next.getStringExtra("ss"));
        // The PNG lands in PhotoSuitEditor under the app's external files folder, as wide as rel,
        // with the red suit in it.
        assertEquals(new File(app.getExternalFilesDir(null), "PhotoSuitEditor"), png.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(FinalActivity.rel.getWidth(), saved.getWidth());
        assertFalse(box(saved, RED).isEmpty());
        assertEquals(app.getString(R.string.saveimg), ShadowToast.getTextOfLatestToast());
    }

    /** A file stands where the save folder goes, so the picture cannot be written. */
    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        FinalActivity a = editor();
        // A plain file with the folder's name makes creating the folder impossible, so writing
        // fails and no next activity may start.
        assertTrue(new File(app.getExternalFilesDir(null), "PhotoSuitEditor").createNewFile());
        a.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void photoTabPicksFromTheGalleryIntoTheCropScreen() throws Exception {
        FinalActivity a = editor();
        // Granting READ_MEDIA_IMAGES lets the gallery button start ACTION_PICK at once; the result
        // is then fed back as a file URI.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.findViewById(R.id.imgMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File f = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The pick goes on to CropActivity with the URI as a string in imagePath, and
        // FinalActivity.bmp is 200 px wide afterwards.
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(f).toString(), crop.getStringExtra("imagePath"));
        assertEquals(200, FinalActivity.bmp.getWidth());
    }

    @Test
    public void eraserTabOpensTheEraserOnThePhoto() throws Exception {
        FinalActivity a = editor();
        a.findViewById(R.id.eraser).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityEraser.class.getName(), next.getComponent().getClassName());
        // The test waits because opening the eraser is posted; the extra named activity must be
        // "FinalActivity".
        assertEquals("FinalActivity", next.getStringExtra("activity"));
    }

    /** The suit comes from the chooser that cat_pos names; Back closes an open panel first, then goes back to it. */
    @Test
    public void suitAndBackFollowTheChooser() throws Exception {
        Class<?>[] choosers = {ThemeActivity.class, FaceCategory.class, CategoryActivity.class};
        // The statics of FaceCategory and CountryActivity are set so the editor finds a drawable
        // suit for cat_pos 1 and 2.
        FaceCategory.selectFace = app.getString(R.string.drawable);
        FaceCategory.bmap_resf = R.drawable.groomf1;
        CountryActivity.selectImage = "DRAWABLE";
        CountryActivity.countryRes = R.drawable.filipm1;
        for (int pos = 0; pos < 3; pos++) {
            app.getSharedPreferences("MyPref", 0).edit().putInt("cat_pos", pos).commit();
            FinalActivity a = editor();
            assertNotNull(a.foreimage.getDrawable());
            a.findViewById(R.id.textTab).performClick();
            // The first Back only hides txtRel and starts nothing; the second starts the chooser
            // at index pos.
            a.onBackPressed();
            assertEquals(View.GONE, a.txtRel.getVisibility());
            assertNull(shadowOf(a).peekNextStartedActivity());
            a.onBackPressed();
            assertEquals(choosers[pos].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
