/*
 * Loads tenants, goods, home-page banners and the announcement, fetches single-good details and
 * creates orders, each by wrapping a RetrofitClient.api call in ApiCallWrapper.safeCall inside a
 * coroutine on viewModelScope. List and text results go into StateFlows for the UI to observe,
 * while detail and order results go back through callbacks. Each result is split into success,
 * error and maintenance; error and maintenance write a message into error, and nothing here ever
 * resets it. loadHome runs three requests side by side and clears loading only after all of them
 * end. loadGoods, loadHome and loadAll all overwrite goods, so whichever call finishes last
 * decides what it shows.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.Good
import com.evmelix.app.api.OrderCreateRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import com.evmelix.app.api.Tenant
import com.evmelix.app.ui.components.BannerItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GoodsViewModel(private val session: SessionManager) : ViewModel() {
    private val _tenants = MutableStateFlow<List<Tenant>>(emptyList())
    val tenants: StateFlow<List<Tenant>> = _tenants

    private val _goods = MutableStateFlow<List<Good>>(emptyList())
    val goods: StateFlow<List<Good>> = _goods

    /**
     * Filled only by loadHome and loadAll with the unfiltered list, so it keeps the full catalogue
     * while loadGoods narrows goods.
     */
    private val _allGoods = MutableStateFlow<List<Good>>(emptyList())  // 全量商品
    val allGoods: StateFlow<List<Good>> = _allGoods

    private val _banners = MutableStateFlow<List<BannerItem>>(emptyList())
    val banners: StateFlow<List<BannerItem>> = _banners

    private val _announcement = MutableStateFlow<String?>(null)
    val announcement: StateFlow<String?> = _announcement

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * An empty string means no error; a later success does not clear an earlier message.
     */
    private val _error = MutableStateFlow<String>("")
    val error: StateFlow<String> = _error

    fun loadTenants() {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.tenants()
            }) {
                is SuccessResult -> _tenants.value = result.data.list
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    /**
     * Null tid or game is passed straight to the API, which is how loadHome and loadAll ask for
     * everything.
     */
    fun loadGoods(tid: String?, game: String?) {
        // Set before launching so observers see loading at once, not after the coroutine starts.
        _loading.value = true
        viewModelScope.launch {
            val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.goods(tid, game)
            }
            when (result) {
                is SuccessResult -> _goods.value = result.data.list
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
            _loading.value = false
        }
    }

    // 首页并发加载：轮播图、公告、商品并行请求
    fun loadHome() {
        _loading.value = true
        viewModelScope.launch {
            // coroutineScope suspends until all three child launches complete, which is why
            // loading is cleared only after the last response.
            coroutineScope {
                launch {
                    val result = ApiCallWrapper.safeCall {
                        RetrofitClient.api.banners()
                    }
                    if (result is SuccessResult) {
                        // Only banners with enabled == 1 are kept; a relative image path gets the
                        // base URL with "/api/" stripped, so base "X/api/" and image "b.png" give
                        // "X/b.png", while a blank image stays "".
                        _banners.value = result.data.list.filter { it.enabled == 1 }.map {
                            val image = if (it.image.isBlank()) "" else RetrofitClient.baseUrl.removeSuffix("/api/") + it.image
                            BannerItem(it.title, it.sub, it.bg, image, it.link_type, it.link_value)
                        }
                    }
                }
                launch {
                    val result = ApiCallWrapper.safeCall {
                        RetrofitClient.api.announcement()
                    }
                    // A disabled announcement sets null, but an error or maintenance result leaves
                    // the previous text untouched.
                    if (result is SuccessResult && result.data.enabled) {
                        val body = result.data.body
                        // The title and body are joined by a blank line and then trimmed, so an
                        // empty title with body "B" yields just "B".
                        _announcement.value = (result.data.title + if (body.isBlank()) "" else "\n\n$body").trim()
                    } else if (result is SuccessResult) {
                        _announcement.value = null
                    }
                }
                launch {
                    val result = ApiCallWrapper.safeCall {
                        RetrofitClient.api.goods(null, null)
                    }
                    when (result) {
                        is SuccessResult -> { _allGoods.value = result.data.list; _goods.value = result.data.list }
                        is ErrorResult -> _error.value = result.message
                        is MaintenanceResult -> _error.value = "系统维护中"
                    }
                }
            }
            _loading.value = false
        }
    }

    fun loadAll() {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.goods(null, null)
            }) {
                is SuccessResult -> { _allGoods.value = result.data.list; _goods.value = result.data.list }
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    fun goodDetail(id: String, onResult: (Good?) -> Unit) {
        viewModelScope.launch {
            val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.goodDetail(id)
            }
            // Error and maintenance both give null, so the caller cannot tell which one happened.
            if (result is SuccessResult) onResult(result.data.good) else onResult(null)
        }
    }

    // 创建订单，回调 orderId 或错误信息
    fun createOrder(goodId: String, optionIndex: Int, account: String?, remark: String?,
                    onResult: (orderId: String?, error: String?) -> Unit) {
        // The callback gets either an order id or a message, never both, and runs after the
        // request ends.
        viewModelScope.launch {
            val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.createOrder(
                    OrderCreateRequest(goodId, optionIndex, account, remark)
                )
            }
            when (result) {
                is SuccessResult -> onResult(result.data.order.id, null)
                is ErrorResult -> onResult(null, result.message)
                is MaintenanceResult -> onResult(null, "系统维护中")
            }
        }
    }
}
