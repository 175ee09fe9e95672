/*
 * Holds a pair of follow flags that serve as a FollowState and can be passed through an Android
 * Parcel or through JSON.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRelation(
    val follower: Boolean,
    val followed: Boolean
) : FollowState, Parcelable {
    /**
     * isFollowing is backed by followed, and isFollower is backed by follower.
     */
    override val isFollowing: Boolean get() = followed
    override val isFollower: Boolean get() = follower

    override fun describeContents() = 0
    /**
     * Each flag is stored as 1 or 0 in the order follower then followed, and createFromParcel must
     * read them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (follower) 1 else 0)
        dest.writeInt(if (followed) 1 else 0)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRelation> = object : Parcelable.Creator<UserRelation> {
            override fun createFromParcel(source: Parcel) = UserRelation(
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<UserRelation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
