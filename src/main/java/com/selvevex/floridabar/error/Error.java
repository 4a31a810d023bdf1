package com.selvevex.floridabar.error;

/**
 * Holds one user-facing message, fixed in the constructor and never changed.
 */
public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
