/*
 * Shows the ADM center as one RecyclerView whose rows are an identity card, a period overview and
 * a tabbed block of three agency lists. onCreate loads the info card once and starts period "cm".
 * selectPeriod resets paging and stamps currentRequestKey so that late answers for an earlier
 * period are dropped. On success it fills the overview and asks for page 1 of each filter.
 * fetchAgency hands each page to fetchAgencyTask, which is given this activity with its public
 * paging, loading and finished state. A non-null range posted to the PairViewModel sets the custom
 * month and reloads.
 */
package com.dormelor.app.adm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BindingActivity
import app.binding.AdmCenterAgencyItemBinding
import app.binding.AdmCenterBinding
import app.binding.AdmCenterIdentityCardBinding
import app.binding.AdmCenterOverviewBinding
import app.binding.AgencyListItemBinding
import app.binding.DataCenterLiveDataItemBinding
import app.common.copyToClipboard
import app.common.formatDate
import app.common.safeApiCall
import app.pairs.PairViewModel
import app.res.ColorIds
import app.res.StringIds
import coil.load
import com.dormelor.app.core.WebUrls
import com.dormelor.app.data.model.AdmCenterAgency
import com.dormelor.app.data.model.AdmCenterInfoResp
import com.dormelor.app.data.model.AdmCenterOverviewResp
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.web.WebActivity
import kotlinx.coroutines.launch

/**
 * ADM (agency manager) center: identity card, overview for a period (this month, last month or a
 * chosen month) and the agencies of that period in three lists (all, eligible, ineligible).
 */
class ActivityAdmCenter : BindingActivity<AdmCenterBinding>() {

    companion object {
        /**
         * Opens the screen with no extras; the page loads all its data itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ActivityAdmCenter::class.java))
        }
    }

    /** The filter values the agency list endpoint takes. */
    enum class AgencyFilter {
        All, Eligible, Ineligible;

        /**
         * The lower-case name is the value sent, so Eligible becomes "eligible".
         */
        fun apiName(): String = name.lowercase()
    }

    /** One row of the page; which fields are set depends on [type]. */
    class ListItem(
        val type: ItemType,
        val info: AdmCenterInfoResp? = null,
        val overview: AdmCenterOverviewResp? = null,
        val filter: AgencyFilter = AgencyFilter.All,
        val allAgencies: List<AdmCenterAgency> = emptyList(),
        val eligibleAgencies: List<AdmCenterAgency> = emptyList(),
        val ineligibleAgencies: List<AdmCenterAgency> = emptyList(),
    ) {
        enum class ItemType {
            INFO_CARD, OVERVIEW, AGENCY;

            /**
             * The ordinal doubles as the RecyclerView view type, so reordering the constants
             * changes the view type numbers.
             */
            fun viewType(): Int = ordinal
        }
    }

    /**
     * Base holder for the page rows and the inner list rows. The inner-list holders leave bind
     * empty and are filled in onBindViewHolder instead.
     */
    abstract class ItemHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: ListItem, position: Int)
    }

    /**
     * The page adapter is built on first access in onCreate, with this activity passed in.
     */
    val agencyAdapter by lazy { AgencyAdapter(this) }
    /**
     * There is one adapter per filter. The activity owns them rather than AgencyHolder, so their
     * items outlive a recreated holder.
     */
    val allAgenciesAdapter = AgencyListAdapter()
    val eligibleAgenciesAdapter = AgencyListAdapter()
    val ineligibleAgenciesAdapter = AgencyListAdapter()

    /**
     * Page counters for each filter; selectPeriod resets them to 0 and then requests page 1.
     */
    var allPage = 0
    var eligiblePage = 0
    var ineligiblePage = 0
    /**
     * The finished flags change only through setAllEnded and its two siblings.
     */
    var isAllFinished = false
        private set
    var isEligibleFinished = false
        private set
    var isIneligibleFinished = false
        private set
    /**
     * While a filter's flag is true, fetchAgency skips new requests for that filter; only
     * setLoading changes the flag.
     */
    var isAllLoading = false
        private set
    var isEligibleLoading = false
        private set
    var isIneligibleLoading = false
        private set

    /** The chosen month for period "custom", in seconds. */
    var customTimestamp: Long = System.currentTimeMillis() / 1000
    /** period_month of the latest request; older answers are dropped. */
    var currentRequestKey: String = ""

    /**
     * Activity-scoped store whose pair carries the picked month range in milliseconds.
     */
    private val monthViewModel: PairViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): AdmCenterBinding = AdmCenterBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener { finish() }
        binding.policyButton.setOnClickListener {
            WebActivity.start(this, WebUrls.getAdmPolicyUrl(this))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = agencyAdapter
        monthViewModel.pair.observe(this) { range ->
            if (range != null) {
                // range.first is in milliseconds and customTimestamp holds seconds, so
                // 1700000000000 becomes 1700000000.
                customTimestamp = range.first / 1000
                selectPeriod("custom")
            }
        }
        // The info card loads once per creation, whatever the period. On failure, handleResponse
        // passes a message to showToast.
        lifecycleScope.launch {
            val resp = safeApiCall { fetchInfoRequest() }
            if (ResponseUtils.hasData(resp)) {
                // hasData has been checked, so data is taken as non-null here.
                val info = resp.data!!
                agencyAdapter.setInfo(info)
                binding.inviteCodeText.text = info.inviteCode
                // The invite button is wired only after the info arrives, and it copies that
                // response's code.
                binding.inviteButton.setOnClickListener {
                    copyToClipboard(this@ActivityAdmCenter, info.inviteCode)
                    showToast(getString(StringIds.copy_complete))
                }
            } else {
                resp.handleResponse { showToast(it) }
            }
        }
        // The first load shows this month.
        selectPeriod("cm")
    }

    /** Loads the overview of a period ("cm" this month, "lm" last month, "custom") and its agencies. */
    fun selectPeriod(period: String) {
        // Only "custom" sends a month, formatted as yyyyMM from customTimestamp. Other periods
        // send null, which gives keys like "cm_null".
        val month = if (period == "custom") formatDate(customTimestamp * 1000, "yyyyMM") else null
        currentRequestKey = "${period}_$month"
        // Paging restarts and the lists are cleared before the new overview comes back.
        allPage = 0
        eligiblePage = 0
        ineligiblePage = 0
        agencyAdapter.clearAll()
        agencyAdapter.setPeriod(period)
        lifecycleScope.launch {
            val resp = safeApiCall { fetchOverviewRequest(period, month) }
            // If another period was chosen while this call ran, the key has moved on and this
            // answer is dropped. For example, a slow "cm_null" reply that arrives after "lm" was
            // picked is ignored.
            if (currentRequestKey != "${period}_$month") return@launch
            if (ResponseUtils.hasData(resp)) {
                agencyAdapter.setPeriodAndOverview(period, resp.data!!)
                // Each filter's first page is requested separately, and each is gated by its own
                // loading flag.
                fetchAgency(AgencyFilter.All, 1, period)
                fetchAgency(AgencyFilter.Eligible, 1, period)
                fetchAgency(AgencyFilter.Ineligible, 1, period)
            } else {
                resp.handleResponse { showToast(it) }
            }
        }
    }

    fun fetchAgency(filter: AgencyFilter, page: Int, period: String?) {
        // The flag is not set here, so repeated calls pass until setLoading marks the filter as
        // loading.
        if (isLoading(filter)) return
        lifecycleScope.launch { fetchAgencyTask(filter, this@ActivityAdmCenter, page, period) }
    }

    private fun isLoading(filter: AgencyFilter) = when (filter) {
        AgencyFilter.All -> isAllLoading
        AgencyFilter.Eligible -> isEligibleLoading
        AgencyFilter.Ineligible -> isIneligibleLoading
    }

    fun setLoading(filter: AgencyFilter, loading: Boolean) {
        when (filter) {
            AgencyFilter.All -> isAllLoading = loading
            AgencyFilter.Eligible -> isEligibleLoading = loading
            AgencyFilter.Ineligible -> isIneligibleLoading = loading
        }
    }

    fun setAllEnded(ended: Boolean) { isAllFinished = ended }
    fun setEligibleEnded(ended: Boolean) { isEligibleFinished = ended }
    fun setIneligibleEnded(ended: Boolean) { isIneligibleFinished = ended }

    inner class InfoCardHolder(binding: AdmCenterIdentityCardBinding) : ItemHolder<AdmCenterIdentityCardBinding>(binding) {
        override fun bind(item: ListItem, position: Int) {
            // A row without info binds nothing and keeps its old views.
            val info = item.info ?: return
            binding.avatarImage.load(info.user.avatar)
            binding.nicknameText.text = info.user.nickname
            // status 1 is a trial ADM, shown with the end of its trial; otherwise the days since
            // authentication.
            binding.identityDayText.text = if (info.status == 1) {
                // trialPeriod is in seconds and shown as a date, while days is shown as a bare
                // count.
                getString(StringIds.adm_center_try_period_date) + " " + formatDate(info.trialPeriod * 1000, "yyyy-MM-dd")
            } else {
                getString(StringIds.adm_center_has_auth_day) + " " + info.days
            }
        }
    }

    inner class OverviewHolder(binding: AdmCenterOverviewBinding) : ItemHolder<AdmCenterOverviewBinding>(binding) {
        private val statsAdapter = StatsAdapter()

        /**
         * The listeners are set once per holder. The period buttons call selectPeriod, which
         * reloads the overview and all three lists.
         */
        init {
            binding.recyclerViewGeneral.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerViewGeneral.adapter = statsAdapter
            binding.btnCurrentMonth.setOnClickListener { selectPeriod("cm") }
            binding.btnLastMonth.setOnClickListener { selectPeriod("lm") }
            binding.btnCustom.setOnClickListener {
                // The dialog gets the current custom month and the current time, both in
                // milliseconds.
                DialogMonthSelectPanel.newInstance(customTimestamp * 1000, System.currentTimeMillis())
                    .show(supportFragmentManager, "DialogMonthSelectPanel")
            }
        }

        override fun bind(item: ListItem, position: Int) {
            val overview = item.overview ?: return
            // The selected period comes from the page adapter, not the item, so the marks follow
            // the last selectPeriod call.
            val period = agencyAdapter.getPeriod()
            binding.ivCurrentMonth.visibility = if (period == "cm") View.VISIBLE else View.GONE
            binding.ivLastMonth.visibility = if (period == "lm") View.VISIBLE else View.GONE
            binding.ivCustom.visibility = if (period == "custom") View.VISIBLE else View.GONE
            // Only "custom" rewrites its label as yyyy-MM; the other periods leave the label as it
            // was.
            if (period == "custom") binding.tvCustom.text = formatDate(customTimestamp * 1000, "yyyy-MM")
            // Row order matters: StatsAdapter shows the help button only at index 1, which is the
            // ratio row here.
            statsAdapter.rows = listOf(
                getString(StringIds.adm_center_estimated_income) to overview.estimatedIncome.toString(),
                getString(StringIds.adm_center_estimated_ratio) to overview.estimatedRatio,
                getString(StringIds.adm_center_anchor_income) to overview.anchorIncome.toString(),
                getString(StringIds.adm_center_agency) to overview.agencyCount.toString(),
                getString(StringIds.adm_center_eligible_agency) to overview.eligibleAgencyCount.toString(),
                getString(StringIds.adm_center_new_eligible_agency) to overview.newEligibleAgencyCount.toString(),
            )
            statsAdapter.ratioUrl = overview.ratioDescUrl
            // The rows are replaced as a whole, so the stats list redraws completely.
            statsAdapter.notifyDataSetChanged()
        }
    }

    inner class AgencyHolder(binding: AdmCenterAgencyItemBinding) : ItemHolder<AdmCenterAgencyItemBinding>(binding) {
        /**
         * Each list gets its adapter and its own scroll listener once, and each listener is built
         * with this activity.
         */
        init {
            binding.allList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.allList.adapter = allAgenciesAdapter
            binding.allList.addOnScrollListener(AllAgenciesScrollListener(this@ActivityAdmCenter))
            binding.completedList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.completedList.adapter = eligibleAgenciesAdapter
            binding.completedList.addOnScrollListener(EligibleAgenciesScrollListener(this@ActivityAdmCenter))
            binding.uncompletedList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.uncompletedList.adapter = ineligibleAgenciesAdapter
            binding.uncompletedList.addOnScrollListener(IneligibleAgenciesScrollListener(this@ActivityAdmCenter))
            // The tabs only pass the filter to the page adapter. Visibility and colours come from
            // item.filter in bind.
            binding.tabAll.setOnClickListener { agencyAdapter.setFilter(AgencyFilter.All) }
            binding.tabCompleted.setOnClickListener { agencyAdapter.setFilter(AgencyFilter.Eligible) }
            binding.tabUncompleted.setOnClickListener { agencyAdapter.setFilter(AgencyFilter.Ineligible) }
        }

        override fun bind(item: ListItem, position: Int) {
            val overview = item.overview
            // Counts prefer the overview totals. Without an overview and with 20 agencies loaded,
            // the tab shows its label followed by 20.
            binding.tabAll.text = getString(StringIds.adm_center_agency_all) + " " + (overview?.agencyCount ?: item.allAgencies.size)
            binding.tabCompleted.text = getString(StringIds.adm_center_agency_eligible) + " " + (overview?.eligibleAgencyCount ?: item.eligibleAgencies.size)
            binding.tabUncompleted.text = getString(StringIds.adm_center_agency_ineligible) + " " + (overview?.ineligibleAgencyCount ?: item.ineligibleAgencies.size)
            // Only the list that matches item.filter is visible.
            binding.allList.visibility = if (item.filter == AgencyFilter.All) View.VISIBLE else View.GONE
            binding.completedList.visibility = if (item.filter == AgencyFilter.Eligible) View.VISIBLE else View.GONE
            binding.uncompletedList.visibility = if (item.filter == AgencyFilter.Ineligible) View.VISIBLE else View.GONE
            // The selected tab uses text_normal and the other two use text_normal_50.
            val selected = resources.getColor(ColorIds.text_normal)
            val normal = resources.getColor(ColorIds.text_normal_50)
            binding.tabAll.setTextColor(if (item.filter == AgencyFilter.All) selected else normal)
            binding.tabCompleted.setTextColor(if (item.filter == AgencyFilter.Eligible) selected else normal)
            binding.tabUncompleted.setTextColor(if (item.filter == AgencyFilter.Ineligible) selected else normal)
        }
    }

    /** Agencies of one filter. */
    inner class AgencyListAdapter : RecyclerView.Adapter<ItemHolder<AgencyListItemBinding>>() {
        private val items = ArrayList<AdmCenterAgency>()

        /**
         * Replaces all the items instead of appending to them, then redraws the whole list.
         */
        fun updateItems(list: List<AdmCenterAgency>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : ItemHolder<AgencyListItemBinding>(AgencyListItemBinding.inflate(layoutInflater, parent, false)) {
                override fun bind(item: ListItem, position: Int) {}
            }

        override fun onBindViewHolder(holder: ItemHolder<AgencyListItemBinding>, position: Int) {
            val agency = items[position]
            holder.binding.avatar.load(agency.imageUrl)
            holder.binding.guildNameText.text = agency.name
            holder.binding.diamondText.text = agency.luckDiamond.toString()
            // joinTime is in seconds, so it is multiplied by 1000 before formatting.
            holder.binding.tvJoinDate.text =
                getString(StringIds.adm_center_agency_join_date) + " " + formatDate(agency.joinTime * 1000, "yyyy-MM-dd")
        }
    }

    /** Label and value rows of the overview. */
    private inner class StatsAdapter : RecyclerView.Adapter<ItemHolder<DataCenterLiveDataItemBinding>>() {
        var rows: List<Pair<String, String>> = emptyList()
        var ratioUrl: String? = null

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : ItemHolder<DataCenterLiveDataItemBinding>(DataCenterLiveDataItemBinding.inflate(layoutInflater, parent, false)) {
                override fun bind(item: ListItem, position: Int) {}
            }

        override fun onBindViewHolder(holder: ItemHolder<DataCenterLiveDataItemBinding>, position: Int) {
            val (title, value) = rows[position]
            holder.binding.tvTitle.text = title
            holder.binding.tvValue.text = value
            holder.binding.tvUnit.visibility = View.GONE
            // The ratio row links to its explanation page.
            val url = ratioUrl
            // Help shows only on the second row and only when a URL exists. url is read at bind
            // time, so a click uses the URL from that bind.
            holder.binding.btnHelp.visibility = if (position == 1 && !url.isNullOrEmpty()) View.VISIBLE else View.GONE
            holder.binding.btnHelp.setOnClickListener { if (url != null) WebActivity.start(this@ActivityAdmCenter, url) }
        }
    }
}
