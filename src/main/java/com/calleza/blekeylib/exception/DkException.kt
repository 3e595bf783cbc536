/*
 * Runtime exception; the two-argument form prefixes the message with the code.
 */
package com.calleza.blekeylib.exception

class DkException : RuntimeException {
    constructor() : super()
    constructor(msg: String?) : super(msg)
    constructor(code: Int, msg: String) : super("$code $msg")
}
