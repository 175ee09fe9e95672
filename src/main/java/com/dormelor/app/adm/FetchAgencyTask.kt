/*
 * Loads one page of agencies for a filter and appends it to the activity's agency adapter, marking
 * that filter ended when a page comes back empty. It runs with the activity as receiver and reads
 * and updates its per-filter page, loading and ended state.
 */
package com.dormelor.app.adm

import app.common.formatDate
import app.common.safeApiCall
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

suspend fun fetchAgencyTask(filter: ActivityAdmCenter.AgencyFilter, center: ActivityAdmCenter, page: Int, period: String?): Unit = with(center) {
    if ((filter == ActivityAdmCenter.AgencyFilter.All && isAllFinished) ||
        (filter == ActivityAdmCenter.AgencyFilter.Eligible && isEligibleFinished) ||
        (filter == ActivityAdmCenter.AgencyFilter.Ineligible && isIneligibleFinished)
    ) return@with

    // Only the custom period sends a month, which is customTimestamp in seconds formatted as
    // yyyyMM. Every other period sends an empty month.
    val month = if (period == "custom") formatDate(customTimestamp * 1000, "yyyyMM") else null
    // Example: period "cm" gives the key "cm_null", which is compared with currentRequestKey after
    // the call.
    val key = "${period}_$month"

    setLoading(filter, true)
    val r = safeApiCall { ApiClient.service.getAdmAgencyList(filter.apiName(), page, 30, period ?: "", month ?: "") }
    // Ignore the result if another period was selected meanwhile
    if (currentRequestKey != key) return@with

    if (ResponseUtils.hasData(r)) {
        val value = r.data!!
        if (filter == ActivityAdmCenter.AgencyFilter.All) {
            // Stores the page number the server reports; the scroll listeners add one to it for
            // the next request.
            allPage = value.page
            if (value.list?.isEmpty() == true) setAllEnded(true)
            agencyAdapter.addAllAgencies(value.list ?: ArrayList())
        } else if (filter == ActivityAdmCenter.AgencyFilter.Eligible) {
            eligiblePage = value.page
            if (value.list?.isEmpty() == true) setEligibleEnded(true)
            agencyAdapter.addEligibleAgencies(value.list ?: ArrayList())
        } else if (filter == ActivityAdmCenter.AgencyFilter.Ineligible) {
            ineligiblePage = value.page
            if (value.list?.isEmpty() == true) setIneligibleEnded(true)
            agencyAdapter.addIneligibleAgencies(value.list ?: ArrayList())
        }
    } else ResponseUtils.showError(r, resources) { showToast(it) }

    setLoading(filter, false)
}
