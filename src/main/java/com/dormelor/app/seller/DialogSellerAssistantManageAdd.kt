/*
 * A bottom-sheet form that collects an assistant's show ID, a password and a numeric limit, then
 * sends one add request. The spinner position decides whether the limit is sent as tradeLimit or
 * totalLimit. The ID field can be filled from the search or relationship screen through one shared
 * result launcher, which copies the returned user's showId into the field. Callers open the sheet
 * through the companion show, which registers a fragment-result listener; submit posts false on an
 * error response and true on success. While the sheet is resumed, a window-insets listener on the
 * activity's decor view lifts the sheet above the keyboard, and onPause removes it.
 */
package com.dormelor.app.seller

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.binding.SellerAssistantAddBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.SellerAssistantReq
import com.dormelor.app.data.model.User
import com.dormelor.app.relationship.RelationshipActivity
import com.dormelor.app.search.SearchActivity
import app.common.safeApiCall
import kotlinx.coroutines.launch
import com.dormelor.app.data.api.ApiClient
import app.res.DimenIds
import app.res.SellerLimitTypeIds
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.ResponseUtils

class DialogSellerAssistantManageAdd : BindingBottomSheetFragment2<SellerAssistantAddBinding>() {
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): SellerAssistantAddBinding {
        return SellerAssistantAddBinding.inflate(inflater, container, attachToParent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener(::onCancelClick)
        binding.etId.setOnClickListener(::onSearchClick)
        binding.tvIdFriends.setOnClickListener(::onRelationshipClick)
        // The order of this string-array resource fixes the positions that submit maps to limit
        // types.
        binding.spnLimitType.adapter = ArrayAdapter.createFromResource(
            requireContext(),
            SellerLimitTypeIds.seller_assistant_limit_type,
            android.R.layout.simple_spinner_dropdown_item
        )
        binding.btnSubmit.setOnClickListener(::onSubmitClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSearchClick(view: View) {
        launchSearch()
    }

    private fun onRelationshipClick(view: View) {
        launchRelationship()
    }

    private fun onSubmitClick(view: View) {
        val id = binding.etId.text.toString()
        val password = binding.etPwd.text.toString()
        // toLongOrNull yields null for empty text, non-digits or values outside the Long range, so
        // all of these stop at the limit check below.
        val value = binding.etLimit.text.toString().toLongOrNull()
        if (id.isEmpty()) {
            toastStringRes(StringIds.seller_assistant_add_hint_id)
            return
        }
        // Only a password of exactly six characters passes; any other length shows the password
        // hint.
        if (password.isEmpty() || password.length != 6) {
            toastStringRes(StringIds.seller_assistant_add_hint_password)
            return
        }
        if (value == null) {
            toastStringRes(StringIds.seller_assistant_add_hint_limit)
            return
        }
        // Position 0 sends tradeLimit and position 1 sends totalLimit; any other position makes
        // submit return without a request.
        val type = binding.spnLimitType.selectedItemPosition
        submit(id, password, value, type)
    }

    /**
     * Registering in a property initializer meets the Activity Result API's rule that registration
     * happens before the fragment is created. Search and relationship both use this launcher, so
     * their results share onUserPicked.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onUserPicked(result)
    }

    private fun onUserPicked(result: ActivityResult) {
        // A cancelled pick, missing data or a missing "user" extra leaves the ID field unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val user = result.data?.getParcelableExtra<User>("user")
            user?.let {
                binding.etId.setText(it.showId.toString())
            }
        }
    }

    fun launchRelationship() {
        val intent = RelationshipActivity.createIntent(requireActivity(), true)
        resultLauncher.launch(intent)
    }

    fun launchSearch() {
        val intent = SearchActivity.createIntent(requireActivity(), true)
        resultLauncher.launch(intent)
    }

    fun submit(id: String, password: String, value: Long, type: Int) {
        viewLifecycleScope.launch {
            // A null from safeApiCall ends the coroutine without posting a fragment result, so the
            // caller's onResult is never invoked for that attempt.
            val resp = when (type) {
                0 -> {
                    safeApiCall {
                        ApiClient.service.sellerAssistantAdd(
                            SellerAssistantReq(
                                showId = id,
                                password = password,
                                tradeLimit = value
                            )
                        )
                    }
                }

                1 -> {
                    safeApiCall {
                        ApiClient.service.sellerAssistantAdd(
                            SellerAssistantReq(
                                showId = id,
                                password = password,
                                totalLimit = value
                            )
                        )
                    }
                }

                else -> return@launch
            } ?: return@launch
            // On an error the sheet stays open so the user can edit the fields and submit again.
            // The caller still receives false.
            if (ResponseUtils.isError(resp)) {
                resp.handleResponse { msg ->
                    toastText(msg)
                }
                setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to false))
                return@launch
            }

            // The true result is posted before dismiss.
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to true))
            dismiss()
        }
    }

    companion object {
        private const val RESULT_KEY = "DialogSellerAssistantManageAdd_result"
        fun show(
            manager: FragmentManager,
            onResult: (result: Boolean) -> Unit
        ) {
            val sheet = DialogSellerAssistantManageAdd()
            sheet.show(manager)
            // The listener and setFragmentResult both use this sheet's parent fragment manager
            // with RESULT_KEY, which is how submit's booleans reach onResult.
            sheet.setFragmentResultListener(RESULT_KEY) { requestKey: String, bundle: Bundle ->
                if (requestKey == RESULT_KEY) {
                    // getBoolean falls back to false if the bundle lacks the key.
                    val result = bundle.getBoolean(RESULT_KEY)
                    onResult(result)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.TransparentBottomSheetDialogTheme2_Dim);
    }

    /**
     * The decor view belongs to the activity, so the listener is cleared here. This keeps a paused
     * sheet from still padding its root and from holding the binding through the activity window.
     */
    override fun onPause() {
        super.onPause()
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView, null)
    }

    override fun onResume() {
        super.onResume()
        val dp24 = resources.getDimension(DimenIds.dp24).toInt()
        // The value is ten times dp10. For example, with dp10 at 30px it is 300px.
        val dp100 = resources.getDimension(DimenIds.dp10).toInt() * 10
        ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val imeBottom = imeInsets.bottom
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            // For example, imeBottom 900 and navBottom 120 give a bottom padding of 780 + dp24.
            // With no keyboard, imeBottom is 0, so the padding is dp100.
            if (imeBottom - navBottom > 0) {
                // 有输入法：按 dp 偏移
                binding.root.setPadding(0, 0, 0, imeBottom - navBottom + dp24)
            } else {
                // 无输入法：加额外 padding
                binding.root.setPadding(0, 0, 0, imeBottom + dp100)
            }
            // Returning CONSUMED stops these insets from being dispatched further down the decor
            // view's hierarchy.
            WindowInsetsCompat.CONSUMED
        }
    }
}
