/*
 * Builds numbered .txt file names from how many entries a directory holds, and creates a directory
 * path under the context's external cache. One lazily built, synchronized instance is shared;
 * these methods take the context as a parameter instead of reading the field.
 */
package com.seldetia.decorelink.base.util

import android.content.Context
import java.io.File

class FileNameUtil {
    var context: Context? = null

    companion object {
        val instance: FileNameUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FileNameUtil()
        }
    }


    fun getFileNameSize(dirPath: String): Int {
        val file = File(dirPath)
        if (!file.exists()) {
            return 0
        }
        // A null listing, as for a non-directory, counts as 0; subdirectories count too.
        val files = file.listFiles() ?: arrayOf()
        if (files.isEmpty()) {
            return 0
        }
        return files.size
    }


    fun getNextFileName(dirPath: String, fileNameHead: String): String {
        val size = getFileNameSize(dirPath)
        // Three entries and head "log" give "log4.txt".
        return "$fileNameHead${size + 1}.txt"
    }


    fun getCurrFileName(dirPath: String, fileNameHead: String): String {
        val size = getFileNameSize(dirPath)
        // An empty directory still maps to 1, so current and next names match until a file exists.
        val curSize = if (size == 0) 1 else size
        return "$fileNameHead${curSize}.txt"
    }

    fun getRootDir(context: Context?, dir: String = ""): String {
        val separator = File.separator
        // The returned path always ends with a separator.
        val vencentekDir = "${context?.externalCacheDir?.path}${separator}" + "northwind$separator"
        val newDir = if (dir.isEmpty()) "" else dir + separator
        val call = File(vencentekDir + newDir)
        if (!call.exists()) {
            call.mkdirs()
        }
        return vencentekDir + newDir
    }


}
