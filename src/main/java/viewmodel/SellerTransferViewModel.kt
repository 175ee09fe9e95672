package viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Shared by the seller center and its transfer confirm sheet: the sheet submits the six-digit
 * password, the center collects it and sends the transfer.
 */
class SellerTransferViewModel : ViewModel() {
    private val passwords = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val amountFlow: SharedFlow<String> = passwords

    fun submitPassword(password: String) {
        passwords.tryEmit(password)
    }
}
