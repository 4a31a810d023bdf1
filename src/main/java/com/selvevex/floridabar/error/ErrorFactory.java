package com.selvevex.floridabar.error;

public class ErrorFactory {

    public static Error createError(int code) {
        switch (code) {
            case 400:
                return new Error(code, "Invalid request");
            case 401:
                return new Error(code, "Session expired, please login again");
            case 403:
                return new Error(code, "Access denied");
            case 404:
                return new Error(code, "Not found");
            case 500:
                return new Error(code, "Server error, please try again later");
            default:
                return new Error(code, "Something went wrong, please try again");
        }
    }
}
