/*
 * Success outcome holding returned data, printed as Success(data=...).
 */
package app.result

/**
 * 成功结果
 * 保存返回数据
 */
data class SuccessResult<out T>(val data: T) : ApiResult<T> {
    override fun toString(): String = "Success(data=$data)"
}
