package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database is not
 * served): a small working replacement that keeps the data of this process in memory as a tree of
 * children, takes multi-path updates, refuses an update that would overwrite a value (the rule
 * that lets each device vote once per item: the refusal is PERMISSION_DENIED) and tells the value
 * listeners of a changed location. As in the real library, listeners and completions are called
 * on the main thread. Only the members the app calls are here.
 */
public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The data: each child is a nested TreeMap, each value a leaf. */
    final TreeMap<String, Object> root = new TreeMap<>();
    final List<DatabaseReference> listenedRefs = new ArrayList<>();
    final List<ValueEventListener> listeners = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The data at path ("" is the root), or null when there is none. */
    Object read(String path) {
        Object node = root;
        for (String key : DatabaseReference.segments(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of a node, so that a snapshot does not change with later writes. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        TreeMap<String, Object> node = root;
        List<String> keys = DatabaseReference.segments(path);
        for (int i = 0; i < keys.size() - 1; i++) {
            Object child = node.get(keys.get(i));
            if (!(child instanceof TreeMap)) {
                child = new TreeMap<String, Object>();
                node.put(keys.get(i), child);
            }
            node = (TreeMap<String, Object>) child;
        }
        node.put(keys.get(keys.size() - 1), value);
    }

    /** Posts the data at ref to listener, as of now. */
    void raise(DatabaseReference ref, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(ref, copy(read(ref.path)));
        mainHandler.post(() -> listener.onDataChange(snapshot));
    }
}
