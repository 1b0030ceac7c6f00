/*
 * Keeps one app-wide SQLite connection and uses it to store search history, the signed-in
 * customer's profile, and JSON snapshots of several screens that can be shown before fresh data
 * arrives. getInstance builds the single CacheDatabase, whose constructor opens a writable
 * database through DbHelper; every other method then reads or writes through that shared database
 * field. Snapshot tables follow a replace pattern: each cache method deletes all rows and then
 * inserts one, and the matching getter reads only the first row returned. The customer row is
 * written whole by cacheCustomer and later patched by updateCustomer and updateGuide, which update
 * every row of CustomerInfo. Read failures are printed and produce empty or partly filled results
 * instead of exceptions.
 */
package app.zalletix.cache.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.SparseArray;

import app.zalletix.client.model.javabean.BaseBean;
import app.zalletix.client.model.javabean.login.CustomerBean;
import app.zalletix.client.model.javabean.login.GuideBean;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 手机端缓存数据库类
 * 
 */

public class CacheDatabase {
    
    /**
     * Log tag used by the snapshot methods' debug and error messages.
     */
    private static final String TAG = CacheDatabase.class.getSimpleName();
    
    /**
     * Opened once in the constructor and used directly by every query and write below; close()
     * closes it but leaves the field in place.
     */
    private SQLiteDatabase database;
    private DbHelper dbHelper;

    /**
     * Declared volatile so the unlocked check in getInstance cannot see an object that another
     * thread has not finished constructing.
     */
    private static volatile CacheDatabase instance;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */
    private CacheDatabase(Context context) {
        // Opening the writable database here means the first getInstance call does the open on
        // whichever thread makes that call.
        dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
        // 热修复所需的 Hack 类引用，该分支不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获得CacheDatabase单例
     * 
     * @param context
     *            上下文
     * @return CacheDatabase对象
     */
    public static CacheDatabase getInstance(Context context) {
        // Double-checked locking. The outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance. Only the
        // first caller's context reaches DbHelper, and later contexts are ignored.
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context);
                }
            }
        }

        return instance;
    }

    /**
     * Closes the shared connection without clearing instance, so later getInstance calls return
     * this same object with its closed database field.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * 得到数据库
     */
    public SQLiteDatabase getDatabase() {
        // Falls back to the helper's writable database when the field has been closed. The
        // returned object is not stored back into the field, and the other methods here keep using
        // the field directly.
        if (database.isOpen()) {
            return database;
        }

        return dbHelper.getWritableDatabase();
    }

    /**
     * 获取所有历史信息
     */
    public ArrayList<BaseBean> getSearchHistory(int customerId) {
        // Collects one customer's rows with searchType 1, highest ID first. Each row becomes a
        // BaseBean whose id is the ID column as text and whose content is searchText.
        ArrayList<BaseBean> null_list = new ArrayList<BaseBean>();
        // customerId is an int, so concatenating it into the SQL only ever inserts a number.
        String sql = "select * from t_history where searchType=1 and customerId=" + customerId + " order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            if (cursor != null) {
                // Rewinds to before the first row so the moveToNext loop starts at row 0.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    BaseBean mSearchHistoryBean = new BaseBean();
                    mSearchHistoryBean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
                    mSearchHistoryBean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
                    null_list.add(mSearchHistoryBean);
                }

            }

            return null_list;
        } catch (Exception e) {
            // The exception is swallowed. The caller gets whatever rows were added before the
            // failure, possibly none, and the finally block closes the cursor on every path.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null_list;
    }

    /**
     * Same read as getSearchHistory with the type passed in, so getSearchHistory(c) returns the
     * same rows as getSearchHistoryByType(c, 1).
     */
    public ArrayList<BaseBean> getSearchHistoryByType(int customerId, int searchType) {
        ArrayList<BaseBean> null_list = new ArrayList<BaseBean>();
        String sql = "select * from t_history where customerId=" + customerId + " and searchType=" + searchType
                + " order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            if (cursor != null) {
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    BaseBean mSearchHistoryBean = new BaseBean();
                    mSearchHistoryBean.setId(cursor.getInt(cursor.getColumnIndex("ID")) + "");
                    mSearchHistoryBean.setContent(cursor.getString(cursor.getColumnIndex("searchText")));
                    null_list.add(mSearchHistoryBean);
                }
            }

            return null_list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null_list;
    }

    /**
     * 在收缩记录里增加一条记录
     * 
     * @param searchText
     */
    public boolean saveSearchText(String searchText, int customerId) {
        // The duplicate check covers only type 1 rows of this customer, with the text bound as an
        // argument rather than concatenated.
        String sql = "select searchText from t_history where searchType=1 and searchText=? and customerId="
                + customerId;
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, new String[] {
                searchText
        });
        try {
            if (cursor != null) {
                cursor.moveToPosition(-1);
                // When the text already exists, removeSearchText deletes it and a new row is
                // inserted below. A repeated search therefore ends as one row with a new ID and
                // the current time, not two rows. The delete filters on text alone, so matching
                // rows of other customers and types go too.
                if (cursor.moveToNext()) {
                    removeSearchText(searchText);
                    LogUtil.info(sql);
                }

                ContentValues values = new ContentValues();

                values.put("searchTime", System.currentTimeMillis());
                values.put("searchText", searchText);
                values.put("customerId", customerId);
                values.put("searchType", 1);
                // insert returns the new row ID, or -1 on failure, so any positive value counts as
                // success.
                long insert = database.insert("t_history", null, values);
                boolean isSuccess = (insert > 0);

                return isSuccess;
            }

            // Reached only when rawQuery returned a null cursor.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * 根据类型保存搜索历史消息
     * 
     * @param searchText
     * @param customerId
     * @param searchType
     * @return
     */
    public boolean saveSearchHistory(String searchText, int customerId, int searchType) {
        // Type-aware form of saveSearchText: the duplicate check and the insert both use the given
        // searchType. isSuccess starts false, so a null cursor or an exception returns false.
        boolean isSuccess = false;
        String sql = "select searchText from t_history where searchText=? and customerId="
                + customerId + " and searchType=" + searchType;
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, new String[] {
                searchText
        });
        try {
            if (cursor != null) {
                cursor.moveToPosition(-1);
                if (cursor.moveToNext()) {
                    // Same text-only delete. For example, saving "shoes" as type 2 for customer 5
                    // also removes "shoes" saved as type 1 or by customer 7 before the new row is
                    // inserted.
                    removeSearchText(searchText);
                    LogUtil.info(sql);
                }

                ContentValues values = new ContentValues();

                values.put("searchTime", System.currentTimeMillis());
                values.put("searchText", searchText);
                values.put("customerId", customerId);
                values.put("searchType", searchType);
                long insert = database.insert("t_history", null, values);
                isSuccess = (insert > 0);

                return isSuccess;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isSuccess;
    }

    /**
     * 在收缩记录里移除一条记录
     * 
     * @param searchText
     */
    public void removeSearchText(String searchText) {
            // Deletes every t_history row whose searchText equals the argument, across all
            // customers and search types; a text with no match deletes nothing.
            String whereClause = "searchText=?";
            String[] whereArgs = new String[] {
                searchText
            };
            database.delete("t_history", whereClause, whereArgs);
    }

    /**
     * Deletes only this customer's rows with searchType 1, binding both values as strings in
     * whereArgs.
     */
    public void clearHistoryType1(int customerId) {
        ContentValues values = new ContentValues();
        String whereClause = "customerId=? and searchType=?";
        String[] whereArgs = new String[] {
                String.valueOf(customerId), "1"
        };
        database.delete("t_history", whereClause, whereArgs);
    }

    /**
     * Same delete as clearHistoryType1 for searchType 2.
     */
    public void clearHistoryType2(int customerId) {
        ContentValues values = new ContentValues();
        String whereClause = "customerId=? and searchType=?";
        String[] whereArgs = new String[] {
                String.valueOf(customerId), "2"
        };
        database.delete("t_history", whereClause, whereArgs);
    }

    /**
     * Same delete as clearHistoryType1 for searchType 3.
     */
    public void clearHistoryType3(int customerId) {
        ContentValues values = new ContentValues();
        String whereClause = "customerId=? and searchType=?";
        String[] whereArgs = new String[] {
                String.valueOf(customerId), "3"
        };
        database.delete("t_history", whereClause, whereArgs);
    }

    /**
     * 清除一个用户的所有搜索历史
     * 
     * @param customerId
     */
    public void clearHistoryByCustomer(int customerId) {
        // Deletes this customer's history rows of every search type.
        ContentValues values = new ContentValues();
        String whereClause = "customerId=?";
        String[] whereArgs = new String[] {
                String.valueOf(customerId)
        };
        database.delete("t_history", whereClause, whereArgs);
    }

    /**
     * 删除缓存的登录会员
     */
    public void removeCustomer(int customerId) {
        // Removes cached customer rows whose customerId matches and leaves any other rows in
        // place.
        database.delete("CustomerInfo", "customerId=?", new String[] {
                String.valueOf(customerId)
        });
    }

    /**
     * 缓存个人中心用户登录信息
     */
    public void cacheCustomer(CustomerBean customerBean) {
        // A null bean leaves the cache unchanged.
        if (customerBean != null) {

            // Empties CustomerInfo before the insert, so after this call the table holds only this
            // customer's row. updateCustomer and updateGuide rely on that, because they update
            // every row.
            database.delete("CustomerInfo", null, null);

            // Every column is written, including empty values, so a field missing from the bean
            // replaces whatever the previous row held.
            ContentValues values = new ContentValues();
            
            values.put("userid", customerBean.getUserId());
            values.put("shopid", customerBean.getShopId());
            values.put("usernick", customerBean.getUserNick());
            values.put("topuserid", customerBean.getTopUserId());
            values.put("name", customerBean.getName());
            values.put("mobile", customerBean.getMobile());
            values.put("gender", customerBean.getGender());
            values.put("refreshtoken", customerBean.getRefreshToken());
            values.put("accesstoken", customerBean.getAccessToken());
            values.put("code", customerBean.getCode());
            values.put("session", customerBean.getSession());
            values.put("logourl", customerBean.getLogourl());
            values.put("authenticated", customerBean.getAuthenticated());
            values.put("shopFrom", customerBean.getShopFrom());
            values.put("tmallShopName", customerBean.getTmallShopName());
            values.put("appLogo", customerBean.getAppLogo());
            values.put("customerId", customerBean.getCustomerId());
            values.put("customerLogo", customerBean.getCustomerLogo());
            values.put("customerName", customerBean.getCustomerName());
            values.put("isShareTips", customerBean.getIsShareTips());
            values.put("password", customerBean.getPassword());
            values.put("registerTime", customerBean.getRegisterTime());
            values.put("customerRealName", customerBean.getCustomerRealName());
            
            GuideBean guideBean = customerBean.getGuideBean();
            // A missing guide is replaced by a default GuideBean, so the guide columns still
            // receive that bean's default values instead of being left out.
            if(guideBean==null){
                guideBean=new GuideBean();
            }
            values.put("businessName", guideBean.getBusinessName());
            values.put("businessLogo", guideBean.getBusinessLogo());
            values.put("businessCode", guideBean.getBusinessCode());
            values.put("businessId", guideBean.getBusinessId());
            values.put("guiderId", guideBean.getGuiderId());
            values.put("guiderCode", guideBean.getGuiderCode());
            values.put("guiderShopBack", guideBean.getGuiderShopBack());
            values.put("guiderShopID", guideBean.getGuiderShopID());
            values.put("storeId", guideBean.getStoreId());
            values.put("guiderShopLogo", guideBean.getGuiderShopLogo());
            values.put("guiderShopName", guideBean.getGuiderShopName());
            values.put("guiderShopNotice", guideBean.getGuiderShopNotice());
            values.put("guiderNotice", guideBean.getGuiderNotice());
            values.put("guiderBack", guideBean.getGuiderBack());
            values.put("guiderLogo", guideBean.getGuiderLogo());
            values.put("guiderNick", guideBean.getGuiderNick());
            
            // The insert result is not checked. If the insert fails, the delete above has already
            // left the table empty.
            database.insert("CustomerInfo", null, values);
        }
    }

    public void cacheMeFragment(JSONObject customerMine) {
        if (customerMine != null) {

            // Delete-then-insert keeps me_fragment at one row, so getMeFragment's first-row read
            // returns the latest snapshot.
            database.delete("me_fragment", null, null);

            ContentValues values = new ContentValues();

            // The JSON is stored as its string form, and getMeFragment parses it back.
            values.put("mineInfo", customerMine.toString());

            database.insert("me_fragment", null, values);
            LogUtil.error(TAG, "cacheMeFragment");
        }
    }
    
    /**
     * Returns an empty JSONObject, never null, when no row exists or the stored text fails to
     * parse.
     */
    public JSONObject getMeFragment(){
        JSONObject json = new JSONObject();
        String sql = "select * from me_fragment order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            LogUtil.debug(TAG, "cursor is null:"+(cursor!=null));
            if (cursor != null){
                boolean move = cursor.moveToNext();
                LogUtil.debug(TAG, "move:"+move);
                if(move){
                    // Reads by position: index 1 of select * is the table's second column, which
                    // is taken to hold mineInfo.
                    String mineInfo = cursor.getString(1);
                    json = new JSONObject(mineInfo);
                    LogUtil.debug(TAG, "cache me");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return json;
    }

    /**
     * Stores isAll as 1 or 0 beside the JSON, replacing any earlier snapshot.
     */
    public void cacheFoundFragment(JSONObject customerFound,boolean isAll) {
        if (customerFound != null) {

            database.delete("found_fragment", null, null);

            ContentValues values = new ContentValues();

            values.put("customerFound", customerFound.toString());
            values.put("isAll", isAll?1:0);

            database.insert("found_fragment", null, values);
            LogUtil.error(TAG, "cacheFoundFragment");
        }
    }
    
    /**
     * The map holds at most one entry, keyed true when the stored flag is 1 and false otherwise.
     * It is empty when no row exists or parsing fails.
     */
    public HashMap<Boolean,JSONObject> getFoundFragment(){
        HashMap<Boolean,JSONObject> result = new HashMap<Boolean, JSONObject>();
        String sql = "select * from found_fragment order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            LogUtil.debug(TAG, "cursor is null:"+(cursor!=null));
            if (cursor != null){
                boolean move = cursor.moveToNext();
                LogUtil.debug(TAG, "move:"+move);
                if(move){
                    String customerFound = cursor.getString(1);
                    JSONObject jsonFound = new JSONObject(customerFound);
                    // Example: a snapshot cached with isAll true stored 1 at index 2, so the
                    // result is the single entry true mapped to the parsed JSON from index 1.
                    result.put(cursor.getInt(2)==1, jsonFound);
                    LogUtil.debug(TAG, "cache found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    
    public void cacheHomeFragment(JSONObject customerHome,JSONObject customerInfoHome) {
        // Both objects must be non-null; if either is null, the earlier snapshot stays.
        if (customerHome != null && customerInfoHome != null) {

            database.delete("home_fragment", null, null);

            ContentValues values = new ContentValues();

            values.put("customerHome", customerHome.toString());
            values.put("customerInfoHome", customerInfoHome.toString());

            database.insert("home_fragment", null, values);
            LogUtil.error(TAG, "cacheHomeFragment");
        }
    }
    
    /**
     * Key 0 comes from column index 1 (customerHome) and key 1 from index 2 (customerInfoHome),
     * read by position from select *.
     */
    public SparseArray<JSONObject> getHomeFragment(){
        SparseArray<JSONObject> sparseArray=new SparseArray<JSONObject>();
        String sql = "select * from home_fragment order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            LogUtil.debug(TAG, "cursor is null:"+(cursor!=null));
            if (cursor != null){
                boolean move = cursor.moveToNext();
                LogUtil.debug(TAG, "move:"+move);
                if(move){
                    String home = cursor.getString(1);
                    JSONObject json = new JSONObject(home);
                    sparseArray.put(0,json);
                    // If this second column fails to parse, key 0 has already been put, so the
                    // caller receives an array holding key 0 only and get(1) returns null.
                    home = cursor.getString(2);
                    json = new JSONObject(home);
                    sparseArray.put(1,json);
                    LogUtil.debug(TAG, "cache home");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sparseArray;
    }
    
    /**
     * Same paired replace pattern as cacheHomeFragment. Both objects are required, or nothing
     * changes.
     */
    public void cacheGoodsFragment(JSONObject goodsParam,JSONObject goodsType) {
        if (goodsParam != null && goodsType != null) {

            database.delete("goods_fragment", null, null);

            ContentValues values = new ContentValues();

            values.put("goods", goodsParam.toString());
            values.put("goodsType", goodsType.toString());

            database.insert("goods_fragment", null, values);
            LogUtil.error(TAG, "cacheGoodsFragment");
        }
    }
    
    /**
     * Key 0 is the goods JSON at column index 1, and key 1 is goodsType at index 2. The same
     * partial-result case as getHomeFragment applies when the second parse fails.
     */
    public SparseArray<JSONObject> getGoodsFragment(){
        SparseArray<JSONObject> sparseArray=new SparseArray<JSONObject>();
        String sql = "select * from goods_fragment order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            LogUtil.debug(TAG, "cursor is null:"+(cursor!=null));
            if (cursor != null){
                boolean move = cursor.moveToNext();
                LogUtil.debug(TAG, "move:"+move);
                if(move){
                    String home = cursor.getString(1);
                    JSONObject json = new JSONObject(home);
                    sparseArray.put(0,json);
                    home = cursor.getString(2);
                    json = new JSONObject(home);
                    sparseArray.put(1,json);
                    LogUtil.debug(TAG, "cache goods");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sparseArray;
    }

    /**
     * Replace pattern: the table is cleared and one row inserted. The logged message is just the
     * table name.
     */
    public void cachePrivilege(JSONObject jsonObject) {
        if (jsonObject != null) {
            database.delete("privilegeString_json", null, null);
            ContentValues values = new ContentValues();
            values.put("privilegeDataJson", jsonObject.toString());
            database.insert("privilegeString_json", null, values);
            String privilege="privilegeString_json";
            LogUtil.error(privilege);
        }
    }

    /**
     * Reads every row by column name, highest ID first. Because cachePrivilege replaces the table,
     * there is normally at most one element. A parse failure ends the loop and returns the
     * elements parsed before it.
     */
    public ArrayList<JSONObject> getPrivileges(){
        ArrayList<JSONObject> null_list = new ArrayList<>();
        String sql = "select * from privilegeString_json order by ID desc";
        LogUtil.info(sql);
        Cursor cursor = database.rawQuery(sql, null);
        try {
            if (cursor != null) {
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String json = cursor.getString(cursor.getColumnIndex("privilegeDataJson"));
                    JSONObject jsonObject = new JSONObject(json);
                    null_list.add(jsonObject);
                }
            }
            return null_list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null_list;
    }

    /**
     * 批量更新用户信息
     * @param customerBean
     */
    public void updateCustomer(CustomerBean customerBean) {
        // Partial update. A field is written only when it carries a value (nonzero for the int
        // ids, not empty per StringUtils2.isEmpty for strings), so these fields cannot be reset to
        // zero or empty through this method.
        if (customerBean != null) {

            ContentValues values = new ContentValues();
            
            // Example: a bean with userId 0 and only a mobile set produces values holding mobile
            // and isShareTips (plus guiderId if a guide is present), and the other cached columns
            // keep their stored values.
            if(customerBean.getUserId()!=0){
                values.put("userid", customerBean.getUserId());
            }
            if(!StringUtils2.isEmpty(customerBean.getShopId())){
                values.put("shopid", customerBean.getShopId());
            }
            if(!StringUtils2.isEmpty(customerBean.getUserNick())){
                values.put("usernick", customerBean.getUserNick());
            }
            if(!StringUtils2.isEmpty(customerBean.getTopUserId())){
                values.put("topuserid", customerBean.getTopUserId());
            }
            if(!StringUtils2.isEmpty(customerBean.getName())){
                values.put("name", customerBean.getName());
            }
            if(!StringUtils2.isEmpty(customerBean.getMobile())){                
                values.put("mobile", customerBean.getMobile());
            }
            if(!StringUtils2.isEmpty(customerBean.getGender())){
                values.put("gender", customerBean.getGender());
            }
            if(!StringUtils2.isEmpty(customerBean.getRefreshToken())){
                values.put("refreshtoken", customerBean.getRefreshToken());
            }
            if(!StringUtils2.isEmpty(customerBean.getAccessToken())){
                values.put("accesstoken", customerBean.getAccessToken());
            }
            if(!StringUtils2.isEmpty(customerBean.getAppLogo())){
                values.put("appLogo", customerBean.getAppLogo());
            }
            if(!StringUtils2.isEmpty(customerBean.getCode())){
                values.put("code", customerBean.getCode());
            }
            if(!StringUtils2.isEmpty(customerBean.getSession())){
                values.put("session", customerBean.getSession());
            }
            if(!StringUtils2.isEmpty(customerBean.getLogourl())){
                values.put("logourl", customerBean.getLogourl());
            }
            if(!StringUtils2.isEmpty(customerBean.getAuthenticated())){
                values.put("authenticated", customerBean.getAuthenticated());
            }
            
            // Logs the authenticated value and its emptiness on every call, whether or not it was
            // written.
            Log.v("sql", "authenticated:"+customerBean.getAuthenticated()+" -- isEmpty:"+StringUtils2.isEmpty(customerBean.getAuthenticated()));
            
            if(!StringUtils2.isEmpty(customerBean.getShopFrom())){
                values.put("shopFrom", customerBean.getShopFrom());
            }
            if(!StringUtils2.isEmpty(customerBean.getTmallShopName())){
                values.put("tmallShopName", customerBean.getTmallShopName());
            }
            if(customerBean.getCustomerId()!=0){
                values.put("customerId", customerBean.getCustomerId());
            }
            if(!StringUtils2.isEmpty(customerBean.getCustomerLogo())){
                values.put("customerLogo", customerBean.getCustomerLogo());
            }
            if(!StringUtils2.isEmpty(customerBean.getCustomerName())){
                values.put("customerName", customerBean.getCustomerName());
            }
            // isShareTips is written without any check, so the bean's value always overwrites the
            // cached one.
            values.put("isShareTips", customerBean.getIsShareTips());
            if(!StringUtils2.isEmpty(customerBean.getPassword())){
                values.put("password", customerBean.getPassword());
            }
            if(!StringUtils2.isEmpty(customerBean.getRegisterTime())){
                values.put("registerTime", customerBean.getRegisterTime());
            }
            if(!StringUtils2.isEmpty(customerBean.getCustomerRealName())){
                values.put("customerRealName", customerBean.getCustomerRealName());
            }
            
            GuideBean guideBean = customerBean.getGuideBean();
            if(guideBean!=null){
                if(!StringUtils2.isEmpty(guideBean.getBusinessName())){
                    values.put("businessName", guideBean.getBusinessName());
                }
                if(!StringUtils2.isEmpty(guideBean.getBusinessLogo())){
                    values.put("businessLogo", guideBean.getBusinessLogo());
                }
                if(!StringUtils2.isEmpty(guideBean.getBusinessCode())){
                    values.put("businessCode", guideBean.getBusinessCode());
                }
                if(!StringUtils2.isEmpty(guideBean.getBusinessId())){
                    values.put("businessId", guideBean.getBusinessId());
                }
                // guiderId is written without any check here, while updateGuide writes it only
                // when it is above zero.
                values.put("guiderId", guideBean.getGuiderId());
                if(!StringUtils2.isEmpty(guideBean.getGuiderCode())){
                    values.put("guiderCode", guideBean.getGuiderCode());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderShopBack())){
                    values.put("guiderShopBack", guideBean.getGuiderShopBack());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderShopID())){
                    values.put("guiderShopID", guideBean.getGuiderShopID());
                }
                if(!StringUtils2.isEmpty(guideBean.getStoreId())){
                    values.put("storeId", guideBean.getStoreId());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderShopLogo())){
                    values.put("guiderShopLogo", guideBean.getGuiderShopLogo());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderShopName())){
                    values.put("guiderShopName", guideBean.getGuiderShopName());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderShopNotice())){
                    values.put("guiderShopNotice", guideBean.getGuiderShopNotice());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderBack())){
                    values.put("guiderBack", guideBean.getGuiderBack());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderLogo())){
                    values.put("guiderLogo", guideBean.getGuiderLogo());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderNick())){
                    values.put("guiderNick", guideBean.getGuiderNick());
                }
                if(!StringUtils2.isEmpty(guideBean.getGuiderNotice())){
                    values.put("guiderNotice", guideBean.getGuiderNotice());
                }
                if(!StringUtils2.isEmpty(guideBean.getStoreName())){
                    // storeName is written here and in updateGuide, but cacheCustomer puts no
                    // storeName value.
                    values.put("storeName", guideBean.getStoreName());
                }
            }
            // With a null where clause, the update changes every row of CustomerInfo. It is
            // skipped when nothing qualified, because SQLiteDatabase.update rejects empty values.
            if(values.size()>0){
                database.update("CustomerInfo", values, null, null);
            }
        }
    }

    /**
     * 更新导购员信息
     * @param guideBean
     */
    public void updateGuide(GuideBean guideBean) {
        // Patches only the guide columns of the cached customer row, using the same non-empty rule
        // as updateCustomer.
        if (guideBean != null) {

            ContentValues values = new ContentValues();
            
            if(!StringUtils2.isEmpty(guideBean.getGuiderBack())){
                values.put("guiderBack", guideBean.getGuiderBack());
            }
            if(!StringUtils2.isEmpty(guideBean.getGuiderLogo())){
                values.put("guiderLogo", guideBean.getGuiderLogo());
            }
            if(!StringUtils2.isEmpty(guideBean.getGuiderNick())){
                values.put("guiderNick", guideBean.getGuiderNick());
            }
            if(!StringUtils2.isEmpty(guideBean.getGuiderNotice())){                
                values.put("guiderNotice", guideBean.getGuiderNotice());
            }
            if(!StringUtils2.isEmpty(guideBean.getBusinessCode())){
                values.put("businessCode", guideBean.getBusinessCode());
            }
            if(!StringUtils2.isEmpty(guideBean.getBusinessId())){
                values.put("businessId", guideBean.getBusinessId());
            }
            if(!StringUtils2.isEmpty(guideBean.getBusinessLogo())){
                values.put("businessLogo", guideBean.getBusinessLogo());
            }
            if(!StringUtils2.isEmpty(guideBean.getBusinessName())){
                values.put("businessName", guideBean.getBusinessName());
            }
            if(!StringUtils2.isEmpty(guideBean.getStoreId())){
                values.put("storeId", guideBean.getStoreId());
            }
            // Only a positive guiderId is written, so 0 or a negative id keeps the stored value.
            if(guideBean.getGuiderId()>0){
                values.put("guiderId", guideBean.getGuiderId());
            }
            if(!StringUtils2.isEmpty(guideBean.getStoreName())){
                values.put("storeName", guideBean.getStoreName());
            }
            
            // Updates every CustomerInfo row, and is skipped when values is empty for the same
            // reason as in updateCustomer.
            if(values.size()>0){
                database.update("CustomerInfo", values, null, null);
            }
        }
    }
}
