/*
 * Pairs a characteristic UUID with a byte value and overrides equality so the bytes are compared
 * by content, not by array reference.
 */
package com.seldetia.decorelink.base.bean

import java.util.UUID

/**
 *
 * @Package:        com.seldetia.decorelink.base.bean
 */
data class NotifyBean(var character: UUID? = null, var value: ByteArray? = byteArrayOf()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NotifyBean
        if (character != other.character) return false
        if (value != null) {
            if (other.value == null) return false
            // Two beans holding distinct arrays with equal bytes, such as [1,2] and a copy of
            // [1,2], are equal.
            if (!value.contentEquals(other.value)) return false
        } else if (other.value != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result = character?.hashCode() ?: 0
        // contentHashCode keeps the hash consistent with equals, and a null field adds 0.
        result = 31 * result + (value?.contentHashCode() ?: 0)
        return result
    }
}
