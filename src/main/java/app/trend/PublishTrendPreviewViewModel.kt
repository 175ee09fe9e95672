/*
 * Keeps the state of a media preview screen: the editable media list, the selected list and the
 * previewed item as LiveData, plus two SharedFlows for one-off signals. Media list changes edit
 * the stored list in place and reassign it so observers are notified. The flows have no replay, so
 * an action or show flag reaches only collectors active at that moment. Emits run in
 * viewModelScope because emit suspends.
 */
package app.trend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import trend.ActionType
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PublishTrendPreviewViewModel : ViewModel() {
    private val _mediaList = MutableLiveData<MutableList<MediaItemData>>()
    val mediaListLive: LiveData<MutableList<MediaItemData>> = _mediaList

    private val _selectedMediaList = MutableLiveData<List<MediaItemData>>()
    val selectedMediaListLive: LiveData<List<MediaItemData>> = _selectedMediaList

    private val _previewItem = MutableLiveData<MediaItemData>()
    val previewItemLive: LiveData<MediaItemData> = _previewItem

    private val curMediaShowFlow = MutableSharedFlow<Boolean>()
    val curMediaShowState: SharedFlow<Boolean> = curMediaShowFlow.asSharedFlow()

    private val actionFlow = MutableSharedFlow<String>()
    val actionState: SharedFlow<String> = actionFlow.asSharedFlow()

    fun setMediaList(data: List<MediaItemData>) {
        _mediaList.value = data.toMutableList()
    }

    fun addMediaItem(data: MediaItemData) {
        // With no list yet, a new one is started, so the first add yields a one-item list.
        val list = _mediaList.value ?: mutableListOf()
        list.add(data)
        _mediaList.value = list
    }

    fun removeMediaItem(mediaItemId: String) {
        // A null index means no list is set, and -1 means no item has that id; in both cases
        // nothing changes.
        val index = _mediaList.value?.indexOfFirst { it.id == mediaItemId }
        if (index != null && index > -1) {
            val list = _mediaList.value ?: mutableListOf()
            list.removeAt(index)
            _mediaList.value = list
        }
    }

    fun setSelectedMediaList(mediaList: List<MediaItemData>) {
        _selectedMediaList.value = mediaList
    }

    fun setPreviewItem(data: MediaItemData) {
        _previewItem.value = data
    }

    fun emitAction(actionType: ActionType) {
        viewModelScope.launch {
            actionFlow.emit(actionType.name)
        }
    }

    fun sendCurMediaShow(show: Boolean) {
        viewModelScope.launch {
            curMediaShowFlow.emit(show)
        }
    }
}
