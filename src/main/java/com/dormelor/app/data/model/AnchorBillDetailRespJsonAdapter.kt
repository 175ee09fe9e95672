/*
 * Reads and writes AnchorBillDetailResp as JSON. fromJson gathers each field into a local and
 * throws if id or type is null or absent. A bit mask records which of the defaulted fields, salary
 * and session, were read. When both were read it calls the constructor directly; otherwise it
 * calls the synthetic defaults constructor through reflection and caches that constructor. toJson
 * writes all four fields in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorBillDetailRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnchorBillDetailResp>() {
  /**
   * The constructor is looked up on first use, when a defaulted field is missing; it is volatile
   * so that a reference stored by one thread is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AnchorBillDetailResp>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "salary",
      "session", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val salaryAdapter:
      JsonAdapter<AnchorBillDetailSalary?> = moshi.adapter(AnchorBillDetailSalary::class.java,
      emptySet(), "salary")

  private val sessionAdapter:
      JsonAdapter<AnchorBillDetailSession?> = moshi.adapter(AnchorBillDetailSession::class.java,
      emptySet(), "session")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AnchorBillDetailResp").append(')') }

  override fun fromJson(reader: JsonReader): AnchorBillDetailResp {
    var id: String? = null
    var salary: AnchorBillDetailSalary? = null
    var session: AnchorBillDetailSession? = null
    var type: String? = null
    // Bit 1 stands for salary and bit 2 for session, matching their parameter positions; each bit
    // is cleared when its name is read. Starting from -1, with all bits set, reading both gives -1
    // & ~2 & ~4 = -7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent id throws only after the
        // object has ended.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          salary = salaryAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          session = sessionAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 means both defaulted fields were read. If only salary was read the mask is -5, bit 2
    // stays set, and the constructor below uses the default null for session.
    if (mask0 == -7) {
      // All parameters with defaults are aligned with the constructor

      return AnchorBillDetailResp(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          salary = salary,
          session = session,
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: AnchorBillDetailResp::class.java.getDeclaredConstructor(
          String::class.java,
          AnchorBillDetailSalary::class.java,
          AnchorBillDetailSession::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

      // The mask tells the synthetic constructor which parameters to replace with their defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          salary,
          session,
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AnchorBillDetailResp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("salary")
    salaryAdapter.toJson(writer, value.salary)
    writer.name("session")
    sessionAdapter.toJson(writer, value.session)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
