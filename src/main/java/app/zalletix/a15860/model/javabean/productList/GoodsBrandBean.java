/*
 * Describes one brand class: its id, its name, a brand total kept as text, a show-more marker and
 * a list of brand entries. Each BrandList entry carries a brand's id, name, logo, a position
 * number, its first class id, an extra tag and its own show-more marker. Every value is stored and
 * returned exactly as set, with no parsing, so string flags such as showMore keep whatever text
 * they were given.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;

import java.util.List;

public class GoodsBrandBean {


	/**
	 * brandList : [{"showMore":"1","firstClassId":"00000000-0000-0000-0000-000000000000","otherTag":"","position":1,"brandId":"00000000-0000-0000-0000-000000000000","brandName":"","brandLogo":""},{"showMore":"1","firstClassId":"00000000-0000-0000-0000-000000000000","otherTag":"","position":11,"brandId":"00000000-0000-0000-0000-000000000000","brandName":"","brandLogo":""}]
	 * brandTotal : 12
	 * brandClassId : 00000000-0000-0000-0000-000000000000
	 * brandClassName : 啥玩意啊
	 * isShowMore : 1
	 */

	private List<BrandList> brandList;
	/**
	 * Kept as text; nothing in this class converts it to a number.
	 */
	private String brandTotal;
	private String brandClassId;
	private String brandClassName;
	/**
	 * Returned unparsed here, whereas GoodsBrandResponse.GoodsBrandTagBean.getIsShowMore turns the
	 * same key into a Boolean.
	 */
	private String isShowMore;

	public GoodsBrandBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public List<BrandList> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<BrandList> brandList) {
		this.brandList = brandList;
	}

	public String getBrandTotal() {
		return brandTotal;
	}

	public void setBrandTotal(String brandTotal) {
		this.brandTotal = brandTotal;
	}

	public String getBrandClassId() {
		return brandClassId;
	}

	public void setBrandClassId(String brandClassId) {
		this.brandClassId = brandClassId;
	}

	public String getBrandClassName() {
		return brandClassName;
	}

	public void setBrandClassName(String brandClassName) {
		this.brandClassName = brandClassName;
	}

	public String getIsShowMore() {
		return isShowMore;
	}

	public void setIsShowMore(String isShowMore) {
		this.isShowMore = isShowMore;
	}

	/**
	 * A non-static inner class, so creating an instance in Java code needs an enclosing
	 * GoodsBrandBean.
	 */
	public class BrandList{
		/**
		 * showMore : 1
		 * firstClassId : 00000000-0000-0000-0000-000000000000
		 * otherTag :
		 * position : 11
		 * brandId : 00000000-0000-0000-0000-000000000000
		 * brandName :
		 * brandLogo :
		 */
		private String showMore;
		private String firstClassId;
		private String otherTag;
		/**
		 * The only numeric field in the entry; it reads as 0 when never set.
		 */
		private int position;
		private String brandId;
		private String brandName;
		private String brandLogo;

		public BrandList() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public String getShowMore() {
			return showMore;
		}

		public void setShowMore(String showMore) {
			this.showMore = showMore;
		}

		public String getFirstClassId() {
			return firstClassId;
		}

		public void setFirstClassId(String firstClassId) {
			this.firstClassId = firstClassId;
		}

		public String getOtherTag() {
			return otherTag;
		}

		public void setOtherTag(String otherTag) {
			this.otherTag = otherTag;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getBrandId() {
			return brandId;
		}

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public String getBrandLogo() {
			return brandLogo;
		}

		public void setBrandLogo(String brandLogo) {
			this.brandLogo = brandLogo;
		}
	}
}
