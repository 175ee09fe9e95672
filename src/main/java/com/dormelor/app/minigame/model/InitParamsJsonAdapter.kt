/*
 * Converts InitParams to and from a JSON object whose five keys match its properties. fromJson
 * walks the object once and sends each key, by its index in options, to the matching delegate
 * adapter fetched from Moshi in the constructor. It collects the values in nullable locals and
 * builds InitParams only after endObject, once every key has been seen. toJson writes the same
 * five keys in a fixed order through the same delegates, and no state is kept between calls.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InitParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InitParams>() {

    /**
     * Each position here is the number selectName returns in fromJson, so reordering or inserting
     * a name means renumbering the when branches; for example "roomInfo" matches at index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "launchOptions",
            "userInfo",
            "roomInfo",
            "networkStatus"
        )

    /**
     * Delegates are resolved once, when this adapter is built, so a nested type that Moshi cannot
     * adapt fails at construction rather than on the first read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val launchOptionsAdapter: JsonAdapter<LaunchOptions> =
        moshi.adapter(
            LaunchOptions::class.java,
            emptySet(),
            "launchOptions"
        )

    private val userInfoAdapter: JsonAdapter<UserInfo> =
        moshi.adapter(
            UserInfo::class.java,
            emptySet(),
            "userInfo"
        )

    private val roomInfoAdapter: JsonAdapter<RoomInfo> =
        moshi.adapter(
            RoomInfo::class.java,
            emptySet(),
            "roomInfo"
        )

    private val networkStatusAdapter: JsonAdapter<NetworkStatus> =
        moshi.adapter(
            NetworkStatus::class.java,
            emptySet(),
            "networkStatus"
        )

    override fun fromJson(reader: JsonReader): InitParams {

        reader.beginObject()

        // Each slot stays null until its key appears, which is how the checks after endObject
        // detect a missing key; a key repeated in the input simply overwrites the earlier value.
        var code: String? = null
        var launchOptions: LaunchOptions? = null
        var userInfo: UserInfo? = null
        var roomInfo: RoomInfo? = null
        var networkStatus: NetworkStatus? = null

        while (reader.hasNext()) {

            // selectName consumes a known key and returns its index, but returns -1 without
            // consuming an unknown one, which is why the -1 branch still has to skip the name.
            when (reader.selectName(options)) {

                0 -> {

                    // An explicit JSON null is rejected here instead of being stored, because a
                    // null slot would later be reported as a missing property instead.
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )

                }

                1 -> {

                    launchOptions =
                        launchOptionsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "launchOptions",
                                "launchOptions",
                                reader
                            )

                }

                2 -> {

                    userInfo =
                        userInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userInfo",
                                "userInfo",
                                reader
                            )

                }

                3 -> {

                    roomInfo =
                        roomInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "roomInfo",
                                "roomInfo",
                                reader
                            )

                }

                4 -> {

                    networkStatus =
                        networkStatusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "networkStatus",
                                "networkStatus",
                                reader
                            )

                }

                -1 -> {
                    // An unknown key is dropped: skipName discards the key and skipValue discards
                    // its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

            }

        }

        reader.endObject()

        if (code == null)
            // Required keys are checked in declaration order, so when several are absent the error
            // names only the first, code before launchOptions and so on.
            throw Util.missingProperty(
                "code",
                "code",
                reader
            )

        if (launchOptions == null)
            throw Util.missingProperty(
                "launchOptions",
                "launchOptions",
                reader
            )

        if (userInfo == null)
            throw Util.missingProperty(
                "userInfo",
                "userInfo",
                reader
            )

        if (roomInfo == null)
            throw Util.missingProperty(
                "roomInfo",
                "roomInfo",
                reader
            )

        if (networkStatus == null)
            throw Util.missingProperty(
                "networkStatus",
                "networkStatus",
                reader
            )

        return InitParams(
            code = code,
            launchOptions = launchOptions,
            userInfo = userInfo,
            roomInfo = roomInfo,
            networkStatus = networkStatus
        )

    }

    override fun toJson(
        writer: JsonWriter,
        value: InitParams?
    ) {

        if (value == null) {

            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        }

        // Keys are written in this fixed order whatever order they were read in, and all five are
        // always present because no property can be null.
        writer.beginObject()

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("launchOptions")
        launchOptionsAdapter.toJson(
            writer,
            value.launchOptions
        )

        writer.name("userInfo")
        userInfoAdapter.toJson(
            writer,
            value.userInfo
        )

        writer.name("roomInfo")
        roomInfoAdapter.toJson(
            writer,
            value.roomInfo
        )

        writer.name("networkStatus")
        networkStatusAdapter.toJson(
            writer,
            value.networkStatus
        )

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(InitParams)"

}
