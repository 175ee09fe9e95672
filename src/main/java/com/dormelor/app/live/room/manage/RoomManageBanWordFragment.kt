/*
 * Shows a live room's blocked words as wrapping chips and keeps them in sync with the server. When
 * the view is created it fetches the list and fills the adapter with an empty placeholder first,
 * rendered as a "+" button, followed by the words. Tapping "+" opens a 20-character input dialog
 * that adds a word, and tapping a word removes it. Both edits go through saveWords, which sends
 * the whole edited list and changes the adapter only after a non-error response, one save at a
 * time under a mutex.
 */
package com.dormelor.app.live.room.manage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.data.model.RoomManageBlockedWordsReq
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.isError
import com.dormelor.app.data.model.isFailureOrEmpty
import com.dormelor.app.data.model.data
import com.google.android.flexbox.FlexboxItemDecoration
import app.binding.RoomManageBanWordBinding
import app.binding.RoomManageBanWordItemBinding
import app.binding.SimpleOverScreenInputBinding
import app.common.InputDialog
import app.common.MultipleBindingRecyclerViewAdapter
import app.common.safeApiCall
import app.res.Drawables
import app.res.StringIds
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RoomManageBanWordFragment : BindingFragment<RoomManageBanWordBinding>() {

    companion object Factory {

        /**
         * Stores the room id under the "roomId" argument key, which the roomId property reads
         * back.
         */
        fun newInstance(roomId: String) = RoomManageBanWordFragment().apply {
            arguments = Bundle().apply {
                putString("roomId", roomId)
            }
        }
    }

    /**
     * Read on first use; a missing argument yields an empty string rather than an exception.
     */
    private val roomId: String by lazy {
        requireArguments().getString("roomId") ?: ""
    }

    private val adapter: BanWordAdapter by lazy {
        BanWordAdapter()
    }

    /**
     * Held for the whole of each save, so a second add or remove reads the adapter only after the
     * first one's onSaved has run.
     */
    private val wordsMutex = Mutex()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?, attachToParent: Boolean
    ): RoomManageBanWordBinding {
        return RoomManageBanWordBinding.inflate(layoutInflater, container, attachToParent)
    }

    private fun showAddDialog() {
        WordInputHelper(requireActivity()) {
            // An empty dialog result is dropped, so no save request is sent for it.
            if (it.isNotEmpty()) {
                addWord(it)
            }
        }.show()
    }

    fun addWord(word: String) {
        // The word is appended with no duplicate check; the adapter gets it only after the server
        // accepts the new list.
        saveWords({ it.add(word) }) { adapter.addItem(word) }
    }

    fun onRemoveClicked(word: String) {
        removeWord(word)
    }
    fun removeWord(word: String) {
        // MutableList.remove drops only the first equal entry from the list sent to the server.
        saveWords({ it.remove(word) }) { adapter.removeItem(word) }
    }

    /**
     * The request carries the whole list after [edit] with the empty placeholder filtered out. The
     * adapter changes ([onSaved]) only after the server accepts it, so a failed call leaves the shown
     * list as it was. One save runs at a time, each built on the list the previous one left.
     */
    private fun saveWords(edit: (MutableList<String>) -> Unit, onSaved: () -> Unit) {
        viewLifecycleScope.launch {
            wordsMutex.withLock {
                // Copies the adapter items, applies the edit and strips the placeholder. For
                // example, ["", "spam"] with "ads" added becomes ["", "spam", "ads"], and then
                // ["spam", "ads"] is sent.
                val newItems = adapter.items.toMutableList().also(edit).filter { it.isNotEmpty() }

                val resp = safeApiCall {
                    ApiClient.service.roomManageBlockedWordsSet(
                        RoomManageBlockedWordsReq(
                            roomId,
                            newItems
                        )
                    )
                }
                if (!resp.isError()) {
                    onSaved()
                    // Subtracts one for the "+" placeholder, so ["", "spam", "ads"] gives a count
                    // of 2.
                    binding.tvTitle.text =
                        getString(StringIds.room_manage_ban_word_title, adapter.items.size - 1)
                } else {
                    // On error the adapter and the title are left untouched, and only a toast
                    // reports the failure.
                    resp.handleResp { showToast(it) }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.layoutManager = FlexboxLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(FlexboxItemDecoration(requireContext()).apply {
            setDrawable(AppCompatResources.getDrawable(requireContext(), Drawables.dp8))
        })
        binding.recyclerView.adapter = adapter

        // Loads the current list once per view; saves use the list held in the adapter, not this
        // response.
        viewLifecycleScope.launch {
            val resp = safeApiCall { ApiClient.service.roomManageBlockedWords(roomId) }
            // On failure or an empty response the adapter keeps whatever it held, which on first
            // load means no "+" chip is shown at all.
            if (resp.isFailureOrEmpty()) {
                resp.handleResp { showToast(it) }
                return@launch
            }
            val words = resp.data()
            // The adapter belongs to the fragment, not the view, so clearing it stops items from
            // doubling when the view is recreated.
            adapter.clearItems()
            // The empty first item is shown as the "+" add button
            adapter.addItem("")
            adapter.addItems(words.list)
            // Uses the server count directly, which matches the adapter size minus the
            // placeholder.
            binding.tvTitle.text = getString(StringIds.room_manage_ban_word_title, words.list.size)
        }
    }

    inner class BanWordAdapter : MultipleBindingRecyclerViewAdapter<String>() {

        override fun createBindingViewHolder(
            parent: ViewGroup, viewType: Int
        ): MultipleBindingRecyclerViewAdapter.BindingViewHolder<String, RoomManageBanWordItemBinding> {
            return BanWordViewHolder(
                RoomManageBanWordItemBinding.inflate(layoutInflater, parent, false)
            )
        }

        inner class BanWordViewHolder(binding: RoomManageBanWordItemBinding) :
            MultipleBindingRecyclerViewAdapter.BindingViewHolder<String, RoomManageBanWordItemBinding>(binding) {

            override fun bind(item: String, position: Int) {
                // Relies on the placeholder always sitting at index 0, which holds because edits
                // only append or remove words after it.
                if (position == 0) {
                    binding.root.text = "+"
                    // Clears the close icon because a recycled view that last showed a word may be
                    // rebound as the "+" chip.
                    binding.root.setCompoundDrawables(null, null, null, null)
                    binding.root.setOnClickListener {
                        showAddDialog()
                    }
                } else {
                    binding.root.text = item
                    binding.root.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        AppCompatResources.getDrawable(
                            requireContext(), Drawables.icon_close_base
                        ),
                        null
                    )
                    // The whole chip removes the word when tapped, not only its close icon.
                    binding.root.setOnClickListener {
                        onRemoveClicked(item)
                    }
                }
            }
        }
    }

    /**
     * Extends InputDialog with a length cap, a hint naming the cap and a live character counter.
     */
    private inner class WordInputHelper(
        activity: FragmentActivity, callback: (String) -> Unit
    ) : InputDialog(activity, callback) {
        @SuppressLint("SetTextI18n")
        override fun onBindingReady(binding: SimpleOverScreenInputBinding) {
            super.onBindingReady(binding)
            val maxLength = 20
            binding.editText.hint =
                this@RoomManageBanWordFragment.getString(StringIds.input_hint_max_length, maxLength)
            // Appends the length filter to any existing filters instead of replacing them.
            binding.editText.filters = binding.editText.filters.plus(
                InputFilter.LengthFilter(maxLength)
            )
            binding.editText.addTextChangedListener(TextCountWatcher(binding))
        }

        private inner class TextCountWatcher(val binding: SimpleOverScreenInputBinding) :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Repeats the cap from onBindingReady, so the two values must be changed together.
                val maxLength = 20
                // Hides the counter when the field is empty; otherwise 7 characters show as
                // "7/20".
                if ((binding.editText.text?.length ?: 0) == 0) {
                    binding.tvInfo.text = ""
                } else {
                    binding.tvInfo.text =
                        "${binding.editText.text?.length}" + "/${maxLength}"
                }
            }
        }
    }

}
