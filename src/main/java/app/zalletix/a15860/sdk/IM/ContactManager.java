/*
 * Builds chat contacts from the current session. The member's own contact is cached and rebuilt on
 * demand, while the guide contact is built fresh on each call. Both take the chat appKey from
 * IMManager when they are built, so the key must be saved before loadSelfContact runs.
 */
package app.zalletix.a15860.sdk.IM;

import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.ContactInfo;

/**
 * 聊天双方：自己（当前会员，IM 账号为会员 id）和自己的导购（IM 账号为导购编号）
 */
public class ContactManager {
    private static ContactManager instance;
    private ContactInfo selfContact;

    /**
     * Creates the single shared instance lazily; the method is synchronized so two threads cannot
     * create two instances.
     */
    public static synchronized ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    /**
     * 从当前会话读自己的联系人；未登录时为 null
     */
    public void loadSelfContact() {
        CustomerBean customer = AppSession.session;
        // A missing session, or a customer id of zero or below, counts as logged out and clears
        // any previously cached contact.
        if (customer == null || customer.getCustomerId() <= 0) {
            selfContact = null;
            return;
        }
        selfContact = new ContactInfo(String.valueOf(customer.getCustomerId()), IMManager.getInstance().getAppKey(),
                customer.getUserNick(), customer.getCustomerLogo());
    }

    public ContactInfo getSelfContact() {
        // While logged out, this reloads on every call, so a later login is picked up without an
        // explicit reload.
        if (selfContact == null) {
            loadSelfContact();
        }
        return selfContact;
    }

    /**
     * 当前会员的导购；没有导购时为 null
     */
    public ContactInfo getGuiderContact() {
        CustomerBean customer = AppSession.session;
        GuideBean guide = customer == null ? null : customer.getGuideBean();
        // A null or empty guide code means the member has no guide.
        if (guide == null || guide.getGuiderCode() == null || guide.getGuiderCode().length() == 0) {
            return null;
        }
        return new ContactInfo(guide.getGuiderCode(), IMManager.getInstance().getAppKey(),
                guide.getGuiderNick(), guide.getGuiderLogo());
    }
}
