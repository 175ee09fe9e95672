/*
 * Shows a confirmation dialog before one gift is sent to several users. It lists each recipient's
 * avatar and nickname above a summary line whose count and gift parts are highlighted. Callers go
 * through show, which skips the dialog and reports true unless the stored preference still allows
 * the alert and more than one recipient is given; otherwise it builds the dialog through
 * newInstance and waits for its fragment result. Confirming posts true, and if the checkbox is
 * ticked it also stores false in the preference so later calls skip the alert. Cancelling posts
 * false under the same request key, and that boolean is passed to the caller's callback.
 */
package com.dormelor.app.live.room.giftpanel

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.binding.GiftAlertItemBinding
import app.binding.SendGiftAlertDialogBinding
import app.common.Logger2
import app.common.appendColored
import app.common.colorFirstOccurrence
import app.core.GiftManager
import app.prefs.PrefKey
import app.prefs.contextPrefs
import app.res.ColorIds
import app.res.StringIds
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.User

class MultipleUserSentGiftAlertDialog : BindingDialogFragment<SendGiftAlertDialogBinding>() {

    /**
     * Read lazily from the arguments that newInstance writes; the !! throws if the fragment was
     * created without that list.
     */
    val toUsers: List<User> by lazy {
        requireArguments().getParcelableArrayList<User>("toUsers")!!.toList()
    }

    /**
     * getInt gives 0 when the key is absent, so giftId and giftCount are only meaningful for
     * instances built through newInstance.
     */
    val giftId: Int by lazy {
        requireArguments().getInt("giftId")
    }

    val giftCount: Int by lazy {
        requireArguments().getInt("giftCount")
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): SendGiftAlertDialogBinding {
        return SendGiftAlertDialogBinding.inflate(layoutInflater, parent, attachToRoot)
    }

    override fun onBindingCreated(binding: SendGiftAlertDialogBinding) {
        Logger2.d(TAG, message = "onViewCreated giftId=$giftId, giftCount=$giftCount, toUsers=[${toUsers.joinToString()}]")
        // Each recipient inflates one row attached directly to the flexbox (attachToRoot true), so
        // rows appear in list order.
        toUsers.forEach { user ->
            GiftAlertItemBinding.inflate(layoutInflater, binding.flexboxLayout, true).also { rowBinding ->
                rowBinding.avatar.setUser(
                    user = user,
                )
                rowBinding.nickname.text = user.nickname
            }
        }
        binding.tvSubtitle.text = SpannableStringBuilder().apply {
            // With three recipients, t1 is the first format string filled with 3; t2 fills in the
            // gift's name and the count.
            val t1 = getString(StringIds.dialog_multiple_user_send_gift_alert_t1, toUsers.size)
            val t2 = getString(
                StringIds.dialog_multiple_user_send_gift_alert_t2,
                with(GiftManager) { giftId.getGiftOrUnknown() }.name,
                giftCount
            )
            // t3 embeds t1 and t2, so the whole text is first coloured text_normal_50, then the
            // first occurrence of each part is recoloured with the accent colour.
            val t3 = getString(StringIds.dialog_multiple_user_send_gift_alert_t3, t1, t2)
            appendColored(t3, requireContext().getColor(ColorIds.text_normal_50))
            colorFirstOccurrence(text = t1, color = requireContext().getColor(ColorIds.colorAccent))
            colorFirstOccurrence(text = t2, color = requireContext().getColor(ColorIds.colorAccent))
        }

        binding.btnConfirm.setOnClickListener {
            confirm()
        }
    }

    fun confirm() {
        Logger2.d(TAG, message = "onConfirm")
        // Suppression is stored only here, so cancelling never turns the alert off.
        if (binding.checkBox.isChecked) storeAlertSuppressed(requireContext())
        val resultBundle = bundleOf(REQUEST_KEY to true)
        setFragmentResult(REQUEST_KEY, resultBundle)
        dismiss()
    }

    /**
     * A back press or outside touch reports false. The dismiss() in confirm does not go through
     * onCancel, so each path posts a single result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Logger2.d(TAG, message = "onCancel")
        val resultBundle = bundleOf(REQUEST_KEY to false)
        setFragmentResult(REQUEST_KEY, resultBundle)
    }

    companion object {
        private const val TAG = "MultipleUserSentGiftAlertDialog"
        private const val REQUEST_KEY = "MultipleUserSentGiftAlertDialog_result"

        fun newInstance(
            toUsers: List<User>,
            giftId: Int,
            giftCount: Int
        ) = MultipleUserSentGiftAlertDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("toUsers", ArrayList<User>(toUsers))
                putInt("giftId", giftId)
                putInt("giftCount", giftCount)
            }
        }

        private fun storeAlertSuppressed(context: Context) {
            // isAlertEnabled defaults to true, so the alert keeps showing until a confirm is made
            // with the checkbox ticked.
            context.contextPrefs.set(PrefKey.multiUserSentAlertShouldDisplayKey, false)
        }

        fun isAlertEnabled(context: Context): Boolean {
            return context.contextPrefs.get(PrefKey.multiUserSentAlertShouldDisplayKey, true)
        }

        // Asks for confirmation only when the gift goes to several users and the alert is not suppressed.
        fun show(
            context: Context,
            fragmentManager: FragmentManager,
            toUsers: List<User>,
            giftId: Int,
            giftCount: Int,
            result: (Boolean) -> Unit
        ) {
            // For example, two recipients and no stored value show the dialog, while one recipient
            // goes straight to result(true).
            if (isAlertEnabled(context) && toUsers.size > 1) {
                val dialog = newInstance(
                    toUsers = toUsers,
                    giftId = giftId,
                    giftCount = giftCount
                )
                dialog.show(fragmentManager, TAG)
                dialog.setFragmentResultListener(REQUEST_KEY) { requestKey, bundle ->
                    if (requestKey == REQUEST_KEY) {
                        // The boolean is stored under the request key itself; getBoolean returns
                        // false if it is missing.
                        val isConfirmed = bundle.getBoolean(REQUEST_KEY)
                        Logger2.d(TAG, message = "result: $isConfirmed")
                        result(isConfirmed)
                    }
                }
            } else {
                Logger2.d(TAG, message = "result: ture")
                // Invoked synchronously, so the caller proceeds in the same call when no dialog is
                // needed.
                result(true)
            }
        }
    }
}
