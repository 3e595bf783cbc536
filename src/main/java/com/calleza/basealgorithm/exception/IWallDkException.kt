/*
 * Runtime exception whose two-argument constructor puts the numeric error code before the message,
 * separated by a space.
 */
package com.calleza.basealgorithm.exception

class IWallDkException : RuntimeException {
    constructor() : super()

    constructor(s: String?) : super(s)

    constructor(error: Int, message: String) : super("$error $message")
}
