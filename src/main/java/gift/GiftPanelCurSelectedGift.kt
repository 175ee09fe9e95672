/*
 * Value describing the gift currently chosen in a gift panel: its gift id, an optional prop id, a
 * page id and page key, an isInit flag and an optional interaction gift. All six fields are set
 * once in init and never change afterwards. toString, equals and hashCode are written out by hand
 * over the same six fields, so the class behaves like a data class when compared or used as a set
 * member or map key.
 */
package gift

import com.dormelor.app.data.model.GiftInteraction

/**
 * propId has a default but is followed by required pageId, so leaving it out needs named arguments
 * for what follows.
 */
class GiftPanelCurSelectedGift(giftId: Int,
                               propId: String? = null,
                               pageId: Int,
                               pageKey: String,
    isInit: Boolean,
    interactionGift: GiftInteraction? = null
) {
    val giftId: Int
    val propId: String?
    val pageId: Int
    val pageKey: String
    val isInit: Boolean
    val interactionGift: GiftInteraction?

    init {
        this.giftId = giftId
        this.propId = propId
        this.pageId = pageId
        this.pageKey = pageKey
        this.isInit = isInit
        this.interactionGift = interactionGift
    }

    override fun toString(): String {
        return "GiftPanelCurSelectedGift(giftId=" + this.giftId + ", propId=" + this.propId + ", pageId=" + this.pageId + ", pageKey=" + this.pageKey + ", isInit=" + this.isInit + ", interactionGift=" + this.interactionGift + ")"
    }

    override fun hashCode(): Int {
        var result = java.lang.Integer.hashCode(this.giftId)
        // A null propId adds 0, so it can share a hash with a propId hashing to 0, while equals
        // still tells them apart.
        result = result * 31 + (if (this.propId == null) 0 else this.propId.hashCode())
        result = result * 31 + java.lang.Integer.hashCode(this.pageId)
        result = result * 31 + this.pageKey.hashCode()
        result = result * 31 + java.lang.Boolean.hashCode(this.isInit)
        return result * 31 + (if (this.interactionGift == null) 0 else this.interactionGift.hashCode())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GiftPanelCurSelectedGift) {
            return false
        }
        if (this.giftId != other.giftId) {
            return false
        }
        if (this.propId != other.propId) {
            return false
        }
        if (this.pageId != other.pageId) {
            return false
        }
        if (this.pageKey != other.pageKey) {
            return false
        }
        if (this.isInit != other.isInit) {
            return false
        }
        // Equality of the interaction gift rests on GiftInteraction's own equals.
        return this.interactionGift == other.interactionGift
    }
}
