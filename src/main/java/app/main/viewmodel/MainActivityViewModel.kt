/*
 * Shares main-screen state: the current ForYouMode as LiveData, plus two event streams,
 * selected-feed requests and login clicks, as SharedFlows. Events are emitted from viewModelScope.
 * These flows have no replay, so an event emitted while nothing collects is lost.
 */
package app.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class MainActivityViewModel: ViewModel() {
    private val modeState = MutableLiveData<ForYouMode>()
    val mode: LiveData<ForYouMode> = modeState

    private val selectedFeedFlow = MutableSharedFlow<SelectedFeedRequest>()
    val selectedFeed = selectedFeedFlow.asSharedFlow()

    private val loginFlow = MutableSharedFlow<Unit>()
    val loginEvents = loginFlow.asSharedFlow()

    fun clickLoginButton() {
        viewModelScope.launch {
            loginFlow.emit(Unit)
        }
    }

    fun selectedFeedItem(req: SelectedFeedRequest) {
        viewModelScope.launch {
            selectedFeedFlow.emit(req)
        }
    }

    fun setMode(mode: ForYouMode) {
        modeState.value = mode
    }

    /**
     * Flow and FullScreen swap with each other. Default moves to Flow, and an unset mode becomes
     * Default; e.g. null, then Default, then Flow, then FullScreen.
     */
    fun cycleMode() {
        modeState.value = when (modeState.value) {
            ForYouMode.Default -> ForYouMode.Flow
            ForYouMode.FullScreen -> ForYouMode.Flow
            ForYouMode.Flow -> ForYouMode.FullScreen
            null -> ForYouMode.Default
        }
    }
}
