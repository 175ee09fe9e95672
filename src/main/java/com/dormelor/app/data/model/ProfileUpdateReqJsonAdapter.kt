/*
 * Converts ProfileUpdateReq to and from a JSON object of eight optional keys, birthday through
 * signature. Each key's position in the options list is also its bit in mask0, and fromJson clears
 * that bit when it reads the key; keys not in the list are skipped. When all eight bits are
 * cleared, the constructor is called directly. Otherwise a reflective constructor, looked up once
 * and cached, receives the values plus the mask, so unread parameters get their null defaults.
 * toJson passes all eight fields to the writer in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileUpdateReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileUpdateReq>() {
    /**
     * This order matters: selectName returns these indices, and both the when branches and the
     * mask bits follow them. Reordering the list would pair keys with the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "birthday",
        "gender",
        "hideBirthday",
        "region",
        "area",
        "nickname",
        "school",
        "signature"
    )
    /**
     * One String adapter serves all six string fields; the "birthday" argument does not restrict
     * which fields it reads or writes.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthday")
    /**
     * Boxed Integer and Boolean types keep a JSON null readable for these nullable fields instead
     * of failing as primitives.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideBirthday")

    @Volatile
    private var constructorRef: Constructor<com.dormelor.app.data.model.ProfileUpdateReq>? = null

    override fun fromJson(reader: JsonReader): com.dormelor.app.data.model.ProfileUpdateReq {
        // Starting at -1 sets every bit. A key read with a JSON null still clears its bit, and a
        // repeated key simply overwrites the earlier value.
        var mask0 = -1
        var birthday: String? = null
        var gender: Int? = null
        var hideBirthday: Boolean? = null
        var region: String? = null
        var area: String? = null
        var nickname: String? = null
        var school: String? = null
        var signature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // birthday
                        birthday = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                1 ->
                    {
                        // gender
                        gender = integerAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                2 ->
                    {
                        // hideBirthday
                        hideBirthday = booleanAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                3 ->
                    {
                        // region
                        region = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }

                4 ->
                    {
                        // area
                        area = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }

                5 ->
                    {
                        // nickname
                        nickname = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }

                6 ->
                    {
                        // school
                        school = stringAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }

                7 ->
                    {
                        // signature
                        signature = stringAdapter.fromJson(reader)
                        // signature is index 7, so its mask 0xffffff7f clears 0x80. With all eight
                        // keys read, the low byte becomes zero.
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Example: a body with only "gender" and "nickname" clears bits 1 and 5, leaving
        // 0xffffffdd. That differs from 0xffffff00, so it takes the reflective branch.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters are present
            ProfileUpdateReq(
                birthday = birthday,
                gender = gender,
                hideBirthday = hideBirthday,
                region = region,
                area = area,
                nickname = nickname,
                school = school,
                signature = signature,
            )
        } else {
            val localConstructor: Constructor<com.dormelor.app.data.model.ProfileUpdateReq> =
                this.constructorRef ?: com.dormelor.app.data.model.ProfileUpdateReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                birthday,
                gender,
                hideBirthday,
                region,
                area,
                nickname,
                school,
                signature,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.dormelor.app.data.model.ProfileUpdateReq?) {
        // Passing null throws IllegalArgumentException; wrap this adapter with nullSafe() when
        // null must be written.
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("birthday")
        stringAdapter.toJson(writer, value_.birthday)
        writer.name("gender")
        integerAdapter.toJson(writer, value_.gender)
        writer.name("hideBirthday")
        booleanAdapter.toJson(writer, value_.hideBirthday)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("area")
        stringAdapter.toJson(writer, value_.area)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("school")
        stringAdapter.toJson(writer, value_.school)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileUpdateReq)"
}
