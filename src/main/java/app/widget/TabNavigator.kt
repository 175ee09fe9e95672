/*
 * Drives a five-tab bottom bar with a dark or light theme and a count badge. Clicks on children
 * 0–4 go through selectTab, which asks the tab listener and keeps the new index and recolours only
 * when the listener returns true. setSelectedIndex sets the index without asking. The dark flag
 * chooses every colour, and setDark reapplies the background and the tab colours. Child 2 is never
 * recoloured, and selecting it leaves the colours as they are.
 */
package app.widget

import android.view.View
import android.widget.TextView
import app.res.ColorIds
import app.res.ViewIds
import app.binding.BadgeContainerBinding

class TabNavigator(private val binding: BadgeContainerBinding) {

    private var dark = true
    private var selectedIndex = 0
    private var tabListener: ((index: Int) -> Boolean)? = null

    /**
     * Expects the container to have at least five children. A missing child makes getChildAt
     * return null, and the call on it throws.
     */
    init {
        binding.apply {
            container.getChildAt(0).setOnClickListener {
                selectTab(0)
            }
            container.getChildAt(1).setOnClickListener {
                selectTab(1)
            }
            container.getChildAt(2).setOnClickListener {
                selectTab(2)
            }
            container.getChildAt(3).setOnClickListener {
                selectTab(3)
            }
            container.getChildAt(4).setOnClickListener {
                selectTab(4)
            }
        }
        refreshTabColors(selectedTab = 0)
    }

    fun getNavBarColor(): Int {
        return if (dark) {
            binding.root.context.getColor(ColorIds.main_navbar_background_end_dark)
        } else {
            binding.root.context.getColor(ColorIds.main_navbar_background_end_light)
        }
    }

    fun getTextColor(): Int {
        return if (dark) {
            binding.root.context.getColor(ColorIds.text_normal_dark)
        } else {
            binding.root.context.getColor(ColorIds.text_normal_light)
        }
    }

    fun getSecondaryTextColor(): Int {
        return if (dark) {
            binding.root.context.getColor(ColorIds.text_normal_dark_80)
        } else {
            binding.root.context.getColor(ColorIds.text_normal_light_80)
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun selectTab(index: Int) {
        val prevIndex = selectedIndex
        selectedIndex = index
        // The new index is stored before the call, so getSelectedIndex returns it inside the
        // listener. With no listener, null == true is false, so the index reverts and the tab
        // never changes.
        if (tabListener?.invoke(index) == true) {
            refreshTabColors(index)
        } else {
            selectedIndex = prevIndex
        }
    }

    fun setDark(dark: Boolean) {
        this.dark = dark
        // Besides the tab text, the root background follows the theme.
        binding.root.setBackgroundColor(getNavBarColor())
        refreshTabColors(selectedTab = selectedIndex)
    }

    /**
     * Set the badge count, 0 or less hides the badge
     */
    fun setBadgeCount(count : Int = 0) {
        // For example, 150 shows "99+", 7 shows "7", and 0 or -3 hides the badge. INVISIBLE keeps
        // its layout space.
        if (count <= 0) {
            binding.badgeText.visibility = View.INVISIBLE
        } else {
            binding.badgeText.run {
                visibility = View.VISIBLE
                text = if (count > 99) {
                    "99+"
                } else {
                    count.toString()
                }
            }
        }
    }

    fun setTabListener(listener: ((index: Int) -> Boolean)?) {
        tabListener = listener
    }

    /**
     * Skips the listener and stores any index, including 2, which the recolouring then ignores.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        refreshTabColors(selectedTab = index)
    }

    private fun refreshTabColors(selectedTab: Int) {
        // selecting tab 2 leaves the current tab colours as they are
        if (selectedTab == 2) return
        for (i in 0 until binding.container.childCount) {
            // The selected tab gets the normal text colour, and the others get the 80 variant.
            val color = if (i == selectedTab) {
                getTextColor()
            } else {
                getSecondaryTextColor()
            }
            val view = binding.container.getChildAt(i)
            // tab 2 is never recoloured
            if (i != 2) {
                when (view) {
                    is TextView -> {
                        view.setTextColor(color)
                    }

                    else -> {
                        // A child that is not a TextView is recoloured through its inner label
                        // with this id, and only when that label exists.
                        view.findViewById<TextView?>(ViewIds.appCompatTextView6)?.setTextColor(color)
                    }
                }
            }
        }
    }
}
