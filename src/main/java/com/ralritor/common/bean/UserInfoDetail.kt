/*
 * Carries a user's profile between screens as a Parcelable. Birthday and gender may be null, so
 * they travel through writeValue and readValue, which tag the type and keep null. The interest
 * list goes as a string list and follow as 1 or 0. @JvmOverloads lets Java callers leave out the
 * four trailing defaulted fields.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's profile as shown on the profile, edit and usage screens. userBirthday is epoch ms.
 * follow: the viewer follows this user; chatCount, likeCount, favoriteCount: totals over the user's characters.
 */
data class UserInfoDetail @JvmOverloads constructor(
    val userId: String,
    val userName: String,
    val userAvatar: String,
    val userBio: String?,
    val userBirthday: Long?,
    val gender: Int?,
    val userInterest: List<String>?,
    val email: String?,
    val unfiltered: Int,
    val userVipType: Int,
    val userLikesVisibility: Int,
    val userFavoriteVisibility: Int,
    val followersCount: Int,
    val followingCount: Int,
    val follow: Boolean = false,
    val chatCount: Long = 0,
    val likeCount: Long = 0,
    val favoriteCount: Long = 0
) : Parcelable {
    /**
     * Reads three strings, then bio as a nullable string, then birthday and gender as tagged
     * values cast back to Long? and Int?. Interests, email and six ints follow, then follow where
     * only 1 is true, then the three long totals.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userAvatar)
        parcel.writeString(userBio)
        // writeValue stores a type tag before the value, so on reading a null can be told apart
        // from a real Long.
        parcel.writeValue(userBirthday)
        parcel.writeValue(gender)
        parcel.writeStringList(userInterest)
        parcel.writeString(email)
        parcel.writeInt(unfiltered)
        parcel.writeInt(userVipType)
        parcel.writeInt(userLikesVisibility)
        parcel.writeInt(userFavoriteVisibility)
        parcel.writeInt(followersCount)
        parcel.writeInt(followingCount)
        // Stored as an int: true becomes 1, false becomes 0.
        parcel.writeInt(if (follow) 1 else 0)
        // The three totals are longs, matching readLong in the constructor; writing them as ints
        // would shift every read after them.
        parcel.writeLong(chatCount)
        parcel.writeLong(likeCount)
        parcel.writeLong(favoriteCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfoDetail> {
        override fun createFromParcel(parcel: Parcel): UserInfoDetail {
            return UserInfoDetail(parcel)
        }

        override fun newArray(size: Int): Array<UserInfoDetail?> {
            return arrayOfNulls(size)
        }
    }
}
