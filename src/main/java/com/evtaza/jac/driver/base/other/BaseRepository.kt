/*
 * Wraps remote calls and a SharedPreferences-backed JSON cache into BaseResponse results for
 * subclasses to reuse. The safeApiCall, safeCodeApiCall and safeFlowApiCall wrappers turn any
 * thrown Exception except coroutine cancellation into an error with a negative code through
 * handleException. withCache reads the cached value first and returns it when offline. Otherwise
 * it runs the network call, saves successful data, and falls back to the cached value on Error or
 * DataNull. Each entry is a JSON string under a prefixed key plus a timestamp under a second key,
 * and clearing writes an empty string and zero instead of removing them.
 */
package com.evtaza.jac.driver.base.other

import com.evtaza.jac.driver.MyApplication
import com.evtaza.jac.driver.network.response.ApiError
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.SPUtil
import com.evtaza.jac.driver.utils.ToolUtils
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 基础数据仓库
 *
 * 提供通用的数据处理和缓存管理功能，包括：
 * - 网络请求异常统一处理和错误映射
 * - 数据缓存管理（基于SharedPreferences）
 * - 请求结果的标准化包装和转换
 * - 安全API调用的统一封装（带异常捕获）
 * - Flow数据流的处理和异常转换
 * - 网络状态检测和离线数据支持
 *
 * @see BaseResponse 统一响应数据包装类
 * @see ApiError 标准化错误信息封装
 * @see SPUtil SharedPreferences工具类
 * @see GsonUtils JSON序列化工具类
 */
open class BaseRepository {
    
    /**
     * The prefix keeps cache entries apart from other preference keys: for cacheKey "orders" the
     * data goes under "network_cache:orders" and its time under "network_cache:orders:time".
     */
    private companion object {
        /** 网络缓存键前缀 */
        const val NETWORK_CACHE_PREFIX = "network_cache:"
    }
    
    /**
     * 构建缓存键
     * 为缓存数据生成唯一的存储键名
     *
     * @param cacheKey 原始缓存键
     * @return 带前缀的完整缓存键
     */
    private fun buildCacheKey(cacheKey: String): String = "$NETWORK_CACHE_PREFIX$cacheKey"
    
    /**
     * 构建缓存时间戳键
     * 为缓存数据的时间戳生成存储键名
     *
     * @param cacheKey 原始缓存键
     * @return 时间戳存储键
     */
    private fun buildCacheKeyTimestamp(cacheKey: String): String = "${buildCacheKey(cacheKey)}:time"

    /**
     * 统一异常处理
     * 将各种异常类型转换为标准化的错误响应
     *
     * @param exception 捕获的异常
     * @return 标准化的错误响应对象
     */
    fun <T> handleException(exception: Exception): BaseResponse.Error<T> {
        // The mapped codes are -1 timeout, -2 connect failure, -3 unknown host, -4 JSON syntax and
        // -999 for everything else; withCache reuses -2 when offline.
        return when (exception) {
            is SocketTimeoutException -> BaseResponse.Error(
                ApiError(-1, "网络连接超时")
            )
            is ConnectException -> BaseResponse.Error(
                ApiError(-2, "网络连接失败")
            )
            is UnknownHostException -> BaseResponse.Error(
                ApiError(-3, "无法连接到服务器")
            )
            is JsonSyntaxException -> BaseResponse.Error(
                ApiError(-4, "数据解析错误")
            )
            else -> {
                val message = exception.message
                if (!message.isNullOrEmpty()) {
                    // 消息中含有JSON时统一替换为解析错误提示
                    val safeMessage = when {
                        // The check is case-sensitive, so a message containing only lowercase
                        // "json" is passed through unchanged.
                        message.contains("JSON") -> "数据解析错误"
                        else -> message
                    }
                    BaseResponse.Error(
                        ApiError(-999, safeMessage)
                    )
                } else {
                    // A null or empty message falls back to the generic unknown-error text.
                    BaseResponse.Error(
                        ApiError(-999, "未知错误")
                    )
                }
            }
        }
    }

    /**
     * 安全执行API调用
     * 包装API调用，自动处理异常
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> ApiResponse<T>): BaseResponse<T> {
        return try {
            // Both the call and the conversion run inside the try, so an exception thrown while
            // converting is also mapped to an Error.
            apiCall().toBaseResponse()
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消异常需要重新抛出，不应该被吞掉
            throw e
        } catch (e: Exception) {
            handleException<T>(e)
        }
    }

    /**
     * Same exception handling as safeApiCall; only the conversion differs, using
     * toCodeBaseResponse.
     */
    suspend fun <T> safeCodeApiCall(apiCall: suspend () -> ApiResponse<T>): BaseResponse<T> {
        return try {
            apiCall().toCodeBaseResponse()
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消异常需要重新抛出，不应该被吞掉
            throw e
        } catch (e: Exception) {
            handleException<T>(e)
        }
    }

    /**
     * 安全的Flow API调用
     * 返回Flow的API调用封装，先发送Loading，再发送请求结果或错误
     */
    fun <T> safeFlowApiCall(apiCall: suspend () -> ApiResponse<T>): Flow<BaseResponse<T>> = flow {
        // Loading is emitted before the request starts, so a collector always sees Loading and
        // then exactly one result or error; flowOn moves the request and conversion onto the IO
        // dispatcher.
        emit(BaseResponse.Loading())
        try {
            val response = apiCall()
            emit(response.toBaseResponse())
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消异常需要重新抛出，不应该被吞掉
            throw e
        } catch (e: Exception) {
            emit(handleException<T>(e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 保存缓存数据
     * 将数据序列化并保存到SharedPreferences
     */
    fun <T> saveCachedData(cacheKey: String, data: T?) {
        // Null data clears the entry instead of storing serialized null, so a later read returns
        // null.
        if (data == null) {
            clearCachedData(cacheKey)
            return
        }
        
        SPUtil.putString(MyApplication.instance, buildCacheKey(cacheKey), GsonUtils.toJson(data))
        SPUtil.putLong(buildCacheKeyTimestamp(cacheKey), System.currentTimeMillis())
    }

    /**
     * 获取缓存数据
     * 从SharedPreferences中读取并反序列化缓存数据
     */
    fun <T> getCachedData(cacheKey: String, type: Type): T? {
        val cachedJson = SPUtil.getString(
            MyApplication.instance,
            buildCacheKey(cacheKey),
            "")
        
        // The blank check treats a cleared entry, an empty string, as a cache miss.
        if (cachedJson.isBlank()) return null
        // A parse failure also yields null, so a corrupt or outdated entry acts like a miss
        // instead of throwing.
        return runCatching { GsonUtils.fromJson<T>(cachedJson, type) }.getOrNull()
    }

    /**
     * 清除缓存数据
     * 清空指定缓存键对应的数据并将时间戳置零
     */
    fun clearCachedData(cacheKey: String) {
        SPUtil.putString(MyApplication.instance, buildCacheKey(cacheKey), "")
        SPUtil.putLong(buildCacheKeyTimestamp(cacheKey), 0L)
    }

    /**
     * 获取缓存响应
     * 获取缓存数据并包装为BaseResponse格式返回
     */
    fun <T> getCachedResponse(cacheKey: String, type: Type): BaseResponse<T>? {
        // Returns null rather than an Error when nothing is cached, leaving the caller to choose
        // the fallback.
        return getCachedData<T>(cacheKey, type)?.let { BaseResponse.Success(it) }
    }

    /**
     * 带缓存的请求执行
     * 无网络时直接返回缓存数据，网络请求失败或数据为空时提供缓存数据
     */
    suspend fun <T> withCache(
        cacheKey: String,
        type: Type,
        networkCall: suspend () -> BaseResponse<T>
    ): BaseResponse<T> {
        // 首先尝试从缓存获取数据
        val cachedData = getCachedData<T>(cacheKey, type)
        
        // 检查网络连接状态
        if (!ToolUtils.isNetworkConnected(MyApplication.instance)) {
            // Offline with no cache gives the same -2 error that handleException produces for
            // ConnectException.
            return if (cachedData != null) {
                BaseResponse.Success(cachedData)
            } else {
                BaseResponse.Error(ApiError(-2, "网络连接失败"))
            }
        }
        
        // cachedData was read before this call, so any fallback below uses the value from before
        // this request.
        val result = networkCall()
        
        // 处理网络请求结果
        return when (result) {
            is BaseResponse.Success<T> -> {
                // 网络成功时更新缓存
                saveCachedData(cacheKey, result.data)
                // A Success whose data is null clears the cache through saveCachedData; results
                // other than Success, Error and DataNull pass through with the cache untouched.
                result
            }
            is BaseResponse.Error -> {
                // 网络失败时优先使用缓存数据
                if (cachedData != null) {
                    // The error is replaced by the cached value, so the caller cannot tell cached
                    // data from fresh data.
                    BaseResponse.Success(cachedData)
                } else {
                    result
                }
            }
            is BaseResponse.DataNull -> {
                // 数据为空时尝试使用缓存数据
                if (cachedData != null) {
                    BaseResponse.Success(cachedData)
                } else {
                    result
                }
            }
            else -> result
        }
    }
}
