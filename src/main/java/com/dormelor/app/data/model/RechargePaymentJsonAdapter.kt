/*
 * Reads and writes RechargePayment as a JSON object with method and products, handing the nested
 * values to Moshi adapters for RechargePaymentMethod and for a list of RechargePaymentGoods. Both
 * fields are required and non-null, so no default mask or reflective constructor is needed, and
 * fromJson calls the constructor directly.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class RechargePaymentJsonAdapter(moshi: Moshi) : JsonAdapter<RechargePayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("method",
      "products")

  private val methodAdapter: JsonAdapter<RechargePaymentMethod> =
      moshi.adapter(RechargePaymentMethod::class.java, emptySet(), "method")

  private val productsAdapter: JsonAdapter<List<RechargePaymentGoods>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RechargePaymentGoods::class.java), emptySet(),
      "products")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RechargePayment {
    var method: RechargePaymentMethod? = null
    var products: List<RechargePaymentGoods>? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options give -1 and are skipped together with their value, so extra fields are
      // ignored.
      when (reader.selectName(options)) {
        -1 -> { 
          reader.skipName()
          reader.skipValue()
        }

        0 -> 
          method = this.methodAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("method", "method", reader)
        // A JSON null for the list fails here with unexpectedNull, while an empty array is
        // accepted.
        1 -> 
          products = this.productsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("products", "products", reader)
      }
    }

    reader.endObject()
    // Missing keys are only detected after endObject and are reported through missingProperty with
    // the reader's path.
    return RechargePayment(
        method = method ?: throw Util.missingProperty("method", "method", reader),
        products = products
            ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RechargePayment?) {
    // Null input throws instead of being written as null.
    if (value_ == null) {
  		throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
	}
    writer.beginObject() 
    writer.name("method")
    this.methodAdapter.toJson(writer, value_.method)
    writer.name("products")
    this.productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RechargePayment")
      append(')')
    }
}
