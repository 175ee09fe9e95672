/*
 * Holds six optional strings that describe a gift's introduction. Moshi reads it from JSON, and
 * hand-written Parcelable code carries it between Android components, so writeToParcel and
 * createFromParcel must use the same field order.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftIntroduction(
    val backgroundIcon: String? = null,
    val backgroundUrl: String? = null,
    val borderColor: String? = null,
    val headline: String? = null,
    val linkUrl: String? = null,
    val subhead: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the six strings in declaration order. createFromParcel reads them back by position,
     * so reordering either side would swap fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundIcon)
        dest.writeString(backgroundUrl)
        dest.writeString(borderColor)
        dest.writeString(headline)
        dest.writeString(linkUrl)
        dest.writeString(subhead)
    }

    companion object CREATOR : Parcelable.Creator<GiftIntroduction> {
        override fun createFromParcel(parcel: Parcel): GiftIntroduction = GiftIntroduction(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<GiftIntroduction?> = arrayOfNulls(size)
    }
}
