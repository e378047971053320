package com.evmelix.app.api

/** 自定义字段（label + value） */
data class CustomField(val label: String, val value: String)
