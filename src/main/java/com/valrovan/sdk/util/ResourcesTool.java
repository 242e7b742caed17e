/*
 * Resolves resource ids by name and type within the package of the context it was built from,
 * using Resources.getIdentifier, and turns locale tags into Locale objects. Each getter passes a
 * fixed resource type string with the stored package name.
 */
package com.valrovan.sdk.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * SDK的资源
 */
public class ResourcesTool {
    private Resources mResources;
    private String mPackageName;

    /**
     * Built on the first getInstance call; later calls return it unchanged and ignore their
     * context, so all lookups stay bound to the first package.
     */
    private static ResourcesTool sInstance;

    /**
     * Context
     */
    public ResourcesTool(Context appContext) {
        this.mPackageName = appContext.getPackageName();
        this.mResources = appContext.getResources();
    }

    /**
     * 获得实例
     */
    public static ResourcesTool getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ResourcesTool(context);
        }
        return sInstance;
    }

    public Resources getResources() {
        return mResources;
    }

    /**
     * layout
     */
    public int getLayout(String layoutName) {
        // getIdentifier returns 0 when no resource of this name and type exists in the package, so
        // callers must treat 0 as not found; every getter below follows the same rule.
        return mResources.getIdentifier(layoutName, "layout", mPackageName);
    }

    /**
     * id
     */
    public int getId(String idName) {
        return mResources.getIdentifier(idName, "id", mPackageName);
    }

    /**
     * drawable
     */
    public int getDrawable(String drawableName) {
        return mResources.getIdentifier(drawableName, "drawable", mPackageName);
    }

    /**
     * style
     */
    public int getStyle(String styleName) {
        return mResources.getIdentifier(styleName, "style", mPackageName);
    }

    /**
     * string
     */
    public int getString(String stringName) {
        return mResources.getIdentifier(stringName, "string", mPackageName);
    }

    /**
     * color
     */
    public int getColor(String colorName) {
        return mResources.getIdentifier(colorName, "color", mPackageName);
    }

    /**
     * anim
     */
    public int getAnim(String animName) {
        return mResources.getIdentifier(animName, "anim", mPackageName);
    }

    /**
     * styleable
     */
    public int getStyleable(String styleableName) {
        return mResources.getIdentifier(styleableName, "styleable", mPackageName);
    }

    /**
     * dimen
     */
    public int getDimen(String dimenName) {
        return mResources.getIdentifier(dimenName, "dimen", mPackageName);
    }

    /**
     * raw
     */
    public int getRaw(String rawName) {
        return mResources.getIdentifier(rawName, "raw", mPackageName);
    }

    /**
     * xml
     */
    public int getXml(String xmlName) {
        return mResources.getIdentifier(xmlName, "xml", mPackageName);
    }

    // Parses a locale tag such as "zh", "en" or "lang-rCOUNTRY"
    private Locale selectLocale(String locale) {
        String language;
        String country;
        // An empty tag maps to the device default before the shorthand codes are checked.
        if ("".equals(locale)) {
            return Locale.getDefault();
        }
        if ("zh".equals(locale)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if ("tw".equals(locale)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if ("en".equals(locale)) {
            return Locale.ENGLISH;
        }
        int p;
        // Only a dash after at least one character splits the tag: "en-rUS" gives p=2, language
        // "en", country "rUS"; "-US" has p=0 and becomes the language whole.
        if ((p = locale.indexOf("-")) > 0) {
            language = locale.substring(0, p);
            country = locale.substring(p + 1);
            // Drops the leading 'r' of Android's region qualifier, so "rUS" becomes "US".
            if (country.charAt(0) == 'r') {
                country = country.substring(1);
            }
        } else {
            language = locale;
            country = "";
        }
        // A tag without a dash, such as "fr", yields a locale with an empty country.
        return new Locale(language, country);
    }

}
