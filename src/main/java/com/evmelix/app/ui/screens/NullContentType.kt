package com.evmelix.app.ui.screens

// Default content type for lazy list items: none.
object NullContentType : (Any?) -> Any? {
    /**
     * Null for every item, so all items share one reuse type.
     */
    override fun invoke(item: Any?): Any? = null
}
