/*
 * Holds the display state of a moment feed screen as LiveData pairs: each private MutableLiveData
 * is written only by its matching setter and exposed read-only to observers. Position, total count
 * and loading start at 0, 0 and false, so observers get a value at once. The item, follow data,
 * error code and like, share and play counts emit nothing until set. Setters assign value, so they
 * must be called on the main thread.
 */
package app.trend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dormelor.app.data.model.TypesMomentFeedItem

class MomentFeedViewModel : ViewModel() {
    private val _momentFeedItem = MutableLiveData<TypesMomentFeedItem>()
    val momentFeedItemLive: LiveData<TypesMomentFeedItem> = _momentFeedItem

    private val _userFollowData = MutableLiveData<UserFollowData>()
    val userFollowDataLive: LiveData<UserFollowData> = _userFollowData

    private val _currentPosition = MutableLiveData<Int>(0)
    val currentPositionLive: LiveData<Int> = _currentPosition

    private val _totalCount = MutableLiveData<Int>(0)
    val totalCountLive: LiveData<Int> = _totalCount

    private val _loading = MutableLiveData<Boolean>(false)
    val loadingLive: LiveData<Boolean> = _loading

    /**
     * Only the last code set is kept, and setting the same code again still notifies observers.
     */
    private val _errorCode = MutableLiveData<Int>()
    val errorCodeLive: LiveData<Int> = _errorCode

    private val _likeCount = MutableLiveData<Int>()
    val likeCountLive: LiveData<Int> = _likeCount

    private val _shareCount = MutableLiveData<Int>()
    val shareCountLive: LiveData<Int> = _shareCount

    private val _playCount = MutableLiveData<Int>()
    val playCountLive: LiveData<Int> = _playCount

    fun setCurrentPosition(pos: Int) {
        _currentPosition.value = pos
    }

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun setTotalCount(count: Int) {
        _totalCount.value = count
    }

    fun setShareCount(count: Int) {
        _shareCount.value = count
    }

    fun setLikeCount(count: Int) {
        _likeCount.value = count
    }

    fun setErrorCode(code: Int) {
        _errorCode.value = code
    }

    fun setPlayCount(count: Int) {
        _playCount.value = count
    }

    fun setMomentFeedItem(data: TypesMomentFeedItem) {
        _momentFeedItem.value = data
    }

    fun setUserFollowData(data: UserFollowData) {
        _userFollowData.value = data
    }
}
