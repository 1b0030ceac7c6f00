/*
 * Carries no fields; its type alone is the signal, and constructing it does nothing at run time.
 */
package app.zalletix.a15860.model.javabean.productDetail;

import com.dodola.rocoo.Hack;

/**
 * 关闭productDetail界面
 */

public class CloseProductDetailEvent {
    public CloseProductDetailEvent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
