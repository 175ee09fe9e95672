package com.dormelor.app.messager

import android.app.Activity
import android.os.Looper
import com.dormelor.app.AppStart
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.im2.ImManager
import com.bytedance.im.core.api.model.BIMConversation
import com.bytedance.im.core.api.model.BIMConversationListResult
import com.bytedance.im.core.api.interfaces.BIMResultCallback
import com.bytedance.im.core.api.enums.BIMErrorCode
import com.bytedance.im.imcloud.client.IMClient
import com.dormelor.app.Session
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test steps shared by the messaging tests: sign-in with IM login, incoming IM frames, waiting, finding views. */
object Im {
    /** Idles the main looper until [cond] holds (fails after [ms]). */
    fun waitFor(what: String, ms: Long = 15000, cond: () -> Boolean) = AppStart.waitFor(what, ms, cond)

    /** Signs [userId] in as a login screen does, then waits until the IM login that follows it has settled. */
    fun login(userId: String, name: String) {
        Session.login(userId, name)
        val numId = kotlinx.coroutines.runBlocking { com.dormelor.app.data.api.ApiClient.service.getProfileSelf().body()!!.data!!.numId }
        // the restored session of the app's start and this sign-in may each start an IM login: wait for the last one
        repeat(3) {
            // the app's own first try must succeed: no retry here
            waitFor("IM login (${ImManager.statusLive.value}, ${ImManager.client.currentUserID})", 15000) {
                ImManager.statusLive.value == ImManager.Status.LOGIN_SUCCESS && ImManager.client.currentUserID == numId
            }
            AppStart.idle(1300)
        }
    }

    /** The IM channel delivers a text message of [sender] (numeric IM uid) to the signed-in user. */
    fun receive(sender: Long, text: String) {
        IMClient.inst().onGetWsMsg("json", """{"sender":$sender,"text":"$text"}""".toByteArray(), null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The signed-in user's conversations in the IM store. */
    fun conversations(): List<BIMConversation> {
        var out: List<BIMConversation> = emptyList()
        ImManager.client.getConversationList(0, 100, object : BIMResultCallback<BIMConversationListResult>() {
            override fun onSuccess(r: BIMConversationListResult) { out = r.conversationList }
            override fun onFailed(code: BIMErrorCode?) {}
        })
        return out
    }

    fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown TextView whose text is [text], or null. */
    fun text(root: View, text: String): TextView? = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

    fun text(activity: Activity, text: String) = text(activity.window.decorView, text)

    /** MainActivity on its Messages tab, opened by a tap on the tab bar. */
    fun openMessagesTab(): com.dormelor.app.main.MainActivity {
        val main = Robolectric.buildActivity(com.dormelor.app.main.MainActivity::class.java).also { opened += it }.setup().get()
        main.findViewById<View>(app.res.ViewIds.ll_tab)!!.findViewById<ViewGroup>(app.res.ViewIds.container)!!.getChildAt(3).performClick()
        return main
    }

    /** The list row (item root) that shows [name]. */
    fun row(main: Activity, name: String): View = row(main.window.decorView, name)

    fun row(root: View, name: String): View {
        var v: View = text(root, name)!!
        while ((v.parent as View).id != app.res.ViewIds.recycler_view) v = v.parent as View
        return v
    }

    /** Taps the row of [name] in the Messages tab and starts the chat it opens. */
    fun openChat(main: Activity, name: String): ActivityChatRoom {
        waitFor("$name's row") { text(main, name) != null }
        row(main, name).performClick()
        waitFor("chat opened") { shadowOf(main).peekNextStartedActivity() != null }
        return next(main, ActivityChatRoom::class.java)
    }

    /** Starts the activity that [from] asked to start, as Android would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
        assertTrue("started ${cls.simpleName}", intent?.component?.className == cls.name)
        return Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Ends the test's session: destroys the activities it opened (their listeners go with them), logs IM out. */
    fun close() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        ImManager.clear()
    }
}
