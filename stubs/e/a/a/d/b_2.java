// Stand-in for Google UMP's ConsentForm (com.google.android.ump, not served), under the names the app
// uses: show(Activity, b_2.a), b_2.a = OnConsentFormDismissedListener. No consent form exists here
// (no consent server), so nothing implements it.
package e.a.a.d;

import android.app.Activity;

public interface b_2 {
    void show(Activity activity, a dismissedListener);

    interface a {
        void onConsentFormDismissed(e_2 formError);
    }
}
