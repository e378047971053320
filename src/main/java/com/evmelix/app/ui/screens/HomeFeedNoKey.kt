package com.evmelix.app.ui.screens

/** 对任意元素都返回 null 的占位函数。 */
object HomeFeedNoKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means this can only ever yield null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
