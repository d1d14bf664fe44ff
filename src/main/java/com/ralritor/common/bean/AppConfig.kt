/*
 * Parcelable wrapper of one int, written as a single int and read back the same way.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Kept in KV under "APP_CONFIG". nsfwEnable 1 allows unfiltered content.
 */
data class AppConfig(val nsfwEnable: Int) : Parcelable {
    /**
     * Must read the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nsfwEnable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
