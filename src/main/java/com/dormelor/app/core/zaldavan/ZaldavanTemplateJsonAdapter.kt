/*
 * Reads and writes ZaldavanTemplate as a JSON object with eleven keys. Each property has its own
 * nested adapter, built once from the Moshi instance at construction and reused on every call.
 * Reading collects values in any key order and skips unknown keys. It requires id, version, bgImg
 * and textTemplate to be present and non-null, while the other seven may be missing or null.
 * Writing names all eleven keys in the order of the options list.
 */
package com.dormelor.app.core.zaldavan

import com.dormelor.app.data.model.NinePatch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ZaldavanTemplateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZaldavanTemplate>() {
  /**
   * Positions in this list are the indexes the when below dispatches on; for example, index 4 is
   * textTemplate. Reordering the list would mean renumbering every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "version", "bgImg", "ninePatch", "textTemplate", "staticData", "hasBtn", "btnBgImg",
      "btnText", "action", "duration")

  /**
   * Shared by id and bgImg; the last argument only labels errors raised while looking up the
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val ninePatchAdapter: JsonAdapter<NinePatch?> = run {
    moshi.adapter(NinePatch::class.java, emptySet(), "ninePatch")
  }

  private val textTemplateAdapter: JsonAdapter<Map<String, List<ZaldavanText>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, ZaldavanText::class.java)), emptySet(),
      "textTemplate")

  private val staticDataAdapter: JsonAdapter<Map<String, Map<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
      emptySet(), "staticData")

  /**
   * Uses the boxed Boolean type, so a JSON null comes through as null instead of failing.
   */
  private val boolAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasBtn")

  private val btnBgImgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "btnBgImg")

  private val btnTextAdapter: JsonAdapter<Map<String, ZaldavanText>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      ZaldavanText::class.java), emptySet(), "btnText")

  private val actionAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "action")

  /**
   * Uses the boxed Long type for the same reason, so duration may be null.
   */
  private val durationAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  @Suppress("")
  public override fun fromJson(reader: JsonReader): ZaldavanTemplate {
    reader.beginObject()
    var id: String? = null
    var version: Int? = null
    var bgImg: String? = null
    var ninePatch: NinePatch? = null
    var textTemplate: Map<String, List<ZaldavanText>>? = null
    var staticData: Map<String, Map<String, String>>? = null
    var hasBtn: Boolean? = null
    var btnBgImg: String? = null
    var btnText: Map<String, ZaldavanText>? = null
    var action: List<String>? = null
    var duration: Long? = null
    // Example: for {"id":"a","version":2,"bgImg":"b","textTemplate":{},"x":1}, selectName yields
    // 0, 1, 2, 4 and -1. The loop skips x and builds a template whose seven optional fields are
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required key fails immediately, naming the property and the reader's
          // path.
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          version = intAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        2 -> {
          bgImg = stringAdapter.fromJson(reader)
          if (bgImg == null) {
            throw Util.unexpectedNull("bgImg", "bgImg", reader)
          }
        }
        // Optional properties take whatever their adapter returns, JSON null included, with no
        // check.
        3 -> ninePatch = ninePatchAdapter.fromJson(reader)
        4 -> {
          textTemplate = textTemplateAdapter.fromJson(reader)
          if (textTemplate == null) {
            throw Util.unexpectedNull("textTemplate", "textTemplate", reader)
          }
        }
        5 -> staticData = staticDataAdapter.fromJson(reader)
        6 -> hasBtn = boolAdapter.fromJson(reader)
        7 -> btnBgImg = btnBgImgAdapter.fromJson(reader)
        8 -> btnText = btnTextAdapter.fromJson(reader)
        9 -> action = actionAdapter.fromJson(reader)
        10 -> duration = durationAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The checks run in this order, so an object that lacks both version and bgImg reports only
    // version.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (version == null) {
      throw Util.missingProperty("version", "version", reader)
    }
    if (bgImg == null) {
      throw Util.missingProperty("bgImg", "bgImg", reader)
    }
    if (textTemplate == null) {
      throw Util.missingProperty("textTemplate", "textTemplate", reader)
    }
    // Optional keys that never appeared keep their initial null.
    return ZaldavanTemplate(
        id = id,
        version = version,
        bgImg = bgImg,
        ninePatch = ninePatch,
        textTemplate = textTemplate,
        staticData = staticData,
        hasBtn = hasBtn,
        btnBgImg = btnBgImg,
        btnText = btnText,
        action = action,
        duration = duration
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: ZaldavanTemplate?) {
    // Only a null template is rejected; nullable properties inside it are passed on to their
    // adapters as nulls.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order here matches options. When a nullable property is null, whether its key
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value_`.id)
    writer.name("version")
    intAdapter.toJson(writer, `value_`.version)
    writer.name("bgImg")
    stringAdapter.toJson(writer, `value_`.bgImg)
    writer.name("ninePatch")
    ninePatchAdapter.toJson(writer, `value_`.ninePatch)
    writer.name("textTemplate")
    textTemplateAdapter.toJson(writer, `value_`.textTemplate)
    writer.name("staticData")
    staticDataAdapter.toJson(writer, `value_`.staticData)
    writer.name("hasBtn")
    boolAdapter.toJson(writer, `value_`.hasBtn)
    writer.name("btnBgImg")
    btnBgImgAdapter.toJson(writer, `value_`.btnBgImg)
    writer.name("btnText")
    btnTextAdapter.toJson(writer, `value_`.btnText)
    writer.name("action")
    actionAdapter.toJson(writer, `value_`.action)
    writer.name("duration")
    durationAdapter.toJson(writer, `value_`.duration)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ZaldavanTemplate").append(')') }
}
