// Stand-in for the User Messaging Platform's FormError (see UserMessagingPlatform.java).
package com.google.android.ump;

public final class FormError {
    /**
     * Only two codes exist; the real UMP also has internet and time-out errors.
     */
    static final int INTERNAL_ERROR = 1;
    static final int INVALID_OPERATION = 3;

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
