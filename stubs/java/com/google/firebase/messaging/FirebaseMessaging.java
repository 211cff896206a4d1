package com.google.firebase.messaging;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the
 * real one needs the app's Google project (FirebaseApp with google_app_id) and Play Services,
 * which neither this project nor Robolectric has. It keeps the topic subscriptions that the app
 * asks for; no message ever arrives.
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The topics this device is subscribed to. */
    public final Set<String> topics = new TreeSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }
}
