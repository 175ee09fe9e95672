/*
 * Marker type that isMissingMainDispatcher tests for; it declares no members of its own.
 */
package coroutines.dispatch

import el.l2_2
import el.v0_2

class MissingMainDispatcher :
    l2_2(), v0_2 {

}
