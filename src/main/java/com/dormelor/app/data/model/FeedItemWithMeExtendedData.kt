/*
 * Pairs a feed room with its extended per-user data so both travel together through JSON and
 * Android Parcels, and mergeMe combines them into one FeedItem through room.applyExtended. Parcel
 * order matters: writeToParcel writes room and then me, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemWithMeExtendedData(
    val room: FeedItem,
    val me: FeedItemMeExtended,
) : Parcelable {
    fun mergeMe(): FeedItem {
        return room.applyExtended(me)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        room.writeToParcel(dest, flags)
        me.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedItemWithMeExtendedData> {
        override fun createFromParcel(parcel: Parcel): FeedItemWithMeExtendedData {
            return FeedItemWithMeExtendedData(
                FeedItem.CREATOR.createFromParcel(parcel),
                FeedItemMeExtended.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeedItemWithMeExtendedData?> {
            return arrayOfNulls(size)
        }
    }
}
