/*
 * Provides a search screen where a keyword, typed or picked from saved history, is sent to the
 * general search API and the results are shown as user and live-room cards in a RecyclerView. An
 * asSelector intent extra switches the screen into selector mode, where each card returns the
 * chosen User to the caller instead of offering follow and live actions. Search history is stored
 * in activity preferences as one comma-joined string of up to five keywords; saveHistory writes it
 * and loadHistory turns it into chips. Follow changes go through UsersManager and, on success,
 * patch the adapter's item in place so the button updates without a new search.
 */
package com.dormelor.app.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormelor.app.data.api.ApiClient
import app.base.BindingActivity
import coil.Coil
import coil.request.ImageRequest
import com.dormelor.app.barcode.BarcodeScanActivity
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.core.UsersManager
import com.dormelor.app.data.model.SearchGeneralItem
import com.dormelor.app.data.model.User
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.userPage.UserPageActivity
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.binding.SearchActivityBinding
import app.binding.SearchHistoryItemBinding
import app.binding.SearchResultUserLiveBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.notify.NoChangeItemAnimator
import app.prefs.PrefKey
import app.prefs.activityPrefs
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import app.settings.launchLiveOrUserPage
import util.GuildMemberUtil
import com.dormelor.app.data.model.isSuccess
import com.dormelor.app.data.model.data

class SearchActivity : BindingActivity<SearchActivityBinding>() {

    @Suppress("PropertyName")
    companion object {
        /**
         * A caller that wants a picked user should start this for a result with asSelector true,
         * because returnUserResult sets RESULT_OK with the user under the key "user".
         */
        fun createIntent(activity: Activity, asSelector: Boolean) = Intent(activity, SearchActivity::class.java).apply { putExtra("asSelector", asSelector) }
        fun start(activity: Activity, asSelector: Boolean = false) = activity.startActivity(createIntent(activity, asSelector))
    }

    /**
     * Read once, on first access; a missing extra means normal search mode.
     */
    private val isSelectorMode by lazy { readSelectorExtra() }

    fun SearchActivity.readSelectorExtra(): Boolean = intent.getBooleanExtra("asSelector", false)

    /**
     * Removes the whole stored history and rebuilds the history area, which is hidden because no
     * entries remain.
     */
    fun clearHistoryClicked(view: View) {
        activityPrefs.remove(PrefKey.searchHistoryKey)
        loadHistory()
    }

    /**
     * Fills the box and searches at once; saveHistory is not called, so the history order stays as
     * it was.
     */
    fun onHistoryItemClicked(text: String, view: View) {
        binding.editText.setText(text)
        search(text)
    }

    /**
     * Only a zero-length keyword is rejected with a toast; otherwise the keyword moves to the
     * front of history before the request is sent.
     */
    fun onSearchClicked(view: View) {
        val keyword = binding.editText.text.toString()
        if (keyword.isEmpty()) {
            showToastRes(StringIds.please_enter_keyword)
            return
        }
        saveHistory(keyword)
        search(keyword)
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onScanClicked(view: View) {
        startActivity(BarcodeScanActivity.createIntent(this))
    }

    /**
     * Every editor action is reported as handled, but only the IME search action does work, by
     * clicking btnSearch, so the empty check and history save of a tap also apply.
     */
    fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.btnSearch.performClick()
        }
        return true
    }

    /**
     * Called through editText.post in onCreate, so it runs after the current setup code has
     * finished; a null manager only skips the keyboard.
     */
    fun focusAndShowKeyboard(manager: InputMethodManager?) {
        binding.editText.requestFocus()
        manager?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Items come from search and are edited in place by updateFollowInList; because rows are
     * recycled, bindItem sets visibility and listeners again on every bind.
     */
    val adapter = object : DiffRecyclerViewAdapter<SearchGeneralItem, SearchResultUserLiveBinding>() {

        override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean): SearchResultUserLiveBinding {
            return SearchResultUserLiveBinding.inflate(layoutInflater, parent, attachToRoot)
        }

        override fun bindItem(binding: SearchResultUserLiveBinding, data: SearchGeneralItem, position: Int) {
            // The card shows the room's owner, and every id and click below uses room.user.
            val user = data.user.room.user
            val room = data.user.room
            binding.avatar.user = user
            binding.nickname.setUser(user)
            binding.fansCount.text = this@SearchActivity.getString(StringIds.fans_count_s, data.user.followers.toString())
            binding.idText.text = this@SearchActivity.getString(StringIds.momo_id_s, user.showId)
            // Normal mode shows the live cover and a follow button; selector mode replaces them
            // with a select button.
            if (!isSelectorMode) {
                // 显示直播间封面
                binding.coverContainer.visibility = if (GuildMemberUtil.isLive(user)) View.VISIBLE else View.GONE
                if (GuildMemberUtil.isLive(user)) {
                    val cover = binding.cover
                    Coil.imageLoader(cover.context).enqueue(
                        ImageRequest.Builder(cover.context)
                            .data(room.cover)
                            .target(cover)
                            .build()
                    )
                    // 设置房间标题和热度
                    binding.tvTitle.text = room.title
                    binding.tvCount.text = room.like.toString()
                }

                // room.followed picks the state: when true, the accent outline style is used and a
                // tap unfollows; when false, the filled style is used and a tap follows.
                // data.user.follower changes only the wording; for example, followed with follower
                // set shows follow_followed.
                if (room.followed) {
                    binding.btnFollow.text = if (data.user.follower) this@SearchActivity.getString(StringIds.follow_followed) else this@SearchActivity.getString(StringIds.followed)
                    binding.btnFollow.setTextColor(this@SearchActivity.resources.getColor(ColorIds.colorAccent))
                    binding.btnFollow.setBackgroundResource(Drawables.outline_round_accent_1dp_r2)
                    binding.btnFollow.setOnClickListener {
                        onFollowClicked(data, it)
                    }
                } else {
                    binding.btnFollow.text = if (data.user.follower) this@SearchActivity.getString(StringIds.follow_back) else this@SearchActivity.getString(StringIds.follow)
                    binding.btnFollow.setTextColor(this@SearchActivity.resources.getColor(ColorIds.white))
                    binding.btnFollow.setBackgroundResource(Drawables.round_button_primary_selector_r2)
                    binding.btnFollow.setOnClickListener {
                        onUnfollowClicked(data, it)
                    }
                }
                // 不允许关注自己
                if (room.user.userId == ProfileManager.requireInstance().getUserId()) {
                    binding.btnFollow.visibility = View.INVISIBLE
                } else {
                    binding.btnFollow.visibility = View.VISIBLE
                }

                binding.avatar.setOnClickListener {
                    onUserCardClicked(data, this@SearchActivity, it)
                }

                binding.cover.setOnClickListener {
                    onLiveClicked(this@SearchActivity, data, it)
                }
            } else {
                binding.coverContainer.visibility = View.GONE
                binding.btnFollow.setText(StringIds.select)
                binding.btnFollow.setOnClickListener {
                    onSelectClicked(this@SearchActivity, data, it)
                }
            }

            // A tap on the row opens the user page in both modes, including selector mode.
            binding.root.setOnClickListener {
                onOpenUserPage(this@SearchActivity, data, it)
            }
        }

        @Suppress("LocalVariableName")
        fun onOpenUserPage(activity: SearchActivity, data: SearchGeneralItem, view: View) {
            UserPageActivity.launch(activity, data.user.room.user)
        }

        fun onSelectClicked(activity: SearchActivity, data: SearchGeneralItem, view: View) {
            activity.returnUserResult(data.user.room.user)
        }

        fun onLiveClicked(activity: SearchActivity, data: SearchGeneralItem, view: View) {
            LiveActivity.launch(activity, data.user.room, false, false)
        }

        fun onUserCardClicked(data: SearchGeneralItem, activity: SearchActivity, view: View) {
            data.user.room.user.launchLiveOrUserPage(activity)
        }

        // Bound when room.followed is true, so it sends an unfollow.
        fun onFollowClicked(data: SearchGeneralItem, view: View) {
            val userId = data.user.room.user.userId
            unfollowUser(userId)
        }

        // Bound when room.followed is false, so it sends a follow.
        fun onUnfollowClicked(data: SearchGeneralItem, view: View) {
            val userId = data.user.room.user.userId
            followUser(userId)
        }

        // Runs in the activity's lifecycle scope, so it stops with the activity. On success only
        // the local item changes; on failure handleResponse's callback shows a toast.
        fun followUser(userId: String) {
            lifecycleScope.launch {
                val resp = UsersManager.follow(userId)
                if (resp.isSuccess()) {
                    updateFollowInList(userId, true)
                } else {
                    resp.handleResponse {
                        showToast(it)
                    }
                }
            }
        }

        // Mirrors followUser; on success the item is marked as not followed.
        fun unfollowUser(userId: String) {
            lifecycleScope.launch {
                val resp = UsersManager.unfollow(userId)
                if (resp.isSuccess()) {
                    updateFollowInList(userId, false)
                } else {
                    resp.handleResponse {
                        showToast(it)
                    }
                }
            }
        }

        // Only the first item with this user id is updated, and nothing happens if the user is no
        // longer listed. The nested copy changes only room.followed, then notifyItemChanged
        // rebinds that row so bindItem redraws the button.
        private fun updateFollowInList(userId: String, followed: Boolean) {
            val index = items.indexOfFirst { item ->
                item.user.room.user.userId == userId
            }
            if (index != -1) {
                val updated = items[index].copy(
                    user = items[index].user.copy(
                        room = items[index].user.room.copy(
                            followed = followed
                        )
                    )
                )
                items[index] = updated
                notifyItemChanged(index)
            }
        }
    }

    fun hideEmptyView() {
        binding.vgDefault.visibility = View.GONE
    }

    /**
     * Keeps the newest keyword first, drops its older copy and caps the list at five. For example,
     * stored a,b,c,d,e plus f gives f,a,b,c,d; plus c instead gives c,a,b,d,e.
     */
    fun saveHistory(newHistory: String) {
        val prefs = activityPrefs
        // Splitting an empty stored value gives one empty entry that may be written back;
        // loadHistory filters empty entries out.
        val history = prefs[PrefKey.searchHistoryKey, ""]?.split(",")
        val newHistoryList = mutableListOf(newHistory)
        history?.forEach {
            if (it != newHistory) {
                newHistoryList.add(it)
            }
        }
        // At most six entries reach this point, because each saved list held at most five plus the
        // new one, so removing index 5 leaves five.
        if (newHistoryList.size > 5) {
            newHistoryList.removeAt(5)
        }
        prefs[PrefKey.searchHistoryKey] = newHistoryList.joinToString(",")
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SearchActivityBinding {
        return SearchActivityBinding.inflate(layoutInflater)
    }

    /**
     * Adds one chip per stored keyword to flexboxLayout in stored order, newest first; each chip
     * searches its own text.
     */
    fun loadHistory() {
        val prefs = activityPrefs
        val history = prefs[PrefKey.searchHistoryKey, ""]?.split(",")?.filter { it.isNotEmpty() }
        if (history.isNullOrEmpty()) {
            binding.vgSearchHistory.visibility = View.GONE
            return
        }

        binding.clearHistoryButton.setOnClickListener {
            clearHistoryClicked(it)
        }

        history
            .forEach {
                val historyItemBinding = SearchHistoryItemBinding.inflate(layoutInflater, binding.flexboxLayout, true)
                historyItemBinding.root.text = it
                historyItemBinding.root.setOnClickListener { v ->
                    onHistoryItemClicked(it, v)
                }
            }

    }

    /**
     * Holds the running search so that a newer one can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Fades the default panel out over 200 ms and then hides it, closes the keyboard and starts
     * the request.
     */
    fun search(keyword: String) {
        binding.vgDefault.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                hideEmptyView()
            }
            .start()

        // 收起输入法
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
        binding.editText.clearFocus()

        // Cancelling the previous job stops a slow earlier response from overwriting the results
        // for a newer keyword.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.searchGeneral(keyword) }
            if (resp.isSuccess()) {
                // A null or empty list shows the empty view and clears the adapter; a non-empty
                // list is diffed into the adapter, so unchanged rows stay in place.
                if (resp.data?.list.isNullOrEmpty()) {
                    binding.emptyView.root.visibility = View.VISIBLE
                    adapter.clearItems()
                } else {
                    val data = resp.data()
                    binding.emptyView.root.visibility = View.GONE
                    adapter.replaceItemsWithDiff(data.list)
                }
            } else {
                resp.handleResponse {
                    showToast(it)
                }
            }
        }
    }

    /**
     * Exit for selector mode: the caller gets the user under the key "user" with RESULT_OK, and
     * the activity closes.
     */
    fun returnUserResult(user: User) {
        val data = Intent()
        data.putExtra("user", user)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener {
            onBackClicked(it)
        }

        // Selector mode hides scanning; the listener below is still set, but the button is not
        // shown.
        if (isSelectorMode) {
            binding.btnScan.visibility = View.GONE
        }

        binding.btnScan.setOnClickListener {
            onScanClicked(it)
        }
        binding.recyclerView.itemAnimator = NoChangeItemAnimator()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting to drag the list closes the keyboard, using the manager fetched once
                // above.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    imm?.hideSoftInputFromWindow(binding.editText.windowToken, 0)
                }
            }
        })
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        binding.editText.post {
            focusAndShowKeyboard(imm)
        }
        binding.btnSearch.setOnClickListener {
            onSearchClicked(it)
        }

        // History chips are rebuilt on each create from keywords saved by earlier searches.
        loadHistory()
    }

}
