/*
 * Shows a full-screen dialog that pages through home-page image popups as cards. showIfNeeded
 * filters the incoming popups, and if any remain and no dialog with the same tag exists, it builds
 * the dialog with newInstance and calls showAndAwait. When the binding is created, parsePopups
 * decodes the JSON arguments and keeps only image popups, converted to internal items. A
 * FragmentStateAdapter then builds one HomePopCardImageFragment per item. The page indicator takes
 * its count from the adapter and follows page selection through PageChangeCallback.
 */
package com.dormelor.app.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.squareup.moshi.adapter
import com.dormelor.app.base.BindingDialogFragment
import com.dormelor.app.data.model.PopupContentImage
import com.dormelor.app.data.model.PopupHomePageData
import com.dormelor.app.data.model.PopupHomePageDataHelper.filterShowablePopups
import com.dormelor.app.data.model.PopupHomePageDataHelper.isImagePopup
import com.dormelor.app.data.model.PopupHomePageDataHelper.isImageType
import com.dormelor.app.data.model.PopupHomePageDataHelper.parseImagePopup
import com.dormelor.app.data.model.PopupItem
import com.dormelor.app.data.model.PopupItemInternal
import app.common.ClientHolder
import app.common.Logger2
import app.common.getRecyclerView
import app.binding.HomePopCardsDialogBinding
import kotlin.reflect.typeOf
import app.live.redpacket.ScalePageTransformer
import app.res.StyleIds

class HomePopCardsDialog : BindingDialogFragment<HomePopCardsDialogBinding>(
    StyleIds.FullScreenDialogTheme2_Pop_Dim
) {

    val popups: List<PopupItemInternal<PopupContentImage>> by lazy { parsePopups() }
    lateinit var adapter: PopCardsAdapter

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): HomePopCardsDialogBinding {
        return HomePopCardsDialogBinding.inflate(layoutInflater, container, attachToRoot)
    }

    override fun onBindingCreated(binding: HomePopCardsDialogBinding) {
        // Without a host the method returns before the lateinit adapter is assigned or any view is
        // wired.
        host ?: return
        adapter = PopCardsAdapter(popups)

        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.root.setOnClickListener(::onBackgroundClick)

        binding.viewpager.apply {
            // addDuration 0 makes added pages appear with no add animation. The same animator
            // instance goes both to ScalePageTransformer and to the pager's RecyclerView.
            val recyclerViewItemAnimator = DefaultItemAnimator().apply {
                addDuration = 0
            }
            val pageTransformer = ScalePageTransformer(recyclerViewItemAnimator, 3)
            // Keeps two pages on each side of the current one built and attached, so neighbouring
            // cards exist beside it.
            offscreenPageLimit = 2
            setPageTransformer(pageTransformer)
            getRecyclerView()?.itemAnimator = recyclerViewItemAnimator
            setAdapter(this@HomePopCardsDialog.adapter)
        }

        // Set from the adapter that was just attached. An empty popup list gives a count of 0.
        binding.indicator.count = adapter.itemCount
        binding.viewpager.registerOnPageChangeCallback(PageChangeCallback(binding))
    }

    private fun parsePopups(): List<PopupItemInternal<PopupContentImage>> {
        val data = arguments?.getString("popups")
            ?: throw IllegalStateException("No popups found")
        // Malformed JSON and a JSON null both fall back to an empty list, so the dialog opens with
        // no pages and does not throw.
        val popups = try {
            ClientHolder.getMoshi().adapter<List<PopupItem>>(typeOf<List<PopupItem>>()).fromJson(data)
        } catch (e: Exception) {
            Logger2.e("JSON", "fromJson Error", e)
            null
        } ?: emptyList()

        // Items that fail isImagePopup are dropped, and mapNotNull also drops any null that
        // parseImagePopup returns.
        return popups.mapNotNull { popupItem ->
            when {
                popupItem.isImagePopup() -> {
                    popupItem.parseImagePopup()
                }

                else -> {
                    null
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    inner class PopCardsAdapter(data: List<PopupItemInternal<*>>) :
        FragmentStateAdapter(this@HomePopCardsDialog)
    {
        val items: List<PopupItemInternal<*>> = data

        override fun getItemCount(): Int {
            return items.size
        }

        override fun createFragment(position: Int): Fragment {
            // The type comes from the item's type field. Any value other than 1 throws
            // IllegalStateException through error().
            return when (getItemViewType(position)) {
                // type 1: image popup
                1 -> {
                    HomePopCardImageFragment.create(items[position] as PopupItemInternal<PopupContentImage>)
                }
                else -> error("Unsupported type: ${getItemViewType(position)}")
            }
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        /**
         * The page id is the hash of the item id widened to Long. containsItem uses the same
         * formula, which lets FragmentStateAdapter match existing fragments to current items.
         * Items with equal ids therefore share one page id.
         */
        override fun getItemId(position: Int): Long {
            return items[position].id.hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return items.any { it.id.hashCode().toLong() == itemId }
        }
    }

    class PageChangeCallback(val binding: HomePopCardsDialogBinding) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.indicator.currentPosition = position
        }
    }

    companion object {
        suspend fun showIfNeeded(context: Context, fragmentManager: FragmentManager, data: PopupHomePageData) {
            // Once the manager has saved its state, the dialog is not shown and the call simply
            // returns.
            if (fragmentManager.isStateSaved) {
                return
            }
            if (data.popups.isEmpty()) {
                return
            }

            // The type filter runs first, then filterShowablePopups with the context. An empty
            // result skips the dialog entirely.
            val popups = data.popups
                .filter { it.isImageType() }
                .let {
                    it.filterShowablePopups(context)
                }
            if (popups.isEmpty()) {
                return
            }
            // 避免弹窗重复叠加
            if (fragmentManager.findFragmentByTag("HomePopCardsDialog") != null) {
                return
            }
            val dialog = newInstance(popups)
            // Uses the same tag that the lookup above checks, so a second call made while this
            // dialog is attached returns early.
            dialog.showAndAwait(fragmentManager, "HomePopCardsDialog")
        }

        /**
         * Stores the whole PopupItem list as JSON under "popups", the key parsePopups reads. The
         * conversion to internal image items happens only when the dialog reads the arguments.
         */
        fun newInstance(popups: List<PopupItem>): HomePopCardsDialog {
            return HomePopCardsDialog().apply {
                arguments = Bundle().apply {
                    putString(
                        "popups",
                        ClientHolder.getMoshi().adapter<List<PopupItem>>(typeOf<List<PopupItem>>()).toJson(popups)
                    )
                }
            }
        }
    }
}
