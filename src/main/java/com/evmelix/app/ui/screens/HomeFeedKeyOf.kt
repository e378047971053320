/*
 * Lets a lazy list ask for item keys by position rather than by item.
 */
package com.evmelix.app.ui.screens

/** 按下标取出元素，再交给 key 函数求 key */
class HomeFeedKeyOf<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
