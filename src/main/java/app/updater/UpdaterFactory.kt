package app.updater

import androidx.lifecycle.Lifecycle
import app.base.BindingActivity

/**
 * 版本更新管理工厂
 */
object UpdaterFactory {

    /**
     * 获取 GooglePlayUpdater 实例
     *
     * @throws IllegalStateException 如果 Activity 已经进入 STARTED 状态，抛出异常
     */
    fun createUpdater(activity: BindingActivity<*>): IUpdater {
        val currentState = activity.lifecycle.currentState
        // Lifecycle.State is ordered, so DESTROYED, INITIALIZED and CREATED pass, while STARTED
        // and RESUMED throw IllegalStateException.
        check(currentState < Lifecycle.State.STARTED) {
            "Updater must be created before STARTED state"
        }
        return GooglePlayUpdater(activity)
    }

}
