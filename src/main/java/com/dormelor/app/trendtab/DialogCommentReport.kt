/*
 * Shows a bottom-sheet dialog where the user picks one report reason for a piece of content, can
 * tick a block-user box, and submits the report. The caller builds it through create, which stores
 * the content id and the JSON-encoded user in the fragment arguments, and the fragment reads them
 * back when it submits. onViewCreated wires the listeners and starts loading the reason options,
 * which fill a three-column grid through ReportOptionAdapter. The selected reason lives in one
 * LiveData that both the adapter and the submit button read, so a tap on a row re-renders every
 * row and re-checks whether the button is enabled.
 */
package com.dormelor.app.trendtab

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.squareup.moshi.adapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.data.model.ReportCommitReq
import com.dormelor.app.data.model.ReportOption
import com.dormelor.app.data.model.ResponseUtils
import com.dormelor.app.data.model.User
import app.common.ClientHolder
import app.common.DiffRecyclerViewAdapter
import app.common.Logger2
import app.common.safeApiCall
import app.binding.CommentReportTypeBinding
import app.binding.DialogCommentReportBinding
import app.notify.GridSpacingDecoration2
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.DimenIds
import app.res.Drawables
import app.res.StringIds
import app.res.StyleIds
import com.dormelor.app.data.model.data
import com.dormelor.app.data.model.hasData
import com.dormelor.app.data.model.isSuccess
import app.trend.MomentFeedViewModel
import java.util.Objects
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

class DialogCommentReport : BindingBottomSheetFragment2<DialogCommentReportBinding>() {

    // 使用 activityViewModels() 委托获取与宿主 Activity 关联的 ViewModel 实例
    private val viewModel: MomentFeedViewModel by activityViewModels()

    // 勾选框状态，随举报请求一起提交
    private var checked: Boolean = false

    // 懒加载 Adapter 实例
    val adapter: ReportOptionAdapter by lazy { ReportOptionAdapter() }

    /**
     * Decoded from the arguments on first access and then cached for this fragment instance.
     * create encodes the user with the same Moshi User adapter, so both sides must agree on the
     * User JSON shape.
     */
    private val reportUser: User by lazy {
        var parsed: User? = null
        val userJson = arguments?.getString("user")
        if (userJson != null) {
            try {
                // Malformed JSON is caught and logged here, which leaves parsed null.
                parsed = ClientHolder.getMoshi().adapter<User>(typeOf<User>()).fromJson(userJson)
            } catch (e: Exception) {
                Logger2.error("JSON", "fromJson Error", e)
            }
        }
        // Throws if the "user" argument is missing or could not be parsed, so the first read of
        // reportUser (in submitReport) fails for a dialog not built through create.
        parsed!!
    }

    /**
     * Holds the id of the tapped ReportOption. It starts with no value, so the submit button stays
     * disabled until a row is tapped, and submitReport also returns early while it is null.
     */
    private val selectedOptionId = MutableLiveData<Long?>()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) = DialogCommentReportBinding.inflate(inflater, container, attachToRoot)

    // Todo: 采用BottomSheetDialog现有的风格
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), StyleIds.ShadowBottomSheetDialogTheme)
    }

    override fun isPeekEnabled(): Boolean {
        // 是否允许底部弹窗展示以内容包裹为主
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Flips the block-user flag and redraws its radio icon. The flag is only read when
        // submitReport builds the request.
        binding.blockSelectLayout.setOnClickListener {
            checked = !checked
            updateCheckIcon()
        }

        // 绑定 Submit 按钮点击事件
        binding.btnSubmit.setOnClickListener {
            submitReport()
        }

        // 观察选中状态变化，以更新提交按钮状态
        selectedOptionId.observe(viewLifecycleOwner) {
            // 状态改变后，更新按钮状态
            updateSubmitButton()
            // 通知 Adapter 所有数据改变，
            adapter.notifyDataSetChanged()
        }

        // These initial calls are needed because the listeners above only react to later changes,
        // and LiveData does not notify a new observer while no value has ever been set. They show
        // the unchecked icon and start the button disabled.
        updateCheckIcon()

        updateSubmitButton()

        // Options are loaded after the view exists because the response handler writes to the
        // RecyclerView.
        fetchReportTypes()
    }

    fun updateCheckIcon() {
        if (checked) {
            binding.ivChecked.setImageResource(Drawables.icon_radio_checked)
        } else {
            binding.ivChecked.setImageResource(Drawables.icon_radio)
        }
    }

    /**
     * 根据是否有选中项，更新 Submit 按钮的启用状态。
     */
    fun updateSubmitButton() {
        // 检查是否有选中的选项
        val isSelected = selectedOptionId.value != null

        // 启用或禁用按钮
        binding.btnSubmit.isEnabled = isSelected
    }

    fun fetchReportTypes() {
        // The fragment's lifecycleScope can outlive its view, so the response may arrive after the
        // view is gone; hasBinding guards every binding access.
        lifecycleScope.launch {
            // Type 5 is the same code that submitReport sends as reportTarget.
            val response = safeApiCall { ApiClient.service.getReportType(5) }
            if (ResponseUtils.hasData(response)) {
                val list = ResponseUtils.data(response)
                // 仅生成选项列表的字符串形式
                Objects.toString(list)
                if (hasBinding) {
                    // 1. 设置 RecyclerView 的 LayoutManager (Grid, 3 columns)
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                    // 2. 添加间距装饰器
                    binding.recyclerView.addItemDecoration(
                        GridSpacingDecoration2(
                            spanCount = 3,
                            spacing = resources.getDimensionPixelSize(DimenIds.dp12), // 适合标签的间距
                            includeEdge = false,
                            extraSpace = 0
                        )
                    )

                    // 3. 设置 Adapter
                    binding.recyclerView.adapter = adapter

                    // The grid setup above runs only when data arrives. An empty or failed
                    // response leaves the RecyclerView with no layout manager or adapter, so no
                    // option can be selected and submit stays disabled.
                    adapter.replaceItemsWithDiff(list.list)
                }
            }
        }
    }

    /**
     * 提交用户选择的举报选项。
     */
    private fun submitReport() {
        // 1. 从 Bundle 获取被举报的内容 ID (cid)
        val cid = arguments?.getInt("cid") ?: return

        // 2. 获取选中的举报选项 ID (reportTypeId)
        val reportTypeId = selectedOptionId.value ?: return

        // cid comes from Bundle.getInt, which returns 0 when the key is absent, so the early
        // return above only happens when there are no arguments at all. reportUser is first read
        // inside this coroutine while the request is built.
        lifecycleScope.launch {
            // 创建举报请求对象
            val request = ReportCommitReq(
                isBlockUser = checked,
                reportTarget = 5,
                reportTargetId = cid.toString(),
                reportTargetUserId = reportUser.userId,
                reportTypeId = reportTypeId
            )

            // 4. 执行网络请求
            val response = safeApiCall { ApiClient.service.reportCommit(request) }

            // 5. 处理响应结果
            if (ResponseUtils.isSuccess(response)) {
                // 成功提交
                if (hasBinding) {
                    // On success, cid is passed to the activity-scoped view model, which outlives
                    // this dialog, before the dialog is dismissed.
                    viewModel.setPlayCount(cid)
                    val successMsg = resources.getString(StringIds.report_submit_success_msg)
                    toastText(successMsg)
                    dismiss() // 成功提交后关闭对话框
                }
            } else {
                // 提交失败，展示错误信息
                response.handleResponse { toastText(it) }
            }
        }
    }

    /**
     * 用于展示举报选项的适配器。
     * @param dataSet 举报选项列表。
     */
    inner class ReportOptionAdapter(dataSet: MutableList<ReportOption> = ArrayList()) :
        DiffRecyclerViewAdapter<ReportOption, CommentReportTypeBinding>(dataSet) {

        override fun createBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, bind: Boolean
        ) = CommentReportTypeBinding.inflate(layoutInflater, parent, bind)

        /**
         * Runs for each bound row. A row is highlighted only when its id equals the current
         * selection, and a null selection leaves every row unhighlighted.
         */
        override fun bindItem(binding: CommentReportTypeBinding, data: ReportOption, pos: Int) {
            binding.typeText.text = data.name
            val optionId = data.id
            val selectedId = selectedOptionId.value

            if (selectedId == null || optionId != selectedId) {
                binding.root.setBackgroundResource(Drawables.round_8_not_selected_bg)
                binding.typeText.setTextColor(resources.getColor(ColorIds.black))
            } else {
                binding.root.setBackgroundResource(Drawables.round_8_selected_bg)
                binding.typeText.setTextColor(resources.getColor(ColorIds.colorAccent))
            }
            // 绑定点击事件：点击时更新选中 ID
            binding.root.setOnClickListener {
                // Setting the value triggers the observer in onViewCreated. That observer enables
                // submit and calls notifyDataSetChanged, so the previously selected row is also
                // redrawn without its highlight.
                selectedOptionId.value = data.id
            }

        }
    }



    companion object ReportDialogFactory {
        /**
         * 创建并配置 DialogCommentReport 实例。
         * @param cid 被举报的内容 ID。
         * @param user 被举报的用户。
         * @return DialogCommentReport 实例。
         */
        fun create(
            cid: Int, user: User
        ): DialogCommentReport {
            // The id and the user go into the arguments Bundle, which the fragment keeps when it
            // is recreated. The User is stored as a JSON string under the key that reportUser
            // parses.
            val args = Bundle().apply {
                putInt("cid", cid)
                val json = ClientHolder.getMoshi().adapter<User>(typeOf<User>()).toJson(user)
                //Todo abstract string with constants
                putString("user", json)
            }
            return DialogCommentReport().apply {
                arguments = args
            }
        }
    }
}
