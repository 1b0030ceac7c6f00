/*
 * Shows every comment on one dynamic post, loaded 20 per page into a list that the adapter shares,
 * with an input bar at the bottom that posts either a new comment or a reply, plus an emoji panel.
 * The adapter and other senders reach this screen through broadcasts, which the receiver turns
 * into a delete confirmation dialog or into reply mode. Reply mode is held in replyInputHeader,
 * replyId and parentPosition, and the send button posts a reply whenever replyInputHeader is
 * non-empty. Touching the list or the root layout while the input has focus clears the input and
 * ends reply mode.
 */
package app.zalletix.a15860.view.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.ReplyBean;
import app.zalletix.a15860.model.javabean.comment.CommentBean;
import app.zalletix.a15860.api.EasySupportApi;
import app.zalletix.cache.core.AppSession;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.common.ApiResponse;
import com.sylarix.module.common.JsonHelper;
import com.sylarix.module.common.ResponseHandler;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DynamicAllCommentActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, View.OnTouchListener,
		EmojiconGridFragment.OnEmojiconClickedListener,EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	/**
	 * Selects which server call and which message showDeleteDialog uses.
	 */
	private static final int DELETE_COMMENT = 0;
	private static final int DELETE_REPLY = 1;
	private ImageView emojiView;
	private TextView sendCommentView;
	private EditText commentInputEdit;
	private FrameLayout emojiLayout;
	/**
	 * True while the emoji panel is visible; any call that shows or hides the keyboard resets it
	 * to false.
	 */
	private boolean hasShowEmoji = false;
	/**
	 * Kept so the shared callback can pass the same refresh mode to executeOnLoadDataSuccess after
	 * the request returns.
	 */
	private boolean isDrawDown = true;
	private String dynamicId;
	private DynamicDetailCommentAdapter adapter;
	/**
	 * The same instance is handed to the adapter in initComment, so clearing or appending here
	 * changes what the list shows.
	 */
	private List<CommentBean> list = new ArrayList<CommentBean>();
	/**
	 * Set to -1 when hideSoftInputFromWindow ends reply mode.
	 */
	private long replyId; //评论或回复Id
	/**
	 * A null or empty value means the send button posts a comment; any other value puts the screen
	 * in reply mode.
	 */
	private String replyInputHeader = null; //输入框头
	private Context context;
	BaseDialog dialog = null;
	private int isEnabledComment;
	private LinearLayout commentLayout;
	private RelativeLayout commentAllLayout;
	/**
	 * Index in list of the comment whose reply list gets the new reply after submitDynamicReply
	 * succeeds.
	 */
	private int parentPosition; //回复位置
	private Map<Long,String> replyContentMap = new HashMap<Long,String>();
	private String cacheReplyContent = ""; //缓存回复输入
	/**
	 * The last reply target; opening the same target again keeps the typed draft, and a different
	 * target clears it.
	 */
	private long cacheReplyId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.activity_dynamic_all_comment,R.layout.title_default);
		context = this;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("DETELE_DYNAMIC_COMMENT");
		intentFilter.addAction("DETELE_DYNAMIC_REPLY");
		intentFilter.addAction("REPLY_DYNAMIC_COMMENT");
		intentFilter.addAction("REPLY_DYNAMIC");
		// The receiver handles exactly these four actions and is unregistered in onDestroy.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "评论列表");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "评论列表");
	}
	
	@Override
	public void initView() {
		super.initView();
		
		dynamicId = getIntent().getStringExtra("dynamicId");
		// Defaults to 1 when the extra is absent, and only 1 shows the input bar and allows
		// replying to comments.
		isEnabledComment = getIntent().getIntExtra("isEnabledComment", 1);
		commentLayout = (LinearLayout) findViewById(R.id.dynamic_publish_comment_ll);
		
		if(isEnabledComment == 1){
			commentLayout.setVisibility(View.VISIBLE);
		}else{
			commentLayout.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.tv_title)).setText("评论列表");
		commentAllLayout = (RelativeLayout) findViewById(R.id.activity_product_detail_ll);
		emojiView =  (ImageView) findViewById(R.id.emoji_iv);
		commentInputEdit = (EditText) findViewById(R.id.dynamic_comment_content_et);
		sendCommentView = (TextView) findViewById(R.id.send_comment_tv);
		emojiLayout = (FrameLayout) findViewById(R.id.emoji_fl);
		//初始emoji
		emojiLayout.setVisibility(View.GONE);
		// The emoji picker goes into emoji_fl now and stays hidden until the emoji button is
		// pressed.
		getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();
		//初始评论
		initComment(list);
		
		initListener();
	}
	
	private void initListener() {
		findViewById(R.id.ibt_back).setOnClickListener(this);
		sendCommentView.setOnClickListener(this);
		emojiView.setOnClickListener(this);
		commentInputEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent event) {
				String value = commentInputEdit.getText().toString().trim();
				// Fires only on a backspace key-down while the trimmed text equals the reply
				// header exactly, which leaves reply mode; returning false lets the EditText still
				// handle the key.
				if(!StringUtils2.isEmpty(replyInputHeader) && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && value.equals(replyInputHeader)){
					commentInputEdit.setText("");
					replyInputHeader = "";
					hideSoftInputFromWindow();
				}
				return false;
			}
		});
		commentInputEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the EditText still place the cursor for this touch.
				showSoftInputWindow();
				return false;
			}
		});
		commentAllLayout.setOnTouchListener(this);
		// The root layout and the list both use this activity's onTouch to dismiss the input.
		pullToRefreshAdapterViewBase.getRefreshableView().setOnTouchListener(this);
	}
	
	
	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	protected void onDataPrepare(boolean isDrawDown) {
		this.isDrawDown = isDrawDown;
		// A pull-down refresh drops loaded rows and restarts at page 1; otherwise indexPage from
		// the base class picks the next page.
		if(this.isDrawDown){
			list.clear();
            indexPage = 1;
		}
		EasySupportApi.getInstance().getDynamicCommentList(AppSession.session.getCustomerId()+"", 20, indexPage, dynamicId, callback);
	}
	
	
	ResponseHandler callback = new ResponseHandler(this,false,false) {
		@Override
		public void onApiResponse(ApiResponse response) throws Exception {
			// Each page is appended to the shared list before executeOnLoadDataSuccess receives
			// the page and the server's commentTotal.
			List<CommentBean> commentList = new JsonHelper<CommentBean>().parseList(response.getString("commentList"), CommentBean.class);
			list.addAll(commentList);
			executeOnLoadDataSuccess(commentList, response.getInt("commentTotal"), isDrawDown);
		}

		@Override
		public void onResult(ApiResponse response) {
			super.onResult(response);
			ToastUtils.show(context, "动态已被删除！");
		}

		@Override
		public void onFailure(int errorCode) {
			// A failed request only stops the refresh indicator and leaves the loaded rows
			// unchanged.
			pullToRefreshAdapterViewBase.onRefreshComplete();
		}
	};
	

	@Override
	public View onGetView(int itemPosition, View convertView, ViewGroup parent) {
		// Rows are built by DynamicDetailCommentAdapter, so this returns convertView unchanged.
		return convertView;
	}

	/**
	 * Besides hiding the keyboard, this ends reply mode completely: it sets replyId to -1, empties
	 * the header and the input, and restores the default hint.
	 */
	private void hideSoftInputFromWindow() {
		InputMethodManager inputMethodManager = (InputMethodManager) commentInputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {  
            inputMethodManager.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);  
        }
        if(hasShowEmoji){
        	emojiLayout.setVisibility(View.GONE);
        	hasShowEmoji = false;
        }
        replyId = -1;
        replyInputHeader = "";
        commentInputEdit.setText("");
        commentInputEdit.setHint("我可以说点什么吗...");
	}
	
	//显示软键盘
	private void showSoftInputWindow(){
		commentInputEdit.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) commentInputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(commentInputEdit, 0);
		if(hasShowEmoji){
        	emojiLayout.setVisibility(View.GONE);
        	hasShowEmoji = false;
        }
		// A non-empty cached draft is put back into the input, with the cursor at its end.
		if(!StringUtils2.isEmpty(cacheReplyContent)){
			commentInputEdit.setText(cacheReplyContent);
			commentInputEdit.setSelection(cacheReplyContent.length());
		}
	}
	
	private void  initComment(List<CommentBean> commentList) {
		adapter = new DynamicDetailCommentAdapter(this, commentList);
		pullToRefreshAdapterViewBase.setAdapter(adapter);
		initAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.emoji_iv://取消或显示表情
				if(!hasShowEmoji){
					// Focus stays on the input while the keyboard is hidden, so the emoji
					// fragment's callbacks still write into it.
					commentInputEdit.requestFocus();
					emojiLayout.setVisibility(View.VISIBLE);
					InputMethodManager emojiImm = (InputMethodManager) commentInputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					emojiImm.hideSoftInputFromWindow(commentInputEdit.getApplicationWindowToken(), 0);
					hasShowEmoji = true;
				}else{
					hasShowEmoji = false;
					emojiLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.send_comment_tv://发表评论或回复
				String input = commentInputEdit.getText().toString().trim();
				// An empty header means comment mode. The limit applies to the trimmed text, so
				// 140 characters pass and 141 are rejected.
				if(StringUtils2.isEmpty(replyInputHeader)){
					if(StringUtils2.isEmpty(input)){
						ToastUtils.show(context, "评论内容不能为空~");
						return;
					}
					if(input.length() > 140){
						ToastUtils.show(context, "评论最多可输入140个汉字~");
						return;
					}
					// This clears the input box, but input already holds the text, so the
					// submitted comment is unaffected.
					hideSoftInputFromWindow();
					submitDynamicComment(input);
				}else{
					// 回复头含用户昵称，按字面文本去除
					String replyContent = input.replaceFirst(Pattern.quote(replyInputHeader), "");
					if(StringUtils2.isEmpty(replyContent)){
						ToastUtils.show(context, "回复内容不能为空~");
						return;
					}
					if(replyContent.length() > 140){
						ToastUtils.show(context, "回复内容不能超过140个汉字");
						return;
					}
					// replyId holds a comment id or a reply id, depending on which broadcast set
					// it, and it is sent as the commentId argument with fromType 1.
					submitDynamicReply(replyContent, 1, replyId);
				}
				break;
			case R.id.ibt_back://返回
				// Returns result code 2 to the caller before closing.
				setResult(2, new Intent());
				finishAnimation();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver != null){
			unregisterReceiver(receiver );
		}
	}
	
	//监听删除与回复点击
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("DETELE_DYNAMIC_COMMENT")){//删除评论
				CommentBean model = (CommentBean) intent.getSerializableExtra("model");
				showDeleteDialog(model.getCommentId(), DELETE_COMMENT);
			}else if(intent.getAction().equals("DETELE_DYNAMIC_REPLY")){//删除回复
				ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
				// Defaults to 0 when the sender gives no position.
				parentPosition = intent.getIntExtra("parentPosition", 0);
				showDeleteDialog(model.getReplyId(), DELETE_REPLY);
			}else if(intent.getAction().equals("REPLY_DYNAMIC_COMMENT")){//回复评论
				CommentBean model = (CommentBean) intent.getSerializableExtra("model");
				// Replying to a comment needs comments enabled and a commentType other than 0;
				// otherwise the broadcast is ignored.
				if(isEnabledComment == 1){//开启评论时可回复
					if(model.getCommentType() != 0){
						replyInputHeader = "#回复#" + model.getCommentName() + ":";
						commentInputEdit.setHint(replyInputHeader);
						replyId = model.getCommentId();
						// Finds the comment's index by id; if none matches, parentPosition keeps
						// its previous value.
						for(int i = 0; i < list.size(); i++){
							if(list.get(i).getCommentId() == replyId){
								parentPosition = i;
								break;
							}
						}
						// A new target clears any draft, while the same target keeps it.
						if(cacheReplyId != replyId){
							commentInputEdit.setText("");
						}
						cacheReplyId = replyId;
						showSoftInputWindow();
					}
				}
			}else if(intent.getAction().equals("REPLY_DYNAMIC")){//回复
				ReplyBean model = (ReplyBean) intent.getSerializableExtra("model");
				parentPosition = intent.getIntExtra("parentPosition", 0);
				// Unlike replying to a comment, this path does not check isEnabledComment or a
				// type.
				replyInputHeader = "#回复#" + model.getFromName() + ":";
				commentInputEdit.setHint(replyInputHeader);
				replyId = model.getReplyId();
				if(cacheReplyId != replyId){
					commentInputEdit.setText("");
				}
				cacheReplyId = replyId;
				showSoftInputWindow();
			}
		}
	};
	
	
	private void showDeleteDialog(final long id,final int type){
		dialog = new BaseDialog(this, R.layout.dialog_dynamic_detele, R.style.dialog_common) {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.dialog_cancel_btn:
					dialog.dismiss();
					break;
				case R.id.dialog_submit_btn:
					dialog.dismiss();
					if(type == DELETE_COMMENT){
						deleteComment(id);
					}else{
						deleteReply(id);
					}
					break;
				default:
					break;
				}
			}
			@Override
			public void initView() {
				super.initView();
				TextView messageTv = (TextView) findViewById(R.id.dialog_detele_message_tv);
				if(type == DELETE_COMMENT){
					messageTv.setText("确定要删除该条评论吗，\n删除后将无法找回。");
				}else{
					messageTv.setText("确定要删除该条回复吗，\n删除后将无法找回。");
				}
				findViewById(R.id.dialog_cancel_btn).setOnClickListener(this);
				findViewById(R.id.dialog_submit_btn).setOnClickListener(this);
			}
		};
		dialog.init();
		// Sets the dialog to the screen width less 60, with height fitted to content.
		dialog.getWindow().setLayout(DensityUtils.getScreenWidth(this) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
		if(!dialog.isShowing())
			dialog.show();
	}
  
	//删除评论
	private void deleteComment(long id) {
		EasySupportApi.getInstance().deleteDynamicComment(AppSession.session.getCustomerId()+"", id+"", new ResponseHandler(this,true) {
			@Override
			public void onApiResponse(ApiResponse response) throws Exception{
				ToastUtils.show(context, "删除成功");
				initData();
			}
			@Override
			public void onResult(ApiResponse response) {
				super.onResult(response);
			}
			@Override
			public void onFailure(int errorCode) {}
		});
	}
	//删除回复
	private void deleteReply(long id) {
		EasySupportApi.getInstance().deleteDynamicReply(AppSession.session.getCustomerId()+"", id+"", new ResponseHandler(this,true) {
			@Override
			public void onApiResponse(ApiResponse response) throws Exception{
				ToastUtils.show(context, "删除成功");
				initData();
			}
			@Override
			public void onResult(ApiResponse response) {
				super.onResult(response);
			}
			@Override
			public void onFailure(int errorCode) {}
		});
	}
	
	//提交评论
	private void submitDynamicComment(final String comment) {
		EasySupportApi.getInstance().submitDynamicComment(AppSession.session.getCustomerId() + "", dynamicId, comment,new ResponseHandler(this, false, false) {
			@Override
			public void onApiResponse(ApiResponse response) throws Exception{
				ToastUtils.show(context, "评论成功");
				commentInputEdit.setText("");
				Intent intent = new Intent();  
				// Tells other screens about the new comment text, then reloads from page 1 so the
				// new comment shows in the list.
				intent.setAction("UPDATE_FIRST_COMMENT");  
				intent.putExtra("comment", comment);
				sendBroadcast(intent);  
				onDataPrepare(true);
			}

			@Override
			public void onResult(ApiResponse response) {
				super.onResult(response);
				ToastUtils.show(context, "评论失败或商家已关闭评论功能");
			}

			@Override
			public void onFailure(int errorCode) {
				ToastUtils.show(context, "评论失败或商家已关闭评论功能");
			}
		});
	}
	
	//提交回复
	private void submitDynamicReply(final String reply, int fromType,final long commentId) {
		EasySupportApi.getInstance().submitDynamicReply(AppSession.session.getCustomerId() + "", commentId, fromType, reply,new ResponseHandler(this, true) {
			@Override
			public void onApiResponse(ApiResponse response) throws Exception {
				// The reply is added locally to the comment at parentPosition instead of reloading
				// the list, so parentPosition must still point at that comment.
				ReplyBean replyBean = new JsonHelper<ReplyBean>().fromJson(response.getResult(), ReplyBean.class);
				CommentBean commentBean = list.get(parentPosition);
				commentBean.getReplyList().add(replyBean);
				adapter.notifyDataSetChanged();
				commentInputEdit.setText("");
				commentInputEdit.clearFocus();
				replyContentMap.put(commentId, null);
				replyContentMap.remove(commentId);
			}

			@Override
			public void onResult(ApiResponse response) {
				super.onResult(response);
			}

			@Override
			public void onFailure(int errorCode) {
			}
		});
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(commentInputEdit);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(commentInputEdit, emojicon);
	}

	/**
	 * Returning false lets the list keep scrolling while the input is dismissed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(commentInputEdit.isFocused()){
			commentInputEdit.setText("");
			commentInputEdit.clearFocus();
			hideSoftInputFromWindow();
		}
		return false;
	}
	
}
