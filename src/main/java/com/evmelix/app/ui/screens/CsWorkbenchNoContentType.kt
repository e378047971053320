package com.evmelix.app.ui.screens

// Gives every session item the same (null) content type.
private object CsWorkbenchNoContentType : (Any?) -> Nothing? {
    /**
     * Always null, so every session row shares one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
