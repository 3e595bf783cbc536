/*
 * Checks identity-card numbers and mobile numbers against fixed patterns, and masks their middle
 * digits for display. isIdCardValid accepts only 18-character input and passes it to
 * isIdCardFormatValid. isIdCardValidEnhanced builds on that with a month/day range check and a
 * weighted check-character comparison. desensitizeIdCard runs the format check, which also accepts
 * 15-digit numbers, before masking. Both phone methods strip the same "+86" or "86" prefix before
 * matching or masking.
 */
package com.evtaza.jac.driver.utils

import java.util.regex.Pattern

object RegexValidator {

    // 正则表达式常量
    private const val ID_CARD_PATTERN = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$"
    private const val ID_CARD_15_PATTERN = "^[1-9]\\d{5}(\\d{2})((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}$"
    private const val PHONE_PATTERN = "^1[3-9]\\d{9}$"

    // 身份证相关方法
    fun isIdCardValid(idCard: String?): Boolean {
        if (idCard.isNullOrEmpty()) return false

        val trimmed = idCard.trim()
        // 15-digit numbers are rejected here, even though isIdCardFormatValid can match them.
        return when (trimmed.length) {
            18 -> isIdCardFormatValid(trimmed)
            else -> false
        }
    }

    private fun isIdCardFormatValid(idCard: String): Boolean {
        return when (idCard.length) {
            18 -> Pattern.compile(ID_CARD_PATTERN).matcher(idCard).matches()
            15 -> Pattern.compile(ID_CARD_15_PATTERN).matcher(idCard).matches()
            else -> false
        }
    }

    fun desensitizeIdCard(idCard: String?, throwExceptionOnError: Boolean = false): String {
        if (idCard.isNullOrEmpty()) {
            return if (throwExceptionOnError) {
                throw IllegalArgumentException("身份证号不能为空")
            } else {
                // Only null or "" reach this point, so the result is always an empty string.
                idCard ?: ""
            }
        }

        val trimmed = idCard.trim()
        if (!isIdCardFormatValid(trimmed)) {
            if (throwExceptionOnError) {
                throw IllegalArgumentException("无效的身份证号格式: $idCard")
            }
            // Without throwing, invalid input comes back unchanged, with its original whitespace
            // and no masking.
            return idCard
        }

        return when (trimmed.length) {
            18 -> {
                val prefix = trimmed.substring(0, 6)
                // An 18-character number keeps its first 6 and last 4 characters, and 8 stars
                // replace indexes 6 to 13.
                val suffix = trimmed.substring(14)
                return "$prefix********$suffix"
            }
            15 -> {
                val prefix = trimmed.substring(0, 6)
                // A 15-character number keeps its first 6 and last 3 characters, with 6 stars
                // between.
                val suffix = trimmed.substring(12)
                return "$prefix******$suffix"
            }
            else -> {
                if (throwExceptionOnError) {
                    throw IllegalArgumentException("身份证号长度错误: ${trimmed.length}")
                }
                idCard
            }
        }
    }

    fun isIdCardValidEnhanced(idCard: String?): Boolean {
        if (!isIdCardValid(idCard)) return false

        // isIdCardValid has already returned false for null, so the non-null assertion is reached
        // only with a value.
        val trimmed = idCard!!.trim()
        return try {
            val year = trimmed.substring(6, 10).toInt()
            val month = trimmed.substring(10, 12).toInt()
            val day = trimmed.substring(12, 14).toInt()

            if (month < 1 || month > 12 || day < 1 || day > 31) {
                false
            } else {
                val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
                val checkCodes = "10X98765432".toCharArray()
                var sum = 0
                for (i in 0 until 17) {
                    // The regex guarantees that the first 17 characters are digits.
                    sum += trimmed[i].digitToInt() * weights[i]
                }
                // For example, a weighted sum of 24 gives 24 % 11 = 2, so the expected last
                // character is X.
                val checkCode = checkCodes[sum % 11]

                // Uppercasing lets a lowercase x match.
                checkCode == trimmed[17].uppercaseChar()
            }
        } catch (e: Exception) {
            false
        }
    }

    // 手机号相关方法
    fun isPhoneValid(phone: String?): Boolean {
        if (phone.isNullOrEmpty()) return false

        // 清理可能的前缀（如"+86"、"86"等）
        val cleaned = phone.trim().replace(" ", "")
        val phonePart = when {
            cleaned.startsWith("+86", ignoreCase = true) -> cleaned.substring(3)
            // A number without a "+" that begins with 86 loses those two digits before matching.
            cleaned.startsWith("86", ignoreCase = true) -> cleaned.substring(2)
            else -> cleaned
        }

        // This requires exactly 11 digits: a 1, then 3 to 9, then nine more digits.
        return Pattern.compile(PHONE_PATTERN).matcher(phonePart).matches()
    }

    fun handlePhone(phone: String?): String {
        if (phone.isNullOrEmpty()) return phone ?: ""

        val cleaned = phone.trim().replace(" ", "")

        val (areaCode, phoneNumber) = when {
            cleaned.startsWith("+86", ignoreCase = true) ->
                "+86" to cleaned.substring(3)
            cleaned.startsWith("86", ignoreCase = true) ->
                "86" to cleaned.substring(2)
            else ->
                "" to cleaned
        }

        // No validation is done here; for example, "13812345678" becomes "138****5678". Numbers of
        // 7 or fewer characters pass through unmasked.
        val desensitizedNumber = if (phoneNumber.length > 7) {
            val prefix = phoneNumber.substring(0, 3)
            val suffix = phoneNumber.substring(7)
            "$prefix****$suffix"
        } else {
            phoneNumber
        }

        // Any stripped prefix is put back directly in front, with no separator.
        return "$areaCode$desensitizedNumber"
    }
}
