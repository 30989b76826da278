package com.sysadex.core.bean;

import java.beans.Introspector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

/**
 * Utility functions for bean introspection.
 */
public class BeanIntrospector {
    /**
     * Decapitalises the string such as changes 'Something' into 'something'.
     * <p/>
     * This simply follows the JavaBean specification.</p>
     *
     * @param toDecapitalize the string to decapitalise.
     * @return the string that has been decapitalised.
     */
    public static String decapitalize(String toDecapitalize) {
        // Follows Introspector rules: "Name" becomes "name", but "URL" stays "URL" because its
        // first two characters are both capitals. Null and empty input are returned unchanged.
        return Introspector.decapitalize(toDecapitalize);
    }

    /**
     * Capitalises the string such as changes 'something' into 'Something'.
     * <p/>
     * This simply delegates to Spring's StringUtils.</p>
     *
     * @param toCapitalize the string to capitalise.
     * @return the string that has been capitalised.
     */
    public static String capitalize(String toCapitalize) {
        // Null and empty input are returned unchanged; otherwise only the first character is
        // upper-cased.
        return StringUtils.capitalize(toCapitalize);
    }

    /**
     * Translates the string into constant format,
     * which is the whole uppercase words.
     * <p/>
     *
     * @param toFormat the string to format.
     * @return The constant style string
     */
    public static String toConstantFormat(String toFormat) {
        String result = null;

        if (toFormat != null) {
            // Decapitalising first keeps a leading capital from getting an underscore. A run of
            // capitals or a run of digits counts as one word, e.g. "someValue2" becomes
            // "some_Value_2" and then "SOME_VALUE_2".
            result = decapitalize(toFormat).replaceAll("[A-Z]+|[\\d]+", "_$0").toUpperCase();
        }
        return result;
    }

    /**
     * Translates the string into camel-case format.
     * <p/>
     *
     * @param toFormat the string to format.
     * @return The camel-case style string
     */
    public static String toCamelCaseFormat(String toFormat) {
        String result = null;

        if (toFormat != null) {
            Pattern pattern = Pattern.compile("_.");
            // The whole input is lower-cased first, so existing capitals are lost, e.g.
            // "SOME_VALUE" becomes "some_value" before the underscores are handled.
            Matcher matcher = pattern.matcher(toFormat.toLowerCase());
            StringBuffer resultBuffer = new StringBuffer();
            while (matcher.find()) {
                // Each "_" and the character after it become that character in upper case, e.g.
                // "some_value" gives "someValue". A trailing "_" has no following character and
                // stays. "__" becomes empty, so "a__b" gives "ab".
                String replace = matcher.group().replace("_", "").toUpperCase();
                matcher.appendReplacement(resultBuffer, replace);
            }
            matcher.appendTail(resultBuffer);
            result = resultBuffer.toString();
        }
        return result;
    }

    /**
     * Test if the method is an accessor, that is its name starts with get or is.
     * <p/>
     *
     * @param methodName the method to test
     * @return true if the method name starts with get or is.
     */
    public static boolean isAccessor(String methodName) {
        boolean isAccessor = false;

        // Only the prefix is checked, so "get" on its own or "issue" also counts as an accessor.
        // Null is never an accessor.
        if (methodName != null && (methodName.startsWith("get") || methodName.startsWith("is"))) {
            isAccessor = true;
        }
        return isAccessor;
    }

    /**
     * Test if the method is a mutator, that is its name starts with set.
     * <p/>
     *
     * @param methodName the method to test
     * @return true if the method name starts with set.
     */
    public static boolean isMutator(String methodName) {
        boolean isMutator = false;

        if (methodName != null && methodName.startsWith("set")) {
            isMutator = true;
        }
        return isMutator;
    }

    /**
     * Gets the corresponding property of the accessor or the mutator method.
     * <p/>
     *
     * @param methodName the name of the accessor or mutator method to test
     * @return the property name
     * @throws IllegalArgumentException if the method name that is not starting with get, is or set
     */
    public static String getPropertyFromAccessorMutator(String methodName) {
        // A null name fails both checks and ends up here.
        if (!isAccessor(methodName) && !isMutator(methodName)) {
            throw new IllegalArgumentException(methodName + " is not an accessor or a mutator");
        }

        String propertyName = null;
        // Examples: "isActive" gives "active", "setName" gives "name", and "getURL" gives "URL"
        // because decapitalize keeps two leading capitals.
        if (methodName.startsWith("is")) {
            propertyName = decapitalize(methodName.substring(2));
        } else {
            propertyName = decapitalize(methodName.substring(3));
        }
        return propertyName;
    }

    /**
     * Gets the corresponding accessor of the property.
     * <p/>
     *
     * @param property the property to test
     * @return the accessor method name
     * @throws IllegalArgumentException if property is null or an empty String
     */
    public static String getAccessorFromProperty(String property) {
        if (!StringUtils.hasLength(property)) {
            throw new IllegalArgumentException("Cannot get accessor method name from null or empty string argument");
        }
        // Always uses "get", even for boolean properties, e.g. "name" gives "getName".
        return "get" + capitalize(property);
    }

    /**
     * Gets the corresponding mutator of the property.
     * <p/>
     *
     * @param property the property to test
     * @return the mutator method name
     * @throws IllegalArgumentException if property is null or an empty String
     */
    public static String getMutatorFromProperty(String property) {
        if (!StringUtils.hasLength(property)) {
            throw new IllegalArgumentException("Cannot get accessor method name from null or empty string argument");
        }
        return "set" + capitalize(property);
    }
}
