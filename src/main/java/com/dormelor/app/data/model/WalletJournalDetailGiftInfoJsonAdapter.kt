/*
 * Maps the keys amount, count, multi, gift and time onto WalletJournalDetailGiftInfo and back.
 * fromJson keeps one bit per key in mask0. When any key is missing, it builds the object through a
 * cached reflective constructor, so Kotlin fills the absent fields with their defaults. Nested
 * gift objects go through the Gift adapter from the same Moshi instance.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletJournalDetailGiftInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalDetailGiftInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("amount", "count", "multi", "gift", "time")

  private val amountAdapter: JsonAdapter<Long?> = moshi
      .adapter(Long::class.javaObjectType, emptySet(), "amount")

  private val countAdapter: JsonAdapter<Long> = moshi
      .adapter(Long::class.java, emptySet(), "count")

  private val giftAdapter: JsonAdapter<Gift?> = moshi
      .adapter(Gift::class.java, emptySet(), "gift")

  private val timeAdapter: JsonAdapter<Int?> = moshi
      .adapter(Int::class.javaObjectType, emptySet(), "time")

  @Volatile
  private var cachedConstructor: Constructor<WalletJournalDetailGiftInfo>? = null

  override fun fromJson(reader: JsonReader): WalletJournalDetailGiftInfo {
    var amount: Long? = null
    var count: Long = 0 // 默认值
    var multi: Long? = null
    var gift: Gift? = null
    var time: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = amountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // 防空处理
          count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // multi reuses amountAdapter because both are nullable Long values.
          multi = amountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          gift = giftAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          time = timeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means all five low bits were cleared. For {"count":3,"gift":{...}} the mask ends
    // as 0xfffffff5, so the defaults constructor runs and amount, multi and time come out null.
    return if (mask0 == 0xffffffe0.toInt()) {
      WalletJournalDetailGiftInfo(amount, count, multi, gift, time)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = cachedConstructor
          ?: WalletJournalDetailGiftInfo::class.java.getDeclaredConstructor(
              Long::class.javaObjectType, Long::class.javaPrimitiveType, Long::class.javaObjectType,
              Gift::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { cachedConstructor = it }
      localConstructor.newInstance(amount,
          count,
          multi,
          gift,
          time,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WalletJournalDetailGiftInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields are written through their adapters even when null, so whether such a key
    // appears as null or is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("multi")
    amountAdapter.toJson(writer, value.multi)
    writer.name("gift")
    giftAdapter.toJson(writer, value.gift)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("WalletJournalDetailGiftInfo").append(')')
  }
}
