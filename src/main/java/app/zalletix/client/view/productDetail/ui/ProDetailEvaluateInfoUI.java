/*
 * Shows the product's evaluation summary on the detail page. If there are no evaluations it shows
 * a tip; otherwise it shows the total count plus the first evaluation's author, level, time, text,
 * SKU and picture grid. setEvaluateData fills everything and stores the product id, which the
 * total-count row uses when tapped. A picture tapped in the grid opens a magnified viewer over one
 * shared list of image models, indexed by grid position. The view stays hidden from construction
 * until setEvaluateData receives a non-null bean.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.a15860.model.javabean.productDetail.ProEvaluationInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.util.ArrayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @module 商品详情评价信息
 */
public class ProDetailEvaluateInfoUI extends FrameLayout{
    private Context context;
    /**
     * Created once per view and reused for every picture tap; each tap resets its data and
     * starting position.
     */
    private MagnifyImageSaveTool imageSaveTool;

    @Bind(R.id.total_evaluate_num_tv)
    TextView totalEvaluateNumTv;
    @Bind(R.id.total_evaluate_rl)
    RelativeLayout totalEvaluateRl;
    @Bind(R.id.evaluate_customer_iv)
    ImageView evaluateCustomerIv;
    @Bind(R.id.evaluate_customer_name_tv)
    TextView evaluateCustomerNameTv;
    @Bind(R.id.evaluate_customer_level_tv)
    TextView evaluateCustomerLevelTv;
    @Bind(R.id.evaluate_time_tv)
    TextView evaluateTimeTv;
    @Bind(R.id.evaluate_content_tv)
    TextView evaluateContentTv;
    @Bind(R.id.evaluate_pic_grid_view)
    ExactlyGridView evaluatePicGridView;
    @Bind(R.id.evaluate_sku_tv)
    TextView evaluateSkuTv;
    @Bind(R.id.has_evaluate_ll)
    LinearLayout hasEvaluateLl;

    @Bind(R.id.no_evaluate_tips_tv)
    TextView noEvaluateTipsTv;
    @Bind(R.id.no_evaluate_rl)
    RelativeLayout noEvaluateRl;

    /**
     * Kept from the last setEvaluateData call, even a null-bean one, and parsed to an int only
     * when the count row is tapped.
     */
    private String proId;

    public ProDetailEvaluateInfoUI(Context context) {
        this(context, null);
        // Rocoo 热修复的占位引用，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailEvaluateInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_evaluate_info_view, this);
        ButterKnife.bind(this, this);
        imageSaveTool = new MagnifyImageSaveTool();
        setVisibility(GONE);
    }

    public void setEvaluateData(ProEvaluationInfoBean proEvaluationInfoBean,String proId) {
        this.proId=proId;
        // A null bean hides only the has-evaluate panel and leaves the container's visibility
        // untouched, so a view that was never shown stays hidden.
        if (proEvaluationInfoBean == null) {
            hasEvaluateLl.setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        //暂无评价
        if (proEvaluationInfoBean.getEvaluationList()==null
                || proEvaluationInfoBean.getEvaluationList().size()==0
                || proEvaluationInfoBean.getEvaluationTotal()==0) {
            //没有后台传递后维语直接不显示
            if (StringUtils2.isEmpty(proEvaluationInfoBean.getEvaluationTips())) {
                // The container was already made visible above, so it stays visible with only the
                // has-evaluate panel hidden.
                hasEvaluateLl.setVisibility(GONE);
                return;
            }
            hasEvaluateLl.setVisibility(GONE);
            noEvaluateRl.setVisibility(VISIBLE);
            //有后台传递后维语直接显示
            noEvaluateTipsTv.setText(proEvaluationInfoBean.getEvaluationTips());
            return;
        }

        //已有评价
        hasEvaluateLl.setVisibility(VISIBLE);
        noEvaluateRl.setVisibility(GONE);
        // Only the first evaluation in the list is shown; the count comes from getEvaluationTotal,
        // not the list size.
        ProEvaluationBean proEvaluationBean=proEvaluationInfoBean.getEvaluationList().get(0);

        //总评价人数信息（设置数字单独变色）
        String evaluateNumStr="已有"+proEvaluationInfoBean.getEvaluationTotal()+"人评价";
        // The range skips the two-character prefix 已有 and the three-character suffix 人评价, so it
        // covers just the digits. For 128, the string 已有128人评价 has length 8, and indices 2 to 5
        // are colored and then bolded.
        SpannableStringBuilder style=SpanUtils.color(evaluateNumStr,getResources().getColor(R.color.main_color),2,evaluateNumStr.length()-3);
        totalEvaluateNumTv.setText(SpanUtils.bold(style,2,evaluateNumStr.length()-3));

        //评价用户基本信息
        ImageLoader.getInstance().displayAvatar(proEvaluationBean.getCustomerLogo(), R.drawable.img_default_customer, evaluateCustomerIv);
        StringUtils2.setText(evaluateCustomerNameTv,proEvaluationBean.getCustomerName());
        // Without a VIP level, the level text keeps its layout visibility; likewise, the SKU below
        // keeps its previous text when empty.
        if (!StringUtils2.isEmpty(proEvaluationBean.getVipLevel())) {
            evaluateCustomerLevelTv.setVisibility(VISIBLE);
            StringUtils2.setText(evaluateCustomerLevelTv, "Lv."+proEvaluationBean.getVipLevel());
        }
        StringUtils2.setText(evaluateContentTv,proEvaluationBean.getEvaluationContent());
        // Keeps the first 16 characters, so the time string must have at least 16 characters or
        // substring throws.
        StringUtils2.setText(evaluateTimeTv,proEvaluationBean.getEvaluationTime().substring(0,16));
        if (!StringUtils2.isEmpty(proEvaluationBean.getSku())) {
            StringUtils2.setText(evaluateSkuTv,proEvaluationBean.getSku());
        }

        //设置评价图片列表
        if (ArrayUtils.isEmpty(proEvaluationBean.getPicUrlList())) {
            return;
        }
        evaluatePicGridView.setVisibility(VISIBLE);

        //用于图片全览的图片价表
        final List<BaseModel> imageModels = new ArrayList<>();

        List<String> resultUrlList=Arrays.asList(proEvaluationBean.getPicUrlList());
        for (int i = 0; i < resultUrlList.size(); i++) {
            BaseModel imageModel = new BaseModel();
            imageModel.setPicUrl(resultUrlList.get(i));
            imageModels.add(imageModel);
        }
        final U1CityAdapter<String> adapter = new U1CityAdapter<>();
        adapter.addData(Arrays.asList(proEvaluationBean.getPicUrlList()));
        evaluatePicGridView.setAdapter(adapter);

        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public View onGetView(final int position, View convertView, ViewGroup parent) {
                // Rows are reused when convertView is supplied; only a missing one is inflated,
                // with no parent.
                if (null == convertView) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_proevaluationpic, null);
                }
                final ImageView imageView = ViewHelper.findView(convertView, R.id.ivProEvaluation);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                //高度固定（图片为正方形）
                layoutParams.height = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 95.0F)) / 4;
                imageView.setLayoutParams(layoutParams);

                String imageUrl = adapter.getItem(position);
                ImageLoader.getInstance().displayImage(imageUrl, R.drawable.ic_no_picture, imageView);

                //图片全览
                imageView.setOnClickListener(new OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // position is the final parameter captured by this listener, so the viewer
                        // opens at the tapped image.
                        imageSaveTool.setDatas(context, imageModels, position);
                        imageSaveTool.setShowDown(imageView);
                    }
                });
                return convertView;
            }
        });

    }

    @OnClick(R.id.total_evaluate_rl)
    public void onClick() {
        // 点击已有多少人评价，按商品ID跳转
        PageNavigator.openProEvaluation((BaseActivity) context,NumberUtils.toInt(proId));
    }
}
