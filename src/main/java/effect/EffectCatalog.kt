package effect

import app.res.StringIds

object EffectCatalog {
    /**
     * Copies the item's name, titleRes, effectScope, key and iconPath into a new EffectConfig,
     * with value as the current level and value2 as the default. As a member extension it can only
     * be called where EffectCatalog is in scope as a receiver, for example inside
     * with(EffectCatalog). Example: item.toParams(0.6f, 0.3f) gives value 0.6, defaultValue 0.3
     * and values null, since enabledValues defaults to null.
     */
    fun EffectItem.toParams(
        value: Float,
        value2: Float,
        enabledValues: FloatArray? = null
    ): EffectConfig {
        return EffectConfig(
            value = value,
            defaultValue = value2,
            name = this.name,
            titleRes = this.titleRes,
            effectScope = this.effectScope,
            key = this.key,
            iconPath = this.iconPath,
            values = enabledValues
        )
    }

    /**
     * Beauty entries in display order, starting with a none item that has no icon. Scopes are
     * shared here: WhitenClearEffect serves both whiten and clear, and most face-shape entries
     * below use ReshapeEffect, so the key is what tells them apart.
     */
    val BEAUTY_ITEMS: List<EffectItem> = mutableListOf<EffectItem>(
        EffectItem("无", StringIds.beauty_Filter_None, BeautyEffect, "Beauty_None"),
        EffectItem("磨皮", StringIds.beauty_smooth, BeautyEffect, "smooth")
            .also {
                // The constructor leaves iconPath null; also assigns it afterwards and returns the
                // same item into the list.
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceBeautySkinSelected.png"
            },
        EffectItem("美白", StringIds.beauty_whiten, effect.WhitenClearEffect, "whiten")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceBeautyWhiteningSelected.png"
            },
        EffectItem("锐化", StringIds.beauty_sharp, effect.SharpenEffect, "sharp")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceBeautySharpSelected.png"
            },
        EffectItem("清晰", StringIds.beauty_clear, effect.WhitenClearEffect, "clear")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceBeautyClaritySelected.png"
            },
        // reshape items
        EffectItem("瘦脸", StringIds.beauty_overall, ReshapeEffect, "Internal_Deform_Overall")
            .also {
                // Each entry in this block passes ReshapeEffect, except the one with
                // WhitenTeethEffect; the Internal_Deform_* key selects which shape change it
                // drives.
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceOveralldefault.png"
            },
        EffectItem("小脸", StringIds.beauty_face, ReshapeEffect, "Internal_Deform_Face")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceSmallSelect.png"
            },
        EffectItem("窄脸", StringIds.beauty_cutFace, ReshapeEffect, "Internal_Deform_CutFace")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceCutSelect.png"
            },
        EffectItem("大眼", StringIds.beauty_eye, ReshapeEffect, "Internal_Deform_Eye")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconEyeSizeSelect.png"
            },
        EffectItem("下巴", StringIds.beauty_chin, ReshapeEffect, "Internal_Deform_Chin")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconFaceChinSelect.png"
            },
        EffectItem("嘴巴", StringIds.beauty_zoomMouth, ReshapeEffect, "Internal_Deform_ZoomMouth")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconMouthSizeSelect.png"
            },
        EffectItem("美牙", StringIds.beauty_whitenTeeth, WhitenTeethEffect, "BEF_BEAUTY_WHITEN_TEETH")
            .also {
                // This item sits among the reshape items but has its own scope object,
                // WhitenTeethEffect, rather than ReshapeEffect.
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconWhitenTeethSelect.png"
            },
        EffectItem("瘦鼻", StringIds.beauty_nose, ReshapeEffect, "Internal_Deform_Nose")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/iconNoseWingSelect.png"
            },
    )

    /**
     * Adjustment entries. PaletteLightEffect backs the none, light and hue items, and
     * PaletteColorEffect backs saturation and temperature, so again only the key separates items
     * on one scope.
     */
    val ADJUST_ITEMS:List<EffectItem> = mutableListOf<EffectItem>(
        EffectItem("无", StringIds.beauty_Filter_None, effect.PaletteLightEffect, "Palette_None"),
        EffectItem("亮度", StringIds.beauty_light, effect.PaletteLightEffect, "Intensity_Light")
            .also { it.iconPath="file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_image_quality_brightness.png" },
        EffectItem("饱和度", StringIds.beauty_saturation, effect.PaletteColorEffect, "Intensity_Saturation")
            .also { it.iconPath="file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_image_quality_saturation.png" },
        EffectItem("对比度", StringIds.beauty_contrast, effect.PaletteContrastEffect, "Intensity_Contrast")
            .also { it.iconPath="file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_image_quality_contrast.png" },
        EffectItem("色温", StringIds.beauty_temperature, effect.PaletteColorEffect, "Intensity_Temperature")
            .also { it.iconPath="file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_image_quality_temperature.png" },
        EffectItem("色调", StringIds.beauty_hue, effect.PaletteLightEffect, "Intensity_Hue")
            .also { it.iconPath="file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_image_quality_tonal.png" },
    )
    /**
     * This is kept as its own val so callers can refer to the no-filter choice directly; the same
     * instance is placed first in FILTERS.
     */
    val noneFilter: EffectItem =
        EffectItem("无", StringIds.beauty_Filter_None, effect.FilterEffect, "Filter_None")
    /**
     * Every filter shares FilterEffect, so the key alone picks the filter. Apart from noneFilter,
     * each entry has an icon under FilterResource.bundle.
     */
    val          FILTERS:List<EffectItem> = mutableListOf<EffectItem>(
        noneFilter,
        EffectItem("初见", StringIds.beauty_Filter_25_Po3, effect.FilterEffect, "Filter_25_Po3")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/初见.png" },
        EffectItem("海岛", StringIds.beauty_Filter_33_L1, effect.FilterEffect, "Filter_33_L1")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/海岛.png" },
        EffectItem("清透", StringIds.beauty_Filter_48_4001, effect.FilterEffect, "Filter_37_L5")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/清透.png" },
        EffectItem("冷氧", StringIds.beauty_Filter_30_Po8, effect.FilterEffect, "Filter_30_Po8")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/冷氧.png" },
        EffectItem("柔白", StringIds.beauty_Filter_01_38, effect.FilterEffect, "Filter_01_38")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/柔白.png" },
        EffectItem("温柔", StringIds.beauty_Filter_23_Po1, effect.FilterEffect, "Filter_23_Po1")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/温柔.png" },
        EffectItem("夕阳", StringIds.beauty_Filter_29_Po7, effect.FilterEffect, "Filter_29_Po7")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/夕阳.png" },
        EffectItem("自然", StringIds.beauty_Filter_38_F1, effect.FilterEffect, "Filter_9125911")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/自然.png" },
        EffectItem("CT", StringIds.beauty_Filter_66_4019, effect.FilterEffect, "Filter_66_4019")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/CT.png" },
        EffectItem("FJ", StringIds.beauty_Filter_68_4021, effect.FilterEffect, "Filter_68_4021")
            .also { it.iconPath="file:///android_asset/Effect/FilterResource.bundle/icon/FJ.png" },
    )
    /**
     * Each entry here has its own scope object, and all three pass the same key. In ITEMS_BY_KEY
     * they therefore collapse to one entry, the last one (cwei). Code that needs a specific one
     * should use this list or its scope rather than the key map.
     */
    val basicStickers:List<EffectItem> = mutableListOf<EffectItem>(
        EffectItem("无", StringIds.beauty_Sticker_None, NoneMakeupEffect, ""),
        EffectItem("baixi", StringIds.beauty_baixi, BaixiMakeupEffect, "")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_baixi.png"
            },
        EffectItem("cwei", StringIds.beauty_cwei, CweiMakeupEffect, "")
            .also {
                it.iconPath = "file:///android_asset/Effect/ComposeMakeup.bundle/icon/icon_cwei.png"
            },
    )
    /**
     * No-sticker choice, placed first in STICKERS. Unlike the basic none item, it uses
     * StickersEffect and has a non-empty key.
     */
    val noneSticker: EffectItem =
        EffectItem("无", StringIds.beauty_Sticker_None, effect.StickersEffect, "Sticker_None")
    /**
     * The six stickers from here through parrotSticker are marked isPremium and held as named
     * vals, so STICKERS and TIMINGS refer to the very same instances.
     */
    val rainbowBunnySticker: EffectItem = EffectItem(
        "彩虹兔",
        StringIds.beauty_caihongtu_6987697295252865032,
        StickersEffect,
        "caihongtu_6987697295252865032",
        isPremium = true
    ).also {
        // Premium sticker icons live under Effect/icons, inside the Effect asset folder that
        // EffectResourceManager copies to local storage.
        it.iconPath = "file:///android_asset/Effect/icons/caihongtu_6987697295252865032.png"
    }
    val elephantHatSticker: EffectItem = EffectItem(
        "大象帽",
        StringIds.beauty_gift_daxiangmao,
        StickersEffect,
        "gift_daxiangmao",
        isPremium = true
    ).also {
        it.iconPath = "file:///android_asset/Effect/icons/gift_daxiangmao.png"
    }
    val faceUpgradeSticker: EffectItem = EffectItem(
        "捏脸升级",
        StringIds.beauty_gift_nielianshengj,
        StickersEffect,
        "gift_nielianshengji",
        isPremium = true
    ).also {
        it.iconPath = "file:///android_asset/Effect/icons/gift_nielianshengji.png"
    }
    val expressionMirrorSticker: EffectItem = EffectItem(
        "表情眼镜",
        StringIds.beauty_biaoqingyanjing_7031856737453178917,
        effect.StickersEffect,
        "biaoqingyanjing_7031856737453178917",
        isPremium = true
    ).also {
        it.iconPath =
            "file:///android_asset/Effect/icons/biaoqingyanjing_7031856737453178917.png"
    }
    val bubbleHoodSticker: EffectItem = EffectItem(
        "泡泡头套",
        StringIds.beauty_paopaotoutao_7472303106278457382,
        effect.StickersEffect,
        "paopaotoutao_7472303106278457382",
        isPremium = true
    ).also {
        it.iconPath =
            "file:///android_asset/Effect/icons/paopaotoutao_7472303106278457382.png"
    }
    val parrotSticker: EffectItem = EffectItem(
        "让你发财的鹦鹉",
        StringIds.beauty_rangnifacaideyingwu_7472694144420413477,
        effect.StickersEffect,
        "rangnifacaideyingwu_7472694144420413477",
        isPremium = true
    ).also {
        it.iconPath =
            "file:///android_asset/Effect/icons/rangnifacaideyingwu_7472694144420413477.png"
    }
    /**
     * This one is declared like the premium ones but built without isPremium, so it takes the
     * default false; it is appended last in STICKERS.
     */
    val virtualBackgroundSticker: EffectItem = EffectItem(
        "虚拟背景",
        StringIds.beauty_xunibeijing_7143850356609728549,
        effect.StickersEffect,
        "xunibeijing_7143850356609728549"
    ).also {
        it.iconPath =
            "file:///android_asset/Effect/icons/xunibeijing_7143850356609728549.png"
    }
    /**
     * Sticker menu order is none, then the six premium named stickers, then the inline entries,
     * then virtualBackgroundSticker. Object properties initialize top to bottom, so every named
     * sticker val must stay declared above this list.
     */
    val STICKERS:List<EffectItem> = mutableListOf<EffectItem>(
        noneSticker,
        rainbowBunnySticker,
        elephantHatSticker,
        faceUpgradeSticker,
        expressionMirrorSticker,
        bubbleHoodSticker,
        parrotSticker,
        EffectItem(
            "比心手势",
            StringIds.beauty_bixinshoushi_6917476955025997837,
            effect.StickersEffect,
            "bixinshoushi_6917476955025997837"
        ).also {
            it.iconPath =
                "file:///android_asset/Effect/icons/bixinshoushi_6917476955025997837.png"
        },
        EffectItem(
            "红扑扑小胖墩",
            StringIds.beauty_hongpupuxiaopangdun_7148585576613134373,
            effect.StickersEffect,
            "hongpupuxiaopangdun_7148585576613134373"
        ).also {
            it.iconPath =
                "file:///android_asset/Effect/icons/hongpupuxiaopangdun_7148585576613134373.png"
        },
        EffectItem(
            "落日渐变墨镜",
            StringIds.beauty_larijianbianmojing_7134484199403388941,
            effect.StickersEffect,
            "larijianbianmojing_7134484199403388941"
        ).also {
            it.iconPath =
                "file:///android_asset/Effect/icons/larijianbianmojing_7134484199403388941.png"
        },
        EffectItem(
            "巴西世界杯",
            StringIds.beauty_baxishijiebei_7472665368008785946,
            effect.StickersEffect,
            "baxishijiebei_7473031264330612774"
        ).also {
            it.iconPath =
                "file:///android_asset/Effect/icons/baxishijiebei_7473031264330612774.png"
        },
        EffectItem(
            "彩虹映脸",
            StringIds.beauty_caihongyinglian_7474134714472382515,
            effect.StickersEffect,
            "caihongyinglian_7474134714472382515"
        ).also {
            it.iconPath =
                "file:///android_asset/Effect/icons/caihongyinglian_7474134714472382515.png"
        },
        EffectItem(
            "软萌小猫",
            StringIds.beauty_ruanmengxiaomao_7163800044058673189,
            effect.StickersEffect,
            "ruanmengxiaomao_7163800044058673189"
        ).also {
            it.iconPath =
                "file:///android_asset/Effect/icons/ruanmengxiaomao_7163800044058673189.png"
        },
        EffectItem(
            "我不会再快乐了",
            StringIds.beauty_sticker_wobuhuizaikuailele,
            effect.StickersEffect,
            "sticker_wobuhuizaikuailele"
        ).also {
            it.iconPath = "file:///android_asset/Effect/icons/wobuhuizaikuailele.png"
        },
        virtualBackgroundSticker
    )

    /**
     * Merges all five lists into one lookup by key. When keys repeat within a list, associateBy
     * keeps the last item, and each + lets the right-hand map win. On a clash, STICKERS therefore
     * beats basicStickers, which beats FILTERS, and so on back to BEAUTY_ITEMS. This must stay the
     * last property, because it reads every list during object initialization.
     */
    val ITEMS_BY_KEY: Map<String, EffectItem> =
        (BEAUTY_ITEMS.associateBy { it.key  }+ ADJUST_ITEMS.associateBy { it.key } + FILTERS.associateBy {  it.key } + basicStickers.associateBy {  it.key } + STICKERS.associateBy { it.key }
                )
}
