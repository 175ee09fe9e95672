/*
 * Keeps the applied video effect state for the frame source that RtcPlaybackManager exposes, and
 * applies changes in batches. updateEffect queues beauty, palette, filter and makeup options,
 * while addSticker and addStickerPair queue stickers; nothing reaches the frame source until
 * flushEffects drains both queues. Each pending option goes through applyEffect, which picks a
 * per-type apply method; when that succeeds, mergeOption writes the option back into the cached
 * EffectConfigs. The extension functions restoreEffectConfigs and saveEffectConfigs move those
 * configs to and from preferences as Moshi JSON. Two single-permit semaphores guard the sticker
 * queue and the option queue.
 */
package effect2

import android.content.Context
import app.anchor.RtcPlaybackManager
import app.common.ClientHolder
import app.common.Logger2
import app.prefs.PrefKey
import app.prefs.contextPrefs
import com.dormelor.app.data.model.EffectConfigsSaveData
import com.squareup.moshi.adapter
import device.info.VideoFrameSource
import effect.EffectCatalog
import effect.EffectConfig
import effect.EffectConfigs
import effect.EffectType
import effect.TimedEffect
import java.util.concurrent.Semaphore

object RtcEffectHelper {
  /**
   * One compose or filter setting. Because it is a data class with a mutable value, equality
   * includes value, so two entries that differ only in intensity are not equal.
   */
  data class EffectInfo(val type: Int, val node: String, val key: String, var value: Float)

  /**
   * equals and hashCode compare the values array by content. Two makeups on the same node that
   * both hold {0.5, 0.5} are therefore equal even when the arrays are separate objects.
   */
  data class EffectInfoMakeup(val type: Int, val node: String, var values: FloatArray?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as EffectInfoMakeup

      if (type != other.type) return false
      if (node != other.node) return false
      if (!values.contentEquals(other.values)) return false

      return true
    }

    override fun hashCode(): Int {
      var result = type
      result = 31 * result + node.hashCode()
      result = 31 * result + (values?.contentHashCode() ?: 0)
      return result
    }
  }

  /**
   * One sticker queue entry. A duration of -1 means untimed. startTime is a constructor property,
   * so it is part of data-class equality.
   */
  data class EffectInfoSticker(
    val type: Int,
    val node: String,
    val key: String,
    val duration: Long = -1L,
    private var startTime: Long = 0L
  ) {
    fun hasDuration(): Boolean = duration != -1L

    fun isExpired(): Boolean {
      // The test is strict. With duration 1 and startTime 1000, the entry is not expired at 1001
      // (1 > 1 is false) and is expired at 1002.
      return if (!hasDuration()) false else System.currentTimeMillis() - startTime > duration
    }

    fun setStartTime(time: Long) { startTime = time }
  }

  /**
   * Holds one entry per node and key pair that applyCompose has seen. Entries whose value is 0
   * stay in the list but are left out of the node set that applyComposeOptions builds.
   */
  private val filterList = mutableListOf<EffectInfo>()
  /**
   * Compared with data-class equality in applyFilter, so a change of intensity alone also counts
   * as a new filter.
   */
  private var lastFilter: EffectInfo? = null

  /**
   * Its node is always added to the active node set alongside the compose nodes.
   */
  private var lastMakeup: EffectInfoMakeup? = null

  /**
   * The sticker last handed to applySticker, which may be null. flushEffects reads its duration to
   * decide whether the queue may advance.
   */
  private var lastSticker: EffectInfoSticker? = null
  /**
   * The most recent untimed sticker from addSticker. flushEffects reapplies it once a timed
   * sticker has expired and the queue is empty.
   */
  private var pendingSticker: EffectInfoSticker? = null
  /**
   * Once set, this refers to the same object as defaultConfigs.
   */
  private var configCache: EffectConfigs? = null

  /**
   * Built once on first use. EffectCatalog.FILTERS, basicStickers and allStickers must be
   * non-empty because [0] is read.
   */
  @get:JvmName("lazyDefaultConfigs")
  private val defaultConfigs: EffectConfigs by lazy { createDefaultConfigs() }

  /**
   * value and defaultValue come from identical per-key tables, so every default config starts at
   * its default. Beauty keys not listed get 0f and palette keys not listed get 0.5f. The selected
   * filter takes its fields from FILTERS[0] but uses its own key.
   */
  private fun createDefaultConfigs(): EffectConfigs {
    return EffectConfigs(
      beautyConfigs = EffectCatalog.BEAUTY_ITEMS.map { item ->
        EffectConfig(
          value = when (item.key) {
            "Internal_Deform_Face",
            "Internal_Deform_Nose",
            "Internal_Deform_Chin",
            "Internal_Deform_ZoomMouth",
            -> 0.2f

            "Internal_Deform_Eye",
            "Internal_Deform_CutFace",
            "Internal_Deform_Overall",
            -> 0.3f

            "smooth",
            "clear",
            "whiten",
            "sharp",
            "BEF_BEAUTY_WHITEN_TEETH",
            -> 0.2f

            else -> 0f
          },
          defaultValue = when (item.key) {
            "Internal_Deform_Face",
            "Internal_Deform_Nose",
            "Internal_Deform_Chin",
            "Internal_Deform_ZoomMouth",
            -> 0.2f

            "Internal_Deform_Eye",
            "Internal_Deform_CutFace",
            "Internal_Deform_Overall",
            -> 0.3f

            "smooth",
            "clear",
            "whiten",
            "sharp",
            "BEF_BEAUTY_WHITEN_TEETH",
            -> 0.2f

            else -> 0f
          },
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = item.iconPath
        )
      },
      paletteConfigs = EffectCatalog.ADJUST_ITEMS.map { item ->
        EffectConfig(
          value = when (item.key) {
            "Intensity_Temperature" -> 0.39999f
            "Intensity_Light" -> 0.299999f
            "Intensity_Saturation" -> 0.71f
            "Intensity_Contrast" -> 0.29999f
            "Intensity_Hue" -> 0.6f
            else -> 0.5f
          },
          defaultValue = when (item.key) {
            "Intensity_Temperature" -> 0.39999f
            "Intensity_Light" -> 0.299999f
            "Intensity_Saturation" -> 0.71f
            "Intensity_Contrast" -> 0.29999f
            "Intensity_Hue" -> 0.6f
            else -> 0.5f
          },
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = item.iconPath
        )
      },
      filterConfigs = EffectCatalog.FILTERS.map { item ->
        EffectConfig(
          value = 0.5f,
          defaultValue = 0.5f,
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = item.iconPath
        )
      },
      styledMakeupConfigs = EffectCatalog.basicStickers.map { item ->
        EffectConfig(
          value = 0.5f,
          defaultValue = 0.5f,
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = item.iconPath,
          values = floatArrayOf(0.5f, 0.5f)
        )
      },
      stickerConfigs = EffectCatalog.STICKERS.map { item ->
        EffectConfig(
          value = 0.5f,
          defaultValue = 0.5f,
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = item.iconPath
        )
      },
      filter = EffectCatalog.FILTERS[0].let { item ->
        EffectConfig(
          value = 0.5f,
          defaultValue = 0.5f,
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = "Filter_25_Po3",
          iconPath = item.iconPath
        )
      },
      styledMakeup = EffectCatalog.basicStickers[0].let { item ->
        EffectConfig(
          value = 0.5f,
          defaultValue = 0.5f,
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = item.iconPath
        )
      },
      sticker = EffectCatalog.STICKERS[0].let { item ->
        EffectConfig(
          value = 0.5f,
          defaultValue = 0.5f,
          name = item.name,
          titleRes = item.titleRes,
          effectScope = item.effectScope,
          key = item.key,
          iconPath = EffectCatalog.FILTERS[0].iconPath
        )
      },
    )
  }

  /**
   * Matches by key only against the beauty list. applyEffect uses it to decide which filterList
   * entries "Beauty_None" removes.
   */
  fun isBeautyComposeApplied(compose: EffectInfo): Boolean {
    val defaultConfig = getDefaultConfigs()
    return defaultConfig.beautyConfigs.any { compose.key == it.key }
  }

  fun isPaletteComposeApplied(compose: EffectInfo): Boolean {
    val defaultConfig = getDefaultConfigs()
    return defaultConfig.paletteConfigs.any { compose.key == it.key }
  }

  /**
   * The type check throws before the lock is taken, so a rejected call never holds stickerLock.
   * The sticker is only queued here, and flushEffects applies it later.
   */
  fun addSticker(info: EffectConfig) {
    if (info.effectScope.type != EffectType.STICKER) {
      throw IllegalArgumentException("addSticker only support STICKER type")
    }
    stickerLock.acquire()
    try {
      EffectInfoSticker(
        type = info.effectScope.type.id,
        node = info.effectScope.getValueAsString(),
        key = info.key,
      ).apply {
        pendingSticker = this
        stickerList.add(this)
      }
    } finally {
      stickerLock.release()
    }

  }

  /**
   * Queues a blank spacer that lasts 1 ms, then the timed sticker. One flush applies the spacer,
   * whose empty key clears the sticker node. A flush after more than 1 ms applies the timed
   * sticker. Once durationMs has passed and the queue is empty, pendingSticker returns.
   */
  fun addStickerPair(info: TimedEffect) {
    if (info.effect.effectScope.type != EffectType.STICKER) {
      throw IllegalArgumentException("addSticker only support STICKER type")
    }
    stickerLock.acquire()
    try {
      stickerList.add(
        EffectInfoSticker(
          type = EffectType.STICKER.id,
          node = "",
          key = "",
          duration = 1L,
        )
      )
      stickerList.add(
        EffectInfoSticker(
          type = info.effect.effectScope.type.id,
          node = info.effect.effectScope.getValueAsString(),
          key = info.effect.key,
          duration = info.durationMs,
        )
      )
    } finally {
      stickerLock.release()
    }

  }

  /**
   * The first call stores the lazy default instance itself. Later changes from mergeOption or
   * restoreEffectConfigs therefore also show through getDefaultConfigs.
   */
  fun getEffectConfigs(): EffectConfigs {
    if (configCache == null) {
      configCache = getDefaultConfigs()
    }
    return configCache ?: getDefaultConfigs()
  }

  private fun getDefaultConfigs(): EffectConfigs = defaultConfigs

  /**
   * Queues, through updateEffect, every stored option that differs from the first or zero state.
   * Index 0 of the beauty and palette lists is always skipped. Nothing is applied until
   * flushEffects runs.
   */
  fun resetZeroOptions() {
    val configs = getEffectConfigs()

    configs.beautyConfigs.forEachIndexed { index, option ->
      if (index != 0 && option.value != 0f) {
        updateEffect(option)
      }
    }

    configs.paletteConfigs.forEachIndexed { index, option ->
      if (index != 0 && option.value != 0f) {
        updateEffect(option)
      }
    }

    // The filter is queued only when its value is non-zero and its key differs from the first
    // entry of filterConfigs.
    val filter = configs.filter.let { filter ->
      if (filter.value == 0f || filter.key == configs.filterConfigs[0].key) {
        return@let null
      }
      filter
    }
    if (filter != null) {
      updateEffect(filter)
    }

    val styledMakeup = configs.styledMakeup.let { styledMakeup ->
      if (styledMakeup.values?.get(0) == 0f && styledMakeup.values?.get(1) == 0f) {
        return@let null
      }
      if (styledMakeup.key == configs.styledMakeupConfigs[0].key) {
        return@let null
      }
      styledMakeup
    }
    if (styledMakeup != null) {
      updateEffect(styledMakeup)
    }

    val sticker = configs.sticker.let { sticker ->
      val defaultSticker = configs.stickerConfigs[0]
      if (sticker.key == defaultSticker.key) {
        return@let null
      }
      sticker
    }
    if (sticker != null) {
      updateEffect(sticker)
    }

    Logger2.debug("RtcEffectHelper", "resetZeroOptions done")
  }

  /**
   * Runs in two phases under separate locks, and stickerLock is released before pendingLock is
   * taken. The sticker phase applies at most one queued sticker per call, and the option phase
   * then applies every pending option.
   */
  fun flushEffects() {
    run flushStickers@{
      stickerLock.acquire()
      try {
        // A timed sticker that is still within its duration holds the queue. For example, a 5000
        // ms sticker started at t blocks every flush before t+5000.
        if (lastSticker != null && lastSticker?.hasDuration() == true && lastSticker?.isExpired() == false) {
          return@flushStickers
        }

        val option = stickerList.firstOrNull()
        if (option != null) {
          // While the virtual background sticker is showing, a timed entry at the head of the
          // queue discards the whole queue, including any untimed entries behind it.
          if (option.hasDuration() && lastSticker?.key == EffectCatalog.virtualBackgroundSticker.key) {
            stickerList.clear()
            return@flushStickers
          }

          // This return leaves flushEffects entirely, because run is inline, and finally still
          // releases the lock. The entry stays queued, and pending options are also left for a
          // later call.
          val videoFrameSource = RtcPlaybackManager.videoFrameSource ?: return
          stickerList.remove(option)
          // The start time is stamped when the sticker is applied, so its duration counts from the
          // moment it is shown.
          option.setStartTime(System.currentTimeMillis())
          applySticker(videoFrameSource, option)
          return@flushStickers
        }

        // The last sticker has timed out: fall back to the sticker added by addSticker
        if (lastSticker != null && lastSticker?.hasDuration() == true && lastSticker?.isExpired() == true) {
          val videoFrameSource = RtcPlaybackManager.videoFrameSource ?: return
          // pendingSticker may be null, which applySticker treats as blank and clears the sticker
          // node. After this, lastSticker has no duration, so the branch does not fire again.
          applySticker(videoFrameSource, pendingSticker)
        }
      } finally {
        stickerLock.release()
      }
    }

    pendingLock.acquire()
    try {
      // Returning inside try still runs finally, so the lock is released.
      if (pendingOptions.isEmpty()) {
        return
      }

      val videoFrameSource = RtcPlaybackManager.videoFrameSource ?: return
      // Options are applied in queue order. A failure is only logged and does not stop the rest,
      // and the whole list is cleared afterwards, so failed options are not retried.
      pendingOptions.forEach {
        applyEffect(videoFrameSource, it)
      }
      pendingOptions.clear()
    } finally {
      pendingLock.release()
    }
  }

  @OptIn(ExperimentalStdlibApi::class)
  fun EffectConfigs.restoreEffectConfigs(context: Context) {
    Logger2.debug("RtcEffectHelper", "restoreEffectConfigs...")
    val pref = context.contextPrefs

    pref.get(PrefKey.beautyConfigKey, null as String?)?.let { cfg ->
      try {
        ClientHolder.getMoshi().adapter<EffectConfigsSaveData>().fromJson(cfg)
      } catch (e: Exception) {
        Logger2.exception("JSON", "fromJson Error", e)
        null
      }?.let { data ->

        allConfigs.forEach { option ->
          option.value = data.map[option.key] ?: option.value
        }

        // The saved filter is looked up by key in allConfigs and its value is set on that entry,
        // which then becomes the selection. If the key is not found, the current filter is kept.
        val filter = allConfigs
          .firstOrNull { it.key == data.filterKey }
          ?.apply { value = data.filterValue } ?: this.filter

        this.filter = filter
      }
    }
  }

  @OptIn(ExperimentalStdlibApi::class)
  fun EffectConfigs.saveEffectConfigs(context: Context) {
    Logger2.debug("RtcEffectHelper", "saveEffectConfigs...")

    // toMap keeps the last value when a key appears more than once.
    val map = allConfigs.map { o ->
      o.key to o.value
    }.toMap()

    val filterKey = filter.key
    val filterValue = filter.value

    val stickerKey = sticker.key
    val stickerValue = sticker.value

    val saveData = EffectConfigsSaveData(
      map = map,
      filterKey = filterKey,
      filterValue = filterValue,
      stickerKey = stickerKey,
      stickerValue = stickerValue
    )

    val json = ClientHolder.getMoshi().adapter<EffectConfigsSaveData>().toJson(saveData)
    context.contextPrefs
      .set(PrefKey.beautyConfigKey, json)
  }

  /**
   * Copies type id, scope node, key and value into a new EffectInfo, so later changes to the
   * config do not reach filterList.
   */
  private fun EffectConfig.toFilterInfo(): EffectInfo {
    return EffectInfo(
      type = effectScope.type.id,
      node = effectScope.getValueAsString(),
      key = key,
      value = value,
    )
  }

  /**
   * Searches the beauty, palette, filter, styled makeup and sticker lists in that order. Each run
   * block ends in an assignment, so it yields Unit, which is non-null, and the elvis chain stops
   * at the first match. The filter, styledMakeup and sticker selections receive the option object
   * itself, not the list entry. If nothing matches, nothing changes.
   */
  private fun mergeOption(
    configs: EffectConfigs,
    option: EffectConfig
  ) {
    configs.beautyConfigs
      .firstOrNull {
        it.effectScope.type == option.effectScope.type &&
            it.effectScope.getValueAsString() == option.effectScope.getValueAsString() &&
            it.key == option.key
      }
      ?.run {
        value = option.value
        values = option.values
      } ?: configs.paletteConfigs.firstOrNull {
      it.effectScope.type == option.effectScope.type &&
          it.effectScope.getValueAsString() == option.effectScope.getValueAsString() &&
          it.key == option.key
    }
      ?.run {
        value = option.value
        values = option.values
      } ?: configs.filterConfigs.firstOrNull { f ->
      f.effectScope.type == option.effectScope.type &&
          f.effectScope.getValueAsString() == option.effectScope.getValueAsString() &&
          f.key == option.key
    }
      ?.run {
        value = option.value
        values = option.values
        configs.filter = option
      } ?: configs.styledMakeupConfigs.firstOrNull { f ->
      f.effectScope.type == option.effectScope.type &&
          f.effectScope.getValueAsString() == option.effectScope.getValueAsString() &&
          f.key == option.key
    }
      ?.run {
        value = option.value
        values = option.values
        configs.styledMakeup = option
      } ?: configs.stickerConfigs.firstOrNull { s ->
      s.effectScope.type == option.effectScope.type &&
          s.effectScope.getValueAsString() == option.effectScope.getValueAsString() &&
          s.key == option.key
    }
      ?.run {
        value = option.value
        values = option.values
        configs.sticker = option
      }
  }

  /**
   * Example: entries on "n1" with value 0.3 and "n2" with value 0, plus lastMakeup on "n3", give
   * the node set ["n1", "n3"]. A null lastMakeup is dropped by filterNotNull, and toSet removes
   * repeated nodes.
   */
  private fun applyComposeOptions(videoFrameSource: VideoFrameSource): Boolean {
    val nodes = filterList
      .filter { it.value != 0f }
      .map { it.node } + lastMakeup?.node

    return videoFrameSource.applyEffectNodes(
      nodes.filterNotNull().toSet().toTypedArray()
    )
  }

  /**
   * An earlier queued option with the same scope, key and name is removed before the new one is
   * added, so the queue keeps only the latest copy, at the end. For example, [A(0.2), B] becomes
   * [B, A(0.4)] after an update to A.
   */
  fun updateEffect(
    option: EffectConfig
  ) {
    if (option.effectScope.type == EffectType.STICKER) {
      throw IllegalArgumentException("updateEffect does not support STICKER type")
    }
    Logger2.debug("RtcEffectHelper", "updateEffect: $option")
    pendingLock.acquire()
    try {
      pendingOptions.find {
        it.effectScope == option.effectScope && it.key == option.key && it.name == option.name
      }?.let {
        pendingOptions.remove(it)
      }
      pendingOptions.add(option)
    } finally {
      pendingLock.release()
    }
  }

  /**
   * 消费特效配置并生效
   */
  private fun applyEffect(videoFrameSource: VideoFrameSource, option: EffectConfig) {
    // The when result is the success flag that decides whether the option is merged into the
    // configs.
    val isSucceeded = when (option.effectScope.type) {
      EffectType.COMPOSE -> {
        if (option.key == "Beauty_None") {
          // Only the matching entries are removed from filterList and the node set is rebuilt. No
          // setEffectValue call resets the removed values.
          filterList.removeAll { info ->
            isBeautyComposeApplied(info)
          }
          applyComposeOptions(videoFrameSource)
        } else if (option.key == "Palette_None") {
          filterList.removeAll { info ->
            isPaletteComposeApplied(info)
          }
          applyComposeOptions(videoFrameSource)
        } else {
          applyCompose(videoFrameSource, option.toFilterInfo())
        }
      }

      EffectType.MAKEUP -> {
        applyMakeup(
          videoFrameSource,
          EffectInfoMakeup(option.effectScope.type.id, option.effectScope.getValueAsString(), option.values)
        )
      }

      EffectType.FILTER -> {
        applyFilter(videoFrameSource, option.toFilterInfo())
      }

      EffectType.STICKER -> {
        applySticker(
          videoFrameSource,
          EffectInfoSticker(option.effectScope.type.id, option.effectScope.getValueAsString(), option.key)
        )
      }

      else -> {
        false
      }
    }
    if (!isSucceeded) {
      Logger2.error(
        "RtcEffectHelper",
        "updateEffectImpl failed option=${option.name}, value=${option.value}"
      )
      return
    }
    // Options are merged only when applying them succeeded.
    mergeOption(getEffectConfigs(), option)
  }

  /**
   * A new entry is added and the node set refreshed before its value is set. Its oldValue is null,
   * so setEffectValue always runs for it. An existing entry whose value has not changed returns
   * true without calling the frame source.
   */
  private fun applyCompose(videoFrameSource: VideoFrameSource, compose: EffectInfo): Boolean {
    val exist = filterList.find {
      it.node == compose.node && it.key == compose.key
    }
    val oldValue = exist?.value
    val eff = exist?.apply {
      value = compose.value
    } ?: compose.apply {
      filterList.add(this)
      applyComposeOptions(videoFrameSource)
    }

    if (oldValue == eff.value) {
      return true
    }

    return videoFrameSource.setEffectValue(eff.node, eff.key, eff.value)

  }

  /**
   * The none filter clears the node and skips intensity. Any other filter sets its node whenever
   * the filter differs from lastFilter, then always sets its intensity.
   */
  private fun applyFilter(videoFrameSource: VideoFrameSource, filter: EffectInfo): Boolean {
    val noneFilter = filter.key == EffectCatalog.noneFilter.key
    var r = true
    if (lastFilter != filter) {
      lastFilter = filter
      r = if (noneFilter) {
        videoFrameSource.setFilterNode(null)
      } else {
        videoFrameSource.setFilterNode(filter.key)
      }

      if (!r) {
        return false
      }
    }

    return if (!noneFilter) {
      videoFrameSource.setFilterIntensity(filter.value)
    } else true
  }


  /**
   * The node set is rebuilt only for a blank makeup or a change of node. A non-blank makeup needs
   * values to be non-null with at least two entries: values[1] goes to "Makeup_ALL" and values[0]
   * to "Filter_ALL".
   */
  private fun applyMakeup(videoFrameSource: VideoFrameSource, makeup: EffectInfoMakeup?): Boolean {
    val isBlank = makeup == null || makeup.node.isEmpty()
    var r = true
    if (isBlank) {
      lastMakeup = null
      r = applyComposeOptions(videoFrameSource)
    } else if (lastMakeup?.node != makeup?.node) {
      lastMakeup = makeup
      r = applyComposeOptions(videoFrameSource)
    }

    if (!r) {
      return false
    }

    return if (!isBlank) {
      videoFrameSource
        .setEffectValue(makeup.node, "Makeup_ALL", makeup.values!![1]) &&
        videoFrameSource
          .setEffectValue(makeup.node, "Filter_ALL", makeup.values!![0])
    } else true
  }

  private fun applySticker(videoFrameSource: VideoFrameSource, sticker: EffectInfoSticker?): Boolean {
    // A null sticker, an empty key (the addStickerPair spacer) or the none sticker key clears the
    // sticker node.
    val isBlank = sticker == null || sticker.key.isEmpty() || sticker.key == EffectCatalog.noneSticker.key
    var r = true
    // Equality includes startTime, so the same key applied again with a new start time still
    // counts as a change.
    if (lastSticker != sticker) {
      lastSticker = sticker
      r = if (isBlank) {
        videoFrameSource.setStickerNode(null)
      } else {
        videoFrameSource.setStickerNode(sticker.key)
      }
    }

    if (!r) {
      return false
    }

    return true
  }

  /**
   * Single-permit semaphores act as mutexes. Each acquire is paired with a release in finally.
   */
  private val stickerLock = Semaphore(1)
  private val stickerList = mutableListOf<EffectInfoSticker>()
  private val pendingLock = Semaphore(1)
  /**
   * Non-sticker options waiting for flushEffects. updateEffect keeps at most one entry per scope,
   * key and name.
   */
  private val pendingOptions = mutableListOf<EffectConfig>()

}
