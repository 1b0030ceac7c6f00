/*
 * Shows the replies under one comment. When the reply count is three or more, it collapses to the
 * first two replies and shows a toggle label. setDesc fills the shared adapterList and records
 * each outer row's mode in stateList, keyed by the position passed in, so a recycled view can
 * restore the mode it had. update switches between the first two replies and the full list, and
 * changes the label text and arrow icon to match. CommentAdapter renders adapterList directly, and
 * ReplyClickListener reads the same list by row index to pick a broadcast.
 */
package app.zalletix.a15860.view.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.client.R;
import app.zalletix.client.model.javabean.ReplyBean;
import app.zalletix.cache.core.AppSession;

import com.sylarix.androidframe.common.ViewHelper;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollapsibleListView extends LinearLayout {
    private TextView descOp;
    private ExactlyListView exactlyListView;
    // 默认的最大行数
    private static final int DEFAULT_MAX_LINE_COUNT = 2;

    // 默认状态
    private static final int COLLAPSIBLE_STATE_NONE = 0;
    // 闭合状态
    private static final int COLLAPSIBLE_STATE_SHRINK = 1;
    // 展开状态
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;

    /**
     * Mode after the last update: 0 means no toggle, 1 means only the first two replies are shown,
     * and 2 means all are shown. update reads this value and leaves it set to the mode it just
     * displayed.
     */
    private int mState;
    /**
     * Label text used while expanded; shrink is never reassigned, so it stays empty.
     */
    private String shrink = "";// 提示
    private String spread = "";
    private int totalItems;
    private List<ReplyBean> list;
    private Context context;
    /**
     * Saved mode for each outer position, written on the first bind of that position and after
     * every toggle click.
     */
    private Map<Integer, Integer> stateList = new HashMap<Integer, Integer>();

    public CollapsibleListView(Context context) {
        this(context, null);
    }

    public CollapsibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = inflate(context, R.layout.collapsible_listview,
                CollapsibleListView.this);
        contentView.setPadding(0, -1, 0, 0);
        exactlyListView = (ExactlyListView) contentView
                .findViewById(R.id.collapsible_list_view);

        descOp = (TextView) contentView.findViewById(R.id.desc_op_tv);
    }

    private CommentAdapter baseAdapter;
    /**
     * This same list object is handed to CommentAdapter and read by ReplyClickListener, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ReplyBean> adapterList = new ArrayList<ReplyBean>();

    public void setDesc(int totalItems, final List<ReplyBean> list,
                        Context context, final int position) {
        this.list = list;
        this.context = context;
        this.totalItems = totalItems;
        adapterList.clear();
        // For example, totalItems 5 takes the else branch: the first two entries of list are shown
        // and the label reads "5". totalItems 2 hides the label and shows the whole list.
        if (totalItems < 3) {
            descOp.setVisibility(View.GONE);
            adapterList.addAll(this.list);
            mState = 0;
        } else {
            adapterList.addAll(this.list.subList(0, 2));
            mState = 1;
            descOp.setVisibility(View.VISIBLE);
            spread = ""+this.totalItems+"";
            descOp.setText(spread);
        }
        // On the first bind of a position, the fresh mode is stored. On later binds, mState is set
        // to the opposite of the stored mode because update flips it back, so the stored mode is
        // what ends up shown. For example, stored 1 becomes 2, and update then shows two replies
        // and sets 1 again.
        if (!stateList.containsKey(position)) {
            stateList.put(position, mState);
        } else {

            mState = stateList.get(position) == 1 ? 2 : 1;
            update();
        }
        // A click flips the mode first and then saves the new mode for this position.
        descOp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update();
                stateList.put(position, mState);
            }
        });

        // A new adapter is made on every bind so its parentPosition matches the position passed
        // in.
        baseAdapter = new CommentAdapter(context, adapterList, position);
        exactlyListView.setAdapter(baseAdapter);
    }

    /**
     * Rebuilds adapterList from list and flips the mode. A list of two or fewer replies is shown
     * in full, with the label hidden and mode 0. Otherwise, mode 2 collapses to two replies with a
     * drop-down icon, and mode 1 expands to all replies with a drop-up icon.
     */
    private void update() {
        adapterList.clear();
        if (list.size() <= 2) {
            mState = 0;
            descOp.setVisibility(View.GONE);
            adapterList.addAll(list);
        } else {
            descOp.setVisibility(View.VISIBLE);
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                descOp.setText(spread);
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.ic_drop_down_yel);
                descOp.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        drawable, null);
                descOp.setCompoundDrawablePadding(8);
                mState = COLLAPSIBLE_STATE_SHRINK;
                adapterList.addAll(list.subList(0, 2));
            } else if (mState == COLLAPSIBLE_STATE_SHRINK) {
                descOp.setText(shrink);
                Drawable drawable = context.getResources().getDrawable(
                        R.drawable.ic_drop_up_yel);
                descOp.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        drawable, null);
                descOp.setCompoundDrawablePadding(8);
                mState = COLLAPSIBLE_STATE_SPREAD;
                adapterList.addAll(list);
            }
            baseAdapter.notifyDataSetChanged();

        }
    }

    /**
     * getItem returns null and getItemId returns 0, so rows are reached only by index into
     * listStr, which here is the shared adapterList.
     */
    class CommentAdapter extends BaseAdapter {
        private Context context;
        private List<ReplyBean> listStr;
        private int parentPosition;

        public CommentAdapter(Context context, List<ReplyBean> listStr,
                              int parentPosition) {
            this.context = context;
            this.listStr = listStr;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getCount() {
            return listStr.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_comment_reply, null);

            }

            // Each bind attaches a new listener that carries the outer position and this row's
            // index.
            TextView replyContent = ViewHelper.findView(convertView,
                    R.id.item_reply_content_tv);
            replyContent.setOnClickListener(new ReplyClickListener(
                    parentPosition, position));
            ReplyBean replyBean = listStr.get(position);
            if (replyBean != null) {
                // Colours the sender name and the " :" after it. For the name "Ann", the text is
                // "Ann : hi" and the span 0 to 5 covers "Ann :". Because the name is trimmed,
                // surrounding spaces shorten the span.
                replyContent
                        .setText(SpanUtils.color(replyBean.getFromName() + " : "
                                        + replyBean.getReplyContent(),
                                getResources().getColor(R.color.normal_text_color), 0,
                                replyBean.getFromName().trim().length() + 2));
            }
            return convertView;
        }

    }

    /**
     * Picks a broadcast by comparing the signed-in customer id with the reply's sender id and
     * recipient id.
     */
    private class ReplyClickListener implements View.OnClickListener {
        private int parentPosition;
        private int position;

        public ReplyClickListener(int parentPosition, int position) {
            this.parentPosition = parentPosition;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads adapterList at tap time, so the index refers to the rows currently shown.
            ReplyBean replyBean = (ReplyBean) adapterList.get(position);
            // A sender match sends "DETELE_DYNAMIC_REPLY"; failing that, a recipient match sends
            // "REPLY_DYNAMIC"; a reply involving neither sends nothing. Both broadcasts carry the
            // outer position and the reply under "model".
            if (AppSession.session.getCustomerId() == replyBean.getFromId()) {
                Intent intent = new Intent();
                intent.setAction("DETELE_DYNAMIC_REPLY");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", replyBean);
                context.sendBroadcast(intent);
            } else if (AppSession.session.getCustomerId() == replyBean.getToId()) {
                Intent intent = new Intent();
                intent.setAction("REPLY_DYNAMIC");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", replyBean);
                context.sendBroadcast(intent);
            }
        }
    }
}
