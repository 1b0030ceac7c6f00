/*
 * Full-screen preview of a SKU image with the SKU group name shown above it. init measures a 350dp
 * height, reads the "imageUrl" and "skuGroup" intent extras, loads a 600-sized image into the
 * large image view, and installs a touch handler that closes the screen. A nested PagerAdapter can
 * page through per-SKU images, taking each picture from the first SKU property's values or from a
 * flat URL array.
 */
package app.zalletix.a15860.view.productDetail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15860.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.client.view.RealBaseActivity;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class ProSkuImagePreviewActivity extends RealBaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	/**
	 * The pager adapter indexes this array by position, so it must hold one view per page.
	 */
	private ImageView[] imageViews;// 存放ImageView的数组
	private TextView pagerView;// 当前第几页
	private TextView skuNameView;// 当前规格名字
	private ImageView bigImageView;
	private String imageUrl;
	private String skuGroup;
	private int height;
	private ProDetailBean proDetailModel;
	private String[] skuImageUrl;

	public ProSkuImagePreviewActivity() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base activity inflates the given layout; the views are then bound in initView and
		// filled in init.
		super.onCreate(savedInstanceState, R.layout.activity_pro_sku_image_preview, 0);
	}

	@Override
	public void init() {
		super.init();
		// A 350dp height converted to pixels for the current density, for example 700px at 2x
		// density.
		height = DensityUtils.dip2px(this, 350);
		getModel();
		initListener();
	}

	@Override
	public void initView() {
		super.initView();
		this.setFirstLoading(false);
		viewPager = (ViewPager) findViewById(R.id.pro_sku_image_vp);
		skuNameView = (TextView) findViewById(R.id.pro_sku_name_tv);
		pagerView = (TextView) findViewById(R.id.pro_sku_pager_tv);
		bigImageView = (ImageView) findViewById(R.id.pro_big_image_iv);

		skuNameView.setVisibility(View.VISIBLE);
		pagerView.setVisibility(View.GONE);
	}

	private void getModel() {
		imageUrl = getIntent().getStringExtra("imageUrl");
		skuGroup = getIntent().getStringExtra("skuGroup");
		// The skuGroup extra is dereferenced here, so callers must always supply it.
		System.out.println("=============" + skuGroup.toString());
		skuNameView.setText(skuGroup);
		// Asks for a 600-sized variant of the URL rather than loading the original image at full
		// size.
		String smallImageUrl = ImageUrlUtils.getSizedUrl(this, imageUrl, 600);

		if (height == DensityUtils.dip2px(this, 150)) {
			ImageLoader.getInstance().displayImage(smallImageUrl, R.drawable.list_loading_banner, bigImageView);
		} else {
			ImageLoader.getInstance().displayImage(smallImageUrl, R.drawable.list_loading_banner, bigImageView);
		}
	}

	private void initViewPager() {
		// The listener is attached after the adapter, so the explicit onPageSelected(0) call is
		// what reports the first page.
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(new ImagePagerAdapter(imageViews));
		viewPager.setOnPageChangeListener(this);
		onPageSelected(0);// 第一次初始化时主动引发页面选中事件
	}

	private void initListener() {
		final LinearLayout imageSelectLl = (LinearLayout) findViewById(R.id.pro_sku_image_select_ll);
		// A touch anywhere on the main layout closes the preview once the selector row has been
		// laid out, meaning its top or bottom edge is past zero.
		findViewById(R.id.pro_sku_select_main_rl).setOnTouchListener(new View.OnTouchListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (imageSelectLl.getTop() > 0 || imageSelectLl.getBottom() > 0) {
					finish();
				}
				// Returning false leaves the touch unconsumed, so child views still receive it.
				return false;
			}
		});
	}

	@Override
	public void onPageScrollStateChanged(int index) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {

	}

	class ImagePagerAdapter extends PagerAdapter {

		private ImageView[] views;

		public ImagePagerAdapter(ImageView[] views) {
			this.views = views;
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public int getCount() {
			return views.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough to match a page to its view.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(views[arg1]);
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			arg0.addView(views[arg1], android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// With no SKU properties, page images come straight from skuImageUrl at the same
			// index.
			if (proDetailModel.getSkuProps() == null || proDetailModel.getSkuProps().length == 0) {
				ImageLoader.getInstance().displayImage(skuImageUrl[arg1], R.drawable.list_loading_banner, views[arg1]);
				return views[arg1];
			}
			// Otherwise page N shows value N of the first property, and an empty value URL falls
			// back to the product's main picture.
			ProSkuPropsBean.Value value = proDetailModel.getSkuProps()[0].getValues()[arg1];
			ImageLoader.getInstance().displayImage(
					StringUtils2.isEmpty(value.getImageUrl()) ? proDetailModel.getPicUrl() : value.getImageUrl(),
					R.drawable.list_loading_banner, views[arg1]);

			return views[arg1];
		}
	}

}
