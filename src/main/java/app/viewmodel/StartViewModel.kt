package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by a user page and its info fragment: [flagLive] says whether the user is live now;
 * [startTriggerLive] turns true when the fragment asks the page to give way to the live room.
 */
class StartViewModel : ViewModel() {
    private val flagLiveMutable = MutableLiveData<Boolean>()
    val flagLive: LiveData<Boolean> = flagLiveMutable

    private val startTriggerMutable = MutableLiveData<Boolean>()
    val startTriggerLive: LiveData<Boolean> = startTriggerMutable

    fun setFlag(isLive: Boolean) {
        flagLiveMutable.value = isLive
    }

    fun triggerStart() {
        startTriggerMutable.value = true
    }
}
