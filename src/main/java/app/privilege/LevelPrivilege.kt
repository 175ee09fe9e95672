/*
 * Immutable description of one privilege at a given level, with optional short title, short
 * description and effect message.
 */
package app.privilege

data class LevelPrivilege(
    val level: Int,
    val title: String,
    // 可选的小标题
    val miniTitle: String? = null,
    val desc: String,
    val miniDesc: String? = null,
    val previewType: PrivilegeType,
    val effectMsg: String? = null
)
