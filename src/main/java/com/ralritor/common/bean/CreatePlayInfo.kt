/*
 * Holds three nullable strings that Android can pass between components as a Parcel; writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

data class CreatePlayInfo(val novelId: String?, val playId: String?, val title: String?) : Parcelable {
    /**
     * Reads novelId, playId, then title, mirroring writeToParcel; a null written there reads back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(novelId)
        parcel.writeString(playId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CreatePlayInfo> {
        override fun createFromParcel(parcel: Parcel): CreatePlayInfo {
            return CreatePlayInfo(parcel)
        }

        override fun newArray(size: Int): Array<CreatePlayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
