package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A tile of the scene chooser. id "-1" is the Add tile and "0" the Default one; status 1 marks the
 * Add tile, checkStatus 1 the chosen tile.
 */
data class SceneStyle(
    val id: String,
    var name: String,
    var backgroundUrl: String,
    val status: Int,
    var checkStatus: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(backgroundUrl)
        parcel.writeInt(status)
        parcel.writeInt(checkStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneStyle> {
        override fun createFromParcel(parcel: Parcel): SceneStyle {
            return SceneStyle(parcel)
        }

        override fun newArray(size: Int): Array<SceneStyle?> {
            return arrayOfNulls(size)
        }
    }
}
