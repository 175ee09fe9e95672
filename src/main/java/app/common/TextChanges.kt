package app.common

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The EditText's text as a flow: the current text first, then every change (main thread). */
fun EditText.textChanges(): Flow<String> = callbackFlow {
    trySend(text?.toString().orEmpty())
    val watcher = doAfterTextChanged { trySend(it?.toString().orEmpty()) }
    awaitClose { removeTextChangedListener(watcher) }
}
