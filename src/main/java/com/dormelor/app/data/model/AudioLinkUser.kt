/*
 * Holds one participant in an audio link: the user, RTC uid, mute flag, score, and optional paused
 * and video state. It can be read from and written to both JSON and an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order, because
 * a Parcel stores no field names.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class AudioLinkUser(
    val user: User,
    val rtcUid: String,
    val mute: Boolean,
    val score: Long,
    val paused: Boolean?,
    val video: AudioLinkUserVideoStatus?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioLinkUser> = object : Parcelable.Creator<AudioLinkUser> {
            override fun createFromParcel(parcel: Parcel): AudioLinkUser {
                val user = parcelableCreator<User>().createFromParcel(parcel)
                val rtcUid = parcel.readString()!!
                val mute = parcel.readInt() != 0
                val score = parcel.readLong()
                // Each nullable field is preceded by an int presence flag. paused = true is
                // written as 1 then 1, false as 1 then 0, and null as a single 0, so the second
                // int is read only when the flag is nonzero.
                val paused = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                val video = if (parcel.readInt() != 0) {
                    AudioLinkUserVideoStatus.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                return AudioLinkUser(user, rtcUid, mute, score, paused, video)
            }

            override fun newArray(size: Int): Array<AudioLinkUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The user is written with no presence flag, which matches the unconditional read in
        // createFromParcel, so user must be present on both sides.
        user.writeToParcel(parcel, flags)
        parcel.writeString(rtcUid)
        parcel.writeInt(if (mute) 1 else 0)
        parcel.writeLong(score)
        if (paused != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (paused) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (video != null) {
            parcel.writeInt(1)
            video.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }
}
