package com.facebook;

/** Stand-in for Facebook's error type. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
