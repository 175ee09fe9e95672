/*
 * Records whether a user is followed; toString prints it under its own label.
 */
package app.trend

data class UserFollowData(
    val userId: String,
    val followed: Boolean,
    ) {
    override fun toString(): String {
        return "TrendTabViewModelUserFollowData(userId=$userId, isFollowed=$followed)"
    }
}
