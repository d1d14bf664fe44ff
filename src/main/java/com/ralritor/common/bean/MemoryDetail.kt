/*
 * Packs a memory and its message list into a Parcelable for the share dialog. Booleans travel as
 * the ints 1 or 0. The message list travels as a typed list and is rebuilt by
 * MemoryContentDetail's creator. Reading mirrors writing field for field.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A memory with its messages; passed to the share dialog as the "info" argument.
 */
data class MemoryDetail(
    val memoryId: String,
    val userName: String,
    val userAvatar: String,
    val characterName: String,
    val characterThumb: String,
    val greeting: String,
    val like: Boolean,
    val favorite: Boolean,
    val likeCount: Int,
    val favoriteCount: Int,
    val shareCount: Int,
    val totalMemories: Int,
    val gmtCreate: Long,
    val memoryContentDetails: List<MemoryContentDetail>?
) : Parcelable {
    /**
     * Reads six strings, then like and favorite as ints where only 1 gives true. Then come four
     * counts, gmtCreate as a long, and the messages through MemoryContentDetail's CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.createTypedArrayList(MemoryContentDetail)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memoryId)
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        parcel.writeString(characterName)
        parcel.writeString(characterThumb)
        parcel.writeString(greeting)
        // true goes as 1 and false as 0; the constructor's == 1 check turns them back into
        // booleans.
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeInt(favoriteCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(totalMemories)
        parcel.writeLong(gmtCreate)
        // Each message is flattened by its own writeToParcel; a null list is marked so that it
        // reads back as null.
        parcel.writeTypedList(memoryContentDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemoryDetail> {
        override fun createFromParcel(parcel: Parcel): MemoryDetail {
            return MemoryDetail(parcel)
        }

        override fun newArray(size: Int): Array<MemoryDetail?> {
            return arrayOfNulls(size)
        }
    }
}
