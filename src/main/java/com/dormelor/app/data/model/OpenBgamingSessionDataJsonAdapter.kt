package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

class OpenBgamingSessionDataJsonAdapter(
    moshi: r_2
) : f_2<OpenBgamingSessionData>() {
    /**
     * url is the only name listed, and it is matched as index 0 in b.
     */
    private val options: j.a_2 = j.a_2.a("url")
    private val stringAdapter: f_2<String> =
        moshi.f(String::class.java, emptySet(), "url")

    override fun b(reader: j): OpenBgamingSessionData {
        reader.d()
        
        var url: String? = null
        
        while (reader.p()) {
            when (reader.l0(options)) {
                // A null url throws during the loop and an absent url throws after it. Neither
                // case yields an object.
                0 -> url = stringAdapter.b(reader) 
                    ?: throw c_2.v("url", "url", reader)
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()
        
        return OpenBgamingSessionData(
            url = url ?: throw c_2.n("url", "url", reader)
        )
    }

    override fun k(writer: o_2, value: OpenBgamingSessionData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        // The output always holds exactly the one url name.
        writer.r("url")
        stringAdapter.k(writer, value.url)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenBgamingSessionData)"
}
