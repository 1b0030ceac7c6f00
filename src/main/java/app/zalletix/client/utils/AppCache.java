/*
 * Wraps the app's key-value preference store (SpUtils) in named getters and setters for store,
 * home page, found page, login, location, share, member code, pickup address and wallet settings.
 * Some methods take a Context, while others use App.getContext(). Getters supply their own
 * fallbacks, such as -1 for the store id or 10 for the home refresh minutes. Several flags are
 * kept as numeric strings and compared with 1 to give booleans. Two methods take a network
 * ApiResponse and copy selected fields from it into the store.
 */
package app.zalletix.client.utils;

import android.content.Context;

import app.zalletix.cache.core.App;
import app.zalletix.a15860.model.javabean.share.ShareBusinessConfigBean;

import com.dodola.rocoo.Hack;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.prefs.SpUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.ApiResponse;

import org.json.JSONException;

/**
 * 本地缓存相关工具
 */
public class AppCache {

	/**
	 * Key shared by setOpenWallet and getOpenWallet, so the writer and the reader stay on the same
	 * entry.
	 */
	private static final String IS_OPEN_WALLET_KEY = "isOpenWallet";

	public AppCache() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static void setCurrentStoreId(Context context, int currentStoreId) {
		// Only positive ids are stored; 0 or a negative id leaves the earlier value, so
		// getCurrentStoreId keeps returning the last valid id, or -1 if none was ever saved.
		if (currentStoreId > 0) {
			SpUtils.put(context, "CURRENT_STORE_ID", currentStoreId);
		}
	}

	public static int getCurrentStoreId(Context context) {
		return SpUtils.getInt(context, "CURRENT_STORE_ID", -1);
	}

	/**
	 * 缓存店铺电话
	 */
	public static void setBusinessMobile(Context mContext, String businessMobile) {
		SpUtils.put(mContext, "businessMobile", businessMobile);
	}
	
	/**
	 * 缓存导购员账号
	 */
	public static void setGuiderAlias(Context mContext, String guiderAlias) {
		SpUtils.put(mContext, "guiderAlias", guiderAlias);
	}
	
	public static void setIsOpenFound(Context mContext, String isOpenFound) {
		SpUtils.put(mContext, "IS_OPEN_FOUND", isOpenFound);
	}

	/**
	 * 首页数据的缓存
	 */
	public static void setHomepageData(Context mContext, String homepageData) {
		SpUtils.put(mContext, "HOMEPAGEDATA1", homepageData);
	}

	/**
	 * 获取首页数据缓存
	 */
	public static String getHomepageData(Context mContext) {
		// Reads the HOMEPAGEDATA1 key written by setHomepageData; the value for a missing key is
		// whatever SpUtils.getString supplies.
		return SpUtils.getString(mContext, "HOMEPAGEDATA1");
	}

	/**
	 * 缓存品牌列表开启关闭标记
	 */
	public static void cacheFoundPageConfig(ApiResponse response) throws JSONException {
		// All four flags and the page type are read before anything is written, so a JSONException
		// from any read leaves every cached value as it was.
		String isOpenBrandFlag = response
				.getString("isOpenBrand");
		String isOpenItemLabelFlag = response
				.getString("isOpenNewItem");
		String isOpenBrandFilterFlag = response
				.getString("isOpenBrandFilter");
		String itemListShowTypeFlag = response
				.getString("itemListShowType");
		int foundPageType = response.getInt("foundPageType");
		// The page type is written unconditionally and shares the FOUND_PAGE_TYPE key with
		// setFoundPageType, so whichever runs last wins.
		SpUtils.put(App.getContext(),
				"FOUND_PAGE_TYPE", foundPageType);

		// Empty flags are skipped rather than stored, so an empty field in the response keeps the
		// previously cached flag.
		if (!StringUtils2.isEmpty(isOpenBrandFlag)) {
			SpUtils.put(App.getContext(),
					"IS_OPEN_BRAND", isOpenBrandFlag);
		}
		if (!StringUtils2.isEmpty(isOpenItemLabelFlag)) {
			SpUtils.put(App.getContext(),
					"IS_OPEN_NEW_ITEM", isOpenItemLabelFlag);
		}
		if (!StringUtils2.isEmpty(isOpenBrandFilterFlag)) {
		    SpUtils.put(App.getContext(),
		            "IS_OPEN_BRAND_FILTER", isOpenBrandFilterFlag);
		}
		if (!StringUtils2.isEmpty(itemListShowTypeFlag)) {
		    SpUtils.put(App.getContext(),
		            "ITEM_LIST_SHOW_TYPE", itemListShowTypeFlag);
		}
	}

	/**
	 * 是否开启品牌馆列表的标记
	 */
	public static boolean isOpenBrand() {
		// The flag is stored as a string: "1" yields true, while "0" or a missing key (default
		// "0") yields false.
		return NumberUtils
				.toInt(SpUtils.getString(App.getContext(),
						"IS_OPEN_BRAND", "0")) == 1;
	}

	/**
	 * 是否开启品牌筛选的标记
	 */
	public static boolean isOpenBrandFilter() {
	    return NumberUtils
	            .toInt(SpUtils.getString(App.getContext(),
	                    "IS_OPEN_BRAND_FILTER", "0")) == 1;
	}
	/**
	 * 缓存获取首页更新时间
	 */
	public static int getHomeRefreshMin(Context context) {
		// Falls back to 10 minutes when setHomeRefreshMin has never run.
		return SpUtils.getInt(context, "HOME_REFRESH_MIN", 10);
	}
	/**
	 * 缓存获取发现页更新时间
	 */
	public static int getFoundRefreshMin(Context context) {
		// Falls back to 0 when the key was never written.
		return SpUtils.getInt(context, "FOUND_REFRESH_MIN", 0);
	}
	/**
	 * 缓存首页更新时间
	 */
	public static void setHomeRefreshMin(Context mContext, int min) {
		SpUtils.put(mContext, "HOME_REFRESH_MIN", min);
	}

	/**
	 * 是否开启商品的更新标签的标记
	 */
	public static boolean isOpenNewItem() {
		return NumberUtils.toInt(SpUtils.getString(App.getContext(), "IS_OPEN_NEW_ITEM", "0")) == 1;
	}
	/**
	 * 商品列表的显示类型
	 */
	public static int getItemListShowType() {
	    // Uses the string "1" when cacheFoundPageConfig never stored a show type, and passes 1 to
	    // NumberUtils.toIntOrDefault as its default.
	    return NumberUtils.toIntOrDefault(1, SpUtils.getString(App.getContext(), "ITEM_LIST_SHOW_TYPE", "1"));
	}
	
	/**
	 * 获取店铺电话
	 */
	public static String getBusinessMobile(Context mContext) {
		return SpUtils.getString(mContext, "businessMobile");
	}
	
	/**
	 * 获取导购员账号
	 */
	public static String getGuiderAlias(Context mContext) {
		return SpUtils.getString(mContext, "guiderAlias");
	}
	
	/**
	 * 保存登录手机号码，用于检测缓存数据是否一致
	 */
	public static void saveLoginPhone(String loginPhone){
		// The previously saved number decides the flag. A null stored value or the same number
		// sets it false, and a different number sets it true; e.g. stored "A" followed by
		// saveLoginPhone("B") sets true.
		String sp_login_phone = SpUtils.getString(App.getContext(), "login_phone");
		if (sp_login_phone != null
				&& !sp_login_phone.equals(loginPhone)) {
			SpUtils.put(App.getContext(), "change_login", true);
		} else {
			SpUtils.put(App.getContext(), "change_login", false);
		}
		// The new number is saved after the comparison, so the next call compares against it.
		SpUtils.put(App.getContext(), "login_phone", loginPhone);
	}
	/**
	 * 是否切换了登录手机账号，读取后重置该标记
	 */
	public static boolean isLoginChangedAndReset() {
		boolean loginchangedTag = SpUtils.getBoolean(
				App.getContext(),
				"change_login");
		// Clearing the flag right after reading makes a true result one-shot: a second call
		// returns false until saveLoginPhone sees another different number.
		SpUtils.put(App.getContext(), "change_login", false);
		return loginchangedTag;
	}
	
	
    /**
     * 缓存是否新版首页
     */
    public static void setNewHome(int isNewHome) {
        SpUtils.put(App.getContext(), "IS_NEW_HOME", isNewHome);
    }
    public static int getNewHome() {
        // Falls back to 1 when setNewHome has never run.
        return SpUtils.getInt(App.getContext(), "IS_NEW_HOME", 1);
    }
    
    /**
     * 缓存首页类型
     */
    public static void setHomepageType(int homepageType) {
        SpUtils.put(App.getContext(), "IS_HOMEPAGE_TYPE", homepageType);
    }
    public static int getHomepageType() {
        return SpUtils.getInt(App.getContext(), "IS_HOMEPAGE_TYPE", 1);
    }
    
    
    /**
     * 缓存发现页类型
     */
    public static void setFoundPageType(int foundPageType) {
        SpUtils.put(App.getContext(), "FOUND_PAGE_TYPE", foundPageType);
    }
    
    /**
     * 缓存首页标题
     */
    public static void setHomepageTitle(String titleName) {
        SpUtils.put(App.getContext(), "IS_HOMEPAGE_TITLE", titleName);
    }
    
    public static String getHomepageTitle() {
        return SpUtils.getString(App.getContext(), "IS_HOMEPAGE_TITLE");
    }
    
    /**
     * 缓存发现页标题
     */
    public static void setFoundpageTitle(String titleName) {
        SpUtils.put(App.getContext(), "IS_FOUNDPAGE_TITLE", titleName);
    }
    
    public static String getFoundpageTitle() {
        return SpUtils.getString(App.getContext(), "IS_FOUNDPAGE_TITLE");
    }
    
    /**
     * 缓存新版Json
     */
    public static void cacheNewHome(String newHomeJson,String change) {
        // The change string is appended to the key, so each variant gets its own slot; e.g. change
        // "2" writes CACHE_NEW_HOME2, which getCachedNewHome("2") reads back.
        SpUtils.put(App.getContext(), "CACHE_NEW_HOME"+change, newHomeJson);
    }
    
    public static String getCachedNewHome(String change) {
        // Returns null when nothing was cached for this variant.
        return SpUtils.getString(App.getContext(),"CACHE_NEW_HOME"+change,null);
    }
    
    /**
     * 缓存定位位置
     */
    public static void cacheLocation(double lat, double lng) {
        // Stored as one "lat,lng" string, e.g. (30.5, 120.1) becomes "30.5,120.1"; readers must
        // split on the comma.
        SpUtils.put(App.getContext(), "CACHE_LOCATION", lat+","+lng);
    }
    
    public static String getCachedLocation() {
        // Falls back to "0,0" when no location was cached, so splitting the result gives two parts
        // either way.
        return SpUtils.getString(App.getContext(), "CACHE_LOCATION", "0,0");
    }
    
	public static boolean isGuide() {
		try {
			// Defaults to true until setGuide(false) stores otherwise.
			return SpUtils.getBoolean(App.getContext(), "isGuide", true);
		} catch (Exception e) {
			e.printStackTrace();
			// If the read throws, the key is overwritten with a boolean false and the method
			// returns false.
			setGuide(false);
		}
		return false;
	}
	
	public static int getFoundPageType() {
		// Read without an explicit default, so the value for a missing key is whatever
		// SpUtils.getInt supplies.
		return SpUtils.getInt(App.getContext(), "FOUND_PAGE_TYPE");
	}
	
	public static void setGuide(boolean isGuide) {
		SpUtils.put(App.getContext(), "isGuide", isGuide);
    }
	
	public static ShareBusinessConfigBean getShareBusinessConfig() {
		// Starts from a new empty bean, which is returned as is when nothing is cached or when
		// parsing throws.
		ShareBusinessConfigBean t = new ShareBusinessConfigBean();
		String shareConfig = SpUtils.getString(App.getContext(), "SHARE_CONFIG");

		try {
			if (!com.sylarix.androidframe.common.text.StringUtils2.isEmpty(shareConfig)) {
				t = (ShareBusinessConfigBean) new JsonHelper<ShareBusinessConfigBean>().fromJson(shareConfig, ShareBusinessConfigBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
    /**
     * 缓存分享配置
     */
    public static void cacheShareConfig(ApiResponse response) {
		// Stores the whole raw result string, which getShareBusinessConfig later parses into
		// ShareBusinessConfigBean.
		String shareConfig= response.getResult();
        SpUtils.put(App.getContext(), "SHARE_CONFIG",shareConfig);
    }
	/**
	 * 缓存会员二维码
	 *
	 * @param response 网络接口返回
	 */
	public static void cacheMemberQrcode(com.sylarix.module.common.ApiResponse response) throws JSONException {
		// Only the qrCodeUrl field is kept, for getMemberQrcode to read.
		SpUtils.put(App.getContext(), "EXTRA_MEMBER_QRCODE", response.getString("qrCodeUrl"));
	}


	/**
	 * 缓存会员条形码
	 *
	 * @param response 网络接口返回
	 */
	public static void cacheMemberBarcode(com.sylarix.module.common.ApiResponse response) throws JSONException {
		// Only the barCodeUrl field is kept, for getMemberBarcode to read.
		SpUtils.put(App.getContext(), "EXTRA_MEMBER_BARCODE", response.getString("barCodeUrl"));
	}

	/**
	 * 拿到缓存的会员二维码图片地址
	 */
	public static String getMemberQrcode() {
		return SpUtils.getString(App.getContext(), "EXTRA_MEMBER_QRCODE");
	}

	/**
	 * 拿到缓存的会员条形码图片地址
	 */
	public static String getMemberBarcode() {
		return SpUtils.getString(App.getContext(), "EXTRA_MEMBER_BARCODE");
	}

    public static void setSpeedinessAddressType(int addressType) {
        SpUtils.put(App.getContext(), "SPEEDINESS_ADDRESS_TYPE", addressType);
    }

    public static int getSpeedinessAddressType() {
        return SpUtils.getInt(App.getContext(), "SPEEDINESS_ADDRESS_TYPE");
    }

    public static void setSpeedinessAddress(String address) {
        SpUtils.put(App.getContext(), "SPEEDINESS_ADDRESS", address);
    }

    public static String getSpeedinessAddress() {
        return SpUtils.getString(App.getContext(), "SPEEDINESS_ADDRESS");
    }
    
    public static void setCustomerLevel(String customerLevel){
    	SpUtils.put(App.getContext(), "CUSTOMER_LEVEL", customerLevel);
    }
    
	public static String getCustomerLevel(){
		return SpUtils.getString(App.getContext(), "CUSTOMER_LEVEL");
	}

	/**
	 * 缓存是否开启钱包功能
	 */
	public static void setOpenWallet(int openWallet) {
        // Written through App.getContext(), while getOpenWallet reads through the caller's
        // context.
        SpUtils.put(App.getContext(), IS_OPEN_WALLET_KEY, openWallet);
	}

	public static int getOpenWallet(Context context) {
		// Falls back to 1 when setOpenWallet has never run.
		return SpUtils.getInt(context, IS_OPEN_WALLET_KEY, 1);
	}

	/**
	 * 是否开启扫码支付
	 */
	public static boolean isOpenScanCodePay(Context context) {
		return SpUtils.getBoolean(context, "isOpenScanCodePay");
	}

	public static void setOpenScanCodePay(boolean isOpen) {
		// Read back by isOpenScanCodePay under the same key.
		SpUtils.put(App.getContext(), "isOpenScanCodePay", isOpen);
	}

}
