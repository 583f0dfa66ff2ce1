/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a failed read.
 */
package com.google.firebase.database;

/**
 * Carries no code or message, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
    DatabaseError() {
    }
}
