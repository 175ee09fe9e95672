/*
 * Converts a JSON object of up to nine named game-provider lists into GamesData and back, using
 * Moshi. Each key is read through one of seven list adapters built once in the constructor, and
 * the two test keys reuse the baishun2 and vegas adapters because their element types match. While
 * reading, fromJson clears one bit per key it meets. The final mask then chooses between the plain
 * constructor, used when all nine keys were seen, and a cached reflective constructor that lets
 * Kotlin fill the missing properties from their defaults. toJson always writes all nine keys in a
 * fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GamesDataJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    JsonAdapter<GamesData?>() {
    /**
     * The index order here is the contract with fromJson's when branches and bit positions:
     * "baishun2" is 0 and bit 0x0001, "baishun2-test" is 5 and bit 0x0020, and "yomi" is 8 and bit
     * 0x0100, so reordering names without moving both breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("baishun2", "jing", "ss", "bgaming", "vegas", "baishun2-test", "vegas-test", "hive", "yomi")

    /**
     * Shared by the "baishun2" and "baishun2-test" keys, both when reading and when writing.
     */
    private val baishun2TypeAdapter: JsonAdapter<List<GameInfoItem<BaishunGameEntry, BaishunConfig>>>
    private val jingTypeAdapter: JsonAdapter<List<GameInfoItem<JingGameEntry, Empty>>>
    private val ssTypeAdapter: JsonAdapter<List<GameInfoItem<KakoGameEntry, KakoGameConfig>>>
    private val bgamingTypeAdapter: JsonAdapter<List<GameInfoItem<BGamingGameEntry, BGamingGameConfig>>>
    /**
     * Shared by the "vegas" and "vegas-test" keys, both when reading and when writing.
     */
    private val vegasTypeAdapter: JsonAdapter<List<GameInfoItem<VegasGameEntry, VegasGameConfig>>>
    private val hiveTypeAdapter: JsonAdapter<List<GameInfoItem<HiveGameEntry, Empty>>>
    private val yomiTypeAdapter: JsonAdapter<List<GameInfoItem<YomiGameEntry, YomiGameConfig>>>

    /**
     * Each adapter handles a List of GameInfoItem parameterized by an entry type and a config
     * type, with no qualifier annotations; the trailing string names the property in Moshi's
     * lookup error messages.
     */
    init {
        baishun2TypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, BaishunGameEntry::class.java, BaishunConfig::class.java)),
                emptySet(),
                "baishun2")
        jingTypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, JingGameEntry::class.java, Empty::class.java)),
                emptySet(),
                "jing")
        ssTypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, KakoGameEntry::class.java, KakoGameConfig::class.java)),
                emptySet(),
                "ss")
        bgamingTypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, BGamingGameEntry::class.java, BGamingGameConfig::class.java)),
                emptySet(),
                "bgaming")
        vegasTypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, VegasGameEntry::class.java, VegasGameConfig::class.java)),
                emptySet(),
                "vegas")
        hiveTypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, HiveGameEntry::class.java, Empty::class.java)),
                emptySet(),
                "hive")
        yomiTypeAdapter =
            moshi.adapter(
                Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(GameInfoItem::class.java, YomiGameEntry::class.java, YomiGameConfig::class.java)),
                emptySet(),
                "yomi")
    }

    @Volatile
    private var constructorRef: Constructor<GamesData>? = null;

    override fun fromJson(reader: JsonReader): GamesData {
        var baishun2: List<GameInfoItem<BaishunGameEntry, BaishunConfig>>? = null
        var jing: List<GameInfoItem<JingGameEntry, Empty>>? = null
        var ss: List<GameInfoItem<KakoGameEntry, KakoGameConfig>>? = null
        var bgaming: List<GameInfoItem<BGamingGameEntry, BGamingGameConfig>>? = null
        var vegas: List<GameInfoItem<VegasGameEntry, VegasGameConfig>>? = null
        var baishun2Test: List<GameInfoItem<BaishunGameEntry, BaishunConfig>>? = null
        var vegasTest: List<GameInfoItem<VegasGameEntry, VegasGameConfig>>? = null
        var hive: List<GameInfoItem<HiveGameEntry, Empty>>? = null
        var yomi: List<GameInfoItem<YomiGameEntry, YomiGameConfig>>? = null

        // each bit still set marks a property left to its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted name; a
            // repeated key is read again and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                // Whatever the adapter returns, null included, is stored and the key's bit is
                // cleared, so an explicit JSON null replaces the property's default.
                0 -> {
                    baishun2 = baishun2TypeAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    jing = jingTypeAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    ss = ssTypeAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    bgaming = bgamingTypeAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    vegas = vegasTypeAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    // Uses the same adapter as index 0 but fills its own local and clears its own
                    // bit.
                    baishun2Test = baishun2TypeAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }
                6 -> {
                    vegasTest = vegasTypeAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }
                7 -> {
                    hive = hiveTypeAdapter.fromJson(reader)
                    mask = mask and 0x0080.inv()
                }
                8 -> {
                    yomi = yomiTypeAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }
                -1 -> {
                    // An unknown name and its whole value, however nested, are skipped, so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1 and clearing the low nine bits gives 0xfffffe00, meaning every key was
        // present and no reflection is needed. For example, a body with only "jing" and "hive"
        // leaves the mask at 0xffffff7d, so bits 0, 2 to 6 and 8 still mark seven properties for
        // their defaults.
        if (mask == 0xfffffe00.toInt()) {
            return GamesData(baishun2,
                jing,
                ss,
                bgaming,
                vegas,
                baishun2Test,
                vegasTest,
                hive,
                yomi)
        } else {
            // Reads the cache once into a local so the null check and the call use the same
            // reference; on a miss, the looked-up constructor is stored for later calls.
            val localConstructor = this.constructorRef ?:
                GamesData::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The defaults constructor uses the passed value wherever a parameter's mask bit is
            // clear and the declared default wherever it is set; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(baishun2,
                jing,
                ss,
                bgaming,
                vegas,
                baishun2Test,
                vegasTest,
                hive,
                yomi,
                mask,
                null)
        }
    }

    /**
     * A null GamesData is rejected rather than written as JSON null, and callers who need that
     * must wrap the adapter with nullSafe(). All nine keys are written even when a list is null,
     * so the list adapters decide how a null list appears.
     */
    override fun toJson(writer: JsonWriter, value_: GamesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("baishun2")
            baishun2TypeAdapter.toJson(writer, value_.baishun2)
            writer.name("jing")
            jingTypeAdapter.toJson(writer, value_.jing)
            writer.name("ss")
            ssTypeAdapter.toJson(writer, value_.ss)
            writer.name("bgaming")
            bgamingTypeAdapter.toJson(writer, value_.bgaming)
            writer.name("vegas")
            vegasTypeAdapter.toJson(writer, value_.vegas)
            writer.name("baishun2-test")
            baishun2TypeAdapter.toJson(writer, value_.baishun2_test)
            writer.name("vegas-test")
            vegasTypeAdapter.toJson(writer, value_.vegas_test)
            writer.name("hive")
            hiveTypeAdapter.toJson(writer, value_.hive)
            writer.name("yomi")
            yomiTypeAdapter.toJson(writer, value_.yomi)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GamesData)"
    }
}
