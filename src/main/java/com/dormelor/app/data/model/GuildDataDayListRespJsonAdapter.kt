/*
 * Converts GuildDataDayListResp to and from a JSON object with five optional keys: two lists, a
 * string, a boolean and a nested User. Each key has its own Moshi adapter. The list adapters are
 * built for java.util.List with the element type as parameter, so elements are parsed by the
 * GuildDataSummary and GuildDataDay adapters. fromJson tracks which keys are present in a five-bit
 * mask and picks either the primary constructor or a cached reflective one. toJson writes the five
 * keys in options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GuildDataDayListResp类的JSON适配器
 * 
 * 这是Moshi为GuildDataDayListResp类生成的适配器，用于处理数据的JSON序列化和反序列化
 * 主要用于将JSON格式的数据转换为GuildDataDayListResp对象，以及将GuildDataDayListResp对象转换为JSON格式
 * 
 * @param moshi Moshi实例，用于创建适配器和处理JSON转换
 * 
 * 相关数据类：
 * - GuildDataDayListResp: 工会数据日列表响应模型
 */
class GuildDataDayListRespJsonAdapter(moshi: Moshi) :
        JsonAdapter<GuildDataDayListResp>() {

   /**
    * JSON读取器选项配置
    * 定义GuildDataDayListResp类字段在JSON中的名称映射
    */
   val options: JsonReader.Options = JsonReader.Options.of("aggs", "cursor", "list", "isNewAnchor", "user")

   /**
    * 聚合列表字段适配器
    * 用于处理GuildDataDayListResp类中的aggs字段(List<GuildDataSummary>类型)
    */
   val aggsAdapter = moshi.adapter<List<GuildDataSummary>?>(Types.newParameterizedType(MutableList::class.java,
      GuildDataSummary::class.java), emptySet(), "aggs")

   /**
    * 游标字段适配器
    * 用于处理GuildDataDayListResp类中的cursor字段(String类型)
    */
   val cursorAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cursor")

   /**
    * 列表字段适配器
    * 用于处理GuildDataDayListResp类中的list字段(List<GuildDataDay>类型)
    */
   val listAdapter = moshi.adapter<List<GuildDataDay>?>(Types.newParameterizedType(MutableList::class.java,
      GuildDataDay::class.java), emptySet(), "list")

   /**
    * 新主播标志字段适配器
    * 用于处理GuildDataDayListResp类中的isNewAnchor字段(Boolean类型)
    */
   val isNewAnchorAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isNewAnchor")

   /**
    * 用户字段适配器
    * 用于处理GuildDataDayListResp类中的user字段(User类型)
    */
   val userAdapter = moshi.adapter<User?>(User::class.java, emptySet(), "user")

   /**
    * 缓存的构造函数引用
    * 用于通过反射创建GuildDataDayListResp对象
    */
   @Volatile var constructorRef:
           Constructor<GuildDataDayListResp>? = null

   /**
    * 从JSON读取器解析GuildDataDayListResp对象
    * 
    * @param reader JSON读取器
    * @return 解析后的GuildDataDayListResp对象
    */
   override fun fromJson(reader: JsonReader): GuildDataDayListResp {
      // Every local starts at null, which matches each property's default, so missing keys give
      // the same result on either construction path.
      var aggs: List<GuildDataSummary>? = null
      var cursor: String? = null
      var list: List<GuildDataDay>? = null
      var isNewAnchor: Boolean? = null
      var user: User? = null
      // Bits 0 to 4 stand for aggs, cursor, list, isNewAnchor and user. Reading a key clears its
      // bit even when its value is JSON null.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
         // The branch numbers must match the order of options: "aggs", "cursor", "list",
         // "isNewAnchor", "user".
         when (reader.selectName(options)) {
            -1 -> {
               // Unknown keys and their values are skipped.
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               // An empty JSON array yields an empty list, which differs from the null left by an
               // absent or null key.
               aggs = aggsAdapter.fromJson(reader)
               mask0 = mask0 and 1.inv()
            }
            1 -> {
               cursor = cursorAdapter.fromJson(reader)
               mask0 = mask0 and 2.inv()
            }
            2 -> {
               list = listAdapter.fromJson(reader)
               mask0 = mask0 and 4.inv()
            }
            3 -> {
               isNewAnchor = isNewAnchorAdapter.fromJson(reader)
               mask0 = mask0 and 8.inv()
            }
            4 -> {
               user = userAdapter.fromJson(reader)
               mask0 = mask0 and 0x10.inv()
            }
         }
      }
      reader.endObject()
      // 所有字段均已读取时直接使用主构造函数，否则通过带默认值掩码的合成构造函数创建
      if (mask0 == 0xffffffe0.toInt()) {
         // This path runs when mask0 is 0xffffffe0 (-32), meaning all five keys appeared.
         return GuildDataDayListResp(
            aggs = aggs,
            cursor = cursor,
            list = list,
            isNewAnchor = isNewAnchor,
            user = user
         )
      }
      val localConstructor = constructorRef
      if (localConstructor == null) {
         // MutableList::class.java is java.util.List, the erased JVM type of both list parameters.
         // The int mask and the marker follow the five properties.
         constructorRef = GuildDataDayListResp::class.java.getDeclaredConstructor(
            MutableList::class.java, String::class.java, MutableList::class.java,
            Boolean::class.javaObjectType, User::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
      }
      // For example, JSON with only "cursor" and "list" gives mask0 = 0xfffffff9, so aggs,
      // isNewAnchor and user take their null defaults.
      return constructorRef!!.newInstance(
         aggs,
         cursor,
         list,
         isNewAnchor,
         user,
         mask0,
         /* DefaultConstructorMarker */null
      )
   }

   /**
    * 将GuildDataDayListResp对象序列化为JSON格式
    * 
    * @param writer JSON写入器
    * @param value_ 要序列化的GuildDataDayListResp对象
    */
   override fun toJson(writer: JsonWriter, value_: GuildDataDayListResp?) {
      // Null values are refused; wrapping with nullSafe() allows them.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All five names are written; null properties are emitted only when the writer serializes
      // nulls.
      writer.beginObject()
      writer.name("aggs")
      aggsAdapter.toJson(writer, value_.aggs)
      writer.name("cursor")
      cursorAdapter.toJson(writer, value_.cursor)
      writer.name("list")
      listAdapter.toJson(writer, value_.list)
      writer.name("isNewAnchor")
      isNewAnchorAdapter.toJson(writer, value_.isNewAnchor)
      writer.name("user")
      userAdapter.toJson(writer, value_.user)
      writer.endObject()
   }

   /**
    * 获取适配器的字符串表示
    * 
    * @return 格式为"GeneratedJsonAdapter(类名)"的字符串
    */
   override fun toString(): String {
      // 42 is 21 prefix characters, 20 for the class name and 1 for the closing parenthesis.
      return buildString(42) {
         append("GeneratedJsonAdapter(")
         append("GuildDataDayListResp")
         append(')')
      }
   }
}
