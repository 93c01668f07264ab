// Stand-in for Google UMP's FormError (com.google.android.ump, not served): why a consent operation
// failed.
package com.google.android.ump;

public final class FormError {
    // FormError.ErrorCode value for an operation that cannot be done.
    static final int INVALID_OPERATION = 3;

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
