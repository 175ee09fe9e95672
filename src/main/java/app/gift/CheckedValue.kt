/*
 * Holds a value that changes only when the checker accepts the new one; by default that means it
 * differs. update reports whether it changed, and reset restores the initial value.
 */
package app.gift

/**
 * 文件名：CheckedValue
 * 描述：值有check的变化
 */
class CheckedValue<T>(private val initValue: T, private val checker: (T, T) -> Boolean = { a, b -> a != b }) {
    private var stateGoldNum: T = initValue
    fun reset(){
        stateGoldNum = initValue
    }
    fun update(value: T): Boolean {
        if (checker(stateGoldNum, value)) {
            stateGoldNum = value
            return true
        }
        return false
    }
}
