/*
 * Alert that shows a LiveStartError's title and content with a single confirm button that closes
 * it; the layout's timeout container is hidden.
 */
package com.dormelor.app.live.stream

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dormelor.app.data.model.LiveStartError
import app.binding.LiveStreamWarningBinding
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog

internal class LiveStartErrorDialog(
    private val error: LiveStartError,
    context: Context,
    themeResId: Int
) : BaseAlertDialog<LiveStreamWarningBinding>(context, themeResId) {
    override fun createViewBinding(layoutInflater: LayoutInflater): LiveStreamWarningBinding = LiveStreamWarningBinding.inflate(layoutInflater)

    /**
     * The error is fixed at construction, so the text set here stays the same for the life of this
     * dialog.
     */
    override fun onBindingReady(binding: LiveStreamWarningBinding) = binding.run {
        containerTimeout.isVisible = false
        tvTitle.text = error.title
        tvContent.text = error.content
        btnClose.setText(StringIds.confirm)
        btnClose.setOnClickListener { dismiss() }
    }
}
