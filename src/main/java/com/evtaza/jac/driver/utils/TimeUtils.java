/*
 * Converts between date strings, Date and Calendar objects and epoch-millisecond timestamps, and
 * builds display labels such as relative day names, "time ago" text and lists of MM/dd days. Most
 * methods create a fresh SimpleDateFormat per call in the device default time zone. getDateFormat
 * instead keeps one formatter per thread in holder, and isToday relies on it. Parse failures are
 * handled per method: some return -1, 0, null or an empty list, while several others fall back to
 * the current time, so callers must check which sentinel each method uses. Many formatters route
 * through formatDateOrNull, and the friendly-time methods build on formatTimestamp and formatNow.
 */
package com.evtaza.jac.driver.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_SHORT = "yyyyMMddHHmmss";
    public static final String TIME_FORMAT_SHORT_1 = "yyyyMMddHHmmssSSS";
    public static final String DATE_TIME_MILLIS_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";
    public static final String DATE_FORMAT_SIMPLE = "MM-dd";
    public static final String DATE_FORMAT_SLASH = "yyyy/MM/dd";
    public static final String DATE_FORMAT_SHORT = "yyyyMM";
    public static final String TIME_FORMAT_CHN = "MM月dd日";
    public static final String TIME_FORMAT_CHN_FULL = "yyyy年MM月dd日";
    /**
     * Per-thread cache for the yyyy-MM-dd formatter, because one SimpleDateFormat instance must
     * not be shared across threads; getDateFormat fills it lazily.
     */
    public static ThreadLocal<SimpleDateFormat> holder = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        // The first call on each thread creates the formatter with Locale.CHINA; later calls on
        // that thread reuse it.
        if (null == holder.get()) {
            holder.set(new SimpleDateFormat(DATE_FORMAT, Locale.CHINA));
        }
        return holder.get();
    }

    /**
     * 按给定格式解析为毫秒时间戳，解析失败返回 -1
     */
    public static long parseMillis(String dateTime, SimpleDateFormat sdf) {
        try {
            Date date = sdf.parse(dateTime);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Returns -1 when parsing fails; a valid date before 1970 also yields a negative
            // value.
            return -1;
        }

    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static long parseMillisWithPattern(String dateTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Pre-set to now, so a string that fails to parse yields the current time's millis rather
        // than throwing.
        Date date = new Date();
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long dateFromParts(String year, String month, String day) {
        // Any blank part short-circuits to -1 before parsing.
        if (StringUtils.isBlank(year) || StringUtils.isBlank(month) || StringUtils.isBlank(day)) {
            return -1;
        }
        // Parts are joined as yyyy-MM-dd text, and short parts still parse: "2024", "3", "5" gives
        // "2024-3-5", which the numeric fields accept.
        String format = year + "-" + month + "-" + day;
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        // On a parse failure the current time is returned instead.
        Date date = new Date();
        try {
            date = sdf.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long parseDateTimeMillis(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        // Falls back to the current time when the text is not yyyy-MM-dd HH:mm:ss.
        Date date = new Date();
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }

    public static long currentMillisTruncated() {
        //获取毫秒，并截取前10位
        long currentSeconds = System.currentTimeMillis() / 1000;
        return Long.parseLong(currentSeconds + "000");
    }

    public static Date toDateFromMillis(String timestamp) {
        // A non-numeric string leaves millis at 0, so the result is the epoch; only null input
        // gives null.
        long millis = 0;
        if (timestamp != null) {
            try {
                millis = Long.parseLong(timestamp);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return new Date(millis);
        }
        return null;
    }

    public static String formatMillisString(String millis, String pattern) {
        if (millis != null) {
            // Unparseable text formats the epoch (0 ms) rather than returning empty; null input
            // returns "".
            long mm = 0;
            try {
                mm = Long.parseLong(millis);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return formatDateOrNull(new Date(mm), pattern);
        }
        return "";
    }

    public static String formatMinuteOfMillis(String millis) {

        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
        // Throws NumberFormatException for non-numeric input; the result has minute precision,
        // yyyy-MM-dd HH:mm.
        return sdf.format(new Date(Long.valueOf(millis)));
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        // -1 is the "no time" sentinel, shown as "--".
        if (timestamp == -1) {
            return "--";
        }
        String tempDate = String.valueOf(timestamp);
        //传进来的是秒数
        if (tempDate != null) {
            // A 10-digit value is taken as seconds and scaled to millis, e.g. 1700000000 becomes
            // 1700000000000; any other length is used as millis unchanged.
            if (tempDate.length() == 10) {
                tempDate = String.valueOf(Integer.valueOf(tempDate) * 1000L);
            }
            return formatDateOrNull(new Date(Long.valueOf(tempDate)), pattern);
        }
        return "";
    }

    public static String formatTimestampString(String timestamp, String pattern) {
        // Blank input and the -1 sentinel both show "--".
        if (StringUtils.isBlank(timestamp)) {
            return "--";
        }
        try {
            long mm = Long.parseLong(timestamp);
            if (mm == -1) {
                return "--";
            }
            String tempDate = String.valueOf(mm);
            //传进来的是秒数
            if (tempDate != null) {
                if (tempDate.length() == 10) {
                    tempDate = String.valueOf(Integer.valueOf(tempDate) * 1000L);
                }
                return formatDateOrNull(new Date(Long.valueOf(tempDate)), pattern);
            }
            return "";
        } catch (NumberFormatException e) {
            // Text that is not a number is returned unchanged.
            return timestamp;
        }
    }

    public static String formatMillis(long millis, SimpleDateFormat sdf) {
        return sdf.format(new Date(millis));
    }

    /**
     * 按格式解析后再按同一格式输出
     */
    public static String getNormalizeDate(String normalDate, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // If parsing fails the current time is formatted instead, so the result is today's date in
        // the same pattern.
        Date date = new Date();
        try {
            date = sdf.parse(normalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        return sdf.format(date);
    }

    public static String formatWebDate(String webTimestamp) {
        if (webTimestamp == null)
            return null;

        try {
            // Keeps characters 0-18 and 33-37 of the input and expects them to read as "EEE MMM dd
            // HH:mm:ss" plus a space and a four-digit year; the English locale is needed for the
            // day and month names.
            String newStr = webTimestamp.substring(0, 19) + webTimestamp.substring(33, 38);
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
            return TimeUtils.formatDateOrNull(sdf.parse(newStr), DATE_TIME_FORMAT);
        } catch (Exception e) {
            return null;
        }
    }


    public static long parseWebDateMillis(String webTimestamp) {
        String strDate = null;
        try {
            String newStr = webTimestamp.substring(0, 19) + webTimestamp.substring(33, 38);
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy", Locale.ENGLISH);
            // The result is the date written as yyyyMMddHHmmss digits and read as a number, e.g.
            // 20240102100000, not epoch millis; any failure gives 0.
            strDate = TimeUtils.formatDateOrNull(sdf.parse(newStr), TIME_FORMAT_SHORT);
            return Long.parseLong(strDate);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按格式解析为 Calendar，解析失败时为当前时间
     */
    public static Calendar parseCalendar(String dateTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Starts as now, so a failed parse returns the current time.
        Calendar cal = Calendar.getInstance();
        Date date;
        try {
            date = sdf.parse(dateTime);
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    public static Date parseDateTime(String dateTime) {
        if (dateTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
            try {
                return sdf.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Date parseDate(String dateTime, String pattern) {
        // Uses the default locale explicitly and returns null on failure without printing;
        // parseTimeMillis, reformatDate and the add methods all depend on it.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return sdf.parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long parseTimeMillis(String dateTime, String pattern) throws ParseException {
        Date date = parseDate(dateTime, pattern);
        // Unparseable input maps to 0.
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    public static String formatCalendar(Calendar cal, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(cal.getTime());
    }

    public static String reformatDate(String dateTime, String inputPattern, String outputPattern) {
        Date date = parseDate(dateTime, inputPattern);
        // The output pattern may differ from the input pattern, e.g. "2024-01-02" read with
        // yyyy-MM-dd and written with MM/dd gives "01/02".
        SimpleDateFormat sdf = new SimpleDateFormat(outputPattern);
        return sdf.format(date);
    }

    public static String formatDateOrEmpty(Date date, String pattern) {
        if (date != null) {
            return formatDateOrNull(date, pattern);
        }
        return "";
    }

    public static String formatDateOrNull(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new formatter is made per call, in the default time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatNow(String pattern) {
        Calendar cal = Calendar.getInstance();
        return formatDateOrNull(cal.getTime(), pattern);
    }

    public static String addDaysFormatted(String dateTime, String pattern, int days, String format) {
        Date date = parseDate(dateTime, pattern);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries over into the month and year, e.g. 2024-01-30 plus 3 days is
        // 2024-02-02; negative days go backwards.
        cal.add(Calendar.DAY_OF_MONTH, days);
        Date date1 = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date1);
    }

    public static String addMinutesFormatted(String dateTime, String pattern, int minutes, String format) {
        Date date = parseDate(dateTime, pattern);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Follows the same carrying rule as addDaysFormatted, e.g. 23:50 plus 20 minutes is 00:10
        // the next day.
        cal.add(Calendar.MINUTE, minutes);
        Date date1 = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date1);
    }

    /**
     * 取当前日期之前的日期列表
     *
     * @param length 想要获得的长度
     */
    public static ArrayList<String> lastDaysLabels(int length) {
        ArrayList<String> lastDates = new ArrayList<>();
        // Index 0 is today, so the list runs from today backwards: length 3 gives today, yesterday
        // and the day before.
        for (int i = 0; i < length; ++i) {
            String label = dayLabelDaysAgo(i);
            lastDates.add(label);
        }
        return lastDates;
    }

    /**
     * 根据天数取日期的 MM/dd 格式
     *
     * @param daysAgo 从当前日期算起，daysAgo=0 表示当前日期
     */
    public static String dayLabelDaysAgo(int daysAgo) {
        Calendar cal = Calendar.getInstance();
        int days = cal.get(Calendar.DAY_OF_YEAR);
        // The default lenient Calendar normalises a zero or negative day of year into the previous
        // year, e.g. day 3 minus 5 days is day -2, which becomes late December.
        cal.set(java.util.Calendar.DAY_OF_YEAR, days - daysAgo);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        return sdf.format(date);
    }

    public static List<String> listDatesBetween(String startDate, String endDate) {
        List<String> dates = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        try {
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(start);
            Calendar calEnd = Calendar.getInstance();
            calEnd.setTime(end);
            // One day is added to the end so the loop includes endDate itself, e.g. 2024-01-30 to
            // 2024-02-01 gives 01/30, 01/31, 02/01.
            calEnd.add(Calendar.DAY_OF_MONTH, 1);

            // A start after the end gives an empty list; a parse failure happens before the loop
            // and also leaves the list empty.
            while (cal.before(calEnd)) {
                dates.add(new SimpleDateFormat("MM/dd").format(cal.getTime()));
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * 判断 yyyy-MM-dd 格式的日期是否为今天
     */
    public static boolean isToday(String dateTime) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar targetCal = Calendar.getInstance();
        // Uses the shared thread-local yyyy-MM-dd formatter; a ParseException reaches the caller.
        targetCal.setTime(TimeUtils.getDateFormat().parse(dateTime));

        // Requires the same year and the same day of year, since comparing day of year alone would
        // match dates a year apart.
        if (targetCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int diffDay = targetCal.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            return diffDay == 0;
        }
        return false;
    }

    /**
     * 是否过期
     *
     * @param pubTime 时间戳（秒）
     * @return 0：未过期；2：今天过期；3：昨天过期；4：更早过期
     */
    public static int classifyDayAge(String pubTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long temptime;
        long now;
        try {
            // pubTime is in seconds, so appending "000" turns it into millis; the first 10
            // characters keep only the yyyy-MM-dd day.
            String tempDate = sdf.format(new Date(Long.parseLong(pubTime + "000"))).substring(0, 10);
            // The lenient formatter reads hour 24 as midnight at the end of that day, so temptime
            // is the moment that day ends.
            temptime = sdf.parse(tempDate + " 24:00:00").getTime();
            now = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Worked example: a day that ended 6 hours ago gives code 2, one that ended 30 hours ago
        // gives 3, and one that ended 50 hours ago gives 4; a day not yet over gives 0.
        long diff = now - temptime;
        if (diff <= 0) {
            return 0;
        }
        //今天过期
        if (diff > 0 && diff < 1000 * 60 * 60 * 24) {
            return 2;
        }
        //昨天过期
        if (diff >= 1000 * 60 * 60 * 24 && diff < 2 * 1000 * 60 * 60 * 24) {
            return 3;
        }
        return 4;
    }

    public static String formatMinuteOrDash(long timestamp) {
        // Keeps yyyy-MM-dd HH:mm by cutting off the seconds; the -1 sentinel becomes "---".
        String normalDate = TimeUtils.formatTimestamp(timestamp, DATE_TIME_FORMAT);
        if (normalDate.isEmpty() || "--".equals(normalDate)) {
            return "---";
        }
        return normalDate.substring(0, 16);
    }

    public static String formatMinuteSafe(long timestamp) {
        // Uses the same logic as formatMinuteOrDash.
        String normalDate = TimeUtils.formatTimestamp(timestamp, DATE_TIME_FORMAT);
        if (normalDate.isEmpty() || "--".equals(normalDate)) {
            return "---";
        }
        return normalDate.substring(0, 16);
    }

    public static String describeDayRelative(String dateMillis) {
        // The argument is parsed as a yyyy-MM-dd date, not as millis; unparseable text becomes the
        // current time, which yields today.
        long expireDay = parseMillisWithPattern(dateMillis, DATE_FORMAT);
        String tag = "";
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // Adding the raw zone offset before dividing by a day turns both instants into local day
        // numbers; the raw offset ignores daylight saving.
        int offset = tz.getRawOffset();
        long t1 = (System.currentTimeMillis() + offset) / (60 * 60 * 24 * 1000);
        long t2 = (expireDay + offset) / (60 * 60 * 24 * 1000);
        // A difference of 0, 1 or 2 days maps to today, tomorrow or the day after; any other
        // difference returns "".
        long days = t2 - t1;
        if (days == 0) {
            tag = "今天";
        }
        if (days == 1) {
            tag = "明天";
        }
        if (days == 2) {
            tag = "后天";
        }
        return tag;
    }

    /**
     * @param stime 开始时间
     * @param etime 结束时间
     */
    public static int compareDates(String stime, String etime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = df.parse(stime);
            Date end = df.parse(etime);
            // Returns 1 when end is before start, 2 when they are equal and 3 when end is after; 0
            // only if either string fails to parse.
            if (end.getTime() < start.getTime()) {
                return 1;
            } else if (end.getTime() == start.getTime()) {
                return 2;
            } else if (end.getTime() > start.getTime()) {
                return 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String describeTimeAgo(Date inDate) {
        if (inDate == null) {
            return "---";
        }
        // The current time is written in GMT+08 and then parsed back in the device zone, so
        // curDate is the GMT+08 wall-clock time read as a local time.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        //当前时间
        Date curDate = parseDate(formatter.format(new Date()), DATE_TIME_FORMAT);
        //比较结果
        if (curDate.compareTo(inDate) <= 0) {
            return "刚刚";
        }
        long diff = curDate.getTime() - inDate.getTime();
        // Worked example: a gap of 26 hours 5 minutes gives days 1, hours 2 and minutes 5, and
        // returns "1天之前"; a 59-second gap gives all zeros and "刚刚".
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60)) - (days * 24);
        long minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
        if (days >= 1) {
            return days + "天之前";
        } else if (days < 1 && hours >= 1) {
            return hours + "小时之前";
        } else if (hours < 1 && minutes >= 1) {
            return minutes + "分钟之前";
        } else if (minutes < 1) {
            return "刚刚";
        }

        return "---";
    }

    public static String formatInShanghai(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(date);
    }

    public static String formatYesterday(String pattern) {
        // Exactly 24 hours before now, rather than the previous calendar date at a set hour.
        long otherDate = new Date(System.currentTimeMillis()).getTime() - 60 * 60 * 24 * 1000;
        return formatDateOrNull(new Date(otherDate), pattern);
    }

    /**
     * 解析日期字符串，返回与 curDate 相差的天数
     */
    public static int daysBetweenParsed(String sourcePublishTime, String pattern, Date curDate) {
        // Returns daysBetweenDates(parsed, curDate), which is positive when curDate is the later
        // day.
        Date inDate = parseDate(sourcePublishTime, pattern);
        return daysBetweenDates(inDate, curDate);
    }

    public static int daysBetweenDates(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        // Both dates are cut to local midnight so only calendar days count, e.g. Jan 1 23:00 to
        // Jan 2 01:00 gives 1.
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        // The result is negative when endDate is earlier; integer division truncates toward zero.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    public static boolean isValidDateTime(String dateTimeString) {
        SimpleDateFormat simple = new SimpleDateFormat(DATE_TIME_FORMAT);
        try {
            // Non-lenient parsing rejects out-of-range fields such as 2024-02-30, which the
            // lenient default would roll into March.
            simple.setLenient(false);
            simple.parse(dateTimeString);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 将时间戳格式化，并相对当前时间做区分
     */
    public static String formatFriendlyTime(long timestamp) {
        // Display rule: the same day shows HH:mm, the previous day shows "昨天 HH:mm", and anything
        // else shows yyyy/MM/dd HH:mm.
        String normalDate = TimeUtils.formatTimestamp(timestamp, DATE_TIME_FORMAT);
        if (normalDate.isEmpty() || "--".equals(normalDate)) {
            return "---";
        }
        String strDate = TimeUtils.formatNow(DATE_TIME_FORMAT);
        // Only dates in the current year are checked further; the year, month and day are cut from
        // fixed positions in yyyy-MM-dd HH:mm:ss.
        if (strDate.substring(0, 4).equals(normalDate.substring(0, 4))) {
            int currentDay = Integer.valueOf(strDate.substring(8, 10));
            int srcDateDay = Integer.valueOf(normalDate.substring(8, 10));
            int currentMonth = Integer.valueOf(strDate.substring(5, 7));
            int srcDateMonth = Integer.valueOf(normalDate.substring(5, 7));
            if (currentMonth - srcDateMonth == 0) {
                if (currentDay - srcDateDay == 0) {
                    return normalDate.substring(11, 16);
                } else if (currentDay - srcDateDay == 1) {
                    return "昨天 " + normalDate.substring(11, 16);
                }
            } else if (currentMonth - srcDateMonth == 1) {
                // In the previous month, a day difference from -27 to -30 also counts as
                // yesterday, e.g. now 03-01 and source 02-28 gives 1 - 28 = -27.
                if (currentDay - srcDateDay == -30 || currentDay - srcDateDay == -29 || currentDay - srcDateDay == -28 || currentDay - srcDateDay == -27) {
                    return "昨天 " + normalDate.substring(11, 16);
                }
            }
        }

        // Fallback with minute precision and slashes, e.g. 2024-01-02 10:30:45 becomes 2024/01/02
        // 10:30.
        return normalDate.substring(0, 16).replace("-", "/");
    }


    /**
     * Applies the same rules as formatFriendlyTime, except that the fallback keeps dashes, e.g.
     * 2024-01-02 10:30.
     */
    public static String formatFriendlyTimeKeepDash(long timestamp) {
        String normalDate = TimeUtils.formatTimestamp(timestamp, DATE_TIME_FORMAT);
        if (normalDate.isEmpty() || "--".equals(normalDate)) {
            return "---";
        }
        String strDate = TimeUtils.formatNow(DATE_TIME_FORMAT);
        if (strDate.substring(0, 4).equals(normalDate.substring(0, 4))) {
            int currentDay = Integer.valueOf(strDate.substring(8, 10));
            int srcDateDay = Integer.valueOf(normalDate.substring(8, 10));
            int currentMonth = Integer.valueOf(strDate.substring(5, 7));
            int srcDateMonth = Integer.valueOf(normalDate.substring(5, 7));
            if (currentMonth - srcDateMonth == 0) {
                if (currentDay - srcDateDay == 0) {
                    return normalDate.substring(11, 16);
                } else if (currentDay - srcDateDay == 1) {
                    return "昨天 " + normalDate.substring(11, 16);
                }
            } else if (currentMonth - srcDateMonth == 1) {
                if (currentDay - srcDateDay == -30 || currentDay - srcDateDay == -29 || currentDay - srcDateDay == -28 || currentDay - srcDateDay == -27) {

                    return "昨天 " + normalDate.substring(11, 16);
                }
            }
        }

        return normalDate.substring(0, 16);
    }
}
