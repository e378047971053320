package app.result

/**
 * Result of an API call: [SuccessResult], [ErrorResult] or [MaintenanceResult].
 */
sealed interface ApiResult<out T>
