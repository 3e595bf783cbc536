package com.evtaza.jac.driver.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson 序列化工具，全局共用一个 Gson 实例。
 */
object GsonUtils {

    private val gson: Gson = Gson()

    /** 对象转 JSON 字符串 */
    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    /** JSON 字符串转指定类的对象；空串得到 null */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /** JSON 字符串按泛型类型（TypeToken）转对象 */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /** 同 fromJson(json, type)，供类型以 Type 传入的调用方 */
    @JvmStatic
    fun <T> fromJsonByType(json: String?, type: Type): T = gson.fromJson(json, type)
}
