/*
 * Holds one feed entry that a Moshi-generated adapter decodes from JSON and that Android passes
 * between components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. Each nullable value except strings
 * is preceded by an int flag, where 0 means null and 1 means a value follows. Three var fields are
 * filled in after construction by applyExtended and are parcelled like the rest.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Defaults in the constructor apply when a JSON key is absent, and the JSON key "followers" feeds
 * followersCount.
 */
@JsonClass(generateAdapter = true)
data class FeedItem(
    val cover: String,
    val followed: Boolean,
    val roomId: String,
    val sessionId: String,
    val status: Long,
    val stream: String,
    val like: Long,
    val title: String?,
    val user: User,
    val endTime: Long,
    val labelUrl: String? = null,
    val ext: Map<String, String>? = null,
    val showAgr: Boolean? = false,
    val forGame: Boolean? = false,
    val forTest: Boolean? = false,
    val appointment: Boolean? = false,
    val resolution: String? = null,
    val sticker: String? = null,
    @Json(name = "followers") val followersCount: Long? = null,
    val certifiedVerify: CertifiedHostVerify? = null,
    val coverVerify: LiveCoverVerify? = null,
    var _fansclub: FansClub? = null,
    var _managePerm: Int? = null,
    var _redPacket: Boolean = false
) : Parcelable {
    /**
     * The !! on required strings throws if the parcel held null there. User is read with no
     * presence flag because writeToParcel always writes it inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcelableCreator<User>().createFromParcel(parcel),
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // For ext = {"a":"1","b":"2"} the parcel holds 1, 2, "a", "1", "b", "2"; the flag was
            // already consumed above, so the next int is the size.
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                map[parcel.readString()] = parcel.readString()
            }
            // Entries were written from non-null strings, so the nullable map is stored as-is
            @Suppress("UNCHECKED_CAST")
            map as Map<String, String>
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcelableCreator<CertifiedHostVerify>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LiveCoverVerify.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FansClub.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeString(roomId)
        parcel.writeString(sessionId)
        parcel.writeLong(status)
        parcel.writeString(stream)
        parcel.writeLong(like)
        parcel.writeString(title)
        // The user is written with no flag because it is non-null, matching the unflagged read in
        // the parcel constructor.
        user.writeToParcel(parcel, flags)
        parcel.writeLong(endTime)
        parcel.writeString(labelUrl)
        if (ext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ext.size)
            ext.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // A nullable Boolean takes one or two ints: null writes 0, and false writes 1 then 0.
        if (showAgr == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (showAgr) 1 else 0) }
        if (forGame == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (forGame) 1 else 0) }
        if (forTest == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (forTest) 1 else 0) }
        if (appointment == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (appointment) 1 else 0) }
        parcel.writeString(resolution)
        parcel.writeString(sticker)
        if (followersCount == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(followersCount) }
        if (certifiedVerify == null) parcel.writeInt(0) else { parcel.writeInt(1); certifiedVerify.writeToParcel(parcel, flags) }
        if (coverVerify == null) parcel.writeInt(0) else { parcel.writeInt(1); coverVerify.writeToParcel(parcel, flags) }
        // Copying the var into a local lets Kotlin smart-cast it to non-null for the call below.
        val fansClub = _fansclub
        if (fansClub == null) parcel.writeInt(0) else { parcel.writeInt(1); fansClub.writeToParcel(parcel, flags) }
        val managePerm = _managePerm
        if (managePerm == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(managePerm) }
        // The non-null _redPacket is written last as a single int with no presence flag.
        parcel.writeInt(if (_redPacket) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR, which the named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem = FeedItem(parcel)
        override fun newArray(size: Int): Array<FeedItem?> = arrayOfNulls(size)
    }

    /**
     * Mutates this instance and returns the same reference, so every holder of it sees the new
     * values. These vars are constructor properties, so equals and hashCode change after this
     * call.
     */
    fun applyExtended(extended: FeedItemMeExtended): FeedItem {
        _managePerm = extended.perm
        _fansclub = extended.fansclub
        return this
    }
}
