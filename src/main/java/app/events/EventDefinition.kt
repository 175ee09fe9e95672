package app.events

/**
 * 事件类型定义
 * @param E 事件数据类型
 */
open class EventDefinition<E>
