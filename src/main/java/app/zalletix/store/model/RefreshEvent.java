/*
 * Event object carrying a single public, mutable boolean set when it is constructed.
 */
package app.zalletix.store.model;

import com.dodola.rocoo.Hack;

/**
 * 刷新消息
 */
public class RefreshEvent {

    public boolean value;

    public RefreshEvent(boolean value) {
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
