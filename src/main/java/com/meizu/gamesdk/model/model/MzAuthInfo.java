package com.meizu.gamesdk.model.model;

/**
 * The account's real-name auth info as the server answers it; age 0 means not verified.
 */
public class MzAuthInfo {
    private final int age;

    public MzAuthInfo(int age) {
        // age is not range-checked, so a negative value is kept as given.
        this.age = age;
    }

    public int getAge() {
        return age;
    }
}
