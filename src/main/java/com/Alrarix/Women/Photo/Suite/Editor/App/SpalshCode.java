/*
 * Splash step that shows a progress bar for 9.8 seconds and then opens FirstActivity and finishes.
 * The delayed launch is posted on handler, and callFirstPage clears that handler so no queued
 * launch survives it. onPause raises the static flag so the pending timer does nothing while the
 * screen is away. If the user comes back, onRestart launches FirstActivity at once.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shows a progress bar and then opens FirstActivity. The static isfirstadshown flag, cleared for
 * each new screen in onCreate, keeps that launch from happening twice.
 */
public class SpalshCode extends Activity {

    ProgressBar progress_ad;
    public static boolean isfirstadshown = false;
    public InterstitialAd interstitial_splash, interstitial_splash_low;
    public InterstitialAd mInterstitialAd;
    Handler handler, test;
    private ProgressDialog dialog_ad;

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen
    }

    /**
     * Raising the flag and clearing the handler stop a pending timer from starting FirstActivity a
     * second time. finish removes this screen, so Back does not return to it.
     */
    public void callFirstPage() {
        startActivity(new Intent(SpalshCode.this, FirstActivity.class));
        isfirstadshown = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashcodelay);

        handler = new Handler();
        // Static state outlives the previous instance in the same process, so it is reset for each
        // new screen.
        isfirstadshown = false;

        progress_ad = findViewById(R.id.progress);
        proganim();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen rebuilt after this one (a rotation) runs its own timer.
        handler.removeCallbacksAndMessages(null);

        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        } else if (interstitial_splash != null) {
            interstitial_splash = null;
        } else if (interstitial_splash_low != null) {
            interstitial_splash_low = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // AppOpenManager.appopen_AD is cleared whenever this screen is left. Setting the flag
        // makes the timer callback skip its launch, and onRestart takes over on return.
        AppOpenManager.appopen_AD = false;
        isfirstadshown = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, that is when the user comes back to this screen.
        callFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    public void proganim() {

        progress_ad.setVisibility(View.VISIBLE);

        startAnim();
        // Handler was built on the main thread in onCreate, so this callback also runs there and
        // may touch views.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                stopAnim();


                // Launches only if nothing else has already launched FirstActivity or paused this
                // screen.
                if (!isfirstadshown) {
                    callFirstPage();
                }


            }
        }, 9800);
    }


    void startAnim() {

        progress_ad.setVisibility(View.VISIBLE);

    }

    void stopAnim() {

        progress_ad.setVisibility(View.GONE);

    }


}
