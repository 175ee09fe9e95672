/*
 * Drives the header of a gift panel: the level badge and progress bar, the gift receiver selector,
 * and an overlay laid over the header. Room status updates set hasSelectedUsers from
 * linkStatus.linked, swap between two cloned ConstraintSets, refresh the overlay, and
 * re-initialise the view model's users before rebinding them. setExpanded switches the view model
 * between interactive and read-only and reapplies the layout, which also changes item alpha and
 * whether the more-users controls open the dialog. bindClickListeners installs
 * viewModel.onChanged, so selection changes rebind the receivers only after it has been called.
 * The receiver area shows either a summary card for four or more visible users or up to three
 * individual items.
 */
package app.gift

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.binding.GiftPanelMultipleBinding
import app.binding.PersonalCenterBinding
import app.binding.UserSelectItemBinding
import app.common.BadgeDrawables
import app.common.Logger2
import app.res.ColorIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.LayoutIds
import app.res.StringIds
import coil.load
import coil.transform.CircleCropTransformation
import com.dormelor.app.base.BindingBottomSheetFragment
import com.dormelor.app.data.model.AudioLinkUser
import com.dormelor.app.data.model.LevelInfo
import com.dormelor.app.data.model.RoomStatusNotify
import com.dormelor.app.live.common.MultipleGiftReceiverSelectionDialog

class GiftPanel(
    private val viewModel: AudioLinkViewModel,
    private val binding: PersonalCenterBinding,
    private val onLevelInfoClicked: (View) -> Unit,
) {

    val context get() = binding.root.context
    val resources get() = context.resources

    /**
     * 检查是否已选择用户
     * 
     * 根据 linkStatus 的用户列表判断：
     * - 如果 linkStatus.users 不为 null 且有值，说明已选择用户
     * - 否则，说明未选择用户
     */
    private var hasSelectedUsers = false

    /**
     * 礼物面板是否开启
     * 
     * 由外部控制，通过 setExpanded() 方法设置
     */
    private var expanded = false

    /**
     * 遮罩层是否显示
     * 
     * 根据 visible 参数控制：
     * - visible = true → 显示遮罩层
     * - visible = false → 隐藏遮罩层
     */
    private var overlayVisible: Boolean? = null

    /**
     * 默认布局约束集
     * 
     * 对应 fragment_gift_panel_header 布局
     */
    val headerSet: ConstraintSet by lazy {
        // Lazy, so the layout resource is read only on the first switch; clone copies that
        // layout's constraints without touching the live views.
        ConstraintSet().apply {
            clone(context, LayoutIds.fragment_gift_panel_header)
        }
    }

    /**
     * 多用户布局约束集
     * 
     * 对应 fragment_gift_panel_header_multiple 布局
     */
    val multipleHeaderSet: ConstraintSet by lazy {
        ConstraintSet().apply {
            clone(context, LayoutIds.fragment_gift_panel_header_multiple)
        }
    }

    /**
     * 当前是否使用默认布局
     * 
     * - true: 使用 headerSet（默认布局）
     * - false: 使用 multipleHeaderSet（多用户布局）
     */
    private var defaultLayout = true

    /**
     * 默认背景（深色背景）
     * 
     * 使用 page_background_dark 颜色
     */
    val darkBackground: Drawable? by lazy {
        // A color resource id given to getDrawable yields a plain color drawable.
        ResourcesCompat.getDrawable(
            binding.root.resources, 
            ColorIds.page_background_dark, 
            binding.root.context.theme
        )
    }

    /**
     * 多用户背景
     * 
     * 使用 bg_gift_panel_multiple_2 背景
     */
    val multipleBackground: Drawable? by lazy {
        ResourcesCompat.getDrawable(
            binding.root.resources, 
            Drawables.bg_gift_panel_multiple_2, 
            binding.root.context.theme
        )
    }

    /**
     * 隐藏等级相关视图
     */
    fun hideLevelViews() {
        binding.imgLevel.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.txtLevelDesc.visibility = View.GONE
    }

    /**
     * 绑定点击监听器
     * 
     * 处理面板中各种UI元素的点击事件
     */
    fun bindClickListeners() {
        // 等级信息相关点击
        binding.imgLevel.setOnClickListener { view -> onLevelInfoClicked(view) }         // 等级图标
        binding.txtLevelDesc.setOnClickListener { view -> onLevelInfoClicked(view) }          // 等级描述
        binding.progressBar.setOnClickListener { view -> onLevelInfoClicked(view) }             // 等级进度条

        // 个人中心和进入按钮
        binding.btnPersonalCenter.setOnClickListener { view -> onLevelInfoClicked(view) }               // 个人中心/充值
        // All five views go to the same callback, which gets the clicked view so it can tell them
        // apart; the onChanged assignment below replaces any earlier view-model hook.
        binding.ivEnter.setOnClickListener { view -> onLevelInfoClicked(view) }                         // 进入按钮

        // 设置用户选择状态变化监听器
        viewModel.onChanged = {
            bindSelectedUsers()
        }
    }

    /**
     * 当面板展开状态改变时调用（内部回调，处理布局逻辑）
     * 
     * 本方法会：
     * 1. 更新 ViewModel 的启用状态，控制用户项的交互
     * 2. 根据 hasSelectedUsers 状态切换布局
     * 3. 有选中用户时重新绑定选中用户，更新UI显示效果
     * 
     * @param isExpanded 是否开启面板，true=开启，false=关闭
     */
    fun onExpandedChanged(isExpanded: Boolean) {
        // The layout picked below uses hasSelectedUsers as last set by onRoomStatusChanged; the
        // expanded flag itself does not choose the layout.
        viewModel.enabled = isExpanded
        if (hasSelectedUsers) {
            // 有用户 → 显示多用户布局
            applyMultipleLayout()
            // 重新绑定选中用户（更新UI显示效果）
            bindSelectedUsers()
        } else {
            // 无用户 → 显示默认布局
            applyDefaultLayout()
        }
    }

    /**
     * 当房间状态改变时调用
     * 
     * 处理房间状态变化时的UI更新，包括：
     * 1. 布局切换
     * 2. 遮罩层显示
     * 3. 用户初始化和绑定
     * 
     * @param visible 是否显示遮罩层
     * @param state 房间状态消息体，包含主播和连线信息
     */
    fun onRoomStatusChanged(visible: Boolean, state: RoomStatusNotify?) {
        Logger2.d(
            "GiftPanel", "onRoomStatusChanged: linkStatus=${state?.linkStatus}"
        )

        // ✅ 更新是否有选择用户的状态：linkStatus.users 不为 null 且有值
        hasSelectedUsers = state != null && (state.linkStatus?.linked?.isNotEmpty() == true)

        // 切换布局（根据 state 和 hasSelectedUsers 决定）
        if (state != null && hasSelectedUsers) {
            // Both layout methods return early when already in that layout, so repeated status
            // updates with the same state only refresh the overlay when visibility flips.
            applyMultipleLayout()
        } else {
            applyDefaultLayout()
        }

        // ✅ 更新 overlayVisible 并刷新遮罩层
        if (overlayVisible != visible) {
            // The overlay is refreshed here only when visible changes; layout switches above
            // refresh it too, using the value held before this update.
            overlayVisible = visible
            updateOverlayVisibility()
        }



        // ✅ 使用更新后的状态初始化和绑定用户
        state?.let {
            // Users are re-initialised from the new anchor and link status before binding, so the
            // header reflects this state and not the previous one.
            viewModel.initUsers(it.anchor, it.linkStatus)
            // 绑定选中用户显示
            bindSelectedUsers()
        }
    }

    /**
     * 收到连线通知时调用
     * 
     * @param state 房间状态消息体，包含主播和连线信息
     */
    fun onAudioLinkNotify(state: RoomStatusNotify?) {
        // ✅ 状态不为空时更新用户列表
        if (state != null) {
            // No rebind happens here; the header updates only through onChanged, if the view model
            // invokes it.
            viewModel.updateUsers(state.anchor, state.linkStatus)
        }
    }

    /**
     * 显示接收者选择弹窗
     * 
     * 使用场景：
     * - 点击"更多用户"按钮时调用，让用户选择接收礼物的目标用户
     */
    fun showReceiverDialog() {
        // context is the root view's context; when it is not a FragmentActivity itself, no dialog
        // is shown.
        if (context is FragmentActivity) {
            val dialog: BindingBottomSheetFragment<GiftPanelMultipleBinding> = MultipleGiftReceiverSelectionDialog()
            dialog.show((context as FragmentActivity).supportFragmentManager)
        }
    }

    /**
     * 播放进度条动画，从fromProgress到toProgress
     */
    fun animateProgress(fromProgress: Int, toProgress: Int) {
        // 创建属性动画，从保存的进度开始到新的进度结束
        val animator = ValueAnimator.ofInt(fromProgress, toProgress)
        animator.duration = 200 // 200毫秒的动画
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            // Values run on the 0 to 10000 scale computed in bindLevelInfo.
            binding.progressBar.progress = progress
        }
        animator.start()
    }

    /**
     * 设置面板展开状态
     * 
     * 本方法只负责更新状态和调用 onExpandedChanged() 设置内部状态
     * 
     * @param expanded 是否展开面板，true=展开，false=折叠
     */
    fun setExpanded(expanded: Boolean) {
        // Repeating the current value does nothing; since expanded starts false, a first call with
        // false neither changes the layout nor rebinds.
        if (expanded != this.expanded) {
            this.expanded = expanded
            // 处理展开状态变化
            onExpandedChanged(expanded)
        }
    }

    /**
     * 获取面板展开状态
     * @return 面板是否展开，true=展开，false=折叠
     */
    val isExpanded: Boolean
        get() = expanded

    fun applyMultipleLayout() {
        // defaultLayout starts true, so the inflated layout counts as the default one and a first
        // applyDefaultLayout call does nothing.
        if (!defaultLayout) return
        
        Logger2.d("GiftPanel ==> applyMultipleLayout")
        // applyTo requires binding.root to be a ConstraintLayout.
        multipleHeaderSet.applyTo(binding.root)
        
        // 更新遮罩层可见性
        updateOverlayVisibility()
        
        defaultLayout = false
    }

    fun applyDefaultLayout() {
        // 检查是否已经是默认布局
        if (defaultLayout) return
        
        Logger2.d("GiftPanel ==> applyDefaultLayout")
        headerSet.applyTo(binding.root)
        
        // 更新遮罩层可见性
        updateOverlayVisibility()
        
        defaultLayout = true // 标记为已切换
    }

    /**
     * The overlay is hidden unless overlayVisible is exactly true, which includes the null state
     * before the first room status.
     */
    fun updateOverlayVisibility() {
        // 确保遮罩层显示时，背景与当前布局匹配
        binding.testRoomVOverlay1.visibility = if (overlayVisible == true) View.VISIBLE else View.GONE
        
        // 关键代码 ：
        // 1. 给遮罩层设置空的点击监听器，这样Android系统就会让它来处理点击事件，而不是传给下面的内容
        // 2. 这样做了之后，遮罩层上面也用不着添加防点击穿透的逻辑了
        
        if (overlayVisible == true) {
            // A click listener makes the overlay clickable, so taps are consumed by it instead of
            // reaching the views beneath.
            binding.testRoomVOverlay1.setOnClickListener { 
                // 拦截点击，不做任何处理
            }
            
            // The background follows hasSelectedUsers, so this must run after that flag is updated
            // for the background to match the layout.
            if (hasSelectedUsers) {
                binding.testRoomVOverlay1.background = multipleBackground  // 多用户背景
            } else {
                binding.testRoomVOverlay1.background = darkBackground      // 单用户显示深色背景
            }
        }
    }

    fun bindUserItem(
        mc: UserSelectItemBinding,
        user: AudioLinkUser?,
        l: ((View) -> Unit)?
    ) {
        // A null user hides the whole slot and leaves its listener unchanged.
        if (user == null) {
            mc.root.visibility = View.GONE
            return
        }
        mc.root.visibility = View.VISIBLE
        // The selection mark comes from the view model; the alpha rule below reads this
        // visibility, so it must be set first.
        mc.selected.visibility = if (viewModel.isSelected(user)) View.VISIBLE else View.GONE

        mc.avatar.apply {
            load(user.user.avatar) {
                transformations(CircleCropTransformation())
                crossfade(true)
                placeholder(DrawableIds.avatar_default)
                error(DrawableIds.avatar_default)
            }
        }
        mc.nickname.text = user.user.nickname

        /**
         * 设置用户项的透明度
         * 
         * 透明度规则：
         * - 面板展开（可交互状态）：100% 不透明（alpha = 1.0f）
         * - 面板折叠（只读状态）：
         *   - 选中用户：100% 不透明（alpha = 1.0f）
         *   - 未选中用户：50% 不透明（alpha = 0.5f）
         */
        mc.root.alpha = if (isExpanded) {
            // 面板展开：所有用户完全不透明
            1.0f
        } else {
            // 面板折叠：选中用户完全不透明，未选中用户半透明
            if (mc.selected.visibility == View.VISIBLE) 1.0f else 0.5f
        }

        // With a null listener the item's existing click listener is not touched.
        l?.let {
            mc.root.setOnClickListener(l)
        }
    }

    // 等级视图可见性管理方法
    fun showLevelViews() {
        binding.imgLevel.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.txtLevelDesc.visibility = View.VISIBLE
    }

    /**
     * 绑定等级信息
     * @param levelInfo 等级信息数据对象
     */
    fun bindLevelInfo(levelInfo: LevelInfo) {
        // 将等级信息绑定到UI

        // 处理等级信息数据
        val currentLevel = levelInfo.level ?: 0
        // A null level counts as 0 and is shown as the no-level state.
        if (currentLevel > 0) {
            // 有等级信息，显示所有UI组件
            // 设置新的文本引用
            if (levelInfo.gradeMax == levelInfo.totalExp) {
                // 满级
                binding.txtLevelDesc.text = resources.getString(StringIds.gift_panel_level_max_desc)
            } else {
                // 普通等级
                val leftDesc = resources.getString(
                    StringIds.gift_panel_level_desc,
                    currentLevel + 1,
                    (levelInfo.currMax!! - levelInfo.currExp!!).toString(),
                )
                // E.g. level 5 with currExp 300 and currMax 1000 shows next level 6 with 700
                // remaining, and the progress below becomes 300 / 1000 × 10000 = 3000.
                binding.txtLevelDesc.text = leftDesc
            }

            // 计算等级进度百分比 (0-10000)
            val progressValue = (levelInfo.currExp!!.toFloat() / levelInfo.currMax!!.toFloat() * 10000).toInt()

            // 统一管理等级视图可见性
            showLevelViews()

            // 更新imgLevel图标
            binding.imgLevel.visibility = View.VISIBLE

            // 隐藏无等级描述
            binding.txtLevel0Desc.visibility = View.GONE
            // 播放进度条动画
            animateProgress(
                fromProgress = binding.progressBar.progress,
                toProgress = progressValue,
            )
            
            // 更新imgLevel图标
            val levelBadge = BadgeDrawables.getLevelBadge(resources, levelInfo.level!!)
            // The badge is chosen from the level number, which is at least 1 here.
            binding.imgLevel.setImageDrawable(levelBadge)
        } else {
            // 没有等级信息，使用统一方法隐藏所有相关控件
            hideLevelViews()

            // 显示无等级描述
            binding.imgLevel.visibility = View.GONE
            // Only the no-level text remains visible, so clicks on the hidden level views cannot
            // reach onLevelInfoClicked.
            binding.txtLevel0Desc.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定已选中的用户列表
     * 
     * 核心逻辑：
     * 1. 如果 selectedUsers.size >= 4，显示 llSelectMultiple 卡片
     *    - 显示前3个用户的头像（使用Coil库）
     *    - 显示选中用户总数
     *    - 隐藏 llSelectNormal 卡片
     * 2. 如果 selectedUsers.size < 4，显示 llSelectNormal 卡片
     *    - 显示前3个用户信息
     *    - 根据面板展开状态设置更多用户按钮的透明度
     */
    fun bindSelectedUsers() {

        // 更多用户点击 → 面板展开时弹出用户选择弹窗
        binding.llSelectMultiple.setOnClickListener { if (isExpanded) return@setOnClickListener showReceiverDialog() }
        // Both more-users controls open the receiver dialog only while expanded; when collapsed,
        // the tap is ignored.
        binding.flItemMore.setOnClickListener { if (isExpanded) return@setOnClickListener showReceiverDialog() }

        // E.g. with 4 visible users the summary card shows a count of 4 and the first three
        // avatars; with 3 or fewer the three single items are used.
        if (viewModel.visibleUsers().size >= 4) {
            // ✅ 判断是否有选择用户，显示llSelectMultiple卡片

            // 显示llSelectMultiple（选择多用户）
            binding.llSelectMultiple.visibility = View.VISIBLE
            // 隐藏llSelectNormal（选择单用户）
            binding.llSelectNormal.visibility = View.GONE
            
            binding.tvMultipleSelect.text = context.getString(
                StringIds.gift_panel_selected_user_count,
                viewModel.visibleUsers().size
            )

            // 显示前3个用户的头像
            binding.ivMultipleSelectUser1.apply {
                // Since there are at least four users, indices 0 to 2 exist.
                load(viewModel.visibleUsers()[0].user.avatar) {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                    placeholder(DrawableIds.avatar_default)
                    error(DrawableIds.avatar_default)
                }
            }
            binding.ivMultipleSelectUser2.apply {
                load(viewModel.visibleUsers()[1].user.avatar) {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                    placeholder(DrawableIds.avatar_default)
                    error(DrawableIds.avatar_default)
                }
            }
            binding.ivMultipleSelectUser3.apply {
                load(viewModel.visibleUsers()[2].user.avatar) {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                    placeholder(DrawableIds.avatar_default)
                    error(DrawableIds.avatar_default)
                }
            }
        } else {
            // 显示llSelectNormal（选择单用户）
            binding.llSelectNormal.visibility = View.VISIBLE
            // 隐藏llSelectMultiple（选择多用户）
            binding.llSelectMultiple.visibility = View.GONE

            // 更多按钮透明度
            binding.flItemMore.alpha = if (isExpanded) {
                // 可交互状态：更多按钮完全不透明
                1.0f
            } else {
                // 只读状态：更多按钮有透明度
                0.5f
            }

            // 显示前 3 个用户
            val ta = viewModel.getUserAt(0)
            // A null slot is hidden by bindUserItem and gets no listener; a tap toggles that user
            // in the view model, and any onChanged it fires rebinds this header.
            bindUserItem(
                mc = binding.item1,
                user = ta,
                l = if (ta != null) { {
                    viewModel.toggleUser(ta)
                } }
                else
                    null
                ,
            )
            val tb = viewModel.getUserAt(1)
            bindUserItem(
                mc = binding.item2,
                user = tb,
                l = if (tb != null) { {
                    viewModel.toggleUser(tb)
                } }
                else
                    null
                ,
            )
            val tc = viewModel.getUserAt(2)
            bindUserItem(
                mc = binding.item3,
                user = tc,
                l = if (tc != null) { {
                    viewModel.toggleUser(tc)
                } }
                else
                    null
                ,
            )
        }
    }

    companion object
}
