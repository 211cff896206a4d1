package com.google.android.ump;

/**
 * Stand-in (User Messaging Platform): why a consent step failed.
 */
public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /** The SDK's error codes. */
    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 1;
    }
}
