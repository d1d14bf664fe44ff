/*
 * Describes one memory row with a short preview of its messages and travels to the share dialog as
 * a Parcelable. like and likeCount are mutable so the adapter can flip a like in place. The Parcel
 * constructor reads fields in writeToParcel's order, with like as 1 or 0 and the preview through
 * MemoryContent's creator.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One memory row of the memory lists; passed to the share dialog as the "info" argument.
 * like is set through setLike by the list adapter, with likeCount kept next to it.
 */
data class MemoryListRes(
    val memoryId: String,
    var memoryName: String,
    val characterId: String,
    val characterName: String,
    val characterThumb: String,
    val userId: String,
    val userName: String,
    val userAvatar: String,
    @JvmField var like: Boolean,
    var likeCount: Int,
    val shareCount: Int,
    val viewCount: Int,
    val totalMemories: Int,
    var visibility: Int,
    val gmtModified: Long,
    val memoryContents: MutableList<MemoryContent>?
) : Parcelable {

    fun setLike(like: Boolean) {
        this.like = like
    }

    /**
     * A preview message; its sendType may be null.
     */
    data class MemoryContent(
        val content: String,
        val sendType: String?
    ) : Parcelable {
        /**
         * content is converted with toString to fit its non-null type. sendType is read as-is, so
         * a null sendType survives the parcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(sendType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MemoryContent> {
            override fun createFromParcel(parcel: Parcel): MemoryContent {
                return MemoryContent(parcel)
            }

            override fun newArray(size: Int): Array<MemoryContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads eight strings, then like where only 1 is true, then five ints from likeCount to
     * visibility. gmtModified follows as a long, then the preview list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.createTypedArrayList(MemoryContent)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(memoryId)
        parcel.writeString(memoryName)
        parcel.writeString(characterId)
        parcel.writeString(characterName)
        parcel.writeString(characterThumb)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        // like is written from the field directly, so a value set through setLike is the one the
        // receiver sees.
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeInt(shareCount)
        parcel.writeInt(viewCount)
        parcel.writeInt(totalMemories)
        // visibility is mutable and goes with its current value.
        parcel.writeInt(visibility)
        parcel.writeLong(gmtModified)
        // Paired with createTypedArrayList(MemoryContent) in the constructor; a null list stays
        // null.
        parcel.writeTypedList(memoryContents)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemoryListRes> {
        override fun createFromParcel(parcel: Parcel): MemoryListRes {
            return MemoryListRes(parcel)
        }

        override fun newArray(size: Int): Array<MemoryListRes?> {
            return arrayOfNulls(size)
        }
    }
}
