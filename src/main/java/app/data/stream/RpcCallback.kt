/*
 * Parses each raw JSON message with an adapter built from the given type, then hands the value to
 * onResult on the main thread with a null error.
 */
package app.data.stream

import app.common.ClientHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.reflect.KType

@OptIn(ExperimentalStdlibApi::class)
abstract class RpcCallback<T>(ktype: KType): MessageStream.ResponseListener {

    private val codec: JsonAdapter<T> = ClientHolder.getMoshi().adapter(ktype)
    override fun onMessage(data: String) {
        // A JSON null makes this throw.
        val c = codec.fromJson(data)!!
        MainScope().launch {
            onResult(c, null)
        }
    }
    abstract fun onResult(data: T?, error: Throwable?)

}
