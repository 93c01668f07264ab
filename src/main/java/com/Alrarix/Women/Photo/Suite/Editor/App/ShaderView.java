/*
 * Draws a magnifier overlay in the top-left or top-right corner of the screen on top of whatever
 * image the view shows. The overlay is a background bitmap, a circle filled with a paint from the
 * caller, a brush outline and a scaled ring bitmap laid over the edge. The outline is a circle, a
 * square, or a circle with a crosshair. Callers push all state through updateShaderView, which
 * stores it and invalidates, and onDraw reads that state plus the static
 * ActivityEraser.bgCircleBit and DrawingView1.MODE. Every constructor runs initVariables, which
 * casts the context to Activity, so the view needs an Activity context.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.DrawingView1;

public class ShaderView extends AppCompatImageView {

    /**
     * Set only in initVariables and used to mirror the overlay against the right screen edge.
     */
    private int screenWidth;
    int bitmapSize;
    /**
     * Half of bitmapSize (75 dp against 150 dp), so it is both the centre coordinate and the
     * radius of the magnifier circle, which fills the bitmapSize square exactly.
     */
    int canvasPx;
    private Context context;
    private Paint bPaint = null;
    /**
     * When true, the outline is a square instead of a circle, but only when MODE is neither 2 nor
     * 3.
     */
    private boolean isRectEnable = false;

    public ShaderView(Context context) {
        super(context);
        initVariables(context);

    }

    /**
     * Throws ClassCastException if the context is not an Activity, because it reads the display
     * width through the Activity's window manager.
     */
    public void initVariables(Context context) {

        this.context = context;

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        bitmapSize = Utils.dpToPx(context, 150);
        canvasPx = Utils.dpToPx(context, 75);
        // linePaint is a field initializer, which runs before any constructor body, so it already
        // exists when a constructor calls this method.
        linePaint.setColor(Color.parseColor("#2cf5c4"));
        linePaint.setStrokeWidth((float) (Utils.dpToPx(getContext(), 1) * 1.5));
        bPaint = new Paint();
        bPaint.setAntiAlias(true);
        bPaint.setColor(Color.parseColor("#2cf5c4"));
        bPaint.setAntiAlias(true);
        bPaint.setStyle(Paint.Style.STROKE);
        bPaint.setStrokeJoin(Paint.Join.MITER);
        // With the 1.5 factor, this outline is drawn from 2 dp against the crosshair's 1 dp, so
        // the shape edge is twice as thick as the crosshair lines.
        bPaint.setStrokeWidth((float) (Utils.dpToPx(getContext(), 2) * 1.5));
        circleBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.circle);
        // Scaled to bitmapSize square so the ring covers exactly the magnifier area drawn from x 0
        // or x screenWidth - bitmapSize.
        circleBitmap = Bitmap.createScaledBitmap(circleBitmap, bitmapSize, bitmapSize, true);

    }

    /**
     * Stays false until updateShaderView passes true; while false, onDraw draws only the base
     * image.
     */
    private boolean needToDraw = false;
    private boolean onLeft = false;

    Paint linePaint = new Paint();
    Bitmap circleBitmap;

    @Override
    protected void onDraw(Canvas canvas) {
        // The base image is drawn first, so the overlay always sits on top of it.
        super.onDraw(canvas);
        if (needToDraw) {
            // shaderPaint is null until the first updateShaderView call, so nothing is drawn
            // before then.
            if (shaderPaint != null) {
                if (onLeft) {
                    canvas.drawBitmap(ActivityEraser.bgCircleBit, 0f, 0f, null);
                    canvas.drawCircle(canvasPx, canvasPx, canvasPx, shaderPaint);

                    // Modes 2 and 3 show a crosshair inside the brush circle
                    if (DrawingView1.MODE == 2 || DrawingView1.MODE == 3) {
                        // The crosshair arms span twice brushSize; with brushSize 20 each line
                        // runs from canvasPx - 20 to canvasPx + 20.
                        canvas.drawCircle(canvasPx, canvasPx, brushSize, bPaint);

                        canvas.drawLine(canvasPx - brushSize, canvasPx, canvasPx + brushSize, canvasPx, linePaint);
                        canvas.drawLine(canvasPx, canvasPx - brushSize, canvasPx, canvasPx + brushSize, linePaint);
                        // The ring bitmap goes last in every branch so it covers the edges of the
                        // shapes under it.
                        canvas.drawBitmap(circleBitmap, 0f, 0f, null);
                    } else if (isRectEnable) {//for rect as dynamically
                        canvas.drawRect(canvasPx - brushSize, canvasPx - brushSize, canvasPx + brushSize, canvasPx + brushSize, bPaint);
                        canvas.drawBitmap(circleBitmap, 0f, 0f, null);
                    } else {
                        canvas.drawCircle(canvasPx, canvasPx, brushSize, bPaint);
                        canvas.drawBitmap(circleBitmap, 0f, 0f, null);
                    }
                } else {

                    // The square's right edge meets the screen edge; with screenWidth 1080 and
                    // bitmapSize 300, it starts at x 780 and the circle centre is 1080 - 150 =
                    // 930.
                    canvas.drawBitmap(ActivityEraser.bgCircleBit, screenWidth - bitmapSize, 0f, null);
                    canvas.drawCircle(screenWidth - canvasPx, canvasPx, canvasPx, shaderPaint);

                    if (DrawingView1.MODE == 2 || DrawingView1.MODE == 3) {
                        canvas.drawCircle(screenWidth - canvasPx, canvasPx, brushSize, bPaint);
                        canvas.drawLine(screenWidth - canvasPx - brushSize, canvasPx, screenWidth - canvasPx + brushSize, canvasPx, linePaint);
                        canvas.drawLine(screenWidth - canvasPx, canvasPx - brushSize, screenWidth - canvasPx, canvasPx + brushSize, linePaint);
                        canvas.drawBitmap(circleBitmap, screenWidth - bitmapSize, 0f, null);

                    } else if (isRectEnable) {//for rect as dynamically
                        canvas.drawRect(screenWidth - canvasPx - brushSize, canvasPx - brushSize, screenWidth - canvasPx + brushSize, canvasPx + brushSize, bPaint);
                        canvas.drawBitmap(circleBitmap, screenWidth - bitmapSize, 0f, null);

                    } else {
                        canvas.drawCircle(screenWidth - canvasPx, canvasPx, brushSize, bPaint);
                        canvas.drawBitmap(circleBitmap, screenWidth - bitmapSize, 0f, null);
                    }
                }
            }
        }
    }

    private Paint shaderPaint = null;
    /**
     * Half the width of the brush outline in pixels, used both as circle radius and as half side
     * of the square.
     */
    private int brushSize;

    /**
     * Replaces every drawing input at once, and invalidate schedules onDraw. Passing needToDraw
     * false hides the overlay on the next draw.
     */
    public void updateShaderView(Paint paint, int brushSize, boolean needToDraw, boolean left, boolean isRectEnable) {
        this.needToDraw = needToDraw;
        this.onLeft = left;

        this.isRectEnable = isRectEnable;
        shaderPaint = paint;
        this.brushSize = brushSize;
        invalidate();
    }

    /**
     * Layout inflation uses this constructor, so inflated views also need an Activity context.
     */
    public ShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariables(context);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVariables(context);
    }
}
