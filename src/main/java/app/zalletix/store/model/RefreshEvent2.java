/*
 * Same shape as RefreshEvent but a distinct type, so code dispatching on class handles it
 * separately.
 */
package app.zalletix.store.model;

import com.dodola.rocoo.Hack;

/**
 * 刷新消息
 */
public class RefreshEvent2 {

    public boolean value;

    public RefreshEvent2(boolean value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
