/*
 * Read-only chat contact record: the four values are set once in the constructor and only read
 * afterwards.
 */
package app.zalletix.sdk.IM;

/**
 * 聊天联系人：IM 账号、所属 appKey、昵称和头像
 */
public class ContactInfo {
    private String userId;
    private String appKey;
    private String nick;
    private String avatar;

    /**
     * Arguments are stored as given, with no checks.
     */
    public ContactInfo(String userId, String appKey, String nick, String avatar) {
        this.userId = userId;
        this.appKey = appKey;
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
