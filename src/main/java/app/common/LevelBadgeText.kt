package app.common

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.dormelor.app.core.SpanBuilderFactory
import com.dormelor.app.data.model.UserInfo2

object LevelBadgeText {

    fun UserInfo2.getBadgeText(resources: Resources): CharSequence {
        val drawables = mutableListOf<Drawable>()
        // Only a positive level gets a badge. A level of 0 or below leaves the list empty.
        if (level > 0) {
            drawables.add(BadgeDrawables.getLevelBadge(resources, level))
        }

        if (drawables.isEmpty()) {
            // Callers get an empty string rather than an empty span when there is no badge.
            return ""
        }

        val builder = SpanBuilderFactory.createSpanBuilder()
        drawables.forEach {
            builder.appendDrawable(it)
        }
        return builder.getText()
    }
}
