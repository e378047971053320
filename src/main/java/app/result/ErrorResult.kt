/*
 * Failure outcome carrying a message, printed as Error(message=...).
 */
package app.result

/**
 * 错误结果
 * API调用失败
 */
data class ErrorResult(val message: String) : ApiResult<Nothing> {
    override fun toString(): String = "Error(message=$message)"
}
