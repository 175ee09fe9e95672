/*
 * Converts LiveWarnOption to and from JSON with the keys id, reason and _isChecked, using one
 * String adapter for both id and reason. fromJson requires id and reason and rejects null for any
 * of the three keys. A bit mask records whether _isChecked appeared. If it did, the primary
 * constructor is called; if not, a cached reflective default-argument constructor supplies the
 * default. toJson writes all three keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveWarnOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveWarnOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reason", "_isChecked")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val checkedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "_isChecked")

  @Volatile
  private var constructorCache: Constructor<LiveWarnOption>? = null

  override fun fromJson(reader: JsonReader): LiveWarnOption {
    var id: String? = null
    var reason: String? = null
    // Starts as false. In the else branch this value is passed on, but the still-set mask bit
    // tells the constructor to use the default instead.
    var checked: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        }
        1 -> {
            reason = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
        }
        2 -> {
            checked = checkedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isChecked", "_isChecked",
                reader)
            // Clears bit 2 (value 4), which stands for the third constructor parameter, leaving
            // the mask at 0xfffffffb.
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 2 is ever cleared, so this equality holds exactly when _isChecked was read;
    // otherwise mask0 is still -1. In this branch checked cannot be null, because it started as
    // false and the branch that sets it rejects null.
    return if (mask0 == 0xfffffffb.toInt()) {
      LiveWarnOption(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
          _isChecked = checked!!
      )
    } else {
      val localConstructor = constructorCache
      if (localConstructor == null) {
        // The signature is id, reason, a primitive boolean, the Int mask and the marker type,
        // matching Kotlin's synthetic constructor for default arguments.
        val constructor = LiveWarnOption::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Later fromJson calls without _isChecked reuse this cached constructor instead of
        // repeating the reflective lookup.
        this.constructorCache = constructor
        constructor
      } else {
        localConstructor
      }.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          reason ?: throw Util.missingProperty("reason", "reason", reader),
          checked,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveWarnOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("reason")
    idAdapter.toJson(writer, value.reason)
    writer.name("_isChecked")
    checkedAdapter.toJson(writer, value._isChecked)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LiveWarnOption").append(')')
  }
}
