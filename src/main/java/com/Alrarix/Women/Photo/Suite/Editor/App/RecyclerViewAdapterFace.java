/*
 * Shows the face suits of one category in a list and, when one is tapped, either opens it in
 * FinalActivity or downloads the whole category first if its folder is missing. faceType (0–8)
 * picks the category. It selects the FaceCategory folder and path fields, the file prefix and the
 * link list, and all of these must agree across the click handler, bindView, doInBackground and
 * downloadFile. A download runs newFireFetch, then loadingAds and showAds when remote config asks
 * for an interstitial, then DownloadImageFromInternet, which saves each link through downloadFile
 * and refreshes the adapter when done. The chosen bitmap reaches FinalActivity through the static
 * FaceCategory.bmap, which must be assigned before startActivity.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import java.util.ArrayList;

class RecyclerViewAdapterFace extends RecyclerView.Adapter {
    /**
     * Static so the static DownloadImageFromInternet task can read it without an adapter
     * reference. It is refreshed in onCreateViewHolder and again by each tap that starts a
     * download (newFireFetch), so the task reads the state from the moment of that tap.
     */
    private static Boolean isInternetPresent;
    /**
     * Strong reference to the hosting FaceCategory. It is used for intents, dialogs, ads and the
     * connectivity checks passed to Utils. The context field below holds the same object weakly
     * and is read only by isConnectingToInternet.
     */
    FaceCategory activity;
    /**
     * Assigned in every ListviewHolder constructor, so the adapter keeps only the AdUntil made by
     * the most recently created holder. loadingAds and showAds read and clear its interstitial
     * field.
     */
    AdUntil adUntil;
    /**
     * Set by each newFireFetch call. It is read later by the fetch callback, for the ad flag, and
     * by the real-time update listener.
     */
    public FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Kept so the next newFireFetch can remove this listener before it registers a new one. This
     * way only one update listener from this adapter is active at a time.
     */
    ConfigUpdateListenerRegistration configUpdateRegistration;
    WeakReference<FaceCategory> context;
    /**
     * Category index 0–8, fixed for the adapter's life. Every branch in the click handler,
     * bindView and the download task keys on it, and any other value matches none of them.
     */
    private int faceType;
    /**
     * Drawable resource ids, one per row. Its length is the item count. The click handler only
     * acts on positions 0–5 (0–6 when faceType is 8), so rows past those only set selectFace when
     * tapped.
     */
    private int[] pictureIds = null;
    /**
     * Built once in the constructor and reused by every loadingAds call, so its message and
     * cancelable flag are set again each time before it is shown.
     */
    ProgressDialog dialog;
    AlertDialog.Builder builder, builder1;

    /**
     * Constructor to initialize values
     */
    RecyclerViewAdapterFace(FaceCategory context, int faceType, int[] pictureIds) {

        // The same FaceCategory is stored both weakly and strongly. The ProgressDialog is created
        // here from it, so the adapter has to be built while the activity is alive and able to
        // host dialogs.
        this.context = new WeakReference<>(context);
        this.faceType = faceType;
        this.pictureIds = pictureIds;
        this.activity = context;
        dialog = new ProgressDialog(this.activity);
    }

    @Override
    public int getItemCount() {

        // pictureIds must not be null, or this throws. An empty array gives zero rows, so no
        // holder is made and the connectivity check in onCreateViewHolder never runs.
        return pictureIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent's context and without attaching, as RecyclerView adds the row
        // itself. Layout suitx must contain the two ImageViews the holder looks up by id.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suitx, parent, false);
        // Checked here because a holder must exist before any tap can reach newFireFetch, which
        // checks again before the download task reads it.
        isInternetPresent = isConnectingToInternet();

        // The new holder attaches its click listener and replaces the adapter's AdUntil before it
        // is returned.
        return new ListviewHolder(view);
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast always holds. Binding only sets the
     * image and the thumbnail's visibility. The click listener reads the row index at tap time, so
     * nothing position-dependent is stored here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ListviewHolder) holder).bindView(position);
    }

    /**
     * Inner class to initialize xml views
     */
    private class ListviewHolder extends RecyclerView.ViewHolder {

        /**
         * img shows the suit preview and takes taps. imgThumb is an overlay over it that bindView
         * hides once the category folder exists.
         */
        ImageView img, imgThumb;

        ListviewHolder(View itemView) {
            super(itemView);

            // A fresh AdUntil per holder. Since the field belongs to the adapter, each newly
            // created row replaces it, and loadingAds only ever sees the latest one's
            // interstitial.
            adUntil = new AdUntil(activity);
            img = itemView.findViewById(R.id.suitListImg);
            imgThumb = itemView.findViewById(R.id.suitListImgThumb);

            // One listener per holder, attached once. It calls getAdapterPosition when tapped, so
            // a recycled holder opens the file for the row it currently shows, not the one it was
            // first bound to.
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Assigned on every tap, before any branch, including taps that start a
                    // download instead of opening a suit.
                    FaceCategory.selectFace = "PATH";
                    //For Bride
                    if (faceType == 0) {

                        // The test is the folder, not the file: once the folder exists, every
                        // position decodes its file directly. The download path creates the folder
                        // before the task starts, so taps during a download also take the decode
                        // branches.
                        if (!FaceCategory.brideface.isDirectory()) {
                            newFireFetch(FaceCategory.brideface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            // The selected background is set on the tapped row just before leaving
                            // for FinalActivity. bindView does not reset it.
                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            // inMutable asks BitmapFactory for a bitmap that can be changed in
                            // place. decodeFile returns null when the file is absent or cannot be
                            // decoded, and the activity still starts with that null in
                            // FaceCategory.bmap.
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            // Position p opens file number p + 1. For example, position 2 opens
                            // "bf3.png", the name downloadFile writes for the third link of the
                            // bride list.
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_brideFace + "/bf1.png", optionLoad);
                            // The bitmap travels through the static field and not the intent,
                            // which is why decodeFile runs before startActivity in every branch.
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_brideFace + "/bf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_brideFace + "/bf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_brideFace + "/bf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_brideFace + "/bf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_brideFace + "/bf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Groom
                    else if (faceType == 1) {

                        // Groom follows the bride scheme with path_groomFace and prefix "gf":
                        // position p opens gf(p + 1).png, for example position 0 opens gf1.png.
                        if (!FaceCategory.groomface.isDirectory()) {
                            newFireFetch(FaceCategory.groomface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_groomFace + "/gf1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_groomFace + "/gf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_groomFace + "/gf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_groomFace + "/gf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_groomFace + "/gf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_groomFace + "/gf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Police
                    else if (faceType == 2) {

                        // Police uses path_policeFace with prefix "pf". The six positions map to
                        // pf1.png–pf6.png in the order the police links are listed in
                        // doInBackground.
                        if (!FaceCategory.policeface.isDirectory()) {
                            newFireFetch(FaceCategory.policeface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_policeFace + "/pf1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_policeFace + "/pf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_policeFace + "/pf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_policeFace + "/pf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_policeFace + "/pf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_policeFace + "/pf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Navy
                    else if (faceType == 3) {

                        // Navy uses path_navyFace with prefix "nf". Position 5 opens nf6.png, the
                        // file saved from the sixth navy link.
                        if (!FaceCategory.navyface.isDirectory()) {
                            newFireFetch(FaceCategory.navyface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_navyFace + "/nf1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_navyFace + "/nf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_navyFace + "/nf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_navyFace + "/nf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_navyFace + "/nf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_navyFace + "/nf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Casual
                    else if (faceType == 4) {

                        // Casual uses path_casualFace with prefix "cf", one file per position 0–5.
                        if (!FaceCategory.casualface.isDirectory()) {
                            newFireFetch(FaceCategory.casualface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_casualFace + "/cf1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_casualFace + "/cf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_casualFace + "/cf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_casualFace + "/cf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_casualFace + "/cf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_casualFace + "/cf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Formal
                    else if (faceType == 5) {

                        // Formal uses path_formalFace with prefix "ff". These names must stay
                        // equal to the ones downloadFile builds for faceType 5.
                        if (!FaceCategory.formalface.isDirectory()) {
                            newFireFetch(FaceCategory.formalface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_formalFace + "/ff1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_formalFace + "/ff2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_formalFace + "/ff3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_formalFace + "/ff4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_formalFace + "/ff5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_formalFace + "/ff6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Stylish
                    else if (faceType == 6) {

                        // Stylish uses path_stylishFace with prefix "sf", position p opening sf(p
                        // + 1).png.
                        if (!FaceCategory.stylishface.isDirectory()) {
                            newFireFetch(FaceCategory.stylishface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_stylishFace + "/sf1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_stylishFace + "/sf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_stylishFace + "/sf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_stylishFace + "/sf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_stylishFace + "/sf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_stylishFace + "/sf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Saree
                    else if (faceType == 7) {

                        // Saree uses path_sareeFace with prefix "wf". For example, position 3
                        // opens wf4.png, written from the fourth saree link.
                        if (!FaceCategory.sareeface.isDirectory()) {
                            newFireFetch(FaceCategory.sareeface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_sareeFace + "/wf1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_sareeFace + "/wf2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_sareeFace + "/wf3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_sareeFace + "/wf4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_sareeFace + "/wf5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_sareeFace + "/wf6.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }

                    //For Christmas
                    else if (faceType == 8) {

                        // Christmas uses path_chritsmasface with prefix "xb" and, unlike the
                        // others, seven positions, matching the seven links its download fetches.
                        if (!FaceCategory.chritsmasface.isDirectory()) {
                            newFireFetch(FaceCategory.chritsmasface, faceType);
                        } else if (getAdapterPosition() == 0) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad = new BitmapFactory.Options();
                            optionLoad.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb1.png", optionLoad);
                            activity.startActivity(intent);

                        } else if (getAdapterPosition() == 1) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent2 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad2 = new BitmapFactory.Options();
                            optionLoad2.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb2.png", optionLoad2);
                            activity.startActivity(intent2);

                        } else if (getAdapterPosition() == 2) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent3 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad3 = new BitmapFactory.Options();
                            optionLoad3.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb3.png", optionLoad3);
                            activity.startActivity(intent3);

                        } else if (getAdapterPosition() == 3) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent4 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad4 = new BitmapFactory.Options();
                            optionLoad4.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb4.png", optionLoad4);
                            activity.startActivity(intent4);

                        } else if (getAdapterPosition() == 4) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent5 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad5 = new BitmapFactory.Options();
                            optionLoad5.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb5.png", optionLoad5);
                            activity.startActivity(intent5);

                        } else if (getAdapterPosition() == 5) {

                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb6.png", optionLoad6);
                            activity.startActivity(intent6);

                        } else if (getAdapterPosition() == 6) {

                            // The seventh Christmas row, position 6, opens xb7.png, the last of
                            // the seven saved files. No other category has a branch for this
                            // position.
                            img.setBackgroundResource(R.drawable.selected);
                            Intent intent6 = new Intent(activity, FinalActivity.class);
                            BitmapFactory.Options optionLoad6 = new BitmapFactory.Options();
                            optionLoad6.inMutable = true;
                            FaceCategory.bmap = BitmapFactory.decodeFile(FaceCategory.path_chritsmasface + "/xb7.png", optionLoad6);
                            activity.startActivity(intent6);

                        }
                    }
                }
            });
        }

        /**
         * Functions to show suite and thumbnail view
         */
        void bindView(int position) {

            // Called on every bind, before the row is filled, so whatever setForeground does on
            // FaceCategory runs each time a row scrolls into view.
            activity.setForeground();

            //For Bride
            if (faceType == 0) {

                // The overlay is only ever hidden here, never shown again. A holder that hid it
                // keeps it hidden when recycled, which is consistent because the folder does not
                // go away while the list shows a downloaded set.
                if (FaceCategory.brideface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                // Each row shows its preview from pictureIds whether or not the set is on disk.
                // Only the overlay's visibility tells the two states apart.
                img.setImageResource(pictureIds[position]);
            }

            //For Groom
            else if (faceType == 1) {

                // Same check for groom: the overlay goes once the folder exists.
                if (FaceCategory.groomface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Police
            else if (faceType == 2) {

                if (FaceCategory.policeface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Navy
            else if (faceType == 3) {

                if (FaceCategory.navyface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Casual
            else if (faceType == 4) {

                if (FaceCategory.casualface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Formal
            else if (faceType == 5) {

                if (FaceCategory.formalface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Stylish
            else if (faceType == 6) {

                if (FaceCategory.stylishface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Saree
            else if (faceType == 7) {

                if (FaceCategory.sareeface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

            //For Christmas
            else if (faceType == 8) {

                // Same check for Christmas. A faceType outside 0–8 matches no branch, so the row
                // keeps whatever image and overlay state it had.
                if (FaceCategory.chritsmasface.isDirectory()) {
                    imgThumb.setVisibility(View.GONE);
                }
                img.setImageResource(pictureIds[position]);
            }

        }
    }


    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when the service is unavailable or no network is connected. context.get() must still
     * return the activity, or this throws.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) context.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {

            // Every network the system reports is scanned, not just the active one, so a connected
            // interface of any type counts.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {

                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows an interstitial before the download. If one is already loaded it is shown at once.
     * Otherwise loadAd_newAd is called, a blocking dialog shows, and showAds is tried again after
     * 5800 ms (5.8 s). If the ad is still null at that point, showAds starts the download as when
     * no ad is required.
     */
    public void loadingAds(final File folder, final int dir_type) {

        // If an ad is already loaded, there is no wait and showAds runs at once.
        if (adUntil.interstitial != null) {
            showAds(folder, dir_type);
        } else {

            // The load is requested before the dialog appears. Whether it filled
            // adUntil.interstitial is checked only when the delayed runnable fires.
            adUntil.loadAd_newAd();

            dialog.setMessage("loading...");
            // Not cancelable, so the user cannot dismiss the wait before the delayed runnable
            // runs.
            dialog.setCancelable(false);

            // A dialog cannot be shown on a destroyed activity, so this returns. The load already
            // requested is left running and no download starts for this tap.
            if (activity.isDestroyed()) {
                return;
            }

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            // new Handler() binds to the calling thread's Looper. The one call shown comes from a
            // Play Services Task listener, which runs on the main thread, so the runnable runs
            // there too.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Checked again because the activity may have been destroyed during the 5.8 s
                    // wait. In that case nothing runs, neither the dismiss nor the download.
                    if (activity.isDestroyed()) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The same interstitial check runs again here. Without an ad ready by now,
                    // showAds downloads without one.
                    showAds(folder, dir_type);
                }
            }, 5800);
        }
    }

    /**
     * Remote config decides whether an ad is shown before the faces are downloaded.
     */
    public void newFireFetch(final File folder, final int dir_type) {

        // Runs on every tap that finds the category folder missing. Each call sets defaults and
        // settings again and registers the update listener in place of the previous one.
        isInternetPresent = isConnectingToInternet();
        // getInstance returns the shared instance for the default Firebase app, so settings and
        // defaults set here apply to every reader of it.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Built with no setters, so the library's default fetch interval and timeout apply. Cached
        // values may be served instead of a network fetch within that interval.
        final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        // Both calls are asynchronous and not awaited, so fetchAndActivate below may start before
        // they finish. The defaults give keys a value when nothing has been fetched.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The listener runs once, on the main thread, when the fetch and activation finish or
        // fail.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // A successful task means the fetch worked, whether or not new values were
                        // activated. The ad decision then reads the active value.
                        if (task.isSuccessful()) {

                            // Compared case-insensitively, so "yes", "YES" or "Yes" route through
                            // the interstitial. Any other value downloads directly.
                            if (firebaseRemoteConfig.getString("isIndiaFaceDownloadAd").equalsIgnoreCase("yes")) {
                                loadingAds(folder, dir_type);
                            }
                            else {

                                // This uses Utils.isConnectingToInternet, separate from the static
                                // flag the task reads. If it reports no connection, nothing
                                // happens and the user gets no message.
                                if (Utils.isConnectingToInternet (activity)) {

                                    try {
                                        // The folder is created before the task starts. From here
                                        // on, the click handler and bindView treat this category
                                        // as downloaded, until the task finds a file missing and
                                        // removes the folder.
                                        folder.mkdirs();
                                        // The task is given the activity and faceType, not the
                                        // folder. onPostExecute finds the folder again from
                                        // faceType, so the folder passed here must be the one for
                                        // dir_type.
                                        new DownloadImageFromInternet(activity, dir_type).execute();

                                    } catch (Exception e) {
                                        // Exceptions from mkdirs or execute are only logged. The
                                        // tap then has no visible effect.
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } else {
                            // A failed fetch still downloads, skipping any ad. The set can
                            // therefore be downloaded without remote config.
                            if (Utils.isConnectingToInternet (activity)) {

                                try {
                                    folder.mkdirs();
                                    new DownloadImageFromInternet(activity, dir_type).execute();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }
                });

        // The previous call's listener is removed before this one is added. onError and the inner
        // completion handler do nothing.
        if (configUpdateRegistration != null) configUpdateRegistration.remove();
        // On a real-time update the new values are activated, so later reads of
        // isIndiaFaceDownloadAd see them. The listener itself starts no download.
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {

                firebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {

                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {
            }
        });

    }

    /**
     * Static, so it holds no hidden reference to the adapter. It reaches the activity through a
     * weak reference and the category paths through FaceCategory statics. No arguments are used
     * and the result is always null. The real output is the set of files saved on disk.
     */
    private static class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {

        /**
         * True from onPreExecute until onPostExecute has dismissed the dialog and shown its toast.
         * The finally block uses it to tell whether that already happened.
         */
        boolean isVis = false;
        /**
         * Rebuilt on each run in doInBackground and read in onPostExecute as the number of files
         * the set should hold.
         */
        ArrayList<String> link_name;
        WeakReference<FaceCategory> weakReference;
        ProgressDialog progressDialog;
        /**
         * Same 0–8 index as the adapter's. It picks the link list, the folder, the file names and
         * the entry of the folder array in onPostExecute.
         */
        int faceType;

        DownloadImageFromInternet(FaceCategory activity, int faceType) {

            this.weakReference = new WeakReference<>(activity);
            this.faceType = faceType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            FaceCategory activity = weakReference.get();

            // onPreExecute runs on the main thread before doInBackground, so the dialog is up
            // before any network I/O starts.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Downloading...");
            progressDialog.setMessage("Please Wait...");
            // Only touches outside the dialog are blocked. The back key can still cancel it, which
            // hides the dialog while the downloads go on.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            isVis = true;
        }

        @Override
        protected Bitmap doInBackground(String... args) {

            FaceCategory activity = weakReference.get();

            // A new list per run, so it holds only this category's links.
            link_name = new ArrayList<>();

            if (faceType == 0) {

                try {
                    // The bride list. Each link's place in the list, not its name, decides the
                    // saved file number.
                    link_name.add("http://frames-primary.example/assets/frames/fb1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fb2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fb3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fb4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fb5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fb6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/fb1.png");
                    link_name.add("https://frames-backup.example/assets/frames/fb2.png");
                    link_name.add("https://frames-backup.example/assets/frames/fb3.png");
                    link_name.add("https://frames-backup.example/assets/frames/fb4.png");
                    link_name.add("https://frames-backup.example/assets/frames/fb5.png");
                    link_name.add("https://frames-backup.example/assets/frames/fb6.png");
                }
                // Reads the static value set at the tap (newFireFetch). When it is false, no file
                // is fetched and onPostExecute reports the download failed.
                if (isInternetPresent) {
                    // Downloads run one after another on this background thread. A failing link is
                    // logged inside downloadFile and the loop moves on to the next.
                    for (int h = 0; h < link_name.size(); h++) {
                        // Files are numbered from 1 in list order. h = 0 → fileNumber 1 →
                        // "bf1.png", which the click handler opens for position 0.
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            } else if (faceType == 1) {

                try {
                    // Groom links, saved as gf1–gf6 in list order. Swapping two lines here swaps
                    // which row opens which image.
                    link_name.add("http://frames-primary.example/assets/frames/fg1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fg2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fg3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fg4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fg5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fg6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/fg1.png");
                    link_name.add("https://frames-backup.example/assets/frames/fg2.png");
                    link_name.add("https://frames-backup.example/assets/frames/fg3.png");
                    link_name.add("https://frames-backup.example/assets/frames/fg4.png");
                    link_name.add("https://frames-backup.example/assets/frames/fg5.png");
                    link_name.add("https://frames-backup.example/assets/frames/fg6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            } else if (faceType == 2) {

                try {
                    // Police links, saved as pf1–pf6 in list order.
                    link_name.add("http://frames-primary.example/assets/frames/fp1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fp2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fp3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fp4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fp5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fp6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/fp1.png");
                    link_name.add("https://frames-backup.example/assets/frames/fp2.png");
                    link_name.add("https://frames-backup.example/assets/frames/fp3.png");
                    link_name.add("https://frames-backup.example/assets/frames/fp4.png");
                    link_name.add("https://frames-backup.example/assets/frames/fp5.png");
                    link_name.add("https://frames-backup.example/assets/frames/fp6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            } else if (faceType == 3) {

                try {
                    // Navy links, saved as nf1–nf6 in list order.
                    link_name.add("http://frames-primary.example/assets/frames/fn1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fn2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fn3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fn4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fn5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fn6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/fn1.png");
                    link_name.add("https://frames-backup.example/assets/frames/fn2.png");
                    link_name.add("https://frames-backup.example/assets/frames/fn3.png");
                    link_name.add("https://frames-backup.example/assets/frames/fn4.png");
                    link_name.add("https://frames-backup.example/assets/frames/fn5.png");
                    link_name.add("https://frames-backup.example/assets/frames/fn6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            }
            else if (faceType == 4) {

                try {
                    // Casual links, saved as cf1–cf6 in list order.
                    link_name.add("http://frames-primary.example/assets/frames/fc1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fc2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fc3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fc4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fc5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fc6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/fc1.png");
                    link_name.add("https://frames-backup.example/assets/frames/fc2.png");
                    link_name.add("https://frames-backup.example/assets/frames/fc3.png");
                    link_name.add("https://frames-backup.example/assets/frames/fc4.png");
                    link_name.add("https://frames-backup.example/assets/frames/fc5.png");
                    link_name.add("https://frames-backup.example/assets/frames/fc6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            }
            else if (faceType == 5) {

                try {
                    // Formal links, saved as ff1–ff6 in list order.
                    link_name.add("http://frames-primary.example/assets/frames/ff1.png");
                    link_name.add("http://frames-primary.example/assets/frames/ff2.png");
                    link_name.add("http://frames-primary.example/assets/frames/ff3.png");
                    link_name.add("http://frames-primary.example/assets/frames/ff4.png");
                    link_name.add("http://frames-primary.example/assets/frames/ff5.png");
                    link_name.add("http://frames-primary.example/assets/frames/ff6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/ff1.png");
                    link_name.add("https://frames-backup.example/assets/frames/ff2.png");
                    link_name.add("https://frames-backup.example/assets/frames/ff3.png");
                    link_name.add("https://frames-backup.example/assets/frames/ff4.png");
                    link_name.add("https://frames-backup.example/assets/frames/ff5.png");
                    link_name.add("https://frames-backup.example/assets/frames/ff6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            } else if (faceType == 6) {

                try {
                    // Stylish links, saved as sf1–sf6 in list order.
                    link_name.add("http://frames-primary.example/assets/frames/fs1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fs2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fs3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fs4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fs5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fs6.png");
                } catch (Exception e) {
                    link_name.add("http://frames-backup.example/assets/frames/fs1.png");
                    link_name.add("http://frames-backup.example/assets/frames/fs2.png");
                    link_name.add("http://frames-backup.example/assets/frames/fs3.png");
                    link_name.add("http://frames-backup.example/assets/frames/fs4.png");
                    link_name.add("http://frames-backup.example/assets/frames/fs5.png");
                    link_name.add("http://frames-backup.example/assets/frames/fs6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            }
            else if (faceType == 7) {

                try {
                    // Saree links, saved as wf1–wf6 in list order.
                    link_name.add("http://frames-primary.example/assets/frames/fw1.png");
                    link_name.add("http://frames-primary.example/assets/frames/fw2.png");
                    link_name.add("http://frames-primary.example/assets/frames/fw3.png");
                    link_name.add("http://frames-primary.example/assets/frames/fw4.png");
                    link_name.add("http://frames-primary.example/assets/frames/fw5.png");
                    link_name.add("http://frames-primary.example/assets/frames/fw6.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/fw1.png");
                    link_name.add("https://frames-backup.example/assets/frames/fw2.png");
                    link_name.add("https://frames-backup.example/assets/frames/fw3.png");
                    link_name.add("https://frames-backup.example/assets/frames/fw4.png");
                    link_name.add("https://frames-backup.example/assets/frames/fw5.png");
                    link_name.add("https://frames-backup.example/assets/frames/fw6.png");
                }
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            }

            else if (faceType == 8) {

                try {
                    // Seven links whose remote names run xb4–xb10. They are saved as xb1–xb7 by
                    // list order, e.g. the xb4 link → fileNumber 1 → "xb1.png" for position 0.
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb4.png");
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb5.png");
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb6.png");
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb7.png");
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb8.png");
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb9.png");
                    link_name.add("http://frames-primary.example/assets/frames/FacePlacer/xb10.png");
                } catch (Exception e) {
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb4.png");
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb5.png");
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb6.png");
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb7.png");
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb8.png");
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb9.png");
                    link_name.add("https://frames-backup.example/assets/frames/FacePlacer/xb10.png");
                }
                // Seven links, so the loop runs seven times, giving the files for Christmas
                // positions 0–6.
                if (isInternetPresent) {
                    for (int h = 0; h < link_name.size(); h++) {
                        downloadFile(link_name.get(h), h + 1, faceType);
                    }
                }

            }


            // No bitmap is built, since the images go straight to disk. onPostExecute ignores its
            // argument.
            return null;

        }

        @Override
        protected void onPostExecute(Bitmap image) {

            // onPostExecute runs on the main thread after doInBackground returns, so the views and
            // the adapter can be touched here.
            FaceCategory activity = weakReference.get();
            // The folder stands for a downloaded set: without every file it goes (Utils.keepIfComplete).
            File folder = new File[]{FaceCategory.brideface, FaceCategory.groomface, FaceCategory.policeface,
                    FaceCategory.navyface, FaceCategory.casualface, FaceCategory.formalface,
                    FaceCategory.stylishface, FaceCategory.sareeface, FaceCategory.chritsmasface}[faceType];
            // link_name.size() is the expected count: six for categories 0–7 and seven for 8. The
            // folder array follows the faceType numbering, so a faceType outside 0–8 throws before
            // any dialog handling.
            boolean complete = Utils.keepIfComplete(folder, link_name.size());

            try {

                // isVis was set in onPreExecute, so this block runs once per task.
                if (isVis) {

                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                        // Nulled after dismissing, so the finally block cannot dismiss the same
                        // dialog again.
                        progressDialog = null;
                    }

                    // activity comes from the weak reference and is used directly for the toast
                    // and the views below.
                    Toast.makeText(activity, complete ? "Download Completed" : "Download Failed", Toast.LENGTH_SHORT).show();
                    if (complete) {
                        // These FaceCategory views change only on a complete set. After a failure
                        // they stay as they were.
                        activity.relFace.setBackgroundColor(Color.TRANSPARENT);
                        activity.text_download.setVisibility(View.GONE);
                    }

                    // A rebind runs bindView again, which after a complete set finds the folder
                    // and hides each row's thumbnail.
                    activity.recyclerViewAdapterFace.notifyDataSetChanged();
                    // Cleared after the rebind, so the finally block, which runs next, skips its
                    // toast. That toast therefore appears only when an IllegalArgumentException,
                    // for example from dismissing a dialog whose window is gone, stopped this
                    // block early.
                    isVis = false;
                }
            } catch (IllegalArgumentException e1) {

                e1.printStackTrace();
            } finally {

                // Reached with isVis still true only when the try block threw before clearing it.
                // The dialog and toast are then handled once here, without the view updates or the
                // rebind.
                if (isVis) {

                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    Toast.makeText(activity, complete ? "Download Completed" : "Download Failed", Toast.LENGTH_SHORT).show();
                    isVis = false;
                }
            }
        }
    }

    /**
     * Shows the loaded interstitial. The category download starts only after the user dismisses
     * it. If none is loaded, the download starts at once, as when no ad is required.
     */
    public void showAds(final File folder, final int dir_type) {

        // Set on the shared static before the interstitial is shown. It is assigned even when no
        // ad is loaded and the download starts directly.
        AdUntil.event_name = "DownloadFace_AD";

        if (adUntil.interstitial != null) {

            // The interstitial is shown first and its callback attached right after.
            adUntil.interstitial.show(activity);

            //InterstitialAd Callback
            adUntil.interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");

                    // Cleared because an interstitial is shown only once. A later loadingAds then
                    // requests a new load instead of reusing this one.
                    adUntil.interstitial = null;
                    // After the ad closes, the download runs the same way as the direct path: the
                    // folder is created first, then the task starts.
                    if (Utils.isConnectingToInternet (activity)) {

                        try {
                            folder.mkdirs();
                            new DownloadImageFromInternet(activity, dir_type).execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // On failure the ad is cleared but no download starts and no folder is
                    // created. The next tap on that category therefore goes through newFireFetch
                    // again.
                    adUntil.interstitial = null;
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }
            });
        } else if (Utils.isConnectingToInternet (activity)) {
            // No ad loaded in the wait: the download goes on as when no ad is required.
            try {
                // Same direct path as in newFireFetch: the folder first, so taps during the
                // download take the decode branches, then the task.
                folder.mkdirs();
                new DownloadImageFromInternet(activity, dir_type).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves one remote image as file fileNumber of the category's folder. faceType must be 0–8; the
     * folder and file branches below cover only those values. Failures to build the URL, open the
     * stream, create the file, read or write are each logged and do not throw to the caller.
     */
    private static void downloadFile(String fileURL, int fileNumber, int faceType) {

        // url stays null only if the link is malformed.
        URL url = null;

        try {
            // A malformed fileURL leaves url null, which in turn leaves in null below.
            url = new URL(fileURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // in stays null if the URL was null or openStream failed. No file is made in that case.
        InputStream in = null;
        // openStream connects and returns the response body. An IOException, for example with no
        // network or an error status, leaves in null.
        try {
            in = url != null ? url.openStream() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This outer try exists so the finally block closes in whatever happens while choosing the
        // folder or writing the file.
        try {

            // Assigned only for faceType 0–8. Any other value leaves it null, and the exists check
            // throws.
            File suite_folder = null;

            //For Bride
            if (faceType == 0) {
                suite_folder = new File(FaceCategory.path_brideFace);

            }

            //For Groom
            else if (faceType == 1) {
                suite_folder = new File(FaceCategory.path_groomFace);

            }

            //For Police
            else if (faceType == 2) {
                suite_folder = new File(FaceCategory.path_policeFace);

            }

            //For Navy
            else if (faceType == 3) {
                suite_folder = new File(FaceCategory.path_navyFace);

            }

            //For Casual
            else if (faceType == 4) {
                suite_folder = new File(FaceCategory.path_casualFace);

            }

            //For Formal
            else if (faceType == 5) {
                suite_folder = new File(FaceCategory.path_formalFace);

            }

            //For Stylish
            else if (faceType == 6) {
                suite_folder = new File(FaceCategory.path_stylishFace);

            }

            //For Saree
            else if (faceType == 7) {
                suite_folder = new File(FaceCategory.path_sareeFace);

            }

            //For Christmas
            else if (faceType == 8) {
                suite_folder = new File(FaceCategory.path_chritsmasface);

            }

            // mkdirs creates the category folder and any missing parents. On the normal path the
            // caller has already made it before the task started.
            if (!suite_folder.exists()) {
                suite_folder.mkdirs();
            }

            try {

                // mkdir after mkdirs returns false whenever the folder already exists, so on the
                // usual path this prints "Directory is not created". The message has no effect on
                // the download.
                if (suite_folder.mkdir()) {

                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The name is prefix + fileNumber + ".png" in the category folder, e.g. faceType 7,
            // fileNumber 3 → path_sareeFace + "/wf3.png". It must match the names the click
            // handler decodes.
            File file = null;

            //For Bride
            if (faceType == 0) {
                file = new File(FaceCategory.path_brideFace + "/bf" + fileNumber + ".png");
            }

            //For Groom
            else if (faceType == 1) {
                file = new File(FaceCategory.path_groomFace + "/gf" + fileNumber + ".png");
            }

            //For Police
            else if (faceType == 2) {
                file = new File(FaceCategory.path_policeFace + "/pf" + fileNumber + ".png");
            }

            //For Navy
            else if (faceType == 3) {
                file = new File(FaceCategory.path_navyFace + "/nf" + fileNumber + ".png");
            }

            //For Casual
            else if (faceType == 4) {
                file = new File(FaceCategory.path_casualFace + "/cf" + fileNumber + ".png");
            }

            //For Formal
            else if (faceType == 5) {
                file = new File(FaceCategory.path_formalFace + "/ff" + fileNumber + ".png");
            }

            //For Stylish
            else if (faceType == 6) {
                file = new File(FaceCategory.path_stylishFace + "/sf" + fileNumber + ".png");
            }

            //For Saree
            else if (faceType == 7) {
                file = new File(FaceCategory.path_sareeFace + "/wf" + fileNumber + ".png");
            }

            //For Christmas
            else if (faceType == 8) {
                file = new File(FaceCategory.path_chritsmasface + "/xb" + fileNumber + ".png");
            }


            // An existing file is never overwritten. Running the download again keeps whatever is
            // already on disk for this number, which is only ever a whole image.
            if (!file.exists() && in != null) {

                // Stays null if the file cannot be opened. The copy loop then reads the stream to
                // its end without writing anything.
                OutputStream out = null;
                // Becomes true only when read reaches end of stream. Any path that leaves it false
                // deletes the file in the finally block.
                boolean copied = false;
                // The output path is built again from the same prefix and number as file. The two
                // must stay the same, since the delete below acts on file, not on the path opened
                // here.
                try {

                    //For Bride
                    if (faceType == 0) {
                        out = new FileOutputStream(FaceCategory.path_brideFace + "/bf" + fileNumber + ".png");
                    }

                    //For Groom
                    else if (faceType == 1) {
                        out = new FileOutputStream(FaceCategory.path_groomFace + "/gf" + fileNumber + ".png");
                    }

                    //For Police
                    else if (faceType == 2) {
                        out = new FileOutputStream(FaceCategory.path_policeFace + "/pf" + fileNumber + ".png");
                    }

                    //For Navy
                    else if (faceType == 3) {
                        out = new FileOutputStream(FaceCategory.path_navyFace + "/nf" + fileNumber + ".png");
                    }

                    //For Casual
                    else if (faceType == 4) {
                        out = new FileOutputStream(FaceCategory.path_casualFace + "/cf" + fileNumber + ".png");
                    }

                    //For Formal
                    else if (faceType == 5) {
                        out = new FileOutputStream(FaceCategory.path_formalFace + "/ff" + fileNumber + ".png");
                    }

                    //For Stylish
                    else if (faceType == 6) {
                        out = new FileOutputStream(FaceCategory.path_stylishFace + "/sf" + fileNumber + ".png");
                    }

                    //For Saree
                    else if (faceType == 7) {
                        out = new FileOutputStream(FaceCategory.path_sareeFace + "/wf" + fileNumber + ".png");
                    }

                    //For Christmas
                    else if (faceType == 8) {
                        out = new FileOutputStream(FaceCategory.path_chritsmasface + "/xb" + fileNumber + ".png");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {

                    // Each read fills up to 1024 bytes of the buffer. Only count bytes are
                    // written, so a short final read writes just its own length.
                    byte[] buffer = new byte[1024];
                    int count;
                    if (in != null) {

                        while (true) {
                            try {
                                // A read error ends the copy, and the partial file is deleted
                                // below.
                                count = in.read(buffer, 0, 1024);
                            } catch (IOException e) {
                                e.printStackTrace();
                                break;
                            }
                            // read returns -1 only at end of stream, so only a full read reaches
                            // copied = true. A zero-length read cannot happen here, because the
                            // buffer length is not zero.
                            if (count < 0) {
                                copied = true;
                                break;
                            }
                            // With out null the bytes are read and dropped, so copied can become
                            // true even though no file was written. The completeness check in
                            // onPostExecute then counts that file as missing.
                            if (out != null) {
                                try {
                                    out.write(buffer, 0, count);
                                } catch (IOException e) {
                                    // A failed write ends the copy, like a failed read.
                                    e.printStackTrace();
                                    break;
                                }

                            }
                        }
                    }

                } finally {

                    // The file is closed on every path through the copy, including after read
                    // errors. An unfinished copy is deleted, so the next download fetches it whole.
                    if (out != null) {
                        // Closed before the delete check, so the file handle is released before
                        // the partial file is removed.
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!copied) {
                        // delete returns false and does nothing when the file was never created,
                        // for example when out could not be opened.
                        file.delete();
                    }
                }
            }
        } finally {

            // Closed on every path: after a full copy, after a failed one, and when the file
            // already existed and the opened stream was never read.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
