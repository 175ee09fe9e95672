package com.dormelor.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shares the month picked in the date panel (ms timestamp) with the record screen that lists it. */
class WalletJournalViewModel : ViewModel() {
    private val selectedMonthMutable = MutableLiveData<Long>()
    val selectedMonth: LiveData<Long> = selectedMonthMutable

    fun selectDate(ms: Long) {
        selectedMonthMutable.value = ms
    }
}
