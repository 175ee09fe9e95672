/*
 * Shows a user's live-room and live-moment panels, rebuilding the user from a JSON string in the
 * fragment arguments. newInstance serializes the user with the shared Moshi instance and stores it
 * alongside the gender. onViewCreated parses it back, fills titles and icons, wires the click
 * handlers, then starts a profile request whose session count fills the left panel's subtitle.
 * Live state flows from the activity-scoped StartViewModel's flagLive into applyLiveState, which
 * keeps the stored user's lStatus and the right panel's look in step. The user field must be
 * assigned in onViewCreated before any click, observer or refresh reads it.
 */
package com.dormelor.app.userPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.squareup.moshi.adapter
import com.dormelor.app.base.BindingFragment
import com.dormelor.app.core.AppApplication
import com.dormelor.app.data.model.User
import com.dormelor.app.live.room.LiveActivity
import com.dormelor.app.live.room.SingleInstanceLiveActivity
import com.dormelor.app.liveMoment.LiveMomentActivity
import app.common.ClientHolder
import app.common.Logger2
import app.common.safeApiCall
import app.binding.FragmentUserPageInfoBinding
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf
import com.dormelor.app.data.api.ApiClient
import app.res.ColorIds
import app.res.Drawables
import app.res.StringIds
import ext.isLiveRoom
import com.dormelor.app.data.model.ResponseUtils
import app.viewmodel.StartViewModel

class UserPageInfoFragment : BindingFragment<FragmentUserPageInfoBinding>() {

    // Shared with the hosting activity
    private val viewModel: StartViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated from the arguments' JSON, then replaced by copies in
     * applyLiveState.
     */
    private lateinit var user: User

    companion object {
        /**
         * The user travels as JSON under "user" and the gender under "gender"; onViewCreated and
         * readGender read these same keys back.
         */
        fun newInstance(user: User, gender: Int): UserPageInfoFragment {
            val fragment = UserPageInfoFragment()
            val args = Bundle()
            val userJson = ClientHolder.getMoshi().adapter<User>(typeOf<User>()).toJson(user)
            args.putString("user", userJson)
            args.putInt("gender", gender)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentUserPageInfoBinding = FragmentUserPageInfoBinding.inflate(inflater, container, attachToParent)

    /**
     * Computed once on first access and cached for the fragment's lifetime.
     */
    val gender: Int by lazy {
        readGender()
    }

    /**
     * Returns 0 when no arguments are set; getInt also yields 0 for a missing key, so both cases
     * end on the generic gender_ta string in onViewCreated.
     */
    private fun readGender(): Int {
        val args = arguments
        return if (args != null) {
            args.getInt("gender")
        } else {
            0
        }
    }

    /**
     * Restyles only the right panel: the watch prompt with red tint when living, the not-living
     * text with normal tint otherwise; the user field is left as is.
     */
    fun updateLiveStatus(isLiving: Boolean) {
        val liveIcon = resources.getDrawable(Drawables.ic_liveroom)
        if (isLiving) {
            binding.rightPanel.setSubtitle(resources.getString(StringIds.living_to_watch))
            liveIcon.setTint(resources.getColor(ColorIds.my_red, null))
        } else {
            binding.rightPanel.setSubtitle(resources.getString(StringIds.not_living))
            liveIcon.setTint(resources.getColor(ColorIds.text_normal, null))
        }
        binding.rightPanel.setIcon(liveIcon)
    }

    fun applyLiveState(isLiving: Boolean) {
        // Copying with lStatus 1 or 0 makes later reads of user, such as in onLiveClick, see the
        // updated status.
        user = user.copy(lStatus = if (isLiving) 1L else 0L)
        updateLiveStatus(isLiving)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "user" argument throws here, and a parse failure is logged but still ends in a
        // NullPointerException at the !! below, so the arguments must come from newInstance.
        val userJson = requireArguments().getString("user")!!
        val parsedUser: User? = try {
            ClientHolder.getMoshi().adapter<User>(typeOf<User>()).fromJson(userJson)
        } catch (e: Exception) {
            Logger2.error("JSON", "fromJson Error", e)
            null
        }
        user = parsedUser!!

        // Example: gender 1 picks the male string, 2 the female one, and 0 or any other value
        // gender_ta, which then fills the ta_live format.
        val taGender = when (gender) {
            1 -> resources.getString(StringIds.gender_ta_male)
            2 -> resources.getString(StringIds.gender_ta_female)
            else -> resources.getString(StringIds.gender_ta)
        }
        binding.title.setText(resources.getString(StringIds.ta_live, taGender))

        binding.rightPanel.setTitle(resources.getString(StringIds.ta_live_room))
        // Initial state comes from the parsed user; later flagLive values can override it.
        updateLiveStatus(user.isLiveRoom)

        val momentIcon = resources.getDrawable(Drawables.ic_tv_live)
        momentIcon.setTint(resources.getColor(ColorIds.ic_black))
        binding.leftPanel.setIcon(momentIcon)

        binding.leftPanel.root.setOnClickListener { v -> onMomentClick(v) }
        binding.rightPanel.root.setOnClickListener { v -> onLiveClick(v) }

        // Bound to the view lifecycle, so updates stop when the view is destroyed while the
        // activity-scoped model lives on.
        viewModel.flagLive.observe(viewLifecycleOwner) { isLiving ->
            applyLiveState(isLiving)
        }

        // Runs last because the request needs user.userId, which is assigned above.
        refresh()
    }

    private fun refresh() {
        // On a non-success response the left subtitle keeps whatever it already showed.
        viewLifecycleScope.launch {
            val response = safeApiCall {
                ApiClient.service.liveProfile(
                    user.userId
                )
            }
            if (ResponseUtils.isSuccess(response)) {
                val resp = ResponseUtils.data(response)
                binding.leftPanel.setSubtitle(resources.getString(StringIds.anchor_center_desc, resp.sessionCount))
            }
        }
    }

    /**
     * Opens the live-moment screen with the currently stored user object.
     */
    fun onMomentClick(v: View) {
        val context = requireContext()
        LiveMomentActivity.Companion.launch(context, user)
    }

    fun onLiveClick(v: View) {
        // When not living, only a toast appears and no room is opened.
        if (user.isLiveRoom) {
            openLiveRoom(user.userId)
        } else {
            val content = resources.getString(StringIds.not_living)
            showToast(content)
        }
    }

    private fun openLiveRoom(targetUserId: String) {
        val app = AppApplication.requireInstance()
        // Already watching this user's room: let the activity handle it instead of reopening
        if (app.isLiveRunning && LiveActivity.getCurrentUserId() == targetUserId) {
            viewModel.triggerStart()
        } else {
            // Any other case, including a running room for a different user, opens the target
            // user's room through SingleInstanceLiveActivity with a refresh.
            SingleInstanceLiveActivity.launchWithRefresh(
                requireActivity(),
                targetUserId,
                onDone = {
                    // Do nothing
                },
            )
        }
    }
}
