/*
 * Lets an optional list of image style strings travel between Android components as a Parcelable,
 * with CREATOR rebuilding it through the Parcel constructor.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

data class ChatSettingOptions(val imgStyleList: ArrayList<String>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imgStyleList)
    }

    companion object CREATOR : Parcelable.Creator<ChatSettingOptions> {
        override fun createFromParcel(parcel: Parcel): ChatSettingOptions {
            return ChatSettingOptions(parcel)
        }

        override fun newArray(size: Int): Array<ChatSettingOptions?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the single string list that writeToParcel wrote; a null list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()
    )


}
