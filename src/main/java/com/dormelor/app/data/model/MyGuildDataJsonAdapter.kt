/*
 * Reads and writes MyGuildData as a JSON object with eight keys, handing each value to a per-type
 * adapter obtained from Moshi. fromJson tracks in a bitmask which defaulted keys appeared. That
 * mask decides between calling the primary constructor and calling Kotlin's synthetic defaults
 * constructor, which is looked up reflectively and then cached in constructorRef. Only status must
 * be present and non-null, because it alone has no default. toJson hands every field to its
 * adapter, null or not, in the same order as the options table.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class MyGuildDataJsonAdapter(moshi: Moshi) : JsonAdapter<MyGuildData>() {
  /**
   * Indices in this table are the cases of the when in fromJson, so the order of the names must
   * match those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agency", "status", "lastAliveTime",
      "leftTime", "banCreate", "banCreateAction", "customerService", "createConfig")

  private val guildInfoAdapter: JsonAdapter<GuildInfo?> = moshi.adapter(GuildInfo::class.java,
      emptySet(), "agency")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "status")

  /**
   * Shared by lastAliveTime and leftTime; it is built for the boxed Long type, so JSON null
   * decodes to null.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "lastAliveTime")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "banCreate")

  private val alertMessageAdapter: JsonAdapter<AlertMessage?> = moshi.adapter(AlertMessage::class.java,
      emptySet(), "banCreateAction")

  private val customerServiceAdapter: JsonAdapter<CustomerService?> =
      moshi.adapter(CustomerService::class.java, emptySet(), "customerService")

  private val guildCreateConfigAdapter: JsonAdapter<GuildCreateConfig?> =
      moshi.adapter(GuildCreateConfig::class.java, emptySet(), "createConfig")

  @Volatile
  private var constructorRef: Constructor<MyGuildData>? = null

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): MyGuildData {
    var agency: GuildInfo? = null
    var status: Int? = null
    var lastAliveTime: Long? = null
    var leftTime: Long? = null
    var banCreate: Boolean? = null
    var banCreateAction: AlertMessage? = null
    var customerService: CustomerService? = null
    var createConfig: GuildCreateConfig? = null
    // Every bit starts set, and each defaulted key that appears clears the bit at its parameter
    // position: agency clears bit 0, and lastAliveTime through createConfig clear bits 2 to 7. Bit
    // 1 belongs to status and is never cleared, because status has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          agency = guildInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        2 -> {
          lastAliveTime = longAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          leftTime = longAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          banCreate = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          banCreateAction = alertMessageAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          customerService = customerServiceAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          createConfig = guildCreateConfigAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffff02 is -1 with bits 0 and 2 to 7 cleared, so it means every defaulted field was in
    // the JSON. Example: a body with only agency and status leaves mask0 at 0xfffffffe, which
    // fails this test and takes the reflective path.
    if (mask0 == 0xffffff02.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (status == null) {
        throw Util.missingProperty("status", "status", reader)
      }
      @Suppress("UNCHECKED_CAST")
      return MyGuildData(
        agency = agency,
        status = status,
        lastAliveTime = lastAliveTime,
        leftTime = leftTime,
        banCreate = banCreate,
        banCreateAction = banCreateAction,
        customerService = customerService,
        createConfig = createConfig
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MyGuildData> = constructorRef ?: MyGuildData::class.java.getDeclaredConstructor(
          GuildInfo::class.java, Int::class.javaPrimitiveType!!, Long::class.javaObjectType,
          Long::class.javaObjectType, Boolean::class.javaObjectType, AlertMessage::class.java,
          CustomerService::class.java, GuildCreateConfig::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // A missing status is fatal on both paths, since the defaults constructor cannot supply it.
      if (status == null) {
        throw Util.missingProperty("status", "status", reader)
      }
      // The synthetic constructor takes the eight fields, then mask0, then a marker. For each set
      // bit it ignores the value passed and uses the declared default, so absent keys passed here
      // as null do not override those defaults.
      return localConstructor.newInstance(
        /* agency */ agency,
        /* status */ status,
        /* lastAliveTime */ lastAliveTime,
        /* leftTime */ leftTime,
        /* banCreate */ banCreate,
        /* banCreateAction */ banCreateAction,
        /* customerService */ customerService,
        /* createConfig */ createConfig,
        /* mask0 */ mask0,
        /* constructorMarker */ null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: MyGuildData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("agency")
    guildInfoAdapter.toJson(writer, value_.agency)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("lastAliveTime")
    longAdapter.toJson(writer, value_.lastAliveTime)
    writer.name("leftTime")
    longAdapter.toJson(writer, value_.leftTime)
    writer.name("banCreate")
    booleanAdapter.toJson(writer, value_.banCreate)
    writer.name("banCreateAction")
    alertMessageAdapter.toJson(writer, value_.banCreateAction)
    writer.name("customerService")
    customerServiceAdapter.toJson(writer, value_.customerService)
    writer.name("createConfig")
    guildCreateConfigAdapter.toJson(writer, value_.createConfig)
    writer.endObject()
  }

  /**
   * The capacity 33 is the exact length of the string that is built.
   */
  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("MyGuildData").append(')')
  }
}
