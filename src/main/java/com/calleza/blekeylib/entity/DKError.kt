package com.calleza.blekeylib.entity

class DKError {
    // 错误码
    var errorCode: Int = 0

    // 错误描述
    var errorDescribe: String = ""

    /**
     * constructor
     *
     * @param errorCode     错误码
     * @param errorDescribe 错误描述
     */

    constructor(errorCode: Int, errorDescribe: String) {
        // There is no no-argument constructor, so every error carries both a code and a
        // description.
        this.errorCode = errorCode
        this.errorDescribe = errorDescribe
    }
}
