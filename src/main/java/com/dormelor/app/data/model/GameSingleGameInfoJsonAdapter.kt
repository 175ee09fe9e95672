/*
 * Reads and writes GameSingleGameInfo as a JSON object whose eight optional keys each hold a
 * GameInfoItem for one provider. fromJson matches each key against options, decodes it with the
 * adapter for that slot's type arguments and records its presence in a bitmask. It then builds the
 * object either directly or through the default-argument constructor, which it looks up once and
 * caches. toJson writes all eight keys in the same order as options, and the two test slots reuse
 * the baishun2 and vegas adapters because their types match.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameSingleGameInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GameSingleGameInfo>() {
  /**
   * selectName returns the position in this list, so this order must match the numbered branches
   * in fromJson; the hyphenated test names differ from the Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baishun2",
      "ss", "bgaming", "vegas", "baishun2-test", "vegas-test", "hive", "yomi")

  /**
   * Shared by the "baishun2" and "baishun2-test" keys, because both slots have the same
   * GameInfoItem type arguments.
   */
  private val nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntryAdapter:
      JsonAdapter<GameInfoItem<BaishunGameEntry, BaishunConfig>?> = moshi.adapter(Types.newParameterizedType(GameInfoItem::class.java, BaishunGameEntry::class.java, BaishunConfig::class.java),
      emptySet(), "baishun2")

  private val nullableGameInfoItemOfKakoGameEntryAndKakoGameConfigAdapter:
      JsonAdapter<GameInfoItem<KakoGameEntry, KakoGameConfig>?> = moshi.adapter(Types.newParameterizedType(GameInfoItem::class.java, KakoGameEntry::class.java, KakoGameConfig::class.java),
      emptySet(), "ss")

  private val nullableGameInfoItemOfBGamingGameEntryAndBGamingGameConfigAdapter:
      JsonAdapter<GameInfoItem<BGamingGameEntry, BGamingGameConfig>?> = moshi.adapter(Types.newParameterizedType(GameInfoItem::class.java, BGamingGameEntry::class.java, BGamingGameConfig::class.java),
      emptySet(), "bgaming")

  /**
   * Shared by the "vegas" and "vegas-test" keys for the same reason.
   */
  private val nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntry2Adapter:
      JsonAdapter<GameInfoItem<VegasGameEntry, VegasGameConfig>?> = moshi.adapter(Types.newParameterizedType(GameInfoItem::class.java, VegasGameEntry::class.java, VegasGameConfig::class.java),
      emptySet(), "vegas")

  private val nullableGameInfoItemOfGameSingleGameEntryAndEmptyAdapter:
      JsonAdapter<GameInfoItem<HiveGameEntry, Empty>?> = moshi.adapter(Types.newParameterizedType(GameInfoItem::class.java, HiveGameEntry::class.java, Empty::class.java),
      emptySet(), "hive")

  private val nullableGameInfoItemOfYomiGameEntryAndYomiGameConfigAdapter:
      JsonAdapter<GameInfoItem<YomiGameEntry, YomiGameConfig>?> = moshi.adapter(Types.newParameterizedType(GameInfoItem::class.java, YomiGameEntry::class.java, YomiGameConfig::class.java),
      emptySet(), "yomi")

  @Volatile
  private var constructorRef: Constructor<GameSingleGameInfo>? = null

  override fun fromJson(reader: JsonReader): GameSingleGameInfo {
    var baishun2: GameInfoItem<BaishunGameEntry, BaishunConfig>? = null
    var ss: GameInfoItem<KakoGameEntry, KakoGameConfig>? = null
    var bgaming: GameInfoItem<BGamingGameEntry, BGamingGameConfig>? = null
    var vegas: GameInfoItem<VegasGameEntry, VegasGameConfig>? = null
    var baishun2Test: GameInfoItem<BaishunGameEntry, BaishunConfig>? = null
    var vegasTest: GameInfoItem<VegasGameEntry, VegasGameConfig>? = null
    var hive: GameInfoItem<HiveGameEntry, Empty>? = null
    var yomi: GameInfoItem<YomiGameEntry, YomiGameConfig>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored and still clears the bit, so a present null counts as
          // present. A repeated key overwrites the earlier value.
          baishun2 = nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntryAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0; each later branch clears the next bit, up to bit 7 for
          // "yomi".
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          ss = nullableGameInfoItemOfKakoGameEntryAndKakoGameConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bgaming = nullableGameInfoItemOfBGamingGameEntryAndBGamingGameConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          vegas = nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntry2Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          baishun2Test = nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          vegasTest = nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntry2Adapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          hive = nullableGameInfoItemOfGameSingleGameEntryAndEmptyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          yomi = nullableGameInfoItemOfYomiGameEntryAndYomiGameConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both halves of an unknown pair are dropped so the loop stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all eight bits cleared, mask0 is 0xffffff00, meaning every key was present. For
    // example, an object with only "vegas" leaves mask0 at 0xfffffff7, so the constructor path
    // runs.
    if (mask0 == 0xffffff00.toInt()) {
      return GameSingleGameInfo(
          baishun2 = baishun2,
          ss = ss,
          bgaming = bgaming,
          vegas = vegas,
          baishun2_test = baishun2Test,
          vegas_test = vegasTest,
          hive = hive,
          yomi = yomi
      )
    } else {
      // Missing properties are filled in with their defaults by the synthetic constructor.
      val localConstructor: Constructor<GameSingleGameInfo> = this.constructorRef
          ?: GameSingleGameInfo::class.java.getDeclaredConstructor(GameInfoItem::class.java,
              GameInfoItem::class.java, GameInfoItem::class.java, GameInfoItem::class.java,
              GameInfoItem::class.java, GameInfoItem::class.java, GameInfoItem::class.java,
              GameInfoItem::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 fills the Int slot and the final null fills the marker slot of the lookup above.
      // Every default in GameSingleGameInfo is null, so a missing key yields null here just as on
      // the direct path.
      return localConstructor.newInstance(
          baishun2,
          ss,
          bgaming,
          vegas,
          baishun2Test,
          vegasTest,
          hive,
          yomi,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GameSingleGameInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written even for null items; whether a null pair appears in the output is left to
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("baishun2")
    nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntryAdapter.toJson(writer,
        value.baishun2)
    writer.name("ss")
    nullableGameInfoItemOfKakoGameEntryAndKakoGameConfigAdapter.toJson(writer, value.ss)
    writer.name("bgaming")
    nullableGameInfoItemOfBGamingGameEntryAndBGamingGameConfigAdapter.toJson(writer, value.bgaming)
    writer.name("vegas")
    nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntry2Adapter.toJson(writer,
        value.vegas)
    writer.name("baishun2-test")
    nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntryAdapter.toJson(writer,
        value.baishun2_test)
    writer.name("vegas-test")
    nullableGameInfoItemOfGameSingleGameEntryAndGameSingleGameEntry2Adapter.toJson(writer,
        value.vegas_test)
    writer.name("hive")
    nullableGameInfoItemOfGameSingleGameEntryAndEmptyAdapter.toJson(writer, value.hive)
    writer.name("yomi")
    nullableGameInfoItemOfYomiGameEntryAndYomiGameConfigAdapter.toJson(writer, value.yomi)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GameSingleGameInfo").append(')')
    }
}
