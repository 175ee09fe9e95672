/*
 * Reads and writes RoomManageRecordItem as a JSON object with operator, time, target and opType.
 * One User adapter serves both operator and target, a long adapter serves time and an int adapter
 * serves opType. fromJson fills nullable locals in any key order and builds the object after
 * endObject, so all four keys are required. toJson writes them in the same order as the options
 * list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomManageRecordItemJsonAdapter(moshi: Moshi) : JsonAdapter<RoomManageRecordItem>() {

    /**
     * Index order drives the when branches: 0 operator, 1 time, 2 target, 3 opType, and -1 for
     * anything else.
     */
    val options: JsonReader.Options = JsonReader.Options.of("operator", "time", "target", "opType")

    /**
     * Used for both operator and target.
     */
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "operator")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "opType")

    override fun fromJson(reader: JsonReader): RoomManageRecordItem {
        reader.beginObject()
        var operator: User? = null
        var time: Long? = null
        var target: User? = null
        var opType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value; an explicit null throws at once.
                0 -> operator = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operator_", "operator", reader)
                1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                2 -> target = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                3 -> opType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opType", "opType", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example {"operator":{…},"time":1,"target":{…}} lacks opType and throws
        // missingProperty for opType.
        return RoomManageRecordItem(
            operator = operator ?: throw Util.missingProperty("operator_", "operator", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            target = target ?: throw Util.missingProperty("target", "target", reader),
            opType = opType ?: throw Util.missingProperty("opType", "opType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomManageRecordItem?) {
        // Null is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operator"); userAdapter.toJson(writer, value.operator)
        writer.name("time"); longAdapter.toJson(writer, value.time)
        writer.name("target"); userAdapter.toJson(writer, value.target)
        writer.name("opType"); intAdapter.toJson(writer, value.opType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoomManageRecordItem)"
}
