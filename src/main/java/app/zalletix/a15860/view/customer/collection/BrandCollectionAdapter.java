/*
 * Builds each row of a favorite-brand list from a GoodsAllBrandBean, showing a rounded logo, the
 * brand name and an item-count line. The row's RelativeLayout carries the bean as a tag, so the
 * list's click handler can get the bean back from the clicked view.
 */
package app.zalletix.a15860.view.customer.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.base.U1CityAdapter;

public class BrandCollectionAdapter extends U1CityAdapter {

	public BrandCollectionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GoodsAllBrandBean bean = (GoodsAllBrandBean) getItem(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_brand, null);
		}

		RelativeLayout parentRl= ViewHelper.findView(view, R.id.item_like_bran_rl);
		// BrandCollectionFragment's item-click listener reads this tag to find the clicked brand.
		parentRl.setTag(R.id.tag_position,bean);
		// 品牌Logo
		ImageView brandLogoIv = ViewHelper.findView(view, R.id.item_like_bran_logo_riv);
		ImageLoader.getInstance().displayRoundImage(bean.getBrandLogo(), R.drawable.list_loading_goods2, brandLogoIv);
		

		
		// 品牌名称
		TextView titleTv = ViewHelper.findView(view, R.id.item_like_bran_title_tv);
		StringUtils2.setText(titleTv, bean.getBrandName());


		// 商品总数
		TextView subTitleTv = ViewHelper.findView(view, R.id.item_like_bran_subtitle_tv);
		// The subtitle is only written when a count is present; otherwise the view keeps whatever
		// text it already had.
		if (!StringUtils2.isEmpty(bean.getTotalItemNum())) {
			String str = "共" + bean.getTotalItemNum() + "件商品";
			// Colors from index 1 up to the start of the suffix: for count "12", str is "共12件商品"
			// and indexes 1 to 3 color "12".
			subTitleTv.setText(SpanUtils.color(str, getContext().getResources().getColor(R.color.main_color), 1, str.indexOf("件商品")));
		}

		return view;
	}
}
