/*
 * Reads and writes WalletWithdrawPayeeInfoResp as a JSON object with Moshi. fromJson matches each
 * name against options and decodes its value with stringAdapter or bankFormAdapter. For each
 * property it sees, it clears one bit in mask0. The final mask decides between the primary
 * constructor and the Kotlin defaults constructor. That constructor is found by reflection once
 * and cached in constructorRef. toJson writes all ten names in the same order as options.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WalletWithdrawPayeeInfoRespJsonAdapter(moshi: Moshi) :
    JsonAdapter<WalletWithdrawPayeeInfoResp>() {
  /**
   * selectName returns the position of a name in this list, and the when branches in fromJson
   * depend on it. Index n must stay paired with the branch that clears bit n of mask0, so
   * reordering here means reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "account", "bankCode",
      "bankForm", "bankId",
      "bankName",
      "country",
      "currency",
      "fullName",
      "identity",
      "phone"
  )

  /**
   * One String adapter serves all nine string properties, and BankForm gets its own adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "account")

  private val bankFormAdapter: JsonAdapter<BankForm?> = moshi.adapter(BankForm::class.java,
      emptySet(), "bankForm")

  @Volatile
  private var constructorRef: Constructor<WalletWithdrawPayeeInfoResp>? = null

  public override fun fromJson(reader: JsonReader): WalletWithdrawPayeeInfoResp {
    // beginObject fails unless the next token starts an object, so a JSON array or primitive is
    // rejected before any field is read.
    reader.beginObject()
    var account: String? = null
    var bankCode: String? = null
    var bankForm: BankForm? = null
    var bankId: String? = null
    var bankName: String? = null
    var country: String? = null
    var currency: String? = null
    var fullName: String? = null
    var identity: String? = null
    var phone: String? = null
    // Each bit still set marks a property that was absent from the JSON
    var mask0 = -1

    // Example: JSON with only account and phone clears bits 0 and 9, leaving mask0 = 0xfffffdfe. A
    // repeated name just overwrites the local. An explicit null still clears the bit, because that
    // name was present.
    while (reader.hasNext()) {
      // Any name outside options yields -1, and its value is skipped.
      when (reader.selectName(options)) {
        0 -> {
          account = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          bankCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          bankForm = bankFormAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          bankId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          bankName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          currency = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          fullName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          identity = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          phone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject can only run after the loop has consumed every name/value pair, since it expects
    // the closing brace next.
    reader.endObject()
    // 0xfffffc00 is -1 with the low ten bits cleared, meaning all ten names were read. Any low bit
    // still set sends control to the defaults constructor instead.
    if (mask0 == 0xfffffc00.toInt()) {
      // Every property was present, so the primary constructor can be called directly
      return WalletWithdrawPayeeInfoResp(
          account = account,
          bankCode = bankCode,
          bankForm = bankForm,
          bankId = bankId,
          bankName = bankName,
          country = country,
          currency = currency,
          fullName = fullName,
          identity = identity,
          phone = phone
      )
    } else {
      // Let the synthetic defaults constructor fill in the absent properties
      val localConstructor: Constructor<WalletWithdrawPayeeInfoResp> = this.constructorRef
          ?: WalletWithdrawPayeeInfoResp::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, BankForm::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the constructor which argument slots to replace with defaults, and the
      // trailing null fills the marker parameter. All defaults here are null, so a skipped slot
      // ends up null either way.
      return localConstructor.newInstance(
          account,
          bankCode,
          bankForm,
          bankId,
          bankName,
          country,
          currency,
          fullName,
          identity,
          phone,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: WalletWithdrawPayeeInfoResp?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Each name is written even when its property is null, and the null is handed to the adapter
    // as is.
    writer.name("account")
    stringAdapter.toJson(writer, value.account)

    writer.name("bankCode")
    stringAdapter.toJson(writer, value.bankCode)

    writer.name("bankForm")
    bankFormAdapter.toJson(writer, value.bankForm)

    writer.name("bankId")
    stringAdapter.toJson(writer, value.bankId)

    writer.name("bankName")
    stringAdapter.toJson(writer, value.bankName)

    writer.name("country")
    stringAdapter.toJson(writer, value.country)

    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)

    writer.name("fullName")
    stringAdapter.toJson(writer, value.fullName)

    writer.name("identity")
    stringAdapter.toJson(writer, value.identity)

    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(WalletWithdrawPayeeInfoResp)"
}
