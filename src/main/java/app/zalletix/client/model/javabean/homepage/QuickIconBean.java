/*
 * Holds one quick-entry icon on the home page: image and activity URLs, titles, a link type, link
 * id and value, and two drawable resource IDs to show when nothing is loaded. A bean is filled
 * either field by field, through the no-argument constructor and the setters, or by the
 * five-argument constructor, which getDefaultQuickDatas uses to build a fixed starting list.
 */
package app.zalletix.client.model.javabean.homepage;

import app.zalletix.client.R;

import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickIconBean implements Serializable {
	private String url;//图片地址
	private String title; //标题
	private int advertisementType ;//链接类型分类 ,拥有同一分类型的链接内容
	private String linkId;//链接ID
	private String subUrl;//活动图片
    private String subTitle;//活动标题
    private String linkValue;//链接的详细信息
    private int defaultResID;//默认的加载资源
    /**
     * In getDefaultQuickDatas only the sign-in entry gives this a different drawable from
     * defaultResID (ic_signed_in against ic_sign); the other three entries pass the same drawable
     * twice.
     */
    private int subDefaultResID;//默认的加载资源
    
    private String linkTitle;//推荐位的标题
    
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public int getAdvertisementType() {
		return advertisementType;
	}
	public void setAdvertisementType(int advertisementType) {
		this.advertisementType = advertisementType;
	}
	
	public String getLinkId() {
		return linkId;
	}
	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}
	
	public String getSubUrl() {
		return subUrl;
	}
	public void setSubUrl(String subUrl) {
		this.subUrl = subUrl;
	}
	
	public String getLinkTitle() {
		return linkTitle;
	}
	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}
	
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public int getDefaultResID() {
		return defaultResID;
	}
	public void setDefaultResID(int defaultResID) {
		this.defaultResID = defaultResID;
	}
	public int getSubDefaultResID() {
		return subDefaultResID;
	}
	public void setSubDefaultResID(int subDefaultResID) {
		this.subDefaultResID = subDefaultResID;
	}
	
	/**
	 * Sets only the five fields a built-in entry needs, so url, linkId, subUrl, linkValue and
	 * linkTitle stay null and code reading them from a default entry must cope with null.
	 */
	public QuickIconBean(String title, int advertisementType,
			String subTitle, int defaultResID, int subDefaultResID) {
		super();
		this.title = title;
		this.advertisementType = advertisementType;
		this.subTitle = subTitle;
		this.defaultResID = defaultResID;
		this.subDefaultResID = subDefaultResID;
	}
	
	public String getLinkValue() {
		return linkValue;
	}
	public void setLinkValue(String linkValue) {
		this.linkValue = linkValue;
	}
	
	public QuickIconBean() {
		super();
		// The body never runs, because Boolean.FALSE unboxes to false; the statement only names
		// the Hack class inside the constructor.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	@Override
	public String toString() {
		// Prints url, title, type, linkId, subUrl, subTitle and linkTitle; linkValue and both
		// resource IDs are not included.
		return "QuickIconBean{url='" + url + "', title='" + title
				+ "', advertisementType=" + advertisementType + ", linkId='"
				+ linkId + "', subUrl='" + subUrl + "', subTitle='" + subTitle
				+ "', linkTitle='" + linkTitle + "'}";
	}
    
	/**
	 * Builds a new mutable list on each call, so a caller can add or reorder entries without
	 * affecting any other caller. It holds four entries in a fixed order, with advertisementType
	 * 14, 15, 16 and 10, and the last three pass an empty subtitle.
	 */
	public static List<QuickIconBean> getDefaultQuickDatas(){
		List<QuickIconBean> quickBeans = new ArrayList<QuickIconBean>();
		QuickIconBean quickIconBean = new QuickIconBean("签到福利", 14,"签到福利", R.drawable.ic_sign, R.drawable.ic_signed_in);
		quickBeans.add(quickIconBean);
		
		quickIconBean = new QuickIconBean("我的券", 15,"", R.drawable.ic_default_quan, R.drawable.ic_default_quan);
		quickBeans.add(quickIconBean);
		
		quickIconBean = new QuickIconBean("积分乐园", 16,"", R.drawable.ic_jifen, R.drawable.ic_jifen);
		quickBeans.add(quickIconBean);
		
		quickIconBean = new QuickIconBean("导购说", 10,"", R.drawable.ic_daogoushuo, R.drawable.ic_daogoushuo);
		quickBeans.add(quickIconBean);
		
		return quickBeans;
	}
}
