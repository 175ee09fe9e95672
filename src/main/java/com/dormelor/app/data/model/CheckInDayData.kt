/*
 * Describes one check-in day with its reward list. It is read from JSON through Moshi and passed
 * between Android components with a hand-written Parcelable implementation, in which writeToParcel
 * and CheckInDayCreator must use the same field order.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInDayData(
    val day: Int,
    val isToday: Boolean,
    val received: Boolean,
    val rewardList: List<CheckInRewardData>,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written as day, isToday, received, the reward count, then each reward.
     * createFromParcel reads them in exactly this order, so any change must be made in both
     * places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.day)
        // Parcel has no boolean write here, so the flags are stored as ints 1 and 0 and read back
        // as != 0.
        dest.writeInt(if (this.isToday) 1 else 0)
        dest.writeInt(if (this.received) 1 else 0)
        // The count comes first so the reader knows how many rewards follow. An empty list writes
        // 0 and nothing after it.
        dest.writeInt(this.rewardList.size)
        this.rewardList.forEach { it.writeToParcel(dest, flags) }
    }

    class CheckInDayCreator : Parcelable.Creator<CheckInDayData> {
        override fun createFromParcel(parcel: Parcel): CheckInDayData {
            val day = parcel.readInt()
            val isToday = parcel.readInt() != 0
            val received = parcel.readInt() != 0
            // Reads the count written by writeToParcel and makes that many calls to
            // CheckInRewardData.CREATOR, which must consume exactly what each reward's
            // writeToParcel wrote. A count of 0 gives an empty list.
            val rewardList = parcel.readInt()
                .let { count ->
                    return@let (0 until count).map { CheckInRewardData.CREATOR.createFromParcel(parcel) }
                }
            return CheckInDayData(day, isToday, received, rewardList)
        }

        override fun newArray(size: Int): Array<CheckInDayData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckInDayData> = CheckInDayCreator()
    }
}
