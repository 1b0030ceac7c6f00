/*
 * String constants for a network channel: key names for the app key, environment, auth code and
 * three enable switches, the value "1" for on, and three environment names.
 */
package anetwork.channel.b;

/**
 * 网络通道配置常量
 */
public class a_2 {

    /**
     * 应用Key键名
     */
    public static final String a = "APPKEY";

    /**
     * 环境配置键名
     */
    public static final String b = "ENVIRONMENT";

    /**
     * 认证码键名
     */
    public static final String c = "AuthCode";

    /**
     * Cookie启用配置键名
     */
    public static final String d = "EnableCookie";

    /**
     * Scheme替换启用配置键名
     */
    public static final String e = "EnableSchemeReplace";

    /**
     * HttpDNS启用配置键名
     */
    public static final String f = "EnableHttpDns";

    /**
     * 是/启用值
     */
    public static final String g = "1";

    /**
     * Holds the same string as g, so code comparing a setting against either constant matches the
     * same value.
     */
    public static final String h = "1";

    /**
     * 在线环境标识
     */
    public static final String i = "Online";

    /**
     * 预发布环境标识
     */
    public static final String j = "Pre";

    /**
     * 测试环境标识
     */
    public static final String k = "Test";
}
