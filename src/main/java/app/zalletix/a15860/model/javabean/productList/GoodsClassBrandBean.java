/*
 * Holds a brand-by-class response: a total, a show-brand-name flag, and a list of brand classes
 * that each carry their own list of brands. Only total is converted, to int through
 * NumberUtils.toInt in its getter. Every other value, including isShowBrandName and isShowMore, is
 * returned as the raw string. GoodsBrandBean and its BrandList are non-static inner classes nested
 * two deep. A BrandList built in Java code therefore needs a GoodsBrandBean, which in turn needs a
 * GoodsClassBrandBean.
 */
package app.zalletix.a15860.model.javabean.productList;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class GoodsClassBrandBean {


	/**
	 * total : 33
	 * brandClassList : [{"isShowMore":"0","firstClassId":"00000000-0000-0000-0000-000000000000","brandList":[{"brandId":"594f2564-2f0d-4bd0-8623-446cd2a12f64","brandName":"","brandLogo":"","showMore":"0","position":1,"firstClassId":"00000000-0000-0000-0000-000000000000"}],"brandClassName":"太阳","brandTotal":"6","isShowMore":"0","brandClassId":"15c09ccf-483d-407f-997a-6c3d85d82f6b"}]
	 * isShowBrandName : 1
	 */

	private String total;
	private String isShowBrandName;
	private List<GoodsBrandBean> brandClassList;

	public GoodsClassBrandBean() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Parsed on every call rather than cached; setTotal only stores the text.
	 */
	public int getTotal() {
		return NumberUtils.toInt(total);
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<GoodsBrandBean> getBrandClassList() {
		return brandClassList;
	}

	public void setBrandClassList(List<GoodsBrandBean> brandClassList) {
		this.brandClassList = brandClassList;
	}

	/**
	 * Returns the raw flag string, whereas GoodsBrandResponse.getIsShowBrandName reduces the same
	 * key to a boolean.
	 */
	public String getIsShowBrandName() {
		return isShowBrandName;
	}

	public void setIsShowBrandName(String isShowBrandName) {
		this.isShowBrandName = isShowBrandName;
	}

	/**
	 * Has the same simple name as the top-level GoodsBrandBean in this package. Inside this class
	 * the name means this inner class, so that is the type brandClassList holds.
	 */
	public class GoodsBrandBean {
		/**
		 * isShowMore : 0
		 * brandList : [{"brandId":"594f2564-2f0d-4bd0-8623-446cd2a12f64","brandName":"","brandLogo":"",
		 * "showMore":"0","position":1,"firstClassId":"00000000-0000-0000-0000-000000000000"}]
		 * brandClassName : 太阳
		 * brandTotal : 6
		 * brandClassId : 15c09ccf-483d-407f-997a-6c3d85d82f6b
		 */

		private String isShowMore;
		private List<BrandList> brandList;
		private String brandClassName;
		private String brandTotal;
		private String brandClassId;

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
		 * Has the same fields as the top-level GoodsBrandBean.BrandList but is a separate type, so
		 * a list of one cannot be assigned where the other is expected.
		 */
		public class BrandList {
			/**
			 * brandId : 594f2564-2f0d-4bd0-8623-446cd2a12f64
			 * brandName :
			 * brandLogo :
			 * showMore : 0
			 * position : 1
			 * firstClassId : 00000000-0000-0000-0000-000000000000
			 */

			private String brandId;
			private String brandName;
			private String brandLogo;
			private String showMore;
			private String firstClassId;
			private String otherTag;
			/**
			 * Reads as 0 when never set.
			 */
			private int position;

			public BrandList() {
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			public String getFirstClassId() {
				return firstClassId;
			}

			public void setFirstClassId(String firstClassId) {
				this.firstClassId = firstClassId;
			}

			public String getOtherTag()
			{
				return otherTag;
			}

			public void setOtherTag(String otherTag)
			{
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

			public String getShowMore() {
				return showMore;
			}

			public void setShowMore(String showMore) {
				this.showMore = showMore;
			}
		}
	}


}
