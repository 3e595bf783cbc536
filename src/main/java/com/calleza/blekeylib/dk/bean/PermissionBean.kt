/*
 * Wraps a nullable list of Permission objects so the whole list can be passed through an Android
 * Parcel. The parcel constructor reads exactly what writeToParcel writes, a typed list rebuilt
 * with Permission.CREATOR, so the two sides must stay in step.
 */
package com.calleza.blekeylib.dk.bean

import android.os.Parcel
import android.os.Parcelable

import com.calleza.blekeylib.dk.bean.entity.Permission

class PermissionBean : Parcelable {
    var permissionList: List<Permission>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        // A null list written by writeTypedList comes back as null here, so an unset list survives
        // the round trip as null, not as an empty list.
        permissionList = parcel.createTypedArrayList(Permission.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(permissionList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionBean> = object : Parcelable.Creator<PermissionBean> {
            override fun createFromParcel(parcel: Parcel): PermissionBean? {
                return PermissionBean(parcel)
            }

            override fun newArray(size: Int): Array<PermissionBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
