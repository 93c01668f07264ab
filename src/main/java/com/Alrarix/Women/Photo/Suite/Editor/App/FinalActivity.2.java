package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Text-styling screen that applies font, color, shadow, size, alignment, bold and underline to one
 * sticker at a time out of the shared stv array. Every edit goes to stv[increase], so the
 * selection must be made before any tool is used.
 */
public class FinalActivity extends AppCompatActivity {
    public ImageView txt_color, txt_font, txt_size, txt_shadow;
    public LinearLayout txt_format1;
    public RecyclerView font_rec;
    public SeekBar sizeBar, sizeBar1;
    public ImageView rightFormat, leftFormat, centerFormat, bold, underline;
    /**
     * Static, so it is shared by every instance of this activity. Each handler checks it for null
     * before use, but none checks its length against increase.
     */
    public static StickerTextView[] stv;
    /**
     * Text of the most recently selected sticker, copied as a String when it is selected. Later
     * edits to that sticker do not change this value.
     */
    public static String txt_ed;
    private SampleApplication app;
    private Bitmap b;
    int radius_shadow;
    final int CAMERA_REQUEST_CODE = 200;
    final int STORAGE_REQUEST_CODE = 400;
    final int IMAGE_PICK_GALLERY_CODE = 1000;
    final int IMAGE_PICK_CAMERA_CODE = 1001;

    float oldDist = 1f;
    int adcounter = 0;
    int adcounter_save = 0;
    boolean check_recycler = false;
    boolean themes = false;
    private boolean showDialog;
    boolean loadEraser = false;
    boolean txt = false;
    boolean listenerNotClicked = false;
    /**
     * Index into stv of the sticker the tools act on. Selection listener k sets it to k - 1, so
     * btnClickListener30 selects stv[29].
     */
    int increase = 0;
    private int mode = 0;

    /**
     * Font previews, shown by the font tab in adapter mode 1.
     */
    Integer[] imagesCol = {R.drawable.f1f, R.drawable.f2, R.drawable.f4, R.drawable.f5, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.fi1,
            R.drawable.f12, R.drawable.f13, R.drawable.f15, R.drawable.f16};

    /**
     * Color swatches, shared by the color tab (mode 0) and the shadow tab (mode 2).
     */
    Integer[] txtColor = { R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,
            R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11,
            R.drawable.c12,
            R.drawable.c14};
    int effectImg[] = {R.drawable.struck1, R.drawable.clarendon1, R.drawable.oldman1, R.drawable.mars1, R.drawable.rise1,
            R.drawable.april1, R.drawable.amazon1, R.drawable.starlit1, R.drawable.whisper1, R.drawable.lime1,
            R.drawable.haan1, R.drawable.bluemess1, R.drawable.adele1, R.drawable.cruz1, R.drawable.metropolis1
            , R.drawable.audrey1};
    /**
     * One flag drives both the bold and the underline toggle. A tap on either one decides whether
     * the next tap on either adds or removes its style.
     */
    boolean flag = true;
    Typeface face1,face2;
    int tapCount;
    int tapCount1;
    private boolean isImageDetail, isForeImage;

    public FinalActivity() {
    }

    /**
     * Alignment and style buttons for the selected sticker. When stv is null a tap changes
     * nothing, not even the icons.
     */
    View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Each alignment case shows its own icon in the selected variant (the drawable
                // ending in 1). It resets the other four icons to plain, including bold and
                // underline.
                case R.id.rightFormat:
                    if (stv != null) {
                        stv[increase].tv_main.setGravity(Gravity.END);
                        rightFormat.setImageResource(R.drawable.rightalign1);
                        leftFormat.setImageResource(R.drawable.leftalign);
                        centerFormat.setImageResource(R.drawable.centeralign);
                        bold.setImageResource(R.drawable.bold);
                        underline.setImageResource(R.drawable.underline);
                    }
                    break;

                case R.id.leftFormat:
                    if (stv != null) {
                        stv[increase].tv_main.setGravity(Gravity.START);
                        leftFormat.setImageResource(R.drawable.leftalign1);
                        rightFormat.setImageResource(R.drawable.rightalign);
                        centerFormat.setImageResource(R.drawable.centeralign);
                        bold.setImageResource(R.drawable.bold);
                        underline.setImageResource(R.drawable.underline);
                    }
                    break;

                case R.id.centerFormat:
                    if (stv != null) {
                        stv[increase].tv_main.setGravity(Gravity.CENTER);
                        centerFormat.setImageResource(R.drawable.centeralign1);
                        rightFormat.setImageResource(R.drawable.rightalign);
                        leftFormat.setImageResource(R.drawable.leftalign);
                        bold.setImageResource(R.drawable.bold);
                        underline.setImageResource(R.drawable.underline);
                    }
                    break;

                case R.id.bold:
                    if (flag) {
                        if (stv != null) {
                            // Saves the typeface as it was before bolding. The un-bold branch
                            // reuses it with NORMAL, which restores the family while dropping the
                            // bold style.
                            face2 = stv[increase].tv_main.getTypeface();
                            stv[increase].tv_main.setTypeface(face2, Typeface.BOLD);
                            bold.setImageResource((R.drawable.bold1));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline);
                            flag = false;
                        }
                    } else {
                        if (stv != null) {
                            // face2 is only assigned in the bold branch above. If the first bold
                            // action on a sticker takes this branch, it passes whatever face2
                            // holds from an earlier action.
                            stv[increase].tv_main.setTypeface(face2, Typeface.NORMAL);
                            bold.setImageResource((R.drawable.bold));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline);
                            flag = true;
                        }
                    }
                    break;

                case R.id.underline:
                    if (flag) {
                        if (stv != null) {
                            // OR sets the underline bit without touching the other paint flags.
                            // The AND-NOT on the remove branch clears only that bit.
                            stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            bold.setImageResource((R.drawable.bold));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline1);
                            flag = false;
                        }
                    } else {
                        if (stv != null) {
                            stv[increase].tv_main.setPaintFlags(stv[increase].tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                            bold.setImageResource((R.drawable.bold));
                            centerFormat.setImageResource(R.drawable.centeralign);
                            rightFormat.setImageResource(R.drawable.rightalign);
                            leftFormat.setImageResource(R.drawable.leftalign);
                            underline.setImageResource(R.drawable.underline);
                            flag = true;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Tool tabs. Each one shows its own panel, hides the others and marks its icon as selected.
     */
    View.OnClickListener mclick1=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.font_txt:
                    txt_color.setImageResource(R.drawable.color);

                    txt_size.setImageResource(R.drawable.textsize);

                    txt_shadow.setImageResource(R.drawable.shadow);


                    font_rec.setVisibility(View.VISIBLE);
                    txt_format1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);
                    // The layout manager and adapter are rebuilt on every tap, so switching
                    // between font and color replaces the list contents rather than adding to
                    // them.
                    LinearLayoutManager layoutManager1
                            = new LinearLayoutManager(FinalActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec.setLayoutManager(layoutManager1);

                    // Third argument 1 selects font mode. The color and shadow tabs pass 0 and 2
                    // with the same txtColor list, so only the mode tells those two lists apart.
                    RecyAdapter imagesAdapter1 = new RecyAdapter(FinalActivity.this, imagesCol, 1);
                    font_rec.setAdapter(imagesAdapter1);

                    break;

                case R.id.color_txt:

                    font_rec.setVisibility(View.VISIBLE);
                    txt_format1.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);
                    txt_color.setImageResource(R.drawable.color1);

                    txt_font.setImageResource(R.drawable.font);

                    txt_size.setImageResource(R.drawable.textsize);

                    txt_shadow.setImageResource(R.drawable.shadow);

                    LinearLayoutManager layoutManager4
                            = new LinearLayoutManager(FinalActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec.setLayoutManager(layoutManager4);

                    RecyAdapter imagesAdapter4 = new RecyAdapter(FinalActivity.this, txtColor, 0);
                    font_rec.setAdapter(imagesAdapter4);

                    break;

                case R.id.shadow_txt:
                    txt_color.setImageResource(R.drawable.color);
                    txt_font.setImageResource(R.drawable.font);
                    txt_size.setImageResource(R.drawable.textsize);
                    txt_shadow.setImageResource(R.drawable.shadow1);
                    // The shadow tab shows sizeBar1 as the radius slider next to the swatch list
                    // and hides the size slider.
                    sizeBar1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.VISIBLE);
                    sizeBar.setVisibility(View.GONE);
                    // setOnSeekBarChangeListener keeps one listener, so each tap on the tab
                    // replaces the previous one instead of stacking them.
                    sizeBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            // Only stores the radius. Nothing on screen changes while dragging.
                            radius_shadow = i;
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    LinearLayoutManager layoutManager5
                            = new LinearLayoutManager(FinalActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    font_rec.setLayoutManager(layoutManager5);

                    RecyAdapter imagesAdapter5 = new RecyAdapter(FinalActivity.this, txtColor, 2);
                    font_rec.setAdapter(imagesAdapter5);
                    break;
                case R.id.size_txt:
                    sizeBar.setVisibility(View.VISIBLE);
                    sizeBar1.setVisibility(View.GONE);


                    font_rec.setVisibility(View.GONE);
                    txt_format1.setVisibility(View.GONE);
                    txt_color.setImageResource(R.drawable.color);

                    txt_font.setImageResource(R.drawable.font);

                    txt_size.setImageResource(R.drawable.textsize1);

                    txt_shadow.setImageResource(R.drawable.shadow);

                    // Replaced on each tap of the size tab, like the shadow slider.
                    sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                            // Text size never goes below 50
                            if (progress >=50) {
                                if (stv != null) {
                                    // Applies the slider value directly as the size. For example,
                                    // progress 80 gives 80 and progress 30 gives 50.
                                    stv[increase].tv_main.setTextSize(progress);
                                }
                            } else {
                                if (stv != null) {
                                    stv[increase].tv_main.setTextSize(50);
                                }
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    break;
                case R.id.format_txt:
                    txt_format1.setVisibility(View.VISIBLE);
                    font_rec.setVisibility(View.GONE);
                    sizeBar.setVisibility(View.GONE);
                    sizeBar1.setVisibility(View.GONE);

                    txt_color.setImageResource(R.drawable.color);

                    txt_font.setImageResource(R.drawable.font);

                    txt_size.setImageResource(R.drawable.textsize);

                    txt_shadow.setImageResource(R.drawable.shadow);



                    // The five format buttons are bound to mClick here, so in this class they only
                    // react once the format tab has been opened.
                    rightFormat.setOnClickListener(mClick);
                    leftFormat.setOnClickListener(mClick);
                    centerFormat.setOnClickListener(mClick);
                    bold.setOnClickListener(mClick);
                    underline.setOnClickListener(mClick);
                    break;

            }
        }
    };

    /**
     * Selection listeners, one per sticker slot. Each sets increase, shows that sticker's controls
     * and copies its text into txt_ed. They guard against a null stv but not a short one: listener
     * k needs at least k entries. With fewer, it throws ArrayIndexOutOfBoundsException.
     */
    View.OnClickListener btnClickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 0;
                // Index 0 here matches increase. The literal and the variable must stay in step,
                // or the controls shown and the text copied belong to different stickers.
                stv[0].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 1;
                stv[1].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 2;
                stv[2].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 3;
                stv[3].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener5 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 4;
                stv[4].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener6 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 5;
                stv[5].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener7 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 6;
                stv[6].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener8 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 7;
                stv[7].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener9 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 8;
                stv[8].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener10 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 9;
                stv[9].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener11 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 10;
                stv[10].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener12 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 11;
                stv[11].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener13 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 12;
                stv[12].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener14 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 13;
                stv[13].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener15 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 14;
                stv[14].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener16 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 15;
                stv[15].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener17 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 16;
                stv[16].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener18 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 17;
                stv[17].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener19 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 18;
                stv[18].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener20 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 19;
                stv[19].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener21 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 20;
                stv[20].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener22 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 21;
                stv[21].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener23 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 22;
                stv[22].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener24 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 23;
                stv[23].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener25 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 24;
                stv[24].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener26 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 25;
                stv[25].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener27 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 26;
                stv[26].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener28 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 27;
                stv[27].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener29 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 28;
                stv[28].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

    View.OnClickListener btnClickListener30 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (stv != null) {
                increase = 29;
                stv[29].setControlItemsHidden(false);
                txt_ed = stv[increase].tv_main.getText().toString();
            }
        }
    };

}
