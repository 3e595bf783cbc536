package com.seldetia.decorelink.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * SDK 请求体的 JSON 序列化（保留 null 字段，不转义 HTML）
 */
class DeCoreLinkGson {
    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    fun toJson(src: Any?): String = gson.toJson(src)
}
