/*
 * Shows the user's diamond wallet journal as a paged list: month summary rows, single records, and
 * expandable groups of consecutive game spending records, with the current month's summary pinned
 * as a sticky header. resetAndFetch clears paging state and starts fetchList, which requests a
 * page by endAt and cursor, drops month summaries already shown, and passes the page to
 * buildListItems. buildListItems merges records into groups and slots each summary in before its
 * month's rows, and the adapter appends the result. Scrolling near the end fetches the next page,
 * and picking a month through viewModel.selectedMonth moves endAt and reloads. In select mode, row
 * taps collect ids in selectedIds, which deleteSelected sends before reloading.
 */
package com.dormelor.app.myWallet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingActivity
import app.binding.ItemWalletDiamondRecordExpandableBinding
import app.binding.WalletDiamondRecordBinding
import app.binding.WalletDiamondRecordBinding2
import app.binding.WalletDiamondRecordBinding3
import app.binding.WalletDiamondRecordDeleteConfirmBinding
import app.binding.WalletDiamondRecordHeaderBinding
import app.common.Logger2
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.formatDate
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import app.notify.StickyHeaderDecoration
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data
import com.dormelor.app.viewmodel.WalletJournalViewModel
import app.wallet.WalletDetailType
import com.dormelor.app.data.model.WalletJournalDataItem
import com.dormelor.app.data.model.WalletJournalDeleteReq
import com.dormelor.app.data.model.WalletJournalRecord
import com.dormelor.app.data.model.WalletJournalResp
import com.dormelor.app.data.model.WalletJournalSummary
import com.dormelor.app.userPage.UserPageActivity
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * 钻石交易记录列表：
 * - 支持月份选择/删除模式
 * - 支持同一局游戏的记录折叠展示
 */
class WalletDiamondRecordActivity:BindingActivity<WalletDiamondRecordBinding2>() {
    /**
     * True while a page request is in flight, so fetchList calls from repeated scroll events do
     * nothing until it finishes.
     */
    private var loading = false
    /**
     * Bumped by resetAndFetch; each fetchList captures it before launching and drops its response
     * if it has changed, so a page requested for an old month or before a delete is never appended
     * to the new list.
     */
    private var fetchGeneration = 0
    /**
     * Paging token from the last response; null after a reset, and sent as an empty string for the
     * first page.
     */
    private var cursor: String? = null
    /**
     * Set once the server returns an empty cursor or empty list; fetchList then stops until
     * resetAndFetch clears it.
     */
    private var noMore = false
    /**
     * Upper bound in epoch seconds for every request; starts at the current time and is later set
     * to the last second of the chosen month.
     */
    private var endAt: Long = 0
    /**
     * Epoch seconds of the summary shown in the sticky header, set as headers are drawn; the date
     * button opens the picker at this month.
     */
    private var anchorTime:Long = 0
    private val adapter by lazy { RecordAdapter() }
    /**
     * Summaries with time at or above this are dropped from later pages, so a month split across
     * pages gets one header. Example: page 1 summaries at 300 and 200 give 200; page 2 summaries
     * at 200 and 100 keep only 100, and the value becomes 100.
     */
    private var lowestSeq: Int = Int.MAX_VALUE  // 当前已加载的最小 seq
    /**
     * Its value decides whether rows show check icons and whether a row tap toggles selection
     * instead of opening details.
     */
    val selectMode = MutableLiveData<Boolean>(false)
    private val viewModel:WalletJournalViewModel by viewModels()
    /**
     * Filled and emptied by row taps in select mode; the contains check before add keeps ids
     * unique, and the whole list is sent by deleteSelected.
     */
    private val selectedIds = mutableListOf<String>() // 用于存储选中项的id

    override fun inflateBinding(inflater: LayoutInflater): WalletDiamondRecordBinding2 {
        return WalletDiamondRecordBinding2.inflate(inflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept in lm because the scroll listener reads visible positions from it.
        val lm = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = lm
        val res = resources
        binding.recyclerView.addItemDecoration(
            StickyHeaderDecoration(object: StickyHeaderDecoration.SectionCallback{
                override fun isHeaderPosition(position: Int): Boolean {
                    // A row counts as a header when its first data item carries a summary.
                    return adapter.items[position].data.first().summary != null
                }

                override fun getHeaderView(parent: RecyclerView, position: Int): View? {
                    // Clamps the position to the last row, then walks back to the nearest summary
                    // row; returns null when none lies above.
                    var p = if(position<adapter.items.size) position else adapter.items.size - 1
                    while (-1<p){
                        if(adapter.getItemViewType(p) == adapter.summaryViewType){
                            // A new header view is inflated and bound on each call, apart from the
                            // adapter's holders.
                            val binding = WalletDiamondRecordHeaderBinding.inflate(layoutInflater, parent, false)
                            val holder = MonthSummaryHolder(binding)
                            holder.bindData(adapter.items[p])
                            // Records the pinned month so the date button opens the picker at the
                            // month being viewed; a missing time gives 0.
                            anchorTime = (adapter.items[p].data.first().summary?.time?:0).toLong()
                            return holder.binding.root
                        }
                        p--
                    }
                    return null
                }
            },)
        )
        // 添加分割线
        binding.recyclerView.addItemDecoration(object :RecyclerView.ItemDecoration(){
            // Divider inset on both sides by fab_margin, drawn in the page background color one dp
            // thick.
            val dividerMargin = res.getDimensionPixelSize(DimenIds.fab_margin)
            val dividerPaint: Paint = Paint().apply {
                color = ResourcesCompat.getColor(res, ColorIds.page_background_gray, null)
                strokeWidth = res.getDimensionPixelSize(DimenIds.dp1).toFloat()
            }
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val type = parent.getChildAdapterPosition(child)
                    // type holds the adapter position; the line goes on top of each row except
                    // summary rows and the first row, so no line sits above a header.
                    if(adapter.getItemViewType(type)!=adapter.summaryViewType&&type!=0) {
                        val startX = dividerMargin.toFloat() // 左侧缩进
                        val stopX = (child.width - dividerMargin).toFloat() // 右侧缩进
                        val y = child.top.toFloat()
                        c.drawLine(startX, y, stopX, y, dividerPaint)
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page when the last visible row is among the final four;
                // fetchList's own checks stop duplicate requests.
                if( lm.findLastVisibleItemPosition() >= lm.itemCount - 4){
                    fetchList()
                }
            }
        })
        // Initial upper bound is now, in seconds, so the first load starts from the newest
        // records.
        endAt = System.currentTimeMillis()/1000
        // Observers are set up before the first fetch so selection and month changes are handled
        // from the start.
        bindObservers()

        resetAndFetch()
    }

    /**
     * Loads one page and appends it; safe to call often, since it returns early while loading or
     * after the last page.
     */
    private fun fetchList() {
        if(loading || noMore)return
        loading = true
        // Captured before the suspend call so a reset during the request can be detected
        // afterwards.
        val generation = fetchGeneration
        Logger2.info(LOG_TAG, "fetchList, cursor: $cursor")
        lifecycleScope.launch {
            val result = safeApiCall {
                ApiClient.service.walletJournal(1, endAt = endAt, cursor = cursor.orEmpty())
            }
            // Returns without clearing loading, because resetAndFetch has already reset it and may
            // have started a new request that owns the flag now.
            if (generation != fetchGeneration) return@launch
            if (result.isSuccess()) {
                var resp = result.data()
                // The cursor is stored before the end check, so the next call continues from where
                // this page stopped.
                cursor = resp.cursor
                // 先过滤掉重复的
                resp = resp.copy(aggs = resp.aggs?.filter{ it.time<lowestSeq })
                // An empty cursor or an empty list ends paging. lowestSeq is reset after the
                // filter above, so this last page's summaries are still filtered.
                if(resp.cursor.isNullOrEmpty() || resp.list.isNullOrEmpty()){
                    // After this, scrolling no longer triggers requests for this month range.
                    noMore = true
                    // If this last page still has summaries, the minimum taken just below replaces
                    // this reset.
                    lowestSeq = Int.MAX_VALUE
                }
                // 再尝试更新到本地（发现已加载的最小值）
                val aggs = resp.aggs
                if (!aggs.isNullOrEmpty()) {
                    // Taken over the summaries left after filtering, so it only moves down.
                    lowestSeq = aggs.minOf { it.time }
                }
                // Converts the page into rows; pages without records give no rows even if
                // summaries came back.
                val listItems = buildListItems(resp)

                adapter.addItems(listItems)
                // Checked after appending, so the empty view appears only when the whole list is
                // empty, and the empty-state date selector is shown so another month can be
                // picked.
                if(adapter.items.isEmpty()){
                    binding.emptyView.visibility = View.VISIBLE
                    binding.emptyView.setDesc(getString(StringIds.diamonds_record_empty))
                    binding.layoutEmptyDateSelect.alpha = 1.0f
                }else{
                    binding.emptyView.visibility = View.GONE
                    binding.layoutEmptyDateSelect.alpha = 0.0f
                }
            } else {
                // loading is cleared below and noMore is left alone, so the next scroll retries
                // the same cursor.
                Logger2.error(LOG_TAG, "fetchList error: ${result.msg}")
            }
            loading = false
        }
    }
    // 重新加载列表
    private fun resetAndFetch(){
        // Order matters: the list and paging fields are cleared and the generation is bumped
        // before fetchList, so any older request still running is ignored when it returns.
        Logger2.info(LOG_TAG, "initFetchList, endAt: $endAt")
        anchorTime = endAt
        adapter.clearItems()
        // endAt is in seconds and formatDate takes milliseconds, so it is multiplied by 1000.
        binding.tvDate.text = formatDate(endAt * 1000L,"yyyy-MM")
        binding.layoutEmptyDateSelect.alpha = 1.0f
        selectedIds.clear()
        // Selection is cleared with the list, and the delete button label goes back to a count of
        // zero.
        updateDeleteCount()
        // Cleared even if an older request is still running, so the new fetch is not blocked by
        // it.
        loading = false
        cursor = null
        noMore = false
        lowestSeq = Int.MAX_VALUE
        fetchGeneration++
        fetchList()
    }

    private fun bindObservers() {
        // Wires the title bar buttons and subscribes to select mode and month changes.
        binding.btnBack.setOnClickListener(OnClickListener {
            finish()
        })
        binding.btnDelCancel.setOnClickListener(OnClickListener {
            // 取消删除模式
            selectMode.value = false
        })

        binding.btnDelSure.setOnClickListener(OnClickListener {
            // 删除
            if(selectedIds.isNotEmpty()) {
                showDeleteConfirmDialog()
            }
        })
        binding.btnDateSelect.setOnClickListener(OnClickListener {
            // 弹出日期选择对话框
            showDatePicker(anchorTime * 1000L)
        })
        // Swaps the back button for cancel and delete while selecting, then rebinds every row so
        // check icons appear or disappear.
        selectMode.observe(this, Observer { it: Boolean ->
            if(it){
                binding.btnDelCancel.visibility = View.VISIBLE
                binding.btnDelSure.visibility = View.VISIBLE
                binding.btnBack.visibility = View.GONE
            }else{
                binding.btnDelCancel.visibility = View.GONE
                binding.btnDelSure.visibility = View.GONE
                binding.btnBack.visibility = View.VISIBLE
            }
            // A full rebind is needed because each holder reads selectMode only when bound.
            adapter.notifyDataSetChanged()
        })
        // Turns any time in the chosen month into that month's last second in local time. Example:
        // a time in a 30-day month becomes day 30 at 23:59:59.
        viewModel.selectedMonth.observe(this){it: Long ->
            var tm = Calendar.getInstance()
            tm.setTimeInMillis(it)
            // 按这个时间所在月份的最大值
            var nextMonth = Calendar.getInstance()
            // getActualMaximum gives that month's own last day, which handles 28, 29, 30 and 31
            // day months.
            nextMonth.set(tm.get(Calendar.YEAR),
                tm.get(Calendar.MONTH),
                tm.getActualMaximum(Calendar.DAY_OF_MONTH),
                23,59,59)
            // The leftover milliseconds from getInstance are dropped by the division into seconds.
            endAt = nextMonth.timeInMillis/1000

            // 刷新数据
            resetAndFetch()
        }
    }

    /**
     * The parameter is in milliseconds and shadows the endAt field; the current time is passed as
     * the second argument.
     */
    private fun showDatePicker(endAt: Long) {
        WalletDateSelectPanel.newInstance(endAt, System.currentTimeMillis())
            .show(supportFragmentManager, "WalletDateSelectPanel")
    }

    /**
     * Confirm runs deleteSelected and then closes the dialog; cancel only closes it.
     */
    private fun showDeleteConfirmDialog() {
        val view = WalletDiamondRecordDeleteConfirmBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this, StyleIds.Fixed70WidthDialogTheme)
            .setView(view.root)
            .create()
        view.btnCancel.setOnClickListener(OnClickListener{
            dialog.dismiss()
        })
        view.btnConfirm.setOnClickListener(OnClickListener{
            // 执行删除操作
            deleteSelected()
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * Sends every selected id in one request. On success the list reloads from the first page,
     * which also clears the selection; on failure the selection stays so the user can try again.
     */
    private fun deleteSelected() {
        lifecycleScope.launch {
            val result = safeApiCall {
                ApiClient.service.walletJournalDelete(
                    WalletJournalDeleteReq(selectedIds))
            }
            if (result.isSuccess()) {
                showToast(getString(StringIds.delete_success_msg))
                // 重新刷新列表
                resetAndFetch()
            } else {
                Logger2.error(LOG_TAG, "fetchDelete error: ${result.msg}")
                showToast(getString(StringIds.delete_error_msg))
            }
        }
    }

    /**
     * Shows the selection count in the button, e.g. three selected ids give the delete label
     * followed by "(3)".
     */
    private fun updateDeleteCount() {
        binding.btnDelSure.text = "${getString(StringIds.delete)}(${selectedIds.size})"
    }

     /**
      * One row. data holds a single summary, a single record, or several grouped records; expanded
      * lives on the item so a group keeps its state when its view is recycled.
      */
     data class ListItem(val data:List<WalletJournalDataItem>,var expanded:Boolean = false)
    /**
     * Used for the main list and, pre-filled with one record per item, for the nested list inside
     * an expanded group.
     */
    inner class RecordAdapter(dataSet: MutableList<ListItem> = mutableListOf()
    ) : MultipleBindingRecyclerViewAdapter<ListItem>(dataSet) {
        val summaryViewType = 0
        val recordViewType = 1
        val groupViewType = 3
        val userViewType = 2

        /**
         * One item picks its type by content, with summary first, then a record with another user,
         * then a plain record; more than one item is always a group. Example: a group of three
         * records gives groupViewType.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return if (item.data.size == 1) {
                if (item.data.first().summary != null) {
                    summaryViewType
                } else if (item.data.first().record?.withUser != null) {
                    userViewType
                } else {
                    recordViewType
                }
            } else {
                groupViewType
            }
        }
        override fun createBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ListItem, *> {
            // Each view type maps to one holder; any other value throws.
            return when (viewType) {
                recordViewType -> RecordHolder(
                    WalletDiamondRecordBinding.inflate(layoutInflater, parent, false)
                )
                groupViewType -> ExpandableHolder(
                    ItemWalletDiamondRecordExpandableBinding.inflate(layoutInflater, parent, false)
                )

                summaryViewType -> MonthSummaryHolder(
                    WalletDiamondRecordHeaderBinding.inflate(layoutInflater, parent, false)
                )
                userViewType-> RecordWithUserHolder(
                    WalletDiamondRecordBinding3.inflate(layoutInflater, parent, false)
                )
                else -> throw IllegalArgumentException("Invalid viewType: $viewType")
            }
        }

        /**
         * Group row: shows the first record's remark and time and lists all records in a nested
         * list when expanded.
         */
        inner class ExpandableHolder(
            binding: ItemWalletDiamondRecordExpandableBinding
        ) : BindingViewHolder<ListItem, ItemWalletDiamondRecordExpandableBinding>(binding) {
            override fun bindData(data: ListItem) {
                data.data.first().record?.let { record ->
                    binding.tvRemark.text = record.remark
                    // 秒转换成本地的日期字符串
                    binding.tvTime.text = formatDate(record.time*1000L,"MM-dd HH:mm:ss")
                    // The group row shows no amount; its records show their own in the nested
                    // list.
                    binding.tvAmount.text = null
                }
                // State is rebuilt from the item on every bind, so a recycled holder does not keep
                // the previous group's nested list.
                if(data.expanded){
                    expand(data)
                }else{
                    collapse()
                }
                // Set again on each bind so the click toggles the item currently bound.
                binding.viewFull.setOnClickListener{ toggleExpanded(data,this,it)}
            }
            /**
             * Detaching the layout manager and adapter releases the nested rows while collapsed.
             */
            private fun collapse(){
                binding.tvExpand.setText(StringIds.expand)
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0,0,Drawables.icon_fill_expand,0)

                binding.recyclerView.visibility = View.GONE
                binding.recyclerView.layoutManager = null
                binding.recyclerView.adapter = null
            }
            /**
             * Wraps each record in its own ListItem so the nested adapter shows it as a plain or
             * user row; these rows use the activity's selectedIds and selectMode, so they take
             * part in selection as well.
             */
            private fun expand(data:ListItem){
                binding.tvExpand.setText(StringIds.collapse)
                binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0,0,Drawables.icon_fill_expand,0)

                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.addItemDecoration(RowDividerDecoration(this@WalletDiamondRecordActivity))
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
                binding.recyclerView.adapter = RecordAdapter(data.data.map(){ListItem(listOf(it))}.toMutableList())
            }
            /**
             * Same line as the main list's divider, but it only skips the first row because the
             * nested list has no summary rows.
             */
            inner class RowDividerDecoration(activity: WalletDiamondRecordActivity) :RecyclerView.ItemDecoration(){
                private val dividerMargin = activity.resources.getDimensionPixelSize(DimenIds.fab_margin)
                val dividerPaint: Paint = Paint().apply {
                    color = ResourcesCompat.getColor(activity.resources, ColorIds.page_background_gray, null)
                    strokeWidth = activity.resources.getDimensionPixelSize(DimenIds.dp1).toFloat()
                }
                override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    val childCount = parent.childCount
                    for (i in 0 until childCount) {
                        val child = parent.getChildAt(i)
                        val type = parent.getChildAdapterPosition(child)
                        if(type!=0) {
                            val startX = dividerMargin.toFloat() // 左侧缩进
                            val stopX = (child.width - dividerMargin).toFloat() // 右侧缩进
                            val y = child.top.toFloat()
                            c.drawLine(startX, y, stopX, y, dividerPaint)
                        }
                    }
                }
            }

            // 展开和收起
            private fun toggleExpanded(
                data:ListItem,
                holder: ExpandableHolder,
                v: View
            ){
                // Flips the flag on the item and rebinds this holder directly instead of notifying
                // the adapter.
                data.expanded=!data.expanded
                holder.bindData(data)
            }
        }

        /**
         * Row for a single record without another user: remark, time, signed amount, an optional
         * check icon and a details link.
         */
        inner class RecordHolder(
            binding: WalletDiamondRecordBinding
        ) :
            BindingViewHolder<ListItem, WalletDiamondRecordBinding>(binding) {
            override fun bindData(data: ListItem) {
                data.data.first().record?.let { record ->
                    binding.tvRemark.text = record.remark
                    // 秒转换成本地的日期字符串
                    binding.tvTime.text = formatDate(record.time*1000L,"MM-dd HH:mm:ss")
                    // Positive amounts get a plus sign and my_red; zero and negatives print as
                    // they are in text_normal. Example: 50 gives "+50", -20 gives "-20", 0 gives
                    // "0".
                    if(record.amount>0){
                        binding.tvAmount.text = "+"+record.amount
                        binding.tvAmount.setTextColor(ResourcesCompat.getColor(resources, ColorIds.my_red, null))
                    }else{
                        binding.tvAmount.text = "${record.amount}"
                        binding.tvAmount.setTextColor(ResourcesCompat.getColor(resources, ColorIds.text_normal, null))
                    }
                    var showCheckBox = selectMode.value ?: false
                    // Details only for records with hasDetail true and type 2 or 4, the two types
                    // openGiftDetail handles.
                    val supportDetail = record.hasDetail == true && (record.type == 2 || record.type == 4)
                    binding.ivChecked.visibility = if (showCheckBox) View.VISIBLE else View.GONE
                    if(showCheckBox){
                        setCheckIcon(binding.ivChecked,selectedIds.contains(record.id))
                    }
                    // 详情文案（仅打赏/抽赏可见）
                    binding.tvViewDetails.visibility = if (supportDetail) View.VISIBLE else View.INVISIBLE
                    binding.btnViewDetails.setOnClickListener{
                        openGiftDetail(record,this@WalletDiamondRecordActivity)
                    }
                    // In select mode a tap toggles the record's id and icon, refreshes the count
                    // and stops; otherwise, when hasDetail is true, it clicks the details button,
                    // which only opens a page for types 2 and 4.
                    binding.root.setOnClickListener(OnClickListener {
                        if (selectMode.value == true) {
                            // 选择模式下切换选中状态
                            if (selectedIds.contains(record.id)) {
                                selectedIds.remove(record.id)
                                setCheckIcon(binding.ivChecked, false)
                            } else {
                                selectedIds.add(record.id)
                                setCheckIcon(binding.ivChecked, true)
                            }
                            updateDeleteCount()
                            return@OnClickListener
                        }
                        if (record.hasDetail == true) {
                            binding.btnViewDetails.performClick()
                        }
                    })
                }
            }
        }

        /**
         * Same as RecordHolder, plus the other user's avatar and nickname, each of which opens
         * that user's page.
         */
        inner class RecordWithUserHolder(
            binding: WalletDiamondRecordBinding3
        ) :
            BindingViewHolder<ListItem, WalletDiamondRecordBinding3>(binding) {
            override fun bindData(data: ListItem) {
                data.data.first().record?.let { record ->
                    binding.tvRemark.text = record.remark
                    // 秒转换成本地的日期字符串
                    binding.tvTime.text = formatDate(record.time*1000L,"MM-dd HH:mm:ss")
                    if(record.amount>0){
                        binding.tvAmount.text = "+"+record.amount
                        binding.tvAmount.setTextColor(ResourcesCompat.getColor(resources, ColorIds.my_red, null))
                    }else{
                        binding.tvAmount.text = "${record.amount}"
                        binding.tvAmount.setTextColor(ResourcesCompat.getColor(resources, ColorIds.text_normal, null))
                    }
                    val withUser = record.withUser
                    // Avatar and nickname are only filled when the user is present.
                    if (withUser != null) {
                        binding.avatar.setUser(withUser)
                        binding.tvNickname.text = withUser.nickname
                    }

                    var showCheckBox = selectMode.value ?: false
                    // 是否提供详情
                    val supportDetail = record.hasDetail == true && (record.type == 2 || record.type == 4)
                    binding.ivChecked.visibility = if (showCheckBox) View.VISIBLE else View.GONE
                    if(showCheckBox){
                        setCheckIcon(binding.ivChecked,selectedIds.contains(record.id))
                    }
                    binding.tvViewDetails.visibility = if (supportDetail) View.VISIBLE else View.INVISIBLE
                    binding.btnViewDetails.setOnClickListener{
                        openGiftDetail(record,this@WalletDiamondRecordActivity)
                    }
                    // The user is read from the record again when tapped, so a missing user leaves
                    // the tap with no effect.
                    binding.avatar.setOnClickListener(OnClickListener {
                        record.withUser?.let {
                            UserPageActivity.launch(this@WalletDiamondRecordActivity, it)
                        }
                    })
                    binding.tvNickname.setOnClickListener(OnClickListener {
                        record.withUser?.let {
                            UserPageActivity.launch(this@WalletDiamondRecordActivity, it)
                        }
                    })
                    // Same selection and detail handling as RecordHolder's row tap.
                    binding.root.setOnClickListener(OnClickListener {
                        if (selectMode.value == true) {
                            // 选择模式下切换选中状态
                            if (selectedIds.contains(record.id)) {
                                selectedIds.remove(record.id)
                                setCheckIcon(binding.ivChecked, false)
                            } else {
                                selectedIds.add(record.id)
                                setCheckIcon(binding.ivChecked, true)
                            }
                            updateDeleteCount()
                            return@OnClickListener
                        }
                        if (record.hasDetail == true) {
                            binding.btnViewDetails.performClick()
                        }
                    })
                }
            }
        }
    }

    /**
     * Declared at activity level because both the adapter and the sticky header decoration create
     * it.
     */
    @SuppressLint("SetTextI18n")
    inner class MonthSummaryHolder(
        binding: WalletDiamondRecordHeaderBinding
    ) :
        MultipleBindingRecyclerViewAdapter.BindingViewHolder<ListItem, WalletDiamondRecordHeaderBinding>(binding) {
        override fun bindData(data: ListItem) {
            // Without a summary, the texts and click listener are cleared so a recycled header
            // shows nothing from an earlier bind.
            val summary = data.data.first().summary ?: run{
                binding.dateText.text  = ""
                binding.incomeText.text  = ""
                binding.expandsText.text  = ""
                binding.dateText.setOnClickListener(null)
                return
            }
            binding.dateText.text  = formatDate(summary.time*1000L,"yyyy-MM")
            // Income and expense totals are put into the string resources as format arguments.
            binding.incomeText.text  = getString(StringIds.diamonds_record_income_diamonds, summary.incomes)
            binding.expandsText.text  = getString(StringIds.diamonds_record_expand_diamonds, summary.expends)
            // Tapping the month opens the picker at that month.
            binding.dateText.setOnClickListener(OnClickListener {
                showDatePicker(summary.time*1000L)
            })
        }
    }

    /**
     * Shows a checked or unchecked radio icon for the given selection state.
     */
    private fun setCheckIcon(v:AppCompatImageView, selected:Boolean){
        if(selected){
            v.setImageDrawable(v.resources.getDrawable(Drawables.icon_radio_checked))
        }else{
            v.setImageDrawable(v.resources.getDrawable(Drawables.icon_radio))
        }
    }

    /**
     * @return 月份汇总项只含一个 Summary，其余项是 WalletJournalRecord 的分组（同一组里可能不止一个）
     */
    private fun buildListItems(resp: WalletJournalResp): List<ListItem> {
        // A missing record list gives no rows at all, so that page's summaries are not shown
        // either.
        val records = resp.list?: return emptyList()
        // Groups of records in server order; each group becomes one row.
        val result = mutableListOf<MutableList<WalletJournalRecord>>()
        var lastRecord:WalletJournalRecord?=null
        var lastList: MutableList<WalletJournalRecord>? = null
        // Grouping compares each record only with the one just before it. Example: three
        // consecutive type 8 spending records with the same platform, game id and round in one
        // month form one group of three; a following income record starts a new group.
        for (record in records) {
            // 返回 true 表示与上一条记录同组：都为类型 8、同一月份、同一游戏平台和游戏 ID；
            // 游戏 ID 为 1022 时只要求两条都是支出，其他游戏还要求 roundId 相同且两条都是支出
            fun joinsLastList(): Boolean {
                // The first record always starts a new group, so lastList is set whenever a later
                // record joins.
                val previous = lastRecord ?: return false
                return record.type == 8 && previous.type == 8 &&
                    formatDate(record.time*1000L, "yyyyMM") == formatDate(previous.time*1000L, "yyyyMM") &&
                    previous.extra?.get("game.platform").equals(record.extra?.get("game.platform")) &&
                    previous.extra?.get("game.id").equals(record.extra?.get("game.id")) &&
                    (if (record.extra?.get("game.id") == "1022") {
                        previous.amount < 0L && record.amount < 0L
                    } else {
                        record.extra?.get("game.roundId").equals(previous.extra?.get("game.roundId")) &&
                            previous.amount < 0L && record.amount < 0L
                    })
            }
            if( joinsLastList() ){
                val list = lastList
                    ?: throw IllegalStateException("There is no list to add element, First element must be false (require a new list)")
                list.add(record)
            }else{
                lastList = mutableListOf<WalletJournalRecord>().apply {
                    this.add(record)
                }
                result.add(lastList)
            }
            lastRecord = record
        }
        // Without summaries the groups become rows directly, with no headers.
        val summary = resp.aggs ?: return result.map { ListItem(it.map{ WalletJournalDataItem(record =it) }) }
        val sortItems:MutableList<MutableList<ListItem>> = mutableListOf()
        // j walks the groups once. With records and summaries both ordered newest month first,
        // each summary is preceded by any groups from later months and followed by the groups of
        // its own month.
        var j = 0
        for( s in summary ){
            // yyyyMM strings are fixed width, so comparing them as strings orders months
            // correctly.
            while (j<result.size && formatDate(result[j].first().time*1000L, "yyyyMM") > formatDate(s.time*1000L, "yyyyMM")) {
                sortItems.add(mutableListOf(ListItem(result[j].map{ WalletJournalDataItem(record =it) })))
                j++
            }
            sortItems.add(mutableListOf(ListItem(listOf(WalletJournalDataItem(summary = s)))))
            if(j< result.size){
                while ( j<result.size ){
                    val r = result[j]
                    // Stops at the first group from another month; later groups wait for the next
                    // summary.
                    if(formatDate(s.time*1000L, "yyyyMM") == formatDate(r.first().time*1000L, "yyyyMM")){
                        sortItems.add(mutableListOf(ListItem(r.map{ WalletJournalDataItem(record =it) })))
                        j++
                    }else{
                        break
                    }
                }
            }
        }
        // Groups left after the last summary, such as months whose summary came on an earlier page
        // and was filtered out, are appended without a header.
        if(j<result.size){
            val r = result.subList(j,result.size).map { ListItem(it.map{ WalletJournalDataItem(record =it) })}
            sortItems.add(r.toMutableList())
        }
        // 相当于flatten
        return sortItems.flatten()
    }

    /**
     * Type 2 opens the detail page as SendGIFT and type 4 as LuckGift; other types do nothing.
     */
    private fun openGiftDetail(record: WalletJournalRecord,activity: WalletDiamondRecordActivity){
        if(record.type==2){
            WalletDiamondDetailActivity.start(activity, WalletDetailType.SendGIFT,record.id,record.remark)
        }else if(record.type==4){
            WalletDiamondDetailActivity.start(activity, WalletDetailType.LuckGift,record.id,record.remark)
        }
    }

    companion object {
        private const val LOG_TAG = "WalletDiamondRecordActivity"
        /**
         * Starts this activity from the given one with no extras; the first page loads in
         * onCreate.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, WalletDiamondRecordActivity::class.java))
        }
    }
}
