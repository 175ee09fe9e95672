/*
 * Builds a bottom-sheet menu from Item descriptions. Callers make items with the factory helpers
 * and add them with addItem. When the binding is first inflated, each item becomes one centred
 * text row, and a NavBarHolder is placed after all of them. Tapping a row runs its onClick, if it
 * has one, then dismisses the dialog. Inflation happens once, so items must be added before the
 * binding is first requested, which is normally before show; items added later are never rendered.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import app.binding.AppCompatTextBinding
import app.binding.BottomSheetMenuBinding
import app.common.Logger2
import app.notify.dpToPx
import app.res.ColorIds
import com.dormelor.app.widget.NavBarHolder
import app.common.dpToPx

class SimpleBottomSheetMenuDialog(context: Context, @StyleRes themeRes: Int) : BaseBottomSheetDialog<BottomSheetMenuBinding>(context, themeRes) {
    /**
     * Unchanging description of one row. textRes 0 means no string resource, and backgroundColor 0
     * means the inflated background is kept. Dividers and spacers are Items with no text and a
     * filled background.
     */
    data class Item(
        private val textRes: Int,
        private val textSizeSp: Float,
        private val textColor: Int,
        private val height: Int,
        private val textBold: Boolean = false,
        private val backgroundColor: Int = 0,
        private val onClick: (() -> Unit)? = null,
        private val text: String? = null
    ) {
        fun getTextRes(): Int {
            return textRes
        }

        fun getText(): String? {
            return text
        }

        fun isTextBold(): Boolean {
            return textBold
        }

        fun getTextSizeSp(): Float {
            return textSizeSp
        }

        fun getTextColor(): Int {
            return textColor
        }

        fun getHeight(): Int {
            return height
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getOnClick(): (() -> Unit)? {
            return onClick
        }
    }

    /**
     * Read only during inflation, and insertion order sets the row order.
     */
    private val items: MutableList<Item> = mutableListOf()

    override fun createViewBinding(layoutInflater: LayoutInflater): BottomSheetMenuBinding = BottomSheetMenuBinding.inflate(layoutInflater).apply {
        items.forEach {
            Logger2.info("SimpleBottomSheetMenuDialog", "inflate: $it");
            // Inflated without attaching, then added to root by hand once it is set up.
            val binding = AppCompatTextBinding.inflate(LayoutInflater.from(context), root, false)

            val view: AppCompatTextView = binding.getRoot()
            // textRes wins when both are set; with neither, as for dividers and spacers, the row
            // has no text.
            if(it.getTextRes() != 0) {
                view.setText(it.getTextRes())
            }else if(it.getText() != null) {
                view.text = it.getText()
            }
            if (it.isTextBold()) {
                view.setTypeface(view.typeface, Typeface.BOLD)
            }
            // The value is taken as sp; it is 0 for dividers and spacers.
            view.textSize = it.getTextSizeSp()
            view.gravity = Gravity.CENTER
            view.setTextColor(it.getTextColor())
            val bg = it.getBackgroundColor()
            if (0 != bg) {
                view.setBackgroundColor(bg)
            }
            // Height is in pixels from dpToPx, or WRAP_CONTENT from createStyledItem, which lets
            // the text decide.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it.getHeight())
            // The listener keeps this row's item, not the clicked view's data.
            view.setOnClickListener {v -> onItemClick(it, this@SimpleBottomSheetMenuDialog, v)}
            root.addView(view)
        }
        root.addView(NavBarHolder(context))
    }

    /**
     * onClick runs before dismiss, so the callback sees the dialog still showing.
     */
    private fun onItemClick(it: Item, dialog: SimpleBottomSheetMenuDialog, view: View) {
        it.getOnClick()?.invoke()
        dialog.dismiss()
    }
    fun addItem(item: Item) {
        this.items.add(item)
    }
    fun createStyledItem(
        @StringRes textRes: Int,
        textSizeSp: Float = 12f,
        textColor: Int = Color.BLACK,
        textBold: Boolean = false,
    ): Item {
        // No onClick is given, so tapping such a row only dismisses the dialog.
        return Item(textRes, textSizeSp, textColor, ViewGroup.LayoutParams.WRAP_CONTENT, textBold)
    }
    fun createColoredItem(
        @StringRes textRes: Int,
        textColor: Int = Color.BLACK,
        onClick: () -> Unit,
    ): Item {
        // Uses a fixed 16sp text size and a 56dp row height turned into pixels.
        return Item(textRes, 16f, textColor, height = dpToPx(context, 56), textBold = false, onClick = onClick, backgroundColor = 0)
    }
    /**
     * Same as createColoredItem, but with literal text; textRes 0 makes inflation use this text.
     */
    fun createTextItem(
        text: String,
        textColor: Int,
        onClick: () -> Unit
    ) = Item(
        textRes = 0,
        text = text,
        textSizeSp = 16f,
        textColor = textColor,
        height = dpToPx(context, 56),
        textBold = false,
        onClick = onClick
    )
    /**
     * A textless row that cannot be clicked to any effect, filled with the divider colour and
     * heightDp tall.
     */
    fun createDividerItem(heightDp: Int): Item {
        return Item(
            textRes = 0,
            textSizeSp = 0f,
            textColor = Color.BLACK,
            height = dpToPx(context, heightDp),
            textBold = false,
            backgroundColor = context.getColor(ColorIds.divider_light),
            onClick = null
        )
    }
    /**
     * Like a divider but with a transparent colour resource, leaving a blank gap. A non-zero
     * colour id is needed here because 0 would skip setting the background.
     */
    fun createSpacerItem(heightDp: Int): Item {
        return Item(
            textRes = 0,
            textSizeSp = 0f,
            textColor = Color.BLACK,
            height = dpToPx(context, heightDp),
            textBold = false,
            backgroundColor = context.getColor(ColorIds.transparent),
            onClick = null
        )
    }
}
