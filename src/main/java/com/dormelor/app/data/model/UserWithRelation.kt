/*
 * Carries a user's profile fields plus two follow flags, exposes those flags through FollowState,
 * and copies itself field by field into and out of an Android Parcel. Moshi builds it from JSON
 * through the generated adapter in this package. A Parcel holds no field names, so writeToParcel
 * and CREATOR must handle the same fields in the same order.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * certificate is the only nullable parameter without a default, so Kotlin callers must always pass
 * it, while JSON that omits it still yields null.
 */
@JsonClass(generateAdapter = true)
data class UserWithRelation(
    override val userId: String,
    override val numId: Long,
    override val nickname: String,
    override val level: Int,
    override val gender: Int? = null,
    override val title: String? = null,
    override val avatar: String? = null,
    override val borderId: Int? = null,
    override val showId: String? = null,
    override val lStatus: Long? = null,
    override val role: Int? = null,
    override val vipLevel: Int? = null,
    val followed: Boolean,
    val follower: Boolean,
    override val certificate: Int?
) : UserInfo2, FollowState, Parcelable {
    /** FollowState over the JSON fields: followed backs isFollowing, follower backs isFollower. */
    override val isFollowing: Boolean get() = followed
    override val isFollower: Boolean get() = follower


    // Nullable values are written as a presence flag (0 or 1) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is the wire format: createFromParcel reads userId, numId, nickname and
        // level first, then each optional field in declaration order. Adding a field means adding
        // it at the same position in both places.
        parcel.writeString(userId)
        parcel.writeLong(numId)
        parcel.writeString(nickname)
        parcel.writeInt(level)
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gender)
        }
        // Nullable strings need no flag, because writeString records null itself and readString
        // returns it.
        parcel.writeString(title)
        parcel.writeString(avatar)
        if (borderId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(borderId)
        }
        parcel.writeString(showId)
        if (lStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lStatus)
        }
        if (role == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(role)
        }
        if (vipLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vipLevel)
        }
        // Booleans go out as the ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (follower) 1 else 0)
        if (certificate == null) {
            parcel.writeInt(0)
            // The early return only skips the value write; the 0 flag is already written, and the
            // reader maps it back to null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(certificate)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserWithRelation> = object : Parcelable.Creator<UserWithRelation> {
            // Arguments are evaluated left to right, so each presence flag is read just before its
            // value. The !! on userId and nickname throws if the parcel holds null where the
            // constructor needs a string.
            override fun createFromParcel(parcel: Parcel): UserWithRelation = UserWithRelation(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
            // New array slots start as null, which is why the element type is nullable.
            override fun newArray(size: Int): Array<UserWithRelation?> = arrayOfNulls(size)
        }
    }
}
