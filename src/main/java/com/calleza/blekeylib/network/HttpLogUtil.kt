/*
 * Writes HTTP request and response details to LogTool under the network tag. Only log_request
 * prints the start banner and only log_success prints the end banner, with log_response logging
 * the body text between them.
 */
package com.calleza.blekeylib.network

import com.calleza.basealgorithm.util.LogTool
import java.util.HashMap

object HttpLogUtil {
    @JvmStatic
    fun log_request(type:String,url:String,paramsStr:String,head:HashMap<String,String>){
        LogTool.i("network","=====================网络请求开始========================")
        LogTool.i("network","type: $type")
        LogTool.i("network","url: $url")
        // Logs one line per header, in HashMap iteration order, which is unspecified; an empty map
        // logs no header lines.
        if(head.size>0){
            for(key in head.keys){
                LogTool.i("network","请求头: $key ${head[key]}")
            }
        }
        LogTool.i("network","请求参数: $paramsStr")
    }

    @JvmStatic
    fun log_response(text:String){
        LogTool.i("network","response: $text")
    }

    @JvmStatic
    fun log_success(resultCode:Int,resultMsg:String,responseCode:Int){
        try {
            LogTool.i("network","resultCode: $resultCode")
            LogTool.i("network","resultMsg: $resultMsg")
            LogTool.i("network","response Code: $responseCode")
            LogTool.i("network","====================网络返回结束==========================")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
