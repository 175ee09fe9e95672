/*
 * Reads and writes WithdrawJournalDataItem as a JSON object with keys "summary" and "record", each
 * parsed by a Moshi adapter resolved in the constructor. fromJson notes present keys in a two-bit
 * mask. When both keys appear it calls the constructor directly, and otherwise it calls the
 * reflected default-argument constructor, which fills missing properties with null. Unknown keys
 * are skipped, and a null value for either key is accepted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WithdrawJournalDataItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawJournalDataItem>() {

    /**
     * "summary" maps to index 0 and "record" to index 1 in selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("summary", "record")

    private val summaryAdapter: JsonAdapter<WalletJournalSummary> =
        moshi.adapter(WalletJournalSummary::class.java, emptySet(), "summary")

    private val recordAdapter: JsonAdapter<WithdrawRecord> =
        moshi.adapter(WithdrawRecord::class.java, emptySet(), "record")

    /**
     * Set lazily by the first object missing a key, then reused; volatile so the cached reference
     * is seen across threads.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawJournalDataItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawJournalDataItem)"

    override fun fromJson(reader: JsonReader): WithdrawJournalDataItem {
        // Bit 0 tracks summary and bit 1 tracks record; a set bit means "use the default".
        var mask = -1
        var summary: WalletJournalSummary? = null
        var record: WithdrawRecord? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is stored as null and still marks the key as present.
                    summary = summaryAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    record = recordAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. For {"record":{…}} the mask is -1 & ~2 = -3, so
        // summary comes from the default constructor as null.
        if (mask == -4) {
            return WithdrawJournalDataItem(summary, record)
        } else {
            val constructor = constructorRef ?: kotlin.run {
                // Kotlin's default-argument constructor: both property types, then the int mask
                // and the marker type.
                val constructor =
                    WithdrawJournalDataItem::class.java.getDeclaredConstructor(
                        WalletJournalSummary::class.java,
                        WithdrawRecord::class.java,
                        java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = constructor
                constructor
            }
            // The mask tells the constructor which properties to default; the final null fills the
            // marker parameter.
            return constructor.newInstance(summary, record, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WithdrawJournalDataItem?) {
        // Writing a null item throws; callers must use nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, even when their values are null.
        writer.beginObject()
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.name("record")
        recordAdapter.toJson(writer, value.record)
        writer.endObject()
    }
}
