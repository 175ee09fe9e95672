/*
 * Maps AdmCenterOverviewResp to and from JSON with Moshi, sharing one adapter per value type
 * across fields. fromJson reads keys in any order into nullable locals, and a bit mask records
 * which defaulted parameters the JSON supplied. Required fields are checked after endObject. When
 * all four defaulted keys were seen, it calls the primary constructor; otherwise it calls the
 * synthetic defaults constructor by reflection and caches it for later calls. toJson writes all
 * nine keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdmCenterOverviewRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterOverviewResp>() {
    /**
     * Each name's position is the index selectName returns and also the constructor parameter
     * index whose mask bit a defaulted field clears. That makes agencyCount bit 0,
     * eligibleAgencyCount bit 2, ineligibleAgencyCount bit 6 and seller bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agencyCount", "anchorIncome", "eligibleAgencyCount",
            "estimatedIncome", "estimatedRatio", "ratioDescUrl", "ineligibleAgencyCount",
            "newEligibleAgencyCount", "seller")

    /**
     * One primitive long adapter serves all six Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf(),
            "agencyCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "estimatedRatio")

    private val sellerAdapter: JsonAdapter<AdmCenterOverviewSeller> =
            moshi.adapter(AdmCenterOverviewSeller::class.java, setOf(), "seller")

    @Volatile
    private var constructor: Constructor<AdmCenterOverviewResp>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AdmCenterOverviewResp").append(')')
    }

    override fun fromJson(reader: JsonReader): AdmCenterOverviewResp {
        // Defaulted fields start at 0L rather than null, so newInstance receives a value for each
        // primitive parameter even when the key was absent. The defaults constructor ignores that
        // value while the field's mask bit is still set.
        var agencyCount: Long? = 0L
        var anchorIncome: Long? = null
        var eligibleAgencyCount: Long? = 0L
        var estimatedIncome: Long? = null
        var estimatedRatio: String? = null
        var ratioDescUrl: String? = null
        var ineligibleAgencyCount: Long? = 0L
        var newEligibleAgencyCount: Long? = null
        var seller: AdmCenterOverviewSeller? = null
        // one bit per parameter with a default value, cleared once the JSON supplies it
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    agencyCount = longAdapter.fromJson(reader)
                    if (agencyCount == null) {
                        throw Util.unexpectedNull("agencyCount", "agencyCount", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    anchorIncome = longAdapter.fromJson(reader)
                    if (anchorIncome == null) {
                        throw Util.unexpectedNull("anchorIncome", "anchorIncome", reader)
                    }
                }

                2 -> {
                    eligibleAgencyCount = longAdapter.fromJson(reader)
                    if (eligibleAgencyCount == null) {
                        throw Util.unexpectedNull("eligibleAgencyCount", "eligibleAgencyCount", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    estimatedIncome = longAdapter.fromJson(reader)
                    if (estimatedIncome == null) {
                        throw Util.unexpectedNull("estimatedIncome", "estimatedIncome", reader)
                    }
                }

                4 -> {
                    estimatedRatio = stringAdapter.fromJson(reader)
                    if (estimatedRatio == null) {
                        throw Util.unexpectedNull("estimatedRatio", "estimatedRatio", reader)
                    }
                }

                5 -> {
                    ratioDescUrl = stringAdapter.fromJson(reader)
                    if (ratioDescUrl == null) {
                        throw Util.unexpectedNull("ratioDescUrl", "ratioDescUrl", reader)
                    }
                }

                6 -> {
                    ineligibleAgencyCount = longAdapter.fromJson(reader)
                    if (ineligibleAgencyCount == null) {
                        throw Util.unexpectedNull("ineligibleAgencyCount", "ineligibleAgencyCount", reader)
                    }
                    // Bit 6, 0x40, marks ineligibleAgencyCount as supplied.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    newEligibleAgencyCount = longAdapter.fromJson(reader)
                    if (newEligibleAgencyCount == null) {
                        throw Util.unexpectedNull("newEligibleAgencyCount", "newEligibleAgencyCount",
                                reader)
                    }
                }

                8 -> {
                    // There is no null check because seller is nullable. A JSON null is stored and
                    // still clears bit 8, which yields the same null the default would.
                    seller = sellerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                // unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks come after this, so an absent required key is only reported
        // once the whole object has been read.
        reader.endObject()
        // every defaulted parameter was present, so the primary constructor can be used directly
        if (mask0 == 0xfffffeba.toInt()) {
            // Reached only when mask0 is 0xfffffeba, which is -1 with bits 0, 2, 6 and 8 (together
            // 0x145) cleared. The !! calls on the defaulted Longs cannot fail here, because each
            // was null-checked when read.
            return AdmCenterOverviewResp(
                agencyCount = agencyCount!!,
                anchorIncome = anchorIncome ?: throw Util.missingProperty("anchorIncome",
                        "anchorIncome", reader),
                eligibleAgencyCount = eligibleAgencyCount!!,
                estimatedIncome = estimatedIncome ?: throw Util.missingProperty("estimatedIncome",
                        "estimatedIncome", reader),
                estimatedRatio = estimatedRatio ?: throw Util.missingProperty("estimatedRatio",
                        "estimatedRatio", reader),
                ratioDescUrl = ratioDescUrl ?: throw Util.missingProperty("ratioDescUrl",
                        "ratioDescUrl", reader),
                ineligibleAgencyCount = ineligibleAgencyCount!!,
                newEligibleAgencyCount = newEligibleAgencyCount ?:
                        throw Util.missingProperty("newEligibleAgencyCount", "newEligibleAgencyCount",
                        reader),
                seller = seller
            )
        } else {
            // the synthetic defaults constructor fills in the parameters whose bits are still set
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructor
            // Only the first call takes the getDeclaredConstructor path; later calls reuse the
            // cached value.
            if (localConstructor == null) {
                // The synthetic constructor's signature is the nine parameters in declaration
                // order, then an Int mask and the marker type. This list must change whenever the
                // data class parameters change.
                localConstructor = AdmCenterOverviewResp::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, AdmCenterOverviewSeller::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructor = localConstructor
            }
            // Example: JSON with the five required keys plus agencyCount 5 leaves mask0 at
            // 0xfffffffe. Bits 2, 6 and 8 stay set, so the result has agencyCount 5, both other
            // counts 0 and seller null. Missing required keys still throw missingProperty before
            // this call, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(agencyCount, anchorIncome ?:
                    throw Util.missingProperty("anchorIncome", "anchorIncome", reader),
                    eligibleAgencyCount, estimatedIncome ?: throw Util.missingProperty("estimatedIncome", "estimatedIncome", reader),
                    estimatedRatio ?: throw Util.missingProperty("estimatedRatio", "estimatedRatio", reader),
                    ratioDescUrl ?: throw Util.missingProperty("ratioDescUrl", "ratioDescUrl", reader),
                    ineligibleAgencyCount, newEligibleAgencyCount ?: throw Util.missingProperty("newEligibleAgencyCount", "newEligibleAgencyCount", reader),
                    seller,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdmCenterOverviewResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agencyCount")
        longAdapter.toJson(writer, value.agencyCount)
        writer.name("anchorIncome")
        longAdapter.toJson(writer, value.anchorIncome)
        writer.name("eligibleAgencyCount")
        longAdapter.toJson(writer, value.eligibleAgencyCount)
        writer.name("estimatedIncome")
        longAdapter.toJson(writer, value.estimatedIncome)
        writer.name("estimatedRatio")
        stringAdapter.toJson(writer, value.estimatedRatio)
        writer.name("ratioDescUrl")
        stringAdapter.toJson(writer, value.ratioDescUrl)
        writer.name("ineligibleAgencyCount")
        longAdapter.toJson(writer, value.ineligibleAgencyCount)
        writer.name("newEligibleAgencyCount")
        longAdapter.toJson(writer, value.newEligibleAgencyCount)
        // The seller key is always written, even when value.seller is null; how that null is
        // emitted is left to sellerAdapter.
        writer.name("seller")
        sellerAdapter.toJson(writer, value.seller)
        writer.endObject()
    }
}
