// Stand-in for Google UMP's ConsentRequestParameters (com.google.android.ump, not served): the default
// parameters of new ConsentRequestParameters.Builder().build() (the app sets none).
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
