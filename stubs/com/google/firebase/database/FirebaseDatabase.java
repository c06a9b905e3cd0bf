/*
 * Stand-in for Firebase Realtime Database, a server that can't be had here: a small in-memory
 * replacement that keeps what is written in a tree of maps, with only the members the app calls.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        // Needs no initialized FirebaseApp here, unlike Firebase, which throws without one.
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The stored tree, read by tests. */
    public Map<String, Object> getTree() {
        return root;
    }
}
