package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PhotoSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Shared by the profile edit screen and its panels: a panel that saved a field bumps [savingState]
 * so the screen redraws; the avatar sheet sends where the new picture comes from.
 */
class ProfileEditViewModel : ViewModel() {
    private val savingMutable = MutableLiveData<Boolean>()
    val savingState: LiveData<Boolean> = savingMutable

    private val changeAvatarMutable = MutableSharedFlow<PhotoSource>()
    val changeAvatarFlow: SharedFlow<PhotoSource> = changeAvatarMutable.asSharedFlow()

    fun onProfileSaved() {
        savingMutable.value = true
    }

    fun emitChangeAvatar(source: PhotoSource) {
        viewModelScope.launch { changeAvatarMutable.emit(source) }
    }
}
