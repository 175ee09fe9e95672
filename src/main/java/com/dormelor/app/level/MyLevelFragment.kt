/*
 * Builds the user's level page: it fetches the profile in a coroutine, then shows the level
 * number, an experience text with a help icon, an animated progress bar and a badge. A fixed
 * privilege catalogue is split by the user's level. Unlocked items go in a three-column grid,
 * highest level first, which collapses to three cells. Locked items go in a vertical list, nearest
 * level first. The fields currentLevel, expanded and hasMorePrivileges are set while loading and
 * read by the expand toggle. setHideHint only takes effect if called before the view is created.
 */
package com.dormelor.app.level

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentMyLevelBinding
import app.binding.LevelExpIntroduceDialogBinding
import app.binding.LevelLockPrivilegeItemBinding
import app.binding.MyLevelUnlockPrivilegeBinding
import app.common.BadgeDrawables
import app.common.DiffRecyclerViewAdapter
import app.common.dpToPx
import app.common.formatLong
import app.notify.GridSpacingDecoration
import app.privilege.LevelPrivilege
import app.privilege.PrivilegeType
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds
import app.res.Drawables
import app.res.StringIds
import app.ui.sheet.BaseAlertDialog
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.LevelInfo
import kotlinx.coroutines.launch
import app.notify.dpToPx

class MyLevelFragment : BindingFragment<FragmentMyLevelBinding>() {
  /**
   * Lazy because it calls getString, so it must first be read while the fragment is attached. It
   * is built once and filtered by level on each use. The Lv.21 entry has no miniTitle, so the grid
   * falls back to its full title.
   */
  private val allPrivileges: List<LevelPrivilege> by lazy {
    listOf(
      LevelPrivilege(
        level = 1,
        title = getString(StringIds.honor_level_badge),
        miniTitle = getString(StringIds.honor_badge),
        desc = "Lv.1 ${getString(StringIds.unlock)}",
        miniDesc = "Lv.1 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.LEVEL_BADGE,
      ),
      LevelPrivilege(
        level = 10,
        title = getString(StringIds.public_screen_upgrade_notice),
        miniTitle = getString(StringIds.upgrade_notice),
        desc = "Lv.10 ${getString(StringIds.unlock)}",
        miniDesc = "Lv.10 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.CONGRATULATE_UPGRADE,
      ),
      LevelPrivilege(
        level = 21,
        title = getString(StringIds.advanced_upgrade_message),
        desc = "Lv.21 ${getString(StringIds.unlock)}",
        miniDesc = "Lv.21 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.EFFECT_MESSAGE,
        effectMsg = getString(StringIds.upgrade_to_level, "Lv.21"),
      ),
      LevelPrivilege(
        level = 25,
        title = getString(StringIds.special_effects_enter_room),
        miniTitle = getString(StringIds.special_effects_enter),
        desc = getString(StringIds.live_room_less_person, 100),
        miniDesc = "Lv.25 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.EFFECT_MESSAGE,
        effectMsg = getString(StringIds.join_live_room),
      ),
      LevelPrivilege(
        level = 32,
        title = getString(StringIds.special_effects_enter_room),
        miniTitle = getString(StringIds.special_effects_enter),
        desc = getString(StringIds.all_live_room_can_use),
        miniDesc = "Lv.32 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.EFFECT_MESSAGE,
        effectMsg = getString(StringIds.join_live_room),
      ),
      LevelPrivilege(
        level = 41,
        title = getString(StringIds.vip_customer_service),
        miniTitle = getString(StringIds.dedicated_customer_service),
        desc = "Lv.41 ${getString(StringIds.unlock)}",
        miniDesc = "Lv.41 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.CUSTOMER_SERVICE,
      ),
      LevelPrivilege(
        level = 51,
        title = getString(StringIds.special_effects_enter_room_style_upgrade),
        miniTitle = getString(StringIds.special_effects_enter),
        desc = getString(StringIds.unlock_all_live_room),
        miniDesc = "Lv.51 ${getString(StringIds.unlock_mini)}",
        previewType = PrivilegeType.EFFECT_MESSAGE,
        effectMsg = getString(StringIds.join_live_room),
      ),
    )
  }

  /**
   * Whether the grid shows every unlocked item or only the first three. Fragment fields outlive a
   * view rebuild, so a recreated view keeps this choice.
   */
  private var expanded = false
  /**
   * True only when more than three privileges are unlocked, which is the only case where the
   * toggle changes anything.
   */
  private var hasMorePrivileges = false
  /**
   * Stays 0 until loadProfile finishes, so before that no catalogue entry counts as unlocked.
   */
  private var currentLevel = 0
  /**
   * Read only in onViewCreated, so setting it later has no visible effect on the current view.
   */
  private var hideHint = false
  /**
   * Inner adapter, because its cells read the fragment's resources.
   */
  private val gridAdapter by lazy { PrivilegeAdapter() }

  override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMyLevelBinding {
    return FragmentMyLevelBinding.inflate(inflater, parent, attachToParent)
  }

  fun setHideHint() {
    hideHint = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The content stays hidden until loadProfile has bound everything. If the profile or its
    // levelInfo is null, it stays hidden.
    binding.lyContent.isVisible = false

    binding.btnBack.setOnClickListener { onCloseClick(it) }
    binding.btnMyPrivilege.setOnClickListener { onExpandClick(it) }
    binding.tvExp.setOnClickListener { onHelpClick(it) }

    if (hideHint) {
      binding.header.isVisible = false
    }

    loadProfile()
  }

  private fun onCloseClick(v: View) {
    requireActivity()?.finish()
  }

  private fun onExpandClick(v: View) {
    // With three or fewer unlocked items the collapsed grid already shows them all, so the click
    // is ignored.
    if (!hasMorePrivileges)
      return

    applyExpandState(!expanded)
  }

  private fun onHelpClick(v: View) {
    showHelpDialog()
  }

  private fun showHelpDialog() {
    PrivilegeInfoDialog(requireContext()).show()
  }

  private fun onProgressAnimated(animation: ValueAnimator) {
    val value = animation.animatedValue
    // The animation runs for 500 ms and can outlive the view, so updates that arrive after the
    // binding is released are dropped.
    if (!hasBinding)
      return

    binding.progressBar.progress = value as Int
  }

  /**
   * Tweens the bar from the value it currently shows to the new target, so a repeated bind
   * animates from the old position rather than from zero.
   */
  private fun animateProgress(from: Int, to: Int) {
    val animator = ValueAnimator.ofInt(from, to)
    animator.duration = 500
    animator.addUpdateListener(::onProgressAnimated)
    animator.start()
  }

  /**
   * Rebuilds the list from currentLevel on each call rather than caching it. For example, at level
   * 30 the unlocked levels 25, 21, 10 and 1 are sorted descending, and the collapsed view keeps
   * 25, 21 and 10. The arrow points up (180°) when expanded. The field is updated last.
   */
  private fun applyExpandState(expanded: Boolean) {
    val list = allPrivileges
      .filter { it.level <= currentLevel }
      .sortedWith(SortDescendingByLevelForList())

    if (expanded) {
      gridAdapter.replaceItemsWithDiff(list)
      binding.ivArrow.rotation = 180f
    } else {
      gridAdapter.replaceItemsWithDiff(list.take(3))
      binding.ivArrow.rotation = 0f
    }
    this.expanded = expanded
  }

  private fun getLevelBadgeDrawable(res: Resources, level: Int): Drawable? {
    // Maps the level to a badge bucket. Level 0 has its own drawable, and level 15 falls in
    // 11..20. Any value not matched, including negatives and anything above 70, uses the 71..75
    // drawable.
    val resId = level.let {
      when (it) {
        0 -> DrawableIds.icon_level_badge_0
        in 1..5 -> DrawableIds.icon_level_badge_1_5
        in 6..10 -> DrawableIds.icon_level_badge_6_10
        in 11..20 -> DrawableIds.icon_level_badge_11_20
        in 21..30 -> DrawableIds.icon_level_badge_21_30
        in 31..40 -> DrawableIds.icon_level_badge_31_40
        in 41..50 -> DrawableIds.icon_level_badge_41_50
        in 51..60 -> DrawableIds.icon_level_badge_51_60
        in 61..70 -> DrawableIds.icon_level_badge_61_70
        else -> DrawableIds.icon_level_badge_71_75
      }
    }

    return ResourcesCompat.getDrawable(res, resId, null)
  }

  private fun bindLevelInfo(info: LevelInfo) {
    val res = resources

    binding.tvLevel.text = "Lv." + info.level

    binding.tvExp.text = SpanBuilderFactory.createSpanBuilder().apply {
      // A null current or max experience is shown as 0.
      val current = formatLong(info.currExp ?: 0L)
      val max = formatLong(info.currMax ?: 0L)
      spanBuilder.append("$current/$max ${res.getString(StringIds.exp)}")

      // Alpha 128 of 255 draws the help icon at half opacity. Shifting both horizontal bounds by 4
      // dp leaves a gap between the text and the icon without changing its size.
      val icon = res.getDrawable(Drawables.icon_level_page_help).apply {
        alpha = 128
        setBounds(
          requireContext().dpToPx(4), 0,
          intrinsicWidth + requireContext().dpToPx(4),
          intrinsicHeight
        )
      }
      appendDrawable(icon)
    }.getText()

    // experience ratio scaled to 0..10000
    val progress = (((info.currExp ?: 0L).toFloat() / (info.currMax ?: 0L)) * 10000).toInt()
    // Example: currExp 250 and currMax 1000 give 0.25 × 10000 = 2500. With currMax 0 the float
    // division yields NaN (0/0), which toInt turns into 0, or Infinity, which becomes
    // Int.MAX_VALUE.
    animateProgress(binding.progressBar.progress, progress)

    // A null level shows the level-0 badge.
    val badgeDrawable = getLevelBadgeDrawable(res, info.level ?: 0)
    binding.ivLevelBadge.setImageDrawable(badgeDrawable)
  }

  private fun loadProfile() {
    // The fetch is awaited before the cached profile is read. A null profile or levelInfo ends the
    // coroutine with the content still hidden.
    viewLifecycleScope.launch {
      ProfileManager.requireInstance().fetchProfile(requireContext())
      val user = ProfileManager.requireInstance().getProfile() ?: return@launch
      val info = user.levelInfo ?: return@launch

      bindLevelInfo(info)
      // Must be set before the filters below and before applyExpandState, which both read it.
      currentLevel = info.level ?: 0

      val unlockedPrivileges = allPrivileges
        .filter { it.level <= currentLevel }
        .sortedWith(SortDescendingByLevel())

      hasMorePrivileges = unlockedPrivileges.size > 3

      binding.tvMyPrivilege.text =
        resources.getString(StringIds.my_privilege, unlockedPrivileges.size)

      // The grid setup runs once per loadProfile call. applyExpandState reuses the stored flag, so
      // a rebuilt view restores the previous toggle state.
      if (unlockedPrivileges.isNotEmpty()) {
        binding.recyclerViewUnlockPrivilege.apply {
          isNestedScrollingEnabled = false
          layoutManager = GridLayoutManager(context, 3)
          addItemDecoration(GridSpacingDecoration(3, this@MyLevelFragment.resources.getDimensionPixelSize(DimenIds.dp8)))
          adapter = gridAdapter
        }
        applyExpandState(expanded)
        // The arrow is hidden because there is nothing to expand.
        if (unlockedPrivileges.size <= 3) {
          binding.ivArrow.isVisible = false
        }
      } else {
        binding.ivArrow.isVisible = false
        binding.recyclerViewUnlockPrivilege.isVisible = false
      }

      // Locked items are sorted ascending so the next unlock comes first. At level 30 this gives
      // 32, 41 and 51.
      val lockedPrivileges = allPrivileges
        .filter { it.level > currentLevel }
        .sortedWith(SortAscendingByLevel())

      if (lockedPrivileges.isNotEmpty()) {
        binding.tvLockPrivilege.text =
          resources.getString(StringIds.lock_privilege, lockedPrivileges.size)

        binding.recyclerViewLockPrivilege.apply {
          isNestedScrollingEnabled = false
          layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
          // A fresh adapter is created on each load and filled straight away.
          val adapter = LockedPrivilegeAdapter()
          this.adapter = adapter

          adapter.replaceItemsWithDiff(lockedPrivileges)
        }
        binding.layoutLockPrivilege.isVisible = true
      } else {
        binding.layoutLockPrivilege.isVisible = false
      }

      // Revealed only after the level, grid and locked sections are all bound.
      binding.lyContent.isVisible = true
    }
  }

  /**
   * Orders the unlocked list for the header count, highest level first.
   */
  class SortDescendingByLevel : Comparator<LevelPrivilege> {
    override fun compare(o1: LevelPrivilege, o2: LevelPrivilege): Int {
      return o2.level.compareTo(o1.level)
    }
  }

  /**
   * Orders the locked list, lowest level first.
   */
  class SortAscendingByLevel : Comparator<LevelPrivilege> {
    override fun compare(o1: LevelPrivilege, o2: LevelPrivilege): Int {
      return o1.level.compareTo(o2.level)
    }
  }

  /**
   * Same descending order as SortDescendingByLevel, used when the grid is filled.
   */
  class SortDescendingByLevelForList : Comparator<LevelPrivilege> {
    override fun compare(o1: LevelPrivilege, o2: LevelPrivilege): Int {
      return o2.level.compareTo(o1.level)
    }
  }

  /**
   * Help dialog explaining experience. Its cancel button closes it.
   */
  class PrivilegeInfoDialog(context: Context)
    : BaseAlertDialog<LevelExpIntroduceDialogBinding>(context) {

    override fun createViewBinding(layoutInflater: LayoutInflater): LevelExpIntroduceDialogBinding {
      return LevelExpIntroduceDialogBinding.inflate(layoutInflater).also {
        it.btnCancel.setOnClickListener(::onDismissClick)
      }
    }

    private fun onDismissClick(v: View) {
      dismiss()
    }
  }

  /**
   * Compact grid cells that prefer the mini title and description. Cells are recycled, so all four
   * preview views are hidden first and then only the one matching previewType is shown.
   */
  inner class PrivilegeAdapter(dataSet: MutableList<LevelPrivilege> = ArrayList())
    : DiffRecyclerViewAdapter<LevelPrivilege, MyLevelUnlockPrivilegeBinding>(dataSet) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MyLevelUnlockPrivilegeBinding {
      return MyLevelUnlockPrivilegeBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bindItem(binding: MyLevelUnlockPrivilegeBinding, data: LevelPrivilege, position: Int) {
      binding.title.text = data.miniTitle ?: data.title
      binding.desc.text = data.miniDesc ?: data.desc
      binding.congratulateUpgrade.isVisible = false
      binding.levelBadge.isVisible = false
      binding.customerService.isVisible = false
      binding.effectMsg.isVisible = false

      when (data.previewType) {
        PrivilegeType.LEVEL_BADGE -> {
          binding.levelBadge.setImageDrawable(BadgeDrawables.getLevelBadge(resources, data.level))
          binding.levelBadge.isVisible = true
        }
        PrivilegeType.CONGRATULATE_UPGRADE -> {
          binding.congratulateUpgrade.isVisible = true
        }
        PrivilegeType.EFFECT_MESSAGE -> {
          // Tint buckets: levels 32–50 use the second colour, 51 and above use the third, and
          // everything else uses the first. In the catalogue, 21 and 25 get the first colour, 32
          // the second and 51 the third.
          binding.effectMsg.backgroundTintList = when (data.level) {
            in 32..50 -> ColorStateList.valueOf(resources.getColor(ColorIds.effect_message_bg_2))
            in 51..Int.MAX_VALUE -> ColorStateList.valueOf(resources.getColor(ColorIds.effect_message_bg_3))
            else -> ColorStateList.valueOf(resources.getColor(ColorIds.effect_message_bg_1))
          }
          // The background image also comes from the item's level, not from the user's level.
          binding.levelBg.setImageDrawable(BadgeDrawables.getLevelBackground(resources, data.level))
          binding.effectMsg.isVisible = true
        }
        PrivilegeType.CUSTOMER_SERVICE -> {
          binding.customerService.isVisible = true
        }
      }
    }
  }

  /**
   * List rows for privileges not yet reached. They use the full title and description and show the
   * required level.
   */
  inner class LockedPrivilegeAdapter(dataSet: MutableList<LevelPrivilege> = ArrayList())
    : DiffRecyclerViewAdapter<LevelPrivilege, LevelLockPrivilegeItemBinding>(dataSet) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LevelLockPrivilegeItemBinding {
      return LevelLockPrivilegeItemBinding.inflate(inflater, parent, attachToParent)
    }

    override fun bindItem(binding: LevelLockPrivilegeItemBinding, data: LevelPrivilege, position: Int) {
      binding.apply {
        levelText.text = "Lv.${data.level}"
        titleText.text = data.title
        descText.text = data.desc
        upgradeText.isVisible = false
        levelBadgeIcon.isVisible = false
        customerServiceIcon.isVisible = false
        effectMsgLayout.isVisible = false

        when (data.previewType) {
          PrivilegeType.LEVEL_BADGE -> {
            levelBadgeIcon.setImageDrawable(BadgeDrawables.getLevelBadge(resources, data.level))
            levelBadgeIcon.isVisible = true
          }
          PrivilegeType.CONGRATULATE_UPGRADE -> {
            // Fills the preview with the short app name and the required level, for example
            // "Lv.10".
            upgradeText.text = getResources().getString(StringIds.congratulate_who_upgrade_to_level,
              getResources().getString(StringIds.app_name_short),
              "Lv." + data.level)
            upgradeText.isVisible = true
          }
          PrivilegeType.EFFECT_MESSAGE -> {
            // The preview text appears only when a profile is cached. The tint below is set either
            // way.
            if (ProfileManager.requireInstance().getProfile() != null) {
              // Every catalogue level is positive, so this check only matters for entries added
              // with level 0 or lower.
              if (data.level > 0) {
                val levelIconRes =
                  BadgeDrawables.getLevelBadge(getResources(), data.level)
                effectMsgLevelIcon.setImageDrawable(levelIconRes)
              }
              // A null effectMsg leaves only the app name followed by a space.
              val messageText = "${getResources().getString(StringIds.app_name_short)} ${data.effectMsg ?: ""}"
              effectMsgText.text = messageText
              effectMsgLayout.isVisible = true
            }
            // Uses the same level buckets as the grid cells, so a privilege gets the same tint in
            // both lists.
            when (data.level) {
              in 32..50 -> effectMsgLayout.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(ColorIds.effect_message_bg_2))

              in 51..Int.MAX_VALUE -> effectMsgLayout.backgroundTintList =
                ColorStateList.valueOf(resources.getColor(ColorIds.effect_message_bg_3))
              else ->
                effectMsgLayout.backgroundTintList = ColorStateList.valueOf(resources.getColor(
                  ColorIds.effect_message_bg_1))
            }
          }
          PrivilegeType.CUSTOMER_SERVICE -> {
            customerServiceIcon.isVisible = true
          }
        }
      }
    }
  }
}
