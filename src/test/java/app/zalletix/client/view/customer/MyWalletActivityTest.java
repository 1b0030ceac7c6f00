/*
 * Exercises the wallet reached from the "me" tab through MeTabAccess. The first test checks the
 * balance and consumption record, redeems a recharge card through a confirm box, and sees the same
 * card refused. It then opens the capital records and switches to their booked list. The second
 * test refuses a too-small online recharge, makes PayTask answer a payment, and checks the result
 * page's balance, donation and channel. Finally it returns to a new wallet showing the new
 * balance.
 */
package app.zalletix.client.view.customer;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15860.model.javabean.customer.CapitalSubsidiaryBean;
import app.zalletix.cache.core.AppStart;
import app.zalletix.client.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet: the balance and consumption records, a recharge card credited once (and refused the second time), the capital records, online recharge. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    @Before
    public void server() throws Exception {
        AppStart.startServer();
    }

    @After
    public void stop() {
        AppStart.stopServer();
    }

    @Test
    public void aRechargeCardAddsItsValueOnceAndTheRecordsShowIt() {
        MyWalletActivity wallet = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_wallet, MyWalletActivity.class);
        TextView balance = (TextView) wallet.findViewById(R.id.tv_wallet_balance);
        // The balance arrives from the server asynchronously, so this wait is also the barrier for
        // the screen's first load.
        AppStart.waitFor(() -> "¥150.50".equals(balance.getText().toString()));
        // the consumption records under the balance
        ListView consumption = (ListView) wallet.findViewById(R.id.fl_wallet_consumption).findViewById(android.R.id.list);
        // The consumption list carries a header, so its adapter is a HeaderViewListAdapter. Counts
        // and items are taken from the wrapped adapter, here exactly one record.
        AppStart.waitFor(() -> consumption.getAdapter() != null && ((HeaderViewListAdapter) consumption.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals("西湖店消费", ((CapitalSubsidiaryBean) ((HeaderViewListAdapter) consumption.getAdapter()).getWrappedAdapter().getItem(0)).getTitle());

        rechargeWith(wallet, "RC20260001", "123456");
        // Nothing is credited until this confirm box is accepted. The box is found by its exact
        // message because other dialogs may be showing at the same time.
        AppStart.waitFor(() -> shownBox("充值卡面额 ¥100.00，确定充入余额？") != null);
        AlertDialog check = shownBox("充值卡面额 ¥100.00，确定充入余额？");
        check.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 150.50 plus the card's 100.00 gives 250.50.
        AppStart.waitFor(() -> "¥250.50".equals(balance.getText().toString()));

        rechargeWith(wallet, "RC20260001", "123456");
        AppStart.waitFor(() -> "该充值卡已使用".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The balance is unchanged after the refusal, which shows the card was credited only once.
        assertEquals("¥250.50", balance.getText().toString());

        CapitalSubsidiaryActivity capital = MeTabAccess.tap(wallet, R.id.tv_wallet_capital, CapitalSubsidiaryActivity.class);
        // getModels is the capital screen's loaded list, and waiting on its size is the load
        // barrier for the first list of records.
        AppStart.waitFor(() -> capital.getModels().size() == 1);
        // onGetView builds row 0 directly, with no parent, to read its formatted amount.
        assertEquals("-49.50", ((TextView) capital.onGetView(0, null, null).findViewById(R.id.tv_money_capital_subsidiary)).getText().toString());
        capital.findViewById(R.id.rl_booked_capital_subsidiary).performClick();
        // After the switch to booked records, two come back, and the card recharge made above
        // comes first.
        AppStart.waitFor(() -> capital.getModels().size() == 2);
        assertEquals("充值卡充值", ((CapitalSubsidiaryBean) capital.getModels().get(0)).getTitle());
    }

    @Test
    public void anOnlineRechargePaidThroughThePayServiceAddsTheAmountAndItsDonation() {
        MyWalletActivity wallet = MeTabAccess.tap(MeTabAccess.open(), R.id.ll_wallet, MyWalletActivity.class);
        // The online recharge entry becomes visible only after the wallet has loaded.
        AppStart.waitFor(() -> wallet.findViewById(R.id.tv_wallet_recharge_online).getVisibility() == android.view.View.VISIBLE);
        wallet.findViewById(R.id.tv_wallet_recharge_online).performClick();
        AppStart.waitFor(() -> wallet.findViewById(R.id.third_party_pay_elv) != null
                && ((ListView) wallet.findViewById(R.id.third_party_pay_elv)).getCount() == 2);
        // The tiers come from the server, joined with a semicolon. The 100 paid below reaches the
        // first tier.
        assertEquals("充值满100元送10元;充值满500元送60元", ((TextView) wallet.findViewById(R.id.get_amount_tips_tv)).getText().toString());
        EditText amount = (EditText) wallet.findViewById(R.id.recharge_amount_et);
        // below the least amount: refused with the server's tips
        amount.setText("5");
        wallet.findViewById(R.id.pay_btn).performClick();
        AppStart.waitFor(() -> "单次充值不少于10元".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Sets the result PayTask hands back for the payment. The finally block clears it again,
        // even when the waits fail.
        com.alipay.sdk.app.PayTask.answer("9000");
        try {
            amount.setText("100");
            // the pay button takes one tap a second
            long refused = System.currentTimeMillis();
            // More than 1000 ms must pass after the refused tap, or the second tap would fall
            // within the one-second limit.
            AppStart.waitFor(() -> System.currentTimeMillis() - refused > 1000);
            wallet.findViewById(R.id.pay_btn).performClick();
            // 150.50 + 100 paid + 10 donated = 260.50, shown on the result page that replaces the
            // form.
            AppStart.waitFor(() -> wallet.findViewById(R.id.account_balance_tv) != null
                    && "260.50".equals(((TextView) wallet.findViewById(R.id.account_balance_tv)).getText().toString()));
        } finally {
            com.alipay.sdk.app.PayTask.answer(null);
        }
        assertEquals("10.00", ((TextView) wallet.findViewById(R.id.donate_amount_tv)).getText().toString());
        assertEquals("支付宝", ((TextView) wallet.findViewById(R.id.pay_tips_tv)).getText().toString());
        wallet.findViewById(R.id.back_wallet_tv).performClick();
        // The back link starts the wallet again, and this new instance must load the raised
        // balance itself.
        MyWalletActivity again = AppStart.follow(MyWalletActivity.class);
        AppStart.waitFor(() -> "¥260.50".equals(((TextView) again.findViewById(R.id.tv_wallet_balance)).getText().toString()));
    }

    /**
     * Returns the first shown AlertDialog whose message equals the given text, or null.
     * String.valueOf turns a missing message into "null", so the comparison never throws.
     */
    private static AlertDialog shownBox(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(Shadows.shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static void rechargeWith(MyWalletActivity wallet, String cardNo, String password) {
        ((EditText) wallet.findViewById(R.id.et_wallet_card_no)).setText(cardNo);
        ((EditText) wallet.findViewById(R.id.et_wallet_card_pwd)).setText(password);
        wallet.findViewById(R.id.tv_wallet_recharge_card).performClick();
        // Lets queued work run once after the tap so the card request is under way before the
        // caller starts waiting.
        AppStart.idle();
    }
}
