/*
 * Shows a grid of brands fetched for the current customer, optionally narrowed by a brand class
 * taken from the launching intent, and opens the brand area screen when a brand is tapped.
 * initView builds the grid and its adapter. initData requests the list and fills that same
 * adapter, and onItemClick reads the tapped brand back from it. The adapter field is the state
 * these three share, so initView has to run before the response can arrive. The back button only
 * finishes the screen.
 */
package app.zalletix.a15860.view.product.productArea.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.a15860.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;

/**
 * 全部品牌：品牌分类（BrandClassId，没有时为全部分类）下的品牌，点一个品牌打开它的品牌专区
 */
public class GoodsBrandAllActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Shared between the request callback, which replaces its models, and the click handler, which
     * looks up the tapped brand by position.
     */
    private U1CityAdapter<GoodsAllBrandBean> adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_goods_brand_all, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing or empty "BrandName" extra falls back to the fixed all-brands title.
        String brandName = getIntent().getStringExtra("BrandName");
        ((TextView) findViewById(R.id.goods_brand_all_title_tv)).setText(StringUtils2.isEmpty(brandName) ? "全部品牌" : brandName);
        findViewById(R.id.goods_brand_all_back_ib).setOnClickListener(this);
        emptyView = findViewById(R.id.goods_brand_all_empty_tv);
        GridView gridView = (GridView) findViewById(R.id.goods_brand_all_gv);
        adapter = new U1CityAdapter<GoodsAllBrandBean>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused, so a recycled view is only refilled; every field shown must
                // therefore be set on each call.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_goods_brand_all, parent, false);
                }
                GoodsAllBrandBean brand = getItem(position);
                ((TextView) convertView.findViewById(R.id.goods_brand_all_name_tv)).setText(brand.getBrandName());
                ImageLoader.getInstance().displayImage(brand.getBrandLogo(), R.drawable.ic_goods_default,
                        (ImageView) convertView.findViewById(R.id.goods_brand_all_logo_iv));
                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        String brandClassId = getIntent().getStringExtra("BrandClassId");
        // The customer id is turned into a string by concatenation. Class id "0" is sent when the
        // extra is missing or empty, which selects every class as the class comment says.
        EasySupportApi.getInstance().getAllBrandList(AppSession.session.getCustomerId() + "",
                StringUtils2.isEmpty(brandClassId) ? "0" : brandClassId, new ResponseHandler(this, false, false) {
                    @Override
                    public void onApiResponse(ApiResponse response) throws Exception {
                        // The whole list is replaced by the "brandList" array of the response,
                        // since there is no paging on this screen.
                        adapter.setModels(new JsonHelper<GoodsAllBrandBean>().parseList(response.getString("brandList"), GoodsAllBrandBean.class));
                        // This is checked after setModels so the count reflects the new list; an
                        // empty response shows the empty text over an empty grid.
                        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int errorType) {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BrandPrefectureRcyActivity.class);
        intent.putExtra("isBrand", "brand");
        // The brand id and the session guide's store id are passed as ints through
        // NumberUtils.toInt, under the keys CURRENT_BRAND_ID and CURRENT_BRAND_STOREID, together
        // with isBrand set to "brand".
        intent.putExtra("CURRENT_BRAND_ID", NumberUtils.toInt(adapter.getItem(position).getBrandId()));
        intent.putExtra("CURRENT_BRAND_STOREID", NumberUtils.toInt(AppSession.session.getGuideBean().getStoreId()));
        startActivity(intent, false);
    }

    @Override
    public void onClick(View v) {
        finishAnimation();
    }
}
