package com.valrovan.sdk.agent;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowAssetManager;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Test-only assets: {@link #missing} fails to open (ln_version.properties for the plain mode), and
 * {@link #channelExtra} is appended to channel.properties (its keys win over the shipped ones).
 */
@Implements(value = AssetManager.class, minSdk = 34, shadowPicker = ShadowAssets.Picker.class)
public class ShadowAssets extends ShadowArscAssetManager14 {
    /**
     * Static so tests can set them before Robolectric opens assets. The tests reset both after
     * each run.
     */
    public static String missing;
    public static String channelExtra;

    /** Picks this shadow where Robolectric would pick its binary-resources one. */
    public static class Picker implements ShadowPicker<ShadowAssetManager> {
        @Override
        public Class<? extends ShadowAssetManager> pickShadowClass() {
            return ShadowAssets.class;
        }
    }

    @RealObject
    private AssetManager real;

    @Implementation
    protected InputStream open(String fileName) throws IOException {
        // Thrown as FileNotFoundException, so the caller sees the same thing as an asset that is
        // not packed.
        if (fileName.equals(missing)) throw new FileNotFoundException(fileName);
        InputStream in = real.open(fileName, AssetManager.ACCESS_STREAMING);
        if (channelExtra != null && fileName.equals("channel.properties")) {
            // The leading newline keeps the extra line from joining a last shipped line that lacks
            // one. Properties.load keeps the last value of a repeated key, so the appended keys
            // override the shipped ones.
            return new SequenceInputStream(in, new ByteArrayInputStream(("\n" + channelExtra + "\n").getBytes(StandardCharsets.UTF_8)));
        }
        return in;
    }
}
