/*
 * Turns a raw server message into text to display. Blank input falls back to the caller's default,
 * text containing a blocked keyword becomes empty, and a generic "success" reply is treated like
 * no message.
 */
package com.evtaza.jac.driver.network.response

object ResponseMessageFilter {
    fun resolveMessage(message: String?, fallback: String): String {
        val text = message?.trim().orEmpty()
        if (text.isEmpty()) return fallback

        // A blocked message returns an empty string, not the fallback, so the caller shows
        // nothing.
        if (shouldBlock(text)) return ""

        val lower = text.lowercase()
        // Matching ignores case, so "Success" also gives the fallback.
        if (lower in genericSuccessMessages) return fallback

        return text
    }

    fun sanitize(message: String?): String {
        val text = message?.trim().orEmpty()
        if (text.isEmpty()) return ""
        if (shouldBlock(text)) return ""
        return text
    }

    fun shouldBlock(text: String?): Boolean {
        if (text == null || text.isBlank()) return false
        // This is a case-sensitive substring match, so a longer message that contains a keyword is
        // blocked too.
        return blockedKeywords.any { keyword -> text.contains(keyword) }
    }

    fun userVisibleOrNull(message: String?): String? {
        val text = sanitize(message)
        if (text.isBlank()) return null
        val lower = text.lowercase()
        if (lower in genericSuccessMessages) return null
        return text
    }

    private val blockedKeywords = listOf(
        "您的账号涉嫌恶意灌水",
        "恶意灌水"
    )

    private val genericSuccessMessages = setOf("success")
}
