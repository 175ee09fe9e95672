/*
 * Wraps a single FeedItemMeExtended under the key "me". Its parcel form is exactly the nested
 * object's bytes, with no extra header.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemMeExtendedData(
    val me: FeedItemMeExtended
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FeedItemMeExtendedData> {
        override fun createFromParcel(parcel: Parcel): FeedItemMeExtendedData {
            // There is no flag before the nested data because me is non-null. The nested creator
            // consumes exactly what writeToParcel wrote.
            return FeedItemMeExtendedData(FeedItemMeExtended.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FeedItemMeExtendedData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        me.writeToParcel(parcel, flags)
    }
}
