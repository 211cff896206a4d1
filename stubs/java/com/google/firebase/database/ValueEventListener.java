package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's ValueEventListener (see FirebaseDatabase): told the data at
 * a location when it is registered and after each change there.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
