/*
 * Drives the quick-send gift overlay. It shows the overlay when the gift panel's latest send
 * record is a quick-send gift with an empty propId, then runs a per-frame countdown ring that
 * hides the overlay once the configured duration runs out. The gift is sent on a tap, on a press
 * release, or every 125 ms while a long press or the auto-send toggle keeps the send loop alive.
 * onCreate wires every observer and listener, so nothing reacts until the controller is registered
 * as a lifecycle observer. updateJob owns the countdown and sendJob owns the send loop, and at
 * most one of each runs at a time.
 */
package app.live.chat

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.LuckyRoomCoinBinding
import app.common.Logger2
import app.core.GiftManager
import app.gift.AudioLinkViewModel
import app.live.vm.LiveCommonViewModel
import app.notify.LongPressTouchListener
import app.notify.dpToPx
import app.recharge.RechargeSource
import app.recharge.RechargeType
import app.recharge.ShowRechargeDialogData
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import coil.load
import com.dormelor.app.core.ClientConfigManager
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.FeedItem
import com.dormelor.app.data.model.LuckRoomBalanceData
import com.dormelor.app.data.model.WalletInfo
import com.dormelor.app.recharge.viewmodel.RechargeFragmentViewModel
import gift.ComboSendData
import gift.GiftPanelFragmentViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class FastGiftViewController(private val liftScopeOwner: LifecycleOwner,
    private val binding: LuckyRoomCoinBinding,
    private val liveCommonViewModel: LiveCommonViewModel,
    private val giftPanelFragmentViewModel: GiftPanelFragmentViewModel,
    private val rechargeFragmentViewModel: RechargeFragmentViewModel,
    private val giftPanelMultipleSelectionViewModel: AudioLinkViewModel,) : DefaultLifecycleObserver {
    /**
     * True only when the room's forTest is exactly true, and then sendGift routes to sendLuck
     * instead of sendSingle.
     */
    private var isLuckRoom: Boolean = false
    /**
     * Auto-send toggle state; while it is true, a tap does not stop the send loop.
     */
    private var selected: Boolean = false
    private var countListener: ((Int) -> Unit)? = null
    /**
     * Long press starts the send loop, tap cancels it unless auto-send is selected, and release
     * plays a bump animation and sends once.
     */
    private val touchListener = LongPressTouchListener(
        liftScopeOwner,
        onLongPress = ::onPressDown,
        onTap = ::onPressUpCancel,
        onRelease = ::onPressScaleUp
    )
    /**
     * Running send loop, or null when none; startSending checks this to avoid a second loop.
     */
    private var sendJob: Job? = null

    private var sendListener: (() -> Unit)? = null

    /** Called each time a fast gift is sent (the fragment plays its fly animation). */
    fun setOnSend(listener: (() -> Unit)?) {
        this.sendListener = listener
    }

    /**
     * The listener receives the giftId of the current send record after each loop send that issued
     * a request, or 0 if the record is gone.
     */
    fun setCountListener(listener: ((Int) -> Unit)?) {
        this.countListener = listener
    }

    /**
     * Scales to 1.1 over 100 ms and back via resetScale, and sends one gift without waiting for
     * the animation.
     */
    private fun onPressScaleUp(view: View) {
        Logger2.i("FastGiftViewController", "onPressScaleUp")

        view.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(100)
            .withEndAction {
                resetScale(view)
            }
            .start()

        sendGift(view)
    }

    private fun resetScale(view: View) {
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(100)
            .start()
    }

    /**
     * A long press clears auto-send so the loop is tied to the press, and it always loops on
     * ivGift whatever view was pressed.
     */
    private fun onPressDown(view: View) {
        Logger2.i("FastGiftViewController", "onPressDown")
        if (selected) {
            selected = false
            binding.tvAutoSend.setBackgroundResource(Drawables.round_black_20)
        }
        startSending(binding.ivGift)
    }

    /**
     * A tap only ends the loop when auto-send is off, so a running auto-send survives taps.
     */
    private fun onPressUpCancel(view: View) {
        if (!selected) {
            Logger2.i("FastGiftViewController", "onPressUpCancel")
            cancelSending()
        }
    }

    @SuppressLint("SetTextI18n")
    fun update(lifecycleOwner: LifecycleOwner, selectedGift: ComboSendData): Unit {
        val gift = GiftManager.run { selectedGift.giftId.getGiftOrUnknown() }
        Logger2.i("FastGiftViewController", "updateComboSend, comboSendData:$selectedGift, gift:${gift}")
        // Stops any earlier countdown so two coroutines never write progressBar at once.
        updateJob?.cancel()
        updateJob = null

        // Only quick-send gifts without a prop get the overlay; anything else goes through reset,
        // which also stops sending.
        if (gift.isQuickSend && selectedGift.propId.length <= 0) {
            show()
            binding.ivGift.load(gift.imageUrl)
            binding.tvGiftCount.text = "x${selectedGift.giftCnt}"
            updateJob = liftScopeOwner.lifecycleScope.launch {
                val startTime: Long = System.currentTimeMillis()
                while (true) {
                    val giftConfig = ClientConfigManager.getClientConfigOrDefault().gift
                    // With fastSendDuration 5, the divisor is 5000 ms, so after 2500 ms progress
                    // is 0.5 and the bar shows 50; at 5000 ms it shows 0 and hides. Config is
                    // re-read each frame.
                    val progress = (System.currentTimeMillis() - startTime).toFloat() / (giftConfig.fastSendDuration * 1000)
                    val mProgress = progress.coerceIn(0f, 1f)
                    binding.progressBar.setProgress(100 - 100 * mProgress)
                    if (mProgress >= 1f) {
                        // hide comboview;
                        hide()
                        break
                    }
                    // Suspends until the next frame, so the bar updates once per frame without
                    // blocking the main thread.
                    awaitFrame()
                }
            }
        } else {
            reset()
        }
    }

    private var updateJob: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Starts hidden until a qualifying send record arrives through update.
        hide()
        val progressBar = binding.progressBar
        val context = binding.root.context
        progressBar.setCircleWidth(context.dpToPx(4))
        progressBar.setProgressWidth(context.dpToPx(4))
        progressBar.setProgressColor(progressBar.context.getColor(ColorIds.colorAccent))
        progressBar.setWithText(false)

        // Every new send record restarts the countdown from full via update.
        giftPanelFragmentViewModel.sendRecordLive.observe(owner) {
            onSelectedGiftChanged(owner, it)
        }

        binding.ivGift.setOnClickListener { view ->
            onGiftIconClick(view)
        }

        // The icon has both a click listener and this touch listener, so a plain click can also
        // send.
        binding.ivGift.setOnTouchListener(touchListener)

        binding.flAutoSend.setOnClickListener { view ->
            onSelectToggleClick(view)
        }

        // Wallet changes refresh tvCoin with diamond, or 0 when wallet info is null.
        ProfileManager.requireInstance().walletInfoLive.observe(owner) {
            this.onWalletChanged(it)
        }

        giftPanelFragmentViewModel.luckBalanceLive.observe(owner) {
            this.onLuckBalanceChanged(it)
        }

        liveCommonViewModel.room.observe(owner) {
            this.onFeedItemChanged(it)
        }
    }

    private fun onGiftIconClick(view: View) {
        sendGift(view)
    }

    /**
     * Turning auto-send on starts the loop only if none is running; turning it off stops the loop.
     */
    private fun onSelectToggleClick(view: View) {
        if (!selected) {
            selected = true
            binding.tvAutoSend.setBackgroundResource(Drawables.circle_accent)
            if (sendJob == null) {
                startSending(binding.ivGift)
            }
        } else {
            selected = false
            binding.tvAutoSend.setBackgroundResource(Drawables.round_black_20)
            cancelSending()
        }
    }

    private fun onWalletChanged(it: WalletInfo?) {
        setCoinCount(it?.diamond ?: 0L)

    }
    private fun onLuckBalanceChanged(walletRoomBalanceData: LuckRoomBalanceData?) {
        binding.luckyRoomTvCoin.setNumber(walletRoomBalanceData?.coins ?: 0L)
    }

    /**
     * If forTest is null, both coin containers are GONE and the normal send path is used.
     */
    private fun onFeedItemChanged(it: FeedItem) {
        isLuckRoom = it.forTest == true
        binding.tvCoinContainer.visibility = if (it.forTest == false) View.VISIBLE else View.GONE
        binding.luckyRoomCoinContainer.visibility = if (it.forTest == true) View.VISIBLE else View.GONE
    }

    private fun onSelectedGiftChanged(owner: LifecycleOwner, comboSendData: ComboSendData) {
        update(owner, comboSendData)
    }

    /**
     * Full teardown: stops the countdown and the send loop, clears auto-send, and hides the
     * overlay.
     */
    fun reset() {
        Logger2.i("FastGiftViewController", "reset")
        updateJob?.cancel()
        updateJob = null
        selected = false
        binding.tvAutoSend.setBackgroundResource(Drawables.round_black_20)
        hide()
        cancelSending()
    }

    /**
     * Returns true only when a send request was issued; the send loop uses this to decide whether
     * to notify countListener.
     */
    private fun sendGift(view: View): Boolean {
        return if(isLuckRoom) sendLuck(view) else sendSingle(view)
    }

    private fun sendSingle(view: View): Boolean {
        val sendData = giftPanelFragmentViewModel.sendRecordLive.value
        if (sendData == null) {
            return false
        }
        
        val gift = GiftManager.run { sendData.giftId.getGiftOrUnknown() }
        val userIds = giftPanelMultipleSelectionViewModel.visibleUsers().map { u -> u.user.userId }
        // A negative result is the shortfall; with -30, the recharge dialog below gets 30 through
        // abs.
        val coinRemain =
            giftPanelFragmentViewModel.calculateRemainingBalance(gift, sendData.giftCnt, userIds)
        // Running short stops the loop before the recharge dialog opens, so the loop does not keep
        // retrying.
        if (coinRemain < 0) {
            Toast.makeText(view.context, StringIds.not_enough_balance, Toast.LENGTH_SHORT).show()
            cancelSending()
            val showRechargeDialogData = ShowRechargeDialogData(RechargeType.RECHARGE, RechargeSource.LIVE,
                "${System.currentTimeMillis()}", abs(coinRemain))
            rechargeFragmentViewModel.showRechargeDialog(showRechargeDialogData)
            return false
        }
        val mContext = view.context
        giftPanelFragmentViewModel.sendGift(
            mContext,
            sendData.roomId,
            gift,
            sendData.giftCnt,
            userIds,
            { giftSendResp ->
                Logger2.d("FastGiftViewController", "giftSendResp: $giftSendResp")
                // On success the coin label takes the wallet returned by the server, if it has
                // one.
                giftSendResp.wallet?.let { setCoinCount(it.diamond) }
            },
            { resp ->
                if (resp != null && resp.code == 13001) {
                    // cancel fast-gift
                    selected = false
                    cancelSending()
                }
            })
        // Fires as soon as the request is issued, before any response arrives.
        sendListener?.invoke()
        return true
    }

    private fun sendLuck(view: View): Boolean {
        val sendData = giftPanelFragmentViewModel.sendRecordLive.value
        if (sendData == null) {
            return false
        }

        val balance = giftPanelFragmentViewModel.luckBalanceLive.value
        // A missing lucky-room balance skips this send but leaves any running loop active.
        if (balance == null) {
            return false
        }

        val gift = GiftManager.run { sendData.giftId.getGiftOrUnknown() }
        // show not enough balance
        if (balance.coins - (gift.diamond * sendData.giftCnt) < 0) {
            cancelSending()
            val context = view.context
            // The toast is only shown when the view's context is a BindingActivity.
            if (context is BindingActivity<*>) {
                context.showToastRes(StringIds.not_enough_balance, 1)
            }
            hide()
            return false
        }
        val userIds = giftPanelMultipleSelectionViewModel.visibleUsers().map { u -> u.user.userId }
        val mContext = view.context
        giftPanelFragmentViewModel.sendGiftTestRoom(
            mContext,
            sendData.roomId,
            gift,
            sendData.giftCnt,
            userIds,
            { giftSendResp ->
                Logger2.d("FastGiftViewController", "giftSendResp: $giftSendResp")
            },
            { resp ->
                if (resp != null && resp.code == 13001) {
                    // cancel fast-gift
                    selected = false
                    cancelSending()
                }
            })
        sendListener?.invoke()
        return true
    }

    private fun setCoinCount(l: Long) {
        binding.tvCoin.setNumber(l)
    }

    private fun show() {
        // Skipping when already visible avoids repeated logging and visibility writes on every
        // update.
        if (binding.root.visibility == View.VISIBLE) {
            return
        }
        Logger2.d("FastGiftViewController", "visible")
        binding.root.visibility = View.VISIBLE
    }

    private fun hide() {
        if (binding.root.visibility == View.GONE) {
            return
        }
        Logger2.i("FastGiftViewController", "gone")
        binding.root.visibility = View.GONE
    }

    private fun startSending(ivGift: View) {
        // Guarantees a single send loop; a second start request while one runs is ignored.
        if (sendJob != null) {
            return
        }

        sendJob = liftScopeOwner.lifecycleScope.launch {
            // The first send comes after 125 ms and repeats every 125 ms, about eight per second;
            // a failed send does not end the loop.
            delay(125)
            while (true) {
                if (sendGift(ivGift)) {
                    countListener?.invoke(giftPanelFragmentViewModel.sendRecordLive.value?.giftId ?: 0)
                }
                delay(125)
            }
        }
    }

    private fun cancelSending() {
        // Nulling the job lets the next startSending launch a fresh loop.
        sendJob?.cancel()
        sendJob = null
    }

    companion object {}
}
