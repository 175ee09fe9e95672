/*
 * Holds a fan club member's user, inactive flag, intimacy and level, and parcels them by hand.
 * writeToParcel and createFromParcel must use the same order: the nested User first, then an Int
 * flag, a Long and an Int.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class FanClubMember(
    val user: User,
    val inactive: Boolean,
    val intimacy: Long,
    val level: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        user.writeToParcel(dest, flags)

        dest.run {
            // Stored as 1 or 0; the reader treats any non-zero value as true.
            writeInt(if (inactive) 1 else 0)
            writeLong(intimacy)
            writeInt(level)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FanClubMember> = FanClubMemberCreator()
    }

    class FanClubMemberCreator : Parcelable.Creator<FanClubMember> {

        override fun createFromParcel(parcel: Parcel): FanClubMember {
            return FanClubMember(
                user = parcelableCreator<User>().createFromParcel(parcel),
                inactive = parcel.readInt() != 0,
                intimacy = parcel.readLong(),
                level = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FanClubMember?> {
            return arrayOfNulls(size)
        }

    }
}
