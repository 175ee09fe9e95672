/*
 * Converts ClientConfigData to and from JSON with ten keys, each handled by its own Moshi adapter
 * created once in the constructor. fromJson walks the object and stores each value in a local. It
 * also tracks in mask0 which of the three defaulted properties (customerService, activity, ws)
 * were present. After the closing brace it checks the seven required properties and builds the
 * object. It uses the normal constructor when all defaulted keys appeared, and otherwise a
 * reflectively found defaults constructor cached in constructorRef. toJson writes all ten keys in
 * declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientConfigData>() {
    /**
     * The key order here fixes the indices that selectName returns, so the when branches 0 to 9
     * must stay aligned with this list.
     */
    private val options: JsonReader.Options = 
            JsonReader.Options.of("customerService", "features",
        "luckDraw", "thirdChannel", "gift", "faceDetection", "activity",
        "initProfile", "chest", "ws")

        private val customerServiceAdapter:
                JsonAdapter<CustomerService?> = moshi.adapter(CustomerService::class.java,
            emptySet(), "customerService")

        private val featuresAdapter: JsonAdapter<Features> =
            moshi.adapter(Features::class.java, emptySet(), "features")

        private val luckDrawAdapter: JsonAdapter<LuckDrawConfig> =
            moshi.adapter(LuckDrawConfig::class.java, emptySet(),
            "luckDraw")

        private val thirdChannelAdapter: JsonAdapter<ThirdChannel> = 
            moshi.adapter(ThirdChannel::class.java, emptySet(), "thirdChannel")

        private val giftAdapter: JsonAdapter<GiftConfig> =
            moshi.adapter(GiftConfig::class.java, emptySet(), "gift")

        private val faceDetectionAdapter: JsonAdapter<FaceDetectionConfig> =
            moshi.adapter(FaceDetectionConfig::class.java, emptySet(),
            "faceDetection")

        private val activityAdapter: JsonAdapter<ClientActivity?> = 
            moshi.adapter(ClientActivity::class.java, emptySet(), "activity")

        private val initProfileAdapter: JsonAdapter<InitProfile> = 
            moshi.adapter(InitProfile::class.java, emptySet(), "initProfile")

        private val chestAdapter: JsonAdapter<ChestConfig> =
            moshi.adapter(ChestConfig::class.java, emptySet(), "chest")

        /**
         * Handles the JSON key ws. The local and adapter use the name webSocket, while the
         * constructor parameter and property stay ws.
         */
        private val webSocketAdapter: JsonAdapter<WebSocketConfig?> =
            moshi.adapter(WebSocketConfig::class.java, emptySet(), "ws")

    /**
     * Cached defaults constructor. A concurrent first parse may look it up twice, which only
     * repeats work, since either lookup yields a usable constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ClientConfigData>? =
        null

    /**
     * Each local starts null. For a required property, null after the loop means the key never
     * appeared, because an explicit JSON null would already have thrown.
     */
    override fun fromJson(reader: JsonReader): ClientConfigData {
        var customerService: CustomerService? = null
        var features: Features? = null
        var luckDraw: LuckDrawConfig? = null
        var thirdChannel: ThirdChannel? = null
        var gift: GiftConfig? = null
        var faceDetection: FaceDetectionConfig? = null
        var activity: ClientActivity? = null
        var initProfile: InitProfile? = null
        var chest: ChestConfig? = null
        var webSocket: WebSocketConfig? = null
        // Bit n stands for constructor parameter n. Only bits 0, 6 and 9 are ever cleared, when
        // customerService, activity and ws appear, since only those have defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    customerService = customerServiceAdapter.fromJson(reader)
                    // Clears bit 0. A JSON null still counts as supplied, so the explicit null is
                    // kept rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Required key: an explicit null fails here at once, while an absent key is
                // reported only after the loop through missingProperty.
                1 -> features = featuresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("features", "features",
                        reader)
                2 -> luckDraw = luckDrawAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("luckDraw", "luckDraw",
                        reader)
                3 -> thirdChannel = thirdChannelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thirdChannel",
                        "thirdChannel", reader)
                4 -> gift = giftAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gift", "gift", reader)
                5 -> faceDetection = faceDetectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("faceDetection",
                        "faceDetection", reader)
                6 -> {
                    activity = activityAdapter.fromJson(reader)
                    // 0xffffffbf clears bit 6, the position of activity among the ten parameters.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> initProfile = initProfileAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("initProfile",
                        "initProfile", reader)
                8 -> chest = chestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chest", "chest", reader)
                9 -> {
                    webSocket = webSocketAdapter.fromJson(reader)
                    // 0xfffffdff clears bit 9, the position of ws.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -578 is -1 with bits 0, 6 and 9 cleared (1 + 64 + 512 = 577), so it means all three
        // defaulted keys were present. Example: JSON with activity but no customerService or ws
        // gives -65 and takes the reflective path.
        if (mask0 == -578) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClientConfigData(
                customerService = customerService,
                features = features ?: throw Util.missingProperty("features",
                    "features", reader),
                luckDraw = luckDraw ?: throw Util.missingProperty("luckDraw",
                    "luckDraw", reader),
                thirdChannel = thirdChannel ?: throw Util.missingProperty(
                    "thirdChannel", "thirdChannel", reader),
                gift = gift ?: throw Util.missingProperty("gift", "gift",
                    reader),
                faceDetection = faceDetection ?: throw Util.missingProperty(
                    "faceDetection", "faceDetection", reader),
                activity = activity,
                initProfile = initProfile ?: throw Util.missingProperty(
                    "initProfile", "initProfile", reader),
                chest = chest ?: throw Util.missingProperty("chest", "chest",
                    reader),
                ws = webSocket
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ClientConfigData> = this.constructorRef ?:
                ClientConfigData::class.java.getDeclaredConstructor(CustomerService::class.java,
                    Features::class.java, LuckDrawConfig::class.java, ThirdChannel::class.java,
                    GiftConfig::class.java, FaceDetectionConfig::class.java, ClientActivity::class.java,
                    InitProfile::class.java, ChestConfig::class.java, WebSocketConfig::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the lookup so later parses skip reflection.
                    this.constructorRef = it
                }
            // Required properties are still null-checked before the call. The mask keeps set bits
            // for the defaulted keys that were absent, so the constructor substitutes their
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                customerService,
                features ?: throw Util.missingProperty("features", "features", reader),
                luckDraw ?: throw Util.missingProperty("luckDraw", "luckDraw", reader),
                thirdChannel ?: throw Util.missingProperty("thirdChannel", "thirdChannel", reader),
                gift ?: throw Util.missingProperty("gift", "gift", reader),
                faceDetection ?: throw Util.missingProperty("faceDetection", "faceDetection", reader),
                activity,
                initProfile ?: throw Util.missingProperty("initProfile", "initProfile", reader),
                chest ?: throw Util.missingProperty("chest", "chest", reader),
                webSocket,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key, the three nullable ones included. The output order
     * follows the calls below, not the order of the incoming JSON.
     */
    override fun toJson(writer: JsonWriter, value: ClientConfigData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("customerService")
        this.customerServiceAdapter.toJson(writer, value.customerService)
        writer.name("features")
        this.featuresAdapter.toJson(writer, value.features)
        writer.name("luckDraw")
        this.luckDrawAdapter.toJson(writer, value.luckDraw)
        writer.name("thirdChannel")
        this.thirdChannelAdapter.toJson(writer, value.thirdChannel)
        writer.name("gift")
        this.giftAdapter.toJson(writer, value.gift)
        writer.name("faceDetection")
        this.faceDetectionAdapter.toJson(writer, value.faceDetection)
        writer.name("activity")
        this.activityAdapter.toJson(writer, value.activity)
        writer.name("initProfile")
        this.initProfileAdapter.toJson(writer, value.initProfile)
        writer.name("chest")
        this.chestAdapter.toJson(writer, value.chest)
        writer.name("ws")
        this.webSocketAdapter.toJson(writer, value.ws)
        writer.endObject()
    }

    /**
     * Capacity 38 equals 21 + 16 + 1, the exact length of the text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ClientConfigData").append(')')
    }

}
