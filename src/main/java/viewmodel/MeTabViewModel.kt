package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Events the me tab (or a user page) sends to its child pages: after login the children switch to
 * the signed-in user's id; the refresh events make them reload their own parts.
 */
class MeTabViewModel : ViewModel() {
    private val loginMutable = MutableLiveData<Boolean>()
    val loginEvent: LiveData<Boolean> = loginMutable

    private val refreshMutable = MutableLiveData<Boolean>()
    val refreshEvent: LiveData<Boolean> = refreshMutable

    private val admRefreshMutable = MutableLiveData<Boolean>()
    val admRefresh: LiveData<Boolean> = admRefreshMutable

    private val cardVisibleMutable = MutableLiveData<Boolean>()
    val cardVisible: LiveData<Boolean> = cardVisibleMutable

    fun onLogin() {
        loginMutable.value = true
    }

    /** The info page reloads the anchor/guild/ADM overview. */
    fun loadOverview() {
        admRefreshMutable.value = true
    }

    /** The info page re-decides which identity cards it shows. */
    fun loadBanner() {
        cardVisibleMutable.value = true
    }

    /** The moment lists reload from the first page. */
    fun loadStats() {
        refreshMutable.value = true
    }

    fun refresh() {
        loadOverview()
        loadBanner()
        loadStats()
    }
}
