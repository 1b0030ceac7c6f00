/*
 * Holds one of the user's messages as eight string fields filled through setters. Most getters
 * hand the text back unchanged, but messageId and readed are converted to int on every read
 * through NumberUtils.toInt. The bean keeps whatever text it was given, and conversion happens
 * only when a caller asks for a number. toString prints the raw strings, so it shows what was
 * actually stored when a numeric getter returns an unexpected value.
 */
package app.zalletix.client.model.javabean.message;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

/**
 * 用户我的消息的实体类
 */
public class MySysmessageInfoBean implements Serializable {

    /**
     * Kept as text and converted only when getMessageId is called, so the setter accepts any
     * string without checking it.
     */
    private String messageId;
    private String title;
    private String created;
    private String messageFrom;
    private String readed;
    private String content;
    private String type;
    private String adviseWord;

    public MySysmessageInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAdviseWord(String adviseWord) {
        this.adviseWord = adviseWord;
    }

    public int getMessageId() {
        return NumberUtils.toInt(messageId);
    }

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getMessageFrom() {
        return messageFrom;
    }

    /**
     * Reads the same raw readed text that toString prints, converted through NumberUtils.toInt.
     */
    public int getReaded() {
        return NumberUtils.toInt(readed);
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getAdviseWord() {
        return adviseWord;
    }

    @Override
    public String toString() {
        return "MySysmessageInfoBean{" +
                "adviseWord='" + adviseWord + '\'' +
                ", messageId=" + messageId +
                ", title='" + title + '\'' +
                ", created='" + created + '\'' +
                ", messageFrom='" + messageFrom + '\'' +
                ", readed=" + readed +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
