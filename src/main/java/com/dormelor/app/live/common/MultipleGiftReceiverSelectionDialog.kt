/*
 * Shows a bottom sheet grid of audio-link users. Tapping a user toggles that user's selection in
 * the activity-scoped AudioLinkViewModel, and a select-all checkbox tracks whether every user is
 * selected. Each item reads its selected state from the view model when it is bound, so a change
 * made through toggleUser, selectAll or selectFirstUser only shows once the item is rebound
 * through setItem or notifyDataSetChanged.
 */
package com.dormelor.app.live.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import app.binding.GiftPanelItemBinding3
import app.binding.GiftPanelMultipleBinding
import app.common.DiffRecyclerViewAdapter
import app.common.formatCount
import com.google.android.flexbox.FlexboxItemDecoration
import app.gift.AudioLinkViewModel
import app.res.Drawables
import app.res.StyleIds
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.widget.Avatar

/**
 * Lets the user pick which audio-link users receive a gift.
 */
class MultipleGiftReceiverSelectionDialog : BindingBottomSheetFragment2<GiftPanelMultipleBinding>() {

    /**
     * Scoped to the host activity, so the selection made here outlives this dialog and is shared
     * with any fragment of that activity that also uses activityViewModels.
     */
    private val viewModel: AudioLinkViewModel by activityViewModels()

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftPanelMultipleBinding {
        return GiftPanelMultipleBinding.inflate(layoutInflater, parent, attachToParent)
    }

    override fun isPeekEnabled() = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured here because bindItem's own parameter named binding shadows the fragment's
        // binding, and the item click handler needs this one to reach the select-all checkbox.
        val dialogBinding = binding

        binding.recyclerView.also { recyclerView ->
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = FlexboxLayoutManager(context)
            val decoration = FlexboxItemDecoration(context)
            decoration.setDrawable(ResourcesCompat.getDrawable(resources, Drawables.dp8, null))
            decoration.setOrientation(3)
            recyclerView.addItemDecoration(decoration)
            recyclerView.adapter = object :
                DiffRecyclerViewAdapter<AudioLinkUser, GiftPanelItemBinding3>(viewModel.users.toMutableList()) {
                override fun bindItem(binding: GiftPanelItemBinding3, data: AudioLinkUser, position: Int) {
                    // Selection is not stored on the item; the background is chosen from the view
                    // model each time the item is bound.
                    binding.root.setBackgroundResource(
                        if (viewModel.isSelected(data)) {
                            Drawables.item_gift_panel_user_selected
                        } else {
                            Drawables.item_gift_panel_user_unselect
                        }
                    )
                    binding.avatar.setUser(data.user)
                    binding.nicknameText.text = data.user.nickname
                    binding.scoreText.text = formatCount(data.score)
                    binding.root.setOnClickListener {
                        viewModel.toggleUser(data)
                        // Example: with three users all selected, tapping one deselects it, all
                        // returns false, and the checkbox unchecks; the checkbox listener ignores
                        // this because the change is not a press.
                        dialogBinding.selectAllCheckBox.isChecked = viewModel.users.all {
                            viewModel.isSelected(it)
                        }
                        // Rebinds only the tapped position so its background reflects the new
                        // state.
                        setItem(position, data)
                    }
                }

                override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): GiftPanelItemBinding3 {
                    return GiftPanelItemBinding3.inflate(layoutInflater, parent, attachToParent)
                }
            }
        }

        binding.selectAllCheckBox.also { checkBox ->
            checkBox.isChecked = viewModel.users.all { viewModel.isSelected(it) }
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    if (isChecked) {
                        viewModel.selectAll()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        // Unchecking does not clear every selection; it falls back to
                        // selectFirstUser, and all items are rebound because any of them may have
                        // changed.
                        viewModel.selectFirstUser()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
