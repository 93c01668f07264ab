/*
 * Stand-in for the SimpleCropView crop library (not served): its CropImageView, with the members CropActivity
 * calls. It loads an image from a Uri, shows it fitted in the view under a crop frame
 * of the chosen shape, which the finger moves (inside) and resizes (corners), turns it by quarter turns, and
 * cuts the framed part out of the full-size image.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {

    /** Crop modes, each with its frame's width/height: 0 free, -1 the image's own. */
    public enum CropMode {
        FIT_IMAGE(-1), RATIO_4_3(4 / 3f), RATIO_3_4(3 / 4f), SQUARE(1), RATIO_16_9(16 / 9f), RATIO_9_16(9 / 16f),
        FREE(0), CIRCLE(1), CIRCLE_SQUARE(1);

        final float ratio;

        CropMode(float ratio) {
            this.ratio = ratio;
        }
    }

    /** Rotation steps. */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path veil = new Path();
    private final Matrix matrix = new Matrix();   // shown bitmap -> view
    private final RectF imageRect = new RectF();  // the image on screen
    private final RectF frame = new RectF();      // the crop frame on screen
    private Bitmap original, shown;  // the full-size image; the copy on screen (smaller with a thumbnail)
    private int angle;
    private float ratio;             // frame width/height: 0 free, -1 the image's own
    private boolean circle, round;   // a round frame is shown; the crop comes out round
    private int grip = -1;           // what the finger holds: corner 0-3 (TL, TR, BR, BL), 4 the frame
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veilPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
    }

    /** A request to load the image at uri. */
    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public class LoadRequest {
        private final Uri uri;
        private boolean thumbnail;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** Draw a screen-sized copy; crops still come from the full-size image. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            thumbnail = useThumbnail;
            return this;
        }

        /** Loads the image now and answers on the main thread. */
        public void execute(LoadCallback callback) {
            try {
                Bitmap bitmap = decode(uri);
                show(bitmap, thumbnail ? screenSized(bitmap) : bitmap);
                main.post(callback::onSuccess);
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }
    }

    /** A request to cut the current frame out of the full-size image at uri. */
    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /** Crops now and answers on the main thread. */
        public void execute(CropCallback callback) {
            try {
                Bitmap cropped = cropOf(decode(uri));
                if (cropped == null) throw new IllegalStateException("No image or frame to crop");
                main.post(() -> callback.onSuccess(cropped));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }
    }

    /** A request to save the bitmap; as in the library, nothing is written until it is executed. */
    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    public static class SaveRequest {
        final Bitmap image;

        SaveRequest(Bitmap image) {
            this.image = image;
        }
    }

    /** The frame takes the mode's shape, centred and as large as the image allows. */
    public void setCropMode(CropMode mode) {
        setFrame(mode.ratio, mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE, mode == CropMode.CIRCLE);
    }

    /** A frame x wide for y high. */
    public void setCustomRatio(int ratioX, int ratioY) {
        setFrame(ratioX / (float) ratioY, false, false);
    }

    /** Turns the image a quarter turn; the frame starts over on it. */
    public void rotateImage(RotateDegrees degrees) {
        angle = (angle + degrees.degrees + 360) % 360;
        layoutImage();
    }

    /** The framed part of the full-size image, turned as shown; round (transparent outside) in CIRCLE mode. */
    public Bitmap getCroppedBitmap() {
        return original == null ? null : cropOf(original);
    }

    /** The full-size image, unturned. */
    public Bitmap getImageBitmap() {
        return original;
    }

    /** A new image, unturned, as in the library. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        show(bitmap, bitmap);
    }

    private void show(Bitmap full, Bitmap onScreen) {
        original = full;
        shown = onScreen;
        angle = 0;
        super.setImageBitmap(onScreen);
        layoutImage();
    }

    private Bitmap decode(Uri uri) throws IOException {
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new IOException("Not an image: " + uri);
            return bitmap;
        }
    }

    private Bitmap screenSized(Bitmap bitmap) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float f = Math.max(metrics.widthPixels, metrics.heightPixels) / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        return f >= 1 ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * f)),
                Math.max(1, Math.round(bitmap.getHeight() * f)), true);
    }

    private void setFrame(float ratio, boolean circle, boolean round) {
        this.ratio = ratio;
        this.circle = circle;
        this.round = round;
        resetFrame();
    }

    /** Fits the turned image in the view, with a margin for the corner grips, and puts the frame back over it. */
    private void layoutImage() {
        matrix.reset();
        imageRect.setEmpty();
        if (shown != null && getWidth() > 0 && getHeight() > 0) {
            float w = shown.getWidth(), h = shown.getHeight(), pad = Math.min(16 * density, Math.min(getWidth(), getHeight()) / 4f);
            boolean turned = angle % 180 != 0;
            float scale = Math.min((getWidth() - 2 * pad) / (turned ? h : w), (getHeight() - 2 * pad) / (turned ? w : h));
            matrix.setTranslate(-w / 2, -h / 2);
            matrix.postRotate(angle);
            matrix.postScale(scale, scale);
            matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
            imageRect.set(0, 0, w, h);
            matrix.mapRect(imageRect);
        }
        resetFrame();
    }

    /** The largest frame of the mode's shape, centred on the image. */
    private void resetFrame() {
        float w = imageRect.width(), h = imageRect.height(), r = frameRatio();
        if (r > 0) {
            if (w / h > r) w = h * r;
            else h = w / r;
        }
        frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    private float frameRatio() {
        return ratio < 0 ? imageRect.width() / imageRect.height() : ratio;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown == null) return;
        canvas.drawBitmap(shown, matrix, bitmapPaint);
        veil.reset();
        veil.setFillType(Path.FillType.EVEN_ODD);
        veil.addRect(imageRect, Path.Direction.CW);
        if (circle) veil.addOval(frame, Path.Direction.CW);
        else veil.addRect(frame, Path.Direction.CW);
        canvas.drawPath(veil, veilPaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(frame, framePaint);
        if (circle) canvas.drawOval(frame, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) canvas.drawCircle(cornerX(i), cornerY(i), 6 * density, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shown == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                grip = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - cornerX(i), y - cornerY(i)) <= 24 * density) grip = i;
                }
                if (grip < 0 && frame.contains(x, y)) grip = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                if (grip == 4) {
                    frame.offset(clamp(x - lastX, imageRect.left - frame.left, imageRect.right - frame.right),
                            clamp(y - lastY, imageRect.top - frame.top, imageRect.bottom - frame.bottom));
                } else if (grip >= 0) {
                    resize(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                grip = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private float cornerX(int i) {
        return i == 0 || i == 3 ? frame.left : frame.right;
    }

    private float cornerY(int i) {
        return i < 2 ? frame.top : frame.bottom;
    }

    /** Moves the held corner to (x, y), the opposite corner staying put, keeping the shape and the image bounds. */
    private void resize(float x, float y) {
        boolean left = grip == 0 || grip == 3, top = grip < 2;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top, min = 32 * density;
        float w = clamp(left ? ax - x : x - ax, min, left ? ax - imageRect.left : imageRect.right - ax);
        float h = clamp(top ? ay - y : y - ay, min, top ? ay - imageRect.top : imageRect.bottom - ay);
        float r = frameRatio();
        if (r > 0) {
            if (w / h > r) w = h * r;
            else h = w / r;
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }

    private static float clamp(float v, float low, float high) {
        return Math.min(Math.max(v, low), high);
    }

    /** Cuts the frame out of src (the shown image, or the same picture at another size), turned as shown. */
    private Bitmap cropOf(Bitmap src) {
        if (shown == null || frame.isEmpty()) return null;
        Matrix toShown = new Matrix();
        matrix.invert(toShown);
        RectF r = new RectF(frame);
        toShown.mapRect(r);
        float sx = src.getWidth() / (float) shown.getWidth(), sy = src.getHeight() / (float) shown.getHeight();
        Rect s = new Rect(Math.round(r.left * sx), Math.round(r.top * sy), Math.round(r.right * sx), Math.round(r.bottom * sy));
        if (!s.intersect(0, 0, src.getWidth(), src.getHeight())) return null;
        boolean turned = angle % 180 != 0;
        Bitmap out = Bitmap.createBitmap(turned ? s.height() : s.width(), turned ? s.width() : s.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (round) {
            canvas.drawOval(0, 0, out.getWidth(), out.getHeight(), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        Matrix m = new Matrix();
        m.setTranslate(-s.exactCenterX(), -s.exactCenterY());
        m.postRotate(angle);
        m.postTranslate(out.getWidth() / 2f, out.getHeight() / 2f);
        canvas.drawBitmap(src, m, paint);
        return out;
    }
}
