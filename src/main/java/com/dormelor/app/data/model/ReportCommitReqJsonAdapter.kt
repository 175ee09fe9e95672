/*
 * Converts between JSON objects and ReportCommitReq with Moshi, using one delegate adapter per
 * property type, each built once from the Moshi instance. fromJson matches each key against the
 * options table by index and skips unknown keys. It also records in a bit mask which of the three
 * optional fields were present. toJson writes all seven properties in a fixed order. When any
 * optional field is absent, the object is built through a reflective constructor that is looked up
 * on first need and cached in constructorRef.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class ReportCommitReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCommitReq>() {
    /**
     * The index of each name here is the branch number selectName returns in fromJson, so
     * reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "images",
            "isBlockUser", "reportTarget", "reportTargetId", "reportTargetUserId", "reportTypeId")

    private val descAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "desc")

    private val imagesAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "images")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, so a JSON null can come back as
     * null for this nullable property.
     */
    private val isBlockUserAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBlockUser")

    private val reportTargetAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "reportTarget")

    /**
     * Serves both reportTargetId and reportTargetUserId, since both are non-null String
     * properties.
     */
    private val reportTargetIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "reportTargetId")

    private val reportTypeIdAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "reportTypeId")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race between threads
     * only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReportCommitReq>? = null

    public override fun fromJson(reader: JsonReader): ReportCommitReq {
        reader.beginObject()
        // 清除的位表示对应的带默认值参数已读到
        var mask0 = -1
        // Locals stay null until their key is seen; for the four required fields, null after the
        // loop means the key never arrived.
        var desc: String? = null
        var images: List<String>? = null
        var isBlockUser: Boolean? = null
        var reportTarget: Int? = null
        var reportTargetId: String? = null
        var reportTargetUserId: String? = null
        var reportTypeId: Long? = null
        while (reader.hasNext()) {
            // selectName returns the options index of the key, or -1 for names not in the table; a
            // key that appears twice is read twice and the later value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    desc = this.descAdapter.fromJson(reader)
                    // Clears bit 0 even when the value was JSON null, so an explicit null
                    // overrides the constructor default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    images = this.imagesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isBlockUser = this.isBlockUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // A required value that is present but null fails here at once, while an absent
                // one fails only after endObject, through missingProperty.
                3 -> reportTarget = this.reportTargetAdapter.fromJson(reader) ?: throw unexpectedNull("reportTarget", "reportTarget", reader)
                4 -> reportTargetId = this.reportTargetIdAdapter.fromJson(reader) ?: throw unexpectedNull("reportTargetId", "reportTargetId", reader)
                5 -> reportTargetUserId = this.reportTargetIdAdapter.fromJson(reader) ?: throw unexpectedNull("reportTargetUserId", "reportTargetUserId", reader)
                6 -> reportTypeId = this.reportTypeIdAdapter.fromJson(reader) ?: throw unexpectedNull("reportTypeId", "reportTypeId", reader)
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning desc, images and isBlockUser were all
        // present, so the plain constructor can be called directly.
        if (mask0 == 0xfffffff8.toInt()) {
            return ReportCommitReq(
                desc = desc,
                images = images,
                isBlockUser = isBlockUser,
                reportTarget = reportTarget ?: throw missingProperty("reportTarget", "reportTarget", reader),
                reportTargetId = reportTargetId ?: throw missingProperty("reportTargetId", "reportTargetId", reader),
                reportTargetUserId = reportTargetUserId ?: throw missingProperty("reportTargetUserId", "reportTargetUserId", reader),
                reportTypeId = reportTypeId ?: throw missingProperty("reportTypeId", "reportTypeId", reader)
            )
        } else {
            // 有参数未读到时通过合成构造函数使用其默认值
            val localConstructor: Constructor<ReportCommitReq> = this.constructorRef
                ?: ReportCommitReq::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask goes in as the extra int argument. For example, if only desc was present,
            // mask0 = 0xfffffffe, and bits 1 and 2 tell the constructor to use defaults for images
            // and isBlockUser. The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
            return localConstructor.newInstance(
                desc,
                images,
                isBlockUser,
                reportTarget ?: throw missingProperty("reportTarget", "reportTarget", reader),
                reportTargetId ?: throw missingProperty("reportTargetId", "reportTargetId", reader),
                reportTargetUserId ?: throw missingProperty("reportTargetUserId", "reportTargetUserId", reader),
                reportTypeId ?: throw missingProperty("reportTypeId", "reportTypeId", reader),
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ReportCommitReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property in declaration order, including null ones; the writer's
        // serializeNulls setting decides whether null-valued names appear in the output.
        writer.beginObject()
        writer.name("desc")
        this.descAdapter.toJson(writer, value_.desc)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value_.images)
        writer.name("isBlockUser")
        this.isBlockUserAdapter.toJson(writer, value_.isBlockUser)
        writer.name("reportTarget")
        this.reportTargetAdapter.toJson(writer, value_.reportTarget)
        writer.name("reportTargetId")
        this.reportTargetIdAdapter.toJson(writer, value_.reportTargetId)
        writer.name("reportTargetUserId")
        this.reportTargetIdAdapter.toJson(writer, value_.reportTargetUserId)
        writer.name("reportTypeId")
        this.reportTypeIdAdapter.toJson(writer, value_.reportTypeId)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 characters of prefix, 15 for ReportCommitReq and one
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReportCommitReq").append(')')
    }
}
