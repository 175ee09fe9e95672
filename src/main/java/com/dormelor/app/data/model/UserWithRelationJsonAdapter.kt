/*
 * Converts UserWithRelation to and from JSON by routing each known key to a per-type Moshi adapter
 * and skipping unknown keys. fromJson gathers values into nullable locals and throws when a
 * required field is null or absent. It also records in a bitmask which optional fields with
 * defaults appeared. When any of those is absent, the object is built through the class's
 * reflective defaults constructor, which is looked up once and cached. toJson writes every field
 * in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWithRelationJsonAdapter(moshi: Moshi) : JsonAdapter<UserWithRelation>() {

    /**
     * A key's index in this list is the value selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "numId", "nickname", "level", "gender", "title", "avatar", "borderId", "showId", "lStatus", "role", "vipLevel", "followed", "follower", "certificate")

    /**
     * Adapters are created once per adapter instance and shared by fields of the same type, so
     * stringAdapter serves both userId and nickname. The last argument only names a property for
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "numId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")
    /**
     * Asking for the boxed Integer type gives an adapter that accepts JSON null, which the
     * optional fields need.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lStatus")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "followed")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others. Concurrent first
     * calls may each look it up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<UserWithRelation>? = null

    override fun fromJson(reader: JsonReader): UserWithRelation {
        reader.beginObject()
        // Every local starts null, so after the loop a null required local means its key never
        // appeared.
        var userId_ = null as String?
        var numId_ = null as Long?
        var nickname_ = null as String?
        var level_ = null as Int?
        var gender_ = null as Int?
        var title_ = null as String?
        var avatar_ = null as String?
        var borderId_ = null as Int?
        var showId_ = null as String?
        var lStatus_ = null as Long?
        var role_ = null as Int?
        var vipLevel_ = null as Int?
        var followed_ = null as Boolean?
        var follower_ = null as Boolean?
        var certificate_ = null as Int?
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1

        // Keys may come in any order and may repeat; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId_ = stringAdapter.fromJson(reader)
                    // A required key that is present but null fails here with unexpectedNull. A
                    // required key that is absent fails after the loop with missingProperty.
                    if (userId_ == null) throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    numId_ = longAdapter.fromJson(reader)
                    if (numId_ == null) throw Util.unexpectedNull("numId", "numId", reader)
                }
                2 -> {
                    nickname_ = stringAdapter.fromJson(reader)
                    if (nickname_ == null) throw Util.unexpectedNull("nickname", "nickname", reader)
                }
                3 -> {
                    level_ = intAdapter.fromJson(reader)
                    if (level_ == null) throw Util.unexpectedNull("level", "level", reader)
                }
                4 -> {
                    gender_ = nullableIntAdapter.fromJson(reader)
                    // Bit n stands for constructor parameter n counting from zero, so gender, the
                    // fifth parameter, clears 0x10. Only parameters that have defaults get a bit.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    avatar_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    borderId_ = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    showId_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    lStatus_ = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    role_ = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    vipLevel_ = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    followed_ = booleanAdapter.fromJson(reader)
                    if (followed_ == null) throw Util.unexpectedNull("followed", "followed", reader)
                }
                13 -> {
                    follower_ = booleanAdapter.fromJson(reader)
                    if (follower_ == null) throw Util.unexpectedNull("follower", "follower", reader)
                }
                // certificate has no default, so it clears no mask bit; if its key is absent it
                // simply stays null.
                14 -> certificate_ = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Bits 4 through 11 belong to gender through vipLevel. If all eight are cleared while bits
        // 0–3 and 12 upward stay set, -1 becomes 0xfffff00f. If only title is missing, bit 5 stays
        // set, the mask is 0xfffff02f, and control takes the reflective path.
        if (mask0 == 0xfffff00f.toInt()) {
            // All optional properties were present, so no defaults are needed.
            return UserWithRelation(
                userId_ ?: throw Util.missingProperty("userId", "userId", reader),
                numId_ ?: throw Util.missingProperty("numId", "numId", reader),
                nickname_ ?: throw Util.missingProperty("nickname", "nickname", reader),
                level_ ?: throw Util.missingProperty("level", "level", reader),
                gender_,
                title_,
                avatar_,
                borderId_,
                showId_,
                lStatus_,
                role_,
                vipLevel_,
                followed_ ?: throw Util.missingProperty("followed", "followed", reader),
                follower_ ?: throw Util.missingProperty("follower", "follower", reader),
                certificate_
            )
        } else {
            // The synthetic defaults constructor fills in the absent optional properties from the mask.
            val localConstructor: Constructor<UserWithRelation> = this.constructorRef
                ?: UserWithRelation::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The lookup types mirror the fifteen properties, followed by the int mask and the
            // marker. They must change whenever the class's constructor changes, or
            // getDeclaredConstructor throws NoSuchMethodException. Here the mask tells that
            // constructor which optional arguments to replace with their defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                userId_ ?: throw Util.missingProperty("userId", "userId", reader),
                numId_ ?: throw Util.missingProperty("numId", "numId", reader),
                nickname_ ?: throw Util.missingProperty("nickname", "nickname", reader),
                level_ ?: throw Util.missingProperty("level", "level", reader),
                gender_,
                title_,
                avatar_,
                borderId_,
                showId_,
                lStatus_,
                role_,
                vipLevel_,
                followed_ ?: throw Util.missingProperty("followed", "followed", reader),
                follower_ ?: throw Util.missingProperty("follower", "follower", reader),
                certificate_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserWithRelation?) {
        // This adapter handles only non-null values, so any property of this type that can be null
        // needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, each through the same adapter that reads it.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("numId")
        longAdapter.toJson(writer, value.numId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value.gender)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("borderId")
        nullableIntAdapter.toJson(writer, value.borderId)
        writer.name("showId")
        nullableStringAdapter.toJson(writer, value.showId)
        writer.name("lStatus")
        nullableLongAdapter.toJson(writer, value.lStatus)
        writer.name("role")
        nullableIntAdapter.toJson(writer, value.role)
        writer.name("vipLevel")
        nullableIntAdapter.toJson(writer, value.vipLevel)
        writer.name("followed")
        booleanAdapter.toJson(writer, value.followed)
        writer.name("follower")
        booleanAdapter.toJson(writer, value.follower)
        writer.name("certificate")
        nullableIntAdapter.toJson(writer, value.certificate)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity passed to buildString only presizes the builder; the output is just a
        // label.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("UserWithRelation")
            append(')')
        }
    }
}
