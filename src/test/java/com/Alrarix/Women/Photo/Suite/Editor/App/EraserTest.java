/*
 * Robolectric tests of the eraser screen over a 200×200 picture placed in FinalActivity.bmp: red
 * on the left half, (0,0,200) on the top right and (0,20,220) on the bottom right. setUp opens the
 * screen, waits until the drawing view has been added as main_rel's second child, and reads its
 * brush offset. Each test then picks a mode by clicking its button, sends touch strokes through
 * drag, and reads pixels of DrawingView.Bitmap2 at positions mapped by at. The static
 * FinalActivity.bmp and ActivityEraser.orgBitWidth/orgBitHeight carry the picture in and out of
 * the screen.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.DrawingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Issue 7: the eraser, opened from the editor on FinalActivity.bmp (red left half, two blues on the right). */
@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    private ActivityEraser act;
    /**
     * The working view; its Bitmap2 is the bitmap every pixel check reads, not FinalActivity.bmp.
     */
    private DrawingView dv;
    private int off; // the brush point sits this far above the finger (offset bar at 225 -> 75)

    @Before
    public void setUp() throws Exception {
        // Drawing order matters: the red rectangle is drawn last and covers the whole left half,
        // and the (0,20,220) square covers only x and y in 100..200, so the top-right quarter
        // keeps the (0,0,200) fill.
        FinalActivity.bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(FinalActivity.bmp);
        c.drawColor(Color.rgb(0, 0, 200));
        c.drawRect(100, 100, 200, 200, paint(Color.rgb(0, 20, 220)));
        c.drawRect(0, 0, 100, 200, paint(Color.RED));
        // setup() runs the activity through create, start and resume; the picture reaches the
        // screen through the static field filled above, not through the intent.
        act = Robolectric.buildActivity(ActivityEraser.class,
                new Intent().putExtra("activity", "FinalActivity")).setup().get();
        ViewGroup mainRel = act.findViewById(R.id.main_rel);
        waitFor(() -> mainRel.getChildCount() == 2); // the import posts itself 1 s later, then works 1 s
        // Child 1 exists only after the wait above; the cast fails if another view sits there.
        dv = (DrawingView) mainRel.getChildAt(1);
        // Read once after the import; the tests add it to every y so that the brush point, which
        // sits this far above the finger, lands on the intended row.
        off = dv.getOffset();
    }

    static Paint paint(int color) {
        Paint p = new Paint();
        p.setColor(color);
        return p;
    }

    /**
     * Each round advances the main looper clock by 100 ms and sleeps 50 ms of real time so
     * background work can finish, for at most 300 rounds (30 s of looper time, about 15 s real);
     * the final assert fails the test if the condition never held.
     */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idling after the click runs any work the click posted to the main thread before the caller
     * asserts.
     */
    void click(int id) {
        act.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-finger stroke through the given points (view coordinates of v). */
    static void drag(View v, float... xy) {
        // All events share down time t, and event times grow with the array index, so moves stay
        // ordered; the first pair is ACTION_DOWN and the rest are ACTION_MOVE.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        // The ACTION_UP repeats the last point at time t + n, later than every move; with a single
        // pair the stroke is just DOWN then UP.
        int n = xy.length;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + n, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    int alpha(int x, int y) {
        return Color.alpha(dv.Bitmap2.getPixel(x, y));
    }

    /** Where a picture pixel lies in the working bitmap (fit to the screen, with a transparent margin). */
    int at(int p) {
        // The picture coordinate is scaled from 200 px to orgBitWidth, shifted by a 42 dp margin,
        // then scaled by Bitmap2's width over the padded width; e.g. with orgBitWidth 200, a pad
        // of 42 and a 284 px wide Bitmap2, at(50) = round(92 × 284 / 284) = 92. The same mapping
        // is used for y, since the scale comes from widths only.
        int pad = Utils.dpToPx(act, 42);
        return Math.round((pad + p * ActivityEraser.orgBitWidth / 200f) * dv.Bitmap2.getWidth() / (ActivityEraser.orgBitWidth + 2f * pad));
    }

    @Test
    public void manualEraseClearsAlongTheStrokeAtTheOffsetPoint() {
        click(R.id.erase_btn);
        // A stroke along picture row 100 from x 20 to x 80, with the finger held off pixels lower
        // so that the brush point runs along the row itself.
        drag(dv, at(20), at(100) + off, at(80), at(100) + off);
        assertEquals(0, alpha(at(50), at(100)));
        assertEquals(255, alpha(at(50), at(100) + off)); // under the finger itself: kept
        assertEquals(255, alpha(at(50), at(140)));       // beyond the 20 px brush radius: kept
    }

    @Test
    public void autoEraseClearsTheTouchedColourWithinTheThreshold() {
        click(R.id.auto_btn);
        // A single DOWN and UP on the top-right blue.
        drag(dv, at(150), at(50) + off);
        assertEquals(0, alpha(at(150), at(50)));
        assertEquals(0, alpha(at(150), at(150))); // (0,20,220) is within 30 of (0,0,200)
        assertEquals(255, alpha(at(50), at(50))); // red is not
    }

    @Test
    public void lassoClosesThenCutsInsideOrOutside() throws Exception {
        click(R.id.lasso_btn);
        float a = at(50), b = at(150);
        // A square through the corners (50,50), (150,50), (150,150) and (50,150), each y shifted
        // down by the offset.
        drag(dv, a, a + off, b, a + off, b, b + off, a, b + off);
        assertEquals(View.GONE, act.findViewById(R.id.offset_seekbar_lay).getVisibility()); // action 5
        click(R.id.inside_cut_lay);
        // Inside cut: the centre of the square is cleared while the corner at (20,20), outside the
        // square, stays opaque.
        assertEquals(0, alpha(at(100), at(100)));
        assertEquals(255, alpha(at(20), at(20)));
        click(R.id.btn_undo);
        // The undo is polled with waitFor instead of being asserted right after the click.
        waitFor(() -> alpha(at(100), at(100)) == 255);
        // The same square is traced again, now cut on the outside: the centre is kept and the
        // outer corner is cleared.
        drag(dv, a, a + off, b, a + off, b, b + off, a, b + off);
        click(R.id.outside_cut_lay);
        assertEquals(255, alpha(at(100), at(100)));
        assertEquals(0, alpha(at(20), at(20)));
    }

    @Test
    public void restoreBringsBackTheOriginalPixels() {
        click(R.id.erase_btn);
        drag(dv, at(20), at(100) + off, at(80), at(100) + off);
        click(R.id.restore_btn);
        // In restore mode main_rel's first child is shown.
        assertEquals(View.VISIBLE, ((ViewGroup) act.findViewById(R.id.main_rel)).getChildAt(0).getVisibility());
        drag(dv, at(20), at(100) + off, at(80), at(100) + off);
        // The second pass over the erased row brings back the exact original red, alpha included.
        assertEquals(Color.RED, dv.Bitmap2.getPixel(at(50), at(100)));
    }

    @Test
    public void undoAndRedoButtons() throws Exception {
        click(R.id.erase_btn);
        drag(dv, at(20), at(100) + off, at(80), at(100) + off);
        click(R.id.btn_undo);
        // Both undo and redo are polled, and the redo must clear the same pixel again.
        waitFor(() -> alpha(at(50), at(100)) == 255);
        click(R.id.btn_redo);
        waitFor(() -> alpha(at(50), at(100)) == 0);
    }

    @Test
    public void zoomDragsAndPinchesMainRelWithoutErasing() {
        click(R.id.zoom_btn);
        // In zoom mode the touches go to main_rel itself, not to the drawing view.
        View mainRel = act.findViewById(R.id.main_rel);
        long t = SystemClock.uptimeMillis();
        mainRel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        mainRel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 80, 90, 0));
        // A move from (50,50) to (80,90) translates the view by the finger's delta, 30 and 40.
        assertEquals(30f, mainRel.getTranslationX(), 0.01f);
        assertEquals(40f, mainRel.getTranslationY(), 0.01f);
        mainRel.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        mainRel.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 200));
        // The finger gap grows from 100 to 200 px, so the scale becomes 200 / 100 = 2.
        assertEquals(2f, mainRel.getScaleX(), 0.01f);
        // Zoom gestures leave the picture untouched: the red at (50,50) is still fully opaque.
        assertEquals(255, alpha(at(50), at(50)));
    }

    /**
     * Pointer 0 sits at (80,80) and pointer 1 at (80 + gap, 80), so the finger distance equals
     * gap; pp[0] keeps the default id 0. The arguments after the coordinates are meta state,
     * button state, x and y precision, device id, edge flags, source and flags.
     */
    static MotionEvent twoFingers(long t, int action, float gap) {
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        pp[1].id = 1;
        pc[0].x = pc[0].y = pc[1].y = 80;
        pc[1].x = 80 + gap;
        return MotionEvent.obtain(t, t + 2, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void magnifierShowsThePointWhileAFingerIsDown() {
        // Restore mode is entered first; the magnifier view is taken as the last child of
        // main_rel_parent.
        click(R.id.restore_btn);
        ViewGroup parent = act.findViewById(R.id.main_rel_parent);
        View shader = parent.getChildAt(parent.getChildCount() - 1);
        // The sampled point lies 75 dp in from the right edge of the screen and 75 dp down from
        // the top.
        int cx = act.getResources().getDisplayMetrics().widthPixels - Utils.dpToPx(act, 75), cy = Utils.dpToPx(act, 75);
        long t = SystemClock.uptimeMillis();
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at(50), at(50) + off, 0));
        // While the finger is down the point shows the red under picture pixel (50,50); after
        // ACTION_UP it is fully transparent.
        assertEquals(Color.RED, drawn(shader).getPixel(cx, cy));
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_UP, at(50), at(50) + off, 0));
        assertEquals(0, drawn(shader).getPixel(cx, cy));
    }

    static Bitmap drawn(View v) {
        // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero size from a
        // view that has not been laid out.
        Bitmap out = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(out));
        return out;
    }

    @Test
    public void saveHandsTheErasedPictureBackToTheEditor() throws Exception {
        click(R.id.erase_btn);
        drag(dv, at(20), at(100) + off, at(80), at(100) + off);
        click(R.id.save_image_btn);
        waitFor(act::isFinishing);
        Bitmap out = FinalActivity.bmp;
        // The saved picture keeps the original aspect ratio within 0.02.
        assertEquals((float) ActivityEraser.orgBitWidth / ActivityEraser.orgBitHeight, (float) out.getWidth() / out.getHeight(), 0.02f);
        // The picture is square, so width s stands for both axes: (s/4, s/2) is picture pixel
        // (50,100) on the erased row, and (s/4, s/8) is the untouched red at (50,25).
        int s = out.getWidth();
        assertEquals(0, Color.alpha(out.getPixel(s / 4, s / 2)));
        assertEquals(Color.RED, out.getPixel(s / 4, s / 8));
    }
}
