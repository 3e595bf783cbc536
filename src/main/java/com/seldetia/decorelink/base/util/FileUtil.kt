/*
 * Writes, reads and deletes files, reporting each outcome through an optional callback, and for
 * deletions also through the return value. putWriteFile wraps writeFile in a CustomRunnable and
 * passes it to ThreadPoolManager, so the write and its callback happen inside that task; the other
 * methods run on the caller's thread.
 */
package com.seldetia.decorelink.base.util

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

object FileUtil {


    fun putWriteFile(path: String, value: String?, isAppend: Boolean, function: ((Boolean) -> Unit)?) {
        val runnable = object : CustomRunnable("putWriteFile") {
            override fun run() {
                FileUtil.writeFile(path, value, isAppend, function)
            }
        }
        ThreadPoolManager.instance.offerTask(runnable)
    }

    fun writeFile(path: String, value: String?, isAppend: Boolean, callBack: ((Boolean) -> Unit)?)  {
        var bw: BufferedWriter? = null

        try {
            val file = File(path)
            //以append为true的方式创建文件字节输出流
            //字节的目的地是文件
            val fos = FileOutputStream(file, isAppend)
            //创建字符输出流
            //字节穿过中间桥梁是OutputStreamWriter，使其变为字符，使用UTF-8编码
            val write = OutputStreamWriter(fos, "UTF-8") //字符，UTF-8
            //创建字符缓冲输出流
            //字符穿过中间桥梁是缓冲流BufferedWriter，提高流的效率
            bw = BufferedWriter(write)
            // A null value makes Writer.write throw NullPointerException, which neither catch
            // handles, so no callback fires.
            bw.write(value)
            // Closing flushes the buffer before success is reported; the second close in finally
            // does nothing on a closed writer.
            bw.close()
            callBack?.invoke(true)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            callBack?.invoke(false)
        } catch (e: IOException) {
            e.printStackTrace()
            callBack?.invoke(false)
        } finally {
            try {
                bw?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 读取文件内容并回调
     */
    @Throws(IOException::class)
    fun readFile(s: String?, function: ((Boolean,String) -> Unit)?) {
        //输入流读取文件 file -> String
        val builder = StringBuilder()
        var streamReader: BufferedReader? = null
        try {
            streamReader = BufferedReader(
                InputStreamReader(
                    FileInputStream(s),
                    "UTF-8"
                )
            )
            var temp: String?
            while (streamReader.readLine().also { temp = it } != null) {
                builder.append(temp)
            }
            function?.invoke(true,builder.toString())
        } catch (e: Exception) {
            function?.invoke(false,"")
            e.printStackTrace()
        } finally {
            streamReader?.close()
        }
    }


    /**
     * 递归删除文件夹
     */
    fun deleteDirectory(path: String, callBack: ((Boolean) -> Unit)?): Boolean {
        //如果path不以文件分隔符结尾，自动添加文件分隔符
        var path = path
        if (!path.endsWith(File.separator)) {
            path = path + File.separator
        }
        val dirFile = File(path)
        if (!dirFile.exists() || !dirFile.isDirectory) {
            callBack?.invoke(false)
            return false
        }
        var flag = true
        //删除文件夹下的所有文件(包括子目录)
        val files = dirFile.listFiles()
        // A null listing skips this loop, and deletion of the directory itself is still attempted.
        if (null != files && files.isNotEmpty()) {
            for (file in files) {
                if (file.isFile) {
                    //删除子文件
                    flag = deleteFile(file.absolutePath)
                    if (!flag) break
                } else if (file.isDirectory) {
                    //删除子目录
                    flag = deleteDirectory(file.absolutePath, null)
                    if (!flag) break
                }
            }
        }
        if (!flag) {
            callBack?.invoke(false)
            return false
        }
        //删除当前目录
        if (dirFile.delete()) {
            callBack?.invoke(true)
            return true
        } else {
            callBack?.invoke(false)
            return false
        }
    }


    /**
     * 删除单个文件
     */
    @JvmOverloads
    fun deleteFile(fileName: String, callBack: ((Boolean) -> Unit)? = null): Boolean {
        val file = File(fileName)
        // A directory path reports false and deletes nothing.
        if (!file.exists() || !file.isFile) {
            callBack?.invoke(false)
            return false
        }
        return if (file.delete()) {
            callBack?.invoke(true)
            return true
        } else {
            callBack?.invoke(false)
            false
        }
    }
}
