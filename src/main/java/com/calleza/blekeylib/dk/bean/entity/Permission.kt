/*
 * Carries one permission entry, made of a type, a mask string, a description and a selection flag,
 * and makes it Parcelable so it can travel inside PermissionBean lists. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.calleza.blekeylib.dk.bean.entity

import android.os.Parcel
import android.os.Parcelable

//权限
class Permission : Parcelable {
    /**
     * 权限类型
     */
    var permissionType = 0

    /**
     * 权限掩码
     */
    var permissionMask: String? = null

    /**
     * 权限描述
     */
    var permissionDescription: String? = null

    /**
     * 是否选中
     */
    var isChoice = false

    constructor()

    /**
     * Reads must follow the same order and types as writeToParcel; reordering either side shifts
     * every later value read.
     */
    constructor(parcel: Parcel) : this() {
        permissionType = parcel.readInt()
        permissionMask = parcel.readString()
        permissionDescription = parcel.readString()
        isChoice = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(permissionType)
        parcel.writeString(permissionMask)
        parcel.writeString(permissionDescription)
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte((if (isChoice) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = object : Parcelable.Creator<Permission> {
            override fun createFromParcel(parcel: Parcel): Permission? {
                return Permission(parcel)
            }

            override fun newArray(size: Int): Array<Permission?> {
                return arrayOfNulls(size)
            }
        }
    }
}
