/*
 * Reads and writes TypesMomentComment as a JSON object with 21 named keys; its "_replyList" and
 * "_insertShowList" keys hold nested comments of the same type. fromJson matches each key against
 * options by index and decodes it with a per-type adapter shared between fields. For each
 * parameter that has a default, a key that was read clears one bit of mask0, so the bits left set
 * name the parameters the JSON lacked. When every defaulted key was seen, the constructor is
 * called directly; otherwise a reflected defaults constructor, cached in constructorRef, receives
 * mask0 so Kotlin fills the gaps. toJson writes all 21 keys in options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TypesMomentCommentJsonAdapter(moshi: Moshi,) : JsonAdapter<TypesMomentComment>() {
  /**
   * This order fixes the indexes that selectName returns in fromJson, and index n clears bit n of
   * mask0 for each defaulted parameter, so reordering names means redoing every mask constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cid", "createTime", "fromUser",
      "imageList", "ipLabel", "isFold", "isLike", "isReport", "labelList", "likeCount", "mid",
      "replyCount", "text", "textExtra", "toUser", "toUserLabelList", "_replyList",
      "_replyIsLoading", "_replyCursor", "_isExpand", "_insertShowList")

  /**
   * Shared by the non-null Int properties cid, mid and _replyCursor.
   */
  private val cidAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cid")

  private val createTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "createTime")

  private val fromUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "fromUser")

  private val imageListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "imageList")

  private val ipLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "ipLabel")

  /**
   * This one nullable Boolean adapter serves isFold, isLike and isReport alike.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFold")

  /**
   * Serves both labelList and toUserLabelList.
   */
  private val labelListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "labelList")

  /**
   * Serves the two nullable counts, likeCount and replyCount.
   */
  private val likeCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "likeCount")

  private val textExtraAdapter: JsonAdapter<List<MomentMomentDescExtraItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MomentMomentDescExtraItem::class.java), emptySet(), "textExtra")

  /**
   * Used for both _replyList and _insertShowList; each element is itself decoded as a
   * TypesMomentComment.
   */
  private val replyListAdapter: JsonAdapter<MutableList<TypesMomentComment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TypesMomentComment::class.java), emptySet(), "_replyList")

  /**
   * Non-null Boolean adapter shared by _replyIsLoading and _isExpand.
   */
  private val primitiveBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "_replyIsLoading")

  @Volatile
  private var constructorRef: Constructor<TypesMomentComment>? = null

  override fun fromJson(reader: JsonReader): TypesMomentComment {
    var cid: Int? = null
    var createTime: Long? = null
    var fromUser: User? = null
    var imageList: List<String>? = null
    var ipLabel: String? = null
    var isFold: Boolean? = null
    var isLike: Boolean? = null
    var isReport: Boolean? = null
    var labelList: List<Int>? = null
    var likeCount: Int? = null
    var mid: Int? = null
    var replyCount: Int? = null
    var text: String? = null
    var textExtra: List<MomentMomentDescExtraItem>? = null
    var toUser: User? = null
    var toUserLabelList: List<Int>? = null
    var replyList: MutableList<TypesMomentComment>? = null
    // These three start at false, 0 and false so the locals are non-null; if the key is absent,
    // its mask bit stays set and the constructor's own default replaces the value passed.
    var replyIsLoading: Boolean? = false
    var replyCursor: Int? = 0
    var isExpand: Boolean? = false
    var insertShowList: MutableList<TypesMomentComment>? = null
    // All 32 bits start set, and each defaulted parameter read from JSON clears its bit; bits 0
    // (cid) and 10 (mid) are never cleared because those parameters are required and have no
    // default.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // cid and mid clear no bit; whether they were present is checked after the loop.
        0 -> cid = cidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
        1 -> {
          createTime = createTimeAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is kept
          // rather than replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fromUser = fromUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageList = imageListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          ipLabel = ipLabelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isFold = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isLike = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isReport = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          labelList = labelListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          likeCount = likeCountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // mid reuses the Int adapter from cid and, being required, leaves mask0 untouched.
        10 -> mid = cidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid",
            reader)
        11 -> {
          replyCount = likeCountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          text = ipLabelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          textExtra = textExtraAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          toUser = fromUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          toUserLabelList = labelListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          replyList = replyListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // Unlike the nullable fields, these underscore keys cannot take a null value; a null
          // ends parsing with an error.
          replyIsLoading = primitiveBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_replyIsLoading",
              "_replyIsLoading", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          replyCursor = cidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_replyCursor",
              "_replyCursor", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          isExpand = primitiveBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_isExpand",
              "_isExpand", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          insertShowList = replyListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffe00401 keeps only bit 0 and bit 10 (the required fields) and bits 21 to 31 (no
    // parameter), so it matches only when all 19 defaulted keys were read. Example: JSON with just
    // cid and mid leaves mask0 at 0xffffffff and goes to the reflective branch.
    if (mask0 == 0xffe00401.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TypesMomentComment(
          cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
          createTime = createTime,
          fromUser = fromUser,
          imageList = imageList,
          ipLabel = ipLabel,
          isFold = isFold,
          isLike = isLike,
          isReport = isReport,
          labelList = labelList,
          likeCount = likeCount,
          mid = mid ?: throw Util.missingProperty("mid", "mid", reader),
          replyCount = replyCount,
          text = text,
          textExtra = textExtra,
          toUser = toUser,
          toUserLabelList = toUserLabelList,
          _replyList = replyList,
          _replyIsLoading = replyIsLoading!!,
          _replyCursor = replyCursor!!,
          _isExpand = isExpand!!,
          _insertShowList = insertShowList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TypesMomentComment::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Long::class.javaObjectType, User::class.java, List::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, List::class.java, User::class.java,
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup signature is the 21 parameter types, then an Int for the mask, then the
          // marker type; if this does not match the class, getDeclaredConstructor throws
          // NoSuchMethodException.
          this.constructorRef = it
        }
      // Arguments follow the declared parameter order; mask0 tells the synthetic constructor which
      // parameters to replace with defaults, and the trailing null fills the marker slot. Missing
      // cid or mid still fails here.
      return localConstructor.newInstance(
          cid ?: throw Util.missingProperty("cid", "cid", reader),
          createTime,
          fromUser,
          imageList,
          ipLabel,
          isFold,
          isLike,
          isReport,
          labelList,
          likeCount,
          mid ?: throw Util.missingProperty("mid", "mid", reader),
          replyCount,
          text,
          textExtra,
          toUser,
          toUserLabelList,
          replyList,
          replyIsLoading,
          replyCursor,
          isExpand,
          insertShowList,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 21 properties in options order, the underscore-prefixed ones included, and hands
   * any null values to their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: TypesMomentComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    cidAdapter.toJson(writer, value_.cid)
    writer.name("createTime")
    createTimeAdapter.toJson(writer, value_.createTime)
    writer.name("fromUser")
    fromUserAdapter.toJson(writer, value_.fromUser)
    writer.name("imageList")
    imageListAdapter.toJson(writer, value_.imageList)
    writer.name("ipLabel")
    ipLabelAdapter.toJson(writer, value_.ipLabel)
    writer.name("isFold")
    booleanAdapter.toJson(writer, value_.isFold)
    writer.name("isLike")
    booleanAdapter.toJson(writer, value_.isLike)
    writer.name("isReport")
    booleanAdapter.toJson(writer, value_.isReport)
    writer.name("labelList")
    labelListAdapter.toJson(writer, value_.labelList)
    writer.name("likeCount")
    likeCountAdapter.toJson(writer, value_.likeCount)
    writer.name("mid")
    cidAdapter.toJson(writer, value_.mid)
    writer.name("replyCount")
    likeCountAdapter.toJson(writer, value_.replyCount)
    writer.name("text")
    ipLabelAdapter.toJson(writer, value_.text)
    writer.name("textExtra")
    textExtraAdapter.toJson(writer, value_.textExtra)
    writer.name("toUser")
    fromUserAdapter.toJson(writer, value_.toUser)
    writer.name("toUserLabelList")
    labelListAdapter.toJson(writer, value_.toUserLabelList)
    writer.name("_replyList")
    replyListAdapter.toJson(writer, value_._replyList)
    writer.name("_replyIsLoading")
    primitiveBooleanAdapter.toJson(writer, value_._replyIsLoading)
    writer.name("_replyCursor")
    cidAdapter.toJson(writer, value_._replyCursor)
    writer.name("_isExpand")
    primitiveBooleanAdapter.toJson(writer, value_._isExpand)
    writer.name("_insertShowList")
    replyListAdapter.toJson(writer, value_._insertShowList)
    writer.endObject()
  }

  /**
   * The capacity 40 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TypesMomentComment").append(')') }
}
