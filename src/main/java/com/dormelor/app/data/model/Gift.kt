/*
 * Holds one gift's display and pricing data, decoded from JSON by a Moshi-generated adapter and
 * passed between Android components as a Parcelable. Equality and hashing cover all seventeen
 * constructor properties. writeToParcel and CREATOR.createFromParcel share one hand-written field
 * order, and each nullable nested value is preceded by an int flag, 0 for null and 1 for present.
 */
package com.dormelor.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class Gift (
	val id: Int,
	val effectId: Int = 0,
	val name: String,
	val imageUrl: String,
	val describe: String? = null,
	var diamond: Int = 0,
	val labelUrl: String? = null,
	@Json(name = "combo") val isCombo: Boolean = false,
	val customizer: User? = null,
	@Json(name = "quickSend") var isQuickSend: Boolean = true,
	val fansclubLevel: Int = 0,
	val forFansclub: Boolean? = null,
	var honorLevel: Int? = null,
	@Json(name = "group") val isGroup: Boolean = false,
	var groupInfo: List<GiftGroup>? = null,
	val vipLevel: Int = 0,
	val introduction: GiftIntroduction? = null,
): Parcelable {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Gift) return false

		if (id != other.id) return false
		if (effectId != other.effectId) return false
		if (name != other.name) return false
		if (imageUrl != other.imageUrl) return false
		if (describe != other.describe) return false
		if (diamond != other.diamond) return false
		if (labelUrl != other.labelUrl) return false
		if (isCombo != other.isCombo) return false
		if (customizer != other.customizer) return false
		if (isQuickSend != other.isQuickSend) return false
		if (fansclubLevel != other.fansclubLevel) return false
		if (forFansclub != other.forFansclub) return false
		if (honorLevel != other.honorLevel) return false
		if (isGroup != other.isGroup) return false
		if (groupInfo != other.groupInfo) return false
		if (vipLevel != other.vipLevel) return false
		if (introduction != other.introduction) return false

		return true
	}

	/**
	 * Uses the same seventeen properties as equals, so equal gifts hash alike. Because diamond,
	 * isQuickSend, honorLevel and groupInfo are var, changing one changes the hash, so a Gift must
	 * not be mutated while it is a key in a hash-based collection.
	 */
	override fun hashCode(): Int {
		var result = id
		result = 31 * result + effectId
		result = 31 * result + name.hashCode()
		result = 31 * result + imageUrl.hashCode()
		result = 31 * result + (describe?.hashCode() ?: 0)
		result = 31 * result + diamond
		result = 31 * result + (labelUrl?.hashCode() ?: 0)
		result = 31 * result + isCombo.hashCode()
		result = 31 * result + (customizer?.hashCode() ?: 0)
		result = 31 * result + isQuickSend.hashCode()
		result = 31 * result + fansclubLevel
		result = 31 * result + (forFansclub?.hashCode() ?: 0)
		result = 31 * result + (honorLevel?.hashCode() ?: 0)
		result = 31 * result + isGroup.hashCode()
		result = 31 * result + (groupInfo?.hashCode() ?: 0)
		result = 31 * result + vipLevel
		result = 31 * result + (introduction?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Gift(id=$id, effectId=$effectId, name=$name, imageUrl=$imageUrl, describe=$describe, diamond=$diamond, labelUrl=$labelUrl, combo=$isCombo, customizer=$customizer, quickSend=$isQuickSend, fansclubLevel=$fansclubLevel, forFansclub=$forFansclub, honorLevel=$honorLevel, group=$isGroup, groupInfo=$groupInfo, vipLevel=$vipLevel, introduction=$introduction)"
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Every write here must match a read in createFromParcel in the same order and width, so
	 * adding a field means changing both. writeString carries null itself, so describe and
	 * labelUrl need no flag. For example, honorLevel 5 writes 1 then 5, while null writes only 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeInt(effectId)
		dest.writeString(name)
		dest.writeString(imageUrl)
		dest.writeString(describe)
		dest.writeInt(diamond)
		dest.writeString(labelUrl)
		dest.writeInt(if (isCombo) 1 else 0)
		if (customizer == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// User's own writeToParcel writes the customizer without a class name, so the reader
			// must already know the type, as createFromParcel does.
			customizer.writeToParcel(dest, flags)
		}
		dest.writeInt(if (isQuickSend) 1 else 0)
		dest.writeInt(fansclubLevel)
		if (forFansclub == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (forFansclub) 1 else 0)
		}
		if (honorLevel == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// !! is needed because a var property cannot be smart-cast after the null check.
			dest.writeInt(honorLevel!!)
		}
		dest.writeInt(if (isGroup) 1 else 0)
		// A present list is written as flag 1, then its size, then each GiftGroup in turn, so two
		// groups give 1, 2, group, group.
		if (groupInfo == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(groupInfo!!.size)
			for (group in groupInfo!!) {
				group.writeToParcel(dest, flags)
			}
		}
		dest.writeInt(vipLevel)
		if (introduction == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			introduction.writeToParcel(dest, flags)
		}
	}

	/**
	 * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable
	 * requires.
	 */
	companion object CREATOR : Parcelable.Creator<Gift> {
		override fun createFromParcel(parcel: Parcel): Gift {
			val id = parcel.readInt()
			val effectId = parcel.readInt()
			// name and imageUrl are always written from non-null values, so a null here means the
			// parcel is out of step with writeToParcel, and !! throws.
			val name = parcel.readString()!!
			val imageUrl = parcel.readString()!!
			val describe = parcel.readString()
			val diamond = parcel.readInt()
			val labelUrl = parcel.readString()
			val combo = parcel.readInt() != 0
			val customizer = if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel)
			val quickSend = parcel.readInt() != 0
			val fansclubLevel = parcel.readInt()
			// A present Boolean takes two ints: flag 1, then 1 or 0, so false arrives as 1, 0.
			val forFansclub = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val honorLevel = if (parcel.readInt() == 0) null else parcel.readInt()
			val group = parcel.readInt() != 0
			val gifts =
				if (parcel.readInt() == 0)
					null
				else {
					val count = parcel.readInt()
					ArrayList<GiftGroup>(count).apply {
						repeat (count) {
							add(parcelableCreator<GiftGroup>().createFromParcel(parcel))
						}
					}
				}
			val vipLevel = parcel.readInt()
			val introduction = if (parcel.readInt() == 0) null else GiftIntroduction.CREATOR.createFromParcel(parcel)

			return Gift(
				id,
				effectId,
				name,
				imageUrl,
				describe,
				diamond,
				labelUrl,
				combo,
				customizer,
				quickSend,
				fansclubLevel,
				forFansclub,
				honorLevel,
				group,
				gifts,
				vipLevel,
				introduction,
			)
		}

		override fun newArray(size: Int): Array<Gift?> {
			return arrayOfNulls(size)
		}
	}
}
