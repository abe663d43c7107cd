package com.dormevio.zhiyue.android.utils;

import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Must match the whole trimmed text: "12345678901" passes, "+8612345678901" does not.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("1\\d{10}");

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE_NUMBER.matcher(s.trim()).matches();
    }

    /** Counts of ten thousand and more are shown in 万, for example 12500 as "1.2万". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division truncates first. 12500 / 1000 is 12, and / 10.0 gives 1.2. 19999 shows
        // as "1.9万" and 10000 as "1.0万".
        return (count / 1000) / 10.0 + "万";
    }
}
