/*
 * Holds the optional fan club and permission values and copies them through an Android Parcel.
 * Each nullable field goes into the parcel as an int presence flag (0 or 1), followed by the value
 * only when the flag is 1.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedItemMeExtended(
    val fansclub: FansClub? = null,
    val perm: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FeedItemMeExtended> {
        /**
         * This must read fields in the exact order writeToParcel writes them: fansclub flag and
         * body, then perm flag and int.
         */
        override fun createFromParcel(parcel: Parcel): FeedItemMeExtended {
            val hasFansclub = parcel.readInt()
            val fansclub: FansClub? = if (hasFansclub == 0) null else {
                FansClub.CREATOR.createFromParcel(parcel)
            }
            val hasPerm = parcel.readInt()
            val perm: Int? = if (hasPerm == 0) null else {
                parcel.readInt()
            }
            return FeedItemMeExtended(
                fansclub = fansclub,
                perm = perm
            )
        }

        override fun newArray(size: Int): Array<FeedItemMeExtended?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (fansclub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested FansClub writes itself inline, and CREATOR reads it back from the same
            // position.
            fansclub.writeToParcel(parcel, flags)
        }
        if (perm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(perm)
        }
    }
}
