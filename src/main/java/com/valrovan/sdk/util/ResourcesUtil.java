/*
 * Looks up Android resource ids by name and type, and forces a chosen locale onto the resources of
 * the context held in FusionSdkContext.initContext. The shared instance is built on the first
 * get() call. Its constructor reads the package name and Resources once and then applies
 * FusionSdkContext.language, so initContext must be set before that first call. Every lookup
 * method passes the name with a fixed type to Resources.getIdentifier against the captured
 * package, which yields 0 when no resource matches.
 */
package com.valrovan.sdk.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.valrovan.sdk.common.FusionSdkContext;

import java.util.Locale;

@SuppressWarnings("ALL")
public class ResourcesUtil {

    private static ResourcesUtil resourcesUtil;
    private Resources mResources;
    private String mPackageName;

    public ResourcesUtil() {
        mPackageName = FusionSdkContext.initContext.getPackageName();
        mResources = FusionSdkContext.initContext.getResources();
        setupLocale();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * package and Resources captured then are used for every later lookup.
     */
    public static ResourcesUtil get() {
        if (resourcesUtil == null) {
            resourcesUtil = new ResourcesUtil();
        }
        return resourcesUtil;
    }

    /**
     * Maps a language code to a Locale: an empty string gives the device default, and "zh", "tw"
     * and "en" map to fixed constants. Anything else is split at the first '-', with a leading 'r'
     * dropped from the country part. For example, "pt-rBR" gives language "pt" with country "BR",
     * while "fr" gives language "fr" with an empty country.
     */
    private Locale selectLocale(String language) {
        Locale locale;
        String country = "";
        if (language.equals("")) {
            locale = Locale.getDefault();
        } else if (language.equals("zh")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals("tw")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (language.equals("en")) {
            locale = Locale.ENGLISH;
        } else {
            String lang;
            // Accepts "lang-country" or "lang-rCountry" (Android resource qualifier form)
            int index = language.indexOf("-");
            // Requires index > 0, so a string that starts with '-' is used whole as the language,
            // with no country.
            if (index > 0) {
                lang = language.substring(0, index);
                country = language.substring(index + 1);
                if (country.charAt(0) == 'r') {
                    country = country.substring(1);
                }
            } else {
                lang = language;
            }
            locale = new Locale(lang, country);
        }
        return locale;
    }

    public int getAnim(String name) {
        return mResources.getIdentifier(name, "anim", mPackageName);
    }

    public int getColor(String name) {
        return mResources.getIdentifier(name, "color", mPackageName);
    }

    public int getDimen(String name) {
        return mResources.getIdentifier(name, "dimen", mPackageName);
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

    public int getStyleable(String name) {
        return mResources.getIdentifier(name, "styleable", mPackageName);
    }

    public int getXml(String name) {
        return mResources.getIdentifier(name, "xml", mPackageName);
    }

    /**
     * Does nothing while FusionSdkContext.language is null. Otherwise it replaces the
     * configuration's locale and pushes it back through updateConfiguration, so later string and
     * resource loads through these Resources resolve in that locale.
     */
    public void setupLocale() {
        if (FusionSdkContext.language == null) {
            return;
        }
        Configuration config = mResources.getConfiguration();
        config.locale = selectLocale(FusionSdkContext.language);
        mResources.updateConfiguration(config, mResources.getDisplayMetrics());
    }
}
