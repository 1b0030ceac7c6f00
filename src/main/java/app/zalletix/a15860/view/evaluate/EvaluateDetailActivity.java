/*
 * Lets a buyer write a text review of an ordered item, attach photos and publish it. Photos come
 * back from PicActivity through static lists on BitmapUtil (pathList, bitmaps, recycleBin), which
 * this screen and the picker both use. GridAdapter's loader decodes the paths into bitmaps on a
 * background thread, then sends message 1 to the handler, which refreshes the grid on the main
 * thread. On publish, each bitmap is uploaded on its own; once the number of successful uploads
 * equals the number of bitmaps, the returned URLs are joined with commas and sent along with the
 * text. A submit result posts a RefreshEvent through EventBus and closes the screen. The shared
 * lists are cleared on submit, on back, and at start if images are left over from an earlier
 * visit.
 */
package app.zalletix.a15860.view.evaluate;

import com.sylarix.androidframe.common.image.BitmapUtils;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.client.utils.BitmapUtil;
import app.zalletix.client.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.handler.DelayHandler;
import com.sylarix.androidframe.common.handler.RateLimiter;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.LoadingListener;
import com.sylarix.module.common.LogUtil;
import com.sylarix.module.common.ResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 *
 */
public class EvaluateDetailActivity extends RealBaseActivity{

	private static final String TAG="EvaluateDetailActivity";
	private OrderEvaluateBean orderEvaluateBean;
	private TextView rightBtnTv;
	private EditText inputTitleEt;
	private ImageView showiconIv;
	private GridAdapter adapter;
	private LayoutInflater inflater;
	private boolean isBack;
	private String path="";
	/**
	 * Maps each source path to the bitmap decoded from it, so that deleting a bitmap from the grid
	 * can also drop its path from BitmapUtil.pathList.
	 */
	private LinkedHashMap<String, Bitmap> comparisonMap=new LinkedHashMap<String, Bitmap>();
	/**
	 * Holds the text as it was before the latest edit; afterTextChanged measures this value to set
	 * isWolder.
	 */
	private CharSequence temp="";
	/**
	 * True while the measured text is longer than 500 characters; the publish click refuses to
	 * submit while it is set.
	 */
	private boolean isWolder;
	private String title;
	private ProgressDialog progressDialog;
	private ExactlyGridView noScrollgridview;
	private ArrayList<String> urlList;
	private DelayHandler handler;
	private String urlPath;
	private List<Bitmap> bitmaps;
	private int j=0;
	private String picUrl="";
	/**
	 * Successful uploads in the current publish attempt; reset on each click and compared with the
	 * bitmap count to decide when to submit.
	 */
	private int uploadImageCount=0;
	/**
	 * Both values default to 0 when the extras are missing, and an isOpenPicComment of 0 selects
	 * the plain prompt without a points reward.
	 */
	private int isOpenPicComment;
	private int picCommentPointNum;
	private RateLimiter fastClickAvoider=new RateLimiter();

	public static final int SUCSSER=8;
	/**
	 * 拍照
	 */
	private static final int TAKE_PICTURE =0;
	/**
	 * Request code for PicActivity; onActivityResult reloads the grid when a result arrives with
	 * this code.
	 */
	public static final int ADD_ICON=3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_new_evaluate,R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();
		urlList=new ArrayList<String>();
		inflater = LayoutInflater.from(getApplicationContext());
		findViewById(R.id.ibt_back).setOnClickListener(clickListener);
		TextView tvTitle= (TextView) findViewById(R.id.tv_title);
		TextView tvPoint= (TextView) findViewById(R.id.tv_point);
		tvTitle.setText("商品评价");
		rightBtnTv= (TextView) findViewById(R.id.tv_rightBtn);
		rightBtnTv.setVisibility(View.VISIBLE);
		rightBtnTv.setText("发表");
		inputTitleEt= (EditText) findViewById(R.id.et_inputTitle);
		showiconIv= (ImageView) findViewById(R.id.iv_showicon);
		noScrollgridview = (ExactlyGridView) findViewById(R.id.gv_data);
		// The prompt text is set only when the intent carries this bean; the publish handler later
		// writes into the same bean.
		orderEvaluateBean= (OrderEvaluateBean) getIntent().getSerializableExtra("orderEvaluate");

		if(orderEvaluateBean!=null){
			isOpenPicComment=getIntent().getIntExtra("isOpenPicComment",0);
			picCommentPointNum=getIntent().getIntExtra("picCommentPointNum",0);
			if(isOpenPicComment==0){
				StringUtils2.setText(tvPoint,"给大家秀秀您买了什么宝贝吧~");
			}else{
				SpannableStringBuilder sBuilder=new SpannableStringBuilder("给大家秀秀您买了什么宝贝，再领"+picCommentPointNum+"积分");
				ForegroundColorSpan span=new ForegroundColorSpan(getResources().getColor(R.color.main_color));
				// Offset 15 is the length of the fixed prefix before the number, and the span
				// covers as many characters as the number has digits; for 20 points, characters 15
				// and 16 take the main color.
				sBuilder.setSpan(span,15,(""+picCommentPointNum).length()+15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvPoint.setText(sBuilder);
			}
		}
		// This field refers to the same shared list as BitmapUtil.bitmaps, not a separate list.
		bitmaps= BitmapUtil.bitmaps;
		// Images left from an earlier visit are dropped so the grid starts empty.
		if(BitmapUtil.bitmaps.size()!=0){
			clearImage();
		}
		inputTitleEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				temp=s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The limit is counted in Java chars, and the toast reports how far over 500 the
				// text is.
				if(temp.length() > 500){
					ToastUtils.show(getApplicationContext(),"最多只能输入500个汉字,已超出" + (temp.length()-500) + "字");
					isWolder=true;
				}else{
					isWolder=false;
				}

			}
		});
		// Runs on the main thread; loading() sends message 1 after decoding, and the grid replaces
		// the placeholder icon only when bitmaps exist.
		handler=new DelayHandler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						LogUtil.error(TAG, "--------Bimp.drr.size()="+ BitmapUtil.pathList.size());
						if(BitmapUtil.bitmaps.size()>0){
							showiconIv.setVisibility(View.GONE);
							noScrollgridview.setVisibility(View.VISIBLE);
						}
						adapter.notifyDataSetChanged();
						break;
				}
				return  false;
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		// The loading indicator stops after one second, whatever else is still running.
		new Handler().postDelayed(new Runnable() {  //延时处理加载动画
			@Override
			public void run() {
				stopLoading();
			}
		},1000);
		setListener();
	}

	public void setListener(){
		LogUtil.error(TAG, "--------开始="+ BitmapUtil.bitmaps.size());
		showiconIv.setOnClickListener(clickListener);
		adapter = new GridAdapter(this);
		// Starts the background decode of any paths already in pathList.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The cell at index bitmaps.size() is the add button; the list is cleared before
				// opening the picker, and loading() rebuilds it from pathList and recycleBin on
				// return.
				if (position ==  BitmapUtil.bitmaps.size()) {
					BitmapUtil.bitmaps.clear();
					Intent intent=new Intent(EvaluateDetailActivity.this, PicActivity.class);
					intent.putExtra("photo","editing");
					startActivityForResult(intent, EvaluateDetailActivity.ADD_ICON,false);
				}
			}
		});
		rightBtnTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!fastClickAvoider.isThrottled()){
					startLoading();
					uploadImageCount=0;
					urlList.clear();
					MobclickAgent.onEvent(EvaluateDetailActivity.this,"EvaluateAddViewEvent");
					title=inputTitleEt.getText().toString().trim();
					// Length of the trimmed text, used only for the over-limit toast.
					int oldLegthString = title.length();
					// An empty review is sent with the default text.
					if(StringUtils2.isEmpty(title)){
						orderEvaluateBean.setEvaluationContent("宝贝不错呦！");
					}else{
						orderEvaluateBean.setEvaluationContent(title);
					}
					if (isWolder) {
						stopLoading();
						ToastUtils.show(EvaluateDetailActivity.this,"最多只能输入500个汉字,已超出" + (oldLegthString - 500) + "字");
					}else{
						// With photos, earlier requests tied to this activity are cancelled and
						// one upload per bitmap starts at once; the last successful callback
						// submits. Without photos the review is submitted at once with an empty
						// URL string.
						if(BitmapUtil.bitmaps.size()>0){
							EasySupportApi.getInstance().cancelRequest(EvaluateDetailActivity.this);
							for(int i=0;i<BitmapUtil.bitmaps.size();i++){
								uploadImage(BitmapUtil.bitmaps.get(i));
							}
						}else{
							commitEvaluate(orderEvaluateBean.getEvaluationContent(), orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), "");
						}
					}
				}
			}
		});
	}

	private void uploadImage(Bitmap bitmap){
		AppSession.initSession(EvaluateDetailActivity.this);
		// The file name combines the session's mobile number with the current time in
		// milliseconds.
		String fileName = AppSession.session.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
		EasySupportApi.getInstance().postEasyPostImageTwoUrl(BitmapUtils.compressToBytes(bitmap,75),
				fileName, new LoadingListener(EvaluateDetailActivity.this) {
					@Override
					public void onSuccess2(JSONObject response) {
						LogUtil.info("api4", "kkk" + response.toString());
						ApiResponse apiResponse = new ApiResponse(response);
						if (apiResponse.isSuccess()) {
							try {
								// Backslashes are stripped from the returned "all" string before
								// it is stored.
								String eyeBack = apiResponse.getString("all").replace("\\","");
								urlList.add(eyeBack);
								uploadImageCount++;
								// URLs are kept in the order responses arrive; with three bitmaps
								// the third success joins them as "u1,u2,u3" and submits.
								if(uploadImageCount == BitmapUtil.bitmaps.size()){
									StringBuffer sf = new StringBuffer();
									for (int i=0;i<urlList.size();i++){
										sf.append(urlList.get(i));
										if (i!=urlList.size()-1){
											sf.append(",");
										}
									}
									String all=sf.toString();
									commitEvaluate(orderEvaluateBean.getEvaluationContent(), orderEvaluateBean.getLocalItemId(), orderEvaluateBean.getItemOrderId(), all);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}else {
							// A failed upload stops the loading state and shows a toast; the other
							// uploads already started are not cancelled here.
							stopLoading();
							ToastUtils.show(EvaluateDetailActivity.this,"上传图片失败，请重试");
						}
					}
					@Override
					public void onError(VolleyError error) {
						stopLoading();
						ToastUtils.showLong(EvaluateDetailActivity.this,"上传图片失败，请重试");
					}
				});
	}
	/**
	 * Sends the review with the customer id from the session, binds the callback to the publish
	 * button and clears the cached images.
	 */
	private void commitEvaluate(String title, String localItemId, String itemOrderId, String allUrlPath){
		int customerId = AppSession.session.getCustomerId();
		EasySupportApi.getInstance().submitItemEvaluation(customerId + "",localItemId,itemOrderId,title,allUrlPath,callback);
		callback.bindView(rightBtnTv);
		clearImage();
	}
	/**
	 * Both onApiResponse and onResult post a refresh event carrying the response code, which also
	 * closes the screen.
	 */
	private ResponseHandler callback = new ResponseHandler(EvaluateDetailActivity.this,false,false) {
		@Override
		public void onApiResponse(ApiResponse apiResponse) throws Exception {
			postRefreshEvaluateList(apiResponse.getCode()); //刷新
			ToastUtils.showLong(EvaluateDetailActivity.this,"评论成功！");
		}
		@Override
		public void onFailure(int errorNo) {
		}
		@Override
		public void onResult(ApiResponse apiResponse) {
			super.onResult(apiResponse);
			ToastUtils.show(EvaluateDetailActivity.this,apiResponse.getMessage());
			postRefreshEvaluateList(apiResponse.getCode()); //刷新
		}
	};
	/**
	 * Shared by the back button, the placeholder add icon and the delete icon of every grid cell.
	 */
	View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ibt_back:
					clearImage();
					finishAnimation();
					break;
				case R.id.iv_showicon: //添加照片
					progressDialog=ProgressDialog.show(EvaluateDetailActivity.this, null, "正在加载图片...");
					Intent intent2=new Intent(EvaluateDetailActivity.this, PicActivity.class);
					intent2.putExtra("photo","editing");
					startActivityForResult(intent2, EvaluateDetailActivity.ADD_ICON,false);
					break;
				case R.id.iv_deleter: //删除照片
					// The tag is the cell position, set in getView.
					int index=(Integer)v.getTag();
					if(BitmapUtil.bitmaps.size()>0){
						Bitmap bitmap= BitmapUtil.bitmaps.get(index);
						BitmapUtil.bitmaps.remove(index);
						// Every path whose decoded bitmap equals the removed one is taken out of
						// pathList, so a later reload does not bring it back.
						for(String path:comparisonMap.keySet()){
							if(comparisonMap.size()>0){
								if(comparisonMap.get(path).equals(bitmap)){
									if(BitmapUtil.pathList.contains(path)){
										BitmapUtil.pathList.remove(path);
									}
								}
							}
						}
						if(BitmapUtil.recycleBin.contains(bitmap))
						{
							BitmapUtil.recycleBin.remove(bitmap);
						}
					}
					adapter.notifyDataSetChanged();
					// Once the last photo is removed, the placeholder icon replaces the grid.
					if(BitmapUtil.bitmaps.size()==0){
						showiconIv.setVisibility(View.VISIBLE);
						noScrollgridview.setVisibility(View.GONE);
					}
					break;
			}
		}
	};
	//发表刷新事件
	private void postRefreshEvaluateList(String refreshType) {
		// Subscribers receive the response code as the event value; the screen then closes.
		RefreshEvent refreshEvent = new RefreshEvent();
		refreshEvent.setValue(refreshType);
		EventBus.getDefault().post(refreshEvent);
		finishAnimation();
	}
	/**
	 * EventBus payload carrying the submit response code as a string.
	 */
	public class RefreshEvent {
		private String value;
		public String getValue() {
			return value;
		}
		public void setValue(String value) {
			this.value = value;
		}
	}

	//清空缓存的图片
	private void  clearImage(){
		// Empties the three shared BitmapUtil lists and the local path map.
		if( BitmapUtil.bitmaps.size()>0){
			BitmapUtil.bitmaps.clear();
		}

		if( BitmapUtil.pathList.size()>0){
			BitmapUtil.pathList.clear();
		}

		if( BitmapUtil.recycleBin.size()>0) {
			BitmapUtil.recycleBin.clear();
		}

		if(comparisonMap.size()>0){
			comparisonMap.clear();
		}
	}
	/**
	 * Shows one cell per bitmap plus a trailing add cell, reading straight from
	 * BitmapUtil.bitmaps.
	 */
	@SuppressLint("HandlerLeak")
	private class GridAdapter extends BaseAdapter {

		private int selectedPosition = -1;

		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
		}

		private void update() {
			loading();
		}

		public int getCount() {
			// The extra cell is the add button.
			return BitmapUtil.bitmaps.size()+1;
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			}
			ImageView imageView = ViewHelper.findView(convertView, R.id.item_grida_image);
			ImageView iv_deleter=ViewHelper.findView(convertView, R.id.iv_deleter);
			imageView.setVisibility(View.VISIBLE);
			// The delete icon's tag tells clickListener which bitmap to remove.
			iv_deleter.setTag(position);
			iv_deleter.setOnClickListener(clickListener);
			if (position == BitmapUtil.bitmaps.size()) {
				iv_deleter.setVisibility(View.INVISIBLE);
				imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_addicon));
				// The add cell is hidden once six photos are shown, matching the six-path cap in
				// onActivityResult.
				if (position >= 6) {
					imageView.setVisibility(View.GONE);
				}
			} else {
				iv_deleter.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(BitmapUtil.bitmaps.get(position));
			}
			return convertView;
		}

		public void loading() {
			// Decodes each path, adds bitmaps not already in the list and records them in
			// comparisonMap, then merges recycleBin and posts message 1 so the grid refreshes on
			// the main thread.
			new Thread(new Runnable() {
				public void run() {
					if (BitmapUtil.pathList.size()>0) {
						try {
							for(int i=0;i<BitmapUtil.pathList.size();i++) {
								String path= BitmapUtil.pathList.get(i);
								Bitmap bitmap = BitmapUtil.loadScaledBitmap(path);
								if(!BitmapUtil.bitmaps.contains(bitmap)) {
									BitmapUtil.bitmaps.add(bitmap);
									comparisonMap.put(path, bitmap);
								}
							}

						} catch (IOException e1) {
							// A decode failure stops the path loop, but the recycleBin merge and
							// the refresh message still run.
							e1.printStackTrace();
						}
					}
					// If any recycleBin entry is missing from bitmaps, the whole recycleBin is
					// appended in that pass.
					for(int j = 0; j<BitmapUtil.recycleBin.size(); j++)
					{
						if(!BitmapUtil.bitmaps.contains(BitmapUtil.recycleBin.get(j)))
						{
							BitmapUtil.bitmaps.addAll(BitmapUtil.recycleBin);
						}
					}
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}).start();
		}
	}
	/**
	 * Keeps the first occurrence of each element in its original order, rewrites the given list in
	 * place and returns that same list; for example [a, b, a] becomes [a, b].
	 */
	public List removeDuplicateWithOrder(List list) {
		Set set  = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
		list.clear();
		list.addAll(newList);
		System.out.println( " remove duplicate " + list);
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and clears the cached images; returning false passes the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isBack=true;
			finishAnimation();
			clearImage();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.error(TAG, "--------requestCode="+requestCode+";resultCode="+resultCode);
		switch (requestCode) {
			case TAKE_PICTURE:
				// A camera result adds the stored path only when it succeeds and fewer than six
				// paths are held.
				if (BitmapUtil.pathList.size() < 6 && resultCode == RESULT_OK) {
					BitmapUtil.pathList.add(path);
				}
				break;
			case ADD_ICON:
				// Closes the dialog opened by the add icon and reloads bitmaps from the paths the
				// picker left.
				if(progressDialog!=null){
					progressDialog.dismiss();
				}
				if(adapter!=null){
					adapter.update();
				}
				if(BitmapUtil.bitmaps.size()>0){
					showiconIv.setVisibility(View.GONE);
					noScrollgridview.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics are started here and ended in onPause under the same page name.
		StatService.onPageStart(this, "商品评价");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "商品评价");
	}
}
