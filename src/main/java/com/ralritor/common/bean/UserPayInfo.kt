package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Never sent: travels with the price list request. operateType is the code of the action that
 * asked for a plan, currentVipType the user's plan at that moment.
 */
data class UserPayInfo(
    val operateType: Int,
    val currentVipType: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(operateType)
        parcel.writeInt(currentVipType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserPayInfo> {
        override fun createFromParcel(parcel: Parcel): UserPayInfo {
            return UserPayInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserPayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
