// Stand-in for Google UMP's UserMessagingPlatform (com.google.android.ump, not served), under the
// names the app uses: a(Context) = getConsentInformation, b(Context, b_2, a) = loadConsentForm,
// f_2.b_2 = OnConsentFormLoadSuccessListener, f_2.a = OnConsentFormLoadFailureListener. There is no
// consent server here, so no consent form exists: loading one fails on the main thread.
package e.a.a.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f_2 {
    private static c_2 consentInformation;

    public static synchronized c_2 a(Context context) {
        if (consentInformation == null) {
            consentInformation = new c_2();
        }
        return consentInformation;
    }

    public static void b(Context context, b_2 successListener, a failureListener) {
        e_2 error = new e_2(e_2.INVALID_OPERATION, "No available form can be built.");
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentFormLoadFailure(error));
    }

    public interface b_2 {
        void onConsentFormLoadSuccess(e.a.a.d.b_2 consentForm);
    }

    public interface a {
        void onConsentFormLoadFailure(e_2 formError);
    }
}
