/*
 * Describes a plan on sale, with its privilege list and payment ways, as a Parcelable. Both nested
 * types are Parcelable too, so the lists travel as typed lists. Prices stay strings end to end, so
 * nothing here rounds them. The outer Parcel constructor reads in writeToParcel's order: two
 * strings, vipType, six strings ending with the nullable discount, three ints, then the two lists.
 */
package com.ralritor.common.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A plan on sale. Prices are decimal Strings; chargeInterval is "monthly" or "yearly".
 * checkStatus 1 marks the plan chosen in a list.
 */
data class PriceInfo(
    val id: String,
    val googleProdId: String,
    val vipType: Int,
    val chargeInterval: String,
    val currencySymbol: String,
    val price: String,
    val originPrice: String,
    val everyMonthPrice: String,
    val discount: String?,
    val rewardCoinNum: Int,
    val popular: Int,
    var checkStatus: Int,
    val vipPrivileges: List<VipPrivilege>?,
    val paymentWayList: List<PaymentWay>?
) : Parcelable {

    /**
     * available 1 means the plan includes it.
     */
    data class VipPrivilege(val available: Int, val desc: String) : Parcelable {
        /**
         * Reads available before desc, the order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString().toString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(available)
            parcel.writeString(desc)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VipPrivilege> {
            override fun createFromParcel(parcel: Parcel): VipPrivilege {
                return VipPrivilege(parcel)
            }

            override fun newArray(size: Int): Array<VipPrivilege?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A payment way offered for the plan, parcelled as id then name.
     */
    data class PaymentWay(val id: String, val name: String) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PaymentWay> {
            override fun createFromParcel(parcel: Parcel): PaymentWay {
                return PaymentWay(parcel)
            }

            override fun newArray(size: Int): Array<PaymentWay?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * discount is the one field read with plain readString, so a plan without a discount keeps
     * null. The other strings are converted with toString to fit their non-null types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(VipPrivilege),
        parcel.createTypedArrayList(PaymentWay)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(googleProdId)
        parcel.writeInt(vipType)
        parcel.writeString(chargeInterval)
        parcel.writeString(currencySymbol)
        parcel.writeString(price)
        parcel.writeString(originPrice)
        parcel.writeString(everyMonthPrice)
        // Written as a nullable string; reading it back with readString gives null again.
        parcel.writeString(discount)
        parcel.writeInt(rewardCoinNum)
        parcel.writeInt(popular)
        // checkStatus goes with its current value, so the chosen plan stays marked after the trip.
        parcel.writeInt(checkStatus)
        // Each privilege and payment way is written by its own writeToParcel; the constructor
        // rebuilds them with the matching nested CREATOR.
        parcel.writeTypedList(vipPrivileges)
        parcel.writeTypedList(paymentWayList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            return PriceInfo(parcel)
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
