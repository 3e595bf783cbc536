/*
 * Checks the shared formatting helpers against exact expected strings. Each test calls a helper
 * with a fixed input and compares the text, so any change to separators, decimals, units,
 * relative-time wording or masking fails here.
 */
package com.evtaza.jac.driver.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** What the shared helpers put on screen: prices (truck orders, loans), dates (pickers, birthday, notices), masked phones. */
class DisplayFormatTest {

    @Test
    fun prices() {
        assertEquals("¥1,234.50", formatPriceWithCNY(1234.5))
        assertEquals("¥268,000.00", 268000.0.formatPriceWithCNY())
        assertEquals("123,456.5", formatPrice(123456.5))
        assertEquals("上市指导价99,800元起", "上市指导价" + 99800f.formatPrice() + "元起")
        assertEquals("15万元", formatPriceInWan(150000.0))
        assertEquals("--", formatPriceInWan(null))
    }

    @Test
    fun dates() {
        // clear() zeroes the hour, minute and seconds, so the stamp is local midnight on 15 June.
        // Calendar months count from zero, hence JUNE rather than 6.
        val birthday = Calendar.getInstance().apply { clear(); set(1990, Calendar.JUNE, 15) }.timeInMillis
        assertEquals("1990-06-15", timestampToDateString(birthday))
        assertEquals("1990-06-15 00:00", DateKotlinUtils.timestampToString(birthday))
        assertEquals("---", TimeUtils.formatMinuteOrDash(-1))
        // now is read once before the calls, so each gap below is at least the stated span by the
        // time the helper runs.
        val now = System.currentTimeMillis()
        assertEquals("刚刚", DateKotlinUtils.timestampToRelativeTime(now - 10_000))
        assertEquals("5分钟前", DateKotlinUtils.timestampToRelativeTime(now - 5 * 60_000 - 1_000))
        assertEquals("3天前", DateKotlinUtils.timestampToRelativeTime(now - 3 * 86_400_000L - 1_000))
        // Months count from 1 here: 2024 is a leap year, so February has 29 days; 2023 is not, so
        // it has 28.
        assertEquals(29, DateUtils.daysInMonth(2024, 2))
        assertEquals(28, DateUtils.daysInMonth(2023, 2))
        assertEquals("05", DateUtils.fillZero(5))
        // The date fills indices 0–9, the first space is at 10 and the time fills 11–18, so the
        // second space is at 19.
        assertEquals(19, "2024-05-01 10:00:00 退款失败".indexOfNth(" ", 2))
    }

    @Test
    fun maskedPhone() {
        assertEquals("138****5678", maskPhone("13812345678"))
        // Numbers too short to mask come back unchanged.
        assertEquals("12345", maskPhone("12345"))
        assertEquals("", maskPhone(null))
    }
}
