package com.Alrarix.Women.Photo.Suite.Editor.App.eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom mode of the eraser: one finger drags the view it is set on (main_rel), two fingers pinch-scale it.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float prevX, prevY, oldDist = 1f;
    private boolean zoom;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                prevY = event.getY();
                zoom = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                zoom = oldDist > 10f;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on with the finger that stays down.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                prevX = event.getX(keep);
                prevY = event.getY(keep);
                zoom = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Event points are in the view's own (scaled) coordinates: the view follows the finger,
                // so prevX/prevY stay under it and the spacing keeps its ratio to oldDist.
                if (zoom && event.getPointerCount() > 1) {
                    float scale = v.getScaleX() * spacing(event) / oldDist;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                } else if (!zoom) {
                    v.setTranslationX(v.getTranslationX() + (event.getX() - prevX) * v.getScaleX());
                    v.setTranslationY(v.getTranslationY() + (event.getY() - prevY) * v.getScaleY());
                }
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
