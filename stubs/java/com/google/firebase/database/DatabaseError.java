package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's DatabaseError (see FirebaseDatabase): why a write or a
 * read was refused.
 */
public final class DatabaseError {

    /** The refusal by the database's rules; the replacement's only error. */
    public static final int PERMISSION_DENIED = -3;

    private final int code;

    DatabaseError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
