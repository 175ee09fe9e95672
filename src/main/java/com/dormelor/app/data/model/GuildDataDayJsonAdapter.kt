/*
 * Maps GuildDataDay to and from a JSON object holding ten Long values plus an optional "_dateNum"
 * integer. One shared Long adapter serves all ten Long keys, and each of those keys rejects JSON
 * null; "_dateNum" goes through a nullable Int adapter. fromJson collects values into locals and
 * clears one mask bit per key found. It then builds the object with the primary constructor when
 * all eleven keys appeared, or with a cached reflective constructor that fills absent properties
 * from the class defaults. toJson writes all eleven keys in the same order as options.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GuildDataDay类的JSON适配器
 * 
 * 这是Moshi为GuildDataDay类生成的适配器，用于处理数据的JSON序列化和反序列化
 * 主要用于将JSON格式的数据转换为GuildDataDay对象，以及将GuildDataDay对象转换为JSON格式
 * 
 * @param moshi Moshi实例，用于创建适配器和处理JSON转换
 * 
 * 相关数据类：
 * - GuildDataDay: 工会数据日数据模型
 */
class GuildDataDayJsonAdapter(moshi: Moshi) : JsonAdapter<GuildDataDay>() {

   /**
    * JSON读取器选项配置
    * 定义GuildDataDay类字段在JSON中的名称映射
    */
   val options: JsonReader.Options = JsonReader.Options.of("agencyIncome", "anchorAmount", "luckDiamond",
      "giftDiamond", "anchorIncome", "liveAnchorCount", "newAnchorCount", "validAnchorCount",
      "validDuration", "time", "_dateNum")

   /**
    * 长整型数据字段适配器
    * 用于处理GuildDataDay类中的各个Long类型字段
    */
   val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "agencyIncome")

   /**
    * 整型数据字段适配器
    * 用于处理GuildDataDay类中的Int类型字段(如_dateNum)
    */
   val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "_dateNum")

   /**
    * 缓存的构造函数引用
    * 用于通过反射创建GuildDataDay对象
    */
   @Volatile var constructorRef: Constructor<GuildDataDay>? = null

   /**
    * 从JSON读取器解析GuildDataDay对象
    * 
    * @param reader JSON读取器
    * @return 解析后的GuildDataDay对象
    */
   override fun fromJson(reader: JsonReader): GuildDataDay {
      // The Long locals hold 0L instead of null because the reflective constructor takes primitive
      // long parameters, and Constructor.newInstance throws IllegalArgumentException when given
      // null for a primitive. For absent keys this placeholder is ignored anyway, because the set
      // mask bit selects the default.
      var agencyIncome: Long? = 0L
      var anchorAmount: Long? = 0L
      var luckDiamond: Long? = 0L
      var giftDiamond: Long? = 0L
      var anchorIncome: Long? = 0L
      var liveAnchorCount: Long? = 0L
      var newAnchorCount: Long? = 0L
      var validAnchorCount: Long? = 0L
      var validDuration: Long? = 0L
      var time: Long? = 0L
      // dateNum may stay null, since its constructor parameter is a boxed Integer.
      var dateNum: Int? = null
      // Eleven bits are used, where bit n matches options index n: agencyIncome is 1, time is
      // 0x200 and _dateNum is 0x400.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName returns the key's position in options, so the branch numbers and bit values
         // must stay aligned with that list's order.
         when (reader.selectName(options)) {
            -1 -> {
               // Unrecognised keys are skipped along with their value.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // If a key repeats, the later value overwrites the earlier one and the bit is
               // simply cleared again.
               agencyIncome = longAdapter.fromJson(reader)
               if (agencyIncome == null) {
                  // An explicit JSON null for any Long key throws a JsonDataException naming the
                  // property and the JSON path, rather than keeping 0L.
                  throw Util.unexpectedNull("agencyIncome", "agencyIncome", reader)
               }
               mask0 = mask0 and 1.inv()
            }
            1 -> {
               anchorAmount = longAdapter.fromJson(reader)
               if (anchorAmount == null) {
                  throw Util.unexpectedNull("anchorAmount", "anchorAmount", reader)
               }
               mask0 = mask0 and 2.inv()
            }
            2 -> {
               luckDiamond = longAdapter.fromJson(reader)
               if (luckDiamond == null) {
                  throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
               }
               mask0 = mask0 and 4.inv()
            }
            3 -> {
               giftDiamond = longAdapter.fromJson(reader)
               if (giftDiamond == null) {
                  throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
               }
               mask0 = mask0 and 8.inv()
            }
            4 -> {
               anchorIncome = longAdapter.fromJson(reader)
               if (anchorIncome == null) {
                  throw Util.unexpectedNull("anchorIncome", "anchorIncome", reader)
               }
               mask0 = mask0 and 0x10.inv()
            }
            5 -> {
               liveAnchorCount = longAdapter.fromJson(reader)
               if (liveAnchorCount == null) {
                  throw Util.unexpectedNull("liveAnchorCount", "liveAnchorCount", reader)
               }
               mask0 = mask0 and 0x20.inv()
            }
            6 -> {
               newAnchorCount = longAdapter.fromJson(reader)
               if (newAnchorCount == null) {
                  throw Util.unexpectedNull("newAnchorCount", "newAnchorCount", reader)
               }
               mask0 = mask0 and 0x40.inv()
            }
            7 -> {
               validAnchorCount = longAdapter.fromJson(reader)
               if (validAnchorCount == null) {
                  throw Util.unexpectedNull("validAnchorCount", "validAnchorCount", reader)
               }
               mask0 = mask0 and 0x80.inv()
            }
            8 -> {
               validDuration = longAdapter.fromJson(reader)
               if (validDuration == null) {
                  throw Util.unexpectedNull("validDuration", "validDuration", reader)
               }
               mask0 = mask0 and 0x100.inv()
            }
            9 -> {
               time = longAdapter.fromJson(reader)
               if (time == null) {
                  throw Util.unexpectedNull("time", "time", reader)
               }
               mask0 = mask0 and 0x200.inv()
            }
            10 -> {
               // Unlike the Long keys, a null value here is accepted and stored.
               dateNum = integerAdapter.fromJson(reader)
               mask0 = mask0 and 0x400.inv()
            }
         }
      }
      reader.endObject()
      // 所有字段均已读取时直接使用主构造函数，否则通过带默认值掩码的合成构造函数创建
      if (mask0 == 0xfffff800.toInt()) {
         // This path runs when mask0 is 0xfffff800 (-2048), meaning all eleven low bits are
         // cleared. The !! operators cannot fail: each Long started as 0L, and each branch throws
         // before a null could be stored.
         return GuildDataDay(
            agencyIncome = agencyIncome!!,
            anchorAmount = anchorAmount!!,
            luckDiamond = luckDiamond!!,
            giftDiamond = giftDiamond!!,
            anchorIncome = anchorIncome!!,
            liveAnchorCount = liveAnchorCount!!,
            newAnchorCount = newAnchorCount!!,
            validAnchorCount = validAnchorCount!!,
            validDuration = validDuration!!,
            time = time!!,
            _dateNum = dateNum
      )
      }
      val localConstructor = constructorRef
      if (localConstructor == null) {
         // The parameter list must mirror GuildDataDay's default-argument constructor: ten
         // primitive longs, a boxed Int for _dateNum, the int mask, then the marker type. Any
         // change to the class's properties means changing this list.
         constructorRef = GuildDataDay::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      }
      // For example, JSON holding only agencyIncome and time leaves mask0 = 0xfffffdfe. The
      // constructor then takes those two values and uses the class defaults for the other nine
      // properties.
      return constructorRef!!.newInstance(
         agencyIncome,
         anchorAmount,
         luckDiamond,
         giftDiamond,
         anchorIncome,
         liveAnchorCount,
         newAnchorCount,
         validAnchorCount,
         validDuration,
         time,
         dateNum,
         mask0,
         /* DefaultConstructorMarker */null
      )
   }

   /**
    * 将GuildDataDay对象序列化为JSON格式
    * 
    * @param writer JSON写入器
    * @param value_ 要序列化的GuildDataDay对象
    */
   override fun toJson(writer: JsonWriter, value_: GuildDataDay?) {
      // A null top-level value is refused; nullSafe() is the way to accept it.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written, including "_dateNum" when it is null; that entry appears only if the
      // writer serializes nulls.
      writer.beginObject()
      writer.name("agencyIncome")
      longAdapter.toJson(writer, value_.agencyIncome)
      writer.name("anchorAmount")
      longAdapter.toJson(writer, value_.anchorAmount)
      writer.name("luckDiamond")
      longAdapter.toJson(writer, value_.luckDiamond)
      writer.name("giftDiamond")
      longAdapter.toJson(writer, value_.giftDiamond)
      writer.name("anchorIncome")
      longAdapter.toJson(writer, value_.anchorIncome)
      writer.name("liveAnchorCount")
      longAdapter.toJson(writer, value_.liveAnchorCount)
      writer.name("newAnchorCount")
      longAdapter.toJson(writer, value_.newAnchorCount)
      writer.name("validAnchorCount")
      longAdapter.toJson(writer, value_.validAnchorCount)
      writer.name("validDuration")
      longAdapter.toJson(writer, value_.validDuration)
      writer.name("time")
      longAdapter.toJson(writer, value_.time)
      writer.name("_dateNum")
      integerAdapter.toJson(writer, value_._dateNum)
      writer.endObject()
   }

   /**
    * 获取适配器的字符串表示
    * 
    * @return 格式为"GeneratedJsonAdapter(类名)"的字符串
    */
   override fun toString(): String {
      // Capacity 34 is 21 prefix characters, 12 for the class name and 1 for the closing
      // parenthesis.
      return buildString(34) {
         append("GeneratedJsonAdapter(")
         append("GuildDataDay")
         append(')')
      }
   }
}
