/*
 * Base for room events whose view comes from a view binding. The binding is created in init
 * through the subclass's createBinding, without attaching it to the parent, and its root serves as
 * rootView. createBinding runs during superclass construction, so overrides must use only their
 * parameters and not subclass fields. The destroyed flag lets destroy run the interface's teardown
 * only once.
 */
package app.live.redpocket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dormelor.app.data.model.LivePollWidgetData

abstract class BaseBindingEvent<T : ViewBinding>(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup,
) : RoomEvent {
    lateinit var binding: T

    /** 获取事件页面内容 **/
    override val rootView: View
        get() = binding.root

    init {
        inflateBinding(layoutInflater, viewGroup, false)
    }

    abstract fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): T

    /**
     * 是否已销毁，防止重复销毁
     */
    private var destroyed = false

    fun inflateBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): View {
        // Calling this again replaces the binding, and rootView then returns the new root.
        binding = createBinding(layoutInflater, group, attachToParent)
        return binding.root
    }

    /** 销毁回调，在 onDestroy 时调用 **/
    override var onDestroyCallback: (() -> Unit)? = null

    override fun onPollWidgetUpdate(data: LivePollWidgetData) {
        super.onPollWidgetUpdate(data)
    }

    override fun destroy() {
        // A second destroy call returns here, so onDestroy and the callback run once.
        if (destroyed) return
        destroyed = true
        super.destroy()
    }

    /**
     * 页面销毁时调用
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
