/*
 * Builds each row of the comment list from the CommentBean list it receives, which is the
 * activity's own list instance, so the count follows whatever the activity loads. Tapping a
 * comment's text broadcasts the bean as extra "model": a delete request if the commenter is the
 * current customer, otherwise a reply request. Comments of type 1 send nothing. Each row's replies
 * go to a CollapsibleListView along with the row position.
 */
package app.zalletix.a15860.view.comment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.cache.core.AppSession;
import app.zalletix.client.model.javabean.ReplyBean;
import app.zalletix.a15860.model.javabean.comment.CommentBean;
import app.zalletix.client.utils.AppCache;

import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class DynamicDetailCommentAdapter extends U1CityAdapter {

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The position comes from the tag that getView set on the tapped text view.
			int position = (Integer) view.getTag();
			CommentBean reviewModel = list.get(position);
			if(reviewModel.getCommentType() != 1){
				Intent intent = new Intent();
				intent.putExtra("model", reviewModel);
				// Your own comments open the delete flow, and anyone else's open the reply flow.
				if(reviewModel.getCommenterId()  == AppSession.session.getCustomerId()){
					intent.setAction("DETELE_DYNAMIC_COMMENT");
				}else{
					intent.setAction("REPLY_DYNAMIC_COMMENT");
				}
				context.sendBroadcast(intent); 
			}
		}
	};
	private Context context;
	private List<CommentBean> list;
	
	public DynamicDetailCommentAdapter(Context context, List<CommentBean> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return list == null ? 0 :list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if(convertView == null){
			// A new row is inflated only when there is no recycled view to reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_comment, null);
		}
		ImageView headerImageView = ViewHelper.findView(convertView, R.id.comment_user_header_iv);
		TextView nickTextView = ViewHelper.findView(convertView, R.id.comment_user_nick_tv);
		TextView timeTextView = ViewHelper.findView(convertView, R.id.comment_time_tv);
		TextView levelTextView = ViewHelper.findView(convertView, R.id.comment_user_level);
		EmojiconTextView commentTextView = ViewHelper.findView(convertView, R.id.dynamic_comment_content_tv);
		CollapsibleListView replyListView = ViewHelper.findView(convertView, R.id.dynamic_comment_reply_clv);
		commentTextView.setUseSystemDefault(false);
		// The tag carries the row index so the shared listener can look up the bean.
		commentTextView.setTag(position);
		commentTextView.setOnClickListener(listener);
		CommentBean reviewModel = list.get(position);
		if(reviewModel != null){
			List<ReplyBean> replyList = reviewModel.getReplyList();
			// The reply view is shown only for a non-empty reply list, and it receives the count,
			// the list, the context and this row's position.
			if(replyList.size() != 0){
				replyListView.setVisibility(View.VISIBLE);
				replyListView.setDesc(replyList.size(),replyList,context,position);
			}else{
				replyListView.setVisibility(View.GONE);
			}
			ImageLoader.getInstance().displayImage(reviewModel.getCommentLogo(), R.drawable.img_default_customer,headerImageView);
			nickTextView.setText(reviewModel.getCommentName());
			// A VIP level such as "3" shows as "Lv.3". With no level, type-1 commenters get the
			// guider alias from AppCache, and all others hide the label.
			if(StringUtils2.isEmpty(reviewModel.getVipLevel())){
				if(reviewModel.getCommentType() == 1){//导购
					levelTextView.setVisibility(View.VISIBLE);
					levelTextView.setText(AppCache.getGuiderAlias(context));
				}else{
					levelTextView.setVisibility(View.GONE);
				}
			}else{
				levelTextView.setVisibility(View.VISIBLE);
				levelTextView.setText("Lv." + reviewModel.getVipLevel());
			}
			timeTextView.setText(reviewModel.getCommentTimeInfo());
			commentTextView.setText(reviewModel.getCommentContent());
			commentTextView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
