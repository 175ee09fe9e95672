/*
 * Dispatches events to handlers grouped by EventDefinition. subscribe appends a node to a
 * lock-free list, and emit walks that list in insertion order, calling every handler still linked.
 * A handler's exception does not stop the walk: the first one is rethrown after all handlers ran,
 * and later ones are attached to it as suppressed. Disposing a handle unlinks its node, so later
 * emits skip it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.events

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * 事件总线 - 将事件分发给已注册的处理器
 */
class EventBus {
    private val handlers =
        java.util.concurrent.ConcurrentHashMap<EventDefinition<*>, LockFreeLinkedListHead>() // 使用类型擦除存储所有事件类型

    class EventSubscription : LockFreeLinkedListNode(), DisposableHandle {
        var handler: Function1<*, Unit>? = null
        override fun dispose() {
            remove()
        }
    }

    /**
     * 触发事件，处理器抛出的异常在所有处理器执行完后一并抛出
     * @param definition 事件定义
     * @param value 事件数据
     */
    companion object {
        /** The app's bus. */
        val default = EventBus()
    }

    fun <T> emit(definition: EventDefinition<T>, value: T) {
        handlers[definition]?.let { list ->
            var exception: Throwable? = null
            // 遍历环形链表，直到回到表头
            var node = list.next as LockFreeLinkedListNode
            while (node != list) {
                if (node is EventSubscription) {
                    try {
                        (node.handler as (T) -> Unit).invoke(value)
                    } catch (e: Throwable) {
                        exception?.addSuppressed(e) ?: run {
                            exception = e
                        }
                    }
                }
                node = node.nextNode
            }
            if (exception != null) {
                throw exception!!
            }

        }
    }

    /**
     * 注册处理器，返回的句柄 dispose 后不再收到事件
     */
    fun <T> subscribe(definition: EventDefinition<T>, handler: (T) -> Unit): DisposableHandle {
        val subscription = EventSubscription().also { it.handler = handler }
        // Kotlin's getOrPut on a ConcurrentMap keeps at most one head per definition, so
        // concurrent first subscribers share one list.
        handlers.getOrPut(definition) { LockFreeLinkedListHead() }.addLast(subscription)
        return subscription
    }
}
