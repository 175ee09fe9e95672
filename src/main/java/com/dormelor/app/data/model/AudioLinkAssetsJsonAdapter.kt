package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2

class AudioLinkAssetsJsonAdapter(
    moshi: r_2,
) : f_2<AudioLinkAssets>() {
    /**
     * Index order must match the branches in b: 0 is themes, 1 is emojis.
     */
    private val options: j.a_2 = j.a_2.a("themes", "emojis")

    private val themesAdapter: f_2<List<AudioLinkThemeAsset>> =
        moshi.f(
            u_2.j(List::class.java, AudioLinkThemeAsset::class.java),
            emptySet(),
            "themes",
        )

    /**
     * This is kept apart from themesAdapter because the element types differ.
     */
    private val emojisAdapter: f_2<List<AudioLinkThemeEmoji>> =
        moshi.f(
            u_2.j(List::class.java, AudioLinkThemeEmoji::class.java),
            emptySet(),
            "emojis",
        )

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("AudioLinkAssets").append(')')
        }

    override fun b(reader: j): AudioLinkAssets {
        var themes: List<AudioLinkThemeAsset>? = null
        var emojis: List<AudioLinkThemeEmoji>? = null

        reader.d()
        while (reader.p()) {
            // A repeated key overwrites the earlier list, and an explicit null throws instead of
            // being stored.
            when (reader.l0(options)) {
                0 ->
                    themes =
                        themesAdapter.b(reader) ?: throw c_2.v(
                            "themes",
                            "themes",
                            reader,
                        )
                1 ->
                    emojis =
                        emojisAdapter.b(reader) ?: throw c_2.v(
                            "emojis",
                            "emojis",
                            reader,
                        )
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()

        // A missing key leaves its local null, which throws here.
        return AudioLinkAssets(
            themes = themes ?: throw c_2.n("themes", "themes", reader),
            emojis = emojis ?: throw c_2.n("emojis", "emojis", reader),
        )
    }

    override fun k(
        writer: o_2,
        assets: AudioLinkAssets?,
    ) {
        if (assets == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written themes then emojis, whatever order they were read in.
        writer.d()
        writer.r("themes")
        themesAdapter.k(writer, assets.themes)
        writer.r("emojis")
        emojisAdapter.k(writer, assets.emojis)
        writer.g()
    }
}
