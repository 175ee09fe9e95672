/*
 * Converts TypesMomentComment2 to and from JSON. The constructor takes one delegate adapter per
 * field type from the given Moshi instance. fromJson matches each key by index, gathers values
 * into nullable locals and then builds the object, rejecting required fields that are null or
 * absent. toJson writes every field name and value in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for moshi [TypesMomentComment2]
 */
public class TypesMomentComment2JsonAdapter(moshi: Moshi) :
  JsonAdapter<TypesMomentComment2>() {
  /**
   * The index of each name here must match the branches in fromJson, so reordering these names
   * would send values into the wrong variables; selectName returns -1 for any other key.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("cid", "mid", "isLike", "parentId",
      "targetId", "text", "textExtra", "fromUser")

  public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "cid")

  /**
   * javaObjectType asks for the boxed Boolean adapter, which lets a JSON null come back as null
   * instead of failing.
   */
  public val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLike")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public val momentDescExtraListAdapter:
      JsonAdapter<List<MomentMomentDescExtraItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
	  MomentMomentDescExtraItem::class.java), emptySet(), "textExtra")

  public val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "fromUser")

  /**
   * Each local starts as null so the code after the loop can tell an absent key from one that was
   * read.
   */
  public  override fun fromJson(reader: JsonReader): TypesMomentComment2? {
    var cid: Int? = null
    var mid: Int? = null
    var isLike: Boolean? = null
    var parentId: Int? = null
    var targetId: Int? = null
    var text: String? = null
    var textExtra: List<MomentMomentDescExtraItem>? = null
    var fromUser: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws unexpectedNull at once, while a key that never
        // appears is caught after the loop by missingProperty.
        0 -> cid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
        1 -> mid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid", reader)
        // isLike, textExtra and fromUser accept null and simply stay null when their keys are
        // absent.
        2 -> isLike = nullableBooleanAdapter.fromJson(reader)
        3 -> parentId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId",
            "parentId", reader)
        4 -> targetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
            "targetId", reader)
        5 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        6 -> textExtra = momentDescExtraListAdapter.fromJson(reader)
        7 -> fromUser = userAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader is positioned on the next
          // key for hasNext and selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"cid":1,"mid":2,"parentId":3,"targetId":4} throws missingProperty for text,
    // whereas adding "text":"hi" yields an object with isLike, textExtra and fromUser null.
    return TypesMomentComment2(
        cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
        mid = mid ?: throw Util.missingProperty("mid", "mid", reader),
        isLike = isLike,
        parentId = parentId ?: throw Util.missingProperty("parentId", "parentId", reader),
        targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        textExtra = textExtra,
        fromUser = fromUser
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TypesMomentComment2?) {
    // Null values must go through a nullSafe wrapper, since this adapter refuses them outright.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    intAdapter.toJson(writer, value_.cid)
    writer.name("mid")
    intAdapter.toJson(writer, value_.mid)
    writer.name("isLike")
    nullableBooleanAdapter.toJson(writer, value_.isLike)
    writer.name("parentId")
    intAdapter.toJson(writer, value_.parentId)
    writer.name("targetId")
    intAdapter.toJson(writer, value_.targetId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("textExtra")
    momentDescExtraListAdapter.toJson(writer, value_.textExtra)
    writer.name("fromUser")
    userAdapter.toJson(writer, value_.fromUser)
    writer.endObject()
  }

  /**
   * The capacity 41 equals the output length: 21 characters for the prefix, 19 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TypesMomentComment2").append(')')
    }
}
