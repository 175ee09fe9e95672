/*
 * Holds a fan club summary made of member counts, a RankInfo and a list of tasks, which can be
 * read from JSON through Moshi and passed in an Android Parcel. The Parcel support is written by
 * hand. writeToParcel and each CREATOR must handle the fields in exactly the same order. The task
 * list is prefixed by its size, and each task's gift is prefixed by a presence flag.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanClubAnchorInfo(
    val members: Long,
    val todayJoin: Long,
    val rankInfo: RankInfo,
    val tasks: List<Task>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(members)
        dest.writeLong(todayJoin)
        // RankInfo writes itself inline, so the reader must call RankInfo.CREATOR at this same
        // point.
        rankInfo.writeToParcel(dest, flags)
        // The count tells the reader how many tasks follow. For three tasks it writes 3, followed
        // by three task records back to back.
        dest.writeInt(tasks.size)
        tasks.forEach { task -> task.writeToParcel(dest, flags) }
    }

    @JsonClass(generateAdapter = true)
    data class Task(
        val type: Int,
        val users: Long,
        val gift: Gift?
    ) : Parcelable {
        /** Whether [type] resolves to one of the known task kinds. */
        val isKnownType: Boolean
            get() = FanClubInfo.Task.FanClubTaskKind.entries.contains(
                FanClubInfo.Task.FanClubTaskKind.fromValue(type)
            )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(type)
            dest.writeLong(users)
            // Flag 1 means a gift record follows and 0 means none, so a null gift takes up only
            // this int.
            dest.writeInt(if (gift != null) 1 else 0)
            gift?.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Task> {
            override fun createFromParcel(parcel: Parcel): Task {
                // Kotlin evaluates these arguments left to right, matching the write order of
                // type, users and gift.
                return Task(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt().let { isGiftNotNull ->
                        if (isGiftNotNull != 0) Gift.CREATOR.createFromParcel(parcel) else null
                    }
                )
            }

            override fun newArray(size: Int): Array<Task?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FanClubAnchorInfo> {
        override fun createFromParcel(parcel: Parcel): FanClubAnchorInfo {
            return FanClubAnchorInfo(
                parcel.readLong(),
                parcel.readLong(),
                RankInfo.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) {
                    Task.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FanClubAnchorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
