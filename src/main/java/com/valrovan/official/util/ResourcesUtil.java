/*
 * Resolves resource IDs by type and name for the host app's package and applies the language in
 * ValroVanContext to the app's Resources. A single lazily created instance captures the package
 * name and Resources on the first get(), so ValroVanContext.context must be set before then.
 * setupLocale runs once at that point and can be called again after the language changes.
 */
package com.valrovan.official.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.valrovan.official.common.ValroVanContext;

import java.util.Locale;

/** Looks up the app's resources by name, in the language the game chose. */
public class ResourcesUtil {

    private static ResourcesUtil resourcesUtil;
    private final Resources mResources;
    private final String mPackageName;

    private ResourcesUtil() {
        mPackageName = ValroVanContext.context.getPackageName();
        mResources = ValroVanContext.context.getApplicationContext().getResources();
        setupLocale();
    }

    public static ResourcesUtil get() {
        // The first call fixes the package and Resources for the rest of the process.
        if (resourcesUtil == null) resourcesUtil = new ResourcesUtil();
        return resourcesUtil;
    }

    private Locale selectLocale(String language) {
        // Example mappings: "zh" gives zh_CN and "tw" gives zh_TW. "pt-rBR" splits at the dash and
        // drops the leading r, giving pt_BR. "fr" has no dash and gives fr, and a dash at index 0
        // keeps the whole text as the language.
        if (language.equals("")) return Locale.getDefault();
        if (language.equals("zh")) return Locale.SIMPLIFIED_CHINESE;
        if (language.equals("tw")) return Locale.TRADITIONAL_CHINESE;
        if (language.equals("en")) return Locale.ENGLISH;
        int index = language.indexOf('-');
        if (index <= 0) return new Locale(language);
        String country = language.substring(index + 1);
        if (country.startsWith("r")) country = country.substring(1);
        return new Locale(language.substring(0, index), country);
    }

    public int getAnim(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, and every getter
        // below shares this.
        return mResources.getIdentifier(name, "anim", mPackageName);
    }

    public int getColor(String name) {
        return mResources.getIdentifier(name, "color", mPackageName);
    }

    public int getDrawable(String name) {
        return mResources.getIdentifier(name, "drawable", mPackageName);
    }

    public int getId(String name) {
        return mResources.getIdentifier(name, "id", mPackageName);
    }

    public int getLayout(String name) {
        return mResources.getIdentifier(name, "layout", mPackageName);
    }

    public int getRaw(String name) {
        return mResources.getIdentifier(name, "raw", mPackageName);
    }

    public Resources getResources() {
        return mResources;
    }

    public int getString(String name) {
        return mResources.getIdentifier(name, "string", mPackageName);
    }

    public int getStyle(String name) {
        return mResources.getIdentifier(name, "style", mPackageName);
    }

    /** Puts the game's language into the resources; with none set they stay as they are. */
    public void setupLocale() {
        if (ValroVanContext.language == null) return;
        Configuration config = mResources.getConfiguration();
        // Changes the configuration of the application Resources, so every later lookup through
        // them uses this locale.
        config.locale = selectLocale(ValroVanContext.language);
        mResources.updateConfiguration(config, mResources.getDisplayMetrics());
    }
}
