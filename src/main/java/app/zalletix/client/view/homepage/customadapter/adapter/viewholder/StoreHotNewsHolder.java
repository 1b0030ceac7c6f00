/*
 * Drives the hot news strip: a rolling carousel of news titles plus a row that opens the news
 * list. The constructor binds the views and sets both click handlers once. bindData stores the
 * InfoBean and turns each item title into a single-line TextView for the carousel. A carousel tap
 * looks up the tapped position in the stored InfoBean's list and opens the web page for that
 * item's id, so carousel positions must line up with that list.
 */
package app.zalletix.client.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.cache.core.App;
import app.zalletix.client.model.javabean.customizedView.InfoBean;
import app.zalletix.client.model.javabean.customizedView.InfoItemBean;
import app.zalletix.client.view.customizedView.RollingCarouselView;
import app.zalletix.client.view.homepage.ActivityNewsActivity;
import app.zalletix.client.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StoreHotNewsHolder {
    @Bind(R.id.hot_news_border_tv)
    TextView hotNewsBorderTv;
    @Bind(R.id.hot_news_iv)
    ImageView hotNewsIv;
    @Bind(R.id.hot_news_border_view)
    View hotNewsBorderView;
    @Bind(R.id.hot_news_message_note_tv)
    TextView hotNewsMessageNoteTv;
    @Bind(R.id.rolling_carousel_news_view)
    RollingCarouselView rollingCarouselNewsView;
    @Bind(R.id.hot_news_ll)
    LinearLayout hotNewsLl;

    /**
     * view is the inflated root returned by getView; info holds the last non-empty data from
     * bindData and is read by the carousel click handler.
     */
    private Context context;
    private InfoBean info;
    private View view;

    public StoreHotNewsHolder(View view, Context context) {
        this.context = context;
        this.view = view;
        ButterKnife.bind(this, view);

        // The handler reads info at tap time, so bindData must have stored data before the first
        // carousel tap.
        rollingCarouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(int position, View view) {

                // Appending an empty string turns the id into the String that openWebUrl receives.
                PageNavigator.openWebUrl(context, info.getModularDataList().get(position).getItemWikipediaId() + "");
            }
        });

        hotNewsLl.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {

                //洗业务层的小功能  如友盟统计
                MobclickAgent.onEvent(context, "homeHotNews");

                Intent intent = new Intent(context, ActivityNewsActivity.class);
                // NEW_TASK lets startActivity succeed when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Null data or an empty item list returns early, leaving the previous info and carousel views
     * as they were.
     */
    public void bindData(BaseDataBean<InfoBean> infoBean) {

        InfoBean data = infoBean.getData();

        if (data == null || data.getModularDataList().size() == 0) {

            return;
        }
        info = data;
        fillCarousel(info.getModularDataList());
    }

    /**
     * Builds one TextView per item in list order, so a view's index in the carousel equals its
     * item's index in info. Titles longer than one line are cut with an ellipsis at the end, and
     * the views are created with the application context from App.
     */
    private void fillCarousel(List<InfoItemBean> list) {
        List<View> listView = new ArrayList<>();
        TextView textView;
        for (InfoItemBean itemBean : list) {
            textView = new TextView(App.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(App.getContext().getResources().getColor(R.color.normal_text_color));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(15f);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(itemBean.getTitle());
            listView.add(textView);
        }

        rollingCarouselNewsView.setViews(listView);
    }

    public View getView() {
        return view;
    }

}
