/*
 * Builds and splits length-prefixed network frames and logs which request or response type each
 * frame carries. messageRequest packs a 4-byte length, a 4-byte code and the content bytes, then
 * passes the code to createCode for logging. messageRespone finds the code within the first eight
 * bytes of a received frame, returns what follows it as text, and passes the code to analysisCode.
 * removeBF strips 0xBF 0xBD byte pairs, using removeTheElement to drop one byte at a time. The
 * class keeps no state, so its methods can be called in any order.
 */
package com.calleza.blekeylib.network

import codec.IntBytesConverter
import com.calleza.blekeylib.SdkConfig.networkConfig as constant
import com.calleza.basealgorithm.util.LogTool

class MessageProcessUtil {
    companion object {
        /**
         * Each access builds a new object rather than returning a shared one; this works because
         * the class has no fields.
         */
        val instance: MessageProcessUtil
            get() = MessageProcessUtil()
    }

    /**
     * Compares the code by content against each response constant in turn and logs the first
     * match's description under tag "network"; a code that matches none is not logged.
     */
    fun analysisCode(code: ByteArray) {
        if (code contentEquals constant.STATIC_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.STATIC_RESP_DESCRIBED}")
        } else if (code contentEquals constant.VERIFYHUMANVEHICLEBIND_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.VERIFYHUMANVEHICLEBIND_RESP_DESCRIBED}")
        } else if (code contentEquals constant.ACTIVIE_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.ACTIVIE_RESP_DESCRIBED}")
        } else if (code contentEquals constant.SHARE_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.SHARE_RESP_DESCRIBED}")
        } else if (code contentEquals constant.DOWNLOAD_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.DOWNLOAD_RESP_DESCRIBED}")
        } else if (code contentEquals constant.REVOKE_SHARED_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.REVOKE_RESP_DESCRIBED}")
        } else if (code contentEquals constant.DELETE_SHARED_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.DELETE_RESP_DESCRIBED}")
        } else if (code contentEquals constant.CANCELLATION_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.CANCELLATION_RESP_DESCRIBED}")
        } else if (code contentEquals constant.SHARED_LIST_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.SHARED_LIST_RESP_DESCRIBED}")
        } else if (code contentEquals constant.VEHICLE_LIST_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.VEHICLE_RESP_DESCRIBED}")
        } else if (code contentEquals constant.PERMISSION_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.PERMISSION_RESP_DESCRIBED}")
        } else if (code contentEquals constant.DEVICE_LIST_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.DEVICE_LIST_RESP_DESCRIBED}")
        } else if (code contentEquals constant.DEVICE_CANCEL_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.DEVICE_CANCEL_RESP_DESCRIBED}")
        } else if (code contentEquals constant.AVAILABLE_AMOUNT_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.AVAILABLE_AMOUNT_RESP_DESCRIBED}")
        } else if (code contentEquals constant.APPLYDIGITALKEY_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.APPLYDIGITALKEY_RESP_DESCRIBED}")
        } else if (code contentEquals constant.LOGUPLOAD_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.LOGUPLOAD_RESP_DESCRIBED}")
        } else if (code contentEquals constant.DK_RETURN_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.DK_RETURN_RESP_DESCRIBED}")
        } else if (code contentEquals constant.DK_PARAM_RESP) {
            LogTool.i("network", "接口响应类型： ${constant.DK_PARAM_RESP_DESCRIBED}")
        }
    }

    /**
     * Request-side counterpart of analysisCode: the same first-match-wins content comparison,
     * logging nothing for an unknown code.
     */
    fun createCode(code: ByteArray) {
        if (code contentEquals constant.STATIC_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.STATIC_REQ_DESCRIBED}")
        } else if (code contentEquals constant.VERIFYHUMANVEHICLEBIND_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.VERIFYHUMANVEHICLEBIND_REQ_DESCRIBED}")
        } else if (code contentEquals constant.ACTIVIE_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.ACTIVIE_REQ_DESCRIBED}")
        } else if (code contentEquals constant.SHARE_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.SHARE_REQ_DESCRIBED}")
        } else if (code contentEquals constant.DOWNLOAD_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.DOWNLOAD_REQ_DESCRIBED}")
        } else if (code contentEquals constant.REVOKE_SHARED_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.REVOKE_REQ_DESCRIBED}")
        } else if (code contentEquals constant.DELETE_SHARED_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.DELETE_REQ_DESCRIBED}")
        } else if (code contentEquals constant.CANCELLATION_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.CANCELLATION_REQ_DESCRIBED}")
        } else if (code contentEquals constant.SHARED_LIST_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.SHARED_LIST_REQ_DESCRIBED}")
        } else if (code contentEquals constant.VEHICLE_LIST_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.VEHICLE_REQ_DESCRIBED}")
        } else if (code contentEquals constant.PERMISSION_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.PERMISSION_REQ_DESCRIBED}")
        } else if (code contentEquals constant.DEVICE_LIST_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.DEVICE_LIST_REQ_DESCRIBED}")
        } else if (code contentEquals constant.DEVICE_CANCEL_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.DEVICE_CANCEL_REQ_DESCRIBED}")
        } else if (code contentEquals constant.AVAILABLE_AMOUNT_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.AVAILABLE_AMOUNT_REQ_DESCRIBED}")
        } else if (code contentEquals constant.APPLYDIGITALKEY_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.APPLYDIGITALKEY_REQ_DESCRIBED}")
        } else if (code contentEquals constant.LOGUPLOAD_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.LOGUPLOAD_REQ_DESCRIBED}")
        } else if (code contentEquals constant.DK_RETURN_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.DK_RETURN_REQ_DESCRIBED}")
        } else if (code contentEquals constant.DK_PARAM_REQ) {
            LogTool.i("network", "接口请求类型： ${constant.DK_PARAM_REQ_DESCRIBED}")
        }
    }

    /**
     * 集合数据组装
     */
    fun messageRequest(messageCode: ByteArray, content: String): ByteArray {
        // Kotlin's toByteArray() encodes as UTF-8, so the length counts bytes, not characters; for
        // example "é" adds 2.
        val body: ByteArray = content.toByteArray()
        val length: Int = body.size//内容长度
        // The frame is 8 header bytes plus the body; for example content "abc" gives an 11-byte
        // frame.
        val message = ByteArray(length + 8)
        val headLength: ByteArray = IntBytesConverter.intToBytes(body.size)
        System.arraycopy(headLength, 0, message, 0, 4)
        // messageCode must hold at least 4 bytes, or this copy throws; only its first 4 bytes are
        // used.
        System.arraycopy(messageCode, 0, message, 4, 4)
        System.arraycopy(body, 0, message, 4 + 4, length)
        // Logging happens after the frame is built, so an unknown code still produces a frame.
        createCode(messageCode)
        return message
    }

    /**
     * 数据拆分
     */
    fun messageRespone(message: ByteArray): String {
        val messageCodeLocation = ByteArray(8)
        var messageCodeIndex: Int = 0
        // The frame must be at least 8 bytes long, or this copy throws.
        System.arraycopy(message, 0, messageCodeLocation, 0, 8)
        // the pair check reads i + 1, so the last start position is 6
        for (i in 0..6) {
            if (messageCodeLocation[i] == 96.toByte()) {
                if (messageCodeLocation[i + 1] == 16.toByte()) {
                    // No break follows, so when the pair 96, 16 appears more than once, the last
                    // position wins; with no match the index stays 0.
                    messageCodeIndex = i
                }
            }
        }

        val headLength = ByteArray(4)
        val messageCode = ByteArray(4)
        // Content is taken to start right after the 4 code bytes; for example a pair found at
        // index 4 in a 20-byte frame gives the code from bytes 4 to 7 and 12 content bytes from
        // byte 8.
        val resultLength: Int = message.size - 4 - messageCodeIndex
        val resultContent = ByteArray(resultLength)
        System.arraycopy(message, 0, headLength, 0, 4)
        // With index 0 the code is read from the first four bytes, the same bytes copied into
        // headLength.
        System.arraycopy(message, 0 + messageCodeIndex, messageCode, 0, 4)
        System.arraycopy(message, 0 + 4 + messageCodeIndex, resultContent, 0, message.size - 4 - messageCodeIndex)
        analysisCode(messageCode)
        // The String constructor decodes as UTF-8, mirroring messageRequest.
        return String(resultContent)
    }

    /**
     * 去除特殊字符
     */
    fun removeBF(data: ByteArray): ByteArray? {
        // Starts as the input array itself, so when no pair is found the caller gets back the same
        // array.
        var result: ByteArray? = data
        var removed = 0
        // A pair is 0xBF followed directly by 0xBD; the bounds check keeps a trailing 0xBF in
        // place.
        for (x in data.indices) {
            if (data[x] == 0xBF.toByte()) {
                if (x + 1 < data.size && data[x + 1] == 0xBD.toByte()) {
                    // each match is removed from the already shortened result
                    result = removeTheElement(removeTheElement(result!!, x - removed), x - removed)
                    // removed counts bytes already dropped, so an original index x maps to x -
                    // removed in the shortened array; for example [41, BF, BD, 42, BF, BD] loses
                    // its first pair at index 1, then the second at 4 - 2 = 2, leaving [41, 42].
                    removed += 2
                }
            }
        }
        // Each removal allocates a new array, so a long input with many pairs is copied many
        // times.
        return result
    }

    //根据下表删除数组元素
    fun removeTheElement(arr: ByteArray, index: Int): ByteArray {
        // arr must be non-empty, or this size is negative and the allocation throws.
        val arr2 = ByteArray(arr.size - 1)
        var j = 0
        // index must be inside arr; otherwise no element is skipped and the last write overruns
        // arr2 and throws.
        for (i in arr.indices) {
            if (i == index) {
                continue
            }
            arr2[j] = arr[i]
            j++
        }
        return arr2
    }
}
