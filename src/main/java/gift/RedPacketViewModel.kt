/*
 * Holds the current red packet settings and profile as LiveData and passes config-type selections
 * on as shared-flow events.
 */
package gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.live.RedPacketType
import com.dormelor.app.data.model.RedPacketProfileResp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RedPacketViewModel : ViewModel() {
    private val mutableSetData = MutableLiveData<RedPacketSetData>()
    private val mutableProfile = MutableLiveData<RedPacketProfileResp>()
    private val configEvents = MutableSharedFlow<RedPacketType>()

    val setData: LiveData<RedPacketSetData> = mutableSetData
    val profile: LiveData<RedPacketProfileResp> = mutableProfile
    val config = configEvents.asSharedFlow()

    fun updateSetData(data: RedPacketSetData?) {
        // A null argument is ignored and keeps the last value; setValue must be called on the main
        // thread.
        data?.let(mutableSetData::setValue)
    }

    fun setProfile(profile: RedPacketProfileResp) {
        mutableProfile.value = profile
    }

    /**
     * Suspends until every current collector takes the type; with no collector the event is
     * dropped.
     */
    suspend fun emitConfig(configType: RedPacketType) {
        configEvents.emit(configType)
    }
}
