/*
 * Marker object with no fields: its type alone carries the signal.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.dodola.rocoo.Hack;

public class WindowShowingEvent {

    public WindowShowingEvent() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
