package com.elrelin.telrotro.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

/**
 * Utilities for extracting resources.
 */
public final class ResourceUtils {
    public static final String TAG = ResourceUtils.class.getSimpleName();
    public static final float NO_VALUE_FLOAT = -1.0f;
    public static final int NO_VALUE_INT = -1;

    /**
     * Each array item is "condition,value", split at the first comma only, so the value may
     * contain commas. Items with no comma or an empty condition are logged and skipped. Returns
     * null when either argument is null or nothing matches.
     */
    public static String findMatchingOverride(final HashMap<String, String> overrides, final String[] overrideArray) {
        if (overrideArray == null || overrides == null) {
            return null;
        }

        String firstMatchVal = null;

        for (String itemVal : overrideArray) {
            int separator = itemVal.indexOf(',');
            if (separator < 0) {
                Log.w(TAG, "Array element has no comma: " + itemVal);
                continue;
            }
            String pattern = itemVal.substring(0, separator);
            if (pattern.isEmpty()) {
                Log.w(TAG, "Array element has no condition: " + itemVal);
                continue;
            }

            try {
                // The condition is evaluated before the null check. Every item is therefore still
                // evaluated after a match, and syntax errors in later items are logged too. A bad
                // item is skipped without stopping the loop.
                if (evaluateCondition(overrides, pattern) && (firstMatchVal == null)) {
                    // Only the first matching item is kept.
                    firstMatchVal = itemVal.substring(separator + 1);
                }
            } catch (DeviceOverridePatternSyntaxError e) {
                Log.w(TAG, "Syntax error, ignored", e);
            }
        }

        return firstMatchVal;
    }

    /**
     * Evaluates the condition represented by the specified {@code pattern} against the
     * {@code overrides} lookup dictionary.
     *
     * @param overrides the lookup dictionnary of override values
     * @param pattern   the check pattern composed of colon-separated checks
     * @return {@code true} iff all checks are satisfied
     * @throws DeviceOverridePatternSyntaxError if one of the pattern cannot be parsed
     */
    public static boolean evaluateCondition(final HashMap<String, String> overrides, final String pattern)
            throws DeviceOverridePatternSyntaxError {
        // Example: with MODEL "Pixel 4", "MODEL=Pixel.*:BRAND=google" needs both parts to match.
        // "MODEL=Pixel" fails because String.matches must cover the whole value. A regex cannot
        // contain ':' because that splits the pattern.
        boolean allMatched = true;

        // Iterates over the colon-separated key=value pairs.
        for (String elem : pattern.split(":")) {
            // An empty element, as in "a=1::b=2", has no '=' and throws.
            int equalsIndex = elem.indexOf('=');
            if (equalsIndex < 0) {
                throw new DeviceOverridePatternSyntaxError("Pattern has no '='", pattern);
            }

            // A key absent from overrides is a syntax error rather than a mismatch, so the caller
            // drops the whole item.
            String testValue = overrides.get(elem.substring(0, equalsIndex));
            if (testValue == null) {
                throw new DeviceOverridePatternSyntaxError("Unknown key", pattern);
            }

            boolean isMatched;
            String regexPattern = elem.substring(equalsIndex + 1);
            try {
                isMatched = testValue.matches(regexPattern);
            } catch (PatternSyntaxException e) {
                throw new DeviceOverridePatternSyntaxError("Syntax error", pattern, e);
            }
            // There is no short-circuit: elements after a mismatch are still parsed, so a later
            // syntax error or unknown key still throws.
            if (!isMatched) {
                // AND all the patterns.
                allMatched = false;
            }
        }
        return allMatched;
    }

    public static class DeviceOverridePatternSyntaxError extends Exception {
        public DeviceOverridePatternSyntaxError(String message, String pattern) {
            this(message, pattern, null);
        }

        public DeviceOverridePatternSyntaxError(String message, String pattern, Throwable cause) {
            // Message example: "Unknown key: FOO=bar".
            super(message + ": " + pattern, cause);
        }
    }

    /**
     * Find the screen width of the device in unit of pixels.
     *
     * @param res Resources for querying configurations
     * @return the screen width in pixels
     */
    public static int getScreenWidth(final Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    /**
     * Entries alternate key, value. The static block reads them in pairs, so an odd length would
     * drop the last key.
     */
    public static final String[] deviceInfoPairs = {
            "HARDWARE", Build.HARDWARE,
            "MODEL", Build.MODEL,
            "BRAND", Build.BRAND,
            "MANUFACTURER", Build.MANUFACTURER
    };

    public static final HashMap<String, String> deviceInfoMap = new HashMap<>();
    public static final String deviceInfoSummary;

    // Initializes our device info map, and compute a summary of the device parameters used for
    // resources overriding.
    static {
        // Static initializers run in textual order, so deviceInfoPairs and deviceInfoMap must stay
        // declared above this block.
        ArrayList<String> strings = new ArrayList<>();
        int mapSize = (deviceInfoPairs.length / 2);
        for (int i = 0; i < mapSize; i++) {
            String key = deviceInfoPairs[i * 2];
            String value = deviceInfoPairs[i * 2 + 1];
            deviceInfoMap.put(key, value);
            strings.add(key + "=" + value);
        }
        // Example: "[HARDWARE=x MODEL=y BRAND=z MANUFACTURER=w]".
        deviceInfoSummary = "[" + TextUtils.join(" ", strings) + "]";
    }

    public static final HashMap<String, String> overrideCache = new HashMap<>();

    /**
     * Gets the best matching value in the override array.
     *
     * @param res Resources for querying configurations
     * @param overrideResId a resource ID representing the array of override items
     * @param defaultVal the default value if no matching override is found
     * @return a string corresponding to the best matching value
     */
    public static String getOverrideValue(final Resources res, final int overrideResId,
                                          final String defaultVal) {
        // Key example: resource 2130903040 with orientation 1 gives "2130903040-1". Each
        // orientation is cached separately.
        final String configCacheId = overrideResId + "-" + res.getConfiguration().orientation;
        if (overrideCache.containsKey(configCacheId)) {
            return overrideCache.get(configCacheId);
        }

        String override = findMatchingOverride(deviceInfoMap,
                res.getStringArray(overrideResId));
        if (override != null) {
            Log.i(TAG, "Find override value:"
                    + " resource=" + res.getResourceEntryName(overrideResId)
                    + " build=" + deviceInfoSummary
                    + " override=" + override);
            overrideCache.put(configCacheId, override);
            return override;
        }
        // The default is cached too. A later call for the same resource and orientation returns
        // the first caller's default, even if it passes another one. A cached null still counts as
        // a hit, because containsKey is checked rather than the value.
        overrideCache.put(configCacheId, defaultVal);
        return defaultVal;
    }

    /**
     * Gets a float attribute, checking that it is either dimension or fraction typed.
     *
     * @param a The TypedArray from which to extract the attribute.
     * @param index The index of the attribute to retrieve.
     * @param base The base value of this fraction. If the type is
     *            TypedValue.TYPE_FRACTION, base is used to scale the value.
     * @param defValue The value to return if the attribute is not defined or
     *            not a recognized dimension or fraction type.
     * @return The attribute float value, or defValue
     */
    public static float getFloatAttribute(final TypedArray a, final int index, final int base,
                                          final float defValue) {
        final TypedValue value = a.peekValue(index);
        if (value != null) {
            if (isFractionType(value)) {
                // The same base scales plain and parent-relative fractions alike: with base 1080,
                // "50%" and "50%p" both give 540.
                return a.getFraction(index, base, base, defValue);
            }

            // Dimensions come back in pixels as a float. Any other type, such as an integer,
            // yields defValue.
            if (isDimensionType(value)) {
                return a.getDimension(index, defValue);
            }
        }
        return defValue;
    }

    /**
     * Gets a dimension pixel size attribute.
     *
     * @param a The TypedArray from which to extract the attribute.
     * @param index The index of the attribute to retrieve.
     * @return The attribute value, or {@value NO_VALUE_INT} if it is unspecified or invalid.
     */
    public static int getDimensionPixelSizeAttribute(final TypedArray a, final int index) {
        final TypedValue value = a.peekValue(index);
        // NO_VALUE_INT is also returned when the attribute is set but holds another type, such as
        // an integer or fraction.
        if (value != null && isDimensionType(value)) {
            // There's no default value, will return NO_VALUE_INT for unspecified dimension
            return a.getDimensionPixelSize(index, NO_VALUE_INT);
        }
        return NO_VALUE_INT;
    }

    /**
     * Gets an integer attribute.
     *
     * @param a The TypedArray from which to extract the attribute.
     * @param index The index of the attribute to retrieve.
     * @param defValue The value to return if the attribute is not defined or
     *            not a recognized integer type.
     * @return The attribute value, or defValue.
     */
    public static int getIntAttribute(final TypedArray a, final int index, final int defValue) {
        final TypedValue value = a.peekValue(index);
        // The int type range covers decimal, hex, boolean and color values, all read as their raw
        // int.
        if (value == null || !isIntType(value)) {
            return defValue;
        }
        return a.getInt(index, defValue);
    }

    /**
     * Gets a fraction attribute, checking that it is fraction typed.
     * "One" is used as the base and parent dimension.
     *
     * @param a The TypedArray from which to extract the attribute.
     * @param index The index of the attribute to retrieve.
     * @return The attribute value, or {@value NO_VALUE_FLOAT} if it is unspecified or invalid.
     */
    public static float getFractionAttribute(final TypedArray a, final int index) {
        return getFractionAttributeOrDefault(a, index, NO_VALUE_FLOAT);
    }

    /**
     * Gets a fraction attribute, checking that it is fraction typed, or returns the
     * given default value. "One" is used as the base and parent dimension.
     *
     * @param a The TypedArray from which to extract the attribute.
     * @param index The index of the attribute to retrieve.
     * @param defaultValue The value to return if the attribute is not defined or
     *                     not a fraction type.
     * @return The attribute value, or defaultValue.
     */
    public static float getFractionAttributeOrDefault(final TypedArray a, final int index,
                                                      final float defaultValue) {
        final TypedValue value = a.peekValue(index);
        // Example: "25%" and "25%p" both return 0.25.
        if (value != null && isFractionType(value)) {
            // One is used as base and parent so the raw fraction is returned.
            return a.getFraction(index, 1, 1, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Gets a fraction resource. "One" is used as the base and parent dimension.
     *
     * @param res The resources from which to extract the fraction.
     * @param fractionResId Resource id of the fraction to retrieve.
     * @return The fraction value.
     */
    public static float getFractionResource(final Resources res, final int fractionResId) {
        // A missing id throws Resources.NotFoundException instead of returning a default.
        return res.getFraction(fractionResId, 1, 1);
    }

    /**
     * @return true if value is greater than 0, false otherwise.
     */
    public static boolean isPositive(final int value) {
        return value > 0;
    }

    /**
     * @return true if value is greater or equal to 0, false otherwise.
     */
    public static boolean isNonNegative(final int value) {
        return value >= 0;
    }

    /**
     * @return true if value is greater or equal to 0, false otherwise.
     */
    public static boolean isNonNegativeFloat(final float value) {
        // NaN compares false and is rejected; -0.0 passes.
        return value >= 0;
    }

    public static boolean isDimensionType(final TypedValue value) {
        return value.type == TypedValue.TYPE_DIMENSION;
    }

    public static boolean isFractionType(final TypedValue value) {
        return value.type == TypedValue.TYPE_FRACTION;
    }

    public static boolean isIntType(final TypedValue value) {
        return value.type >= TypedValue.TYPE_FIRST_INT
                && value.type <= TypedValue.TYPE_LAST_INT;
    }

    public static boolean isStringType(final TypedValue value) {
        return value.type == TypedValue.TYPE_STRING;
    }
}
