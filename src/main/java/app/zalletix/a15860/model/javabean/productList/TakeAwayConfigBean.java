/*
 * Holds the query settings for a paged take-away product list: page index and size, customer and
 * store ids, a sort field with a sort direction, and a category filter kept as a JSON string. The
 * category string is either set directly or built by createJsonItemCategoryId from three category
 * ids, with "0" written for levels that are left out. The getters and setters do no checks, so any
 * int can be stored as the sort field or direction.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtil;

public class TakeAwayConfigBean {
	public static final int ORDER_INDEX_DESC = 0;

	public static final int ORDER_INDEX_ASC = 1;

	//默认排序
	public static final int ORDER_BY_DEFAULT = 0;

	//销量排序
	public static final int	ORDER_BY_SALES = 1;

	//价格排序
	public static final int	ORDER_BY_PRICE = 2;

	private int pageIndex;

	private int pageSize;

	private String customerId;

	private String storeId;

	private int orderType;

	private int orderTypeIndex;

	private String jsonItemCategoryId;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getOrderTypeIndex() {
		return orderTypeIndex;
	}

	public void setOrderTypeIndex(int orderTypeIndex) {
		this.orderTypeIndex = orderTypeIndex;
	}

	public String getJsonItemCategoryId() {
		return jsonItemCategoryId;
	}

	public void setJsonItemCategoryId(String jsonItemCategoryId) {
		this.jsonItemCategoryId = jsonItemCategoryId;
	}

	//CategoryId : {"FirstCategoryId":"","SecondCategoryId":"","ThirdCategoryId":""}
	public void createJsonItemCategoryId(String firstCategoryId, String secondCategoryId, String thirdCategoryId){
		//创建json
		LogUtil.info("CreateJson "+firstCategoryId+" ; "+ secondCategoryId+	" ; "+ thirdCategoryId );

		// One of four shapes is picked here. For example, ("5","12","") keeps 5 and 12 and writes
		// "0" as the third id. ("5","","30") writes 5, "0", "0". ("","12","30") writes "0" for all
		// three. Three non-empty ids are copied as given. If both the second and third ids are
		// empty, the first branch runs, and the empty second id is written unchanged.
		if(StringUtils2.isEmpty(firstCategoryId) || StringUtils2.isEmpty(secondCategoryId) || StringUtils2.isEmpty(thirdCategoryId) ){
			if (StringUtils2.isEmpty(thirdCategoryId)){
				jsonItemCategoryId =  "{ \"CategoryInfo\": [{" +
						"\"FirstCategoryId\":\""+firstCategoryId+"\"," +
						"\"SecondCategoryId\":\""+ secondCategoryId+	"\"," +
						"\"ThirdCategoryId\":\"" + "0" +"\"}]}";

			}else if(StringUtils2.isEmpty(secondCategoryId)){

				jsonItemCategoryId =  "{ \"CategoryInfo\": [{" +
						"\"FirstCategoryId\":\""+firstCategoryId+"\"," +
						"\"SecondCategoryId\":\""+ "0"+	"\"," +
						"\"ThirdCategoryId\":\"" + "0" +"\"}]}";

			}else{

				jsonItemCategoryId =  "{ \"CategoryInfo\": [{" +
						"\"FirstCategoryId\":\""+ "0"+"\"," +
						"\"SecondCategoryId\":\""+ "0"+	"\"," +
						"\"ThirdCategoryId\":\"" + "0" +"\"}]}";

			}
		}else {
			jsonItemCategoryId =  "{ \"CategoryInfo\": [{" +
					"\"FirstCategoryId\":\""+firstCategoryId+"\"," +
					"\"SecondCategoryId\":\""+ secondCategoryId+	"\"," +
					"\"ThirdCategoryId\":\"" + thirdCategoryId +"\"}]}";

		}
	}
}
