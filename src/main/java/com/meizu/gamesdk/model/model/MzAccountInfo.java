/*
 * Immutable value of uid, name and session string. Each is fixed in the constructor and only read
 * back through its getter, so any of them may be null.
 */
package com.meizu.gamesdk.model.model;

/**
 * The signed-in account that login hands to the game.
 */
public class MzAccountInfo {
    private final String uid;
    private final String name;
    private final String session;

    public MzAccountInfo(String uid, String name, String session) {
        this.uid = uid;
        this.name = name;
        this.session = session;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getSession() {
        return session;
    }
}
