/*
 * Holds a fan club's inactive flag and level and parcels them by hand as two Ints, in the same
 * order that FansClubCreator reads them back.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FansClub(
    val inactive: Boolean,
    val level: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // inactive is written as 1 or 0, and createFromParcel reads any non-zero value as
            // true.
            writeInt(if (inactive) 1 else 0)
            writeInt(level)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FansClub> = FansClubCreator()
    }

    class FansClubCreator : Parcelable.Creator<FansClub> {

        override fun createFromParcel(parcel: Parcel): FansClub {
            return FansClub(
                inactive = parcel.readInt() != 0,
                level = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FansClub?> {
            return arrayOfNulls(size)
        }
    }
}
