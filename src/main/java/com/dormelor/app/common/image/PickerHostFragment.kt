/*
 * Hosts a MediaPicker inside a full-height bottom sheet and relays its result back to the screen
 * that opened it. PickerBuilder packs the request key, query type, multiple-select flag and
 * optional title into arguments. It registers a result listener on the caller's fragment manager
 * under that key, then shows the host in the same manager. The host adds the picker to its child
 * manager, copies the picker's result under the same key into its parent manager and dismisses
 * itself, which triggers the builder's listener. That listener reads the result code and, for code
 * 0, a single MediaItem2.
 */
package com.dormelor.app.common.image

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.media.MediaItem2
import app.res.ViewIds
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalnorix.picker.MediaPicker

class PickerHostFragment : BottomSheetDialogFragment() {

    /**
     * The bottom sheet theme comes from the fragment's theme property.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PickerDialog(requireContext(), theme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The child picker needs a container id. This local view shadows the container parameter.
        // The id is fixed so the picker restored after a recreate finds its container again.
        val container = FrameLayout(requireContext())
        container.id = ViewIds.fragment_container
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Throws if the arguments lack requestKey; build always supplies one.
        val resultKey = requireArguments().getString("requestKey")!!
        // After recreation the child manager restores the picker itself, so the picker is only
        // added on a fresh create.
        if (savedInstanceState == null) {
            val picker = MediaPicker.Builder()
                .setRequestKey(resultKey)
                .setQueryType(requireArguments().getInt("queryType"))
                .setQueryMultiple(requireArguments().getBoolean("queryMultiple"))
            requireArguments().getString("title")?.let {
                picker.setTitle(it)
            }
            childFragmentManager.beginTransaction()
                .replace(container.id, picker.build())
                .commit()
        }
        // The listener is tied to the view lifecycle and is removed with this view. Dismissing
        // right after forwarding closes the sheet as soon as a result arrives.
        childFragmentManager.setFragmentResultListener(resultKey, viewLifecycleOwner) { key, bundle ->
            parentFragmentManager.setFragmentResult(key, bundle)
            dismiss()
        }
        return container
    }


    class PickerBuilder {
        @JvmField
        var requestKey : String? = null
        /**
         * The key is fixed on first read. A requestKey set before then is used, otherwise a
         * time-based default; later changes to requestKey are ignored, so build and showWith
         * always agree.
         */
        private val requestKeyLazy = lazy {
            requestKey?.let { return@lazy it }
            "media_picker_request_key${System.currentTimeMillis()}"
        }
        fun getRequestKey(): String {
            return requestKeyLazy.value
        }

        /**
         * Passed unchanged to MediaPicker as its query type unless setQueryType replaces it.
         */
        private var queryType = 3
        private var multipleSelect = false
        @JvmField
        var title: String?=null
        fun setMultipleSelect(multipleSelect: Boolean) : PickerBuilder{
            this.multipleSelect = multipleSelect
            return this
        }

        fun setQueryType(
            queryType : Int
        ): PickerBuilder {
            this.queryType = queryType
            return this
        }

        /**
         * Each call creates a new fragment with a fresh argument Bundle. The title is only added
         * when set.
         */
        fun build() : PickerHostFragment {
            val arg = Bundle().apply {
                title?.let {
                    putString("title", it)
                }
                putString("requestKey", getRequestKey())
                putInt("queryType", queryType)
                putBoolean("queryMultiple", multipleSelect)
            }
            val frg = PickerHostFragment()
            frg.arguments = arg
            return frg
        }


        fun showIn(
            activity: AppCompatActivity,
            callback: (pickCode: Int, singleItem: MediaItem2?, multipleItem: List<MediaItem2>?) -> Unit
        ) {
            // When the permission rationale should be shown, the picker is not opened and the
            // callback gets code 2 with no items.
            if(MediaPicker.shouldShowPermissionRationale(activity)) {
                return callback(2, null,null)
            }
            showWith(activity,activity.supportFragmentManager,this) {
                    pickCode, singleItem, multipleItem ->
                callback(pickCode, singleItem, multipleItem)
            }
        }

        fun showInFragment(
            fragment: Fragment,
            callback: (pickCode: Int, singleItem: MediaItem2?, multipleItem: List<MediaItem2>?) -> Unit
        ) {

            if(MediaPicker.shouldShowPermissionRationale(fragment)) {
                return callback(2, null,null)
            }
            // The result listener is bound to the fragment's view lifecycle, so this must run
            // while the fragment has a view.
            showWith(fragment.viewLifecycleOwner,fragment.childFragmentManager,this) {
                    pickCode, singleItem, multipleItem ->
                callback(pickCode, singleItem, multipleItem)
            }
        }

        fun showWith(
            fragmentLifecycleOwner: LifecycleOwner,
            fragManager: FragmentManager,
            builder: PickerBuilder,
            callback: (pickCode: Int, singleItem: MediaItem2?, multipleItem: List<MediaItem2>?) -> Unit
        ) {
            // Registered before show so the forwarded result is not missed. Registering again for
            // the same key replaces any earlier listener.
            fragManager.setFragmentResultListener(builder.getRequestKey(), fragmentLifecycleOwner) { key, bundle ->
                val pickCode = bundle.getInt("media_picker_result_code")
                val item: MediaItem2?
                if(pickCode != 0) {
                    // Any nonzero code is passed straight through with no items.
                    callback(pickCode, null,null)
                    return@setFragmentResultListener
                }
                // API 33 adds the typed getParcelable; older versions use the deprecated untyped
                // one.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    item = bundle.getParcelable("media_picker_result", MediaItem2::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    item= bundle.getParcelable("media_picker_result")
                }


                // item is null if the bundle holds no media_picker_result.
                callback(0, item,null)
            }
            // The host is shown in the manager that received the listener, so that manager is its
            // parentFragmentManager when it forwards the result.
            builder.build().show(fragManager, "media_picker")
        }
    }

    /**
     * A BottomSheetDialog whose sheet is stretched to full height each time it is shown.
     */
    class PickerDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
    {
        init {
            setOnShowListener { dialog ->
                // Once shown, stretch the internal view of the BottomSheet.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                // If the sheet view is not found, the layout is left as it is.
                bottomSheet?.let {
                    val layoutParams = it.layoutParams
                    // Set the height of the internal view to match the parent's height
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = layoutParams
                }
            }
        }
    }

}
