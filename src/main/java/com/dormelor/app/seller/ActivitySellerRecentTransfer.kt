/*
 * Lists users the seller has recently traded with and lets one be picked and handed back to the
 * caller. onCreate attaches the lazy UserAdapter to the list and loads getSellerTradeUsers once.
 * The result either fills the list or shows the empty view. Tapping a row opens that user's page,
 * while the row's button calls returnUser, which sends the user back as the activity result and
 * closes the screen.
 */
package com.dormelor.app.seller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormelor.app.R
import com.dormelor.app.data.model.User
import com.dormelor.app.userPage.UserPageActivity
import app.common.DiffRecyclerViewAdapter
import app.common.safeApiCall
import app.base.BindingActivity
import app.binding.ItemRelationshipSelectBinding
import app.binding.SellerRecentTransferBinding
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import com.dormelor.app.data.model.ResponseUtils

class ActivitySellerRecentTransfer: BindingActivity<SellerRecentTransferBinding>() {
    /**
     * Created on first access, when onCreate attaches it to the RecyclerView, and its rows call
     * back into this activity.
     */
    private val adapter by lazy { UserAdapter() }

    override fun inflateBinding(layoutInflater: LayoutInflater): SellerRecentTransferBinding {
        return SellerRecentTransferBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
        with(binding.recyclerView) {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@ActivitySellerRecentTransfer.adapter
        }

        fetchRecentTransfer()
    }

    private fun bindListeners() {
        binding.btnBack.setOnClickListener { finish() }
    }

    fun fetchRecentTransfer() {
        lifecycleScope.launch {
            val resp = safeApiCall {
                ApiClient.service.getSellerTradeUsers()
            }

            // Without data the server message is toasted and both views keep their layout
            // visibility.
            if (ResponseUtils.hasData(resp)) {
                val data = ResponseUtils.data(resp)
                // Only a non-empty list replaces the adapter items, while an empty list leaves
                // them untouched and just swaps in the empty view.
                if (data.list.isNotEmpty()) {
                    adapter.replaceItemsWithDiff(data.list)
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility= View.GONE
                }
                else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
            else {
                resp.handleResponse { showToast(it) }
            }
        }
    }

    /**
     * The caller reads the "user" extra under RESULT_OK, and leaving through btnBack finishes
     * without a result, so Android reports RESULT_CANCELED.
     */
    fun returnUser(user: User) {
        val intent = Intent()
        intent.putExtra("user", user)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Builds the Intent without starting it, so the caller can launch it for a result and
         * receive the user from returnUser.
         */
        fun start (context: Context, asSelector: Boolean) = Intent(context, ActivitySellerRecentTransfer::class.java)
            .apply {
                putExtra("asSelector", asSelector)
            }
    }

    inner class UserAdapter(dataSet: MutableList<User> = mutableListOf()): DiffRecyclerViewAdapter<User, ItemRelationshipSelectBinding>(dataSet) {
        override fun createBinding(
            layoutInflater: LayoutInflater,
            group: ViewGroup,
            attachToParent: Boolean
        ) = ItemRelationshipSelectBinding.inflate(layoutInflater, group, attachToParent)

        override fun bindItem(
            binding: ItemRelationshipSelectBinding,
            data: User,
            position: Int
        ) {
            binding.avatar.user = data
            binding.tvName.text = data.nickname
            // Formats showId into the momo_id_s string resource.
            binding.tvId.text = binding.root.context.getString(R.string.momo_id_s, data.showId)
            // Tapping the row opens the profile and keeps this screen open, and only the button
            // returns a selection.
            binding.root.setOnClickListener { UserPageActivity.launch(this@ActivitySellerRecentTransfer, data) }
            binding.button.setOnClickListener { returnUser(data) }
        }
    }
}
