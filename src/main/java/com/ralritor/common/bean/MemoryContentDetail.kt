/*
 * Carries one chat message of a memory across screens as a Parcelable. The Parcel constructor and
 * writeToParcel share one fixed order: two strings, ten ints, three strings, one long. Both must
 * change together, or later fields read the wrong values.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One message of a memory. sendType is "user", "assistant" or "system"; gmtCreate is in ms.
 * memoryStatus is the row's selection state in the detail list.
 */
data class MemoryContentDetail(
    val content: String,
    val msgId: String,
    val blurStatus: Int,
    val deleted: Int,
    val gptIgnore: Int,
    val id: Int,
    val imgGenStatus: Int,
    var memoryStatus: Int,
    val mode: Int,
    val score: Int,
    val sensitiveStatus: Int,
    val sortVal: Int,
    val receiveUserId: String,
    val sendType: String,
    val sendUserId: String,
    val gmtCreate: Long
) : Parcelable {
    /**
     * Reads content and msgId first, then the ten ints from blurStatus to sortVal, then the three
     * user and type strings, and gmtCreate last, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(msgId)
        parcel.writeInt(blurStatus)
        parcel.writeInt(deleted)
        parcel.writeInt(gptIgnore)
        parcel.writeInt(id)
        parcel.writeInt(imgGenStatus)
        // memoryStatus is written with its current value, so a row's selection state survives the
        // trip through the parcel.
        parcel.writeInt(memoryStatus)
        parcel.writeInt(mode)
        parcel.writeInt(score)
        parcel.writeInt(sensitiveStatus)
        parcel.writeInt(sortVal)
        parcel.writeString(receiveUserId)
        parcel.writeString(sendType)
        parcel.writeString(sendUserId)
        // gmtCreate goes as a long, so millisecond times beyond the Int range are kept whole.
        parcel.writeLong(gmtCreate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * MemoryDetail passes this companion by name as the Creator in its createTypedArrayList call.
     */
    companion object CREATOR : Parcelable.Creator<MemoryContentDetail> {
        override fun createFromParcel(parcel: Parcel): MemoryContentDetail {
            return MemoryContentDetail(parcel)
        }

        override fun newArray(size: Int): Array<MemoryContentDetail?> {
            return arrayOfNulls(size)
        }
    }
}
