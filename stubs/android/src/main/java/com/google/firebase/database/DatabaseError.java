// Stand-in for the Firebase Realtime Database error passed to onCancelled (the in-memory tree never cancels a listener).
package com.google.firebase.database;

public class DatabaseError {
}
