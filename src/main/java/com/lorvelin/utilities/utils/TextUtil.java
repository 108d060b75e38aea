/*
 * Checks an address's shape: the trimmed text needs a local part, @, a dotted domain and a letter
 * suffix of at least two; null fails.
 */
package com.lorvelin.utilities.utils;

import java.util.regex.Pattern;

public class TextUtil {
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    private TextUtil() {
    }

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
