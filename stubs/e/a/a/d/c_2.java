// Stand-in for Google UMP's ConsentInformation (com.google.android.ump, not served), under the names
// the app uses: c_2.b_2 = OnConsentInfoUpdateSuccessListener, c_2.a =
// OnConsentInfoUpdateFailureListener. There is no consent server here: the update succeeds, on the
// main thread, and finds that consent is not required and no form is available.
package e.a.a.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class c_2 {
    // ConsentStatus values.
    static final int UNKNOWN = 0;
    static final int NOT_REQUIRED = 1;

    private int consentStatus = UNKNOWN;
    private boolean consentFormAvailable;

    c_2() {
    }

    public void requestConsentInfoUpdate(Activity activity, d_2 params, b_2 successListener, a failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                consentStatus = NOT_REQUIRED;
                consentFormAvailable = false;
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public synchronized int getConsentStatus() {
        return consentStatus;
    }

    public synchronized boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public interface b_2 {
        void onConsentInfoUpdateSuccess();
    }

    public interface a {
        void onConsentInfoUpdateFailure(e_2 formError);
    }
}
