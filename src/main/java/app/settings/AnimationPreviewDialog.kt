/*
 * Dialog that previews one animation setting. The title comes from string resources, and the image
 * is loaded asynchronously from a remote file under the active config's ossUrl. The enum type
 * picks both the title and the file name. The close button only dismisses the dialog.
 */
package app.settings

import coil.request.ImageRequest
import coil.Coil
import android.content.Context
import android.view.LayoutInflater
import app.res.DrawableIds
import app.res.StringIds
import app.res.StyleIds
import app.binding.LiveConfigHelpBinding
import app.common.AppEnv
import app.ui.sheet.BaseAlertDialog

/**
 * 动画预览对话框
 */
class AnimationPreviewDialog(
    context: Context,
    private val type: AnimationType
) : BaseAlertDialog<LiveConfigHelpBinding>(context, StyleIds.Fixed70WidthDialogTheme) {

    override fun createViewBinding(layoutInflater: LayoutInflater): LiveConfigHelpBinding {
        val view = LiveConfigHelpBinding.inflate(layoutInflater)

        // Both whens are exhaustive over AnimationType. A new value needs a title here and a file
        // name below.
        val title = when (type) {
            AnimationType.WinAnimation -> context.getString(StringIds.setting_item_win_animation)
            AnimationType.GiftAnimation -> context.getString(StringIds.setting_item_gift_animation)
            AnimationType.JoinAnimation -> context.getString(StringIds.setting_item_join_animation)
            AnimationType.LuckDrawAnimation -> context.getString(StringIds.setting_item_luckdraw_animation)
        }

        view.tvTitle.text = title

        val assetName = when (type) {
            AnimationType.WinAnimation -> "setting_item_win_animation.jpg"
            AnimationType.GiftAnimation -> "setting_item_gift_animation.jpg"
            AnimationType.JoinAnimation -> "setting_item_join_animation.jpg"
            AnimationType.LuckDrawAnimation -> "setting_item_luckdraw_animation.jpg"
        }

        // WinAnimation gives ossUrl + "app/static/liveconfig/setting_item_win_animation.jpg". No
        // separator is added, so ossUrl must end with "/".
        val url = AppEnv.activeConfig.ossUrl + "app/static/liveconfig/$assetName"

        val imageLoader = Coil.imageLoader(view.ivImg.context)
        val request = ImageRequest.Builder(view.ivImg.context)
            .data(url)
            .target(view.ivImg)
            .crossfade(true)
            .error(DrawableIds.img_empty_1)
            .build()
        // enqueue returns at once and the image fills in later. A failed load shows img_empty_1
        // instead.
        imageLoader.enqueue(request)

        view.btnClose.setOnClickListener {
            dismiss()
        }

        return view
    }
}
