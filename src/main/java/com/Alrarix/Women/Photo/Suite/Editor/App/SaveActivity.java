/*
 * Shows the saved image whose path arrives in the "ss" extra, lets the user share it through a
 * FileProvider URI or start over, and may put up a star-rating dialog. The dialog appears unless
 * the default-preferences counter "posi" is 50 or 3. Its buttons move that counter and can launch
 * the in-app review flow or the store listing. RateActivity writes the same "posi" key, so using
 * either screen affects whether this dialog comes back. The dialog reuses the activity_rate layout
 * inside a Dialog rather than starting RateActivity.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;

public class SaveActivity extends Activity {

    ImageView imageView;
    LinearLayout addNew, share,close_rate,rate_button;
    String imagePath;
    String alertyest = "RATE APP";
    private Animation btn_cr, btn_share;
    /**
     * Set from "isInappShown", which only the review flow's success callback writes as true. Once
     * it is true, five-star ratings open the store listing instead.
     */
    public boolean isAppReviewShown;
    /**
     * Mirror of the "posi" preference, re-read before each change so that every write starts from
     * the stored value.
     */
    private int rateCount;
    SharedPreferences app_Preferences1, app_Preferences2;
    SharedPreferences.Editor editor;
    RatingBar ratingBar;
    Dialog dialograte;
    /**
     * Holds "posi1", not "posi", as written by RateActivity.
     */
    int posi;
    ProgressDialog dialog;
    FirebaseAnalytics mFirebaseAnalytics;
    String AdHandle1 = "true";
    Bundle bundle;
    /**
     * Static, so the value outlives any single instance; within this class it is only ever set to
     * false, in onBackPressed.
     */
    static boolean checkError = false;

    // ---AD---
    public static InterstitialAd interstitial_mid;

    public static InterstitialAd interstitial;
    private FrameLayout load_FB_AdMob_ad;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    private Button native_callaction_btn;

    TextView heading_toast, sub_heading_toast;
    AnimationDrawable frameAnimationtoast;
    Toast toast;

    /**
     * Returns null when every sample size up to 32 fails, or when BitmapFactory cannot decode the
     * file.
     */
    static public Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // retry with a larger sample size while decoding runs out of memory
        while (options.inSampleSize <= 32) {
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                // BitmapFactory rounds a sample size down to a power of two, so 3 decodes like 2
                // and 5 to 7 decode like 4. Only the steps 2, 4, 8, 16 and 32 shrink the image
                // further.
                options.inSampleSize++;
            }
        }
        // Reached after 32 failed attempts; setImageBitmap(null) then leaves the view empty.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or the window throws
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.save_layout);

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        dialog = new ProgressDialog(SaveActivity.this);
        // The activity must be started with extras, otherwise getExtras() returns null and
        // onCreate throws. A missing "ss" leaves imagePath null, which new File rejects inside the
        // try blocks below.
        imagePath = getIntent().getExtras().getString("ss");
        imageView = findViewById(R.id.image);
        addNew = findViewById(R.id.addNew);
        share = findViewById(R.id.sharImg);




        try {
            File file = new File(imagePath);
            // A path that does not exist leaves the image view as the layout defines it.
            if (file.exists()) {
                imageView.setImageBitmap(decodeFile(imagePath));

            }
        } catch (Exception e) {


            e.printStackTrace();

        }

        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
        app_Preferences2 = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        posi = app_Preferences1.getInt("posi1", 0);


        btn_cr = AnimationUtils.loadAnimation(this, R.anim.right_in);
        btn_share = AnimationUtils.loadAnimation(this, R.anim.left_in);


        // Decides the dialog below. Example: a fresh install reads the default 0 and shows it,
        // while the 50 written by RateActivity suppresses it.
        rateCount = app_Preferences1.getInt("posi", 0);
        isAppReviewShown = app_Preferences1.getBoolean("isInappShown", false);

        dialograte = new Dialog(this);
        // Worked example: starting from 0, three ratings below five raise "posi" to 1, 2 and then
        // 3, after which the dialog stops appearing. A count already above 3 shows it again each
        // time, unless it equals 50.
        if (rateCount != 50 && rateCount != 3) {


            rateDialogue();
        }




        addNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears FinalActivity's static bitmap before starting over at FirstActivity;
                // finish() then takes this screen off the back stack.
                FinalActivity.bmp = null;
                startActivity(new Intent(getApplicationContext(), FirstActivity.class));
                finish();

            }
        });

        share.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Suit photo Frames App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Please Download Photo Suite Editor from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
                    // A null imagePath, or a file outside the FileProvider's configured paths,
                    // throws here, and the catch shows the generic toast.
                    File photoFile = new File(imagePath);
                    // The authority must match a provider declared for this app under the package
                    // name plus ".provider".
                    Uri imageUri = FileProvider.getUriForFile(SaveActivity.this, getApplication().getPackageName() + ".provider", photoFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, "Share Image via"));
                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
                }



            }
        });




    }
    /**
     * Opens RateActivity as a separate screen instead of the in-place dialog.
     */
    private void showRate1() {
     startActivity(new Intent(this, RateActivity.class));
    }

    /**
     * Works in two asynchronous steps: requestReviewFlow must succeed and yield a ReviewInfo
     * before launchReviewFlow can use it. A failure at either step is only logged, which leaves
     * "isInappShown" false, so a later five-star rating tries the review flow again.
     */
    private void startInAppReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(SaveActivity.this, reviewInfo);
                    flow.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            Log.e("InAppReview", "success");
                            // Marks the flow as shown, so the next five-star rating takes the
                            // store-listing branch.
                            editor = app_Preferences1.edit();
                            editor.putBoolean("isInappShown", true);
                            editor.commit();
                        }
                    });
                    flow.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            Log.e("InAppReview", "Failed to launch review flow", exception);
                        }
                    });
                } else {
                    // There was some problem, log or handle the error code.
                    Log.e("InAppReview", "Failed to request review flow", task.getException());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly; unlike addNew, it does not open FirstActivity.
        checkError = false;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here avoids the leaked-window error Android reports
        // when an activity is destroyed with a dialog attached.
        if (dialograte != null && dialograte.isShowing()) dialograte.dismiss();
    }

    /**
     * Fills the reusable Dialog from the activity_rate layout and wires its buttons.
     * setCancelable(false) stops back presses and outside taps from closing it, so only its two
     * buttons do.
     */
    public void rateDialogue() {
        dialograte.setContentView(R.layout.activity_rate);
        dialograte.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialograte.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialograte.setCancelable(false);
        ratingBar = dialograte.findViewById(R.id.ratingBar);
        rate_button = dialograte.findViewById(R.id.rate_button);
        // Views are looked up on the dialog, not the activity; in this layout the canclerate view
        // acts as the close control.
        close_rate = dialograte.findViewById(R.id.canclerate);
        rate_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ratingBar.getRating() >= 5) {
                    try {
                        AppOpenManager.appopen_AD = false;
                        rateCount = app_Preferences1.getInt("posi", 0);
                        isAppReviewShown = app_Preferences1.getBoolean("isInappShown", false);
                        // On the first five-star rating the review flow starts and "posi" becomes
                        // 50 at once, without waiting for the asynchronous result, so this dialog
                        // stops appearing either way.
                        if (!isAppReviewShown) {

                            startInAppReview();
                            editor = app_Preferences1.edit();
                            editor.putInt("posi",50);
                            editor.commit();

                            dialograte.dismiss();

                        }
                        else
                        {

                                // Once the review has been shown, "posi" is incremented instead;
                                // for example 2 becomes 3, which also hides the dialog on later
                                // saves.
                                rateCount = app_Preferences1.getInt("posi", 0);
                                editor = app_Preferences1.edit();
                                editor.putInt("posi", ++rateCount);
                                editor.commit();

                            dialograte.dismiss();

                            // %1$s puts this app's package name into the store URL. If no app can
                            // open it, startActivity throws and the catch shows the toast.
                            Uri uri = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", getPackageName()));
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                            Toast.makeText(SaveActivity.this, "Please give rating on PlayStore", Toast.LENGTH_SHORT).show();
                        }


                    } catch(Exception e){
                        Toast.makeText(SaveActivity.this, "Exception occured", Toast.LENGTH_SHORT).show();
                    }
                    dialograte.dismiss();
                } else if (ratingBar.getRating() > 0 && ratingBar.getRating() <= 4.5) {

                        // Low ratings also count toward the 3 that hides the dialog; "posi" is the
                        // only preference this branch changes.
                        rateCount = app_Preferences1.getInt("posi", 0);
                        editor = app_Preferences1.edit();
                        editor.putInt("posi", ++rateCount);
                        editor.commit();

                    Toast.makeText(SaveActivity.this, "Thanks for the feedback.We will look into this", Toast.LENGTH_SHORT).show();
                    dialograte.dismiss();
                } else {
                    // A zero rating leaves the non-cancelable dialog open.
                    Toast.makeText(SaveActivity.this, "Please select the rating", Toast.LENGTH_SHORT).show();
                }
            }
        });

        close_rate.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing writes nothing, so the dialog returns the next time this activity is
                // created while "posi" is unchanged.
                dialograte.dismiss();
            }
        });
        dialograte.show();
    }

}
