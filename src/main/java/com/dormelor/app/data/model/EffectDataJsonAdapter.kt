/*
 * Converts JSON objects to EffectData and back through Moshi, handing each of the five keys to its
 * own per-field adapter. fromJson accepts keys in any order, skips unknown ones and rejects
 * explicit nulls, while a bit mask records whether badges and avatars were read. When both were
 * read it calls the primary constructor directly. Otherwise it looks up the synthetic defaults
 * constructor by reflection, caches it, and lets Kotlin fill the missing lists with their
 * defaults. toJson always writes all five keys under the same names it reads.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EffectDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EffectData>() {
    /**
     * The index of each name here is the number selectName returns, so the order must match the
     * when branches in fromJson: 0 is list, through 4 for link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "bubbleSkins", "badges", "avatars", "link")

    private val listAdapter: JsonAdapter<List<EffectAsset>> =
        moshi.adapter<List<EffectAsset>>(
            Types.newParameterizedType(
                List::class.java,
                EffectAsset::class.java,
            ),
            emptySet(),
            "list",
        )

    private val bubbleSkinsAdapter: JsonAdapter<List<BubbleSkin>> =
        moshi.adapter<List<BubbleSkin>>(
            Types.newParameterizedType(
                List::class.java,
                BubbleSkin::class.java,
            ),
            emptySet(),
            "bubbleSkins",
        )

    private val badgesAdapter: JsonAdapter<List<BadgeAsset>> =
        moshi.adapter<List<BadgeAsset>>(
            Types.newParameterizedType(
                List::class.java,
                BadgeAsset::class.java,
            ),
            emptySet(),
            "badges",
        )

    private val avatarsAdapter: JsonAdapter<List<AvatarAsset>> =
        moshi.adapter<List<AvatarAsset>>(
            Types.newParameterizedType(
                List::class.java,
                AvatarAsset::class.java,
            ),
            emptySet(),
            "avatars",
        )

    private val linkAdapter: JsonAdapter<AudioLinkAssets> =
        moshi.adapter<AudioLinkAssets>(
            AudioLinkAssets::class.java,
            emptySet(),
            "link",
        )

    /**
     * Shared between threads calling fromJson. Volatile makes a constructor stored by one thread
     * visible to the others, and two threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorCache: Constructor<EffectData>? = null

    override fun fromJson(reader: JsonReader): EffectData {
        // A variable still null after the loop means its key was absent, because an explicit JSON
        // null already throws unexpectedNull inside its branch.
        var list: List<EffectAsset>? = null
        var bubbleSkins: List<BubbleSkin>? = null
        var badges: List<BadgeAsset>? = null
        var avatars: List<AvatarAsset>? = null
        var link: AudioLinkAssets? = null
        // Set bits tell the synthetic constructor which defaulted parameters were not read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> list =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                1 -> bubbleSkins =
                    bubbleSkinsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bubbleSkins", "bubbleSkins", reader)
                2 -> {
                    badges =
                        badgesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges", "badges", reader)
                    // Clears bit 2 (value 4), which stands for badges, the third constructor
                    // parameter.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    avatars =
                        avatarsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatars", "avatars", reader)
                    // Clears bit 3 (value 8), which stands for avatars, the fourth constructor
                    // parameter.
                    mask0 = mask0 and 8.inv()
                }
                4 -> link =
                    linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would be left
                    // mid-pair for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -13 is -1 with bits 4 and 8 cleared, so both defaulted lists were read and the casts
        // hold. If only badges came in, mask0 is -5, bit 8 stays set and the reflective path below
        // supplies the default avatars.
        if (mask0 == -13) {
            return EffectData(
                effectAssets =
                    list ?: throw Util.missingProperty(
                        "list",
                        "list",
                        reader,
                    ),
                bubbleSkins =
                    bubbleSkins ?: throw Util.missingProperty(
                        "bubbleSkins",
                        "bubbleSkins",
                        reader,
                    ),
                badges =
                    badges as List<BadgeAsset>,
                avatars =
                    avatars as List<AvatarAsset>,
                link =
                    link ?: throw Util.missingProperty("link", "link", reader),
            )
        }

        // The synthetic constructor takes the five properties, then the int mask, then a marker
        // type.
        val constructor =
            this.constructorCache ?: EffectData::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    AudioLinkAssets::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }

        // badges or avatars may be null here only where their mask bit is still set, and the
        // constructor then replaces them with defaults. list, bubbleSkins and link have no default
        // and still throw when absent. The trailing null fills the marker parameter.
        return constructor.newInstance(
            list ?: throw Util.missingProperty("list", "list", reader),
            bubbleSkins ?: throw Util.missingProperty("bubbleSkins", "bubbleSkins", reader),
            badges,
            avatars,
            link ?: throw Util.missingProperty("link", "link", reader),
            mask0,
            null,
        )
    }

    /**
     * Keys are written in a fixed order under the same names fromJson matches, so the output reads
     * back into an equal EffectData.
     */
    override fun toJson(
        writer: JsonWriter,
        data: EffectData?,
    ) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, data.effectAssets)

        writer.name("bubbleSkins")
        bubbleSkinsAdapter.toJson(writer, data.bubbleSkins)

        writer.name("badges")
        badgesAdapter.toJson(writer, data.badges)

        writer.name("avatars")
        avatarsAdapter.toJson(writer, data.avatars)

        writer.name("link")
        linkAdapter.toJson(writer, data.link)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("EffectData").append(')') }
}
