/*
 * Exposes the zone list to observers and remembers the selected zone. updateZones publishes a list
 * only when it differs, then picks the first zone flagged selected, or null.
 */
package app.zone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dormelor.app.data.model.FeedDiscoverZoneOption

class ZoneViewModel: ViewModel() {

    private val mutableZones = MutableLiveData<List<FeedDiscoverZoneOption>>()
    val zones: LiveData<List<FeedDiscoverZoneOption>> = mutableZones

    var selectedZone: FeedDiscoverZoneOption? = null

    fun updateZones(zoneList: List<FeedDiscoverZoneOption>) {
        // List equality compares element by element, so an equal new list neither notifies
        // observers nor resets selectedZone.
        if (zoneList != mutableZones.value) {
            mutableZones.value = zoneList
            selectedZone = zoneList.firstOrNull { it.selected }
        }
    }
}
