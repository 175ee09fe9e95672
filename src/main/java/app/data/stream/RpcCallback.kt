package app.data.stream

import app.common.ClientHolder
import bi.f_2
import bi.v_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.reflect.KType

abstract class RpcCallback<T>(ktype: KType): MessageStream.ResponseListener {

    private val codec: f_2<T> = v_2.a(ClientHolder.client, ktype)
    override fun onMessage(data: String) {
        val c = codec.c(data)!!
        // Decoding runs on the receiving thread; onResult is delivered via the main dispatcher.
        MainScope().launch {
            onResult(c, null)
        }
    }
    abstract fun onResult(data: T?, error: Throwable?)

}
