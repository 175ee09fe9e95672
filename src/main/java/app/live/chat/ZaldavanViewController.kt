/*
 * Plays text banners one at a time. put emits each item into a shared flow whose collector,
 * started in onCreate, passes it to a ZaldavanCollector. That collector binds the template and
 * suspends through startAnimation, so later items wait until the current one has slid out. owner
 * links put to that scope: while it is null, before onCreate or after onDestroy, put drops the
 * item.
 */
package app.live.chat

import app.zaldavan.TemplateDataSource
import app.zaldavan.loadBackground
import app.zaldavan.render
import app.zaldavan.renderToBuilder
import app.zaldavan.resolveLocalizedText
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dormelor.app.core.zaldavan.FlyTextZaldavanData
import com.dormelor.app.core.zaldavan.ZaldavanTemplate
import app.binding.ContentEnterBinding
import app.common.Logger
import app.common.NinePatchFactory
import util.awaitAnimator
import util.awaitLayoutWidth
import app.core.LangManager
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ZaldavanViewController(private val binding: ContentEnterBinding) : DefaultLifecycleObserver {
    /**
     * With no replay and no buffer, emit suspends until the collector takes the item, so callers
     * of put wait out a running banner.
     */
    private val dataFlow = MutableSharedFlow<FlyTextZaldavanData>()

    private var owner: LifecycleOwner? = null

    private var actionCallback: ((String) -> Unit)? = null

    fun getBinding(): ContentEnterBinding {
        return binding
    }

    fun getActionCallback(): ((String) -> Unit)? {
        return actionCallback
    }

    fun setActionCallback(action: ((String) -> Unit)?) {
        this.actionCallback = action
    }

    fun put(data: FlyTextZaldavanData) {
        Logger.info("ZaldavanViewController", "put: $data")
        this.owner?.lifecycleScope?.launch {
            dataFlow.emit(data)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this.owner = owner
        // 启动协程收集数据，负责播放动画
        owner.lifecycleScope.launch {
            dataFlow.collect { data ->
                ZaldavanCollector(this@ZaldavanViewController).handleData(data)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The lifecycle scope is cancelled along with the owner, so collection stops and a banner
        // that is mid-animation is left partway through.
        this.owner = null
    }

    fun reset() {
    }

    internal suspend fun startAnimation(template: ZaldavanTemplate) {
        // Entry takes 1000 ms and exit takes 500 ms, so the 1500 floor keeps the later wait
        // non-negative. A duration of 6000 gives a 4500 ms pause, while 800 becomes 1500 and gives
        // no pause.
        val duration = (template.duration ?: 6000L).coerceAtLeast(1500L)
        // 进入
        val widthToLayout = binding.container.apply {
            visibility = View.INVISIBLE
        }.awaitLayoutWidth()
        // If the measured width is zero or less, the root's width is used instead. The container
        // enters from that far right and exits the same distance to the left.
        val distance = widthToLayout.takeIf { it > 0 }?.toFloat() ?: binding.root.width.toFloat()
        binding.container.apply {
            visibility = View.VISIBLE
            translationX = distance
        }
        ObjectAnimator.ofFloat(binding.container, View.TRANSLATION_X, distance, 0f).apply {
            this.duration = 1000L
            this.interpolator = DecelerateInterpolator(3f)
            addListener(ZaldavanAnimatorListener(this@ZaldavanViewController))
        }.awaitAnimator()
        // 等待
        binding.content.isSelected = true
        delay(duration - 1500L)
        // 退场
        ObjectAnimator.ofFloat(binding.container, View.TRANSLATION_X, 0f, -distance).apply {
            this.duration = 500L
            this.interpolator = AccelerateInterpolator(3f)
        }.awaitAnimator()
        binding.content.isSelected = false
        // GONE keeps the container hidden until the next item sets it invisible for measuring.
        binding.container.visibility = View.GONE
    }

    internal fun bindTemplate(
        dataSource: TemplateDataSource,
        template: ZaldavanTemplate,
        onClickAction: ((String) -> Unit)
    ) {
        val lang = LangManager.getCurrentAppLangIsoCode()
        val context = binding.root.context

        // Text uses the current app language. The click handler re-renders with the language
        // captured here, and a null render result makes the click do nothing.
        binding.content.text = template.renderToBuilder(dataSource, lang)
        binding.container.setOnClickListener {
            template.render(dataSource, lang)?.let(onClickAction)
        }
        // Cleared first so the previous zaldavan's background doesn't show while the new one loads.
        binding.container.background = null
        template.loadBackground(context) {
            binding.container.background = it
        }

        // 是否需要显示按钮
        if (template.hasBtn != true) {
            binding.enter.visibility = View.GONE
            return
        }
        // The background is cleared before the asynchronous image load so the previous button
        // image does not linger. Only a successful load sets a new one, built as a nine-patch.
        binding.enter.setBackgroundDrawable(null)
        run {
            val request = ImageRequest.Builder(context)
                .data(template.btnBgImg)
                .target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        binding.enter.setBackgroundDrawable(
                            NinePatchFactory.createNinePatch(
                                context.resources,
                                result.toBitmap(),
                                floatArrayOf(0.475f, 0.525f)
                            )
                        )
                    }
                })
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
        binding.enter.visibility = View.VISIBLE
        binding.enter.text = template.resolveLocalizedText(lang)?.text
        // parseColor throws for a null or unrecognised color string. runCatching swallows that,
        // and the button keeps its previous text color.
        runCatching {
            Color.parseColor(
                template.resolveLocalizedText(
                    lang
                )?.color
            )
        }.onSuccess { binding.enter.setTextColor(it) }
    }
}
