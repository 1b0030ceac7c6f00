/*
 * Holds the header views of a promotion carousel module (icon, title, "more" text, head container)
 * plus a ViewPager and a line page indicator, all filled from the passed view in the constructor.
 * The constructor also keeps that view's context and a LayoutInflater created from it.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.customizedView.PromotionpBean;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

public class PromotionWithSinglePicCarouselViewHolder {

    /**
     * Fields are package-private so the binder class in this package can assign and clear them
     * directly.
     */
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;

    private Context context;
    private LayoutInflater layoutInflater;

    public void setData(BaseDataBean<PromotionpBean> baseDataBean){

    }

    public PromotionWithSinglePicCarouselViewHolder(View view) {
        context = view.getContext();
        layoutInflater = LayoutInflater.from(context);
        // The annotated fields stay null until this bind call fills them, so nothing may touch
        // them earlier in the constructor.
        ButterKnife.bind(this, view);


    }
}
