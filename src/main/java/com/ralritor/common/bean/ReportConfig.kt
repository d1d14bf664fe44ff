/*
 * Parcelable report-reason record: writeToParcel writes the int and then the six strings in
 * declaration order, and the parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

data class ReportConfig(
    val bizIdType: Int,
    val deleted: String,
    val gmtCreate: String,
    val id: String,
    val reportReasonDesc: String,
    val reportReasonType: String,
    val sortVal: String
) : Parcelable {
    /**
     * Reads must match writeToParcel's order exactly, or fields shift. A null string comes back as
     * the text "null" through toString.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    ) {
    }

    /**
     * The order of these writes fixes the layout that the parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bizIdType)
        parcel.writeString(deleted)
        parcel.writeString(gmtCreate)
        parcel.writeString(id)
        parcel.writeString(reportReasonDesc)
        parcel.writeString(reportReasonType)
        parcel.writeString(sortVal)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this up by the name CREATOR to rebuild single instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ReportConfig> {
        override fun createFromParcel(parcel: Parcel): ReportConfig {
            return ReportConfig(parcel)
        }

        override fun newArray(size: Int): Array<ReportConfig?> {
            return arrayOfNulls(size)
        }
    }
}
