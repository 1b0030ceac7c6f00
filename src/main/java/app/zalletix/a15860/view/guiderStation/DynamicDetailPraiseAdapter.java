/*
 * Shows the avatars of the users who praised a dynamic, capped at six cells by getCount while the
 * list keeps every entry.
 */
package app.zalletix.a15860.view.guiderStation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.guiderStation.PraiseBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * 动态详情里收藏（点赞）的人的头像，最多 6 个
 */
public class DynamicDetailPraiseAdapter extends U1CityAdapter<PraiseBean> {

    public DynamicDetailPraiseAdapter(Context context, List<PraiseBean> praiseList) {
        super(context, praiseList);
    }

    @Override
    public int getCount() {
        // E.g. 9 praises give 6 cells and 4 give 4, so positions past the sixth are never
        // requested.
        return Math.min(super.getCount(), 6);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            // A row is inflated once and then reused; the avatar is set on every call, with the
            // default customer image as fallback, so a recycled row shows the right user.
            rootView = inflater.inflate(R.layout.item_dynamic_praise, null);
        }
        ImageLoader.getInstance().displayAvatar(getItem(position).getPraiseLogo(), R.drawable.img_default_customer,
                (ImageView) ViewHelper.findView(rootView, R.id.item_dynamic_praise_logo_iv));
        return rootView;
    }
}
