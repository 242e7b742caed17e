package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (a host program, not rebuilt here): it holds the current
 * activity and, instead of handing a message to a C# object, prints it and keeps it for a caller
 * (a test or the Unity host example) to read.
 */
public class UnityPlayer {

    public static Activity currentActivity;

    /** Every message sent so far, as "obj method msg". */
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String obj, String method, String msg) {
        String line = obj + " " + method + " " + msg;
        synchronized (messages) {
            messages.add(line);
        }
        System.out.println("UnitySendMessage " + line);
    }
}
