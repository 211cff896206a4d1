package com.google.android.ump;

/**
 * Stand-in (User Messaging Platform): why a consent step failed.
 */
public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
