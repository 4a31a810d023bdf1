/*
 * Turns an HTTP status code into a fixed user message: 400, 401, 403, 404 and 500 each have their
 * own text, and any other code, for example 502, gets the generic retry message. The result is
 * never null.
 */
package com.selvevex.floridabar.error;

public class ErrorFactory {

    public static Error createError(int code) {
        switch (code) {
            case 400:
                return new Error("Invalid request");
            case 401:
                return new Error("Session expired, please login again");
            case 403:
                return new Error("Access denied");
            case 404:
                return new Error("Not found");
            case 500:
                return new Error("Server error, please try again later");
            default:
                return new Error("Something went wrong, please try again");
        }
    }
}
