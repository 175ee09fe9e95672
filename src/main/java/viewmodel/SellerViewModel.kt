package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** Hands the 6-digit password typed in the transfer confirm sheet to the seller center. */
class SellerViewModel : ViewModel() {
    private val passwordMutable = MutableSharedFlow<String>()
    val passwordFlow: SharedFlow<String> = passwordMutable.asSharedFlow()

    fun submitPassword(password: String) {
        viewModelScope.launch { passwordMutable.emit(password) }
    }
}
