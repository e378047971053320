/*
 * Declares the backend's HTTP endpoints as one Retrofit interface, which RetrofitClient.api
 * implements and which ApiClient and the tests call directly. Each method maps to one relative
 * path, sends its request object or map as the body, and decodes the reply into the named DTO or
 * wrapper. Because each method suspends and returns the body type itself, a reply with a non-2xx
 * status is thrown as Retrofit's HttpException rather than returned as a value.
 */
package com.evmelix.app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is a Retrofit service. Every method is a suspend function, so callers
 * must invoke it from a coroutine. Paths have no leading slash and resolve against the client's
 * base URL.
 */
interface ApiService {
    /**
     * The returned token and user are what the session saves; the tests' signIn does
     * session.save(token, user), and later requests carry that token.
     */
    @POST("login") suspend fun login(@Body req: LoginRequest): AuthResponse
    @POST("register") suspend fun register(@Body req: RegisterRequest): AuthResponse
    @POST("reset-password") suspend fun resetPassword(@Body r: Map<String, String>): OkResult
    @GET("me") suspend fun me(): MeWrapper
    @GET("announcement") suspend fun announcement(): Announcement
    @GET("tenants") suspend fun tenants(): TenantsWrapper
    @GET("banners") suspend fun banners(): BannersWrapper
    @GET("goods") suspend fun goods(@Query("tid") tid: String?, @Query("game") game: String?): GoodsWrapper
    /**
     * Retrofit URL-encodes the id into this one path segment.
     */
    @GET("goods/{id}") suspend fun goodDetail(@Path("id") id: String): GoodDetailWrapper
    @GET("maintenance") suspend fun maintenance(): MaintenanceStatus
    /**
     * ApiClient.api.checkUpdate calls this with BuildConfig.VERSION_NAME as v. A null current
     * would drop the parameter.
     */
    @GET("app/version") suspend fun appVersion(@Query("v") current: String?): AppVersion
    @POST("worker/toggle-online") suspend fun toggleOnline(@Body r: Map<String, Boolean>): OkResult
    @GET("worker/orders") suspend fun workerOrders(): WorkerOrdersWrapper
    @GET("worker/status") suspend fun workerStatus(): WorkerStatusWrapper
    @POST("worker/submit") suspend fun workerSubmit(@Body r: Map<String, String>): OkResult
    /**
     * Takes the same GrabRequest body as hallGrab.
     */
    @POST("worker/accept") suspend fun workerAccept(@Body req: GrabRequest): OkResult
    @POST("worker/accept-order-toggle") suspend fun acceptOrderToggle(@Body r: Map<String, Boolean>): OkResult
    @POST("boss/activate") suspend fun bossActivate(@Body req: BossActivateRequest): BossActivateWrapper
    @GET("boss/status") suspend fun bossStatus(): BossStatus
    @GET("boss/overview") suspend fun bossOverview(): BossOverviewWrapper
    @GET("boss/workers") suspend fun bossWorkers(): BossWorkersWrapper
    @POST("boss/add-worker") suspend fun bossAddWorker(@Body req: AddWorkerRequest): OkResult
    @POST("boss/remove-worker") suspend fun bossRemoveWorker(@Body r: Map<String, String>): OkResult
    @POST("boss/update-shop") suspend fun bossUpdateShop(@Body r: Map<String, @JvmSuppressWildcards Any?>): OkResult
    @POST("boss/set-worker-fee") suspend fun bossSetWorkerFee(@Body r: Map<String, @JvmSuppressWildcards Any?>): OkResult
    @POST("boss/coupon") suspend fun bossCreateCoupon(@Body req: CouponCreateRequest): CouponCreateWrapper
    @GET("boss/workers-online") suspend fun bossWorkersOnline(): BossWorkersOnlineWrapper
    @GET("boss/shop") suspend fun bossShop(): BossShopWrapper
    @GET("hall/orders") suspend fun hallOrders(@Query("game") game: String?): HallOrdersWrapper
    @POST("hall/grab") suspend fun hallGrab(@Body req: GrabRequest): OkResult
    @GET("myorders") suspend fun myOrders(): MyOrdersWrapper
    /**
     * The id fills the path, and the map is sent as the JSON body.
     */
    @POST("orders/{id}/evaluate") suspend fun evaluate(@Path("id") id: String, @Body r: Map<String, @JvmSuppressWildcards Any?>): OkResult
    @POST("orders") suspend fun createOrder(@Body req: OrderCreateRequest): CreateOrderWrapper
    @GET("wallet") suspend fun wallet(): Wallet
    @POST("wallet/withdraw") suspend fun withdraw(@Body req: WithdrawRequest): WithdrawWrapper
    @GET("messages") suspend fun messages(): MessagesWrapper
    @POST("messages/read") suspend fun messagesRead(): OkResult
    @GET("coupons") suspend fun coupons(@Query("tid") tid: String?): CouponsWrapper
    @POST("coupon/claim") suspend fun couponClaim(@Body req: CouponClaimRequest): OkResult
    /**
     * Decoded into the same MessagesWrapper as messages.
     */
    @GET("chat") suspend fun chat(): MessagesWrapper
    @POST("chat/send") suspend fun chatSend(@Body req: ChatSendRequest): ChatSendWrapper
    @POST("dispute/report") suspend fun disputeReport(@Body req: DisputeReportRequest): DisputeReportWrapper
    @POST("profile/update") suspend fun profileUpdate(@Body req: ProfileUpdateRequest): ProfileUpdateWrapper
    @POST("pay") suspend fun pay(@Body req: PayRequest): PayResult
    @POST("confirm") suspend fun confirm(@Body req: ConfirmRequest): ConfirmResult
    @POST("deposit/pay") suspend fun depositPay(@Body req: DepositPayRequest): DepositPayWrapper
    @POST("deposit/refund") suspend fun depositRefund(): OkResult
    @GET("deposit/refund-status") suspend fun depositRefundStatus(): DepositRefundStatus
    @POST("send-code") suspend fun sendCode(@Body r: SendCodeRequest): OkResult
    @GET("friends") suspend fun friends(): FriendsWrapper
    @POST("friends/request") suspend fun friendRequest(@Body r: FriendRequestReq): OkResult
    @POST("friends/accept") suspend fun friendAccept(@Body r: Map<String, String>): OkResult
    @POST("friends/reject") suspend fun friendReject(@Body r: Map<String, String>): OkResult
    @GET("group/list") suspend fun groupList(): GroupsWrapper
    @POST("group/create") suspend fun groupCreate(@Body r: GroupCreateRequest): GroupCreateWrapper
    @POST("group/add-member") suspend fun groupAddMember(@Body r: Map<String, String>): OkResult
    @POST("group/remove-member") suspend fun groupRemoveMember(@Body r: Map<String, String>): OkResult
    @GET("dm") suspend fun dm(@Query("peer") peer: String?): DmWrapper
    @POST("dm/send") suspend fun dmSend(@Body req: DmSendRequest): OkResult
    @GET("cs/sessions") suspend fun csSessions(): CsSessionsWrapper
    @GET("cs/session") suspend fun csSession(@Query("userId") uid: String?): CsSessionWrapper
    @POST("cs/reply") suspend fun csReply(@Body req: CsReplyRequest): OkResult
    @GET("cs/status") suspend fun csStatus(): CsStatusWrapper
    @GET("users/search") suspend fun userSearch(@Query("kw") kw: String?): SearchUsersWrapper
}
