/*
 * Converts LiveBanOption to and from a JSON object keyed by name, seconds and _isChecked. fromJson
 * records in a bit mask whether _isChecked appeared. If it did, the primary constructor is called
 * directly. If not, the Kotlin defaults constructor is looked up once, cached in constructorRef
 * and invoked, so the declared default applies. toJson always writes all three keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveBanOptionJsonAdapter(moshi: Moshi) : JsonAdapter<LiveBanOption>() {
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter").append('(').append("LiveBanOption").append(')') 
  }

  private val options: JsonReader.Options = JsonReader.Options.of("name", "seconds", "_isChecked")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val secondsAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seconds")

  private val _isCheckedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "_isChecked")

  @Volatile
  private var constructorRef: Constructor<LiveBanOption>? = null

  public override fun fromJson(reader: JsonReader): LiveBanOption {
    var name: String? = null
    var seconds: Int? = null
    var _isChecked: Boolean? = false
    // Each set bit marks a defaulted parameter not yet supplied; -1 starts with every bit set.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> seconds = secondsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds", "seconds",
            reader)
        2 -> {
          _isChecked = _isCheckedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isChecked",
              "_isChecked", reader)
          // Clears bit 2, the bit of _isChecked as third parameter: -1 and 0xfffffffb leaves
          // 0xfffffffb.
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffffb only when _isChecked was read, so no default is needed.
    if (mask1 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LiveBanOption(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
          _isChecked = _isChecked as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (some parameters use defaults)
      val localConstructor: Constructor<LiveBanOption> = this.constructorRef ?: LiveBanOption::class.java.getDeclaredConstructor(String::class.java, Int::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If _isChecked was absent, the false passed here is ignored because bit 2 of mask1 tells
      // the constructor to use the default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
          _isChecked, mask1, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LiveBanOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("seconds")
    secondsAdapter.toJson(writer, value_.seconds)
    writer.name("_isChecked")
    // Reads through the public isChecked getter, which returns _isChecked.
    _isCheckedAdapter.toJson(writer, value_.isChecked)
    writer.endObject()
  }
}
