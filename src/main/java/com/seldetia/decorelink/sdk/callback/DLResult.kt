/*
 * Result record passed to callbacks; a null data argument is stored as an empty byte array.
 */
package com.seldetia.decorelink.sdk.callback

open class DLResult(
    var type: Int,
    var flag: Int = -1,
    var code: Int = -1,
    var message: String,
    data: ByteArray? = null
) {
    var data: ByteArray = data ?: ByteArray(0)
}
