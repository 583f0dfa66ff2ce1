/*
 * Stand-in for the Firebase Realtime Database client, which the registry does not serve: only the
 * members this app calls. It reads a node the way the database's REST interface serves it,
 * GET <database url>/<path>.json, where the database url is the system property
 * firebase.database.url (see the README).
 */
package com.google.firebase.database;

/**
 * Lazily created singleton that wraps each path in a DatabaseReference.
 */
public class FirebaseDatabase {
    static final String URL_PROPERTY = "firebase.database.url";
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    /**
     * Unlike the real client, this needs no initialized FirebaseApp.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
