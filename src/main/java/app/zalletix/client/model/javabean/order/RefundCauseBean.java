/*
 * Holds one refund reason: reasonId is stored as text and returned as an int through
 * NumberUtils.toInt, while reasonRemark is passed through unchanged. toString prints both raw
 * strings, so it shows the stored reasonId even when its conversion gives something unexpected.
 */
package app.zalletix.client.model.javabean.order;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class RefundCauseBean implements Serializable {

	private String reasonId,reasonRemark;

	public RefundCauseBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getReasonId() {
		return NumberUtils.toInt(reasonId);
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public String getReasonRemark() {
		return reasonRemark;
	}

	public void setReasonRemark(String reasonRemark) {
		this.reasonRemark = reasonRemark;
	}

	@Override
	public String toString() {
		return "RefundCauseBean [reasonId=" + reasonId + ", reasonRemark=" + reasonRemark + "]";
	}

}
