/*
 * Hosts the event widgets of a live room: native widget views stacked in binding.secondary, plus
 * one web widget shown in a WebView that can collapse to an icon. It is registered as a lifecycle
 * observer, and onCreate wires everything up. Each change of room id clears all widgets, adds a
 * red-pocket widget and fetches the room's activity list, which fills the native widgets and the
 * web widget. The page talks back through the JsBridge object: it registers a selected id in
 * LiveCommonViewModel, and poll data for that id is pushed into the page as a script call.
 */
package app.live.chat

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.data.api.ApiClient
import app.binding.DualLinearBinding
import app.binding.WebViewContainerBinding
import app.common.ClientHolder
import app.common.Logger2
import app.common.getDeviceName
import app.common.safeApiCall
import app.core.LangManager
import app.core.PermissionFlags
import app.live.redpacket.AnchorRedPacketViewModel
import app.live.redpocket.AnchorRedPocketEvent
import app.live.redpocket.RoomEvent
import app.live.vm.LiveCommonViewModel
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LivePollWidgetData
import com.dormelor.app.data.model.LiveRoomWidget
import com.dormelor.app.data.model.LiveRoomWidget0Info
import com.dormelor.app.live.common.LiveRoomFansClubWebFragment
import com.dormelor.app.web.JsInterfaceCall
import com.dormelor.app.web.JsInterfaceResp
import com.squareup.moshi.adapter
import java.util.TimeZone
import kotlinx.coroutines.launch

/**
 * 直播间事件模块容器。
 */
class ShortTimeReachViewController(
    private val binding: DualLinearBinding,
    private val roomWidgetBinding: WebViewContainerBinding,
    private val liveCommonViewModel: LiveCommonViewModel,
    private val anchorRedPacketViewModel: AnchorRedPacketViewModel,
) : DefaultLifecycleObserver {

    /**
     * Compared against the incoming widget id in setupRoomWidget to decide whether the web widget
     * is reloaded.
     */
    private var currentWidgetId: String? = null
    /**
     * Remembered across widgets, so a newly set web widget opens in the same collapsed or expanded
     * state the user left the last one in.
     */
    private var collapsed = false

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        // The widget page needs JavaScript both to run and to call the bridge below.
        webView.settings.javaScriptEnabled = true
        // A transparent background lets the page draw over whatever sits behind the container.
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Pages reach the bridge methods as window.jsBridge.
        webView.addJavascriptInterface(JsBridge(), "jsBridge")
    }

    /**
     * Each widget is created by RoomEventsFactory and its view is appended in list order. The
     * widget is then tracked in widgets so clearAllWidgets and updateLivePolls can destroy it
     * later.
     */
    fun addRoomWidgets(owner: LifecycleOwner, activities: List<LiveRoomWidget0Info>) {
        val inflater = LayoutInflater.from(binding.secondary.context)
        activities.forEach { activity ->
            val roomEvent = RoomEventsFactory.create(
                activity, inflater, binding.secondary,
            )
            // When the widget destroys itself, its view leaves the container, but the widget
            // object stays in widgets until a caller removes it.
            roomEvent.onDestroyCallback = {
                roomEvent.rootView?.let { binding.secondary.removeView(it) }
            }
            roomEvent.rootView?.let { binding.secondary.addView(it) }
            widgets.add(roomEvent)
            roomEvent.onAttach(owner)
        }
    }

    /**
     * A null widget hides and blanks the web container instead of leaving the previous room's page
     * visible.
     */
    fun setupRoomWidget(owner: LifecycleOwner, activity: LiveRoomWidget?) {
        if (activity == null) {
            clearRoomWidget()
            return
        }
        Logger2.info("ShortTimeReachViewController", "setupRoomWidget: $activity")
        if (currentWidgetId != activity.id) {
            // Reapplies the remembered collapsed flag so the icon and the WebView get the right
            // visibility before the new page loads.
            if (collapsed) collapse() else expand()
            roomWidgetBinding.root.visibility = View.VISIBLE
            // The collapse icon loads asynchronously through Coil. The custom target only sets the
            // image on success, so a failed load keeps whatever drawable was there.
            val request = ImageRequest.Builder(roomWidgetBinding.root.context)
                .data(activity.collapseIcon)
                .target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        roomWidgetBinding.ivCollapsed.setImageDrawable(result)
                    }
                }).build()
            val loader = Coil.imageLoader(roomWidgetBinding.root.context)
            loader.enqueue(request)
            roomWidgetBinding.webViewContainer.webView?.loadUrl(activity.webviewUrl)
        }
    }

    /**
     * Destroys every tracked widget and empties the list before clearing the web widget, so no
     * widget from the previous room survives a room switch.
     */
    private fun clearAllWidgets() {
        widgets.forEach { it.destroy() }
        widgets.clear()
        clearRoomWidget()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        roomWidgetBinding.webViewContainer.webView?.let {
            configureWebView(it)
        }
        roomWidgetBinding.ivCollapsed.setOnClickListener {
            expand()
        }
        // Starts empty, so the first room emitted always triggers a setup. Later emissions with
        // the same roomId are ignored, and only a different id clears and rebuilds the widgets.
        var currentRoomId = ""
        liveCommonViewModel.room.observe(owner) { item ->
            if (currentRoomId != item.roomId) {
                currentRoomId = item.roomId
                clearAllWidgets()
                setupFeedItem(owner, item)
            }
        }
        // pkPadding is shown only while PermissionFlags.hasBit1 holds for the current status, and
        // is removed from layout otherwise.
        liveCommonViewModel.roomStatus.observe(owner) { event ->
            roomWidgetBinding.pkPadding.visibility =
                if (PermissionFlags.hasBit1(event.status)) View.VISIBLE else View.GONE
        }
        owner.lifecycleScope.launch {
            // The id chosen by the page through registerDataCallback picks one entry of
            // roomWidget. If nothing is selected or the id has no entry, the page is not called.
            liveCommonViewModel.poll.collect { pollData ->
                val selectedId = liveCommonViewModel.getSelectedId()
                val roomWidget = pollData.roomWidget?.get(selectedId)
                if (roomWidget != null) {
                    sendDataCallback(roomWidget)
                }
            }
        }
    }

    /**
     * Every widget this controller created and has not yet destroyed.
     */
    private val widgets = ArrayList<RoomEvent>()

    /**
     * Bridge methods are called from a WebView thread rather than the main thread. Because of
     * this, every method that touches views posts its work to binding.root.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun registerDataCallback(key: String) {
            Logger2.info("ShortTimeReachViewController", "registerDataCallback: $key")
            // Stored in the view model, which the poll collector in onCreate reads back through
            // getSelectedId.
            liveCommonViewModel.setSelectedId(key)
        }

        @JavascriptInterface
        fun unregisterDataCallback(key: String) {
            Logger2.info("ShortTimeReachViewController", "unregisterDataCallback: $key")
            liveCommonViewModel.clearSelectedId(key)
        }

        @JavascriptInterface
        fun close() {
            binding.root.post { clearRoomWidget() }
        }

        @JavascriptInterface
        fun minimize() {
            binding.root.post { collapse() }
        }

        @JavascriptInterface
        fun openPage(url: String, type: Int) {
            binding.root.post {
                val context = binding.root.context
                if (context is FragmentActivity) {
                    // Opens the page as a dialog fragment. If the view's context is not a
                    // FragmentActivity, the request is dropped silently.
                    LiveRoomFansClubWebFragment.newInstance(url, true, type)
                        .show(context.supportFragmentManager)
                }
            }
        }

        @JavascriptInterface
        fun deviceInfo(callString: String) {
            // A call string that cannot be parsed is logged and becomes null, and then no reply is
            // sent to the page.
            val call = try {
                try {
                    ClientHolder.getMoshi().adapter<JsInterfaceCall<Unit>>().fromJson(callString)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
            } catch (e: Exception) {
                Logger2.warn("ShortTimeReachViewController", "JsBridge deviceInfo read call error", e)
                return
            }
            if (call != null) {
                // The reply is built from the incoming call, with the device map as its payload.
                // It is then serialized and passed as the argument of onDeviceInfo.
                val web = JsInterfaceResp.fromCall(
                    call, mapOf(
                        "Devicetype" to "android",
                        "Version" to "2.5.0",
                        "Bundleid" to "live.example.global",
                        "Channelid" to "google",
                        "Buildid" to "55e5fbc54",
                        "Lang" to LangManager.getPrimaryUrl(),
                        "Lang-Excludes" to LangManager.getSecondaryUrl(),
                        "DeviceId" to AppApplication.deviceId,
                        "Timezone" to TimeZone.getDefault().id,
                        "Country" to LangManager.getCountry(),
                        "DeviceName" to getDeviceName(),
                    )
                )
                val json = ClientHolder.getMoshi().adapter<JsInterfaceResp<Map<String, String>>>().toJson(web)
                val script = "window.kakoJsBridge.onDeviceInfo($json)"
                // evaluateJavascript is posted to the WebView's own thread, since this method runs
                // on a bridge thread.
                roomWidgetBinding.webViewContainer.webView?.post {
                    try {
                        roomWidgetBinding.webViewContainer.webView?.evaluateJavascript(script, null)
                    } catch (e: Exception) {
                        Logger2.warn("ShortTimeReachViewController", "JsBridge deviceInfo call kakoJsBridge error", e)
                    }
                }
            }
        }

    }

    fun setupFeedItem(
        owner: LifecycleOwner,
        activity: FeedItem,
    ) {
        // The activity fetch runs asynchronously, so the red-pocket widget below is added first.
        // Room widgets are appended after it only when the response succeeds. On failure only the
        // red-pocket widget is present.
        owner.lifecycleScope.launch {
            val classify = safeApiCall {
                ApiClient.service.liveRoomActivity(activity.roomId)
            }
            Logger2.info("ShortTimeReachViewController", "setup: $classify")
            if (classify.isSuccess()) {
                val events = classify.data()
                // A missing widget0 list adds nothing, and a missing widget1 hides the web widget
                // through setupRoomWidget.
                addRoomWidgets(owner, events.widget0 ?: emptyList())
                setupRoomWidget(owner, events.widget1)
            }
        }
        val roomEvent = AnchorRedPocketEvent(
            LayoutInflater.from(binding.secondary.context),
            binding.secondary,
            anchorRedPacketViewModel
        )
        roomEvent.onDestroyCallback = {
            roomEvent.rootView?.let { binding.secondary.removeView(it) }
        }
        roomEvent.rootView?.let { binding.secondary.addView(it) }
        widgets.add(roomEvent)
        roomEvent.onCreate(owner)
    }

    private fun clearRoomWidget() {
        Logger2.info("ShortTimeReachViewController", "clearRoomWidget")
        roomWidgetBinding.root.visibility = View.GONE
        roomWidgetBinding.ivCollapsed.apply {
            // A request with null data aimed at the icon view clears its current image through
            // Coil.
            val request = ImageRequest.Builder(context)
                .data(null)
                .target(this)
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
        // Loading a blank page unloads the widget page, which stops its scripts from receiving
        // further calls.
        roomWidgetBinding.webViewContainer.webView?.loadUrl("about:blank")
    }

    private fun collapse() {
        collapsed = true
        roomWidgetBinding.ivCollapsed.visibility = View.VISIBLE
        roomWidgetBinding.webViewContainer.visibility = View.GONE
    }

    private fun expand() {
        collapsed = false
        roomWidgetBinding.ivCollapsed.visibility = View.GONE
        roomWidgetBinding.webViewContainer.visibility = View.VISIBLE
    }

    fun sendDataCallback(json: String) {
        // The json string is inserted into the script as is, so it must already be a valid
        // JavaScript expression, such as an object or array literal.
        val script = "window.kakoJsBridge.onDataCallback($json)"
        roomWidgetBinding.webViewContainer.webView?.post {
            try {
                roomWidgetBinding.webViewContainer.webView?.evaluateJavascript(script, null)
            } catch (e: Exception) {
                Logger2.warn("ShortTimeReachViewController", "callDataCallback error", e)
            }
        }
    }

    /**
     * Widgets with poll data receive it, widgets whose eventId starts with "internal" are kept
     * unchanged, and all others are destroyed and removed. For example, eventIds "a", "internal1"
     * and "b" with data only for "a" update "a", keep "internal1" and drop "b".
     */
    fun updateLivePolls(lWidget: Map<String, LivePollWidgetData>) {
        // Widgets without poll data are removed, except the internal ones
        val destroy = widgets.filter { event ->
            val data = lWidget[event.eventId]
            if (data != null) {
                event.onPollWidgetUpdate(data)
                false
            } else if (event.eventId.startsWith("internal")) {
                false
            } else {
                true
            }
        }
        // Destruction happens after filtering, so widgets is not modified while it is being
        // iterated.
        destroy.forEach {
            it.destroy()
        }
        widgets.removeAll(destroy)
    }

}
