/*
 * Holds the gift panel's UI state and sends gift, prop and interaction requests for a room.
 * Selection, quantity, prop and balance data go out through LiveData, and one-off events (fast
 * send, dismiss, prop stock, wallet, web calls) go out through SharedFlows with no replay. Each
 * send path builds or resets a ComboSendData record in sendRecord, then calls the API inside
 * viewModelScope and reports the outcome through optional callbacks. Selecting an item preloads
 * that gift's image into a small drawable cache, which onFastSend later reads.
 */
package gift

import coil.target.Target
import coil.request.ImageRequest
import coil.request.Disposable
import coil.Coil
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiRequestType
import app.auth.AuthRepository
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.Gift
import com.dormelor.app.data.model.GiftBlindBoxSendReq
import com.dormelor.app.data.model.GiftInteraction
import com.dormelor.app.data.model.GiftInteractionRocketSendReq
import com.dormelor.app.data.model.GiftSendData
import com.dormelor.app.data.model.GiftSendResp
import com.dormelor.app.data.model.GiftStickerSendReq
import com.dormelor.app.data.model.LuckRoomBalanceData
import com.dormelor.app.data.model.Prop
import com.dormelor.app.data.model.PropGiftSendReq
import com.dormelor.app.data.model.PropGiftSendResp
import com.dormelor.app.data.model.PropStock
import com.dormelor.app.data.model.Resp
import com.dormelor.app.data.model.WalletInfo
import com.dormelor.app.web.JsInterfaceInteractionGiftCall
import app.common.Logger
import app.common.safeApiCall
import app.core.GiftManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

class GiftPanelFragmentViewModel : ViewModel() {

    /**
     * Only selectItem writes this; a null value means nothing is selected.
     */
    private val selectedItemData = MutableLiveData<GiftPanelCurSelectedGift?>()
    val selectedItem: LiveData<GiftPanelCurSelectedGift?> = selectedItemData

    /**
     * Starts at 1 and is changed only through setQuantity; send methods take their quantity as a
     * parameter instead of reading this.
     */
    private val quantity = MutableLiveData<Int>(1)
    val quantityLive: LiveData<Int> = quantity

    /**
     * Gift ids that addIndex appended after a send failed with code 14007; the list is replaced
     * rather than changed in place, and duplicates are kept.
     */
    private val indexes = MutableLiveData<List<Int>>()

    val indexesLive: LiveData<List<Int>> = indexes

    /**
     * The current combo record. Send methods pass its value into buildSendRecord to decide whether
     * a send continues a combo or starts a new one.
     */
    private val sendRecord = MutableLiveData<ComboSendData>()
    val sendRecordLive: LiveData<ComboSendData> = sendRecord

    /**
     * 快速发送礼物
     */
    private val _fastSend = MutableSharedFlow<FastSendGiftEvent>()
    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped.
     */
    val fastSendEvents = _fastSend.asSharedFlow()

    /**
     * Keyed by gift id and limited to two entries, so only the most recently loaded images stay;
     * loadGiftImage fills it.
     */
    private var drawableCache = LruCache<Int, Drawable>(2)
    /**
     * Handle for the single image load in flight, so a new selection can cancel the previous one.
     */
    private var requestDisposable: Disposable? = null

    /**
     * The drawable is read from the cache when the call is made and is null if that gift's image
     * was never loaded or has been evicted; cx and cy are passed through unchanged.
     */
    fun onFastSend(giftId: Int, cx: Int, cy: Int) {
        viewModelScope.launch {
            _fastSend.emit(FastSendGiftEvent(giftId, drawableCache[giftId], cx, cy))
        }
    }

    /**
     * dismiss
     */
    private val _dismiss = MutableSharedFlow<Unit>()
    val dismissEvents = _dismiss.asSharedFlow()

    /**
     * 幸运魔盒余额
     */
    private val luckRoomBalance = MutableLiveData<LuckRoomBalanceData>()
    /**
     * Written by setLuckBalance and by sendGiftTestRoom after a successful test-room send.
     */
    val luckBalanceLive: LiveData<LuckRoomBalanceData> = luckRoomBalance

    private val props = MutableLiveData<List<Prop>>()
    val propsLive: LiveData<List<Prop>> = props

    /**
     * prop stock
     */
    private val _propStock = MutableSharedFlow<Pair<String, PropStock>>()
    /**
     * Emits pairs of prop id and its new stock, pushed by updatePropGift.
     */
    val propStockEvents = _propStock.asSharedFlow()

    private val interactionGifts = MutableLiveData<List<GiftInteraction>>()
    val interactionGiftsLive: LiveData<List<GiftInteraction>> = interactionGifts

    /**
     * webview call interaction gift detail
     */
    private val _webCallData = MutableSharedFlow<JsInterfaceInteractionGiftCall>()
    val webCallEvents = _webCallData.asSharedFlow()

    /**
     * wallet 信息
     */
    private val _wallet = MutableSharedFlow<WalletInfo>()
    val walletEvents = _wallet.asSharedFlow()

    /**
     * Stores ComboSendData.EMPTY instead of null, so the next buildSendRecord takes the copy
     * paths, not the null path.
     */
    fun resetSendRecord() {
        sendRecord.value = ComboSendData.EMPTY
    }

    /**
     * Checks the wallet locally first and calls onError with null if it cannot cover the cost, so
     * a null error means the request never reached the server.
     */
    fun sendGift(
        context: Context,
        roomId: String,
        gift: Gift,
        quantity: Int,
        receiverIds: List<String>,
        onSuccess: ((GiftSendResp) -> Unit)? = null,
        onError: ((Resp<GiftSendResp?>?) -> Unit)? = null
    ) {
        // A quantity above one is honoured only for quick-send gifts; any other gift is always
        // sent one at a time.
        val qty = if (gift.isQuickSend) quantity else 1
        // The result is 0 when affordable and negative by the shortfall otherwise, so any negative
        // value blocks the send.
        val totalBalance = calculateRemainingBalance(gift, qty, receiverIds)
        if (totalBalance < 0) {
            onError?.invoke(null)
            return
        }
        // The record is built synchronously from the current value, but it is stored only inside
        // the coroutine after the channel request returns.
        val record = buildSendRecord(sendRecordLive.value, roomId, gift.id, qty, gift.isCombo)
        viewModelScope.launch {
            // The data of this auth request becomes the send channel field of the request.
            val sendChannel = AuthRepository.request(ApiRequestType.SendGift).data
            val req = GiftSendData(roomId, gift.id, qty, record.curComboId, receiverIds, sendChannel)

            // handle record
            sendRecord.value = record

            // safeApiCall wraps the service call, and its Resp is inspected through ResponseUtils.
            val rawResp = safeApiCall {
                ApiClient.service.sendGift(req)
            }
            // On success, the wallet and free pay chat from the response update ProfileManager
            // before onSuccess runs, so listeners see the new balance first.
            if (ResponseUtils.isSuccess(rawResp)) {
                val resp = ResponseUtils.data(rawResp)
                resp.wallet?.let {
                    ProfileManager.requireInstance().setWalletInfo(it)
                }
                resp.freePayChat?.let { ProfileManager.requireInstance().applyFreePayChat(it) }
                onSuccess?.invoke(resp)
            } else {
                // A server message, if present, is shown as a short toast before the error
                // callback.
                val msg = rawResp.msg ?: ""
                if (msg.isNotEmpty()) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
                if (rawResp.code == 14007) {
                    addIndex(gift.id)
                }
                onError?.invoke(rawResp)
            }
        }
    }

    /**
     * Test-room variant: there is no local balance check and the send channel is empty. A success
     * updates the lucky box balance instead of the profile wallet.
     */
    fun sendGiftTestRoom(
        context: Context,
        roomId: String,
        gift: Gift,
        quantity: Int,
        receiverIds: List<String>,
        onSuccess: ((GiftSendResp) -> Unit)? = null,
        onError: ((Resp<GiftSendResp?>?) -> Unit)? = null
    ) {
        val qty = if (gift.isQuickSend) quantity else 1
        val record = buildSendRecord(sendRecordLive.value, roomId, gift.id, qty, gift.isCombo)
        val req = GiftSendData(
            roomId,
            gift.id,
            qty,
            record.curComboId,
            receiverIds,
            ""
        )

        sendRecord.value = buildSendRecord(record, roomId, gift.id, qty, gift.isCombo)

        Logger.d("luckBox send gift $req", "luckBox")

        viewModelScope.launch {
            val rawResp = safeApiCall {
                ApiClient.service.testRoomSendGift(req)
            }
            if (ResponseUtils.isSuccess(rawResp)) {
                val resp = ResponseUtils.data(rawResp)

                // The lucky box balance takes the response wallet's diamond value, or 0 when the
                // response has no wallet.
                luckRoomBalance.value = LuckRoomBalanceData(coins = resp.wallet?.diamond ?: 0)

                onSuccess?.invoke(resp)
            } else {
                onError?.invoke(rawResp)
            }
        }
    }

    /**
     * Resets the combo record before sending, so a blind box send never continues a combo. Test
     * rooms skip the auth request and send an empty channel.
     */
    fun sendInteractionBlindBox(
        testRoom: Boolean,
        roomId: String,
        giftId: Int,
        onSuccess: ((GiftSendResp) -> Unit)? = null,
        onError: ((Resp<GiftSendResp?>) -> Unit)? = null
    ) {
        viewModelScope.launch {
            resetSendRecord()

            val apiRequest = if (testRoom) {
                val req = GiftBlindBoxSendReq(giftId, roomId, "")
                safeApiCall {
                    ApiClient.service.testRoomGiftInteractionBlindBoxSend(req)
                }
            } else {
                val sendChannel = AuthRepository.request(ApiRequestType.SendGift).data
                val req = GiftBlindBoxSendReq(giftId, roomId, sendChannel)
                safeApiCall {
                    ApiClient.service.giftInteractionBlindBoxSend(req)
                }
            }
            // On error the callback receives the raw Resp and the coroutine stops; otherwise
            // onSuccess gets the unwrapped data.
            if (ResponseUtils.isError(apiRequest)) {
                onError?.invoke(apiRequest)
                return@launch
            }
            onSuccess?.invoke(ResponseUtils.data(apiRequest))
        }
    }

    /**
     * Unlike the blind box and sticker paths, the non-test branch fetches the auth channel inside
     * the safeApiCall block together with the service call.
     */
    fun sendInteractionRocket(
        testRoom: Boolean,
        roomId: String,
        onSuccess: ((GiftSendResp) -> Unit)? = null,
        onError: ((Resp<GiftSendResp?>) -> Unit)? = null
    ) {
        viewModelScope.launch {
            sendRecord.value = ComboSendData.EMPTY

            val apiRequest = if (testRoom) {
                val req = GiftInteractionRocketSendReq(roomId, "")
                safeApiCall {
                    ApiClient.service.testRoomGiftInteractionRocketSend(req)
                }
            } else {
                safeApiCall {
                    val service = ApiClient.service
                    val sendChannel = AuthRepository.request(ApiRequestType.SendGift).data
                    val req = GiftInteractionRocketSendReq(roomId, sendChannel)
                    service.giftInteractionRocketSend(req)
                }
            }
            if (ResponseUtils.isError(apiRequest)) {
                onError?.invoke(apiRequest)
                return@launch
            }
            onSuccess?.invoke(ResponseUtils.data(apiRequest))
        }
    }

    /**
     * Same flow as sendInteractionBlindBox, using the sticker endpoints and GiftStickerSendReq.
     */
    fun sendInteractionSticker(
        testRoom: Boolean,
        roomId: String,
        giftId: Int,
        onSuccess: ((GiftSendResp) -> Unit)? = null,
        onError: ((Resp<GiftSendResp?>) -> Unit)? = null
    ) {
        viewModelScope.launch {
            resetSendRecord()

            val apiRequest = if (testRoom) {
                val req = GiftStickerSendReq(giftId, roomId, "")
                safeApiCall {
                    ApiClient.service.testRoomGiftInteractionGiftStickerSend(req)
                }
            } else {
                val sendChannel = AuthRepository.request(ApiRequestType.SendGift).data
                val req = GiftStickerSendReq(giftId, roomId, sendChannel)
                safeApiCall {
                    ApiClient.service.giftInteractionGiftStickerSend(req)
                }
            }
            if (ResponseUtils.isError(apiRequest)) {
                onError?.invoke(apiRequest)
                return@launch
            }
            onSuccess?.invoke(ResponseUtils.data(apiRequest))
        }
    }

    /**
     * Prop sends have no balance check. The propId goes into the combo record, so a combo only
     * continues for the same room, gift and prop.
     */
    fun sendPropGift(
        roomId: String,
        gift: Gift,
        propId: String,
        quantity: Int,
        onSuccess: ((PropGiftSendResp) -> Unit)? = null,
        onError: ((Resp<PropGiftSendResp?>) -> Unit)? = null,
    ) {

        val record = buildSendRecord(sendRecordLive.value, roomId, gift.id, quantity, gift.isCombo, propId)

        viewModelScope.launch {
            val sendChannel = AuthRepository.request(ApiRequestType.SendGift).data
            val req = PropGiftSendReq(record.curComboId, quantity, propId, roomId, sendChannel)

            sendRecord.value = record
            val rawResp = safeApiCall {
                ApiClient.service.propGiftSend(req)
            }
            if (ResponseUtils.isError(rawResp)) {
                onError?.invoke(rawResp)
                return@launch
            }
            onSuccess?.invoke(ResponseUtils.data(rawResp))
        }
    }

    /**
     * Returns the record for the next send. With no previous record it starts a fresh combo. A
     * combo gift whose old record is still active for the same room, gift and prop keeps its combo
     * id and start time. Anything else starts a new combo on the old record.
     */
    fun buildSendRecord(
        oldRecord: ComboSendData?,
        roomId: String,
        giftId: Int,
        quantity: Int,
        isCombo: Boolean,
        propId: String = ""
    ): ComboSendData {
        val curTime = System.currentTimeMillis()

        // The new id is only used when a combo starts; an active combo keeps its existing
        // curComboId.
        val newSendRecordId = buildSendKey(roomId, giftId, propId, curTime)

        if (oldRecord == null) {
            return ComboSendData(
                roomId,
                giftId,
                propId,
                quantity,
                curTime,
                curTime,
                newSendRecordId
            )
        }
        // For example, a second send of combo gift 12 in the same room while isComboActive is true
        // keeps the start time and curComboId, and only giftCnt and lastTimestamp change.
        if (isCombo && oldRecord.isComboActive(roomId, giftId, propId)) {
            return oldRecord.copy(
                giftCnt = quantity,
                lastTimestamp = curTime
            )
        }
        // Either a non-combo gift or a combo that is no longer active ends up here, and every
        // identifying field plus the combo id is replaced.
        return oldRecord.copy(
            roomId = roomId,
            giftId = giftId,
            propId = propId,
            giftCnt = quantity,
            startTimestamp = curTime,
            lastTimestamp = curTime,
            curComboId = newSendRecordId
        )
    }


    fun setQuantity(quantity: Int) {
        this.quantity.value = quantity
    }

    fun setInteractionGifts(interactionGifts: List<GiftInteraction>) {
        this.interactionGifts.value = interactionGifts
    }

    fun setProps(propGifts: List<Prop>) {
        this.props.value = propGifts
    }

    /**
     * Publishes the selection, then preloads its image so a later fast send has a drawable.
     */
    fun selectItem(context: Context, gift: GiftPanelCurSelectedGift?) {
        this.selectedItemData.value = gift
        // A null selection looks up gift id 0 through getGiftOrUnknown.
        val safeGift = GiftManager.run { (gift?.giftId ?: 0).getGiftOrUnknown() }
        loadGiftImage(context, safeGift)
    }

    fun setLuckBalance(balanceData: LuckRoomBalanceData) {
        this.luckRoomBalance.value = balanceData
    }

    fun updatePropGift(propId: String, propStock: PropStock) {
        viewModelScope.launch {
            _propStock.emit(propId to propStock)
        }
    }

    /**
     * A null info emits nothing.
     */
    fun updateWallet(info: WalletInfo?) {
        viewModelScope.launch {
            info ?: return@launch
            _wallet.emit(info)
        }
    }

    /**
     * Only one image load runs at a time; a null gift just cancels the pending load.
     */
    fun loadGiftImage(context: Context, gift: Gift?) {
        requestDisposable?.dispose()
        requestDisposable = null

        gift ?: return

        val request = ImageRequest.Builder(context)
            .data(gift.imageUrl)
            .target(object : Target {
                override fun onSuccess(drawable: Drawable) {
                    // Success stores the drawable under the gift id, and this entry can push out
                    // the older of the two cached images.
                    drawableCache.put(gift.id, drawable)
                }

                override fun onStart(error: Drawable?) {}

                override fun onError(result: Drawable?) {}
            })
            .build()
        requestDisposable = Coil.imageLoader(context).enqueue(request)
    }

    fun addIndex(index: Int) {
        // Copies the current list, or starts empty, so LiveData receives a new list instance on
        // each call.
        val tmp = indexes.value?.toMutableList() ?: mutableListOf()
        tmp.add(index)
        indexes.value = tmp
    }

    /**
     * Cost is the gift's diamond price times quantity times receiver count. An empty receiver list
     * counts as one, so at least one copy is always charged.
     */
    fun calculateRemainingBalance(gift: Gift, quantity: Int, receiverIds: List<String>): Long {
        val qty = if (gift.isQuickSend) quantity else 1
        val value = ProfileManager.requireInstance().walletInfoLive.value
        // For example, with a wallet of 100 diamonds and a 30-diamond quick-send gift, two copies
        // to three receivers cost 180, so the result is -80. With no wallet info the balance
        // counts as 0.
        return minOf(
            0L,
            (value?.diamond ?: 0) - (gift.diamond.toLong() * qty.toLong() * receiverIds.size.coerceAtLeast(1))
        )
    }

    /**
     * Builds the key as giftId_propId_time, with roomId not included; gift 12, an empty prop and
     * time 1000 give "12__1000".
     */
    fun buildSendKey(roomId: String, giftId: Int, propId: String, time: Long) =
        "${giftId}_${propId}_${time}"

    /**
     * Emits a Unit event that collectors of dismissEvents receive; it is dropped if nothing is
     * collecting.
     */
    fun dismissGiftPanel() {
        viewModelScope.launch {
            _dismiss.emit(Unit)
        }
    }

    /**
     * Forwards a web call's interaction gift request to collectors of webCallEvents.
     */
    fun interactionGiftDetailWebSend(data: JsInterfaceInteractionGiftCall) {
        viewModelScope.launch {
            data ?: return@launch
            _webCallData.emit(data)
        }
    }

}
