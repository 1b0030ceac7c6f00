/*
 * Binds route summaries to list rows, showing the path text, the duration in whole minutes and the
 * distance in kilometres. The type given to the constructor chooses the layout: 1 adds a walking
 * label and a numbered "线路" index, and any other value shows the bare distance with no index.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.RouteInfoBean;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 品牌店路径适配器
 */

public class BrandShopRouteAdapter extends U1CityAdapter<RouteInfoBean> {

	/**
	 * 1 means walking routes with numbered rows; it is fixed when the adapter is constructed.
	 */
	private int type = 1;
	public BrandShopRouteAdapter(Context context, List<RouteInfoBean> models, int type) {
		super(context, models);
		this.type = type;
	}
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	RouteInfoBean model = (RouteInfoBean) getItem(position);
        View rootView = convertView;
        if (rootView == null) {
        	rootView = inflater.inflate(R.layout.list_brand_shop_route_item, null);
        }

        if (model != null) {
			TextView tvPath = ViewHelper.findView(rootView, R.id.tv_path);
			TextView tvDuration = ViewHelper.findView(rootView, R.id.tv_duration);
			TextView tvDistance = ViewHelper.findView(rootView, R.id.tv_distance);
			TextView tvRouteIndex = ViewHelper.findView(rootView, R.id.tv_route_index);
			String routePath = model.getPath();
			// Paths longer than 18 characters are cut to their first 18 plus "...". For example, a
			// 25-character path shows 18 characters and then the ellipsis, while an empty or null
			// path shows empty text.
			if (!StringUtils2.isEmpty(routePath) && routePath.length() > 18) {
				tvPath.setText(routePath.substring(0, 18) + "...");
			} else if (!StringUtils2.isEmpty(routePath)) {
				tvPath.setText(routePath);
			} else {
				tvPath.setText("");
			}

			float duration = model.getDuration();
			float distance = model.getDistance();
			// The duration is divided by 60 and truncated, so 150 shows "2分钟" and 59 shows "0分钟".
			tvDuration.setText((int)(duration/60) + "分钟");

			DecimalFormat df1 = new DecimalFormat("##0.00");
			// The distance is divided by 1000 and formatted with two decimals and at least one
			// integer digit, so 1234 becomes "1.23" and 50 becomes "0.05".
			String dis = df1.format(distance/1000);
			
			if (type == 1) {
				tvDistance.setText("步行" + dis + "公里");
				// Route numbers start at 1, so position 0 shows "线路1".
				tvRouteIndex.setText("线路" + (position + 1));
			} else {
				tvDistance.setText(dis + "公里");
				tvRouteIndex.setText("");
			}
        }

        return rootView;
    }

}
