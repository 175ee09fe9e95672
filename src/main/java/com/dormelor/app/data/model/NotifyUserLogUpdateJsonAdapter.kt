package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

class NotifyUserLogUpdateJsonAdapter(
    moshi: r_2
) : f_2<NotifyUserLogUpdate>() {
    /**
     * deviceId is the only name listed, and it is matched as index 0 in b.
     */
    private val options: j.a_2 = j.a_2.a("deviceId")
    private val stringAdapter: f_2<String> =
        moshi.f(String::class.java, emptySet(), "deviceId")

    override fun b(reader: j): NotifyUserLogUpdate {
        reader.d()
        
        var deviceId: String? = null
        
        while (reader.p()) {
            when (reader.l0(options)) {
                // An explicit null deviceId throws here. A missing one throws after the loop.
                0 -> deviceId = stringAdapter.b(reader) 
                    ?: throw c_2.v("deviceId", "deviceId", reader)
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()
        
        // Input lacking deviceId fails here, so an empty object never yields a value.
        return NotifyUserLogUpdate(
            deviceId = deviceId ?: throw c_2.n("deviceId", "deviceId", reader)
        )
    }

    override fun k(writer: o_2, value: NotifyUserLogUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.r("deviceId")
        stringAdapter.k(writer, value.deviceId)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotifyUserLogUpdate)"
}
