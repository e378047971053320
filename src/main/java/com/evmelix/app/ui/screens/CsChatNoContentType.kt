package com.evmelix.app.ui.screens

// Gives every chat item the same (null) content type.
internal object CsChatNoContentType : (Any?) -> Nothing? {
    /**
     * Always null, so every chat row shares one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
