/*
 * Immutable rank and gap score pair that Moshi maps to JSON and that is written to and read from
 * Android Parcels by hand.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankInfo(
    val rank: Int,
    val gapScore: Long,

    ) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RankInfo> {
        override fun createFromParcel(source: Parcel): RankInfo {
            // Reads Int then Long, the same order writeToParcel writes them; any other order would
            // misread the parcel.
            return RankInfo(source.readInt(), source.readLong())
        }


        override fun newArray(size: Int): Array<RankInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rank)
        dest.writeLong(gapScore)
    }


}
