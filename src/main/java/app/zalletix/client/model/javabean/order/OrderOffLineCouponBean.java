/*
 * Holds two strings, recordId and couponInfo, which its accessors pass through unchanged. The
 * fixed serialVersionUID keeps serialized forms readable across builds as long as the field layout
 * stays compatible.
 */
package app.zalletix.client.model.javabean.order;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class OrderOffLineCouponBean implements Serializable {

	private static final long serialVersionUID = -4861193077937289433L;
	private String recordId;
	private String couponInfo;

	public OrderOffLineCouponBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getCouponInfo() {
		return couponInfo;
	}

	public void setCouponInfo(String couponInfo) {
		this.couponInfo = couponInfo;
	}


}
