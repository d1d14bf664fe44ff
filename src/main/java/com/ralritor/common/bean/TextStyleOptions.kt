/*
 * Carries one text style on offer as a Parcelable of four strings, written and read in the same
 * order: id, name, type, desc.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A text style (chat model) on offer; type is the value saved as the user's textStyle.
 */
data class TextStyleOptions(
    val id: String,
    val name: String,
    val type: String,
    val desc: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    /**
     * All four fields are strings, so this order must match the constructor exactly, or values
     * land in the wrong fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextStyleOptions> {
        override fun createFromParcel(parcel: Parcel): TextStyleOptions {
            return TextStyleOptions(parcel)
        }

        override fun newArray(size: Int): Array<TextStyleOptions?> {
            return arrayOfNulls(size)
        }
    }
}
