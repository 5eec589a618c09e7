// Stand-in for the Firebase Realtime Database DatabaseReference: reads and writes one location of the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    /** Replaces the value here (POJOs are stored as maps of their fields); null removes it. */
    public Task<Void> setValue(Object value) {
        return database.write(path, Collections.singletonMap("", value));
    }

    /** Sets each child path given relative to this location, in one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        return database.write(path, update);
    }
}
