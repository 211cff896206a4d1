// Left out of the build: the Firebase Realtime Database instance lookup that ViewAndAdUtils.getDatabaseInstance inlined (FirebaseDatabase.getInstance: the database URL from the FirebaseApp options, the database component, URL parsing); the replacement's FirebaseDatabase.getInstance does this work.
// It stood at the start of getDatabaseInstance, and used these imports of ViewAndAdUtils.java:
import database.DatabaseComponent;
import database.DatabaseException;
import database.FirebaseDatabase;

import firebase.FirebaseApp;

import strings.TextBuilder;

import urls.DatabaseUrl;
import urls.UrlParser;

import validation.Validate;

import android.text.TextUtils;

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.ensureInitialized();
        String databaseUrl = firebaseApp.options.databaseUrl;
        if (databaseUrl == null) {
            firebaseApp.ensureInitialized();
            if (firebaseApp.options.projectId == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder sb = new StringBuilder("https://");
            firebaseApp.ensureInitialized();
            databaseUrl = TextBuilder.concat(sb, firebaseApp.options.projectId, "-default-rtdb.firebaseio.com");
        }
        FirebaseDatabase database;
        // The instance lookup is serialized on the FirebaseDatabase class.
        synchronized (FirebaseDatabase.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            DatabaseComponent databaseComponent = (DatabaseComponent) firebaseApp.getComponent(DatabaseComponent.class);
            Validate.requireNonNull(databaseComponent, "Firebase Database component is not present.");
            DatabaseUrl parsedUrl = UrlParser.parse(databaseUrl);
            if (!parsedUrl.path.isEmpty()) {
                throw new DatabaseException("Specified Database URL '" + databaseUrl + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.path.toString());
            }
            database = databaseComponent.getInstance(parsedUrl.host);
        }
