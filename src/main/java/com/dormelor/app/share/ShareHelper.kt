/*
 * Opens sharing either through a bottom-sheet menu or straight into one app. The three menu entry
 * points each fix a type code (0, 1 or 2) and delegate to showShareMenu, which builds
 * ShareMenuBottomSheet and shows it on the activity's fragment manager. The five platform methods
 * build the same plain-text ACTION_SEND intent and differ only in the target package. Any
 * exception while building or starting that intent is logged and passed to showShareError, which
 * may show a toast.
 */
package com.dormelor.app.share

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.dormelor.app.data.model.User
import app.common.Logger2
import app.res.StringIds

/**
 * Helper class để quản lý việc chia sẻ
 */
object ShareHelper {

    /**
     * Hiển thị bottom sheet chia sẻ với các tùy chọn platform
     */
    fun showShareMenu(
        type: Int,
        activity: FragmentActivity,
        title: String,
        text: String,
        url: String,
        momentId: String?,
        user: User? = null
    ) {
        // The type code, the optional momentId and the user are passed through unchanged; what the
        // sheet does with them is decided inside ShareMenuBottomSheet.
        val bottomSheet = ShareMenuBottomSheet.newInstance(type, title, text, url, momentId, user)
        // The tag names this sheet in the fragment manager, and the activity must still be able to
        // commit a fragment transaction.
        bottomSheet.show(activity.supportFragmentManager, "ShareMenuBottomSheet")
    }

    /**
     * Share menu với custom user action
     */
    fun shareLink(
        activity: FragmentActivity,
        title: String,
        text: String,
        url: String,
        user: User
    ) {
        // Type 1 with no momentId; a user is required here, unlike in shareText.
        showShareMenu(1, activity, title, text, url, null, user)
    }

    /**
     * The only entry point that forwards a non-null momentId, using type 2.
     */
    fun shareMoment(
        activity: FragmentActivity,
        title: String,
        text: String,
        url: String,
        momentId: String,
        user: User
    ) {
        showShareMenu(2, activity, title, text, url, momentId, user)
    }

    /**
     * Share menu dạng text, không kèm user
     */
    fun shareText(
        activity: FragmentActivity,
        title: String,
        text: String,
        url: String
    ) {
        // Type 0, with user left at its null default.
        showShareMenu(0, activity, title, text, url, null)
    }

    /**
     * Share lên Facebook
     */
    fun shareToFacebook(activity: Activity, title: String, text: String, url: String) {
        try {
            // For text "Hi" and url "abc" this gives "Hi\nabc"; an empty url leaves just "Hi", so
            // no trailing newline is sent.
            val fullText = if (url.isNotEmpty()) {
                "$text\n$url"
            } else {
                text
            }

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The title travels as EXTRA_TITLE, and the receiving app decides whether to use
                // it.
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, fullText)
                type = "text/plain"
                // Limiting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is not installed, and the catch below
                // turns that into a toast.
                setPackage("com.facebook.katana")
            }

            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger2.w("ShareHelper", "share error", e)
            // The name passed here is inserted into the error message shown to the user.
            showShareError(activity, "Facebook")
        }
    }

    /**
     * Share lên Twitter/X
     */
    fun shareToTwitter(activity: Activity, title: String, text: String, url: String) {
        try {
            val fullText = if (url.isNotEmpty()) {
                "$text\n$url"
            } else {
                text
            }

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, fullText)
                type = "text/plain"
                setPackage("com.twitter.android")
            }

            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger2.w("ShareHelper", "share error", e)
            showShareError(activity, "Twitter")
        }
    }

    /**
     * Share lên Instagram
     */
    fun shareToInstagram(activity: Activity, title: String, text: String, url: String) {
        try {
            val fullText = if (url.isNotEmpty()) {
                "$text\n$url"
            } else {
                text
            }

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, fullText)
                type = "text/plain"
                setPackage("com.instagram.android")
            }

            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger2.w("ShareHelper", "share error", e)
            showShareError(activity, "Instagram")
        }
    }

    /**
     * Share lên WhatsApp
     */
    fun shareToWhatsApp(activity: Activity, title: String, text: String, url: String) {
        try {
            val fullText = if (url.isNotEmpty()) {
                "$text\n$url"
            } else {
                text
            }

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, fullText)
                type = "text/plain"
                setPackage("com.whatsapp")
            }

            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger2.w("ShareHelper", "share error", e)
            showShareError(activity, "WhatsApp")
        }
    }

    /**
     * Share qua intent ACTION_SEND của hệ thống, không chỉ định ứng dụng
     */
    fun shareToSystem(activity: Activity, title: String, text: String, url: String) {
        try {
            val fullText = if (url.isNotEmpty()) {
                "$text\n$url"
            } else {
                text
            }

            // No package is set, so any app that handles text/plain ACTION_SEND can receive it.
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, fullText)
                type = "text/plain"
            }

            activity.startActivity(intent)
        } catch (e: Exception) {
            Logger2.w("ShareHelper", "share error", e)
            // Passing null makes showShareError return before any toast, so a failed system share
            // is only logged.
            showShareError(activity, null)
        }
    }

    fun showShareError(activity: Activity, platformName: String?) {
        // A null platformName returns from the whole method, not just from this if expression, so
        // the Toast line is never reached.
        val message = if (platformName != null) {
            // The platform name fills the format argument of the share_error_message string.
            activity.getString(StringIds.share_error_message, platformName)
        } else {
            return
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

}
