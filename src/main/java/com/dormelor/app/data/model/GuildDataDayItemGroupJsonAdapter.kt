/*
 * Converts GuildDataDayItemGroup to and from a JSON object with the keys "summary" and "record",
 * passing each value to a Moshi adapter for its own type. fromJson matches each key against
 * options by index and records which keys appeared in a bit mask. That mask decides whether the
 * plain constructor or a reflective, default-aware constructor builds the result. The reflective
 * constructor is looked up once and kept in constructorRef. toJson writes both keys in a fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GuildDataDayItemGroup类的JSON适配器
 * 
 * 这是Moshi为GuildDataDayItemGroup类生成的适配器，用于处理数据的JSON序列化和反序列化
 * 主要用于将JSON格式的数据转换为GuildDataDayItemGroup对象，以及将GuildDataDayItemGroup对象转换为JSON格式
 * 
 * @param moshi Moshi实例，用于创建适配器和处理JSON转换
 * 
 * 相关数据类：
 * - GuildDataDayItemGroup: 工会数据日项目组数据模型
 */
class GuildDataDayItemGroupJsonAdapter(moshi: Moshi) :
        JsonAdapter<GuildDataDayItemGroup>() {

   /**
    * JSON读取器选项配置
    * 定义GuildDataDayItemGroup类字段在JSON中的名称映射
    */
   val options: JsonReader.Options = JsonReader.Options.of("summary", "record")

   /**
    * 概要数据字段适配器
    * 用于处理GuildDataDayItemGroup类中的summary字段(GuildDataSummary类型)
    */
   val summaryAdapter: JsonAdapter<GuildDataSummary?> = moshi.adapter<GuildDataSummary?>(
      GuildDataSummary::class.java, emptySet(), "summary")

   /**
    * 记录数据字段适配器
    * 用于处理GuildDataDayItemGroup类中的record字段(GuildDataDay类型)
    */
   val recordAdapter: JsonAdapter<GuildDataDay?> = moshi.adapter<GuildDataDay?>(
      GuildDataDay::class.java, emptySet(), "record")

   /**
    * 缓存的构造函数引用
    * 用于通过反射创建GuildDataDayItemGroup对象
    */
   @Volatile var constructorRef:
           Constructor<GuildDataDayItemGroup>? = null

   /**
    * 从JSON读取器解析GuildDataDayItemGroup对象
    * 
    * @param reader JSON读取器
    * @return 解析后的GuildDataDayItemGroup对象
    */
   override fun fromJson(reader: JsonReader): GuildDataDayItemGroup {
      // Both locals start at null, which is also each property's default, so a missing key gives
      // the same value on either construction path.
      var summary: GuildDataSummary? = null
      var record: GuildDataDay? = null
      // Every bit starts set. Bit 0 stands for summary and bit 1 for record, and each bit is
      // cleared once its key is read, even when the value is JSON null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown keys are skipped together with their whole value, so extra fields do not
               // make parsing fail.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               summary = summaryAdapter.fromJson(reader)
               mask0 = mask0 and 1.inv()
            }
            1 -> {
               record = recordAdapter.fromJson(reader)
               mask0 = mask0 and 2.inv()
            }
         }
      }
      reader.endObject()
      // 所有字段均已读取时直接使用主构造函数，否则通过带默认值掩码的合成构造函数创建
      if (mask0 == 0xfffffffc.toInt()) {
         // With both keys seen, mask0 is 0xfffffffc (-4) after bits 0 and 1 are cleared.
         return GuildDataDayItemGroup(
            summary = summary,
            record = record
         )
      }
      val localConstructor = constructorRef
      if (localConstructor == null) {
         // The lookup runs only when no constructor is cached yet; later partial objects reuse it.
         constructorRef = GuildDataDayItemGroup::class.java.getDeclaredConstructor(
            GuildDataSummary::class.java, GuildDataDay::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
         )
      }
      // A set bit tells the constructor to use that property's default instead of the value
      // passed. For example, reading only "summary" leaves mask0 = -2, so record falls back to its
      // default null.
      return constructorRef!!.newInstance(
         summary,
         record,
         mask0,
         /* DefaultConstructorMarker */null
      )
   }

   /**
    * 将GuildDataDayItemGroup对象序列化为JSON格式
    * 
    * @param writer JSON写入器
    * @param value_ 要序列化的GuildDataDayItemGroup对象
    */
   override fun toJson(writer: JsonWriter, value_: GuildDataDayItemGroup?) {
      // A null top-level value is rejected; wrapping the adapter with nullSafe() is how callers
      // allow it.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Both names are always written. Null properties go through the nested adapters, and Moshi's
      // writer drops those entries unless serializeNulls is on.
      writer.beginObject()
      writer.name("summary")
      summaryAdapter.toJson(writer, value_.summary)
      writer.name("record")
      recordAdapter.toJson(writer, value_.record)
      writer.endObject()
   }

   /**
    * 获取适配器的字符串表示
    * 
    * @return 格式为"GeneratedJsonAdapter(类名)"的字符串
    */
   override fun toString(): String {
      // Capacity 43 is the exact length: 21 characters for the prefix, 21 for the class name and 1
      // for the closing parenthesis.
      return buildString(43) {
         append("GeneratedJsonAdapter(")
         append("GuildDataDayItemGroup")
         append(')')
      }
   }
}
