/*
 * Sticker view on top of StickerImageViewParent1 whose content is an ImageView that stretches its
 * image to fill the view (FIT_XY). It also stores a caller-given owner id string.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class StickerImageView extends StickerImageViewParent1 {

    private ImageView iv_main;

    private String owner_id;
    public StickerImageView(Context context) {
        super(context);
    }
    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Works only when the current drawable is a BitmapDrawable, because of the cast.
     */
    public Bitmap getImageBitmap(){
        return ((BitmapDrawable) iv_main.getDrawable()).getBitmap();
    }

    /**
     * Creates the ImageView lazily on the first call and returns the same one after that. The
     * image setters use iv_main, so this must have run before they are called.
     */
    @Override
    public View getMainView() {
        if (iv_main == null) {
            iv_main = new ImageView(getContext());
            iv_main.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return iv_main;
    }
    public String getOwnerId() {
        return this.owner_id;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.iv_main.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        this.iv_main.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        this.iv_main.setImageResource(resId);
    }

    public void setOwnerId(String ownerId) {
        this.owner_id = ownerId;
    }



}
