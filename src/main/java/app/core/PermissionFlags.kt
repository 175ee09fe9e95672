package app.core

/**
 * 权限标志位操作类
 */
object PermissionFlags {

    /**
     * 检查第0位（BIT0）权限
     */
    fun hasBit0(flags: Long): Boolean = (flags and 1L) != 0L

    /**
     * 检查第1位（BIT1）权限
     */
    fun hasBit1(flags: Long): Boolean = (flags and 2L) != 0L

    /**
     * 检查第2位（BIT2）权限
     */
    fun hasBit2(flags: Long): Boolean = (flags and 4L) != 0L

    /**
     * 检查第3位（BIT3）权限
     */
    fun hasBit3(flags: Long): Boolean = (flags and 8L) != 0L

    /**
     * 检查第4位（BIT4）权限
     */
    fun hasBit4(flags: Long): Boolean = (flags and 0x10L) != 0L

    /**
     * 检查第5位（BIT5）权限
     */
    fun hasBit5(flags: Long): Boolean = (flags and 0x20L) != 0L
}
