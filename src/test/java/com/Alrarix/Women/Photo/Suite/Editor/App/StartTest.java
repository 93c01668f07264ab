/*
 * Exercises the start chain and the standalone screens under Robolectric, following launcher to
 * Splash, SplashOld, Tutorial_Activity and Language_select_Activity, then FirstActivity; it also
 * covers ads helpers, exit, push notifications and rating. State passes through default
 * preferences ("isfirst", "counter", "posi1"), static flags such as AppOpenManager.appopen_AD and
 * SplashOld.isfirstadshown, and remote-config defaults that remote overwrites by reflection.
 * Outcomes are read from ShadowLog lines tagged "Ads", "FA" and "OneSignal", from toasts, and from
 * the started intents that next pops. Static flags outlive a single activity, so tests that depend
 * on them set them first.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.ActivityEraser;
import com.Alrarix.Women.Photo.Suite.Editor.App.eraser.Globle;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import example.hosts.StaticFileServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Issue 4: the app's start, splash chain, language choice, ads helpers, exit, push, standalone screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Drains the work left on the main looper by the application's start, so it does not run
        // inside a test's first idle.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity a) {
        // Pops the next started intent, so a second call sees a later start or null; tests use
        // that null to prove something started only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String name(Class<?> c) {
        return c.getName();
    }

    /** A remote-config value, as a server would set it (the stand-in has no server). */
    @SuppressWarnings("unchecked")
    static void remote(String key, String value) throws Exception {
        // Writes into the private "defaults" map of the FirebaseRemoteConfig singleton, so later
        // reads return the value without a fetch; getDeclaredField throws if that field name is
        // absent.
        Field f = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        f.setAccessible(true);
        ((Map<String, String>) f.get(FirebaseRemoteConfig.getInstance())).put(key, value);
    }

    private static long logged(String tag, String text) {
        // Returns a count rather than a yes or no, so tests can assert that an ad was loaded or
        // shown exactly once.
        return ShadowLog.getLogs().stream().filter(l -> l.tag.equals(tag) && l.msg.contains(text)).count();
    }

    private void offline() {
        // A null active network makes the app's connectivity checks see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    // ---- one test per job ----

    @Test
    public void launcherCreatesApplicationAndStartsSplash() {
        assertTrue(app instanceof SampleApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(name(Splash.class), launch.getComponent().getClassName());
        // After the idle, New_ADUnits "no" selects the _N resource ad units, which Globle holds
        // and the app-open ad request logs.
        Robolectric.buildActivity(Splash.class, launch).setup();
        idle();
        // New_ADUnits "no": the resource ad units; AppOpenManager asks for an app-open ad on the first start.
        assertEquals(app.getString(R.string.app_open_ad_N), Globle.appOpenAd);
        assertEquals(app.getString(R.string.admob_fullscreen_splash_application_N), Globle.splashMain);
        assertTrue(logged("Ads", "App-open ad of " + app.getString(R.string.app_open_ad_N)) > 0);
        assertTrue(logged("OneSignal", "Initialized") > 0);
    }

    @Test
    public void splashFirstLaunchWaitsForLetsGoReturningLaunchGoesOn() {
        // On a first launch nothing starts until Let's go is tapped.
        Splash first = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(next(first));
        first.findViewById(R.id.letsgo).performClick();
        // The tap clears "isfirst", so the second Splash hides the button and goes straight on.
        assertFalse(prefs.getBoolean("isfirst", true));
        assertEquals(name(SplashOld.class), next(first));

        Splash again = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.letsgo).getVisibility());
        assertEquals(name(SplashOld.class), next(again));
    }

    @Test
    public void splashOldCountsLaunchesAndGoesToTutorial() {
        // Starting from 1, SplashOld raises "counter" to 2 and logs the analytics event named for
        // the new count exactly once.
        prefs.edit().putInt("counter", 1).commit();
        SplashOld s = Robolectric.buildActivity(SplashOld.class).setup().get();
        idle();
        assertEquals(2, prefs.getInt("counter", 0));
        assertEquals(1, logged("FA", "name=App_Open_count_2"));
        assertEquals(name(Tutorial_Activity.class), next(s));
        assertTrue(s.isFinishing()); // not left under the tutorial
    }

    @Test
    public void tutorialNextOpensLanguageChoice() {
        Tutorial_Activity t = Robolectric.buildActivity(Tutorial_Activity.class).setup().get();
        t.findViewById(R.id.next).performClick();
        assertEquals(name(Language_select_Activity.class), next(t));
        assertTrue(t.isFinishing());
    }

    @Test
    public void languageTapStoresAppliesAndHighlightsDoneOpensHome() {
        SplashOld.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Language_select_Activity a = Robolectric.buildActivity(Language_select_Activity.class).setup().get();
        idle();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Seventeen languages are listed, and position 4 is French.
        assertEquals(17, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(4).itemView.performClick(); // French
        idle();
        assertEquals("fr", LocaleHelper.get_Language(a));
        assertEquals("fr", java.util.Locale.getDefault().getLanguage());
        // Drawables from the same resource share a ConstantState, so identity comparison tells
        // whether a row has the selected background: row 4 does and row 0 does not.
        Object selected = a.getDrawable(R.drawable.lang_sele_bg).getConstantState();
        assertSame(selected, list.findViewHolderForAdapterPosition(4).itemView.getBackground().getConstantState());
        assertNotSame(selected, list.findViewHolderForAdapterPosition(0).itemView.getBackground().getConstantState());
        a.findViewById(R.id.done).performClick(); // Lang_Full_Ad_New "no"
        assertEquals(name(FirstActivity.class), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void adUntilShowsInterstitialAndGoesOnWhenItCloses() throws Exception {
        SplashOld.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Lang_Full_Ad_New "yes" sends Done through the loading wait shown by progress_ad.
        remote("Lang_Full_Ad_New", "yes");
        Language_select_Activity a = Robolectric.buildActivity(Language_select_Activity.class).setup().get();
        a.findViewById(R.id.done).performClick();
        assertTrue(a.progress_ad.isShowing());
        assertNull(next(a));
        // 5.9 s of clock time covers the wait, the interstitial load, its display and its close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        String unit = "Interstitial of " + app.getString(R.string.admob_fullscreen_main_N);
        assertEquals(1, logged("Ads", unit + " with"));
        assertEquals(1, logged("Ads", unit + " shown over Language_select_Activity"));
        assertEquals(name(FirstActivity.class), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundWhileAllowed() {
        ShadowLog.clear();
        String unit = "App-open ad of " + app.getString(R.string.app_open_ad_N);
        // Starts with the flag off, so the first return to the foreground must show nothing.
        AppOpenManager.appopen_AD = false;
        ActivityController<Tutorial_Activity> first = Robolectric.buildActivity(Tutorial_Activity.class).setup();
        idle();
        ActivityController<Tutorial_Activity> second = Robolectric.buildActivity(Tutorial_Activity.class).setup();
        idle();
        assertEquals(1, logged("Ads", unit + " with")); // a second screen is no return
        // Stopping both screens puts the app in the background, and restarting one is a return to
        // the foreground.
        first.pause().stop();
        second.pause().stop(); // background
        second.restart();
        idle();
        assertEquals(0, logged("Ads", " shown over ")); // the screens cleared appopen_AD
        second.pause().stop();
        // Allowing the ad again makes the next return show the ad that is already loaded.
        AppOpenManager.appopen_AD = true;
        second.restart();
        idle();
        assertEquals(1, logged("Ads", unit + " shown over Tutorial_Activity"));
        assertEquals(2, logged("Ads", unit + " with")); // the next one loads once it closes
    }

    @Test
    public void backOpensExitScreenWhoseYesClosesTheAppThroughSplash() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Online, the back press opens the exit screen.
        home.onBackPressed(); // online
        assertEquals(name(OfflineADS_BP_Act.class), next(home));

        // Marks onboarding as done before Splash is rebuilt from the exit intent.
        prefs.edit().putBoolean("isfirst", false).commit();
        OfflineADS_BP_Act exit = Robolectric.buildActivity(OfflineADS_BP_Act.class).setup().get();
        exit.findViewById(R.id.button1).performClick();
        Intent toSplash = shadowOf(exit).getNextStartedActivity();
        // EXIT true together with CLEAR_TOP reaches Splash, which finishes at once and starts
        // nothing, so the app closes.
        assertTrue(toSplash.getBooleanExtra("EXIT", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, toSplash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(next(splash)); // no new splash chain

        OfflineADS_BP_Act stay = Robolectric.buildActivity(OfflineADS_BP_Act.class).setup().get();
        // The second button keeps the user in the app and opens FirstActivity.
        stay.findViewById(R.id.button2).performClick();
        assertEquals(name(FirstActivity.class), next(stay));
    }

    @Test
    public void pushDataMessagePostsNotificationWithImageThatOpensSplash() throws Exception {
        File root = new File(app.getCacheDir(), "www");
        // The subpath repeats the host and path of the image address, so StaticFileServer can map
        // the request to this file.
        File png = new File(root, "files.example/push/suit.png");
        png.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // try-with-resources stops the server once a notification appears or polling gives up.
        try (StaticFileServer server = StaticFileServer.start(root)) {
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "New suits")
                    .putExtra("message", "Try them").putExtra("image", "https://files.example/push/suit.png");
            // Delivers the data message as the messaging service would receive it.
            Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
            // Polls up to 300 times at 100 ms, about 30 s, because the notification arrives only
            // after the image fetch, which idle cannot wait for.
            for (int i = 0; i < 300 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
                Thread.sleep(100);
            }
        }
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("New suits", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try them", n.extras.getString(Notification.EXTRA_TEXT));
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        // Point (5,5) lies inside the 40x20 red image, so this proves the downloaded picture is
        // attached.
        assertEquals(Color.RED, picture.getPixel(5, 5));
        PendingIntent tap = n.contentIntent;
        // A tap on the notification opens Splash through an immutable PendingIntent.
        assertTrue(tap.isImmutable());
        assertEquals(name(Splash.class), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void standaloneScreensWork() {
        // HomeActivity: Start asks for storage, then opens the home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        // Robolectric shows no permission UI, so request code 200 and a granted result are fed
        // back by hand.
        assertEquals(200, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(name(FirstActivity.class), next(home));
        // SpalshCode left alone shows the bar, then opens the home screen after 9.8 s, once.
        SpalshCode.isfirstadshown = false;
        // Drops intents left over from the home screen checks above.
        shadowOf(home).clearNextStartedActivities();
        SpalshCode alone = Robolectric.buildActivity(SpalshCode.class).setup().get();
        assertEquals(View.VISIBLE, alone.findViewById(R.id.progress).getVisibility());
        // At 9.7 s nothing has started; 200 ms more, reaching 9.9 s, passes 9.8 s, so
        // FirstActivity starts and the bar is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9700));
        assertNull(next(alone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(name(FirstActivity.class), next(alone));
        assertEquals(View.GONE, alone.findViewById(R.id.progress).getVisibility());
        // Leaving it and coming back first goes on to the home screen once, not again at 9.8 s.
        SpalshCode.isfirstadshown = false;
        ActivityController<SpalshCode> code = Robolectric.buildActivity(SpalshCode.class).setup();
        // Returning after stop goes on at once, and the next 10 s show that the delayed start does
        // not fire a second time.
        code.pause().stop().restart();
        assertEquals(name(FirstActivity.class), next(code.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(next(code.get()));
        // Turned while the bar shows (the flag is still set): the rebuilt screen goes on, once.
        ActivityController<SpalshCode> turned = Robolectric.buildActivity(SpalshCode.class).setup();
        // recreate rebuilds the screen; after 10 s exactly one FirstActivity start is recorded and
        // the screen is finishing.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(name(FirstActivity.class), next(turned.get()));
        assertNull(next(turned.get()));
        assertTrue(turned.get().isFinishing());
        // ConfigActivity shows the remote-config values (Suite_AD_Set "SetOne", Replace_Suite_AD false).
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        idle();
        // With the default config values the fetch succeeds and both fields show "1".
        assertEquals("Fetch Succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) config.findViewById(R.id.test)).getText().toString());
        assertEquals("1", ((TextView) config.findViewById(R.id.test1)).getText().toString());
        // CountryActivityNew shows the country layout.
        assertNotNull(Robolectric.buildActivity(CountryActivityNew.class).setup().get().findViewById(R.id.male_recycler));
    }

    // ---- rules and branches ----

    @Test
    public void rateRanges() {
        RateActivity low = rate(3.5f); // between 3 and 4: the feedback branch
        assertEquals(app.getString(R.string.thankfeed), ShadowToast.getTextOfLatestToast());
        assertEquals(name(FirstActivity.class), next(low));
        // The low branch writes 0 to "posi1".
        assertEquals(0, prefs.getInt("posi1", -1));

        // Four stars take the high branch: the store listing opens, "posi1" becomes 50,
        // "rate_counter" 4 goes into MySharedPref, the screen closes and appopen_AD is cleared.
        RateActivity high = rate(4f);
        Intent store = shadowOf(high).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertEquals(50, prefs.getInt("posi1", 0));
        assertEquals(4, app.getSharedPreferences("MySharedPref", 0).getInt("rate_counter", 0));
        assertTrue(high.isFinishing());
        assertFalse(AppOpenManager.appopen_AD);

        RateActivity none = rate(0f);
        // With 0 stars the screen only shows a toast and stays open.
        assertEquals("Please select the rating", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
    }

    private RateActivity rate(float stars) {
        // setup must finish before the rating bar exists to be set and its button clicked.
        RateActivity r = Robolectric.buildActivity(RateActivity.class).setup().get();
        ((RatingBar) r.findViewById(R.id.ratingBar)).setRating(stars);
        r.findViewById(R.id.rate_button).performClick();
        return r;
    }

    @Test
    public void splashAdRequiredShowsTheAdThenTheTutorial() throws Exception {
        // With the flag cleared, this splash may show its interstitial; remote runs after create
        // and before start, so the value is set before the later lifecycle steps.
        SplashOld.isfirstadshown = false;
        ActivityController<SplashOld> c = Robolectric.buildActivity(SplashOld.class).create();
        remote("Suite_SplashAdRequire", "yes");
        c.start().resume().visible();
        idle();
        assertEquals(1, logged("Ads", "Interstitial of " + Globle.splashMain + " shown over SplashOld"));
        assertEquals(1, logged("FA", "name=splash_first"));
        assertEquals(name(Tutorial_Activity.class), next(c.get()));
        assertTrue(c.get().isFinishing());
        // A second splash in the same process (the flag is still set): no second ad, but it goes on, once.
        ActivityController<SplashOld> again = Robolectric.buildActivity(SplashOld.class).create();
        remote("Suite_SplashAdRequire", "yes");
        again.start().resume().visible();
        // 15 s of clock time covers any wait the second splash schedules; the test expects one
        // Tutorial start and still only one splash ad in the logs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(name(Tutorial_Activity.class), next(again.get()));
        assertNull(next(again.get()));
        assertEquals(1, logged("Ads", " shown over SplashOld"));
    }

    @Test
    public void splashLegalLinksNeedNetwork() {
        Splash s = Robolectric.buildActivity(Splash.class).setup().get();
        s.findViewById(R.id.privacy).performClick();
        assertEquals("Privacy Policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Privacy opens a dialog while online; once offline, Terms only shows a toast.
        offline();
        s.findViewById(R.id.terms_and_conditions).performClick();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adUntilOpensTheScreenOfEachCode() {
        Activity caller = Robolectric.buildActivity(Tutorial_Activity.class).setup().get();
        AdUntil adUntil = new AdUntil(caller);
        // Codes and screens pair by index: 1 opens CategoryActivity, 2 FinalActivity, 3
        // ActivityEraser with "activity" set to "FinalActivity", 8 ThemeActivity and 10
        // FirstActivity.
        Class<?>[] screens = {CategoryActivity.class, FinalActivity.class, ActivityEraser.class, ThemeActivity.class, FirstActivity.class};
        int[] codes = {1, 2, 3, 8, 10};
        for (int i = 0; i < codes.length; i++) {
            adUntil.callActivity(codes[i]);
            Intent started = shadowOf(caller).getNextStartedActivity();
            assertEquals(name(screens[i]), started.getComponent().getClassName());
            if (codes[i] == 3) {
                assertEquals("FinalActivity", started.getStringExtra("activity"));
            }
        }
        assertTrue(caller.isFinishing()); // 8 closes the caller
    }

    @Test
    public void localeHelperRoundTripAsLanguageListUsesIt() {
        assertEquals("en", LocaleHelper.get_Language(app)); // nothing stored yet
        // setLocale returns a context whose configuration uses French and whose stored language
        // reads back as "fr".
        Context fr = LocaleHelper.setLocale(app, "fr");
        assertEquals("fr", LocaleHelper.get_Language(fr));
        assertEquals("fr", fr.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void resizeBitmapFitsInsideKeepingRatio() {
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        // 400x200 fitted into 100x100 scales both sides by 0.25, giving 100x50; the centre pixel
        // stays blue.
        Bitmap fit = Utils.resizeBitmap(wide, 100, 100);
        assertEquals(100, fit.getWidth());
        assertEquals(50, fit.getHeight());
        assertEquals(Color.BLUE, fit.getPixel(50, 25));
    }
}
