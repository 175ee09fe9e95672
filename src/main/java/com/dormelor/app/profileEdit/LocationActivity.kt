/*
 * Lets the user pick a region from a location tree fetched from the server and saves the choice to
 * the profile. onCreate starts two independent requests: one fills the region tree and the list,
 * and the other fills the suggested current location. A tap on a row goes through selectLocation,
 * which either saves an entry that has a code or opens its children through applyRegion. Back
 * climbs one level through navigateUp until the top level, where it finishes the activity.
 * currentRegion tracks the level on screen, and null means the top level, where the "not set" and
 * current-location panels are visible.
 */
package com.dormelor.app.profileEdit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.base.BindingActivity
import app.binding.LocationActivityBinding
import app.binding.LocationItemBinding
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.safeApiCall
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.LocationListResp
import com.dormelor.app.data.model.LocationRegion
import com.dormelor.app.data.model.ProfileUpdateReq
import app.res.StringIds
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils
import kotlinx.coroutines.launch

class LocationActivity : BindingActivity<LocationActivityBinding>() {
    companion object {
        private const val TAG = "LocationActivity>>>>>>"

        /**
         * Opens the picker for a result. After a successful save the activity returns RESULT_OK
         * with an empty intent, and closing from the top level finishes it without setting a
         * result.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    LocationActivity::class.java
                ),
                2010
            )
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        LocationActivityBinding.inflate(layoutInflater)

    /**
     * The branch whose children are listed. Null means the top level, and both handleBack and
     * navigateUp depend on it.
     */
    private var currentRegion: LocationRegion? = null
    /**
     * The suggested location, set only when it has both a code and a name. Because of this, the
     * current-location button always saves directly rather than opening a sublist.
     */
    private var selectedRegion: LocationRegion? = null
    /**
     * The root list of the tree. navigateUp searches it by reference, so the nodes shown in the
     * list must be the same instances held here.
     */
    private var regions: List<LocationRegion> = emptyList()

    /**
     * Blocks repeated saves while a request is running. It is cleared only on failure, because a
     * successful save finishes the activity.
     */
    private var saving: Boolean = false

    private val adapter by lazy { createAdapter() }

    private fun createAdapter(): RegionAdapter {
        return RegionAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter

        binding.backButton.setOnClickListener { handleBack() }

        // Saves an empty region code and an empty area name.
        binding.notSetLayout.setOnClickListener { saveLocation("", "") }

        binding.currentLocationButton.setOnClickListener {
            selectedRegion?.let { region -> selectLocation(region) }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger2.i(TAG, "onBackPressed")
                handleBack()
            }
        })

        fetchLocationSugg()
        fetchLocationList()
    }

    private fun handleBack() {
        // Inside a branch, back climbs one level instead of closing.
        if (currentRegion != null) {
            navigateUp()
        } else {
            finish()
        }
    }

    private fun fetchLocationList() {
        lifecycleScope.launch {
            val res = safeApiCall { ApiClient.service.locationList() }
            if (ResponseUtils.isSuccess(res)) {
                val resp = ResponseUtils.data<LocationListResp>(res)
                // regions is stored even when the reply has no list. The adapter is replaced only
                // for a non-empty list, so an empty reply leaves the initial empty list on screen.
                regions = resp.list.orEmpty()

                resp.list?.takeIf { it.isNotEmpty() }
                    ?.let {
                        adapter.replaceItemsWithDiff(it)
                    }

            } else {
                Logger2.e(TAG, "fetchLocationList error, ${res.msg}")
            }
        }
    }

    private fun fetchLocationSugg() {
        lifecycleScope.launch {
            val res = safeApiCall { ApiClient.service.locationSugg() }
            if (ResponseUtils.isSuccess(res)) {
                val resp = ResponseUtils.data<LocationRegion>(res)
                // 仅当 code 与 name 都非空时才记为当前定位；name 为空白时显示默认文案
                val name = resp.name
                val code = resp.code
                if (code.isNullOrEmpty() == false && name.isNullOrEmpty() == false) {
                    selectedRegion = resp
                }
                val displayName =
                    if (name.isNullOrBlank()) getString(StringIds.profile_location_unknown) else name
                binding.currentLocationButton.text = displayName
            } else {
                Logger2.e(TAG, "fetchLocationSugg error, ${res.msg}")
            }
        }
    }

    private fun saveLocation(code: String, name: String) {
        if (saving) {
            return
        }

        saving = true

        lifecycleScope.launch {
            val req = ProfileUpdateReq(
                region = code,
                area = name
            )

            val result = ProfileManager.requireInstance().updateProfile(req)
            val ok = result.first
            val err = result.second
            if (ok) {
                val msg = getString(StringIds.profile_save_success_msg)
                showToast(msg)

                val data = Intent()
                setResult(Activity.RESULT_OK, data)
                finish()
            } else {
                val msg = err ?: getString(StringIds.profile_save_error_msg)
                showToast(msg)

                saving = false
            }
        }
    }

    // 查找直接包含名为 targetName 子项的节点
    private fun findParentRegion(node: LocationRegion, targetName: String): LocationRegion? {
        // Searches depth first and checks each child's name before going below it. With duplicate
        // names, the earliest match in list order wins.
        for (child in node.list.orEmpty()) {
            if (child.name == targetName) return node
            // 继续向下递归查找
            val found = findParentRegion(child, targetName)
            if (found != null) {
                return found
            }
        }
        return null
    }

    // 查找直接包含 target 这一节点本身的父节点
    private fun findParentOf(node: LocationRegion, target: LocationRegion): LocationRegion? {
        for (child in node.list.orEmpty()) {
            // Uses reference equality, so a node that is equal in value but is a different
            // instance is not matched.
            if (child === target) return node
            findParentOf(child, target)?.let { return it }
        }
        return null
    }

    private fun selectLocation(entry: LocationRegion) {
        Logger2.i(TAG, "selectLocation, code: ${entry.code}, locationName: ${entry.name}, list: ${entry.list?.size}")
        // 如果有 code，则直接保存所选地区
        if (entry.code.isNullOrEmpty() == false) {
            entry.code?.let { saveLocation(it, entry.name.orEmpty()) }
            return
        }
        // 进入下一级地区
        applyRegion(entry)
    }

    private fun applyRegion(entry: LocationRegion) {
        // Does nothing when the entry has no children, so tapping an entry with neither a code nor
        // a list changes nothing.
        val nextList = entry.list.takeIf { it?.isNotEmpty() == true } ?: return
        currentRegion = entry

        binding.title.text = entry.name

        adapter.replaceItemsWithDiff(nextList)

        binding.scrollView.scrollY = 0

        setPanelVisible(false)
    }

    private fun setPanelVisible(visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        binding.notSetLayout.visibility = vis
        binding.dividerNotSet.visibility = vis
        binding.currentLocationLayout.visibility = vis
        binding.dividerCurrentLocation.visibility = vis
    }

    // 返回上一级地区列表；没有带名称的上级时回到顶层
    private fun navigateUp() {
        val entry = currentRegion ?: return
        // Returns early, leaving the view as it is, when the current level has no name or when no
        // parent is found in the tree.
        val locationName = entry.name.takeIf { it.isNullOrEmpty() == false } ?: return

        // Wraps regions in an unnamed root so that top-level entries also have a parent. For
        // example, at province P inside top-level country C, the parent is C, which has a name, so
        // C's children are shown. At C itself, the parent is the unnamed root, whose null name
        // fails the check below, so the top level is restored.
        val parent = findParentOf(LocationRegion(list = regions), entry) ?: return

        parent.takeIf { it.name?.isEmpty() == false }?.let {
            currentRegion = it

            binding.title.text = it.name

            // This is non-null because findParentOf found entry among this node's children.
            adapter.replaceItemsWithDiff(it.list!!)

            binding.scrollView.scrollY = 0

            setPanelVisible(false)

            return
        }

        currentRegion = null

        binding.title.text = getString(StringIds.profile_location)

        adapter.replaceItemsWithDiff(regions)

        binding.scrollView.scrollY = 0

        // The panels are shown only at the top level.
        setPanelVisible(true)
    }

    inner class RegionAdapter(list: MutableList<LocationRegion> = arrayListOf()) :
        DiffRecyclerViewAdapter<LocationRegion, LocationItemBinding>(list) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ): LocationItemBinding =
            LocationItemBinding.inflate(layoutInflater, parent, attachToParent)

        override fun bindItem(binding: LocationItemBinding, data: LocationRegion, position: Int) {
            binding.locationNameText.text = data.name

            // The arrow marks branches. Entries with a code are saved on tap, and the others open
            // their children.
            if (data.code.isNullOrEmpty() == false) {
                binding.arrowButton.visibility = View.GONE
            } else {
                binding.arrowButton.visibility = View.VISIBLE
            }


            binding.root.setOnClickListener {
                selectLocation(data)
            }
        }
    }
}
