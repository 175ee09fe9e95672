/*
 * Builds an empty-state placeholder: a vertical, centred stack of an image, a bold title and a
 * smaller description, created in code. The title and description start hidden. setTitle and
 * setDesc set their text and show each one only when that text is not blank.
 */
package com.dormelor.app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ColorIds
import app.res.DimenIds
import app.res.DrawableIds

class Empty(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val descView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Children are added in image, title, description order, which sets their vertical order.
        initViews()
    }

    fun initDescView() {
        descView.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = resources.getDimensionPixelSize(DimenIds.dp4)
            }
            textSize = 12f
            setTextColor(resources.getColor(ColorIds.text_normal_50))
            // Hidden until setDesc receives non-blank text.
            visibility = GONE
            addView(this)
        }
    }

    fun initViews() {
        imageView.apply {
            setImageResource(DrawableIds.img_empty_1)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            addView(this)
        }
        initTitleView()
        initDescView()
    }

    fun initTitleView() {
        titleView.apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = resources.getDimensionPixelSize(DimenIds.dp10)
            }
            textSize = 16f
            setTextColor(resources.getColor(ColorIds.text_normal))
            setTypeface(null, Typeface.BOLD)
            visibility = GONE
            addView(this)
        }
    }

    /**
     * The text is always assigned, but a colour is applied only with non-blank text. An applied
     * colour stays for later calls that pass null, and blank or whitespace-only text hides the
     * view.
     */
    fun setDesc(desc: String, color: Int? = null) {
        descView.text = desc
        if (!desc.isBlank()) {
            color?.let {
                descView.setTextColor(it)
            }
            descView.visibility = VISIBLE
        } else {
            descView.visibility = GONE
        }
    }

    /**
     * Works like setDesc, for the title: a colour given with blank text is ignored.
     */
    fun setTitle(title: String, color: Int? = null) {
        titleView.text = title
        if (!title.isBlank()) {
            color?.let {
                titleView.setTextColor(it)
            }
            titleView.visibility = VISIBLE
        } else {
            titleView.visibility = GONE
        }
    }
}
