package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Text sticker: the text view tv_main in the sticker frame.
 */
public class StickerTextView extends StickerImageViewParent1 {

    // no initializer: getMainView sets it while the parent constructor runs
    public TextView tv_main;

    public StickerTextView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        if (tv_main == null) {
            tv_main = new TextView(getContext());
        }
        return tv_main;
    }
}
