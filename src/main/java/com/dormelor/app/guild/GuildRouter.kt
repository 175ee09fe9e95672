/*
 * Sends the user to a guild screen chosen from the server's report of their guild status. Both
 * public entry points fetch the user's guild data in the activity's lifecycle scope and show a
 * toast if the call fails. On success they pick the create, join, join2 or data-center screen.
 * They share one job field, and each new call cancels the coroutine it still holds.
 */
package com.dormelor.app.guild

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.showError
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.data
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.GuildCreateConfig
import com.dormelor.app.data.model.GuildInfo
import com.dormelor.app.data.model.MyGuildData
import com.dormelor.app.data.model.MyGuildData.GuildStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GuildRouter {
    /**
     * The most recent routing coroutine. launch sets it back to null on each of its exit paths.
     */
    private var job: Job? = null
    /**
     * isCreateGuild only matters when the status is NO_GUILD, and source is forwarded only in that
     * case.
     */
    fun launch(activity: BindingActivity<*>, isCreateGuild: Boolean = false, source: String? = null) {
        job?.cancel()
        job = activity.lifecycleScope.launch {
            val resp = safeApiCall { withContext(Dispatchers.IO) { ApiClient.service.myGuildData() } }
            if (resp.isError()) {
                resp.showError(activity.resources) { activity.showToast(it) }
                job = null
                return@launch
            }
            val data = resp.data()
            // 判断是否要创建公会
            if (isCreateGuild && (data.status == GuildStatus.NO_GUILD.value )) {
                // For example, isCreateGuild=true with status NO_GUILD opens the create screen
                // with no guild info instead of the join screen.
                startGuildCreate(activity, null, data.createConfig, source = source)
                job = null
                return@launch
            }
            // 跳转 join / join2 /data-center
            if (data.status == GuildStatus.NO_GUILD.value){
                startJoin(activity, data)
            }else if(data.status == GuildStatus.IN_GUILD.value){
                // If agency is null, the comparison is false, so the user goes to join2 rather
                // than the data center.
                if (data.agency?.chiefId == ProfileManager.requireInstance().getUserId()){
                    startDataCenter(activity, data)
                }else{
                    startJoin2(activity, data)
                }
            }else if(data.status == GuildStatus.APPLYING_JOIN.value || data.status == GuildStatus.APPLYING_EXIT.value || data.status == GuildStatus.APPLYING_FORCE_EXIT.value){
                // All three pending-application statuses share the join2 screen.
                startJoin2(activity, data)
            }else if(data.status == GuildStatus.APPLYING_CREATE.value){
                // Reopens the create screen with the pending agency; source is not passed here.
                // Any status not matched above opens no screen.
                startGuildCreate(activity, data.agency, data.createConfig)
            }
            job = null
        }
    }

    /**
     * Opens join2 for the given agency only while the user has no guild. Any other status returns
     * without a message.
     */
    fun launchJoin(activity: BindingActivity<*>, agencyId: String) {
        job?.cancel()
        job = activity.lifecycleScope.launch {
            val resp = safeApiCall { withContext(Dispatchers.IO) { ApiClient.service.myGuildData() } }
            if (resp.isError()) {
                resp.showError(activity.resources) { activity.showToast(it) }
                job = null
                return@launch
            }
            // 非没有公会则直接返回
            if (resp.data().status != GuildStatus.NO_GUILD.value) {
                return@launch
            }
            val guildInfoResp = safeApiCall { withContext(Dispatchers.IO) { ApiClient.service.getGuildData(agencyId) } }
            if (guildInfoResp.isError()) {
                guildInfoResp.showError(activity.resources) { activity.showToast(it) }
            } else {
                val guildInfo = guildInfoResp.data()
                // The fetched guild is wrapped with status NO_GUILD, matching the status just
                // checked.
                startJoin2(activity, MyGuildData(guildInfo, GuildStatus.NO_GUILD.value))
            }
        }
    }

    private fun startGuildCreate(activity: AppCompatActivity, guildInfo: GuildInfo?, createConfig: GuildCreateConfig?, source: String? = null) {
        GuildCreateActivity.start(activity, guildInfo, createConfig, source)
    }

    private fun startDataCenter(activity: AppCompatActivity, data: MyGuildData) {
        // Without a numeric id, nothing is opened.
        val guildId = data.agency?.numId ?: return
        GuildDataCenterActivity.start(activity, guildId)
    }

    private fun startJoin(activity: AppCompatActivity, data: MyGuildData) {
        GuildJoinActivity.start(activity, data)
    }

    private fun startJoin2(activity: AppCompatActivity, data: MyGuildData) {
        GuildJoin2Activity.start(activity, data)
    }
}
