/*
 * Holds the game center screen's state. loadData fetches the hub, using the live-room endpoint
 * when a room id is given, and publishes the response as LiveData, while open emits a chosen item
 * on a shared flow. A loading flag, cleared when the coroutine completes, drops loadData calls
 * while a fetch is running, and calls made while logged out are ignored.
 */
package app.gamecenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.common.safeApiCall
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GameCenterData
import com.dormelor.app.data.model.GameInfoItem
import com.dormelor.app.data.model.GamesData
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.api.ApiClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class GameCenterActivityViewModel : ViewModel() {

    private val resultData = MutableLiveData<Resp<GameCenterData>>()

    /**
     * Observers are not notified when a new value equals the previous one by equals().
     */
    val results: LiveData<Resp<GameCenterData>> = resultData.distinctUntilChanged()

    /**
     * With default settings there is no replay, so items emitted while nobody collects are lost.
     */
    private val openEvents = MutableSharedFlow<GameInfoItem<*, *>>()

    val openFlow: SharedFlow<GameInfoItem<*, *>> = openEvents.asSharedFlow()

    private var loading = false

    fun loadData(roomId: String? = null) {

        if (ProfileManager.requireInstance().isLoggedIn() && !loading) {

            loading = true

            viewModelScope.launch {
                resultData.value = safeApiCall {
                    if (roomId != null) ApiClient.service.gameHubInLiveRoom(roomId) else ApiClient.service.gameHub()
                }
            }.invokeOnCompletion(::onLoadFinished)

        }

    }


    /**
     * Runs on success, failure or cancellation, so the flag is reset even if the call throws.
     */
    private fun onLoadFinished(cause: Throwable?) {

        loading = false

    }

    fun open(data: GameInfoItem<*, *>) {
        viewModelScope.launch {
            openEvents.emit(data)
        }
    }


    fun showEmptyResult() {
        resultData.value = Resp(
                code = 0,
                msg = "",
                data = GameCenterData(emptyList(), emptyList(), emptyList(), GamesData())
        )
    }


}
