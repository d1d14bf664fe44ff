/*
 * Holds the answer to starting a conversation and the character card that goes with it. Only the
 * nested CharacterInfo is Parcelable, so it alone can ride in intents and fragment arguments. Its
 * Parcel constructor reads back exactly the fields writeToParcel writes, in the same order. A
 * field added to one must be added at the same position in the other, or every later value shifts.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Answer of startConversation: the conversation to open and the character it belongs to.
 */
data class ChatRecordRes(
    val conversationId: String,
    val characterInfo: CharacterInfo
) {
    /**
     * Travels between screens as the "CHARACTER_INFO" extra and the "characterInfo" argument.
     * favoriteCount and likeStatus change locally when the card's like is tapped.
     */
    data class CharacterInfo(
        val characterId: String,
        val characterName: String,
        val characterPhoto: String,
        val characterThumb: String,
        val characterTags: List<String>?,
        val introduction: String,
        val userId: String,
        val userName: String,
        val msgCount: String,
        var favoriteCount: Int,
        var likeStatus: Int,
        val rating: Int,
        val chatCount: Int,
        val memberOnly: Int
    ) : Parcelable {
        /**
         * Rebuilds from a parcel in writeToParcel's order: nine strings with the tag list fourth,
         * then five ints. characterTags keeps a null list as null, because createStringArrayList
         * returns null for what writeStringList wrote as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.createStringArrayList(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(characterId)
            parcel.writeString(characterName)
            parcel.writeString(characterPhoto)
            parcel.writeString(characterThumb)
            // Written as a length-prefixed list, so a null list comes back as null rather than
            // empty.
            parcel.writeStringList(characterTags)
            parcel.writeString(introduction)
            parcel.writeString(userId)
            parcel.writeString(userName)
            parcel.writeString(msgCount)
            // favoriteCount and likeStatus go with whatever local edits a like tap made, so the
            // receiving screen sees the updated values.
            parcel.writeInt(favoriteCount)
            parcel.writeInt(likeStatus)
            parcel.writeInt(rating)
            parcel.writeInt(chatCount)
            parcel.writeInt(memberOnly)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the Android runtime finds it as the creator field; createFromParcel
         * hands the parcel to the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<CharacterInfo> {
            override fun createFromParcel(parcel: Parcel): CharacterInfo {
                return CharacterInfo(parcel)
            }

            override fun newArray(size: Int): Array<CharacterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
