/*
 * Wraps a list of Group entries, empty when none is supplied.
 */
package com.evmelix.app.api

data class GroupsWrapper(val list: List<Group> = emptyList())
