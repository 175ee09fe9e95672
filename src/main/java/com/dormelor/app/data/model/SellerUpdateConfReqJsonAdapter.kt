/*
 * Converts SellerUpdateConfReq to and from JSON with keys inputAmounts and passwordless, both
 * optional and nullable. fromJson accepts JSON null as a value and tracks which keys appeared in a
 * bit mask. When both keys appeared it calls the constructor directly; otherwise a cached
 * reflective constructor applies the declared null defaults to the absent ones. toJson passes both
 * fields to their adapters whether or not they are null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerUpdateConfReqJsonAdapter(moshi: Moshi) : JsonAdapter<SellerUpdateConfReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inputAmounts", "passwordless")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "inputAmounts")

  /**
   * Looks up the boxed Boolean type because the property is nullable.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "passwordless")

  @Volatile
  private var constructorRef: Constructor<SellerUpdateConfReq>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SellerUpdateConfReq").append(')') }

  override fun fromJson(reader: JsonReader): SellerUpdateConfReq {
    var inputAmounts: List<Long>? = null
    var passwordless: Boolean? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // There is no null check here. A JSON null is stored and still clears the bit, so an
            // explicit null and an absent key both end up as null.
            inputAmounts = listOfLongAdapter.fromJson(reader)
            mask = mask and 1.inv()
        }

        1 -> {
            passwordless = booleanAdapter.fromJson(reader)
            mask = mask and 2.inv()
        }

        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 were cleared. For example, only passwordless present gives -1 & ~2 =
    // -3, which takes the reflective branch.
    if (mask == -4) {
      return SellerUpdateConfReq(
        inputAmounts = inputAmounts,
        passwordless = passwordless
      )
    } else {
      val localConstructor = this.constructorRef
      // These parameter types must match the defaults constructor exactly: list, boxed Boolean,
      // int mask and marker. Any change to the property list needs the same change here.
      val tmp_constructor = localConstructor ?:
          SellerUpdateConfReq::class.java.getDeclaredConstructor(MutableList::class.java,
           java.lang.Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      return tmp_constructor.newInstance(inputAmounts, passwordless, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SellerUpdateConfReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("inputAmounts")
      this.listOfLongAdapter.toJson(writer, value.inputAmounts)
      writer.name("passwordless")
      this.booleanAdapter.toJson(writer, value.passwordless)
      writer.endObject()
    }
  }
}
