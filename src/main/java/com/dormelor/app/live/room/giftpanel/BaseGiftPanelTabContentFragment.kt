/*
 * Base fragment for one tab page of the gift panel. Its page id and key come lazily from the
 * fragment arguments, and its two view models are scoped to the activity, so every tab shares the
 * same instances. When the view is created it reads the key, lets the subclass build its content
 * through initContent, and only then subscribes to the shared selected-gift stream. That stream is
 * filtered by pageId before it reaches onGiftSelected. Each resume calls onVisible, and the class
 * also offers helpers for the empty state, recursive grayscale and a looping pulse animation.
 */
package com.dormelor.app.live.room.giftpanel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import app.binding.GiftPanelTabBinding
import com.dormelor.app.base.BindingFragment
import gift.GiftPanelCurSelectedGift
import gift.GiftPanelFragmentViewModel
import app.res.ColorIds
import app.res.StringIds
import app.live.vm.LiveCommonViewModel

/**
 * 礼物面板 Tab 内容页 Fragment 基类
 */
abstract class BaseGiftPanelTabContentFragment : BindingFragment<GiftPanelTabBinding>() {

    companion object {

        /**
         * 从 arguments 读取页面id信息 [BaseGiftPanelTabContentFragment.pageId]
         */
        private fun BaseGiftPanelTabContentFragment.readPageId(): Int {
            // Missing arguments, or a bundle without "pageId", both give 0, because Bundle.getInt
            // returns 0 for an absent key.
            return arguments?.getInt("pageId") ?: 0
        }

        /**
         * 页面key信息 [BaseGiftPanelTabContentFragment.pageKey]
         */
        private fun BaseGiftPanelTabContentFragment.readPageKey(): String {
            // getString returns null for an absent key, so a tab created without a key gets an
            // empty string.
            return arguments?.getString("pageKey") ?: ""
        }

        /**
         * 主動通知接收跟自己相關度的礼物選中事件
         */
        private fun BaseGiftPanelTabContentFragment.dispatchSelectedGift(selectedGift: GiftPanelCurSelectedGift?) {
            // Null selections and selections from other pages are dropped, so each tab reacts only
            // to its own gifts; a tab with pageId 3 ignores a selection whose pageId is 5.
            if (selectedGift == null || selectedGift.pageId != this.pageId) return
            onGiftSelected(selectedGift)
        }
    }

    /**
     * 位置页面id信息 [BaseGiftPanelTabContentFragment.pageId]
     */
    val pageId by lazy { this.readPageId() }

    /**
     * 页面key信息 [BaseGiftPanelTabContentFragment.pageKey]
     */
    val pageKey by lazy { this.readPageKey() }

    /**
     * 共享 LiveCommon ViewModel
     */
    val viewModel: LiveCommonViewModel by activityViewModels()

    /**
     * 共享礼物面板 ViewModel
     */
    val giftViewModel: GiftPanelFragmentViewModel by activityViewModels()

    /**
     * 实现View的初始化逻辑
     */
    abstract fun initContent()

    /**
     * 处理礼物选择逻辑
     */
    abstract fun onGiftSelected(selectedGift: GiftPanelCurSelectedGift)

    /**
     * 页面 onResume 时执行
     */
    open fun onVisible() {

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): GiftPanelTabBinding {
        // Every subclass inflates this same tab layout, so binding.empty and binding.recyclerView
        // are always present.
        return GiftPanelTabBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * 监听选中的礼物
     */
    open fun observeSelectedGift() {
        // The subscription is tied to the view lifecycle, so it stops when the view is destroyed
        // and is made again by the next onViewCreated.
        giftViewModel.selectedItem.observe(viewLifecycleOwner) { selectedGift ->
            dispatchSelectedGift(selectedGift)
        }
    }

    /**
     * 显示空布局
     */
    fun showEmpty() {
        with(binding) {
            // The empty view and the list swap visibility; nothing here shows the list again, so a
            // subclass must do that itself.
            empty.visibility = View.VISIBLE
            empty.setDesc(
                resources.getString(StringIds.gift_empty_desc),
                resources.getColor(ColorIds.white_50)
            )
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * The walk is depth-first over the whole subtree. Only ImageView leaves get the filter, and
     * other views such as text stay in colour.
     */
    fun setGrayscale(view: ViewGroup, enabled: Boolean) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is ImageView) {
                if (enabled) {
                    val matrix = ColorMatrix()
                    // Saturation 0 maps every pixel to its luminance, which gives a plain grey
                    // image.
                    matrix.setSaturation(0.0f)  // 0 表示灰度，1表示彩色
                    val filter = ColorMatrixColorFilter(matrix)
                    child.colorFilter = filter
                } else {
                    // This removes any colour filter on the ImageView, not only the grey one set
                    // above.
                    child.clearColorFilter() // 恢复彩色
                }
            } else if (child is ViewGroup) {
                // 如果是布局容器，递归处理子视图
                setGrayscale(child, enabled)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onVisible runs on every resume, including returns from the background, not only the
        // first time the tab is shown.
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 提前初始化 pageKey
        pageKey
        // initContent runs before observeSelectedGift, so the views exist before the first
        // selection is dispatched.
        initContent()
        observeSelectedGift()
    }

    /**
     * The animation repeats forever, so the caller must keep the returned set and cancel it.
     * Cancelling triggers the listener below.
     */
    fun startPulseAnimation(imageView: ImageView): AnimatorSet {
        val animatorSet = AnimatorSet()

        // 定义缩放动画
        val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f)
        val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f)
        // Each half-cycle takes 500 ms; with REVERSE, one full pulse goes from 1 to 1.2 and back
        // in 1000 ms.
        scaleX.duration = 500
        scaleY.duration = 500
        scaleX.repeatMode = ValueAnimator.REVERSE
        scaleY.repeatMode = ValueAnimator.REVERSE
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE

        // 设置插值器
        scaleX.interpolator = DecelerateInterpolator()
        scaleY.interpolator = DecelerateInterpolator()

        // 为动画集合设置取消监听器
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {
                // Cancelling can stop the view mid-pulse, at 1.1 for example, so the scale is
                // reset to its natural size.
                imageView.scaleX = 1f
                imageView.scaleY = 1f
            }
        })

        // 播放动画
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        return animatorSet
    }
}
