/*
 * Shows a discount-package summary for a product: the package count, up to three item images or a
 * total, the saved amount and a fixed title. Callers need to call `setTotalPackNum` before
 * `setData`, because `setData` hides the widget while the count is zero. `setData` also stores the
 * item id that every click path passes to `PageNavigator.openDiscountPackage`. Clicks reach that
 * method through the whole-view listener, the `meal_pro_rl` container and the top bar.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.client.model.javabean.GoodsBean;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailPackageInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;

import java.util.List;

public class ProDetailMealUI extends FrameLayout {
    @Bind(R.id.total_meals_tv)
    TextView totalMealsTv;
    @Bind(R.id.meal_pro_one_iv)
    ImageView mealProOneIv;
    @Bind(R.id.meal_pro_two_iv)
    ImageView mealProTwoIv;
    @Bind(R.id.meal_pro_three_iv)
    ImageView mealProThreeIv;
    @Bind(R.id.total_meal_pro_tv)
    TextView totalMealProTv;
    @Bind(R.id.meal_pro_rl)
    RelativeLayout mealProRl;
    @Bind(R.id.meal_save_money_tv)
    TextView mealSaveMoneyTv;
    @Bind(R.id.meal_name_tv)
    TextView mealNameTv;
    @Bind(R.id.pro_meal_top_rl)
    RelativeLayout proMealTopRl;
    @Bind(R.id.meal_more_ll)
    LinearLayout mealMoreLl;
    @Bind(R.id.meal_addicon_one_iv)
    ImageView mealAddiconOneIv;

    private int itemId;
    private Context context;
    /**
     * This count drives both whether the widget shows at all and the "共N款" label; it is zero until
     * `setTotalPackNum` is called.
     */
    private int totalPackNum;

    public void setTotalPackNum(int totalPackNum) {
        this.totalPackNum = totalPackNum;
    }

    public ProDetailMealUI(Context context) {
        this(context,null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProDetailMealUI(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_meal_layout, this);
        ButterKnife.bind(this,this);
        setVisibility(GONE);
        // A click on the widget's own background opens the package page with the item id stored by
        // the latest `setData`. It is 0 if `setData` has not run.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openDiscountPackage(context,itemId);
            }
        });
    }

    public void setData(ProDetailPackageInfoBean mealData,int itemId){
        // A null package or a zero pack count hides the widget before `itemId` is updated.
        if(mealData==null||totalPackNum==0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.itemId =itemId;
        List<GoodsBean> list = mealData.getPackageItemList();
        // With a count of 12, `desc` is "共12款" (length 4). The colour span runs from 1 to 3, which
        // brackets the digits "12". A count of 1 hides the label.
        if(totalPackNum>1){
            totalMealsTv.setVisibility(VISIBLE);
            String desc=String.format("共%s款",totalPackNum+"");
            SpannableStringBuilder span= SpanUtils.color(desc,"#FF5252",1,desc.length()-1);
            totalMealsTv.setText(span);
        }else{
            totalMealsTv.setVisibility(GONE);
        }
        // With five items, for example, the first two images are shown, the third image is hidden
        // and the text reads "共5件".
        if(list.size()>3){
            mealProThreeIv.setVisibility(GONE);
            totalMealProTv.setVisibility(VISIBLE);
            totalMealProTv.setText(String.format("共%s件",list.size()+""));
            ImageLoader.getInstance().displayImage(list.get(0).getPicUrl(),mealProOneIv);
            ImageLoader.getInstance().displayImage(list.get(1).getPicUrl(),mealProTwoIv);
        }else if(list.size()==3){
            mealProThreeIv.setVisibility(VISIBLE);
            totalMealProTv.setVisibility(GONE);
            ImageLoader.getInstance().displayImage(list.get(0).getPicUrl(),mealProOneIv);
            ImageLoader.getInstance().displayImage(list.get(1).getPicUrl(),mealProTwoIv);
            ImageLoader.getInstance().displayImage(list.get(2).getPicUrl(),mealProThreeIv);
        }else if(list.size()==1){
            mealProTwoIv.setVisibility(GONE);
            mealMoreLl.setVisibility(GONE);
            mealAddiconOneIv.setVisibility(GONE);
            ImageLoader.getInstance().displayImage(list.get(0).getPicUrl(),mealProOneIv);
        }else{
            mealMoreLl.setVisibility(GONE);
            ImageLoader.getInstance().displayImage(list.get(0).getPicUrl(),mealProOneIv);
            ImageLoader.getInstance().displayImage(list.get(1).getPicUrl(),mealProTwoIv);
        }
        mealNameTv.setText("优惠套餐");
        // A save amount that parses to zero hides its label. Otherwise the raw amount string is
        // shown after "省¥", for example "省¥20".
        if(NumberUtils.toDouble(mealData.getSaveAmount())==0){
            mealSaveMoneyTv.setVisibility(GONE);
        }else{
            mealSaveMoneyTv.setText(String.format("省¥%s",mealData.getSaveAmount()+""));
        }

    }

    /**
     * The two item images are clickable children, so their taps land here, fall to `default` and
     * open nothing. Only the `meal_pro_rl` container opens the package page.
     */
    @OnClick({R.id.meal_pro_one_iv, R.id.meal_pro_two_iv, R.id.meal_pro_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.meal_pro_rl:
                PageNavigator.openDiscountPackage(context,itemId);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.pro_meal_top_rl)
    public void onClick() {
        PageNavigator.openDiscountPackage(context,itemId);
    }
}
