// Stand-in for Google UMP's ConsentRequestParameters (com.google.android.ump, not served), under the
// names the app uses: new d_2.a().a() = new ConsentRequestParameters.Builder().build(), the default
// parameters (the app sets none).
package e.a.a.d;

public final class d_2 {
    private d_2() {
    }

    public static final class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
