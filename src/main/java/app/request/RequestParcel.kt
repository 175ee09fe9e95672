/*
 * Wraps a request Bundle as a Parcelable written by RequestParcelCreator.
 */
package app.request

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import o5.a_2

class RequestParcel(val requestBundle: Bundle) : a_2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        RequestParcelCreator.write(this, dest, flags)
    }

    companion object {
        /**
         * JvmField makes CREATOR the static field that Android's Parcelable lookup requires.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<RequestParcel> = RequestParcelCreator()
    }
}
