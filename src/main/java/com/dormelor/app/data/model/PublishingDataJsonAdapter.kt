/*
 * Converts PublishingData to and from JSON with Moshi, using one delegate adapter per property
 * type built once from the Moshi instance passed in. fromJson matches each name against a fixed
 * option table and fills locals. It records in a bitmask which defaulted properties were seen. It
 * then builds the object with the plain constructor, or with Kotlin's defaults constructor when
 * some defaulted property was absent; that constructor is looked up once by reflection and cached.
 * toJson writes all eight properties in declaration order. id, progress and state are required: a
 * JSON null or a missing key throws.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import java.lang.reflect.Constructor

class PublishingDataJsonAdapter(moshi: Moshi) : JsonAdapter<PublishingData>() {
    /**
     * Positions here are the indices selectName returns and the when branches below use; a name
     * not in the table yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
    "progress", "mediaList", "title", "desc", "reqData", "resData", "state")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "id")

    private val progressAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "progress")

    private val mediaListAdapter: JsonAdapter<List<MediaItemData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaItemData::class.java),
    emptySet(), "mediaList")

    /**
     * Also used for desc, since title and desc share the nullable String type.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
    "title")

    private val reqDataAdapter: JsonAdapter<MomentPublishReq?> =
        moshi.adapter(MomentPublishReq::class.java, emptySet(), "reqData")

    private val resDataAdapter: JsonAdapter<TypesMomentFeedItem?> =
        moshi.adapter(TypesMomentFeedItem::class.java, emptySet(), "resData")

    private val stateAdapter: JsonAdapter<PublishState> =
        moshi.adapter(PublishState::class.java, emptySet(), "state")

    @Volatile
    private var constructorRef: Constructor<PublishingData>? = null

    override fun fromJson(reader: JsonReader): PublishingData {
            // Locals start null so an absent key can be told apart from a present value; the
            // required ones are checked only when the object is built.
            var id: String? = null
            var progress: Float? = null
            var mediaList: List<MediaItemData>? = null
            var title: String? = null
            var desc: String? = null
            var reqData: MomentPublishReq? = null
            var resData: TypesMomentFeedItem? = null
            var state: PublishState? = null
            return reader.run {
                // Starts with every bit set; each defaulted property that appears clears the bit
                // at its constructor position (mediaList is parameter 2, so bit 2), and a bit
                // still set later tells the defaults constructor to use the declared default.
                var _mask0 = -1
                beginObject()
                while (hasNext()) {
                    when (selectName(options)) {
                        0 -> {
                            id = idAdapter.fromJson(reader)
                            if (id == null) {
                                // A present but null id fails here with unexpectedNull; an absent
                                // id is caught later by missingProperty when the object is built.
                                throw Util.unexpectedNull("id", "id", reader)
                            }
                        }
                        1 -> {
                            progress = progressAdapter.fromJson(reader)
                            if (progress == null) {
                                throw Util.unexpectedNull("progress", "progress", reader)
                            }
                        }
                        2 -> {
                            mediaList = mediaListAdapter.fromJson(reader)
                            // -1 and 0xfffffffb clears only bit 2 (value 4), even when the JSON
                            // value is null, so an explicit null is kept as given rather than
                            // treated as absent.
                            _mask0 = _mask0 and 0xfffffffb.toInt()
                        }
                        3 -> {
                            title = titleAdapter.fromJson(reader)
                            _mask0 = _mask0 and 0xfffffff7.toInt()
                        }
                        4 -> {
                            desc = titleAdapter.fromJson(reader)
                            _mask0 = _mask0 and 0xffffffef.toInt()
                        }
                        5 -> {
                            reqData = reqDataAdapter.fromJson(reader)
                            _mask0 = _mask0 and 0xffffffdf.toInt()
                        }
                        6 -> {
                            resData = resDataAdapter.fromJson(reader)
                            _mask0 = _mask0 and 0xffffffbf.toInt()
                        }
                        7 -> {
                            state = stateAdapter.fromJson(reader)
                            if (state == null) {
                                throw Util.unexpectedNull("state", "state", reader)
                            }
                        }
                        -1 -> {
                            // Unknown name, skip.
                            skipName()
                            skipValue()
                        }
                    }
                }
                endObject()
                // Clearing bits 2 through 6 (0x7c) from all-ones leaves 0xffffff83, meaning all
                // five defaulted properties were present; if title were missing, bit 3 would stay
                // set, giving 0xffffff8b and the reflective path.
                if (_mask0 == 0xffffff83.toInt()) {
                    // All parameters with defaults are set, invoke the constructor directly
                    PublishingData(
                        id = id ?: throw Util.missingProperty("id", "id", reader),
                        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
                        mediaList = mediaList,
                        title = title,
                        desc = desc,
                        reqData = reqData,
                        resData = resData,
                         state = state ?: throw Util.missingProperty("state", "state", reader),
                    )
                } else {
                    // Reflectively invoke the synthetic defaults constructor
                    val localConstructor = this@PublishingDataJsonAdapter.constructorRef ?:
                        PublishingData::class.java.getDeclaredConstructor(String::class.java,
                        Float::class.javaPrimitiveType, List::class.java, String::class.java,
                        String::class.java, MomentPublishReq::class.java,
                        TypesMomentFeedItem::class.java, PublishState::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@PublishingDataJsonAdapter.constructorRef = it }
                    // The mask and a null marker are the last two arguments; required properties
                    // are still checked here, so a missing id throws before the reflective call.
                    localConstructor.newInstance(
                        id ?: throw Util.missingProperty("id", "id", reader),
                        progress ?: throw Util.missingProperty("progress", "progress", reader),
                        mediaList,
                        title,
                        desc,
                        reqData,
                        resData,
                        state ?: throw Util.missingProperty("state", "state", reader),
                        _mask0,
                        null
                    )
                }
            }
        }

    override fun toJson(writer: JsonWriter, value: PublishingData?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.run {
                // Names are written in declaration order, and nullable properties are handed to
                // their adapters even when null.
                beginObject()
                name("id")
                idAdapter.toJson(writer, value.id)
                name("progress")
                progressAdapter.toJson(writer, value.progress)
                name("mediaList")
                mediaListAdapter.toJson(writer, value.mediaList)
                name("title")
                titleAdapter.toJson(writer, value.title)
                name("desc")
                titleAdapter.toJson(writer, value.desc)
                name("reqData")
                reqDataAdapter.toJson(writer, value.reqData)
                name("resData")
                resDataAdapter.toJson(writer, value.resData)
                name("state")
                stateAdapter.toJson(writer, value.state)
                endObject()
            }
        }

    /**
     * Capacity 36 is the 21-character prefix, the 14-character type name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("PublishingData").append(')') }
}
