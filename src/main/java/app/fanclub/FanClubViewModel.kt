package app.fanclub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.data.model.FansClub
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** Room-wide fan-club state: the viewer's membership of the anchor's club, and close/reset signals for the sheets. */
class FanClubViewModel : ViewModel() {
    private val _fansClub = MutableLiveData<FansClub?>()
    val fansClubLive: LiveData<FansClub?> = _fansClub
    private val dismiss = MutableSharedFlow<Unit>()
    private val reset = MutableSharedFlow<Unit>()
    /** The item picked in the joined sheet; cleared on reset. */
    var selected: Any? = null

    fun fanClubLiveData(): LiveData<FansClub?> = fansClubLive
    fun setFanClub(fansClub: FansClub?) { _fansClub.value = fansClub }
    fun dismissFlow(): SharedFlow<Unit> = dismiss
    fun resetFlow(): SharedFlow<Unit> = reset

    /** The web page closed the joined panel. */
    fun onFansClubJoinedPanelClosed() { viewModelScope.launch { dismiss.emit(Unit) } }

    /** The viewer left the club from the web page: forget the membership and reset the sheets. */
    fun onQuitFansClub() {
        viewModelScope.launch {
            _fansClub.value = _fansClub.value?.copy(inactive = true)
            reset.emit(Unit)
        }
    }
}
