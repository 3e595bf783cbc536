/*
 * A Runnable with a name that toString shows, for logs.
 */
package com.seldetia.decorelink.base.util

/**
 * 带名称的任务，交给 ThreadPoolManager 执行，名称便于日志定位
 */
abstract class CustomRunnable(val name: String) : Runnable {
    override fun toString(): String = "CustomRunnable($name)"
}
