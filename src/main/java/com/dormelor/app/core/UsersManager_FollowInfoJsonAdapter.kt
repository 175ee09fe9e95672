/*
 * Reads and writes UsersManager.FollowInfo as a JSON object with userId, followed and remark,
 * using one Moshi adapter per field. userId and followed must be present and non-null, while
 * remark may be null or absent. Because remark has a default, reading records in a bit mask
 * whether remark appeared. If it did, the primary constructor is called directly. Otherwise the
 * synthetic default-argument constructor is found by reflection, cached and given the mask so it
 * applies the default. Writing always emits all three keys, writing remark as null when it has no
 * value.
 */
package com.dormelor.app.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsersManager_FollowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsersManager.FollowInfo>() {
    /**
     * Volatile so a constructor resolved on one thread is seen by the others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UsersManager.FollowInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("userId", "followed", "remark")

    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "userId")

    private val followedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
            "followed")

    /**
     * Typed String? so a JSON null for remark is accepted instead of throwing.
     */
    private val remarkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "remark")

    override fun fromJson(reader: JsonReader): UsersManager.FollowInfo {
        reader.beginObject()
        // bit 2 is cleared once "remark" has been read
        var mask = -1
        var userId: String? = null
        var followed: Boolean? = null
        var remark: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
                        reader)
                1 -> followed = followedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followed",
                        "followed", reader)
                2 -> {
                    remark = remarkAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: once remark is read, -1 and 0xfffffffb gives 0xfffffffb, which matches here, so
        // no default is needed.
        if (mask == 0xfffffffb.toInt()) {
            return UsersManager.FollowInfo(
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    followed = followed ?: throw Util.missingProperty("followed", "followed", reader),
                    remark = remark
            )
        }
        // absent fields are filled in by the default-argument constructor
        val constructor = constructorRef ?: UsersManager.FollowInfo::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // A set bit 2 in the mask tells the synthetic constructor to use remark's default in place
        // of the null passed, and the trailing null fills the marker parameter.
        return constructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                followed ?: throw Util.missingProperty("followed", "followed", reader),
                remark,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: UsersManager.FollowInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, and a null remark is written as JSON null rather
        // than omitted.
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value.userId)
        writer.name("followed")
        followedAdapter.toJson(writer, value.followed)
        writer.name("remark")
        remarkAdapter.toJson(writer, value.remark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UsersManager.FollowInfo)"

}
