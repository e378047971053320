package com.evmelix.app.api;

import coroutine.Continuation;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This is a Retrofit service. Every method takes a Continuation and returns Object, so callers
 * must invoke it from a coroutine. Paths have no leading slash and resolve against the client's
 * base URL.
 */
public interface ApiService {
    @POST("login") Object login(@Body LoginRequest req, Continuation<? super AuthResponse> cont);
    @POST("register") Object register(@Body RegisterRequest req, Continuation<? super AuthResponse> cont);
    /**
     * Map bodies are serialized with whatever keys the caller supplies, and nothing here checks
     * the field names the server expects.
     */
    @POST("reset-password") Object resetPassword(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    @GET("me") Object me(Continuation<? super MeWrapper> cont);
    @GET("announcement") Object announcement(Continuation<? super Announcement> cont);
    @GET("tenants") Object tenants(Continuation<? super TenantsWrapper> cont);
    @GET("banners") Object banners(Continuation<? super BannersWrapper> cont);
    /**
     * Retrofit leaves out a query parameter whose value is null, so tid or game can be omitted.
     */
    @GET("goods") Object goods(@Query("tid") String tid, @Query("game") String game, Continuation<? super GoodsWrapper> cont);
    /**
     * Retrofit URL-encodes the id into the path segment, so a slash in it cannot add segments.
     */
    @GET("goods/{id}") Object goodDetail(@Path("id") String id, Continuation<? super GoodDetailWrapper> cont);
    @GET("maintenance") Object maintenance(Continuation<? super MaintenanceStatus> cont);
    /**
     * The caller's current version is sent as the v query parameter.
     */
    @GET("app/version") Object appVersion(@Query("v") String current, Continuation<? super AppVersion> cont);
    @POST("worker/toggle-online") Object toggleOnline(@Body Map<String,Boolean> r, Continuation<? super OkResult> cont);
    @GET("worker/orders") Object workerOrders(Continuation<? super WorkerOrdersWrapper> cont);
    @GET("worker/status") Object workerStatus(Continuation<? super WorkerStatusWrapper> cont);
    @POST("worker/submit") Object workerSubmit(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    /**
     * workerAccept and hallGrab send the same GrabRequest body to different endpoints.
     */
    @POST("worker/accept") Object workerAccept(@Body GrabRequest req, Continuation<? super OkResult> cont);
    @POST("worker/accept-order-toggle") Object acceptOrderToggle(@Body Map<String,Boolean> r, Continuation<? super OkResult> cont);
    @POST("boss/activate") Object bossActivate(@Body BossActivateRequest req, Continuation<? super BossActivateWrapper> cont);
    @GET("boss/status") Object bossStatus(Continuation<? super BossStatus> cont);
    @GET("boss/overview") Object bossOverview(Continuation<? super BossOverviewWrapper> cont);
    @GET("boss/workers") Object bossWorkers(Continuation<? super BossWorkersWrapper> cont);
    @POST("boss/add-worker") Object bossAddWorker(@Body AddWorkerRequest req, Continuation<? super OkResult> cont);
    @POST("boss/remove-worker") Object bossRemoveWorker(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    @POST("boss/update-shop") Object bossUpdateShop(@Body Map<String,? extends Object> r, Continuation<? super OkResult> cont);
    @POST("boss/set-worker-fee") Object bossSetWorkerFee(@Body Map<String,? extends Object> r, Continuation<? super OkResult> cont);
    @POST("boss/coupon") Object bossCreateCoupon(@Body CouponCreateRequest req, Continuation<? super CouponCreateWrapper> cont);
    @GET("boss/workers-online") Object bossWorkersOnline(Continuation<? super BossWorkersOnlineWrapper> cont);
    @GET("boss/shop") Object bossShop(Continuation<? super BossShopWrapper> cont);
    @GET("hall/orders") Object hallOrders(@Query("game") String game, Continuation<? super HallOrdersWrapper> cont);
    @POST("hall/grab") Object hallGrab(@Body GrabRequest req, Continuation<? super OkResult> cont);
    @GET("myorders") Object myOrders(Continuation<? super MyOrdersWrapper> cont);
    /**
     * The order id goes in the path while the evaluation fields go in the body.
     */
    @POST("orders/{id}/evaluate") Object evaluate(@Path("id") String id, @Body Map<String,? extends Object> r, Continuation<? super OkResult> cont);
    @POST("orders") Object createOrder(@Body OrderCreateRequest req, Continuation<? super CreateOrderWrapper> cont);
    @GET("wallet") Object wallet(Continuation<? super Wallet> cont);
    @POST("wallet/withdraw") Object withdraw(@Body WithdrawRequest req, Continuation<? super WithdrawWrapper> cont);
    @GET("messages") Object messages(Continuation<? super MessagesWrapper> cont);
    /**
     * This POST carries no body and no arguments.
     */
    @POST("messages/read") Object messagesRead(Continuation<? super OkResult> cont);
    @GET("coupons") Object coupons(@Query("tid") String tid, Continuation<? super CouponsWrapper> cont);
    @POST("coupon/claim") Object couponClaim(@Body CouponClaimRequest req, Continuation<? super OkResult> cont);
    /**
     * chat reuses MessagesWrapper, so its response must have the same shape as the messages
     * response.
     */
    @GET("chat") Object chat(Continuation<? super MessagesWrapper> cont);
    @POST("chat/send") Object chatSend(@Body ChatSendRequest req, Continuation<? super ChatSendWrapper> cont);
    @POST("dispute/report") Object disputeReport(@Body DisputeReportRequest req, Continuation<? super DisputeReportWrapper> cont);
    @POST("profile/update") Object profileUpdate(@Body ProfileUpdateRequest req, Continuation<? super ProfileUpdateWrapper> cont);
    @POST("pay") Object pay(@Body PayRequest req, Continuation<? super PayResult> cont);
    @POST("confirm") Object confirm(@Body ConfirmRequest req, Continuation<? super ConfirmResult> cont);
    @POST("deposit/pay") Object depositPay(@Body DepositPayRequest req, Continuation<? super DepositPayWrapper> cont);
    /**
     * This call sends no body, so any refund details come from the server side.
     */
    @POST("deposit/refund") Object depositRefund(Continuation<? super OkResult> cont);
    @GET("deposit/refund-status") Object depositRefundStatus(Continuation<? super DepositRefundStatus> cont);
    @POST("send-code") Object sendCode(@Body SendCodeRequest r, Continuation<? super OkResult> cont);
    @GET("friends") Object friends(Continuation<? super FriendsWrapper> cont);
    @POST("friends/request") Object friendRequest(@Body FriendRequestReq r, Continuation<? super OkResult> cont);
    @POST("friends/accept") Object friendAccept(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    @POST("friends/reject") Object friendReject(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    @GET("group/list") Object groupList(Continuation<? super GroupsWrapper> cont);
    @POST("group/create") Object groupCreate(@Body GroupCreateRequest r, Continuation<? super GroupCreateWrapper> cont);
    @POST("group/add-member") Object groupAddMember(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    @POST("group/remove-member") Object groupRemoveMember(@Body Map<String,String> r, Continuation<? super OkResult> cont);
    /**
     * A null peer drops the query parameter entirely.
     */
    @GET("dm") Object dm(@Query("peer") String peer, Continuation<? super DmWrapper> cont);
    @POST("dm/send") Object dmSend(@Body DmSendRequest req, Continuation<? super OkResult> cont);
    @GET("cs/sessions") Object csSessions(Continuation<? super CsSessionsWrapper> cont);
    @GET("cs/session") Object csSession(@Query("userId") String uid, Continuation<? super CsSessionWrapper> cont);
    @POST("cs/reply") Object csReply(@Body CsReplyRequest req, Continuation<? super OkResult> cont);
    @GET("cs/status") Object csStatus(Continuation<? super CsStatusWrapper> cont);
    @GET("users/search") Object userSearch(@Query("kw") String kw, Continuation<? super SearchUsersWrapper> cont);
}
