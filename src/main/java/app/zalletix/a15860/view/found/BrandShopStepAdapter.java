/*
 * Binds route steps to list rows, each row holding an icon chosen by the step's route type and the
 * step's description text. getCount treats a null list as empty, and rows are reused through
 * convertView.
 */
package app.zalletix.a15860.view.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.found.StepInfoBean;

import com.sylarix.androidframe.common.ViewHelper;

import java.util.List;

/**
 * 品牌店到店步骤适配器
 */

public class BrandShopStepAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<StepInfoBean> steps;
	private int type = 1;
	
	public BrandShopStepAdapter(Context context, List<StepInfoBean> list, int type) {
		inflater = LayoutInflater.from(context);
		this.steps = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return steps == null ? 0 : steps.size();
	}

	@Override
	public StepInfoBean getItem(int position) {
		// Reads straight from the list, so it relies on getCount having reported a non-null list.
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This local shadows the list field of the same name for the rest of the method.
		StepInfoBean steps = getItem(position);
		View view = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_brand_shop_step_item, null);
		} else {
			view = convertView;
		}
		
		if (steps != null) {
			ImageView ivPic = ViewHelper.findView(view, R.id.iv_step_pic);
			TextView tvDetail = ViewHelper.findView(view, R.id.tv_step_detail);
			
			int routeType = steps.getRouteType();
			// Route type 1 shows the bus icon and 2 the drive icon. Every other value, including 0
			// and unknown codes, falls back to the walk icon.
			if (routeType == 1) {
				ivPic.setBackgroundResource(R.drawable.map_route_line_bus);
			} else if (routeType == 2) {
				ivPic.setBackgroundResource(R.drawable.map_route_line_drive);
			} else {
				ivPic.setBackgroundResource(R.drawable.map_route_line_walk);
			}
			tvDetail.setText(steps.getRouteDes());
		}
		return view;
	}

}
