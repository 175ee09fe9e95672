/*
 * Manages the anchor sticker: chosen stickers go out to observers on stickerFlow, while placement,
 * text and deletion go into a second flow. The collector started in init drops equal consecutive
 * values, waits 350 ms and then saves the latest value through the API, as JSON or as null after a
 * deletion.
 */
package app.live.pkmatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ClientHolder
import app.common.Logger
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.AnchorSticker
import com.dormelor.app.data.model.AnchorStickerData
import com.dormelor.app.data.model.AnchorStickerSetReq
import com.squareup.moshi.adapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AnchorStickerConfigViewModel : ViewModel() {

    /**
     * Has no replay, so a sticker emitted while nothing collects stickerFlow is dropped.
     */
    private val stickerEvents = MutableSharedFlow<AnchorSticker>()
    val stickerFlow = stickerEvents.asSharedFlow()

    private val stickerDataEvents = MutableSharedFlow<AnchorStickerData?>()
    private val positionChangedFlow by lazy { stickerDataEvents.map { it?.copy(text = null) }.distinctUntilChanged() }

    init {
        viewModelScope.launch {
            stickerDataEvents.distinctUntilChanged()
                .collectLatest { stickerData ->
                    delay(350)
                    Logger.d("AnchorStickerConfigViewModel", "changed $stickerData")
                    safeApiCall {
                        ApiClient.service.anchorStickerSet(
                            AnchorStickerSetReq(stickerData?.let { ClientHolder.getMoshi().adapter<AnchorStickerData>().toJson(it) })
                        )
                    }
                }
        }
    }

    fun changeAnchorSticker(data: AnchorSticker) {
        viewModelScope.launch { stickerEvents.emit(data) }
    }

    fun deleteAnchorSticker() {
        viewModelScope.launch { stickerDataEvents.emit(null) }
    }

    fun updateAnchorSticker(sticker: AnchorSticker, text: String, x: Float, y: Float) {
        viewModelScope.launch {
            // The position is stored as the list [x, y], and the last argument is always 1 here.
            stickerDataEvents.emit(AnchorStickerData(sticker, listOf(x, y), text, 1))
        }
    }

}
