/*
 * Follows an order through its life against the stub server. A customer creates and pays it, a
 * worker grabs it in the hall, and the customer confirms, evaluates or disputes it. The wallet
 * shows the balance, escrow, flows, withdrawals and the deposit. Setup goes through the API,
 * switching the stored session between alice and the worker. Each test then acts on the screens
 * and reads the final state back through the API. The numbers fit alice starting with 500 and g1
 * costing 30: paying gives 470, and withdrawing 100 gives 400.
 */
package com.evmelix.app

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evmelix.app.api.ApiService
import com.evmelix.app.api.ConfirmRequest
import com.evmelix.app.api.GrabRequest
import com.evmelix.app.api.OrderCreateRequest
import com.evmelix.app.api.PayRequest
import com.evmelix.app.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** Issue 10: my orders and the detail's actions, the grab hall and the wallet. */
// A tall screen, so the wallet's forms and flows are on screen and clicks land on them.
@Config(qualifiers = "h1400dp")
class OrdersTest : AppTestBase() {
    private val title = "王者荣耀 星耀→王者 上分"

    /**
     * Runs one suspending ApiService call to completion on the test thread, as whichever account
     * is signed in at the moment.
     */
    private fun <T> api(block: suspend ApiService.() -> T): T = runBlocking { RetrofitClient.api.block() }

    /** alice orders g1 (¥30) through the API, as the goods screen does; the further steps are optional. */
    private fun order(pay: Boolean = false, grab: Boolean = false, confirm: Boolean = false): String {
        signIn("alice@example.com")
        // The order is created without an option, so its price is g1's base price.
        val id = api { createOrder(OrderCreateRequest("g1")) }.order.id
        if (pay) api { pay(PayRequest(id)) }
        // Grabbing has to be done as the worker. alice is signed in again afterwards, so later
        // calls and screens act as the customer.
        if (grab) { signIn("worker@example.com"); api { hallGrab(GrabRequest(id)) }; signIn("alice@example.com") }
        // Confirm is only reached after pay and grab here. The server refuses a confirm before any
        // grab, as a test below shows.
        if (confirm) api { confirm(ConfirmRequest(id)) }
        return id
    }

    /** Starts the app as the signed-in customer and closes the announcement. */
    private fun startCustomer() {
        startApp()
        // The announcement is closed before anything else can be clicked.
        clickText("我知道了")
    }

    private fun openMyOrders() {
        startCustomer()
        clickText("我的")
        clickText("全部")
        waitForText(title)
    }

    private fun openDetail() {
        openMyOrders()
        clickText(title)
        // The order number line includes the id, so it is matched as a substring.
        waitForText("订单号", substring = true)
    }

    /**
     * first throws if the customer's list has no order with this id.
     */
    private fun status(id: String) = api { myOrders() }.list.first { it.id == id }.status

    /**
     * Fields are found by their placeholder text, which only matches while they are empty.
     */
    private fun type(placeholder: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(placeholder)).performTextInput(text)

    @Test
    fun myOrdersListsTheCustomersOrdersAndOpensOne() {
        order()
        openMyOrders()
        waitForText("待支付")
        clickText(title)
        waitForText("订单详情")
        waitForText("¥30.0")
        waitForText("去支付")
    }

    @Test
    fun payMovesThePriceIntoEscrow() {
        val id = order()
        openDetail()
        clickText("去支付")
        waitForText("支付成功")
        waitForText("已支付·担保冻结")
        waitForText("担保冻结")
        assertEquals("paid", status(id))
        // 500 - 30 = 470, with the 30 held in escrow.
        assertEquals(470.0, api { wallet() }.balance, 0.001)
    }

    @Test
    fun workerGrabsInTheHallAndFindsItInTheWorkersOrders() {
        val id = order(pay = true)
        signIn("worker@example.com")
        startApp()
        waitForText(title)
        clickText("立即抢单")
        waitForText("抢单成功，请尽快联系客户")
        // A grabbed order leaves the hall list.
        waitGone(title)
        clickText("订单")
        waitForText("进行中")
        clickText(title)
        // The detail now shows the worker who took the order.
        waitForText("worker@example.com")
        assertEquals("ongoing", api { workerOrders() }.list.first { it.id == id }.status)
    }

    @Test
    fun customerConfirmsAndTheWorkerIsPaid() {
        val id = order(pay = true, grab = true)
        openDetail()
        clickText("确认完成")
        waitForText("已确认，担保金将释放")
        waitForText("已完成")
        assertEquals("completed", status(id))
        signIn("worker@example.com")
        // After confirmation the released escrow reaches the worker as an income flow in his
        // wallet.
        val income = api { wallet() }.flows.first { it.type == "income" }
        assert(income.amount > 0)
    }

    @Test
    fun confirmBeforeAnyGrabShowsTheServersError() {
        order(pay = true)
        openDetail()
        clickText("确认完成")
        // The server's refusal text is shown as it stands.
        waitForText("订单尚未被接单，暂不能确认")
    }

    @Test
    fun evaluateACompletedOrder() {
        order(pay = true, grab = true, confirm = true)
        openDetail()
        clickText("评价")
        waitForText("订单评价")
        clickText("提交评价")
        waitForText("评价成功")
        waitGone("订单评价")
        // A second evaluation is refused, and the server's message shows.
        clickText("评价")
        clickText("提交评价")
        // A second evaluation is refused with the server's message.
        waitForText("该订单已评价")
    }

    @Test
    fun disputeSubmitStaysOffWhileTheReasonIsBlank() {
        val id = order()
        openDetail()
        clickText("申请纠纷")
        waitForText("提交争议")
        // The submit button starts disabled. A reason of only spaces keeps it disabled, so blank
        // means blank after trimming.
        compose.onAllNodesWithText("提交")[0].assertIsNotEnabled()
        type("详细描述问题，图片以文字说明替代", "   ")
        compose.onAllNodesWithText("提交")[0].assertIsNotEnabled()
        // With the placeholder now gone, the field is found as the only editable node.
        compose.onNode(hasSetTextAction()).performTextReplacement("打手联系不上")
        compose.onAllNodesWithText("提交")[0].assertIsEnabled()
        clickText("提交")
        waitForText("已提交纠纷")
        assertEquals("disputed", status(id))
    }

    private fun openWallet() {
        startCustomer()
        clickText("钱包")
        waitForText("可用余额")
    }

    @Test
    fun walletShowsBalanceFrozenAndFlows() {
        order(pay = true)
        openWallet()
        // The balance is 470 and the 30 below is the amount frozen in escrow.
        waitForText("¥470.0")
        waitForText("¥30.0")
        waitForText("订单支付（担保中）")
        // The payment flow appears as a negative amount.
        waitForText("-30.0")
    }

    @Test
    fun withdrawalLowersTheBalanceAndOnePastItShowsTheServersError() {
        signIn("alice@example.com")
        openWallet()
        type("提现金额（元）", "100")
        clickText("提现")
        waitForText("提现申请已提交")
        // 500 - 100 = 400.
        waitForText("¥400.0")
        // After the first withdrawal the field still holds 100, so it is found by that value.
        compose.onNode(hasSetTextAction() and hasText("100")).performTextReplacement("1000")
        clickText("提现")
        // 1000 is more than the 400 available, so the server refuses and the balance below stays
        // 400.
        waitForText("余额不足，可提现 400.0 元")
        assertEquals(400.0, api { wallet() }.balance, 0.001)
    }

    @Test
    fun depositPayAndRefund() {
        signIn("alice@example.com")
        openWallet()
        type("押金金额（元）", "50")
        clickText("交押金")
        waitForText("已交纳押金")
        assertEquals(50.0, api { wallet() }.deposit, 0.001)
        clickText("退押金")
        waitForText("已提交退押金申请")
        val w = api { wallet() }
        // The deposit took 50 from 500, and the refund is only pending, so the balance is still
        // 450.
        assertEquals(450.0, w.balance, 0.001)
        assertEquals("pending", w.deposit_refund_status)
    }
}
