/*
 * Describes one check-in reward with an optional expire time, and parcels it by hand. Because
 * expire may be null, it is written behind a presence flag; the creator reads the flag, then the
 * long if present, then the strings and int in the order they were written.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInRewardData(
  val expire: Long?,
  val imageUrl: String,
  val name: String,
  val num: Int,
  val type: String
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The flag keeps the layout readable: null writes just 0, while expire 5 writes 1 and then 5.
    if (expire == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(expire)
    }
    dest.writeString(imageUrl)
    dest.writeString(name)
    dest.writeInt(num)
    dest.writeString(type)
  }

  companion object {
    @field:JvmField
    val CREATOR: Parcelable.Creator<CheckInRewardData> = CheckInRewardCreator()
  }

  class CheckInRewardCreator : Parcelable.Creator<CheckInRewardData> {
    override fun createFromParcel(source: Parcel): CheckInRewardData {
      val hasId = source.readInt() != 0
      val expire: Long? = if (hasId) source.readLong() else null
      // Arguments are read in write order: imageUrl, name, num, then type.
      return CheckInRewardData(expire, source.readString()!!,source.readString()!!,
          source.readInt(),source.readString()!!)
    }

    override fun newArray(size: Int): Array<CheckInRewardData?> = arrayOfNulls(size)
  }
}
