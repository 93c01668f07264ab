/*
 * Keeps one mutable ARGB_8888 bitmap, Bitmap2, with canvas2 bound to it; each touch mode either
 * draws into canvas2 or rewrites Bitmap2's pixels, then invalidates so the ImageView shows that
 * same bitmap. Before a change, a full copy is pushed onto the undo list, and undo or redo swap
 * whole bitmaps through show, which rebinds canvas2. Screen-pixel sizes such as radius and offset
 * are divided by scale to get view coordinates. The undo, action and magnifier listeners are
 * called without checks, so they have to be set before the first touch, undo or cut.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.Alrarix.Women.Photo.Suite.Editor.App.ShaderView;
import com.Alrarix.Women.Photo.Suite.Editor.App.Utils;

import java.util.ArrayList;

/**
 * The eraser's working view. It shows its own copy (Bitmap2) of the image it is given and edits it
 * by touch at a point offset above the finger: MODE 1 erases along the finger with the brush radius,
 * 2 erases the colour under the point within the threshold (flood fill), 3 draws a lasso that is
 * closed on release (action 5) and then cut inside or outside (enableInsideCut), 4 restores the
 * original through ActivityEraser.patternBMPshader, 0 leaves touches to main_rel (zoom). While a
 * finger is down it drives the magnifier (ShaderView).
 */
public class DrawingView extends ImageView {

    public interface UndoRedoListener {
        void enableUndo(boolean flag);

        void enableRedo(boolean flag);
    }

    public interface ActionListener {
        /** 0 when a stroke starts, 1 when it ends. */
        void onAction(int action);

        /** 1 erase, 2 auto, 4 restore, 5 lasso closed, 3 lasso cut. */
        void onActionCompleted(int action);
    }

    /**
     * Undo and redo replace this field rather than drawing over it, so a reference taken earlier
     * may no longer be the shown image.
     */
    public Bitmap Bitmap2;
    private Canvas canvas2;
    /**
     * offset and radius are in screen pixels; threshold is the largest per-channel colour
     * difference autoErase accepts, so 0 matches only the exact RGB of the touched pixel.
     */
    private int MODE, offset, radius = 20, threshold = 30;
    /**
     * lastX and lastY are the previous touch point in view coordinates, already moved up by the
     * offset.
     */
    private float scale = 1f, lastX, lastY;
    /**
     * down is true from ACTION_DOWN until UP or CANCEL, and switches on the brush ring and the
     * magnifier lens.
     */
    private boolean touchClear, down;
    /**
     * Set by a mode-3 touch down and kept after release until enableInsideCut or setMODE drops it.
     */
    private Path lasso;
    /**
     * Reused while the bitmap size stays the same; stack has room for every pixel because
     * autoErase pushes each pixel at most once.
     */
    private int[] pixels, stack;
    private final ArrayList<Bitmap> undoList = new ArrayList<>(), redoList = new ArrayList<>();
    private UndoRedoListener undoRedoListener;
    private ActionListener actionListener;
    private ShaderView shaderView;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public DrawingView(Context context) {
        super(context);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        // Round caps and joins make the short segments drawn per move event merge into one smooth
        // stroke.
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#2cf5c4"));
        linePaint.setStrokeWidth(3);
    }

    /** Works on a mutable copy: the caller recycles the bitmap it passes. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        show(bm.copy(Bitmap.Config.ARGB_8888, true));
    }

    /**
     * Both setImageBitmap and undo/redo go through here, so canvas2 always draws into the bitmap
     * on screen.
     */
    private void show(Bitmap bm) {
        Bitmap2 = bm;
        canvas2 = new Canvas(bm);
        super.setImageBitmap(bm);
    }

    public void setMODE(int mode) {
        MODE = mode;
        // The magnifier reads the mode from DrawingView1; clearing lasso means an uncut outline
        // from the previous mode can no longer be cut.
        DrawingView1.MODE = mode;
        lasso = null;
    }

    /**
     * While false, onTouchEvent returns false and consumes nothing.
     */
    public void enableTouchClear(boolean flag) {
        touchClear = flag;
    }

    public void setOffset(int offset) {
        // onTouchEvent divides it by scale: offset 100 at scale 2 lifts the point 50 view pixels,
        // which is 100 on screen.
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Brush, offset and magnifier follow the zoom of main_rel. */
    public void updateOnScale(float scale) {
        this.scale = scale;
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /** Cuts the closed lasso path: true clears inside it, false clears outside it. */
    public void enableInsideCut(boolean inside) {
        // Without a lasso (none drawn, already cut, or mode changed) there is no undo step and no
        // listener call.
        if (lasso == null) {
            return;
        }
        saveUndo();
        // WINDING covers the inside of the closed outline and INVERSE_WINDING everything else, so
        // one CLEAR fill removes either side.
        lasso.setFillType(inside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(clear);
        canvas2.drawPath(lasso, paint);
        lasso = null;
        invalidate();
        actionListener.onActionCompleted(3);
    }

    public void undoChange() {
        // The shown bitmap moves to redo and the newest saved copy is shown; with an empty list
        // only the listeners are refreshed.
        if (!undoList.isEmpty()) {
            redoList.add(Bitmap2);
            show(undoList.remove(undoList.size() - 1));
        }
        undoRedoChanged();
    }

    public void redoChange() {
        if (!redoList.isEmpty()) {
            undoList.add(Bitmap2);
            show(redoList.remove(redoList.size() - 1));
        }
        undoRedoChanged();
    }

    private void saveUndo() {
        // The copy is taken before the change it guards; every new change empties redo because
        // those states no longer follow from the current image.
        undoList.add(Bitmap2.copy(Bitmap.Config.ARGB_8888, true));
        // Each step is a whole bitmap: keep the last 10.
        if (undoList.size() > 10) {
            undoList.remove(0);
        }
        redoList.clear();
        undoRedoChanged();
    }

    private void undoRedoChanged() {
        undoRedoListener.enableUndo(!undoList.isEmpty());
        undoRedoListener.enableRedo(!redoList.isEmpty());
    }

    /** The edited image without the transparent margin ActivityEraser added around it. */
    public Bitmap getFinalBitmap() {
        int pad = Utils.dpToPx(getContext(), 42);
        // s is Bitmap2 pixels per original pixel, with the margin taken as pad on each side. E.g.
        // orgBitWidth 500 and pad 126 give 752; a 1504-wide Bitmap2 gives s = 2, so the crop
        // starts at (252, 252) and is 1000 wide.
        float s = (float) Bitmap2.getWidth() / (ActivityEraser.orgBitWidth + pad + pad);
        return Bitmap.createBitmap(Bitmap2, Math.round(pad * s), Math.round(pad * s),
                Math.round(ActivityEraser.orgBitWidth * s), Math.round(ActivityEraser.orgBitHeight * s));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so mode 0 and a disabled eraser do nothing
        // here.
        if (!touchClear || MODE == 0) {
            return false;
        }
        // Only y is shifted: the edit point sits offset screen pixels above the finger.
        float x = event.getX(), y = event.getY() - offset / scale;
        int action = event.getActionMasked();
        // Modes 1, 2 and 4 save one undo copy per stroke; lasso mode saves only when the cut
        // happens.
        if (action == MotionEvent.ACTION_DOWN) {
            down = true;
            lastX = x;
            lastY = y;
            actionListener.onAction(0);
            if (MODE == 3) {
                lasso = new Path();
                lasso.moveTo(x, y);
            } else {
                saveUndo();
            }
        }
        // DOWN also draws, from the point to itself, so a tap without moving still erases or
        // restores there.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (MODE == 1 || MODE == 4) {
                // Width is in view units: radius 20 at scale 2 gives 20, which shows as 40 screen
                // pixels, the brush's diameter.
                brushPaint.setStrokeWidth(2 * radius / scale);
                brushPaint.setXfermode(MODE == 1 ? clear : null);
                // Erase clears with no shader; restore paints normally with patternBMPshader as
                // the colour source.
                brushPaint.setShader(MODE == 4 ? ActivityEraser.patternBMPshader : null);
                canvas2.drawLine(lastX, lastY, x, y, brushPaint);
            } else if (MODE == 2) {
                // Runs again on each move event, seeding from the new point each time.
                autoErase((int) x, (int) y);
            } else if (action == MotionEvent.ACTION_MOVE) {
                lasso.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            down = false;
            if (MODE == 3) {
                // Joins the last point to the first so the path has an inside to cut.
                lasso.close();
            }
            actionListener.onAction(1);
            actionListener.onActionCompleted(MODE == 3 ? 5 : MODE);
        }
        // Also runs on UP and CANCEL, passing down as false.
        updateMagnifier(event.getRawX());
        invalidate();
        return true;
    }

    /** Clears the pixels joined to (x, y) whose colour is within the threshold of its colour. */
    private void autoErase(int x, int y) {
        int w = Bitmap2.getWidth(), h = Bitmap2.getHeight();
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        // Reallocates only when the size changes, so repeated moves reuse the buffers.
        if (pixels == null || pixels.length != w * h) {
            pixels = new int[w * h];
            stack = new int[w * h];
        }
        Bitmap2.getPixels(pixels, 0, w, 0, 0, w, h);
        // Every candidate is compared with the seed colour, not with its neighbour, so the cleared
        // region cannot drift across a gradient.
        int seed = pixels[y * w + x], n = 0;
        if (Color.alpha(seed) == 0) {
            return;
        }
        // A cleared pixel has alpha 0, which fill rejects, so clearing also marks the pixel as
        // visited.
        pixels[y * w + x] = 0;
        stack[n++] = y * w + x;
        while (n > 0) {
            int i = stack[--n];
            // i % w is the column; the checks keep the four neighbours from wrapping across rows
            // or leaving the array.
            if (i % w > 0) n = fill(i - 1, seed, n);
            if (i % w < w - 1) n = fill(i + 1, seed, n);
            if (i >= w) n = fill(i - w, seed, n);
            if (i + w < pixels.length) n = fill(i + w, seed, n);
        }
        Bitmap2.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private int fill(int i, int seed, int n) {
        int c = pixels[i];
        // With threshold 30 and seed (200, 100, 50), (225, 80, 50) is cleared but (235, 100, 50)
        // is not, because red differs by 35; alpha only has to be non-zero.
        if (Color.alpha(c) != 0 && Math.abs(Color.red(c) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(c) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(c) - Color.blue(seed)) <= threshold) {
            pixels[i] = 0;
            stack[n++] = i;
        }
        return n;
    }

    /** Shows the image around the point, at the zoom the user sees, in the corner away from the finger. */
    private void updateMagnifier(float rawX) {
        int size = Utils.dpToPx(getContext(), 150), half = Utils.dpToPx(getContext(), 75);
        if (ActivityEraser.bgCircleBit == null) {
            ActivityEraser.bgCircleBit = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
            white.setColor(Color.WHITE);
            new Canvas(ActivityEraser.bgCircleBit).drawCircle(half, half, half, white);
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // A finger on the right half puts the lens at the left, and the reverse.
        boolean left = rawX > screenWidth / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Maps the edit point to the lens centre: scale 2 and lastX 100 give 200, and translating
        // by half - 200 moves it to x = half.
        matrix.postTranslate((left ? half : screenWidth - half) - lastX * scale, half - lastY * scale);
        BitmapShader shader = new BitmapShader(Bitmap2, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        shaderPaint.setShader(shader);
        shaderView.updateShaderView(shaderPaint, radius, down, left, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lasso != null) {
            canvas.drawPath(lasso, linePaint);
        }
        if (down) {
            // radius / scale draws a ring of radius screen pixels at the current zoom.
            canvas.drawCircle(lastX, lastY, radius / scale, linePaint);
        }
    }
}
