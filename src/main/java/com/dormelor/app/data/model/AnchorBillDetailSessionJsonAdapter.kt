/*
 * Converts AnchorBillDetailSession objects to and from JSON objects with fourteen fixed keys,
 * reading and writing every value through one shared Long adapter and one shared Double adapter.
 * fromJson matches each key against a prebuilt options table and rejects explicit JSON nulls as it
 * reads. It also clears one bit in a mask for each of the three fClub fields it sees. After the
 * object closes it checks that every other field was present. It then calls the primary
 * constructor when all three fClub keys appeared, or otherwise a default-argument constructor
 * found once by reflection and cached; toJson writes all fourteen keys in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorBillDetailSessionJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorBillDetailSession>() {

    /**
     * The position of each key in this list is the index selectName returns, so the when branches
     * in fromJson and the mask bits 9, 10 and 11 depend on this exact order; inserting a key
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "endTime", "giftDiamond",
            "giftIncome", "giftRatio", "income", "luckDiamond", "luckIncome", "luckRatio", "fClubDiamond",
            "fClubIncome", "fClubRatio", "startTime", "time")
    
    /**
     * One adapter serves all eleven Long fields; the field name passed here is only used by Moshi
     * to label errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, 
            emptySet<Annotation>(), "duration")
    
    /**
     * Shared by the three Double fields: giftRatio, luckRatio and fClubRatio.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, 
            emptySet<Annotation>(), "giftRatio")
    
    @Volatile
    private var constructorRef: Constructor<AnchorBillDetailSession>? = null

    /**
     * Either returns a fully built session or throws; it never returns null.
     */
    override fun fromJson(reader: JsonReader): AnchorBillDetailSession {
        var duration: Long? = null
        var endTime: Long? = null
        var giftDiamond: Long? = null
        var giftIncome: Long? = null
        var giftRatio: Double? = null
        var income: Long? = null
        var luckDiamond: Long? = null
        var luckIncome: Long? = null
        var luckRatio: Double? = null
        // These three start non-null because they are optional. When their key is absent the
        // matching mask bit stays set and the reflective constructor substitutes the class's own
        // default, so these starting values are not what the object receives.
        var fClubDiamond: Long? = 0L
        var fClubIncome: Long? = 0L
        var fClubRatio: Double? = 0.0
        var startTime: Long? = null
        var time: Long? = null
        // Starts with all bits set; clearing bit n records that the optional parameter at position
        // n was read from JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped together with their value, so extra
            // fields in the payload do not fail the parse.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    duration = this.longAdapter.fromJson(reader)
                    if (duration == null) {
                        // A key present with an explicit JSON null fails here, at the point of
                        // reading, rather than later as a missing property.
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                1 -> {
                    endTime = this.longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                }
                2 -> {
                    giftDiamond = this.longAdapter.fromJson(reader)
                    if (giftDiamond == null) {
                        throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                    }
                }
                3 -> {
                    giftIncome = this.longAdapter.fromJson(reader)
                    if (giftIncome == null) {
                        throw Util.unexpectedNull("giftIncome", "giftIncome", reader)
                    }
                }
                4 -> {
                    giftRatio = this.doubleAdapter.fromJson(reader)
                    if (giftRatio == null) {
                        throw Util.unexpectedNull("giftRatio", "giftRatio", reader)
                    }
                }
                5 -> {
                    income = this.longAdapter.fromJson(reader)
                    if (income == null) {
                        throw Util.unexpectedNull("income", "income", reader)
                    }
                }
                6 -> {
                    luckDiamond = this.longAdapter.fromJson(reader)
                    if (luckDiamond == null) {
                        throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                    }
                }
                7 -> {
                    luckIncome = this.longAdapter.fromJson(reader)
                    if (luckIncome == null) {
                        throw Util.unexpectedNull("luckIncome", "luckIncome", reader)
                    }
                }
                8 -> {
                    luckRatio = this.doubleAdapter.fromJson(reader)
                    if (luckRatio == null) {
                        throw Util.unexpectedNull("luckRatio", "luckRatio", reader)
                    }
                }
                9 -> {
                    fClubDiamond = this.longAdapter.fromJson(reader)
                    if (fClubDiamond == null) {
                        throw Util.unexpectedNull("fClubDiamond", "fClubDiamond", reader)
                    }
                    // -513 is every bit except bit 9 (value 512), so this marks fClubDiamond, key
                    // index 9, as supplied.
                    mask = mask and -513
                }
                10 -> {
                    fClubIncome = this.longAdapter.fromJson(reader)
                    if (fClubIncome == null) {
                        throw Util.unexpectedNull("fClubIncome", "fClubIncome", reader)
                    }
                    // -1025 clears bit 10 (value 1024) for fClubIncome, key index 10.
                    mask = mask and -1025
                }
                11 -> {
                    fClubRatio = this.doubleAdapter.fromJson(reader)
                    if (fClubRatio == null) {
                        throw Util.unexpectedNull("fClubRatio", "fClubRatio", reader)
                    }
                    // -2049 clears bit 11 (value 2048) for fClubRatio, key index 11.
                    mask = mask and -2049
                }
                12 -> {
                    startTime = this.longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
                13 -> {
                    time = this.longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
            }
        }
        
        reader.endObject()
        
        // -3585 is -1 with bits 9, 10 and 11 cleared (512 + 1024 + 2048 = 3584), so this branch
        // runs only when all three fClub keys appeared. For example, a payload with only
        // fClubDiamond leaves mask at -513 and falls through to reflection. The !! below cannot
        // throw here, because those locals start non-null and a null read throws above.
        if (mask == -3585) {
            // All fields with default values are present, call constructor directly
            if (duration == null) throw Util.missingProperty("duration", "duration", reader)
            if (endTime == null) throw Util.missingProperty("endTime", "endTime", reader)
            if (giftDiamond == null) throw Util.missingProperty("giftDiamond", "giftDiamond", reader)
            if (giftIncome == null) throw Util.missingProperty("giftIncome", "giftIncome", reader)
            if (giftRatio == null) throw Util.missingProperty("giftRatio", "giftRatio", reader)
            if (income == null) throw Util.missingProperty("income", "income", reader)
            if (luckDiamond == null) throw Util.missingProperty("luckDiamond", "luckDiamond", reader)
            if (luckIncome == null) throw Util.missingProperty("luckIncome", "luckIncome", reader)
            if (luckRatio == null) throw Util.missingProperty("luckRatio", "luckRatio", reader)
            // startTime and time follow the optional keys in the table but are still required.
            if (startTime == null) throw Util.missingProperty("startTime", "startTime", reader)
            if (time == null) throw Util.missingProperty("time", "time", reader)
            
            return AnchorBillDetailSession(duration, endTime, giftDiamond, giftIncome, giftRatio, 
                    income, luckDiamond, luckIncome, luckRatio, fClubDiamond!!, fClubIncome!!, 
                    fClubRatio!!, startTime, time)
        }

        // Fallback to reflection for default values
        var currentConstructor = this.constructorRef
        // The parameter list is the fourteen field types in declaration order, then an int for the
        // mask, then the marker type. This is the shape Kotlin gives the default-argument
        // constructor. If the primary constructor's parameters change, this array must change in
        // step, or getDeclaredConstructor throws NoSuchMethodException.
        if (currentConstructor == null) {
            val paramTypes = arrayOf(Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, 
                    Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Double::class.javaPrimitiveType!!, 
                    Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, 
                    Double::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, 
                    Double::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!, 
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            currentConstructor = AnchorBillDetailSession::class.java.getDeclaredConstructor(*paramTypes)
            this.constructorRef = currentConstructor
        }
        
        // Validate non-default parameters
        if (duration == null) throw Util.missingProperty("duration", "duration", reader)
        if (endTime == null) throw Util.missingProperty("endTime", "endTime", reader)
        if (giftDiamond == null) throw Util.missingProperty("giftDiamond", "giftDiamond", reader)
        if (giftIncome == null) throw Util.missingProperty("giftIncome", "giftIncome", reader)
        if (giftRatio == null) throw Util.missingProperty("giftRatio", "giftRatio", reader)
        if (income == null) throw Util.missingProperty("income", "income", reader)
        if (luckDiamond == null) throw Util.missingProperty("luckDiamond", "luckDiamond", reader)
        if (luckIncome == null) throw Util.missingProperty("luckIncome", "luckIncome", reader)
        if (luckRatio == null) throw Util.missingProperty("luckRatio", "luckRatio", reader)
        if (startTime == null) throw Util.missingProperty("startTime", "startTime", reader)
        // These checks run after the constructor lookup, so a payload missing a required key still
        // triggers the one-time reflective lookup before failing.
        if (time == null) throw Util.missingProperty("time", "time", reader)

        // The mask tells the synthetic constructor which of the last three arguments to replace
        // with the class defaults, and the trailing null fills the marker parameter. Example: only
        // fClubDiamond given gives mask -513, where bits 10 and 11 remain set, so fClubIncome and
        // fClubRatio take their declared defaults while fClubDiamond keeps the parsed value.
        return currentConstructor.newInstance(duration, endTime, giftDiamond, giftIncome, giftRatio, 
                income, luckDiamond, luckIncome, luckRatio, fClubDiamond, fClubIncome, fClubRatio, 
                startTime, time, mask, null) as AnchorBillDetailSession
    }

    override fun toJson(writer: JsonWriter, value: AnchorBillDetailSession?) {
        if (value == null) {
            // Null is rejected instead of being written as JSON null; a nullSafe() wrapper around
            // this adapter handles nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including the fClub ones when they hold defaults, so output from
        // this method always carries all fourteen keys and decodes again through the
        // direct-constructor branch.
        writer.beginObject()
        writer.name("duration")
        this.longAdapter.toJson(writer, value.duration)
        writer.name("endTime")
        this.longAdapter.toJson(writer, value.endTime)
        writer.name("giftDiamond")
        this.longAdapter.toJson(writer, value.giftDiamond)
        writer.name("giftIncome")
        this.longAdapter.toJson(writer, value.giftIncome)
        writer.name("giftRatio")
        this.doubleAdapter.toJson(writer, value.giftRatio)
        writer.name("income")
        this.longAdapter.toJson(writer, value.income)
        writer.name("luckDiamond")
        this.longAdapter.toJson(writer, value.luckDiamond)
        writer.name("luckIncome")
        this.longAdapter.toJson(writer, value.luckIncome)
        writer.name("luckRatio")
        this.doubleAdapter.toJson(writer, value.luckRatio)
        writer.name("fClubDiamond")
        this.longAdapter.toJson(writer, value.fClubDiamond)
        writer.name("fClubIncome")
        this.longAdapter.toJson(writer, value.fClubIncome)
        writer.name("fClubRatio")
        this.doubleAdapter.toJson(writer, value.fClubRatio)
        writer.name("startTime")
        this.longAdapter.toJson(writer, value.startTime)
        writer.name("time")
        this.longAdapter.toJson(writer, value.time)
        writer.endObject()
    }
    
    override fun toString(): String {
        // 45 is exactly the length of "GeneratedJsonAdapter(AnchorBillDetailSession)" (21 + 23 + 1
        // characters), so the builder never grows.
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("AnchorBillDetailSession").append(')')
        return sb.toString()
    }
}
