package com.Alrarix.Women.Photo.Suite.Editor.App;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Editing screen whose colour, font and shadow pickers restyle two things together: the sticker at
 * stv[increase] and the shared edText, so the input field matches the sticker.
 */
public class FinalActivity extends androidx.appcompat.app.d_2 {
    /**
     * Stickers shared across the activity; the adapter only touches the element at index increase.
     * While this is null, rows bind with no image and no click listener.
     */
    public static StickerTextView[] stv;

    /**
     * Every style change that reaches the sticker is also applied here, except where a branch
     * below says otherwise, so the input field previews the sticker's look.
     */
    public static EditText edText;

    private SampleApplication app;
    private ProgressDialog show;

    /**
     * Typeface from the most recent font pick; it is replaced on every font click.
     */
    Typeface face1;
    /**
     * Index into stv of the sticker the pickers restyle. It must be within stv's bounds whenever a
     * row binds or is clicked, since every branch reads stv[increase] directly.
     */
    int increase;
    /**
     * Blur radius for both shadow layers. The offsets are fixed in the shadow branches, so only
     * radius and colour vary.
     */
    int radius_shadow;

    /**
     * Picker adapter for colour, font and shadow swatches; the mode in i decides which image view
     * each row uses and which style a click applies.
     */
    private class RecyAdapter extends RecyclerView.g_2<RecyAdapter.MyViewHolder> {

        /**
         * Read from the sticker at bind time and shared by every row, so a click checks the value
         * left by the most recent bind of any row, not the text at the moment of the click.
         */
        String enteredText;
        Context mContext;
        // 0 = text colour, 1 = font, 2 = shadow colour
        int i;

        /**
         * Colour and shadow modes draw their swatch in imageView; font mode uses imageView1
         * instead and makes it visible.
         */
        class MyViewHolder extends RecyclerView.d0 {
            ImageView imageView, imageView1;

            public MyViewHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.colorImage1);
                this.imageView1 = view.findViewById(R.id.colorImage2);


            }

        }

        /**
         * Drawable ids, one per row; position indexes this array, so the adapter's item count must
         * not exceed its length.
         */
        Integer backimages[];

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still lets the layout's params resolve against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.colorimage,parent,false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // All three modes rebuild the row's click listener on each bind, so a recycled holder
            // always acts for the position it was last bound to.
            if (stv != null){
                if (i == 0) {
                    // Colour mode: the clicked swatch sets the text colour of the sticker and of
                    // edText.
                    holder.imageView.setImageResource(backimages[position]);
                    enteredText = stv[increase].tv_main.getText().toString();
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The position is read at click time rather than captured at bind
                            // time, so a row that has moved since binding still applies its
                            // current swatch. Positions 0 to 12 pick a fixed colour; anything
                            // else, including the -1 returned for a row no longer in the adapter,
                            // falls through to Red.
                            if (holder.getAdapterPosition() == 0) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c1));
                                    edText.setTextColor(getResources().getColor(R.color.c1));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 1) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c2));
                                    edText.setTextColor(getResources().getColor(R.color.c2));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 2) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c3));
                                    edText.setTextColor(getResources().getColor(R.color.c3));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 3) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c4));
                                    edText.setTextColor(getResources().getColor(R.color.c4));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 4) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c5));
                                    edText.setTextColor(getResources().getColor(R.color.c5));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 5) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c6));
                                    edText.setTextColor(getResources().getColor(R.color.c6));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 6) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c7));
                                    edText.setTextColor(getResources().getColor(R.color.c7));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 7) {
                                // Position 7 recolours only the sticker; edText keeps its current
                                // colour.
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c8));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 8) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c9));
                                    edText.setTextColor(getResources().getColor(R.color.c9));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 9) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c10));
                                    edText.setTextColor(getResources().getColor(R.color.c10));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 10) {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c11));
                                    edText.setTextColor(getResources().getColor(R.color.c11));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 11) {
                                // Position 11 uses black, so c12 belongs to position 12 rather
                                // than 11.
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.black));
                                    edText.setTextColor(getResources().getColor(R.color.black));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else if (holder.getAdapterPosition() == 12) {
                                // Position 12 recolours only the sticker; edText keeps its current
                                // colour.
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.c12));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (enteredText != null) {
                                    stv[increase].tv_main.setTextColor(getResources().getColor(R.color.Red));
                                    edText.setTextColor(getResources().getColor(R.color.Red));
                                } else {
                                    Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                } else if (i == 1) {
                    if (stv != null) {
                        // Only font mode sets this view visible; the colour and shadow modes never
                        // change its visibility.
                        holder.imageView1.setVisibility(View.VISIBLE);
                        holder.imageView1.setImageResource(backimages[position]);
                        enteredText = stv[increase].tv_main.getText().toString();

                        // Only on API 23 exactly does font mode skip the click listener and show a
                        // "Not Found" toast instead, once per bound row, so scrolling repeats the
                        // toast. Every other version, earlier or later, gets selectable fonts.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
                            Toast.makeText(FinalActivity.this,"Not Found",Toast.LENGTH_LONG).show();

                        } else{
                                holder.imageView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (holder.getAdapterPosition() == 0) {
                                            if (enteredText != null) {
                                                // Each click loads a fresh Typeface from assets; the
                                                // path must match the asset file name exactly,
                                                // spaces and case included, or createFromAsset
                                                // throws a RuntimeException. The last pick stays in
                                                // the activity's face1.
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Boulevard Saint Denis Light.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 1) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Better get ready.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 2) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Painter_PERSONAL_USE_ONLY.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 3) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Sweet Sensations Personal Use.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 4) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RemachineScript_PERSONAL_USE_ONLY.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 5) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/GreatVibesRegular.otf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 6) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/RecordaScript_Personal_Use_Only.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 7) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/KBZipaDeeDooDah.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 8) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/CookieMonster.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 9) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/ostrich-rounded.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 10) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Pacifico.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 11) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Forever Brush Script Demo.otf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        } else if (holder.getAdapterPosition() == 12) {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/collegiateHeavyOutline Medium.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        }else {
                                            if (enteredText != null) {
                                                face1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Boulevard Saint Denis Light.ttf");
                                                stv[increase].tv_main.setTypeface(face1);
                                                edText.setTypeface(face1);
                                            } else {
                                                Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                });
                            }
                    }
                } else if (i == 2) {
                    if (stv != null) {
                        holder.imageView.setImageResource(backimages[position]);
                        enteredText = stv[increase].tv_main.getText().toString();
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (holder.getAdapterPosition() == 0) {
                                    if (enteredText != null) {
                                        // dx -1 and dy 1 place the shadow one pixel left of the
                                        // glyphs and one pixel below them; the int radius is
                                        // widened to float for the blur.
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c1));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c1));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 1) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c2));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c2));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 2) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c3));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c3));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 3) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c4));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c4));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 4) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c5));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c5));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 5) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c6));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c6));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 6) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c7));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c7));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 7) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c8));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c8));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 8) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c9));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c9));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 9) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c10));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c10));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 10) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c11));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c11));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 11) {
                                    // As in colour mode, position 11 maps to black and position 12
                                    // to c12.
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.black));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.black));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else if (holder.getAdapterPosition() == 12) {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c12));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.c12));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    if (enteredText != null) {
                                        stv[increase].tv_main.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.Red));
                                        edText.setShadowLayer(radius_shadow, -1.0f, 1.0f, getResources().getColor(R.color.Red));
                                    } else {
                                        Toast.makeText(mContext, "Please enter the text", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });

                    }
                }
            }
        }

    }
}
