/*
 * Lists the upgrade gift packages for one VIP level in a staggered grid below a header view.
 * initView reads the level from the intent, builds the grid and attaches the adapter. initData
 * then requests packages for the current customer and that level, and hands the parsed list to the
 * adapter. The title bar's back button finishes the screen and its help icon opens a readme
 * dialog. onResume and onPause report page start and end to Baidu mobile statistics under the same
 * page name.
 */
package app.zalletix.client.view.customer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.a15860.model.javabean.customer.GiftBean;
import app.zalletix.client.view.RealBaseActivity;
import app.zalletix.a15860.view.customView.SimpleCloseableDialog;

import com.baidu.mobstat.StatService;
import com.etsy.android.grid.StaggeredGridView;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class UpgradeGiftActivity extends RealBaseActivity implements View.OnClickListener {

	private SimpleCloseableDialog upgradeGiftReadmeDialog;

	/**
	 * Set in initView and used by UpgradeAdapter to inflate grid cells.
	 */
	private LayoutInflater inflater;
	private StaggeredGridView gridView;
	private View headView;
	private UpgradeAdapter upgradeAdapter;

	private int vipLevel;
	private List<GiftBean> giftBeen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.activity_upgrade_gift,R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		initTitle();
		// Defaults to -1 when the caller supplied no level; that value is still sent to the
		// package request.
		vipLevel=getIntent().getIntExtra("EXTRA_VIP_LEVEL",-1);

		inflater= LayoutInflater.from(this);
		gridView= (StaggeredGridView) findViewById(R.id.activity_upgrade_gift_sgv);
		headView= LayoutInflater.from(this).inflate(R.layout.head_upgrade_gift,null);
		// The header is added before setAdapter, so it sits above the gift cells.
		gridView.addHeaderView(headView);

		upgradeAdapter=new UpgradeAdapter(this);
		gridView.setAdapter(upgradeAdapter);
	}

	@Override
	public void initData() {
		super.initData();
		// Uses the vipLevel read in initView, so it relies on initView having run first.
		EasySupportApi.getInstance().getPackageByLevelList(AppSession.session.getCustomerId(), vipLevel, new ResponseHandler(UpgradeGiftActivity.this) {
			@Override
			public void onApiResponse(ApiResponse response) {
				try {
					JsonHelper<GiftBean> jsonHelp = new JsonHelper<GiftBean>();
					// Any parsing error is printed, and the adapter keeps its previous models.
					giftBeen = jsonHelp.parseList(response.getString("packageList"), GiftBean.class);
					upgradeAdapter.setModels(giftBeen);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Failures are ignored, so the grid then shows only the header.
			@Override
			public void onFailure(int exceptionCode) {

			}
		});

	}

	private void initTitle(){
		findViewById(R.id.ibt_back).setOnClickListener(this);
		TextView tvTitle= (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("升级礼包");
		tvTitle.setTextSize(20);

		ImageView shareIv= (ImageView) findViewById(R.id.iv_share);
		shareIv.setVisibility(View.VISIBLE);
		// The share icon slot is reused as a help button that opens the readme dialog.
		shareIv.setImageResource(R.drawable.ic_help);
		shareIv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.iv_share:

			    showUpgradeGiftReadmeDialog();

				break;
		}
	}

	private void showUpgradeGiftReadmeDialog() {

        // Created and given its content once, then shown again on later taps.
        if (null == upgradeGiftReadmeDialog) {
            upgradeGiftReadmeDialog = new SimpleCloseableDialog(this);
            upgradeGiftReadmeDialog.setContent(R.layout.dialog_content_upgrade_readme);
        }
        upgradeGiftReadmeDialog.show();

    }

	protected void onResume() {
		super.onResume();
		// The page name must match the one in onPause so the statistics pair start and end.
		StatService.onPageStart(UpgradeGiftActivity.this,"升级礼包");
	}

	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(UpgradeGiftActivity.this,"升级礼包");
	}
	private class UpgradeAdapter extends U1CityAdapter<GiftBean>{
		public UpgradeAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GiftBean bean= (GiftBean) getItem(position);

			View view=convertView;
			if(view==null){
				view=inflater.inflate(R.layout.item_upgrade_gift,null);
			}

			ImageView iv = ViewHelper.findView(view, R.id.item_upgrade_gift_iv);
			// The placeholder shows while the picture loads or if it cannot be fetched.
			ImageLoader.getInstance().displayImage(bean.getPicUrl(), R.drawable.list_loading_goods2, iv);

			TextView tv=ViewHelper.findView(view,R.id.item_upgrade_gift_title_tv);
			StringUtils2.setText(tv,bean.getTitle());
			return view;
		}
	}
}
