/*
 * Carries a status request Bundle across a Parcel, with StatusRequestParcelCreator handling both
 * directions.
 */
package app.request

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import o5.a_2

class StatusRequestParcel(val requestBundle: Bundle) : a_2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        StatusRequestParcelCreator.write(this, dest, flags)
    }

    companion object {
        /**
         * Exposed as a Java static field so Android can find it.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<StatusRequestParcel> = StatusRequestParcelCreator()
    }
}
