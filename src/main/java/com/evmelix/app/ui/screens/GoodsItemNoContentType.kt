/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.evmelix.app.ui.screens

internal val GoodsItemNoContentType: (Any?) -> Any? = { null }
