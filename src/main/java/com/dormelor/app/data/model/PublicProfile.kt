/*
 * Holds a user's public profile: the identity fields required by UserInfo2, plus counters, follow
 * flags, privacy, school, signature, block status and medals. Moshi builds it from JSON, and
 * parameters with defaults may be absent from the input. Three properties classify blockStatus.
 * equals, hashCode and toString are written out explicitly over all twenty-six constructor
 * properties, so a new property must be added to each of them.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PublicProfile(
  public override val userId: String,
  public override val numId: Long,
  public override val nickname: String,
  public override val level: Int,
  public override val gender: Int?,
  public override val title: String?,
  public override val avatar: String?,
  public override val borderId: Int?,
  public override val showId: String?,
  public override val lStatus: Long? = null,
  public override val role: Int?,
  public override val vipLevel: Int? = null,
  public override val certificate: Int?,
  public val age: Int,
  public var area: String? = null,
  public var followed: Boolean? = false,
  public var follower: Boolean? = false,
  public val followers: Long = 0,
  public val following: Long = 0,
  public val moments: Int = 0,
  public var privacy: PrivacyInfo,
  public val recvLikes: Long = 0,
  public var school: String,
  public var signature: String,
  public val blockStatus: Int,
  public val medals: PublicProfileMedals? = null,
) : UserInfo2 {
  /**
   * blockStatus acts as two flags. The values 2 and 3 set isRestricted, 1 and 3 set isPartial, and
   * only 0 sets isNormal. So 3 makes both isRestricted and isPartial true, and any value outside 0
   * to 3 makes all three false.
   */
  public val isRestricted: Boolean
    get() = blockStatus == 2 || blockStatus == 3

  public val isPartial: Boolean
    get() = blockStatus == 1 || blockStatus == 3

  public val isNormal: Boolean
    get() = blockStatus == 0

  /**
   * Compares all twenty-six properties, including the vars area, followed, follower, privacy,
   * school and signature. Changing one of those while the object is a hash set element or a map
   * key makes the entry impossible to find.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PublicProfile) return false
    if (userId != other.userId) return false
    if (numId != other.numId) return false
    if (nickname != other.nickname) return false
    if (level != other.level) return false
    if (gender != other.gender) return false
    if (title != other.title) return false
    if (avatar != other.avatar) return false
    if (borderId != other.borderId) return false
    if (showId != other.showId) return false
    if (lStatus != other.lStatus) return false
    if (role != other.role) return false
    if (vipLevel != other.vipLevel) return false
    if (certificate != other.certificate) return false
    if (age != other.age) return false
    if (area != other.area) return false
    if (followed != other.followed) return false
    if (follower != other.follower) return false
    if (followers != other.followers) return false
    if (following != other.following) return false
    if (moments != other.moments) return false
    if (privacy != other.privacy) return false
    if (recvLikes != other.recvLikes) return false
    if (school != other.school) return false
    if (signature != other.signature) return false
    if (blockStatus != other.blockStatus) return false
    if (medals != other.medals) return false
    return true
  }

  /**
   * Matches equals field for field. Each step multiplies by 31 and adds the next hash: Int fields
   * add their value directly, and nulls add 0. For example, a followed of false adds 1237 while
   * null adds 0, so those two values hash differently.
   */
  public override fun hashCode(): Int {
    var result = userId.hashCode()
    result = 31 * result + numId.hashCode()
    result = 31 * result + nickname.hashCode()
    result = 31 * result + level
    result = 31 * result + (gender?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (avatar?.hashCode() ?: 0)
    result = 31 * result + (borderId?.hashCode() ?: 0)
    result = 31 * result + (showId?.hashCode() ?: 0)
    result = 31 * result + (lStatus?.hashCode() ?: 0)
    result = 31 * result + (role?.hashCode() ?: 0)
    result = 31 * result + (vipLevel?.hashCode() ?: 0)
    result = 31 * result + (certificate?.hashCode() ?: 0)
    result = 31 * result + age
    result = 31 * result + (area?.hashCode() ?: 0)
    result = 31 * result + (followed?.hashCode() ?: 0)
    result = 31 * result + (follower?.hashCode() ?: 0)
    result = 31 * result + followers.hashCode()
    result = 31 * result + following.hashCode()
    result = 31 * result + moments
    result = 31 * result + privacy.hashCode()
    result = 31 * result + recvLikes.hashCode()
    result = 31 * result + school.hashCode()
    result = 31 * result + signature.hashCode()
    result = 31 * result + blockStatus
    result = 31 * result + (medals?.hashCode() ?: 0)
    return result
  }

  /**
   * Lists every property in constructor order, using the toString output of privacy and medals.
   */
  public override fun toString(): String =
      "PublicProfile(userId=$userId, numId=$numId, nickname=$nickname, level=$level, " +
      "gender=$gender, title=$title, avatar=$avatar, borderId=$borderId, showId=$showId, " +
      "lStatus=$lStatus, role=$role, vipLevel=$vipLevel, certificate=$certificate, age=$age, " +
      "area=$area, followed=$followed, follower=$follower, followers=$followers, " +
      "following=$following, moments=$moments, privacy=$privacy, recvLikes=$recvLikes, " +
      "school=$school, signature=$signature, blockStatus=$blockStatus, medals=$medals)"
}
