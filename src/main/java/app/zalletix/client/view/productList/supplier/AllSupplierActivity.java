/*
 * Screen listing all suppliers: it binds its views, sets the title and hands the list, index bar
 * and hint view to a GoodsClassAllSupplierView.
 */
package app.zalletix.client.view.productList.supplier;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.client.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

public class AllSupplierActivity extends BaseActivity{


    private GoodsClassAllSupplierView supplierView;
    @Bind(R.id.pull_to_refresh_adapter_view)
    PinnedHeaderListView pinnedHeaderListView;

    @Bind(R.id.sidrbar)
    AlphabeticalBar indexBar;

    @Bind(R.id.tv_title)
    TextView mToolbarTitle;
    @Bind(R.id.ibt_back)
    ImageButton mRightBtn;
    @Bind(R.id.dialog)
    TextView tvSideBarHint;



    @Override
    protected void onCreate(Bundle paramBundle) {
        // The content and title layouts are both passed to BaseActivity's three-argument onCreate.
        super.onCreate(paramBundle, R.layout.activity_all_supplier, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before the fields below are read, or they are still null.
        ButterKnife.bind(this);
        mToolbarTitle.setText("全部商家");
        // The null check stops a second initView call from creating another supplier view over the
        // same widgets.
        if (supplierView==null){
            supplierView=new GoodsClassAllSupplierView(this, pinnedHeaderListView, indexBar, tvSideBarHint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the base teardown clears the view fields set at bind time.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ibt_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Back taps end in BaseActivity's finishAnimation.
                finishAnimation();
                break;
        }
    }
}
