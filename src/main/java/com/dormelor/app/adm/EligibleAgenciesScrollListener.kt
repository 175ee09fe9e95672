/*
 * Pages in more agencies for the Eligible filter whenever its inner list is scrolled close to the
 * end.
 */
package com.dormelor.app.adm

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EligibleAgenciesScrollListener(private val center: ActivityAdmCenter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.findLastVisibleItemPosition()
        
        // Request the next page once the list is scrolled close to its end
        if (visibleItemCount >= center.eligibleAgenciesAdapter.itemCount - 2 && !center.isEligibleLoading) {
            // Example: with 30 items, reaching position 28 requests eligiblePage + 1 with the
            // outer adapter's current period.
            center.fetchAgency(ActivityAdmCenter.AgencyFilter.Eligible, center.eligiblePage + 1, center.agencyAdapter.getPeriod())
        }
    }
}
