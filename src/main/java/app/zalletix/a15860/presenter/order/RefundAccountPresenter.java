/*
 * Binds the refund-account form on the activity to a RefundAccountBean. It finds the Alipay and
 * bank-card inputs once, keeps its own copy of the bean, fills the inputs from that copy and
 * checks the matching radio button. Switching the radio group shows one input block and hides the
 * other, and moves the bean's account type between its Alipay and bank pairs (0/1 and 3/4).
 * validateAndFill later reads the inputs back into a bean the caller supplies. The activity's
 * layout must be set before the constructor runs, since every view is found by id.
 * setRefundAccount must be called before any radio change, because the listener reads the stored
 * bean.
 */
package app.zalletix.a15860.presenter.order;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.order.RefundAccountBean;
import app.zalletix.client.utils.OrderAmountUtil;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.base.BaseActivity;

public class RefundAccountPresenter {
    private LinearLayout alipayLayout;
    private LinearLayout bankLayout;
    private EditText alipayAccountEt;
    private EditText alipayNameEt;
    private EditText bankAccountEt;
    private EditText bankAccountNameEt;
    private EditText bankNameEt;
    private TextView refundModeTipsTv;
    private RadioGroup radioGroup;

    private BaseActivity activity;
    private RefundAccountBean refundAccount;

    private SpaceGroupingTextWatcher bankCardWatcher;

    /**
     * Stores a new bean built by copyAccount, so radio switches that rewrite the account type stay
     * inside the presenter until getRefundAccount is called. It then fills the inputs from that
     * copy.
     */
    public void setRefundAccount(RefundAccountBean refundAccount) {
        this.refundAccount = copyAccount(refundAccount);
        fillViews();
    }

    /**
     * Field initializers for lengthFilter and checkedListener run before this body, so initViews
     * can already attach them.
     */
    public RefundAccountPresenter(BaseActivity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        alipayLayout = (LinearLayout) activity.findViewById(R.id.refund_account_alipay_ll);
        bankLayout = (LinearLayout) activity.findViewById(R.id.refund_account_bank_ll);
        alipayAccountEt = (EditText) activity.findViewById(R.id.alipay_account_et);
        alipayNameEt = (EditText) activity.findViewById(R.id.alipay_account_name_et);
        bankAccountEt = (EditText) activity.findViewById(R.id.bank_account_et);
        bankAccountNameEt = (EditText) activity.findViewById(R.id.bank_account_name_et);
        bankNameEt = (EditText) activity.findViewById(R.id.bank_name_et);
        refundModeTipsTv = (TextView) activity.findViewById(R.id.refund_mode_tips_tv);
        radioGroup = (RadioGroup) activity.findViewById(R.id.refund_mode_group);
        // The watcher and the 23-character filter are attached once here. Every later setText on
        // the card field, including the one in fillViews, passes through both.
        bankCardWatcher = new SpaceGroupingTextWatcher(bankAccountEt);
        bankAccountEt.addTextChangedListener(bankCardWatcher);
        bankAccountEt.setFilters(new InputFilter[]{lengthFilter});
        radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    //银行卡号输入框的最大长度
    private InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(19 + 4);

    /**
     * Forwards every change of selection, including ones made in code by fillViews, to
     * onRefundModeChanged.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            onRefundModeChanged(checkedId);
        }
    };

    /**
     * The card number is set directly and only when it is non-empty, so the watcher and filter see
     * no text in that case.
     */
    private void fillViews() {
        StringUtils2.setText(alipayAccountEt, refundAccount.getAlipayAccount());
        StringUtils2.setText(alipayNameEt, refundAccount.getAlipayRealName());
        StringUtils2.setText(bankNameEt, refundAccount.getBankName());
        if (!StringUtils2.isEmpty(refundAccount.getBankCardNo())) {
            bankAccountEt.setText(refundAccount.getBankCardNo());
        }
        StringUtils2.setText(bankAccountNameEt, refundAccount.getBankRealName());

        int accountType = refundAccount.getAccountType();

        //不可原路退回时默认支付宝
        if (!refundAccount.isEnableReturnBack()) {
            // When the refund cannot go back by the original route, types 5, 7, 9, 10 and 12 fall
            // back to 0, and 6, 8, 11 and 13 fall back to 3. For example, type 9 becomes 0 and the
            // Alipay button is checked below. Other types keep their value. The setter takes the
            // type as a string, while the getter returns an int.
            if (accountType == 5 || accountType == 7 || accountType == 9 || accountType == 10 || accountType == 12) {
                refundAccount.setAccountType("0");
            } else if (accountType == 6 || accountType == 8 || accountType == 11 || accountType == 13) {
                refundAccount.setAccountType("3");
            }
        }

        // Only types 0/3 and 1/4 pick a button; any other type leaves the group as it is.
        // setChecked fires checkedListener only when the selection actually changes, and that
        // listener is what shows the matching block.
        switch (refundAccount.getAccountType()) {
            case 0:
            case 3:
                ((RadioButton) activity.findViewById(R.id.alipay_rbtn)).setChecked(true);
                break;
            case 1:
            case 4:
                ((RadioButton) activity.findViewById(R.id.bankcard_rbtn)).setChecked(true);
                break;
        }
    }

    /**
     * Moves the stored type to its counterpart for the chosen mode: Alipay maps 1 to 0 and 4 to 3,
     * and bank card maps 0 to 1 and 3 to 4. For example, type 3 becomes 4 when the bank button is
     * checked. Other types are left as they are. Any id other than the Alipay button is handled as
     * bank card.
     */
    private void onRefundModeChanged(int checkedId) {
        int accountType = refundAccount.getAccountType();
        if (checkedId == R.id.alipay_rbtn) {
            if (accountType == 1) {
                refundAccount.setAccountType("0");
            } else if (accountType == 4) {
                refundAccount.setAccountType("3");
            }

            refundModeTipsTv.setText("提醒：请确保填写正确的支付宝账户及绑定的用户姓名");
            alipayLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.GONE);
        } else {
            if (accountType == 0) {
                refundAccount.setAccountType("1");
            } else if (accountType == 3) {
                refundAccount.setAccountType("4");
            }

            alipayLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.VISIBLE);
            // Focus goes to the bank name, which is also the first field validateAndFill checks in
            // bank mode.
            bankNameEt.requestFocus();
            refundModeTipsTv.setText("提醒：请确保填写正确的银行卡账户信息");
        }
    }

    /**
     * Builds a new bean field by field. Numeric values are passed in string form because these
     * setters take strings.
     */
    public RefundAccountBean copyAccount(RefundAccountBean account) {
        RefundAccountBean tmp = new RefundAccountBean();
        tmp.setAccountType(account.getAccountType() + "");
        tmp.setAlipayAccount(account.getAlipayAccount());
        tmp.setAlipayRealName(account.getAlipayRealName());
        tmp.setBankCardNo(account.getBankCardNo());
        tmp.setBankName(account.getBankName());
        tmp.setBankRealName(account.getBankRealName());
        tmp.setRefundMethod(account.getRefundMethod() + "");
        tmp.setRefundMethodTips(account.getRefundMethodTips());
        tmp.setRetundByAccountAmountTips(account.getRetundByAccountAmountTips());
        tmp.setReceiveAccountMoneyTips(account.getReceiveAccountMoneyTips());
        tmp.setAccountAmount(account.getAccountAmount() + "");
        tmp.setExtraAmount(account.getExtraAmount() + "");
        tmp.setRefundMoney(account.getRefundMoney() + "");
        tmp.setReturnMoney(account.getReturnMoney() + "");
        tmp.setItemList(account.getItemList());

        return tmp;
    }

    /**
     * Returns a fresh bean on each call, so changing the returned bean's fields does not change
     * the stored one.
     */
    public RefundAccountBean getRefundAccount() {
        return copyAccount(refundAccount);
    }

    /**
     * Checks only the block of the checked radio button and writes trimmed values into the given
     * bean, which need not be the stored one. Checking stops at the first empty or bad field and
     * shows a toast, so at most one message appears. Fields checked before that point are already
     * written: a filled Alipay account with an empty name stores the account and returns false.
     * Returns true without checking anything if the condition below fails or no button is checked.
     */
    public boolean validateAndFill(RefundAccountBean refundAccount) {
        boolean valid = true;
        int checkId = radioGroup.getCheckedRadioButtonId();

        boolean hasAccount = OrderAmountUtil.hasAccountAmount(refundAccount);
        boolean hasExtra = OrderAmountUtil.hasExtraAmount(refundAccount);

        // Input is required only when all of these hold: there is no account amount or there is an
        // extra amount, the refund cannot go back by the original route, and the type is not 14.
        if ((!hasAccount || hasExtra) && !refundAccount.isEnableReturnBack() && refundAccount.getAccountType() != 14) {
            if (checkId == R.id.alipay_rbtn) {
                if (StringUtils2.isEmpty(alipayAccountEt.getText().toString().trim())) {
                    ToastUtils.show(activity, "支付宝账号不能为空!");
                    valid = false;
                } else {
                    refundAccount.setAlipayAccount(alipayAccountEt.getText().toString().trim());
                    if (StringUtils2.isEmpty(alipayNameEt.getText().toString().trim())) {
                        ToastUtils.show(activity, "支付宝账户名不能为空!");
                        valid = false;
                    } else {
                        refundAccount.setAlipayRealName(alipayNameEt.getText().toString().trim());
                    }
                }
            } else if (checkId == R.id.bankcard_rbtn) {
                if (StringUtils2.isEmpty(bankNameEt.getText().toString().trim())) {
                    ToastUtils.show(activity, "开户银行名称不能为空!");
                    valid = false;
                } else {
                    refundAccount.setBankName(bankNameEt.getText().toString().trim());
                    if (StringUtils2.isEmpty(bankAccountEt.getText().toString().trim())) {
                        ToastUtils.show(activity, "银行卡卡号不能为空!");
                        valid = false;
                    } else if (bankAccountEt.getText().toString().length() < 19) {
                        ToastUtils.show(activity, "银行卡卡号格式不正确!");
                        valid = false;
                    } else {
                        refundAccount.setBankCardNo(bankAccountEt.getText().toString());
                        if (StringUtils2.isEmpty(bankAccountNameEt.getText().toString().trim())) {
                            ToastUtils.show(activity, "银行卡持卡人姓名不能为空!");
                            valid = false;
                        } else {
                            refundAccount.setBankRealName(bankAccountNameEt.getText().toString().trim());
                        }
                    }
                }
            }
        }

        return valid;
    }
}
