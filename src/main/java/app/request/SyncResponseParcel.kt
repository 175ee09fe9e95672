/*
 * Makes a sync response Bundle Parcelable, and SyncResponseParcelCreator serializes and restores
 * it.
 */
package app.request

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import o5.a_2

class SyncResponseParcel(val responseBundle: Bundle) : a_2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        SyncResponseParcelCreator.write(this, dest, flags)
    }

    companion object {
        /**
         * Static through JvmField, as Android's Parcelable contract expects of CREATOR.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<SyncResponseParcel> = SyncResponseParcelCreator()
    }
}
