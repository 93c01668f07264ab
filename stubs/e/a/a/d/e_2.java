// Stand-in for Google UMP's FormError (com.google.android.ump, not served), under the name the app
// uses: why a consent operation failed.
package e.a.a.d;

public final class e_2 {
    // FormError.ErrorCode value for an operation that cannot be done.
    static final int INVALID_OPERATION = 3;

    private final int errorCode;
    private final String message;

    e_2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
