package com.dormelor.app.data.model

/**
 * The public fields shared by user records (UserCard, ProfileData).
 */
interface UserInfo {
    val userId: String
    val numId: Long
    val nickname: String
    val level: Int
    val gender: Int?
    val title: String?
    val avatar: String?
    val borderId: Int?
    val showId: String?
    val lStatus: Long?
    val role: Int?
    val vipLevel: Int?
    val certificate: Int?
}
