/*
 * Base class that requires process and renders toString as two q0_2 results joined by '@'.
 */
package coroutines.dispatch

import el.q0_2

abstract class ObjectLabel {
    abstract fun process(value: Any?): Any?
    override fun toString(): String = "${q0_2.a(this)}@${q0_2.b(this)}"
}
