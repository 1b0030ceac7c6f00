/*
 * Holds one reply to a comment: its id, text and time, plus the id, name and type of the sender
 * and of the recipient, all stored as strings. Id and type getters parse to int on read, while
 * names, content and time come back as stored.
 */
package app.zalletix.client.model.javabean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 评论回复
 */
public class ReplyBean implements Serializable {
	private String replyId;
	private String replyContent;

	private String fromId;
	private String fromName;
	private String fromType;

	private String toId;
	private String toType;
	private String toName;

	private String replyTime;

	public ReplyBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public int getReplyId() {
		// Parsed with toIntOrDefault and 0 as its default argument; fromId and fromType are read
		// the same way.
		return NumberUtils.toIntOrDefault(0, replyId);
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public int getFromId() {
		return NumberUtils.toIntOrDefault(0, fromId);
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public int getFromType() {
		return NumberUtils.toIntOrDefault(0, fromType);
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public int getToId() {
		// Unlike the sender side, toId and toType parse with plain toInt, so blank or bad text
		// follows that helper's rule rather than the explicit 0.
		return NumberUtils.toInt(toId);
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public int getToType() {
		return NumberUtils.toInt(toType);
	}

	public void setToType(String toType) {
		this.toType = toType;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

}
