/*
 * Wraps a response Bundle as a Parcelable, and ResponseParcelCreator both writes and recreates it.
 */
package app.request

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import o5.a_2

class ResponseParcel(val responseBundle: Bundle) : a_2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ResponseParcelCreator.write(this, dest, flags)
    }

    companion object {
        /**
         * Must stay a static field for Parcelable lookup.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<ResponseParcel> = ResponseParcelCreator()
    }
}
