/*
 * Holds two balances, a card balance and an account balance, as strings. The getters return them
 * and the setters replace them unchanged, and toString lists both.
 */
package app.zalletix.a15860.model.javabean.customer;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

/**
 * 充值
 */

public class RechargeBean implements Serializable {
    /**
     * Both balances stay text, so a caller doing arithmetic must parse them and handle null
     * itself.
     */
    private String cardBalance;
    private String accountBalance;

    public RechargeBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    @Override
    public String toString() {
        return "RechargeBean{" +
                "cardBalance='" + cardBalance + '\'' +
                ", accountBalance='" + accountBalance + '\'' +
                '}';
    }
}
