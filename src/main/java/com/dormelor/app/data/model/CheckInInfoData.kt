/*
 * Holds a check-in period's endAt and startAt values, a wheelNum count and the list of day
 * entries, and packs them into a Parcel by hand. writeToParcel and CheckInInfoCreator must agree
 * on layout: two longs, an int, the list size, then each CheckInDayData written and read by that
 * class's own parcel code.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInInfoData(
  val endAt: Long,
  val startAt: Long,
  val wheelNum: Int,
  val checkinList: List<CheckInDayData>
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(endAt)
    dest.writeLong(startAt)
    dest.writeInt(wheelNum)
    // The size goes first so createFromParcel knows how many entries to read back.
    dest.writeInt(checkinList.size)
    checkinList.forEach {
      it.writeToParcel(dest,flags)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for it.
     */
    @field:JvmField
    val CREATOR: Parcelable.Creator<CheckInInfoData> = CheckInInfoCreator()
  }

  class CheckInInfoCreator : Parcelable.Creator<CheckInInfoData> {
    override fun createFromParcel(source: Parcel): CheckInInfoData {
      val endAt = source.readLong()
      val startAt = source.readLong()
      val wheelNum = source.readInt()
      val checkinListSize = source.readInt()
      val checkInList = ArrayList<CheckInDayData>(checkinListSize)
      repeat(checkinListSize) {
        checkInList.add(CheckInDayData.CREATOR.createFromParcel(source))
      }
      return CheckInInfoData(endAt, startAt, wheelNum, checkInList)
    }

    override fun newArray(size: Int): Array<CheckInInfoData?> = arrayOfNulls(size)
  }
}
