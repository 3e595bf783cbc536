package com.evtaza.jac.driver.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import text.TextJoiner;

public class StringUtils {
    //邮箱匹配规则
    public static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    //手机号匹配规则
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^((1[0-9][0-9]))\\d{8}$");
    //一个汉字、一个大写字母加五位大写字母或数字的编码匹配规则
    public static final Pattern CHINESE_CODE_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}$");
    //身份证匹配规则
    public static final Pattern ID_CARD_15_PATTERN = Pattern.compile("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$");
    //老身份证
    public static final Pattern ID_CARD_OLD_PATTERN = Pattern.compile("/^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$/");
    //新身份证
    public static final Pattern ID_CARD_18_PATTERN = Pattern.compile("/^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$/");

    /**
     * 将字符串转成数值类型
     *
     * @param str
     */
    public static long toLongOrDefault(String str, long defaultVal) {
        // Any failure returns defaultVal instead of throwing, including null, empty text, a
        // decimal point or a value outside the long range.
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * Same fallback rule as toLongOrDefault but within the int range, so "3000000000" returns
     * defaultVal.
     */
    public static int toIntOrDefault(String str, int defaultVal) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * Unparseable input gives 0, which a caller cannot tell apart from a real "0".
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String nullToEmpty(String str) {
        if (str == null)
            return "";

        return str;
    }

    /**
     * 判断字字符串是否包含数字和字母
     *
     * @param str
     * @return
     */
    public static Boolean containsLetterAndDigit(String str) {
        //判断是否包含字母和数字
        Pattern p1 = Pattern.compile(".*[a-zA-Z]+.*");
        // Both patterns run through matches(), so the surrounding .* lets the letter or digit sit
        // anywhere. "abc1" is true and "abc" is false; str must not be null.
        Pattern p2 = Pattern.compile(".*[0-9]+.*");
        Matcher m1 = p1.matcher(str);
        Matcher m2 = p2.matcher(str);
        return (m1.matches() && m2.matches());
    }

    /**
     * 将半角的符号转换成全角符号
     *
     * @param str
     * @return
     */
    public static String toFullWidth(String str) {
        // ASCII characters below 127 move into the full-width block by adding 65248, so '!' (33)
        // becomes U+FF01 (65281). Space is handled first because its full-width form, the
        // ideographic space 12288, is not 32 + 65248.
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) //半角空格
            {
                c[i] = (char) 12288;
                continue;
            }

            if (c[i] < 127) { //其他符号都转换为全角
                c[i] = (char) (c[i] + 65248);
            }
        }

        return new String(c);
    }

    /**
     * 返回有地址信息
     *
     * @param str
     * @return
     */
    public static String orNoLocationInfo(String str) {
        // Whitespace-only text also counts as blank and gets the fixed Chinese placeholder; any
        // other text is returned untouched, not trimmed.
        if (isBlank(str)) {
            return "暂无位置信息";
        }
        return str;
    }

    /**
     * 返回一个字符，为空时返回--
     *
     * @param str
     * @return
     */

    public static String orDashIfBlank(String str) {
        // Blank follows isBlank, so null, "" and "   " all display as --.
        if (isBlank(str)) {
            return "--";
        }
        return str;
    }

    //拼接地址各段，省略与下一段相同的部分
    public static String joinSegments(String province, String city, String district) {
        if (province == null)
            province = "";
        if (city == null)
            city = "";
        if (district == null)
            district = "";

        // A segment is blanked when it equals the next one, so ("上海", "上海", "浦东") passes an empty
        // province. The null-to-"" steps above keep equals from failing, and a trailing space is
        // always appended after the joined text.
        StringBuilder address = TextJoiner.join(province.equals(city) ? "" : province, " ",
                city.equals(district) ? "" : city, " ",
                district);
        address.append(" ");

        return address.toString();
    }

    //获取统计数据含义结果
    public static String formatCount(String countStr) {
        // Blank input yields "0", and non-numeric input is returned as given.
        String count = "0";
        if (isBlank(countStr)) {
            return count;
        }
        int countInt = 0;
        try {
            countInt = Integer.parseInt(countStr);
            // Ten thousand or more is shown in units of 10^4 with a w suffix. 12345 gives 1.2345,
            // formatted as "1.2", which yields "1.2w". 20000 gives "2.0w" because the text is
            // passed back through Double.valueOf.
            if (countInt >= 10000) {
                Double mCountD = countInt / 10000.0;
                count = String.format("%.1f", mCountD);
                count = String.valueOf(Double.valueOf(count)) + "w";
            } else {
                count = countStr;
            }
        } catch (NumberFormatException e) {
            count = countStr;
        }
        return count;

    }

    //非空
    public static String getNonBlankValue(Map<String, String> msgExt, String key) {
        String val = "";
        if (null != msgExt) {
            // A key mapped to a blank value yields "", just like a missing key or a null map.
            if (msgExt.containsKey(key) && !isBlank(msgExt.get(key))) {
                val = msgExt.get(key);
            }
        }
        return val;
    }

    /**
     * description:截取.前面的整数
     */
    public static String getShowVehicleStatus(String nCount) {
        if (isBlank(nCount)) {
            return "0";
        }
        // Truncates rather than rounds: "12.9" gives "12", and ".5" gives an empty string.
        if (nCount.contains(".")) {
            return nCount.substring(0, nCount.indexOf("."));
        } else {
            return nCount;
        }
    }

    /**
     * description:获取文字显示的长度(中文为1，其余为0.5)
     */
    public static int getDisplayWidth(String data) {
        double dataLength = 0.0;
        int i = 0;
        // i is advanced inside substring, so each pass takes one char. Only U+4E00 to U+9FA5
        // counts 1 and everything else counts 0.5. "ab中" totals 2.0 and returns 2, and a lone "a"
        // rounds 0.5 up to 1.
        while (i < data.length()) {
            String temp = data.substring(i, ++i);
            if (temp.matches("[\u4E00-\u9FA5]")) {
                dataLength++;
            } else {
                dataLength = dataLength + 0.5;
            }
        }

        return (int) Math.ceil(dataLength);
    }

    /**
     * description:截取最大长度的(只截取长度)
     */
    public static String substringMax(String str, int max) {
        String resultStr = str;
        // Cuts by char count, not display width; str must be non-null.
        if (str.length() > max) {
            resultStr = str.substring(0, max);
        }
        return resultStr;
    }

    /**
     * 判断是否匹配汉字开头的编码规则
     *
     * @param str
     * @return
     */
    public static boolean isChineseName(String str) {
        // The blank check trims, but the pattern runs on the untrimmed string, so " 京A12345" still
        // fails.
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        Matcher m = CHINESE_CODE_PATTERN.matcher(str);
        return m.matches();
    }

    /**
     * 判断是否是邮箱
     *
     * @param str
     * @return
     */
    public static boolean isEmail(String str) {
        // Leading or trailing spaces pass the blank check but make the full-string match fail.
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        Matcher m = EMAIL_PATTERN.matcher(str);
        return m.matches();
    }

    /**
     * 判断是否是空串
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank; the placeholder helpers and isSameOrBothBlank rely
        // on this.
        if (str == null || "".equals(str.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是身份证号
     *
     * @param str
     * @return
     */
    public static boolean isIdCard(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        Matcher m = ID_CARD_15_PATTERN.matcher(str);
        return m.matches();
    }

    /**
     * 判断是多少整数
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        try {
            // Integer.parseInt throws NumberFormatException for null too, so null returns false.
            // "+5" and "-5" are accepted; "5.0" and values beyond the int range are not.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isJson(String str) {
        boolean flag = false;
        // Only a JSON object counts: "[1,2]" or a bare number makes the JSONObject constructor
        // throw, which leaves flag false.
        if (TextUtils.isEmpty(str))
            return flag;

        try {
            JSONObject json = new JSONObject(str);
            flag = true;
        } catch (Exception e) {
        }

        return flag;
    }

    /**
     * 判断是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // One leading minus is dropped before the digit-only match. "-12" is true; "-", "1.5" and
        // "+3" are false. Unlike isInteger, there is no range limit.
        if ("-".equals(str.substring(0, 1))) {
            str = str.substring(1);
        }
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;

    }

    /**
     * 判断是否是手机号
     *
     * @param str
     * @return
     */
    public static boolean isMobile(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        Matcher m = MOBILE_PATTERN.matcher(str);
        return m.matches();
    }

    /**
     * 判断两个字符串是否一样或者同时为空
     *
     * @param str1
     * @param str2
     * @return
     */
    public static boolean isSameOrBothBlank(String str1, String str2) {
        // Blank values equal each other whatever their whitespace, so null and "  " match.
        // Non-blank values must be exactly equal without trimming, so "a" and "a " differ.
        if (isBlank(str1)) {
            if (!isBlank(str2)) {
                return false;
            }
        } else {
            if (isBlank(str2)) {
                return false;
            } else {
                if (!str1.equals(str2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 规整符号
     *
     * @param str
     * @return
     */
    public static String normalizePunctuation(String str) {
        // Full-width brackets, exclamation mark and colon become ASCII, the 『 』 quotes are
        // removed, and the result is trimmed. None of these characters is a regex metacharacter,
        // so replaceAll treats them literally.
        String temp = str.replaceAll("【", "[");
        temp = temp.replaceAll("】", "]");
        temp = temp.replaceAll("！", "!");
        temp = temp.replaceAll("：", ":");

        String regex = "[『』]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(temp);
        temp = m.replaceAll("");

        return temp.trim();
    }

    //    将字符串转换成布尔类型
    public static boolean toBoolean(String str) {
        try {
            // parseBoolean does not throw; only "true" in any letter case gives true, and null
            // gives false.
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
            return false;
        }
    }

    //    将字符串转换成double类型
    public static double toDouble(String str) {
        // Null, empty or malformed input yields 0.0 here, and therefore also in roundDouble.
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 四舍五入
     *
     * @param val
     * @return
     */
    public static double roundDouble(String val, int roundCount) {
        double dVal = toDouble(val);
        // Rounds to roundCount decimal places with ties going away from zero; "3.14159" with 2
        // gives 3.14.
        return new BigDecimal(dVal).setScale(roundCount, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //    将字符串转换成float类型
    public static float toFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 四舍五入
     *
     * @param val
     * @return
     */
    public static float roundFloat(String val, int roundCount) {
        float fVal = toFloat(val);
        // Same rounding for float; the float is widened exactly into the BigDecimal before
        // scaling, so "2.5" with 0 gives 3.0.
        return new BigDecimal(fVal).setScale(roundCount, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int toInt(Object o) {
        if (o == null) {
            return 0;
        }
        // The object's toString() is parsed, so an Integer 5 gives 5, but a Double 5.0 becomes
        // "5.0" and falls back to 0.
        String str = o.toString();
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }
}
