/*
 * The constructor adds the children in a fixed order: content first, then the delete button, then
 * the handle, so both buttons sit above the content. Moving works in the parent's coordinates
 * through getX/setX. Scaling and rotating work in screen coordinates around the sticker's centre.
 * The fields hold each gesture's starting state from ACTION_DOWN until the moves that follow it.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Sticker frame: the subclass's main view (getMainView) inside a border, with a delete button at
 * the top left and a handle at the bottom right. A finger on the sticker moves it, a tap that
 * does not move it clicks it, and the handle scales and rotates it about its centre.
 */
public abstract class StickerImageViewParent1 extends FrameLayout {

    private final Paint borderPaint = new Paint();
    private final int handle;
    private boolean controlsHidden;
    private final ImageView iv_scale;
    private final ImageView iv_delete;
    private float downX, downY, startX, startY;
    private float centerX, centerY, startDist, startAngle, startScale, startRotation;

    public StickerImageViewParent1(Context context) {
        this(context, null);
    }

    public StickerImageViewParent1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerImageViewParent1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a density of 2, handle is 48 px. The content is then inset by 24 px on each side,
        // so each button's centre lands on a corner of the border.
        handle = Utils.dpToPx(context, 24);
        LayoutParams inside = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inside.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        // This is the first child, so the delete button and the handle added later draw above the
        // content and get touches first.
        addView(getMainView(), inside);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Utils.dpToPx(context, 1));
        borderPaint.setColor(Color.WHITE);

        iv_delete = new ImageView(context);
        iv_delete.setImageResource(android.R.drawable.ic_delete);
        // The cast requires the sticker to be attached to a ViewGroup when the button is tapped.
        iv_delete.setOnClickListener(v -> ((ViewGroup) getParent()).removeView(this));
        addView(iv_delete, new LayoutParams(handle, handle, Gravity.TOP | Gravity.START));

        iv_scale = new ImageView(context);
        iv_scale.setImageResource(android.R.drawable.ic_menu_rotate);
        iv_scale.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                int[] parentOnScreen = new int[2];
                ((View) getParent()).getLocationOnScreen(parentOnScreen);
                // The centre in screen coordinates is the parent's screen position plus this
                // view's position plus half its unscaled size. Scale and rotation pivot on the
                // centre by default, so the centre stays put while the handle works.
                centerX = parentOnScreen[0] + getX() + getWidth() / 2f;
                centerY = parentOnScreen[1] + getY() + getHeight() / 2f;
                // The finger's distance from the centre at the start. A value of 0 (touching
                // exactly the centre) disables the moves that follow, because the scale step
                // divides by it.
                startDist = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                startAngle = angle(event);
                startScale = getScaleX();
                startRotation = getRotation();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDist > 0) {
                // The scale follows the ratio of distances. Starting at scale 1 and 100 px from
                // the centre, a finger now at 150 px gives scale 1.5.
                float scale = startScale * (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY) / startDist;
                setScaleX(scale);
                setScaleY(scale);
                // The rotation adds the angle the finger has swept around the centre since
                // ACTION_DOWN. Going from 0° to 90° adds 90°.
                setRotation(startRotation + angle(event) - startAngle);
            }
            // Consuming every handle event keeps the sticker's own onTouchEvent from also moving
            // it during the gesture.
            return true;
        });
        addView(iv_scale, new LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * The content of the sticker, stretched to the frame inside the border. It is called from the
     * constructor, before the subclass's field initializers have run.
     */
    public abstract View getMainView();

    /**
     * The finger's angle around the centre, in degrees from -180 to 180. Screen y grows downwards,
     * so clockwise angles are positive.
     */
    private float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children, over the content, and inset by half a handle to
        // match the content margins.
        super.dispatchDraw(canvas);
        if (!controlsHidden) {
            canvas.drawRect(handle / 2f, handle / 2f, getWidth() - handle / 2f, getHeight() - handle / 2f, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because setX moves this view itself; coordinates
                // local to the view would shift under the finger as it moves.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start position plus the finger's displacement since
                // ACTION_DOWN.
                setX(startX + event.getRawX() - downX);
                setY(startY + event.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                // If the finger ended within 8 dp of where it went down, the gesture counts as a
                // tap rather than a drag.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) < Utils.dpToPx(getContext(), 8)) {
                    performClick();
                }
                break;
        }
        // Returning true from ACTION_DOWN onwards claims the gesture, so the moves and the lift
        // that follow are delivered here.
        return true;
    }

    /**
     * Hides or shows the border, the delete button and the handle.
     */
    public void setControlItemsHidden(boolean isHidden) {
        // INVISIBLE hides the buttons but keeps their space, so the content's layout does not
        // change.
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        controlsHidden = isHidden;
        // invalidate leads to dispatchDraw, which reads controlsHidden to decide on the border;
        // the flag is set first.
        invalidate();
        iv_delete.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
    }
}
