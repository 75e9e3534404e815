// Replacement for a Firebase Realtime Database error: the in-memory tree has no access rules, so no
// read is cancelled, but listeners name this type.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
