package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One album picture of a character. unlocked 1 means imgUrl shows the clear picture; both change
 * in place when a picture is unlocked.
 */
data class CharacterAlbum(
    val imgId: String,
    val imgTitle: String,
    var imgUrl: String,
    var unlocked: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgId)
        parcel.writeString(imgTitle)
        parcel.writeString(imgUrl)
        parcel.writeInt(unlocked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharacterAlbum> {
        override fun createFromParcel(parcel: Parcel): CharacterAlbum {
            return CharacterAlbum(parcel)
        }

        override fun newArray(size: Int): Array<CharacterAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
