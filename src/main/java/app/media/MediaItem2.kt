/*
 * Holds one media entry (uri, name, size, MIME type and date) so it can be passed through an
 * Android Parcel, with value equality over all five fields. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them. CREATOR is the object the platform calls
 * to rebuild instances and arrays.
 */
package app.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaItem2(
    val uri: Uri,
    val name: String,
    private val size: Long,
    val mimeType: String,
    val date: Long
) : Parcelable {

    /**
     * Reads uri, name, size, mimeType and date in the order writeToParcel writes them. A null uri
     * becomes Uri.EMPTY and a null string becomes "", so the non-null properties always get a
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader) ?: Uri.EMPTY,
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeString(mimeType)
        parcel.writeLong(date)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem2) return false
        if (uri != other.uri) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (mimeType != other.mimeType) return false
        if (date != other.date) return false
        return true
    }

    /**
     * Mixes in the same five fields that equals compares, so any two equal items get the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "Media(uri=$uri, name=$name, size=$size, mimeType=$mimeType, date=$date)"
    }

    companion object CREATOR : Parcelable.Creator<MediaItem2> {
        override fun createFromParcel(parcel: Parcel): MediaItem2 {
            return MediaItem2(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem2?> {
            return arrayOfNulls(size)
        }
    }

}
