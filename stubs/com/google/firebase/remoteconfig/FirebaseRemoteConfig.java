// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): there is no
// config server here, so the values are the app's in-app defaults (the XML given to setDefaultsAsync);
// fetch, activate and fetchAndActivate complete successfully with no remote values, and no real-time
// update ever arrives for the registered ConfigUpdateListeners.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    // Firebase's rule for reading a string value as true.
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final List<ConfigUpdateListener> updateListeners = new ArrayList<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * The instance of the default app. Its context (for the defaults XML) is the default
     * FirebaseApp's; without google-services values there is none, and the application context
     * handed to FirebaseAnalytics.getInstance (SampleApplication.onCreate) serves instead.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            Context context = FirebaseAnalytics.applicationContext;
            try {
                context = FirebaseApp.getInstance().getApplicationContext();
            } catch (IllegalStateException noDefaultApp) {
                if (context == null) {
                    throw noDefaultApp;
                }
            }
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    /** Reads a defaultsMap XML resource: entry elements, each with a key and a value. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser xml = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML lacks a key or a value; it is skipped.");
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read the defaults XML.", e);
        }
        defaults = parsed;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** No server to ask: the fetch succeeds and brings no values. */
    public Task<Void> fetch() {
        Log.i(TAG, "No Remote Config server; minimum fetch interval " + settings.getMinimumFetchIntervalInSeconds()
                + " s; the in-app defaults stay in force.");
        return Tasks.forResult(null);
    }

    /** True only when fetched values were activated; nothing is ever fetched here. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    /** Nothing is ever activated here, so the value is the default, or "" for an unknown key. */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /** Firebase's reading of the value: a true word, else false (also for an unknown key). */
    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    /** Kept for real-time updates, which only a server would push, until its registration is removed. */
    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        return () -> {
            synchronized (FirebaseRemoteConfig.this) {
                updateListeners.remove(listener);
            }
        };
    }
}
