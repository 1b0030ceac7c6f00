/*
 * Empty marker event; posting it on EventBus closes QrCodeActivity.
 */
package app.zalletix.a15860.view.pay.scanPay;

import com.dodola.rocoo.Hack;

public class PayFinishEvent {
	public PayFinishEvent() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
