/*
 * Holds the shared state of a media picking screen: the full media list, album categories, the
 * chosen album, the user's selected items and the page being previewed. Each value is exposed as
 * read-only LiveData and changed only through the setter and mutation methods. One-off UI events,
 * panel visibility and moving to the next step, go out through SharedFlows. `filterMediaItems`
 * reads the current media list to get the items for an album and media type.
 */
package app.trend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelor.app.trendtab.viewmodel.AlbumCategoryData
import com.dormelor.app.trendtab.viewmodel.MediaItemData
import com.dormelor.app.trendtab.viewmodel.PreviewMediaPageData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PublishTrendActivityViewModel : ViewModel() {
    private val mediaItemsMutable = MutableLiveData<List<MediaItemData>>()
    val mediaItems: LiveData<List<MediaItemData>> = mediaItemsMutable
    
    private val albumCategoriesMutable = MutableLiveData<List<AlbumCategoryData>>()
    val albumCategories: LiveData<List<AlbumCategoryData>> = albumCategoriesMutable
    
    private val selectedAlbumMutable = MutableLiveData<AlbumCategoryData>()
    val selectedAlbum: LiveData<AlbumCategoryData> = selectedAlbumMutable
    
    /**
     * Mutable list: add and remove edit the same instance and then reassign it, so observers get
     * notified even though the reference may not change.
     */
    private val selectedMediaItemsMutable = MutableLiveData<MutableList<MediaItemData>>()
    val selectedMediaItems: LiveData<MutableList<MediaItemData>> = selectedMediaItemsMutable
    
    private val previewPageMutable = MutableLiveData<PreviewMediaPageData>()
    val previewPage: LiveData<PreviewMediaPageData> = previewPageMutable

    /**
     * With no replay or buffer, each event goes only to collectors that are active when it is
     * emitted; a screen that starts collecting later misses it.
     */
    private val previewPanelFlow = MutableSharedFlow<Boolean>()
    val previewPanelVisibleState: SharedFlow<Boolean> = previewPanelFlow.asSharedFlow()

    private val nextStepFlow = MutableSharedFlow<Boolean>()
    val nextStepState: SharedFlow<Boolean> = nextStepFlow.asSharedFlow()

    fun setMediaItems(data: List<MediaItemData>) {
        mediaItemsMutable.value = data
    }

    fun setAlbumCategories(data: List<AlbumCategoryData>) {
        albumCategoriesMutable.value = data
    }

    fun setSelectedAlbum(data: AlbumCategoryData) {
        selectedAlbumMutable.value = data
    }

    fun setPreviewPage(previewMediaPageData: PreviewMediaPageData) {
        previewPageMutable.value = previewMediaPageData
    }

    fun addMediaItem(data: MediaItemData) {
        // On the first add, the list does not exist yet, so a new one is created.
        val mediaItems: MutableList<MediaItemData> = selectedMediaItemsMutable.value ?: mutableListOf()
        mediaItems.add(data)
        selectedMediaItemsMutable.value = mediaItems
    }

    fun removeMediaItem(mediaItemId: String) {
        // Null when nothing was ever selected; -1 when the id is not in the list. Both cases do
        // nothing.
        val index = selectedMediaItemsMutable.value?.indexOfFirst { it.id == mediaItemId }
        if(index != null && index > -1){
            val mediaItems: MutableList<MediaItemData> =
                selectedMediaItemsMutable.value ?: mutableListOf()
            mediaItems.removeAt(index)
            selectedMediaItemsMutable.value = mediaItems
        }
    }

    fun replaceSelectedMediaItems(data: List<MediaItemData>) {
        // Copies the input, so later adds and removes do not change the caller's list.
        selectedMediaItemsMutable.value = data.toMutableList()
    }

    fun previewSelectPanelVisibleChange(visible: Boolean){
        // `emit` may suspend until collectors take the value, so it runs in a coroutine and the
        // caller does not block.
        viewModelScope.launch {
            previewPanelFlow.emit(visible)
        }
    }

    fun nextStep(){
        viewModelScope.launch {
            nextStepFlow.emit(true)
        }
    }

    /**
     * -1 means "any" for both arguments. For example, album -1 with type 1 keeps every item of
     * type 1 across all albums. Returns null if the media list was never set.
     */
    fun filterMediaItems(idSelectedAlbum: Long, mediaType: Int):List<MediaItemData>? {
        return if (idSelectedAlbum == -1L) {
            if (mediaType == -1) {
                mediaItems.value
            }else{
                mediaItems.value?.filter { it.mediaType == mediaType }
            }
        } else {
            if (mediaType == -1) {
                mediaItems.value?.filter { it.bucketId == idSelectedAlbum }
            }else{
                mediaItems.value?.filter { it.mediaType == mediaType && it.bucketId == idSelectedAlbum }
            }
        }
    }
}
