/*
 * Creates the local cache database on first open: a search history table, a CustomerInfo table
 * with one text column per member field, and several page cache tables. The CustomerInfo column
 * names must stay identical to the names AppSession reads, because rows are read back by column
 * name. Every table has an autoincrement ID as column 0.
 */
package app.zalletix.cache.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 手机端缓存数据库的建表：搜索历史、登录会员（CustomerInfo）和各页面的缓存，列与 CacheDatabase 读写的一致
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "zalletix_cache.db";
    /**
     * onCreate runs only when the database file does not exist yet, so schema changes reach
     * existing installs only through a higher version.
     */
    private static final int DB_VERSION = 1;

    /**
     * Each name becomes a text column, so numeric fields such as customerId are stored and read
     * back as strings.
     */
    private static final String[] CUSTOMER_COLUMNS = {
            "userid", "shopid", "usernick", "topuserid", "name", "mobile", "gender", "refreshtoken", "accesstoken",
            "code", "session", "logourl", "authenticated", "shopFrom", "tmallShopName", "appLogo", "customerId",
            "customerLogo", "customerName", "isShareTips", "password", "registerTime", "customerRealName",
            "businessName", "businessLogo", "businessCode", "businessId", "guiderId", "guiderCode", "guiderShopBack",
            "guiderShopID", "storeId", "storeName", "guiderShopLogo", "guiderShopName", "guiderShopNotice",
            "guiderNotice", "guiderBack", "guiderLogo", "guiderNick"};

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table t_history (ID integer primary key autoincrement, searchText text,"
                + " searchType integer, customerId integer, searchTime integer)");
        // Built as the ID column followed by ", name text" for each entry, giving ", userid text,
        // shopid text" and so on.
        StringBuilder customer = new StringBuilder("create table CustomerInfo (ID integer primary key autoincrement");
        for (String column : CUSTOMER_COLUMNS) {
            customer.append(", ").append(column).append(" text");
        }
        db.execSQL(customer.append(")").toString());
        // 页面缓存表：读取时按列序号取（第 1 列起为内容）
        db.execSQL("create table me_fragment (ID integer primary key autoincrement, mineInfo text)");
        db.execSQL("create table found_fragment (ID integer primary key autoincrement, customerFound text, isAll integer)");
        db.execSQL("create table home_fragment (ID integer primary key autoincrement, customerHome text, customerInfoHome text)");
        db.execSQL("create table goods_fragment (ID integer primary key autoincrement, goods text, goodsType text)");
        db.execSQL("create table privilegeString_json (ID integer primary key autoincrement, privilegeDataJson text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
