package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtime Database's DatabaseReference (see FirebaseDatabase): a location in the
 * replacement's tree, given as a path of child keys.
 */
public class DatabaseReference {

    /** Called on the main thread when an update is stored (error null) or refused. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    final FirebaseDatabase database;
    /** The keys joined by '/', "" for the root. */
    final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = String.join("/", segments(path));
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** The last key of the path, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Writes each value at its path below this location, all or none: when any of the paths
     * already holds data, nothing is written and the listener gets PERMISSION_DENIED.
     */
    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        FirebaseDatabase db = database;
        DatabaseError error = null;
        synchronized (db) {
            for (String key : update.keySet()) {
                if (db.read(child(key).path) != null) {
                    error = new DatabaseError(DatabaseError.PERMISSION_DENIED);
                }
            }
            if (error == null) {
                for (Map.Entry<String, Object> entry : update.entrySet()) {
                    db.write(child(entry.getKey()).path, entry.getValue());
                }
                for (int i = 0; i < db.listenedRefs.size(); i++) {
                    DatabaseReference listened = db.listenedRefs.get(i);
                    if (touches(listened.path, update)) {
                        db.raise(listened, db.listeners.get(i));
                    }
                }
            }
        }
        DatabaseError result = error;
        if (listener != null) {
            db.mainHandler.post(() -> listener.onComplete(result, this));
        }
    }

    /** True when an updated path lies at, above or below the listened location. */
    private boolean touches(String listened, Map<String, Object> update) {
        for (String key : update.keySet()) {
            String written = child(key).path;
            if (listened.isEmpty() || written.equals(listened) || written.startsWith(listened + "/")
                    || listened.startsWith(written + "/")) {
                return true;
            }
        }
        return false;
    }

    /** Registers listener for the data at this location; it is told the current data at once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listenedRefs.add(this);
            database.listeners.add(listener);
            database.raise(this, listener);
        }
        return listener;
    }

    /** Stops every registration of listener. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            for (int i = database.listeners.size() - 1; i >= 0; i--) {
                if (database.listeners.get(i) == listener) {
                    database.listeners.remove(i);
                    database.listenedRefs.remove(i);
                }
            }
        }
    }
}
