/*
 * Returns null as the content type for any item, whatever its value.
 */
package com.evmelix.app.ui.screens

internal object HallOrderCardNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

}
