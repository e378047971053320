/*
 * Maintenance outcome carrying a message, printed as Maintenance(message=...).
 */
package app.result

/**
 * 维护中状态
 * 错误体标明系统维护时返回
 */
data class MaintenanceResult(val message: String) : ApiResult<Nothing> {
    override fun toString(): String = "Maintenance(message=$message)"
}
