/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a path in
 * the in-memory tree; setValue stores the value there, creating the maps on the way.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A child under a new unique key. */
    public DatabaseReference push() {
        // Keys here are random UUIDs, not Firebase's time-ordered push IDs, so they don't sort by
        // creation.
        return child(UUID.randomUUID().toString());
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = database.root;
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1; i++) {
            Object next = node.get(names[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(names[i], next);
            }
            node = (Map<String, Object>) next;
        }
        node.put(names[names.length - 1], value);
    }
}
