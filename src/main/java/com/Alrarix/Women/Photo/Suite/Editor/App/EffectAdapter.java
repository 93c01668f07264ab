/*
 * Shows a list of effect thumbnails and, when one is tapped, runs a photo filter over the current
 * editing bitmap and puts the result into the editing screen's image view. Thumbnails come from
 * the drawable resource IDs in effectImg and are bound by position through
 * EffectsViewHolder.bindView. The bitmap to filter is read from the static
 * FinalActivity.effectsBmp each time a view holder is created and is kept in processBit, which all
 * holders share. Each tap copies processBit, filters the copy into the shared bmp field, shows it
 * in FinalActivity.imageDetail, and increments the static FinalActivity.adcounter_adapter counter.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.lang.ref.WeakReference;

public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drawable resource IDs, one per effect. The array length is the item count, and each entry's
     * index is also the position that picks the filter in the click handler, so the order here
     * must match the branch order there.
     */
    private int[] effectImg;
    Context context;
    /**
     * Last filtered result, shared by every holder. It is written only when a copy succeeds and is
     * left unchanged otherwise, so when a copy returns null the bitmap from an earlier tap, if
     * any, is what gets shown.
     */
    private Bitmap bmp = null;
    /**
     * Source bitmap for every filter, taken from FinalActivity.effectsBmp when holders are
     * created. It stays null until that static field is set before some holder is built, and until
     * then taps only increment the counter.
     */
    private Bitmap processBit = null;
    /**
     * Held weakly so the adapter does not keep the activity alive by itself; each holder reads it
     * once, when it is created.
     */
    private WeakReference<FinalActivity> activityRef;

    /**
     * Callers pass the editing activity and the thumbnail resource IDs in the same order as the
     * filter branches below.
     */
    EffectAdapter(FinalActivity pageEditingActivity, int[] effectImg, Context context) {
        this.activityRef = new WeakReference<>(pageEditingActivity);
        this.effectImg = effectImg;
        this.context = context;
    }

    public int getItemCount() {
        return this.effectImg.length;
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns EffectsViewHolder instances.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((EffectsViewHolder) viewHolder).bindView(position);
    }

    /**
     * Each row is inflated with the parent for its layout params but with attach set to false,
     * since RecyclerView attaches rows itself.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EffectsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_thumbnail_item, viewGroup, false));
    }

    public class EffectsViewHolder extends RecyclerView.ViewHolder {
        FinalActivity activity;
        public ImageView thumbnail;

        /**
         * Wires one row: it finds the thumbnail, captures the activity, refreshes the shared
         * source bitmap and installs the tap handler. The refresh happens only here, so a newer
         * effectsBmp is picked up only when some holder is created. Because processBit is shared,
         * that new holder then updates the source for every row.
         */
        public EffectsViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            // Captured once per holder. The click handler uses it both as the context for the
            // FilterPack lookups and as the owner of imageDetail.
            this.activity = EffectAdapter.this.activityRef.get();
            // The null check keeps an earlier non-null source when the static field is cleared.
            // For example, holder A sees bitmap X, effectsBmp then becomes null, holder B is
            // created, and processBit still holds X.
            if (FinalActivity.effectsBmp != null) {
                EffectAdapter.this.processBit = FinalActivity.effectsBmp;
            }
            this.thumbnail.setOnClickListener(new View.OnClickListener() {
                // The position is read at tap time rather than at bind time, so the handler
                // follows the row if items move. A position of -1 (RecyclerView's no-position
                // value) or anything above 16 matches no branch, and only the counter at the end
                // changes.
                public void onClick(View view) {
                    Filter filter;
                    // Position 0 uses the AweStruck vibe preset. Every branch below repeats the
                    // same copy, filter and show steps with a different FilterPack preset.
                    if (EffectsViewHolder.this.getAdapterPosition() == 0) {
                        filter = FilterPack.getAweStruckVibeFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            // The filter runs on a mutable ARGB_8888 copy, never on processBit
                            // itself, so each tap starts from the same unfiltered pixels instead
                            // of stacking effects. For example, tapping position 1 and then
                            // position 2 gives filter 2 applied to the original, not to the
                            // filter-1 output.
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            // This tests bmp rather than copy, so it also runs when copy was null,
                            // and then it shows whatever bmp held from an earlier tap.
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 1) {
                        filter = FilterPack.getClarendon(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 2) {
                        filter = FilterPack.getOldManFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 3) {
                        filter = FilterPack.getMarsFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 4) {
                        filter = FilterPack.getRiseFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 5) {
                        filter = FilterPack.getAprilFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 6) {
                        filter = FilterPack.getAmazonFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 7) {
                        filter = FilterPack.getStarLitFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 8) {
                        filter = FilterPack.getNightWhisperFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 9) {
                        filter = FilterPack.getLimeStutterFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 10) {
                        filter = FilterPack.getHaanFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 11) {
                        filter = FilterPack.getBlueMessFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 12) {
                        filter = FilterPack.getAdeleFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 13) {
                        filter = FilterPack.getCruzFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 14) {
                        filter = FilterPack.getMetropolis(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 15) {
                        // Position 15 is the only branch guarded against OutOfMemoryError. A
                        // failed copy or filter is tried once more with the same steps, and a
                        // second failure is printed and dropped, leaving the image view as it was.
                        filter = FilterPack.getAudreyFilter(activity);
                        try {
                            if (EffectAdapter.this.processBit != null) {
                                Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                                if (copy != null) {
                                    EffectAdapter.this.bmp = filter.processFilter(copy);
                                }
                                if (EffectAdapter.this.bmp != null) {
                                    EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                                }
                            }
                        } catch (OutOfMemoryError error) {
                            // The retry reuses the same filter object and source and releases
                            // nothing in between, so it can succeed only if the runtime reclaimed
                            // enough memory after the first error.
                            try {
                                if (EffectAdapter.this.processBit != null) {
                                    Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                                    if (copy != null) {
                                        EffectAdapter.this.bmp = filter.processFilter(copy);
                                    }
                                    if (EffectAdapter.this.bmp != null) {
                                        EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                                    }
                                }
                            } catch (OutOfMemoryError retryError) {
                                retryError.printStackTrace();
                            }
                        }
                    } else if (EffectsViewHolder.this.getAdapterPosition() == 16) {
                        // Position 16 uses the same FilterPack preset as position 15 but without
                        // the out-of-memory retry, so an OutOfMemoryError here propagates out of
                        // onClick.
                        filter = FilterPack.getAudreyFilter(activity);
                        if (EffectAdapter.this.processBit != null) {
                            Bitmap copy = EffectAdapter.this.processBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (copy != null) {
                                EffectAdapter.this.bmp = filter.processFilter(copy);
                            }
                            if (EffectAdapter.this.bmp != null) {
                                EffectsViewHolder.this.activity.imageDetail.setImageBitmap(EffectAdapter.this.bmp);
                            }
                        }
                    }
                    // Incremented on every tap, including taps that matched no branch or produced
                    // no bitmap. The counter is static, so it accumulates across adapter
                    // instances.
                    FinalActivity.adcounter_adapter = FinalActivity.adcounter_adapter + 1;
                }
            });
        }

        /**
         * position must be a valid index into effectImg. RecyclerView only binds positions below
         * getItemCount.
         */
        public void bindView(int position) {
            // Only the thumbnail drawable is set here. The click listener is attached once in the
            // holder's constructor and reads the position at tap time, so rebinding needs no new
            // listener.
            this.thumbnail.setImageResource(EffectAdapter.this.effectImg[position]);
        }
    }
}
