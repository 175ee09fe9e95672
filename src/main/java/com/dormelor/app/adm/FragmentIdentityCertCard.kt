/*
 * Shows a bottom-sheet card for one user's identity certification. newInstance stores the User as
 * Moshi JSON and the type as its integer code in the fragment arguments. The lazy user and
 * identityType properties parse those arguments on first read. onViewCreated decides whether the
 * lyGo row is shown, and a click on it opens the seller or ADM center. onStart sets the card
 * background and passes the same user and type to the embedded FragmentIdentityCert.
 */
package com.dormelor.app.adm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.moshi.adapter
import com.dormelor.app.adm.FragmentIdentityCert.IdentityCertType
import com.dormelor.app.base.BindingBottomSheetFragment2
import com.dormelor.app.core.ProfileManager
import com.dormelor.app.data.model.User
import com.dormelor.app.seller.ActivitySellerCenter
import app.res.Drawables
import kotlin.reflect.typeOf
import app.binding.FragmentIdentityCertCardBinding
import app.common.ClientHolder
import app.common.Logger2

class FragmentIdentityCertCard : BindingBottomSheetFragment2<FragmentIdentityCertCardBinding>() {

    companion object Factory {

        /**
         * Throws NullPointerException if arguments or the "user" string is missing. It also throws
         * when fromJson throws, because the exception is logged and becomes null before the elvis,
         * and when fromJson returns null.
         */
        private fun parseUser(card: FragmentIdentityCertCard): User {
            val arguments = card.arguments ?: throw NullPointerException()
            return arguments.getString("user")?.let { value ->
                try {
                    ClientHolder.getMoshi().adapter<User>(typeOf<User>()).fromJson(value)
                } catch (e: Exception) {
                    Logger2.error("JSON", "fromJson Error", e)
                    null
                }
            } ?: throw NullPointerException()
        }

        private fun parseIdentityType(card: FragmentIdentityCertCard): FragmentIdentityCert.IdentityCertType {
            val arguments = card.arguments ?: throw NullPointerException()
            val code = arguments.getInt("identityType")
            // If no type's code matches, NONE is returned. A missing key reads as 0, so it maps to
            // whichever type has code 0, or to NONE if none does.
            return IdentityCertType.values().find { it.code == code } ?: IdentityCertType.NONE
        }

        /**
         * Sets lyGo's visibility again from the ownership check before starting the center for
         * Seller or ADM. For any other type it only hides lyGo.
         */
        private fun onLyGoClick(card: FragmentIdentityCertCard, view: View) {
            when (card.identityType) {
                FragmentIdentityCert.IdentityCertType.Seller -> {
                    if (ProfileManager.requireInstance().getUserId() == card.user.userId) {
                        card.binding.lyGo.visibility = View.VISIBLE
                    } else {
                        card.binding.lyGo.visibility = View.GONE
                    }
                    ActivitySellerCenter.start(card.requireContext())
                }

                FragmentIdentityCert.IdentityCertType.ADM -> {
                    if (ProfileManager.requireInstance().getUserId() == card.user.userId) {
                        card.binding.lyGo.visibility = View.VISIBLE
                    } else {
                        card.binding.lyGo.visibility = View.GONE
                    }
                    ActivityAdmCenter.start(card.requireContext())
                }

                else -> {
                    card.binding.lyGo.visibility = View.GONE
                }
            }
        }

        fun newInstance(user: User, identityType: IdentityCertType): FragmentIdentityCertCard {
            val bundle = Bundle().apply {
                // Serialized so that parseUser can rebuild the user from the arguments with the
                // same adapter type.
                putString("user", ClientHolder.getMoshi().adapter<User>(typeOf<User>()).toJson(user))
                putInt("identityType", identityType.code)
            }
            val fragment = FragmentIdentityCertCard()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy, so the arguments are first parsed in onViewCreated, after newInstance has set them.
     */
    private val user: User by lazy { parseUser(this) }

    private val identityType: IdentityCertType by lazy { parseIdentityType(this) }

    private fun applyCardBackground(type: IdentityCertType) {
        val root = binding.root
        // NONE and any type other than Seller or ADM fall to the official background.
        when (type) {
            IdentityCertType.Seller -> root.setBackgroundResource(Drawables.bg_identity_cert_seller)
            IdentityCertType.ADM -> root.setBackgroundResource(Drawables.bg_identity_cert_adm)
            else -> root.setBackgroundResource(Drawables.bg_identity_cert_official)
        }
    }

    override fun isPeekEnabled(): Boolean = false

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentIdentityCertCardBinding =
        FragmentIdentityCertCardBinding.inflate(layoutInflater, container, attachToParent)

    override fun onStart() {
        super.onStart()
        applyCardBackground(this.identityType)
        // Runs on every onStart, so the child fragment gets the user and type again each time the
        // sheet is restarted.
        with(binding.fragmentContainerView) {
            getFragment<FragmentIdentityCert>().setUser(user, this@FragmentIdentityCertCard.identityType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a Seller card whose userId matches the signed-in user shows lyGo. The same
        // card viewed by another user, or an owner's NONE card, hides it.
        binding.lyGo.visibility =
            if (ProfileManager.requireInstance().getUserId() == user.userId &&
                (identityType == IdentityCertType.Seller || identityType == IdentityCertType.ADM)
            ) View.VISIBLE else View.GONE
        binding.lyGo.setOnClickListener { clicked ->
            onLyGoClick(this, clicked)
        }
    }
}
