// Replacement for a Firebase Realtime Database reference: a path into the in-memory tree of
// FirebaseDatabase. setValue stores an object's fields there as JSON (null removes the node), and a
// single-value listener hears, on the main thread, a snapshot of what is stored there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.segments(path, pathString));
    }

    public void setValue(Object value) {
        JsonElement element = new Gson().toJsonTree(value);
        JsonObject node = database.root;
        for (String segment : path.subList(0, path.size() - 1)) {
            JsonElement next = node.get(segment);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(segment, next);
            }
            node = next.getAsJsonObject();
        }
        String last = path.get(path.size() - 1);
        if (element.isJsonNull()) {
            node.remove(last);
        } else {
            node.add(last, element);
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        JsonElement node = database.root;
        for (String segment : path) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node == null ? null : node.deepCopy();
    }
}
