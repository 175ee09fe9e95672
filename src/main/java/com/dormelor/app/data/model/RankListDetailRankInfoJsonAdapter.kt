/*
 * Converts RankListDetailRankInfo to and from JSON with Moshi. Every property has a default, so
 * none is required. fromJson starts index and score at 0, leaves the others null, and records in a
 * bitmask which properties the JSON supplied. When all five appear it calls the constructor
 * directly. Otherwise it uses Kotlin's defaults constructor, found once by reflection and cached,
 * which fills in declared defaults for the absent ones. A JSON null for index or score still
 * throws, because those types are not nullable.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankListDetailRankInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RankListDetailRankInfo>() {
    /**
     * Indices 0 to 4 follow this order and match both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index",
    "score", "contributorNum", "tags", "user")

    private val indexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
    emptySet(), "index")

    private val scoreAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "score")

    /**
     * Boxed Integer type because contributorNum is nullable, so a JSON null decodes to null; the
     * same boxed type appears in the reflective constructor lookup.
     */
    private val contributorNumAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
    emptySet(), "contributorNum")

    private val tagsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
    "tags")

    private val userAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")


            @Volatile
            private var constructorRef: Constructor<RankListDetailRankInfo>? = null

            override fun fromJson(reader: JsonReader): RankListDetailRankInfo {
                var index: Int
                var score: Long
                var contributorNum: Int? = null
                var tags: List<String>? = null
                var user: User? = null
                return reader.run {
                    // Placeholders only: if a key is absent, its bit stays set and the defaults
                    // constructor replaces the value with the declared default.
                    index = 0
                    score = 0L
                    beginObject()
                    // Bit i stands for constructor parameter i; all-ones means nothing has been
                    // seen yet.
                    var _mask0 = -1
                    while (hasNext()) {
                        when (selectName(options)) {
                            0 -> {
                                // A present but null index fails with unexpectedNull, unlike an
                                // absent key, which simply keeps the default.
                                index = indexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
                                reader)
                                _mask0 = _mask0 and 0xfffffffe.toInt()
                            }
                            1 -> {
                                score = scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
                                reader)
                                _mask0 = _mask0 and 0xfffffffd.toInt()
                            }
                            2 -> {
                                contributorNum = contributorNumAdapter.fromJson(reader)
                                _mask0 = _mask0 and 0xfffffffb.toInt()
                            }
                            3 -> {
                                tags = tagsAdapter.fromJson(reader)
                                _mask0 = _mask0 and 0xfffffff7.toInt()
                            }
                            4 -> {
                                user = userAdapter.fromJson(reader)
                                _mask0 = _mask0 and 0xffffffef.toInt()
                            }
                            -1 -> {
                                // Unknown name, skip.
                                skipName()
                                skipValue()
                            }
                        }
                    }
                    endObject()
                    // 0xffffffe0 is all-ones with bits 0 to 4 cleared, so every property appeared;
                    // if only index and user came in, bits 1, 2 and 3 stay set, the mask is
                    // 0xffffffee, and the reflective path runs.
                    if (_mask0 == 0xffffffe0.toInt()) {
                        // All parameters with defaults are set, invoke the constructor directly
                        RankListDetailRankInfo(
                            index = index,
                            score = score,
                            contributorNum = contributorNum,
                            tags = tags,
                            user = user,
                        )
                    } else {
                        // Reflectively invoke the synthetic defaults constructor
                        val localConstructor =
                            this@RankListDetailRankInfoJsonAdapter.constructorRef
                                ?: RankListDetailRankInfo::class.java.getDeclaredConstructor(
                                    Int::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType,
                                    Int::class.javaObjectType,
                                    List::class.java,
                                    User::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                                )
                                    .also {
                                        this@RankListDetailRankInfoJsonAdapter.constructorRef = it
                                    }
                        // The last two arguments are the mask and a null marker; index and score
                        // are passed even when absent, and their placeholder values are replaced
                        // wherever their bits are set.
                        localConstructor.newInstance(
                            index,
                            score,
                            contributorNum,
                            tags,
                            user,
                            _mask0,
                            null
                        )
                    }
                }
            }

            /**
             * Writes all five names in declaration order, including contributorNum, tags and user
             * when they are null.
             */
            override fun toJson(writer: JsonWriter, value: RankListDetailRankInfo?) {
                if (value == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.run {
                    beginObject()
                    name("index")
                    indexAdapter.toJson(writer, value.index)
                    name("score")
                    scoreAdapter.toJson(writer, value.score)
                    name("contributorNum")
                    contributorNumAdapter.toJson(writer, value.contributorNum)
                    name("tags")
                    tagsAdapter.toJson(writer, value.tags)
                    name("user")
                    userAdapter.toJson(writer, value.user)
                    endObject()
                }
            }

            /**
             * Capacity 44 is the 21-character prefix, the 22-character type name and the closing
             * parenthesis.
             */
            override fun toString(): String =
                buildString(44) { append("GeneratedJsonAdapter(").append("RankListDetailRankInfo").append(')') }

}
