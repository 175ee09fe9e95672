package app.live.redpocket

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dormelor.app.data.model.LivePollWidgetData

interface RoomEvent {
    /** 获取事件唯一标识 **/
    val eventId: String

    /** 页面销毁时调用，触发销毁回调 **/
    fun onDestroy() {
        onDestroyCallback?.invoke()
    }

    /** 触发销毁：调用 onDestroy 后清除销毁回调 **/
    fun destroy() {
        onDestroy()
        // Cleared after the call, so a later onDestroy() on this event cannot invoke the callback
        // again.
        onDestroyCallback = null
    }

    /** 销毁回调，在 onDestroy 时调用 **/
    var onDestroyCallback: (()->Unit)?

    /** The event's view, added to the widget container while the event lives. */
    val rootView: View? get() = null

    /** Called once the view is in the container, with the owner of the room screen. */
    fun onAttach(owner: LifecycleOwner) {}

    /** 刷新 Poll widget **/
    fun onPollWidgetUpdate(data: LivePollWidgetData) {}
}
