/*
 * Makes a sync request Bundle Parcelable, and SyncRequestParcelCreator writes it and builds it
 * back.
 */
package app.request

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import o5.a_2

class SyncRequestParcel(val requestBundle: Bundle) : a_2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        SyncRequestParcelCreator.write(this, dest, flags)
    }

    companion object {
        /**
         * JvmField gives the static CREATOR field that Parcelable requires.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SyncRequestParcel> = SyncRequestParcelCreator()
    }
}
