/*
 * Fills a RecyclerView with preview images for one of eight numbered categories and turns a tap
 * into either an edit or a download. When the category's folder already exists on disk, a tap at
 * position p decodes file p+1 from that folder into ThemeActivity.bmap and calls
 * showCustomDialog(). When the folder is missing, newFireFetch reads Firebase Remote Config and
 * then either goes through an interstitial (loadingAds, then showAds) or starts
 * DownloadImageFromInternet directly. That task shows a progress dialog, writes each image on a
 * background thread through downloadFile, then checks the folder and refreshes the activity's
 * adapter so bindView runs again. State is shared through ThemeActivity's static fields and the
 * static isInternetPresent flag, which has to be assigned before a download task reaches
 * doInBackground.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.bmap;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.bridef;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.casualf;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.formalf;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.groomf;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.isDownloadAdLoad;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.navyf;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_bride;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_casual;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_formal;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_groom;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_navy;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_police;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_saree;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.path_stylish;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.policef;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.sareef;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.selectTheme;
import static com.Alrarix.Women.Photo.Suite.Editor.App.ThemeActivity.stylishf;

/**
 * Binds one ListviewHolder per entry of picturePaths. The category number fixed at construction
 * picks the folder, path field and file letter used by every tap, bind and download of this
 * adapter. The numbering used throughout is: 0 path_bride and b, 1 path_groom and g, 2 path_police
 * and p, 3 path_navy and n, 4 path_casual and c, 5 path_formal and f, 6 path_stylish and s, 7
 * path_saree and w.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every adapter instance shares it. onCreateViewHolder and newFireFetch write it on
     * the main thread, and doInBackground reads it on the AsyncTask's worker thread. When it is
     * false, doInBackground skips all downloads. Because it is a boxed Boolean, it must be
     * assigned before the first task runs.
     */
    private static Boolean isInternetPresent;

    /**
     * Holds drawable resource ids, not file paths: bindView passes picturePaths[pos] to
     * setImageResource. Its length is the item count, so a position is valid only below
     * picturePaths.length.
     */
    private int[] picturePaths;
    /**
     * Category number from 0 to 7. A value outside that range matches no branch in the click
     * handler or in bindView.
     */
    private int category;

    /**
     * Strong reference to the same activity that context holds weakly. The click handler,
     * bindView, loadingAds and showAds all go through this field, so the activity stays reachable
     * for as long as the adapter is.
     */
    ThemeActivity activity;
    /**
     * Every ListviewHolder constructor replaces this field, so loadingAds and showAds work with
     * the instance made by the most recently created holder. Its interstitial field is the only ad
     * state this class reads.
     */
    AdUntil adUntil;
    int selectedPos = -1;
    /**
     * Read only by isConnectingToInternet, which calls get() and uses the result directly, so the
     * activity has to be alive when that method runs.
     */
    WeakReference<ThemeActivity> context;
    Context mContext;
    /**
     * loadingAds sets this dialog's message and cancelability before each show, and the
     * postDelayed runnable dismisses it before calling showAds.
     */
    ProgressDialog dialog;
    AlertDialog.Builder builder;
    AlertDialog.Builder builder1;
    /**
     * Null until the first newFireFetch call assigns the shared instance. Both the fetch listener
     * and the config update listener read this field again later, so it must keep its value
     * between those calls.
     */
    public FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Holds the listener registered by the last newFireFetch call. The next call removes it before
     * registering a new one, so an adapter keeps at most one update listener however many taps
     * start a fetch.
     */
    ConfigUpdateListenerRegistration configUpdateRegistration;
    /**
     * The activity arrives twice: once as context, which is stored weakly and also kept strongly
     * as activity, and once as mContext, which becomes the ProgressDialog's context. For example,
     * the same activity for both, category 3 and twelve ids give an adapter with twelve items tied
     * to navyf and path_navy.
     */
    RecyclerViewAdapter(ThemeActivity context, int cat, int[] picturePaths, ThemeActivity mContext) {
        this.context = new WeakReference<>(context);
        this.category = cat;
        this.picturePaths = picturePaths;
        this.mContext = mContext;
        dialog = new ProgressDialog(mContext);
        activity = context;
    }

    /**
     * Holds one row's two image views. The tap listener is attached once per holder, in the
     * constructor, and reads getAdapterPosition() at tap time. A recycled holder therefore opens
     * the file for the item it currently shows, not for the item it was created for.
     */
    private class ListviewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView imgThumb;

        /**
         * Runs once per holder that onCreateViewHolder creates, not once per bind.
         */
        ListviewHolder(View itemView) {
            super(itemView);
            // Assigns the adapter-wide adUntil field, not a holder field. Every holder makes a new
            // AdUntil, and the last one created is the one the ad methods use.
            adUntil = new AdUntil(activity);

            img = itemView.findViewById(R.id.suitListImg);
            imgThumb = itemView.findViewById(R.id.suitListImgThumb);

            // All eight category branches follow one pattern. If the category folder (bridef,
            // groomf and so on) is not a directory, newFireFetch starts with that folder.
            // Otherwise the branch decodes prefix+(position+1)+".png" from the matching path and
            // calls showCustomDialog(). Positions outside 0 to 11, including NO_POSITION (-1)
            // during a layout change, match no branch, and the tap then only sets selectTheme.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set before the folder test, so it changes even when the tap only starts a
                    // download.
                    selectTheme = "PATH";

                    /* Bride List */

                    if (category == 0) {
                        // isDirectory() is the only test for whether this category's set is on
                        // disk. The same File goes to newFireFetch so that exactly this folder is
                        // created before the download writes into it.
                        if (!bridef.isDirectory()) {
                            // Passing category along lets the ad path and the download task pick
                            // the same folder and URL list as this branch.
                            newFireFetch(bridef, category);
                        } else {
                            // For example, a tap on the fourth item gives position 3, so this
                            // chain reaches the branch that reads path_bride + "/b4.png". In every
                            // branch the file number is the position plus one, which matches
                            // downloadFile saving list index i as file i+1.
                            if (getAdapterPosition() == 0) {
                                // A fresh Options object for each decode. Only inMutable is set,
                                // so the image is decoded at full size with the other options at
                                // their defaults.
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                // inMutable makes decodeFile return a bitmap whose pixels can be
                                // changed, for example by drawing on it through a Canvas. An
                                // immutable result would reject such drawing.
                                bmOptions.inMutable = true;
                                // The decoded bitmap replaces ThemeActivity's static bmap, which
                                // other code reads later. decodeFile returns null when the file is
                                // missing or cannot be decoded, and that null is stored as it is.
                                bmap = BitmapFactory.decodeFile(path_bride + "/b1.png", bmOptions);

                                // Called right after bmap is set, so the dialog code sees this
                                // tap's bitmap. Every decode branch in this listener ends the same
                                // way.
                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_bride + "/b12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Groom List */

                    else if (category == 1) {
                        // Category 1 uses groomf and path_groom with prefix g, over the same
                        // twelve positions as the bride branch.
                        if (!groomf.isDirectory()) {
                            newFireFetch(groomf, category);
                        } else {
                            // Only this category hides activity.text_download before decoding; the
                            // other categories leave it as it is on a tap.
                            activity.text_download.setVisibility(View.GONE);

                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_groom + "/g12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Police List */

                    else if (category == 2) {
                        // Category 2 uses policef and path_police with prefix p: position 0 opens
                        // p1.png and position 11 opens p12.png.
                        if (!policef.isDirectory()) {
                            newFireFetch(policef, category);
                        } else {
                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_police + "/p12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Navy List */

                    else if (category == 3) {
                        // Category 3 uses navyf and path_navy with prefix n; a tap at position 5
                        // decodes path_navy + "/n6.png".
                        if (!navyf.isDirectory()) {
                            newFireFetch(navyf, category);
                        } else {

                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n2.png", bmOptions);


                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_navy + "/n12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Casual List */

                    else if (category == 4) {
                        // Category 4 uses casualf and path_casual with prefix c; position 2
                        // decodes c3.png.
                        if (!casualf.isDirectory()) {
                            newFireFetch(casualf, category);
                        } else {
                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_casual + "/c12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Stylish List */

                    else if (category == 6) {
                        // Category 6 is tested before 5 in this chain. The order does not matter,
                        // because each branch compares category for equality. It uses stylishf and
                        // path_stylish with prefix s.
                        if (!stylishf.isDirectory()) {
                            newFireFetch(stylishf, category);
                        } else {
                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_stylish + "/s12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Formal List */

                    else if (category == 5) {
                        // Category 5 uses formalf and path_formal with prefix f; position 9
                        // decodes f10.png.
                        if (!formalf.isDirectory()) {
                            newFireFetch(formalf, category);
                        } else {
                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_formal + "/f12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }

                    /* Saree List */

                    else if (category == 7) {
                        // Category 7 uses sareef and path_saree with prefix w, for files w1.png to
                        // w12.png.
                        if (!sareef.isDirectory()) {
                            newFireFetch(sareef, category);
                        } else {
                            if (getAdapterPosition() == 0) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w1.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 1) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w2.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 2) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w3.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 3) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w4.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 4) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w5.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 5) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w6.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 6) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w7.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 7) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w8.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 8) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w9.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 9) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w10.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 10) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w11.png", bmOptions);

                                activity.showCustomDialog();
                            } else if (getAdapterPosition() == 11) {
                                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                                bmOptions.inMutable = true;
                                bmap = BitmapFactory.decodeFile(path_saree + "/w12.png", bmOptions);

                                activity.showCustomDialog();
                            }
                        }
                    }
                }
            });
        }

        /**
         * onBindViewHolder calls this for every bind. It calls activity.setForeground(), hides
         * imgThumb once the category folder exists, and sets the preview from picturePaths[pos].
         * After a download, onPostExecute's notifyDataSetChanged brings rows back through here, so
         * the folder that now exists hides their thumbs.
         */
        void bindView(int pos) {
            // Runs on every bind, so a full refresh of twelve bound rows calls it twelve times.
            activity.setForeground();

            // Same category numbering as the click handler. Only the folder that is tested differs
            // between branches; the image line is identical in each.
            if (category == 0) {
                if (bridef.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                // pos comes straight from onBindViewHolder, which RecyclerView keeps below
                // getItemCount(), so the index stays inside picturePaths.
                img.setImageResource(picturePaths[pos]);
            } else if (category == 1) {
                if (groomf.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            } else if (category == 2) {
                if (policef.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            } else if (category == 3) {
                if (navyf.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            } else if (category == 4) {
                if (casualf.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            } else if (category == 6) {
                if (stylishf.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            } else if (category == 5) {
                if (formalf.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            } else if (category == 7) {
                if (sareef.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(picturePaths[pos]);
            }
        }
    }

    /**
     * AsyncTask that downloads one category's image set in three steps. onPreExecute runs on the
     * main thread and shows a progress dialog. doInBackground runs on a worker thread and writes
     * each file through downloadFile. onPostExecute runs on the main thread, checks the folder,
     * reports the result and refreshes. The activity is held weakly, and each run needs a new
     * instance because an AsyncTask executes only once.
     */
    class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {

        /**
         * Filled in doInBackground and read in onPostExecute. Its size is the number of files the
         * folder needs to count as complete: 11 for categories 0 to 3 and 6 for categories 4 to 7.
         */
        ArrayList<String> link_name;
        ProgressDialog pDialog;
        /**
         * True from onPreExecute until onPostExecute has dismissed the dialog and shown the toast.
         * The finally block repeats that work only while this flag is still true.
         */
        boolean isVis = false;
        WeakReference<ThemeActivity> weakReference;
        /**
         * Copied from the constructor, and it shadows the adapter's category. The lists, file
         * names and folder used by this task therefore follow the cat value that newFireFetch or
         * showAds passed in.
         */
        int category;

        /**
         * Each download path builds a new instance from the activity and the tapped category.
         * Every later step fetches the activity again through the weak reference.
         */
        DownloadImageFromInternet(ThemeActivity context, int cat) {
            weakReference = new WeakReference<>(context);
            category = cat;
        }

        /**
         * Shows a dialog titled "Downloading..." before doInBackground starts; a touch outside the
         * dialog does not close it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ThemeActivity context = weakReference.get();
            pDialog = new ProgressDialog(context);
            pDialog.setTitle("Downloading...");
            pDialog.setMessage("Please Wait...");
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
            // Set only after show(), so onPostExecute reports the result only for a task whose
            // dialog went up.
            isVis = true;
        }

        /**
         * Picks the URL list for this task's category. When isInternetPresent is true, it
         * downloads the entries in order, saving list index i as file i+1: the first entry becomes
         * b1.png for category 0 or c1.png for category 4. The downloads run one after another on
         * the worker thread, so the total time is the sum of all of them. The method returns null,
         * so the Bitmap result type carries nothing to onPostExecute.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            ThemeActivity context = weakReference.get();

            // Built fresh on each run. Categories 0 to 3 list eleven addresses each, and
            // categories 4 to 7 list six.
            link_name = new ArrayList<>();
            if (category == 0) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/b1.png");
                    link_name.add("http://assets-primary.example/moreapps/b2.png");
                    link_name.add("http://assets-primary.example/moreapps/b3.png");
                    link_name.add("http://assets-primary.example/moreapps/b4.png");
                    link_name.add("http://assets-primary.example/moreapps/b5.png");
                    link_name.add("http://assets-primary.example/moreapps/b6.png");
                    link_name.add("http://assets-primary.example/moreapps/b7.png");
                    link_name.add("http://assets-primary.example/moreapps/b8.png");
                    link_name.add("http://assets-primary.example/moreapps/b9.png");
                    link_name.add("http://assets-primary.example/moreapps/b10.png");
                    link_name.add("http://assets-primary.example/moreapps/b11.png");
                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/b1.png");
                    link_name.add("https://assets-backup.example/moreapps/b2.png");
                    link_name.add("https://assets-backup.example/moreapps/b3.png");
                    link_name.add("https://assets-backup.example/moreapps/b4.png");
                    link_name.add("https://assets-backup.example/moreapps/b5.png");
                    link_name.add("https://assets-backup.example/moreapps/b6.png");
                    link_name.add("https://assets-backup.example/moreapps/b7.png");
                    link_name.add("https://assets-backup.example/moreapps/b8.png");
                    link_name.add("https://assets-backup.example/moreapps/b9.png");
                    link_name.add("https://assets-backup.example/moreapps/b10.png");
                    link_name.add("https://assets-backup.example/moreapps/b11.png");
                }

                // When the flag is false, nothing is downloaded, yet link_name still holds eleven
                // entries. onPostExecute then judges the folder against that count.
                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        // downloadFile skips any number whose file already exists, so a repeated
                        // run does not rewrite a file already saved.
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            } else if (category == 1) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/g1.png");
                    link_name.add("http://assets-primary.example/moreapps/g2.png");
                    link_name.add("http://assets-primary.example/moreapps/g3.png");
                    link_name.add("http://assets-primary.example/moreapps/g4.png");
                    link_name.add("http://assets-primary.example/moreapps/g5.png");
                    link_name.add("http://assets-primary.example/moreapps/g6.png");
                    link_name.add("http://assets-primary.example/moreapps/g7.png");
                    link_name.add("http://assets-primary.example/moreapps/g8.png");
                    link_name.add("http://assets-primary.example/moreapps/g9.png");
                    link_name.add("http://assets-primary.example/moreapps/g10.png");
                    link_name.add("http://assets-primary.example/moreapps/g11.png");
                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/g1.png");
                    link_name.add("https://assets-backup.example/moreapps/g2.png");
                    link_name.add("https://assets-backup.example/moreapps/g3.png");
                    link_name.add("https://assets-backup.example/moreapps/g4.png");
                    link_name.add("https://assets-backup.example/moreapps/g5.png");
                    link_name.add("https://assets-backup.example/moreapps/g6.png");
                    link_name.add("https://assets-backup.example/moreapps/g7.png");
                    link_name.add("https://assets-backup.example/moreapps/g8.png");
                    link_name.add("https://assets-backup.example/moreapps/g9.png");
                    link_name.add("https://assets-backup.example/moreapps/g10.png");
                    link_name.add("https://assets-backup.example/moreapps/g11.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            } else if (category == 2) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/p1.png");
                    link_name.add("http://assets-primary.example/moreapps/p2.png");
                    link_name.add("http://assets-primary.example/moreapps/p3.png");
                    link_name.add("http://assets-primary.example/moreapps/p4.png");
                    link_name.add("http://assets-primary.example/moreapps/p5.png");
                    link_name.add("http://assets-primary.example/moreapps/p6.png");
                    link_name.add("http://assets-primary.example/moreapps/p7.png");
                    link_name.add("http://assets-primary.example/moreapps/p8.png");
                    link_name.add("http://assets-primary.example/moreapps/p9.png");
                    link_name.add("http://assets-primary.example/moreapps/p10.png");
                    link_name.add("http://assets-primary.example/moreapps/p11.png");
                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/p1.png");
                    link_name.add("https://assets-backup.example/moreapps/p2.png");
                    link_name.add("https://assets-backup.example/moreapps/p3.png");
                    link_name.add("https://assets-backup.example/moreapps/p4.png");
                    link_name.add("https://assets-backup.example/moreapps/p5.png");
                    link_name.add("https://assets-backup.example/moreapps/p6.png");
                    link_name.add("https://assets-backup.example/moreapps/p7.png");
                    link_name.add("https://assets-backup.example/moreapps/p8.png");
                    link_name.add("https://assets-backup.example/moreapps/p9.png");
                    link_name.add("https://assets-backup.example/moreapps/p10.png");
                    link_name.add("https://assets-backup.example/moreapps/p11.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            } else if (category == 3) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/n1.png");
                    link_name.add("http://assets-primary.example/moreapps/n2.png");
                    link_name.add("http://assets-primary.example/moreapps/n3.png");
                    link_name.add("http://assets-primary.example/moreapps/n4.png");
                    link_name.add("http://assets-primary.example/moreapps/n5.png");
                    link_name.add("http://assets-primary.example/moreapps/n6.png");
                    link_name.add("http://assets-primary.example/moreapps/n7.png");
                    link_name.add("http://assets-primary.example/moreapps/n8.png");
                    link_name.add("http://assets-primary.example/moreapps/n9.png");
                    link_name.add("http://assets-primary.example/moreapps/n10.png");
                    link_name.add("http://assets-primary.example/moreapps/n11.png");
                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/n1.png");
                    link_name.add("https://assets-backup.example/moreapps/n2.png");
                    link_name.add("https://assets-backup.example/moreapps/n3.png");
                    link_name.add("https://assets-backup.example/moreapps/n4.png");
                    link_name.add("https://assets-backup.example/moreapps/n5.png");
                    link_name.add("https://assets-backup.example/moreapps/n6.png");
                    link_name.add("https://assets-backup.example/moreapps/n7.png");
                    link_name.add("https://assets-backup.example/moreapps/n8.png");
                    link_name.add("https://assets-backup.example/moreapps/n9.png");
                    link_name.add("https://assets-backup.example/moreapps/n10.png");
                    link_name.add("https://assets-backup.example/moreapps/n11.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            }
            else if (category == 4) {
                // Categories 4 to 7 list six addresses each, so downloadFile writes only files 1
                // to 6 for them, here c1.png to c6.png.
                try {
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/c1.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/c2.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/c3.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/c4.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/c5.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/c6.png");

                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/c1.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/c2.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/c3.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/c4.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/c5.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/c6.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            }
            else if (category == 5) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/f1.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/f2.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/f3.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/f4.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/f5.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/f6.png");

                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/f1.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/f2.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/f3.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/f4.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/f5.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/f6.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            }
            else if (category == 6) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/s1.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/s2.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/s3.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/s4.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/s5.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/s6.png");

                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/s1.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/s2.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/s3.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/s4.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/s5.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/s6.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            }
            else if (category == 7) {
                try {
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/w1.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/w2.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/w3.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/w4.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/w5.png");
                    link_name.add("http://assets-primary.example/moreapps/SuitEditor_NC/w6.png");

                } catch (Exception e)
                {
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/w1.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/w2.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/w3.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/w4.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/w5.png");
                    link_name.add("https://assets-backup.example/moreapps/SuitEditor_NC/w6.png");
                }

                if (isInternetPresent) {
                    for (int i = 0; i < link_name.size(); i++) {
                        downloadFile(link_name.get(i), i + 1, category);
                    }
                }
            }
            // All results of this task go to disk; nothing is passed on in the return value.
            return null;
        }

        /**
         * Runs on the main thread after doInBackground. It indexes an array ordered bride, groom,
         * police, navy, casual, formal, stylish, saree, which has to stay in category order:
         * category 5 selects formalf and category 6 selects stylishf. The completeness result
         * chooses the toast text and whether text_download is hidden. While isVis is set,
         * notifyDataSetChanged runs whether or not the set is complete.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ThemeActivity context = weakReference.get();
            // The folder stands for a downloaded set: without every file it goes (Utils.keepIfComplete).
            File folder = new File[]{bridef, groomf, policef, navyf, casualf, formalf, stylishf, sareef}[category];
            // Compared with link_name.size(), so category 4 needs six files and category 0 needs
            // eleven.
            boolean complete = Utils.keepIfComplete(folder, link_name.size());
            try {
                // isVis is false only when this task has already reported, so the toast appears
                // once per task.
                if (isVis) {

                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                        pDialog = null;
                    }
                    // For example, with five of six casual files written, complete is false and
                    // the user sees "Download Failed".
                    Toast.makeText(context, complete ? "Download Completed" : "Download Failed", Toast.LENGTH_SHORT).show();
                    if (complete) {
                        // Only a complete set clears relTheme's background and hides
                        // text_download; a failed run leaves both as they were.
                        context.relTheme.setBackgroundColor(Color.TRANSPARENT);
                        context.text_download.setVisibility(View.GONE);
                    }
                    // Tells the activity's recyclerViewAdapter that all its data changed. For an
                    // adapter of this class, each row then goes back through bindView, which tests
                    // the folder again.
                    context.recyclerViewAdapter.notifyDataSetChanged();

                    isVis = false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // Reached with isVis still true only when the try threw before its last line, for
                // example an IllegalArgumentException from dismiss(). In that case it retries the
                // dismissal and the toast, then clears the flag.
                if (isVis) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                        pDialog = null;
                    }
                    Toast.makeText(context, complete ? "Download Completed" : "Download Failed", Toast.LENGTH_SHORT).show();
                    isVis = false;
                }
            }
        }
    }

    /**
     * Writes one image. It opens a connection to fileURL, resolves the category folder, creates
     * the folder when it is missing, and copies the stream to prefix+fileNumber+".png" unless that
     * file already exists. It runs on the AsyncTask's worker thread and prints errors instead of
     * throwing them, so the caller's loop goes on to the next number. For example, fileNumber 3
     * with category 2 writes path_police + "/p3.png".
     */
    void downloadFile(String fileURL, int fileNumber, int category) {

        URL myFileUrl;
        try {
            // A malformed address leaves myFileUrl null. No connection is tried, input stays null,
            // and that later stops any file from being created.
            myFileUrl = new URL(fileURL);
        } catch (MalformedURLException e) {
            myFileUrl = null;
            e.printStackTrace();
        }

        InputStream input = null;
        try {
            if (myFileUrl != null) {
                URLConnection connection = myFileUrl.openConnection();
                // Limits only the connect phase, to 1000 ms. A timeout there throws an
                // IOException, which the catch below prints, leaving input null.
                connection.setConnectTimeout(1000);
                input = connection.getInputStream();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        OutputStream output = null;
        try {
            // The folder for this category, built from the same path field that the target file
            // name uses below.
            File download = null;
            if (category == 0) {
                download = new File(path_bride);
            } else if (category == 1) {
                download = new File(path_groom);
            } else if (category == 2) {
                download = new File(path_police);
            } else if (category == 3) {
                download = new File(path_navy);
            } else if (category == 4) {
                download = new File(path_casual);
            } else if (category == 5) {
                download = new File(path_formal);
            } else if (category == 6) {
                download = new File(path_stylish);
            }else if (category == 7) {
                download = new File(path_saree);
            }
            // mkdirs also creates any missing parent folders and leaves an existing folder as it
            // is.
            if (!download.exists()) {
                download.mkdirs();
            }
            try {
                if (download.mkdir()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            File f = null;

            // Builds the target name from the category's prefix letter and fileNumber. The
            // FileOutputStream branches below repeat the same paths, so a change to naming has to
            // be made in both chains and in the click handler.
            if (category == 0) {
                f = new File(path_bride + "/b" + fileNumber + ".png");
            } else if (category == 1) {
                f = new File(path_groom + "/g" + fileNumber + ".png");
            } else if (category == 2) {
                f = new File(path_police + "/p" + fileNumber + ".png");
            } else if (category == 3) {
                f = new File(path_navy + "/n" + fileNumber + ".png");
            } else if (category == 4) {
                f = new File(path_casual + "/c" + fileNumber + ".png");
            } else if (category == 5) {
                f = new File(path_formal + "/f" + fileNumber + ".png");
            } else if (category == 6) {
                f = new File(path_stylish + "/s" + fileNumber + ".png");
            } else if (category == 7) {
                f = new File(path_saree + "/w" + fileNumber + ".png");
            }
            // No stream, no file: an empty one would stand as downloaded.
            if (!f.exists() && input != null) {

                // Opening the stream creates the file. If opening fails, output stays null and the
                // loop below reads input without writing anything.
                try {
                    if (category == 0) {
                        output = new FileOutputStream(path_bride + "/b" + fileNumber + ".png");
                    } else if (category == 1) {
                        output = new FileOutputStream(path_groom + "/g" + fileNumber + ".png");
                    } else if (category == 2) {
                        output = new FileOutputStream(path_police + "/p" + fileNumber + ".png");
                    } else if (category == 3) {
                        output = new FileOutputStream(path_navy + "/n" + fileNumber + ".png");
                    } else if (category == 4) {
                        output = new FileOutputStream(path_casual + "/c" + fileNumber + ".png");
                    } else if (category == 5) {
                        output = new FileOutputStream(path_formal + "/f" + fileNumber + ".png");
                    } else if (category == 6) {
                        output = new FileOutputStream(path_stylish + "/s" + fileNumber + ".png");
                    } else if (category == 7) {
                        output = new FileOutputStream(path_saree + "/w" + fileNumber + ".png");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Set only after the loop reaches end of stream with every write done. Any
                // IOException on the way leaves it false for the finally block.
                boolean copied = false;
                try {
                    // Copies in 1 KiB chunks. A 5000-byte image takes five reads, four of 1024
                    // bytes and one of 904, and then a read returning -1 ends the loop.
                    byte[] buffer = new byte[1024];
                    int bufferLength;
                    if (input != null) {
                        // read returns -1 at end of stream, and with a requested length of 1024 it
                        // blocks rather than returning 0, so the loop continues only while bytes
                        // arrive.
                        while ((bufferLength = input.read(buffer, 0, 1024)) >= 0) {
                            if (output != null) {
                                try {
                                    output.write(buffer, 0, bufferLength);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Rethrown so the outer catch sees the failure and copied
                                    // stays false.
                                    throw e;
                                }
                            }
                        }
                    }
                    copied = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The output is closed before the delete below, so the partial file is no
                    // longer held open when it is removed.
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A read or write that failed midway leaves part of the image: it goes, so
                    // the next download fetches it whole.
                    if (!copied) {
                        f.delete();
                    }
                }
            }
        } finally {
            // The input stream is closed in every case, including when the file already existed
            // and nothing was read.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The item count equals the number of preview ids given to the constructor, while only
     * positions 0 to 11 have tap branches.
     */
    @Override
    public int getItemCount() {
        return picturePaths.length;
    }

    /**
     * Returns true as soon as any network the ConnectivityManager reports is in the CONNECTED
     * state. It returns false when the service or the list is null, or when no network is
     * connected. For example, Wi-Fi disconnected and mobile connected gives true at the mobile
     * entry.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Only CONNECTED counts; a network that is still CONNECTING does not.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entry point of the ad path. If adUntil already holds an interstitial, it is shown at once.
     * Otherwise loadAd_newAd() is called, a non-cancelable "loading..." dialog appears, and after
     * 5800 ms the dialog is dismissed and showAds runs. showAds shows the ad if one arrived, or
     * downloads without it. The Handler is bound to the calling thread's Looper, which is the main
     * thread when this is called from the Remote Config listener.
     */
    public void loadingAds(File file, int cat){
        if(adUntil.interstitial!= null){
            showAds(file, cat);
        } else {
            adUntil.loadAd_newAd();
            dialog.setMessage("loading...");
            dialog.setCancelable(false);
            // Returns before the dialog is shown when the activity is destroyed. No delayed step
            // is posted in that case, so neither an ad nor a download follows.
            if (activity.isDestroyed()) return;
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            // Give the interstitial time to load before trying to show it
            new Handler().postDelayed(
                    new Runnable() {
                        // The wait is fixed at 5800 ms; it does not end early when the ad arrives
                        // sooner.
                        public void run() {
                            // The activity may have been destroyed during the wait. The runnable
                            // then stops without dismissing the dialog or starting a download.
                            if (activity.isDestroyed())
                                return;
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            showAds(file, cat);

                        }
                    },
                    5800);
        }
    }

    /**
     * Called from a tap when the category folder is missing. It samples connectivity into
     * isInternetPresent, fetches and activates Remote Config, and lets the completion listener
     * choose the route. If "isIndiaDownloadAd" equals "yes" in any letter case, the route is
     * loadingAds. With any other value, or when the fetch fails, it creates the folder and starts
     * the download task, but only when Utils reports a connection. Without a connection, nothing
     * is started here.
     */
    public void newFireFetch(File file, int cat){
        // The download task reads the connection as it is at this tap.
        isInternetPresent = isConnectingToInternet();
        // Every call gets the same shared instance. Settings built with no options keep the
        // library's defaults, including its minimum fetch interval, so fetchAndActivate may answer
        // with cached values.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        // Defaults from R.xml.default_strings give getString a value before anything has been
        // fetched. Neither setDefaultsAsync nor setConfigSettingsAsync is awaited before the fetch
        // starts.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        // The library calls this listener on the main thread, so the AsyncTask and the dialogs
        // start from there.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // Because of equalsIgnoreCase, "Yes" or "YES" also choose the ad path; any
                    // other value chooses the direct download.
                    if(firebaseRemoteConfig.getString("isIndiaDownloadAd").equalsIgnoreCase("yes")){
                        loadingAds(file, cat);
                    } else {
                        if(Utils.isConnectingToInternet(activity)) {
                            try {
                                // mkdirs runs before the task, so the folder exists when
                                // doInBackground and onPostExecute fill and test it. From this
                                // point the click handler's isDirectory test also passes.
                                file.mkdirs();
                                new DownloadImageFromInternet(activity, cat).execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else {
                    // A failed fetch falls back to the direct download, taking the same steps as a
                    // value other than "yes".
                    if(Utils.isConnectingToInternet(activity)) {
                        try {
                            file.mkdirs();
                            new DownloadImageFromInternet(activity, cat).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Removing the old registration first keeps a single update listener per adapter, even
        // after many taps.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                // A pushed update is only activated here. The route for the current tap was
                // already chosen, so the new value affects only later getString reads.
                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
            }
        });
    }

    /**
     * Inflates R.layout.suitx against the parent without attaching it, as RecyclerView requires.
     * It refreshes isInternetPresent once per new holder. Holders are created only when the
     * recycled pool runs short, so the flag is not refreshed on every scroll.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suitx, parent, false);
        isInternetPresent = isConnectingToInternet();
        return new ListviewHolder(view);
    }

    /**
     * Casts to ListviewHolder, the only holder type this adapter creates, and passes the position
     * to bindView.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ListviewHolder listviewHolder = (ListviewHolder) holder;
        listviewHolder.bindView(pos);
    }

    /**
     * Shows the loaded interstitial and attaches the callback that continues the flow. When the
     * user dismisses the ad, adUntil.interstitial is cleared, isDownloadAdLoad is set true, and
     * the download starts if Utils reports a connection. If the ad fails to show, the reference is
     * cleared, the flag is set false, and no download starts from this method.
     */
    public void showAds(File file, int cat){
        // A static field on AdUntil, so this name stays in place for later code until something
        // else assigns it.
        AdUntil.event_name = "Download_AD";
        if (adUntil.interstitial != null) {
            adUntil.interstitial.show(activity);
            adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    Log.d("TAG", "The ad was dismissed.");
                    // Clearing the reference means the next tap's loadingAds starts a new load
                    // instead of reusing this ad.
                    adUntil.interstitial = null;
                    // ThemeActivity's static isDownloadAdLoad becomes true after a watched ad; the
                    // failure callback below sets it false.
                    isDownloadAdLoad = true;
                    if(Utils.isConnectingToInternet(activity)) {
                        try {
                            file.mkdirs();
                            new DownloadImageFromInternet(activity, cat).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    adUntil.interstitial = null;
                    // Unlike the dismissal callback, this path starts no download, so the tap ends
                    // here with the folder still missing.
                    isDownloadAdLoad = false;
                    Log.d("TAG", "The ad failed to show.");
                }
            });
        } else if (Utils.isConnectingToInternet(activity)) {
            // No ad loaded in the wait: the download goes on as when no ad is required.
            try {
                file.mkdirs();
                // A new task instance every time, with the activity as its context and cat
                // choosing the folder and URL list.
                new DownloadImageFromInternet(activity, cat).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
