/*
 * These tests drive the SDK's pay flow under Robolectric. Each test logs in, calls FusionSDK.pay
 * with fixed params for one pay type, and then checks several things: the order sent to
 * api/payRequest.do, the channel that starts, the callbacks recorded in `calls`, and the
 * api/payNotify.do requests. StubControl holds the server side, which is the accounts, the list of
 * issued bills and each bill's paid state. That lets the helpers find the newest bill and mark it
 * paid. As the tests show, pay type 0 is the channel's own pay, 1 is Alipay (BlipayWapActivity
 * when PayTask is not installed), 2 is HeepayWXActivity, 3 is YeepayActivity and 4 is Swiftpass.
 */
package com.oblelio.fusionsdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.SdkTestSupport;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.payment.alipay.AlipayHelper;
import com.oblelio.fusionsdk.payment.jyoupay.BlipayWapActivity;
import com.oblelio.fusionsdk.payment.jyoupay.HeepayWXActivity;
import com.oblelio.fusionsdk.payment.jyoupay.YeepayActivity;
import com.oblelio.stubs.StubControl;
import com.switfpass.pay.SwiftpassPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends SdkTestSupport {
    /**
     * JUnit makes a new test instance for each test, so every test starts with this role; its ID
     * "r7" is what the order's role_id must carry.
     */
    private final GameRoleInfo role = new GameRoleInfo();

    @Before
    public void initAndMakeAnAccount() throws Exception {
        // Only creates the account that later `loginAs` calls use; nothing logs in here, so a test
        // can still check the refusal before login.
        init();
        StubControl.call("add_account", "name", "player01", "password", "secret01");
        role.setRoleID("r7");
        role.setRoleName("Hero");
    }

    /**
     * Goods id "gem60", name "60 gems" (the Alipay subject) and cp order "cp-1" are the values the
     * order assertions look for.
     */
    private FsPayParams params(double money, int payType) {
        FsPayParams params = new FsPayParams();
        params.setPayMoney(money);
        params.setGoodsId("gem60");
        params.setGoodsName("60 gems");
        params.setGoodsDesc("a pouch");
        params.setCpOrderId("cp-1");
        params.setPayType(payType);
        return params;
    }

    private void pay(double money, int payType) {
        FusionSDK.getInstance().pay(game, params(money, payType), role);
    }

    @SuppressWarnings("unchecked")
    private static String lastBill() throws Exception {
        List<Object> bills = (List<Object>) StubControl.call("orders").get("bills");
        return bills.isEmpty() ? null : (String) bills.get(bills.size() - 1);
    }

    /** Pays, and marks the new order paid on the server before the SDK reads the answer. */
    private String payAndMarkPaid(int payType) throws Exception {
        // String.valueOf turns a missing bill into the text "null", so the comparison below also
        // works before the first order.
        String before = String.valueOf(lastBill());
        pay(6, payType);
        // Polls every 20 ms for at most 500 rounds, about 10 s, until a new bill shows up; if none
        // appears, the newest existing bill is the one used.
        for (int i = 0; i < 500 && before.equals(String.valueOf(lastBill())); i++) {
            Thread.sleep(20);
        }
        String bill = lastBill();
        // The bill is keyed by fs_bill_no; marking it paid here, while the channel is still
        // running, is what lets the later notify find it paid.
        StubControl.call("paid", "fs_bill_no", bill);
        return bill;
    }

    /** The game is told that it paid, and the API server is told of that bill with its amount. */
    private void assertPaidAndNoticed(String bill) {
        waitFor(() -> calls.contains("paySuccess"));
        // Exactly one notify is expected; the amount 6 is sent formatted to two decimals as
        // "6.00".
        waitFor(() -> received("api/payNotify.do").size() == 1);
        assertEquals(bill, received("api/payNotify.do").get(0).get("fs_bill_no"));
        assertEquals("6.00", received("api/payNotify.do").get(0).get("pay_money"));
    }

    /** Opens the pay page that the order started. */
    private <T extends Activity> T openPayPage(Class<T> type) {
        // The page starts only after the order request has come back, so the test must wait for a
        // started activity before `openStarted` can bring it up.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        return openStarted(game, type).get();
    }

    /** Records whether the page went on past a certificate that failed its check. */
    static final class CertificateAnswer extends SslErrorHandler {
        /**
         * Both flags start false and are never reset, so one instance records every answer given
         * over several warnings.
         */
        boolean proceeded;
        boolean cancelled;

        @Override
        public void proceed() {
            proceeded = true;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * The page meets an invalid certificate and the player taps each button of its warning; true
     * when the page went on loading.
     */
    private static boolean proceedsPastAnInvalidCertificate(Activity page, String tag) {
        WebView web = view(page, tag);
        CertificateAnswer answer = new CertificateAnswer();
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // Passes a null SslError straight to the page's WebViewClient; one call is made per
            // button, and each call raises a fresh warning dialog.
            shadowOf(web).getWebViewClient().onReceivedSslError(web, answer, null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            // Idling the main looper lets the click's handler run before the next round or the
            // asserts below.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The negative button must have cancelled; the return value shows whether the positive
        // button let the load go on.
        assertTrue(answer.cancelled);
        return answer.proceeded;
    }

    private static void reach(Activity page, String tag, String url) {
        WebView web = view(page, tag);
        // The pages decide success or failure from the URL passed to onPageFinished, so calling it
        // directly acts as the page reaching that address.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** On a device whose locale writes a decimal comma, the amounts still go out with a dot. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void theOrderCarriesThePayParamsTheRoleAndTheLoginAndStartsItsChannel() throws Exception {
        loginAs("player01", "secret01");
        // Pay type 2 starts HeepayWXActivity; the decimal-comma locale from @Config must still
        // give "6.00" below.
        pay(6, 2);
        waitFor(() -> received("api/payRequest.do").size() == 1);
        Map<String, Object> order = received("api/payRequest.do").get(0);
        assertEquals(FsLocalSaveHelper.getInstance().getLoginUUID(), order.get("login_uuid"));
        assertEquals("6.00", order.get("pay_money"));
        assertEquals("gem60", order.get("goods_id"));
        assertEquals("cp-1", order.get("cp_order_id"));
        assertEquals("r7", order.get("role_id"));
        assertEquals("player01", order.get("account_name"));
        // No pay tokens are passed, so the field goes out as an empty string and not as a missing
        // key.
        assertEquals("", order.get("pay_tokens"));
        Intent heepay = shadowOfStarted();
        assertEquals(HeepayWXActivity.class.getName(), heepay.getComponent().getClassName());
        // lastBill is read after the activity has started, so it is this order's bill that the
        // page URL must carry.
        assertEquals("https://api-server.example/pay/heepay?fs_bill_no=" + lastBill(), heepay.getStringExtra("heepayUrl"));
        assertEquals("https://api-server.example/pay/heepay/result", heepay.getStringExtra("heePaySuccessUrl"));
    }

    private Intent shadowOfStarted() {
        // peekNextStartedActivity does not take the intent off the queue.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).peekNextStartedActivity();
    }

    @Test
    public void alipaySignsTheOrderAndReportsUnpaidOrPaid() throws Exception {
        loginAs("player01", "secret01");
        pay(6, 1);
        // Before PayTask.setPaid(true), the Alipay call ends unpaid, and the game is told
        // "payFailed 2 -2" with the failure text.
        waitFor(() -> calls.contains("payFailed 2 -2 支付失败"));
        String orderInfo = PayTask.lastOrderInfo();
        // Traced: for `a="1"&sign="x%2B"`, the content is `a="1"`, and the sign starts 7
        // characters past `&sign="`, ends at the next quote and URL-decodes to "x+".
        int signAt = orderInfo.indexOf("&sign=\"");
        String content = orderInfo.substring(0, signAt);
        String sign = URLDecoder.decode(orderInfo.substring(signAt + 7, orderInfo.indexOf('"', signAt + 7)), "UTF-8");
        // The key StubControl returns is Base64 of an X.509 public key; the signature must verify
        // with it as SHA1withRSA over the UTF-8 content.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.decode((String) StubControl.call("alipay_public_key").get("value"), Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(key);
        verifier.update(content.getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));
        assertTrue(content, content.contains("partner=\"2088000000000001\"&out_trade_no=\"" + lastBill() + "\"&subject=\"60 gems\""));
        assertTrue(content, content.contains("&total_fee=\"6.00\"") && content.contains("&seller_id=\"seller@stub.example\""));
        // An unpaid result must not be reported to the server.
        assertEquals(0, received("api/payNotify.do").size());

        PayTask.setPaid(true);
        String bill = payAndMarkPaid(1);
        assertPaidAndNoticed(bill);
        // After settling there is still one notify, so a paid order is reported only once.
        settle();
        assertEquals(1, received("api/payNotify.do").size());

        // When the Alipay SDK's call fails, the game is told that the pay failed.
        PayTask.setInstalled(false);
        // A fresh 1024-bit RSA key, sent as Base64 PKCS#8 without line breaks, is the merchant key
        // for calling AlipayHelper directly.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String merchantKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        new AlipayHelper().pay("60 gems", "a pouch", "6.00", "https://api-server.example/pay/alipay/notify", bill,
                "2088000000000001", "seller@stub.example", merchantKey);
        waitFor(() -> calls.stream().filter("payFailed 2 -2 支付失败"::equals).count() == 2);
    }

    @Test
    public void theWebPayPagesOpenWithTheirUrlsAndCloseOnSuccess() throws Exception {
        loginAs("player01", "secret01");
        // Each row holds the pay type, the WebView tag, the path the page loads, and the path that
        // means success.
        String[][] pages = {
            {"1", "alipay_content_wv", "alipay/wap", "alipay/success?trade=ok"},
            {"2", "heepay_content_wv", "heepay", "heepay/result?result=1"},
            {"3", "yeepay_content_wv", "yeepay", "yeepay/success?ok"},
        };
        // Page classes are kept in the same order as the rows of `pages`.
        Class<?>[] types = {BlipayWapActivity.class, HeepayWXActivity.class, YeepayActivity.class};
        // With PayTask not installed, pay type 1 opens BlipayWapActivity rather than calling the
        // Alipay SDK.
        PayTask.setInstalled(false);
        for (int i = 0; i < pages.length; i++) {
            String bill = payAndMarkPaid(Integer.parseInt(pages[i][0]));
            @SuppressWarnings("unchecked")
            Activity page = openPayPage((Class<Activity>) types[i]);
            String base = "https://api-server.example/pay/";
            // The loaded URL is the base plus the row's path plus `?fs_bill_no=` and the bill
            // marked paid above.
            assertEquals(base + pages[i][2] + "?fs_bill_no=" + bill, shadowOf((WebView) view(page, pages[i][1])).getLastLoadedUrl());
            assertFalse(proceedsPastAnInvalidCertificate(page, pages[i][1]));
            // The success page may finish twice; the pay is reported once.
            reach(page, pages[i][1], base + pages[i][3]);
            reach(page, pages[i][1], base + pages[i][3]);
            // Success and notify counts add up over the rows, so the third page expects 3 of each;
            // a final copy is needed for the lambda.
            int paid = i + 1;
            waitFor(() -> received("api/payNotify.do").size() == paid);
            settle();
            assertEquals(paid, calls.stream().filter("paySuccess"::equals).count());
            assertEquals(paid, received("api/payNotify.do").size());
            assertEquals(bill, received("api/payNotify.do").get(i).get("fs_bill_no"));
            assertTrue(page.isFinishing());
        }

        // This order is not marked paid, and the result URL carries result=0, so the game is told
        // the pay failed and the page still closes.
        pay(6, 2);
        HeepayWXActivity heepay = openPayPage(HeepayWXActivity.class);
        reach(heepay, "heepay_content_wv", "https://api-server.example/pay/heepay/result?result=0");
        assertTrue(calls.contains("payFailed 2 -2 支付失败"));
        assertTrue(heepay.isFinishing());
    }

    @Test
    public void swiftpassReportsUnpaidOrPaidAndRefusesAZeroAmount() throws Exception {
        loginAs("player01", "secret01");
        // Pay type 4 goes to SwiftpassPay, which reports unpaid until setPaid(true).
        pay(6, 4);
        waitFor(() -> calls.contains("payFailed 2 -2 支付失败"));

        SwiftpassPay.setPaid(true);
        String bill = payAndMarkPaid(4);
        assertPaidAndNoticed(bill);

        // Counts the callbacks so far; a zero amount must add none.
        int reported = calls.size();
        pay(0, 4);
        // The zero amount passes the below-zero check, and the Swiftpass step refuses it only with
        // a log line that carries "rmb=0.00".
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("威富通微信支付参数有误") && l.msg.contains("rmb=0.00")));
        settle();
        assertEquals(reported, calls.size());
    }

    @Test
    public void theChannelsOwnPayFails() {
        loginAs("player01", "secret01");
        pay(6, 0);
        // Pay type 0 is the channel's own pay, which fails with code -1 and this fixed message.
        waitFor(() -> calls.contains("payFailed 2 -1 程序错误，请联系GM，KKUU平台没有自己独立SDK支付系统"));
    }

    @Test
    public void payIsRefusedBeforeLoginBelowZeroWhileInFlightAndOnAFailedOrder() throws Exception {
        // Before any login, pay only shows a toast and sends nothing.
        pay(6, 1);
        settle();
        assertEquals("暂未登录不可使用充值功能", ShadowToast.getTextOfLatestToast());
        loginAs("player01", "secret01");
        pay(-1, 1);
        settle();
        assertEquals("充值金额不能小于0", ShadowToast.getTextOfLatestToast());
        // Neither refused call reached the server.
        assertEquals(0, received("api/payRequest.do").size());

        FsPayParams noGoods = params(6, 1);
        noGoods.setGoodsId("");
        FusionSDK.getInstance().pay(game, noGoods, role);
        // The second pay is sent while the first order is still pending.
        FusionSDK.getInstance().pay(game, params(6, 1), role);
        waitFor(() -> calls.contains("payFailed 3 1002 goods_id missing"));
        settle();
        // Only the first order reached the server, where it failed with 1002, so the second one
        // was refused while the first was in flight.
        assertEquals(1, received("api/payRequest.do").size());
    }

    @Test
    public void anUnpaidNoticeIsResentThreeTimesThenTipped() throws Exception {
        loginAs("player01", "secret01");
        // The game learns it paid from PayTask, but the bill is never marked paid on the server,
        // so each notify is answered with 1008.
        PayTask.setPaid(true);
        pay(6, 1);
        waitFor(() -> calls.contains("paySuccess"));
        long end = System.currentTimeMillis() + 25000;
        // Settles for up to 25 s until the first notice and its three resends have arrived.
        while (received("api/payNotify.do").size() < 4 && System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(4, received("api/payNotify.do").size());
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code=1008,msg=order unpaid"));
        // A notify that keeps failing ends in a toast, not in a payFailed callback, since the game
        // was already told it paid.
        assertFalse(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("payFailed")));
    }
}
