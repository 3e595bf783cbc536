/*
 * Sorts phone number strings into mainland mobile, international, fixed line or invalid by
 * matching three regular expressions. detectPhoneType and isValidPhone first strip spaces, hyphens
 * and parentheses. They then try mobile, then international, then fixed line, in that order. The
 * fixed-line check gets only the trimmed original string.
 */
package com.evtaza.jac.driver.utils;

import java.util.regex.Pattern;

/**
 * 电话号码验证工具类（支持类型识别）
 * 支持大陆手机号、国际号码和固定电话
 */
public class PhoneNumberValidator {

    // 中国大陆手机号码正则表达式
    public static final Pattern chinaMobilePattern = Pattern.compile(
            "^(\\+?86)?1[3-9]\\d{9}$"
    );

    // 国际号码验证正则表达式
    public static final Pattern internationalPattern = Pattern.compile(
            "^\\+[1-9]\\d{0,3}[1-9]\\d{5,14}$"
    );

    // 固定电话正则表达式
    public static final Pattern fixedLinePattern = Pattern.compile(
            "^0\\d{2,3}-?\\d{7,8}$"
    );

    // 电话号码类型枚举
    public enum PhoneType {
        CHINA_MOBILE,    // 中国大陆手机号
        INTERNATIONAL,   // 国际号码
        FIXED,           // 固定电话
        INVALID          // 无效号码
    }

    /**
     * 检测并返回电话号码类型
     *
     * @param phoneNumber 要检测的电话号码
     * @return 电话号码类型
     */
    public static PhoneType detectPhoneType(String phoneNumber) {
        if (phoneNumber == null) {
            return PhoneType.INVALID;
        }

        // 移除空白字符、横线和括号
        String cleaned = phoneNumber.trim()
                .replaceAll("\\s+", "")
                .replaceAll("-", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "");

        // Mobile is tried before international because +86 numbers fit both patterns. "+86 138
        // 1234 5678" cleans to "+8613812345678" and returns CHINA_MOBILE.
        if (isChinaMobile(cleaned)) {
            return PhoneType.CHINA_MOBILE;
        }
        if (isInternational(cleaned)) {
            return PhoneType.INTERNATIONAL;
        }
        // The uncleaned, trimmed string is used here, so the optional hyphen stays in place.
        // "0551-1234567" passes, while "(0551) 1234567" does not.
        if (isFixedLine(phoneNumber.trim())) {
            return PhoneType.FIXED;
        }
        return PhoneType.INVALID;
    }

    /**
     * 验证是否为中国大陆手机号码
     *
     * @param phoneNumber 要验证的电话号码
     * @return true如果是有效的中国大陆手机号码
     */
    public static boolean isChinaMobile(String phoneNumber) {
        // A blank input returns false. Through detectPhoneType an empty string fails all three
        // checks and ends as INVALID.
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return false;
        }

        // 移除空白字符、横线和括号
        String cleaned = phoneNumber.trim()
                .replaceAll("\\s+", "")
                .replaceAll("-", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "");

        // Matches an optional "86" or "+86", then 1, then a digit from 3 to 9, then nine more
        // digits. "13812345678" matches and "12812345678" does not.
        return chinaMobilePattern.matcher(cleaned).matches();
    }

    /**
     * 验证是否为固定电话号码
     *
     * @param phoneNumber 要验证的电话号码
     * @return true如果是有效的固定电话号码
     */
    public static boolean isFixedLine(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }

        String cleaned = phoneNumber.trim();
        // Requires a leading 0, two or three more area-code digits, an optional hyphen, then 7 or
        // 8 digits.
        return fixedLinePattern.matcher(cleaned).matches();
    }

    /**
     * 验证是否为国际电话号码
     *
     * @param phoneNumber 要验证的电话号码
     * @return true如果是有效的国际电话号码
     */
    public static boolean isInternational(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }

        // 移除所有空白字符和破折号
        String cleaned = phoneNumber.trim().replaceAll("\\s+|-", "");

        // Requires a leading "+", a country code of one to four digits that does not start with 0,
        // then a non-zero digit and 5 to 14 more digits. Parentheses are not removed here.
        return internationalPattern.matcher(cleaned).matches();
    }

    /**
     * 验证电话号码是否有效（支持所有类型）
     *
     * @param phoneNumber 要验证的电话号码
     * @return true如果是有效的电话号码
     */
    public static boolean isValidPhone(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }

        // 移除空白字符、横线和括号
        String cleaned = phoneNumber.trim()
                .replaceAll("\\s+", "")
                .replaceAll("-", "")
                .replaceAll("\\(", "")
                .replaceAll("\\)", "");

        // The checks run in the same order and on the same inputs as in detectPhoneType. The
        // result is therefore true exactly when detectPhoneType would not return INVALID.
        return isChinaMobile(cleaned) || isInternational(cleaned) || isFixedLine(phoneNumber.trim());
    }
}
