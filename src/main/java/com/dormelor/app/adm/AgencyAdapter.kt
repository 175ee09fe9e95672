/*
 * Feeds the admin-center screen's outer list with up to three rows built from the loaded info, the
 * overview and the agency lists. Each setter stores its value and redraws the whole list. getItem
 * rebuilds the rows from whichever values are non-null, so getItemCount must test the same
 * conditions. Agency pages are appended to three lists, one per filter, and each append also
 * pushes the updated list into the matching inner adapter held by the activity. clearAll empties
 * those lists and resets the activity's ended flags so that paging can start over.
 */
package com.dormelor.app.adm

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdmCenterAgencyItemBinding
import app.binding.AdmCenterIdentityCardBinding
import app.binding.AdmCenterOverviewBinding
import com.dormelor.app.adm.ActivityAdmCenter.ItemHolder
import com.dormelor.app.adm.ActivityAdmCenter.ListItem
import com.dormelor.app.data.model.AdmCenterAgency
import com.dormelor.app.data.model.AdmCenterInfoResp
import com.dormelor.app.data.model.AdmCenterOverviewResp

class AgencyAdapter(private val center: ActivityAdmCenter) : RecyclerView.Adapter<ItemHolder<*>>() {
    private var info: AdmCenterInfoResp? = null
    private var overview: AdmCenterOverviewResp? = null
    /**
     * Starts as "cm". The scroll listeners read it through getPeriod as the period for the next
     * page request.
     */
    private var periodValue: String? = "cm"
    private var filterValue: ActivityAdmCenter.AgencyFilter = ActivityAdmCenter.AgencyFilter.All
    
    /**
     * Collects every page fetched for the All filter. This same list object is passed to the inner
     * adapter's updateItems and to the agency row.
     */
    val allAgencies = mutableListOf<AdmCenterAgency>()
    val eligibleAgencies = mutableListOf<AdmCenterAgency>()
    val ineligibleAgencies = mutableListOf<AdmCenterAgency>()

    fun getPeriod(): String? = periodValue
    fun getFilter(): ActivityAdmCenter.AgencyFilter = filterValue

    fun setInfo(data: AdmCenterInfoResp) {
        info = data
        notifyDataSetChanged()
    }

    fun setPeriodAndOverview(period: String, data: AdmCenterOverviewResp) {
        periodValue = period
        overview = data
        notifyDataSetChanged()
    }

    fun setPeriod(period: String) {
        periodValue = period
        notifyDataSetChanged()
    }

    fun setFilter(filter: ActivityAdmCenter.AgencyFilter) {
        filterValue = filter
        notifyDataSetChanged()
    }

    fun addAllAgencies(list: List<AdmCenterAgency>) {
        // An empty page is kept only while the list is still empty, so a first empty result still
        // notifies the inner adapter; later empty pages change nothing.
        if (list.isEmpty() && allAgencies.isNotEmpty()) return
        allAgencies.addAll(list)
        center.allAgenciesAdapter.updateItems(allAgencies)
        notifyDataSetChanged()
    }

    fun addEligibleAgencies(list: List<AdmCenterAgency>) {
        if (list.isEmpty() && eligibleAgencies.isNotEmpty()) return
        eligibleAgencies.addAll(list)
        center.eligibleAgenciesAdapter.updateItems(eligibleAgencies)
        notifyDataSetChanged()
    }

    fun addIneligibleAgencies(list: List<AdmCenterAgency>) {
        if (list.isEmpty() && ineligibleAgencies.isNotEmpty()) return
        ineligibleAgencies.addAll(list)
        center.ineligibleAgenciesAdapter.updateItems(ineligibleAgencies)
        notifyDataSetChanged()
    }

    /**
     * Also resets the activity's ended flags for all three filters along with the lists.
     */
    fun clearAll() {
        allAgencies.clear()
        eligibleAgencies.clear()
        ineligibleAgencies.clear()
        center.setAllEnded(false)
        center.setEligibleEnded(false)
        center.setIneligibleEnded(false)
        notifyDataSetChanged()
    }

    // Rows in order: info card (if loaded), overview (if loaded with a period), agency section (if overview loaded)
    fun getItem(position: Int): ListItem {
        // Example: with info and overview loaded and a period set, positions 0, 1 and 2 map to
        // info, overview and agency. Without info, the same two remaining rows shift to positions
        // 0 and 1.
        var pos = position
        if (info != null) {
            if (pos == 0) return ListItem(type = ListItem.ItemType.INFO_CARD, info = info)
            pos--
        }
        // The overview row also needs a period, but the agency row below needs only the overview,
        // so a null period leaves just the info and agency rows.
        if (overview != null && periodValue != null) {
            if (pos == 0) return ListItem(type = ListItem.ItemType.OVERVIEW, overview = overview)
            pos--
        }
        if (overview != null) {
            if (pos == 0) return ListItem(
                type = ListItem.ItemType.AGENCY,
                overview = overview,
                filter = filterValue,
                allAgencies = allAgencies,
                eligibleAgencies = eligibleAgencies,
                ineligibleAgencies = ineligibleAgencies
            )
        }
        throw IllegalArgumentException("Invalid position: $position")
    }

    /**
     * Must mirror getItem's conditions, which gives between zero and three rows.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (info != null) count++
        if (overview != null && periodValue != null) count++
        if (overview != null) count++
        return count
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type.viewType()

    override fun onBindViewHolder(holder: ItemHolder<*>, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Holders are inner classes of the activity and inflate with its layoutInflater. Each viewType
     * matches one ListItem.ItemType.viewType() value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder<*> {
        return when (viewType) {
            ListItem.ItemType.INFO_CARD.viewType() -> center.InfoCardHolder(
                AdmCenterIdentityCardBinding.inflate(center.layoutInflater, parent, false)
            )

            ListItem.ItemType.OVERVIEW.viewType() -> center.OverviewHolder(
                AdmCenterOverviewBinding.inflate(center.layoutInflater, parent, false)
            )

            ListItem.ItemType.AGENCY.viewType() -> center.AgencyHolder(
                AdmCenterAgencyItemBinding.inflate(center.layoutInflater, parent, false)
            )

            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }
}
