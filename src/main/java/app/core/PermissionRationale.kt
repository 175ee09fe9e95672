/*
 * Shows a rationale alert for a denied permission type. Confirming opens this app's system details
 * page, where the user can grant the permission.
 */
package app.core

import android.content.Context
import android.content.Intent
import app.res.StringIds
import app.res.StyleIds
import app.ui.sheet.DialogUtils

/**
 * 权限说明对话框
 */
object PermissionRationale {
    /**
     * 显示权限说明对话框
     */
    fun showPermissionRationale(context: Context, type: PermissionType) {
        // This exhaustive when needs a branch for every new PermissionType value.
        val content = when (type) {
            PermissionType.TAKE_PHOTO -> context.resources.getString(StringIds.request_camera_permission_msg)
            PermissionType.CHOOSE_PHOTO -> context.resources.getString(StringIds.request_album_permission_msg)
            PermissionType.Live -> context.resources.getString(StringIds.request_live_permission_msg)
            PermissionType.Live_AUDIO_LINK -> context.resources.getString(StringIds.audio_link_request_user_permission_msg)
            PermissionType.ALIVE_DETECT -> context.resources.getString(StringIds.request_alive_detect_permission_msg)
            PermissionType.Barcode -> context.resources.getString(StringIds.request_barcode_permission_msg)
            PermissionType.Live_AUDIO_LINK_VIDEO -> context.resources.getString(StringIds.audio_link_request_user_video_permission_msg)
            PermissionType.NONE -> ""
        }

        // NONE maps to an empty message, so no dialog is shown for it.
        if (content.isEmpty()) return

        // On confirm, the settings page is started first and the dialog is dismissed after.
        DialogUtils.ShowTwoButtonAlertDialog(
            context = context,
            message = content,
            confirmText = context.resources.getString(StringIds.trend_request_permission_btn_ok),
            styleId = StyleIds.AlertDialog,
            onConfirm = {
                openAppSettings(context)
                dismiss()
            }
        )
    }

    /**
     * 打开应用设置页面
     */
    fun openAppSettings(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI with this app's package name selects this app's page rather than a
        // settings list.
        intent.data = android.net.Uri.fromParts("package", context.packageName, null)
        // Needed because context may not be an Activity. Starting an activity from a non-Activity
        // context without this flag throws.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
