package com.valrovan.unityplugins;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.GameServer;

/**
 * The Unity host example: {@code mvn -q test -Dtest=UnityHostExample -Dcalls=<file>}. Launches the
 * game's activity, makes the calls of the file one a line (a bridge call with its one argument,
 * {@code invoke <method> <args>}, {@code assist <method> [args...]}, {@code type <view id> <text>},
 * {@code click <view id>}, {@code shot <file.png>}, {@code back}, {@code wait <ms>}; # starts a
 * comment) and prints every UnitySendMessage, screen and toast on the way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls");
        assertNotNull("name the calls file with -Dcalls=<file>", calls);
        UnityHost.startServer();
        try {
            UnityHost host = new UnityHost();
            for (String line : Files.readAllLines(Paths.get(calls))) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                System.out.println("> " + line);
                Object result = host.run(line);
                if (result != null) System.out.println("= " + result);
            }
        } finally {
            GameServer.stop();
        }
    }
}
