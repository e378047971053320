/*
 * Runs a suspending call and maps its outcome onto the ApiResult types: a returned value becomes
 * SuccessResult, an HTTP error goes to handleHttpError, an IOException becomes a fixed
 * network-error ErrorResult, and any other Exception becomes ErrorResult with its message.
 * Coroutine cancellation is rethrown so the caller's scope still cancels.
 */
package app.result

import com.google.gson.Gson
import com.evmelix.app.api.ApiError
import com.evmelix.app.api.MaintenanceStatus

/**
 * API调用包装器
 * 
 * 所有API调用结果统一封装为 [ApiResult]
 */
object ApiCallWrapper {
    
    private val gson = Gson()
    
    /**
     * 安全的API调用包装
     * 统一处理异常，返回封装后的结果
     */
    suspend fun <T> safeCall(block: suspend () -> T): ApiResult<T> {
        // CancellationException must be caught before the general Exception branch, or a cancelled
        // call would be swallowed as an ErrorResult.
        return try {
            SuccessResult(block())
        } catch (e: retrofit2.HttpException) {
            // HTTP错误
            handleHttpError(e)
        } catch (e: kotlinx.coroutines.CancellationException) {
            // 协程取消：继续抛出，不当作失败
            throw e
        } catch (e: java.io.IOException) {
            // 网络异常
            ErrorResult("网络异常，请检查网络连接")
        } catch (e: Exception) {
            // 其他异常
            ErrorResult(e.message ?: "未知错误")
        }
    }
    
    /**
     * 处理HTTP错误
     * 检测维护状态、错误信息等
     */
    private fun handleHttpError(e: retrofit2.HttpException): ApiResult<Nothing> {
        // A failure while reading the body becomes null and lands in the else branch.
        val errorBody = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        
        return when {
            // 错误体中含有 "maintenance" 时视为维护状态
            errorBody?.contains("\"maintenance\"") == true -> {
                // Unparseable JSON or a missing message field falls back to the fixed maintenance
                // text.
                val maintenanceMsg = runCatching { 
                    gson.fromJson(errorBody, MaintenanceStatus::class.java)?.message 
                }.getOrNull() ?: "系统升级维护中，请稍后再试"
                MaintenanceResult(maintenanceMsg)
            }
            // 普通错误消息
            errorBody != null -> {
                val errorResponse = runCatching { 
                    gson.fromJson(errorBody, ApiError::class.java)?.error 
                }.getOrNull()
                // A body that isn't ApiError JSON with status 500 gives the request-failed text
                // ending in "(500)".
                ErrorResult(errorResponse ?: "请求失败 (${e.code()})")
            }
            else -> {
                ErrorResult("请求失败 (${e.code()})")
            }
        }
    }
}
