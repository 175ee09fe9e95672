/*
 * Shows a bottom sheet where the user sets up and sends a red packet in a live room, sharing its
 * state with other screens through activity-scoped view models. When the view is created it builds
 * the tabs, with only a Coin tab for flagged rooms and Gift plus Coin tabs otherwise. It then
 * fetches the room's red packet profile, stores it in RedPacketViewModel and pushes default set
 * data built from that profile. Selecting a tab rebuilds the set data for its type. Each value
 * emitted by the view model's config flow calls createRedPacket, which sends a request built from
 * the current set data and, on success, updates the wallet, pings the heartbeat and dismisses the
 * sheet.
 */
package com.dormelor.app.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.GiftInteraction
import com.dormelor.app.data.model.RedPacketCreateReq
import app.binding.RedPacketConfigPanelBinding
import app.common.Logger
import app.common.safeApiCall
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.isSuccess
import app.live.room.LiveRoomFragmentFactory
import app.live.RedPacketType
import com.dormelor.app.data.api.ApiClient
import app.live.vm.LiveCommonViewModel
import app.res.StringIds
import gift.GiftPanelFragmentViewModel
import gift.RedPacketSetData
import gift.RedPacketViewModel
import kotlinx.coroutines.launch

class RedPacketConfigPanelFragment : BindingBottomSheetFragment2<RedPacketConfigPanelBinding>() {

    // Tab数据项
    data class TabDataItem(val tabType: RedPacketType, val title: String, val tabContent: RedPacketConfigContentFragment)

    // 通过ViewModel获取相关配置数据
    private val configViewModel: RedPacketViewModel by activityViewModels()

    /**
     * Set to true just before the create request is sent and back to false once a result returns,
     * on both success and failure.
     */
    var isCreating = false

    private val giftViewModel: GiftPanelFragmentViewModel by activityViewModels()

    // 通过ViewModel获取房间相关信息
    private val roomViewModel: LiveCommonViewModel by activityViewModels()

    /**
     * Read lazily from the "roomId" argument that Factory.create puts in; it throws on first
     * access if the argument is missing.
     */
    private val roomId: String by lazy {
        requireArguments().getString("roomId")!!
    }

    // Tab配置列表
    private val tabs = mutableListOf<TabDataItem>()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): RedPacketConfigPanelBinding {
        return RedPacketConfigPanelBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置标签页
        setupTabs()
        // 获取红包配置信息
        fetchRedPacketConfig()

        // 监听配置变化
        viewLifecycleScope.launch {
            // Collection is tied to the view lifecycle and handles values one at a time, so each
            // createRedPacket call finishes before the next emitted type is processed.
            configViewModel.config.collect { redPacketType->

                Logger.i("RedPacketConfigPanel 收到配置变化$redPacketType")
                createRedPacket(redPacketType)
            }
        }

        // 显示红包玩法规则
        binding.tvRule.setOnClickListener {
            openGiftInteraction()
        }
    }

    private fun setupTabs() {
        // 初始化Tab配置
        binding.tabViewpager.adapter = null
        // The adapter is detached and the list is emptied first, so running setup again does not
        // duplicate tabs.
        tabs.clear()

        // Tab1: 根据房间属性添加 审核 或者 礼物/金币
        if (roomViewModel.isRoomFlagged()) {
            // A flagged room gets a single Coin tab titled with test_coins, so position 0 is Coin
            // there and Gift elsewhere.
            tabs.add(
                TabDataItem(
                    tabType = RedPacketType.Coin,
                    title = resources.getString(StringIds.test_coins),
                    tabContent = RedPacketConfigContentFragment.create(RedPacketType.Coin)
                )
            )
        }else{
            // Tab1: 礼物
            tabs.add(
                TabDataItem(
                    tabType = RedPacketType.Gift,
                    title = resources.getString(StringIds.redpacket_type_gift),
                    tabContent = RedPacketConfigContentFragment.create(RedPacketType.Gift)
                )
            )

            // Tab2: 金币
            tabs.add(
                TabDataItem(
                    tabType = RedPacketType.Coin,
                    title = resources.getString(StringIds.redpacket_type_coin),
                    tabContent = RedPacketConfigContentFragment.create(RedPacketType.Coin)
                )
            )
        }

        // 设置ViewPager
        val adapter = TabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.tabViewpager.adapter = adapter
        // Swiping is disabled, so pages change only through tab taps, which are what trigger the
        // listener below.
        binding.tabViewpager.isUserInputEnabled = false
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {

                    // The tab position indexes the same tabs list the adapter and mediator use, so
                    // position and type stay aligned.
                    val tabConfigType = tabs[tab.position].tabType

                    if (tabConfigType == RedPacketType.Coin) {

                        val setData = buildTabConfig(RedPacketType.Coin)
                        // If the profile has not loaded yet, buildTabConfig returns null and null
                        // is passed on as the set data.
                        configViewModel.updateSetData(setData)

                    }else{
                        val setData = buildTabConfig(RedPacketType.Gift)
                        configViewModel.updateSetData(setData)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // 连接TabLayout和ViewPager
        TabLayoutMediator(binding.tabLayout, binding.tabViewpager) { tab, position ->
            tab.text = tabs[position].title

        }.attach()
    }


    inner class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * The page count follows the tabs list, so it has to be filled before the adapter is
         * attached.
         */
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            // Returns the fragment instance created in setupTabs rather than building a new one
            // for each call.
            return tabs[position].tabContent
        }
    }


    /**
     * Builds default set data from the first entry of each profile list, and returns null while no
     * profile is stored. Example: coin packets whose first entry has coins 100 and counts [5, 10],
     * with countdowns [30, 60], give coins 100, count 5 and countDown 30. Missing lists or packets
     * give 0, and globalNotify is 1 only when the chosen packet supports it, otherwise 2.
     */
    private fun buildTabConfig(type: RedPacketType): RedPacketSetData? {

        val profile = configViewModel.profile.value ?: return null

        if (type == RedPacketType.Coin) {
            // 获取优先使用的红包包裹
            val coinPacket = profile.coinPackets?.firstOrNull()

            // 获取金额
            val coins = coinPacket?.coins ?: 0

            // 获取个数
            val count = coinPacket?.counts?.firstOrNull() ?: 0

            // 获取倒计时
            val countDown = profile.countdowns?.firstOrNull() ?: 0

            // 获取全球通知开关
            val globalNotify = if (coinPacket?.supportGlobalNotify == true) 1 else 2

            val data = RedPacketSetData(
                configType = RedPacketType.Coin,
                coins = coins,
                condition = 0,
                count = count,
                countDown = countDown,
                globalNotify = globalNotify
            )

            return data

        } else {
            // 获取优先使用的红包包裹
            val giftPacket = profile.giftPackets?.firstOrNull()

            // 获取个数
            val count = giftPacket?.counts?.firstOrNull() ?: 0

            // 获取倒计时
            val countDown = profile.countdowns?.firstOrNull() ?: 0

            // 获取全球通知开关
            val globalNotify = if (giftPacket?.supportGlobalNotify == true) 1 else 2

            // The gift variant carries giftPacketId, which is 0 when there is no gift packet, in
            // place of a coin amount.
            val data = RedPacketSetData(
                configType = RedPacketType.Gift,
                condition = 0,
                count = count,
                countDown = countDown,
                giftPacketId = giftPacket?.id ?: 0,
                globalNotify = globalNotify
            )

            return data
        }
    }



    /**
     * Proceeds only when set data is stored or isCreating is true, and otherwise ignores the
     * emission. Any field missing from the set data falls back to 0.
     */
    private suspend fun createRedPacket(redPacketType: RedPacketType) {

        if (configViewModel.setData.value != null || isCreating) {

            // 清除礼物面板的红包选中状态
            giftViewModel.resetSendRecord();

            // 创建红包

            // 数量
            val count = configViewModel.setData.value?.count ?: 0
            // 条件
            val condition = configViewModel.setData.value?.condition ?: 0
            // 倒计时
            val countDown = configViewModel.setData.value?.countDown ?: 0
            // 全球通知
            val globalNotify = configViewModel.setData.value?.globalNotify == 1
            // 房间ID
            val currentRoomId = roomId

            // globalNotify becomes true only for flag value 1, so 2 or a missing value sends
            // false.
            val createRequest = RedPacketCreateReq(
                count = count,
                condition = condition,
                countDown = countDown,
                globalNotify = globalNotify,
                roomId = currentRoomId
            )
            // The emitted type, not the configType inside the set data, decides whether
            // giftPacketId or coins is filled in.
            if(redPacketType == RedPacketType.Gift){
                // 按礼物发送，使用giftPacketId
                createRequest.giftPacketId = configViewModel.setData.value?.giftPacketId ?: 0
            }else{
                createRequest.coins = configViewModel.setData.value?.coins ?: 0
            }

            isCreating = true

            Logger.i("创建红包 $createRequest")
            // Flagged rooms use the test endpoint, matching the endpoint choice in
            // fetchRedPacketConfig.
            val result = if(roomViewModel.isRoomFlagged()){
                safeApiCall { ApiClient.service.testRoomCreateRedPacket( createRequest) }
            }else{
                safeApiCall { ApiClient.service.createRedPacket( createRequest) }
            }



            if (result.isSuccess()){

                // A missing value in the response is treated as 0 when passed on.
                val response = result.data()

                Logger.i("创建红包成功 $response")
                // 获取红包响应数据，并进行处理
                onRedPacketCreated(response.value ?: 0)

                // 更新余额
                giftViewModel.updateWallet(response.wallet)

                // 关闭弹窗
                dismiss()

            }else{
                // On failure the message is shown as a toast and the sheet stays open so the user
                // can retry.
                result.handleResponse {
                    toastText(it)
                }
            }

            // Reset after both branches so that a later emission is not treated as still in
            // progress.
            isCreating = false
        }
    }

    // 红包发送成功的后续动作
    private fun onRedPacketCreated(numValue: Int) {
        // A successful send only pings the room heartbeat through the room view model.
        roomViewModel.pingHeartbeat()
    }


    // 加载动作

    private fun fetchRedPacketConfig() {
        viewLifecycleScope.launch {

            val isTestRoom = roomViewModel.isRoomFlagged()
            // The same flag decides both the endpoint and which tab type the defaults are built
            // for.
            val result = if(isTestRoom){
                safeApiCall { ApiClient.service.testRoomGetRedPacketProfile(roomId) }
            }else{
                safeApiCall { ApiClient.service.getRedPacketProfile(roomId) }
            }

            if (result.isSuccess()) {
                val response = result.data()
                Logger.i("获取红包配置信息 $response")
                // The profile is stored before the defaults are built because buildTabConfig reads
                // it from the view model.
                configViewModel.setProfile( response)

                // 发送事件
                val setData =  if (isTestRoom) {
                    // The defaults match the first tab: Coin for flagged rooms and Gift otherwise.
                    buildTabConfig(RedPacketType.Coin)
                } else {
                    buildTabConfig(RedPacketType.Gift)
                }
                // A failed fetch skips this whole block, so the set data stays as it was and no
                // error is shown.
                if(setData!=null){
                    configViewModel.updateSetData(setData)
                }
            }
        }
    }

    /**
     * Looks for the first interaction with key "redpacket2" and opens its desc as a URL in a
     * compact web fragment. It does nothing if the list has not loaded or no entry matches, and it
     * throws if the matching entry has a null desc.
     */
    private fun openGiftInteraction() {
        val interactionGifts = giftViewModel.interactionGiftsLive.value ?: return

        var redpacketGift :GiftInteraction?= null
        for(gift in interactionGifts){
            if(gift.key == "redpacket2"){
                redpacketGift = gift
                break
            }
        }
        if(redpacketGift!=null){
            // 展示
            val url = redpacketGift.desc!!
            val fragment = LiveRoomFragmentFactory.createCompactWebFragment(url)
            fragment.show(childFragmentManager)
        }
    }

    /**
     * The only place shown that puts the roomId argument the lazy property reads, so the panel
     * should be created through this method.
     */
    companion object Factory {
        fun create(roomId: String): RedPacketConfigPanelFragment {
            val fragment = RedPacketConfigPanelFragment()
            val args = Bundle()
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }
}
