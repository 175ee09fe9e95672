/*
 * Carries a status code and a cover string that Moshi can serialize and Android Parcels can carry.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveCoverVerify(
  val status: Int,
  val cover: String,
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes status, then cover; createFromParcel must read them in the same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(status)
    dest.writeString(cover)
  }

  companion object {
    @JvmField
    val CREATOR:
        Parcelable.Creator<LiveCoverVerify> = object : Parcelable.Creator<LiveCoverVerify> {
      override fun createFromParcel(parcel: Parcel): LiveCoverVerify =
          LiveCoverVerify(parcel.readInt(), parcel.readString()!!)

      override fun newArray(size: Int): Array<LiveCoverVerify?> = arrayOfNulls(size)
    }
  }
}
