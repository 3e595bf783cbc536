package com.evtaza.jac.driver.utils

import java.security.MessageDigest

/** MD5 摘要 */
object MD5Utils {

    /** 字符串（UTF-8）的 MD5，32 位小写十六进制 */
    @JvmStatic
    fun encrypt(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
