/*
 * Shows a product's brand row and supplier row on the detail page, and opens the matching brand or
 * supplier page when one is tapped. The constructor inflates the layout into this frame, binds the
 * fields through ButterKnife and starts hidden. setBrandInfo then keeps the bean and store id,
 * decides which rows to show, and fills them through showBrandInfo and showSuppierInfo. onClick
 * reads the stored bean and store id, so it depends on setBrandInfo having run with a non-null
 * bean first.
 */
package app.zalletix.client.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.center.PageNavigator;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.module.base.BaseActivity;

public class ProDetailBrandInfoUI extends FrameLayout{
    /**
     * Kept for navigation. onClick casts it to BaseActivity for the brand page, so a brand tap
     * needs the view to have been created with such an activity.
     */
    private Context context;
    private ProDetailBean proDetailBean;
    private String storeId;
    @Bind(R.id.brand_logo_iv)
    ImageView brandLogoIv;
    @Bind(R.id.brand_name_tv)
    TextView brandNameTv;
    @Bind(R.id.brand_pro_count_tv)
    TextView brandProCountTv;
    @Bind(R.id.brand_info_rl)
    RelativeLayout brandInfoRl;
    @Bind(R.id.supplier_icon)
    ImageView supplierIcon;
    @Bind(R.id.product_provide_tv)
    TextView productProvideTv;
    @Bind(R.id.product_supplier_rl)
    RelativeLayout productSupplierRl;
    public ProDetailBrandInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Inflation has to come before bind, because bind finds each field among the inflated
        // children.
        inflate(context, R.layout.pro_detail_brand_info_view,this);

        ButterKnife.bind(this,this);
        setVisibility(GONE);
    }


    public void setBrandInfo(final ProDetailBean proDetailBean,String storeId) {
        if (proDetailBean == null){
            setVisibility(GONE);
        } else {
            this.proDetailBean = proDetailBean;
            this.storeId = storeId;
            setVisibility(VISIBLE);

            // The whole view hides when there is no brand (id 0) and either the supplier zone is
            // off or the supplier id converts to 0. An id that cannot be converted falls back to
            // the default of 0 and counts the same way.
            if (proDetailBean.getBrandId()==0&&(proDetailBean.getIsShowSupplierZone()==0||NumberUtils.toIntOrDefault(0,proDetailBean.getSupplierId())==0)){
                setVisibility(GONE);
            } else {
                // Otherwise each row is decided on its own, so a product with a supplier but no
                // brand shows only the supplier row.
                if (proDetailBean.getBrandId()==0) {
                    brandInfoRl.setVisibility(GONE);
                } else {
                    showBrandInfo(proDetailBean);
                }
                if (proDetailBean.getIsShowSupplierZone()==0||NumberUtils.toIntOrDefault(0,proDetailBean.getSupplierId())==0) {
                    productSupplierRl.setVisibility(GONE);
                } else {
                    showSuppierInfo(proDetailBean);
                }
            }

        }
    }

    private void showBrandInfo(ProDetailBean proDetailBean) {
        brandNameTv.setText(proDetailBean.getBrandName());
        ImageLoader.getInstance().displayImage(proDetailBean.getBrandLogo(), brandLogoIv);
        // The count is put into a fixed label and then searched for again, so that only its digits
        // get the main color. For example, a count of 12 colors the range from the index of "12"
        // to that index plus 2.
        String text = String.format("共有商品%s件", proDetailBean.getBrandItemNum());
        String number = String.valueOf(proDetailBean.getBrandItemNum());
        int start = text.indexOf(number);
        // If the digits are not found, the text view keeps whatever it showed before.
        if (start != -1) {
            int end = start + String.valueOf(proDetailBean.getBrandItemNum()).length();
            SpannableStringBuilder style = SpanUtils.color(text, getResources().getColor(R.color.main_color), start,end);
            brandProCountTv.setText(style);
        }
    }

    private void showSuppierInfo(ProDetailBean proDetailBean) {
        productSupplierRl.setVisibility(VISIBLE);
        // Concatenating with an empty string turns a null name into the text null, so the search
        // below still has a string to find and color.
        String supplier = "" + proDetailBean.getSupplierName();
        String text = String.format("商品由%s提供", supplier);
        int start = text.indexOf(String.valueOf(supplier));
        if (start != -1) {
            int end = start + String.valueOf(supplier).length();
            SpannableStringBuilder style = SpanUtils.color(text, getResources().getColor(R.color.dark_text_color), start,end);
            productProvideTv.setText(style);
        }
    }

    @OnClick({R.id.brand_info_rl, R.id.product_supplier_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brand_info_rl:
                // Brand taps pass the store id converted to an int. Supplier taps pass both the
                // supplier id and the store id as strings.
                PageNavigator.openBrandPrefecture((BaseActivity) context, proDetailBean.getBrandId(), NumberUtils.toInt(storeId));
                break;
            case R.id.product_supplier_rl:
                PageNavigator.openSupplierZone(context, "" + proDetailBean.getSupplierId(), storeId);
            default:
        }
    }
}
