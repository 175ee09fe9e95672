/*
 * Reads and writes AnchorBillDetailSalary as JSON. amount and time are required, and a null or
 * missing value for either throws. When task is absent, fromJson builds the object through the
 * cached synthetic defaults constructor, so task takes its declared default. toJson writes all
 * three fields in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorBillDetailSalaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AnchorBillDetailSalary>() {
  @Volatile
  private var constructorRef: Constructor<AnchorBillDetailSalary>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("amount", "task",
      "time")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "amount")

  private val taskAdapter:
      JsonAdapter<AnchorBillDetailTask?> = moshi.adapter(AnchorBillDetailTask::class.java,
      emptySet(), "task")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AnchorBillDetailSalary").append(')') }

  override fun fromJson(reader: JsonReader): AnchorBillDetailSalary {
    var amount: Long? = null
    var task: AnchorBillDetailTask? = null
    var time: Long? = null
    // Only bit 1, for task at parameter index 1, is tracked; -3 equals ~2, so reading task turns
    // -1 into -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here, while a missing amount throws only after endObject.
        0 -> amount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amount", "amount", reader)
        1 -> {
          task = taskAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 means task was read. An unchanged -1 means task was absent, so its default has to be
    // applied.
    if (mask0 == -3) {
      // All parameters with defaults are aligned with the constructor

      return AnchorBillDetailSalary(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          task = task,
          time = time ?: throw Util.missingProperty("time", "time", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: AnchorBillDetailSalary::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, AnchorBillDetailTask::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

      // Reflection unwraps the boxed Long values into the primitive long parameters that were
      // looked up above; mask0, here -1, marks task for defaulting.
      return localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          task,
          time ?: throw Util.missingProperty("time", "time", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AnchorBillDetailSalary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    longAdapter.toJson(writer, value.amount)
    writer.name("task")
    taskAdapter.toJson(writer, value.task)
    writer.name("time")
    longAdapter.toJson(writer, value.time)
    writer.endObject()
  }
}
