/*
 * Reads and writes SellerInfoRespData as a JSON object with keys balance, assistant, inputAmounts
 * and passwordless, using Long, Boolean and List<Long> adapters fetched once from Moshi. fromJson
 * records each key it reads in a bit mask. When all four keys were read it calls the plain
 * constructor; otherwise it calls a cached reflective constructor that applies the class's default
 * values to the unread ones. toJson writes all four keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerInfoRespDataJsonAdapter(moshi: Moshi) : JsonAdapter<SellerInfoRespData>() {
  /**
   * The position of each name is the branch number selectName returns in fromJson, so reordering
   * these names means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "assistant",
      "inputAmounts", "passwordless")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "balance")

  /**
   * Shared by assistant and passwordless.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "assistant")

  private val listOfLongAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "inputAmounts")

  @Volatile
  private var constructorRef: Constructor<SellerInfoRespData>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SellerInfoRespData").append(')') }

  override fun fromJson(reader: JsonReader): SellerInfoRespData {
    // These starting values are placeholders: for an absent key the mask bit stays set, so the
    // defaults constructor ignores them.
    var balance: Long? = 0L
    var assistant: Boolean? = false
    var inputAmounts: List<Long>? = null
    var passwordless: Boolean? = false
    // Each cleared bit marks a property that was present in the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A present key holding JSON null throws rather than falling back to a default, and a
            // repeated key overwrites the earlier value.
            balance = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance",
                reader)

            mask = mask and 1.inv()
        }

        1 -> {
            assistant = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assistant", "assistant",
                reader)

            mask = mask and 2.inv()
        }

        2 -> {
            inputAmounts = listOfLongAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("inputAmounts", "inputAmounts", reader)

            mask = mask and 4.inv()
        }

        3 -> {
            passwordless = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passwordless",
                "passwordless", reader)

            mask = mask and 8.inv()
        }

        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 has every bit set except the low four, so all four keys were read. For example, only
    // balance and passwordless gives -1 & ~1 & ~8 = -10, which takes the reflective branch with
    // the assistant and inputAmounts bits still set.
    if (mask == -16) {
      return SellerInfoRespData(
        balance = balance!!,
        assistant = assistant!!,
        inputAmounts = inputAmounts as List<Long>,
        passwordless = passwordless!!
      )
    } else {
      val localConstructor = this.constructorRef
      // Looks up the constructor taking the four values plus an int mask and a marker, then caches
      // it. Threads racing here may each look it up, and the later write replaces the earlier one.
      val constructor = localConstructor ?:
          SellerInfoRespData::class.java.getDeclaredConstructor(java.lang.Long.TYPE,
           java.lang.Boolean.TYPE, MutableList::class.java,
           java.lang.Boolean.TYPE, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      return constructor.newInstance(balance, assistant, inputAmounts,
        passwordless, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SellerInfoRespData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("balance")
      this.longAdapter.toJson(writer, value.balance)
      writer.name("assistant")
      this.booleanAdapter.toJson(writer, value.assistant)
      writer.name("inputAmounts")
      this.listOfLongAdapter.toJson(writer, value.inputAmounts)
      writer.name("passwordless")
      this.booleanAdapter.toJson(writer, value.passwordless)
      writer.endObject()
    }
  }
}
