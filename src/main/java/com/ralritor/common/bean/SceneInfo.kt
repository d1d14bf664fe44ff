/*
 * Carries a character's chat scene between screens as a Parcelable of three strings. They are read
 * back in the order written: id, scenenName, backgroundUrl.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A chat scene of a character (field name scenenName as in the scene requests).
 */
data class SceneInfo(
    val id: String,
    val scenenName: String,
    val backgroundUrl: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    /**
     * The order must match the Parcel constructor. All three fields are strings, so swapping two
     * lines would swap their values without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(scenenName)
        parcel.writeString(backgroundUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SceneInfo> {
        override fun createFromParcel(parcel: Parcel): SceneInfo {
            return SceneInfo(parcel)
        }

        override fun newArray(size: Int): Array<SceneInfo?> {
            return arrayOfNulls(size)
        }
    }
}
