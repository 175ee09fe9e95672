/*
 * Shows a bottom sheet where the seller confirms a recharge for another user by typing a six-digit
 * password on an on-screen keypad. newInstance puts the target user, as Moshi JSON, and the amount
 * into the arguments, and showRechargeInfo reads them back. Keypad taps are posted to the
 * keySelected LiveData. Its observer edits input, redraws the dot row through updateDots, and on
 * the sixth digit passes the password to SellerViewModel.submitPassword and closes. onViewCreated
 * wires the adapters and the observer before calling showRechargeInfo, which may dismiss at once.
 */
package com.dormelor.app.seller

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SellerTransferConfirmBinding
import app.binding.NumKeyboardItemBinding
import app.binding.SellerTransferPwdCellBinding
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.formatLong
import app.notify.SpacingItemDecoration
import app.res.DimenIds
import app.res.StringIds
import app.res.StyleIds
import viewmodel.SellerViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.User
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf

class FragmentSellerTransferConfirm: BindingBottomSheetFragment2<SellerTransferConfirmBinding>() {
    companion object {
        /**
         * The User goes into the Bundle as a JSON string, and showRechargeInfo decodes it with the
         * same Moshi adapter type.
         */
        fun newInstance(rechargeForUser: User, amount: Long) : FragmentSellerTransferConfirm {
            val bundle = Bundle()
            bundle.putString("rechargeForUser", ClientHolder.getMoshi().adapter<User>(typeOf<User>()).toJson(rechargeForUser))
            bundle.putLong("amount", amount)
            return FragmentSellerTransferConfirm().apply {
                arguments = bundle
            }
        }
    }
    private val viewModel: SellerViewModel by activityViewModels()
    /**
     * Closes the sheet instead of showing partial text when the user can't be decoded or the
     * amount is zero. A parse exception is logged and leaves rechargeForUser null, so it takes the
     * dismiss path.
     */
    fun showRechargeInfo() {
        val rechargeForUserJson = arguments?.getString("rechargeForUser") ?: ""
        var rechargeForUser: User? = null
        try {
            rechargeForUser = ClientHolder.getMoshi().adapter<User>(typeOf<User>()).fromJson(rechargeForUserJson)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
        }
        // If the key is absent, getLong returns 0, and null arguments also yield 0, so a missing
        // amount and a zero amount are treated the same.
        val amount: Long = arguments?.getLong("amount") ?: 0L

        if (rechargeForUser == null || amount == 0L) {
            dismiss()
        } else {
            binding.tvRechargeFor.text = resources.getString(StringIds.seller_recharge_for, rechargeForUser.nickname)
            binding.tvRechargeAmount.text = formatLong(amount)
        }
    }

    /**
     * Holds the digits typed so far, zero to six characters. Only the keySelected observer changes
     * it.
     */
    private var input: String = ""
    val dotAdapter: DotAdapter by lazy { DotAdapter() }
    /**
     * Always builds six flags, one per position, true where a digit has been typed. For example,
     * "123" gives three true and three false. The diff update then fills the first three dots.
     */
    fun updateDots(s: String) {
        val _list: MutableList<Boolean> = mutableListOf<Boolean>()
        for (i in 0 until 6) {
            _list.add(i < s.length)
        }
        dotAdapter.replaceItemsWithDiff(_list)
    }
    /**
     * Renders one password cell per Boolean, filled when true.
     */
    class DotAdapter(dataSet: MutableList<Boolean> = mutableListOf<Boolean>()): DiffRecyclerViewAdapter<Boolean, SellerTransferPwdCellBinding>(items = dataSet) {
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): SellerTransferPwdCellBinding {
            return SellerTransferPwdCellBinding.inflate(inflater, parent, attachToParent)
        }

        override fun bindItem(
            binding: SellerTransferPwdCellBinding,
            data: Boolean,
            position: Int
        ) {
            if (data) {
                binding.vFill.visibility = View.VISIBLE
            } else {
                binding.vFill.visibility = View.GONE
            }
        }
    }

    val keyAdapter: NumSoftKeyAdapter by lazy { NumSoftKeyAdapter() }
    /**
     * Carries key taps from NumSoftKeyAdapter to the fragment. setValue notifies observers even
     * when the same key object is set again, so repeated taps of one digit each count.
     */
    private val keySelected = MutableLiveData<NumSoftKeyItemData?>()

    override fun isPeekEnabled() = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): SellerTransferConfirmBinding {
        return SellerTransferConfirmBinding.inflate(inflater, container, attachToParent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet as a BottomSheetDialog with the shadow theme instead of the default
        // dialog.
        return BottomSheetDialog(requireContext(), StyleIds.ShadowBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener {
            dismiss()
        }

        // Bound to viewLifecycleOwner, so taps stop being handled once the view is destroyed.
        keySelected.observe(viewLifecycleOwner) { data ->
            data?.let {
                if (data.type == keyAdapter.digitType) {
                    // Digits typed after the sixth are ignored.
                    if (input.length < 6) {
                        input += data.text
                        updateDots(input)
                        // Reaching six digits submits at once and closes the sheet. input is not
                        // reset because the fragment goes away.
                        if (input.length == 6) {
                            // Verify
                            viewModel.submitPassword(input)
                            dismiss()
                        }
                    }
                } else if (data.type == keyAdapter.deleteType) {
                    // Delete on empty input does nothing, which keeps substring from getting a
                    // negative end.
                    if (input.isNotEmpty()) {
                        input = input.substring(0, input.length - 1)
                        updateDots(input)
                    }
                }
            }
        }

        // Lays out the six dots in a single horizontal row.
        binding.recyclerViewPwdCell.layoutManager = LinearLayoutManager(binding.recyclerViewKeyboard.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewPwdCell.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(
                    DimenIds.dp12
                ), false, true, false, true
            )
        )
        binding.recyclerViewPwdCell.adapter = dotAdapter
        // Seeds six empty dots so the row is visible before any key is pressed.
        updateDots("")

        binding.recyclerViewKeyboard.apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Column index is position % 3, so only the first column gets no left gap. For
                    // example, position 4 (key "5") is in column 1 and gets a dp6 left offset.
                    // Every cell gets a dp8 bottom offset.
                    if (position % 3 == 0) {
                        outRect.left = 0
                    } else {
                        outRect.left = this@FragmentSellerTransferConfirm.resources.getDimensionPixelSize(DimenIds.dp6)
                    }
                    outRect.bottom = this@FragmentSellerTransferConfirm.resources.getDimensionPixelSize(DimenIds.dp8)
                }
            })
            adapter = keyAdapter
        }

        // Order matters in the 3-column grid: rows are 1-2-3, 4-5-6, 7-8-9, then blank, 0, delete.
        val list = listOf(
            NumSoftKeyItemData(keyAdapter.digitType, "1"),
            NumSoftKeyItemData(keyAdapter.digitType, "2"),
            NumSoftKeyItemData(keyAdapter.digitType, "3"),
            NumSoftKeyItemData(keyAdapter.digitType, "4"),
            NumSoftKeyItemData(keyAdapter.digitType, "5"),
            NumSoftKeyItemData(keyAdapter.digitType, "6"),
            NumSoftKeyItemData(keyAdapter.digitType, "7"),
            NumSoftKeyItemData(keyAdapter.digitType, "8"),
            NumSoftKeyItemData(keyAdapter.digitType, "9"),
            NumSoftKeyItemData(keyAdapter.emptyType, ""),
            NumSoftKeyItemData(keyAdapter.digitType, "0"),
            NumSoftKeyItemData(keyAdapter.deleteType, "")
        )
        keyAdapter.replaceItemsWithDiff(list)
        // Runs last so every view is wired even if it dismisses.
        showRechargeInfo()
    }

    /**
     * type is one of NumSoftKeyAdapter's digitType, deleteType or emptyType. text is the digit
     * shown, or empty for the other two.
     */
    data class NumSoftKeyItemData(val type: Int, val text: String)
    /**
     * Inner class so its click handlers can write to the fragment's keySelected.
     */
    inner class NumSoftKeyAdapter(dataSet: MutableList<NumSoftKeyItemData> = mutableListOf<NumSoftKeyItemData>()): DiffRecyclerViewAdapter<NumSoftKeyItemData, NumKeyboardItemBinding>(items = dataSet) {
        /**
         * These codes are shared by bindItem and the keySelected observer. The fragment builds the
         * key list with them.
         */
        val digitType: Int = 0
        val deleteType: Int = 1
        val emptyType: Int = 2
        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): NumKeyboardItemBinding {
            return NumKeyboardItemBinding.inflate(inflater, parent, attachToParent)
        }

        override fun bindItem(
            binding: NumKeyboardItemBinding,
            data: NumSoftKeyItemData,
            position: Int
        ) {
            // Views are recycled, so each branch sets the visibility it needs for its key kind.
            if (data.type == digitType) {
                binding.numberText.text = data.text
                binding.numberText.visibility = View.VISIBLE
                binding.root.visibility = View.VISIBLE
            } else if (data.type == deleteType) {
                binding.deleteIcon.visibility = View.VISIBLE
                binding.numberText.visibility = View.GONE
                binding.root.visibility = View.VISIBLE
            } else if (data.type == emptyType) {
                // INVISIBLE rather than GONE keeps the blank cell's slot, so 0 stays in the middle
                // column.
                binding.root.visibility = View.INVISIBLE
            }

            if (data.type == digitType || data.type == deleteType) {
                binding.root.setOnClickListener {
                    keySelected.value = data
                }
            } else {
                // Clears any listener left from an earlier bind of this recycled view, so the
                // blank cell is not clickable.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
