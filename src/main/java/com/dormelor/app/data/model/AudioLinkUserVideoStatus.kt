/*
 * Carries three video flags for an audio-link user, which Moshi reads from JSON and which Android
 * components can pass to each other as a Parcelable.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioLinkUserVideoStatus(
    val disabled: Boolean,
    val on: Boolean,
    val streaming: Boolean,
) : Parcelable {
    /**
     * Reads three ints in the same order that writeToParcel writes them, and any nonzero value
     * counts as true.
     */
    companion object CREATOR : Parcelable.Creator<AudioLinkUserVideoStatus> {
        override fun createFromParcel(parcel: Parcel): AudioLinkUserVideoStatus =
            AudioLinkUserVideoStatus(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(i: Int): Array<AudioLinkUserVideoStatus?> = arrayOfNulls(i)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, i: Int) {
        // Each flag is written as 1 or 0, so reordering these writes without reordering the reads
        // in createFromParcel would swap the flags.
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeInt(if (on) 1 else 0)
        dest.writeInt(if (streaming) 1 else 0)
    }
}
