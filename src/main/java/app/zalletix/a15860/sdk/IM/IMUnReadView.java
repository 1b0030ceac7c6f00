/*
 * Text badge that shows a chat unread count; IMManager.updateUnreadView feeds it from an
 * UnreadState.
 */
package app.zalletix.a15860.sdk.IM;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalletix.a15860.center.AppConstants;

/**
 * 未读消息角标：没有未读时隐藏；有未读时显示，showNumber 时显示条数（超过 99 显示 99+）
 */
public class IMUnReadView extends TextView {

    public IMUnReadView(Context context) {
        super(context);
    }

    public IMUnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadCount(int count, boolean showNumber) {
        // Zero and negative counts hide the badge.
        if (count <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // With showNumber off, the badge stays visible with empty text. With it on, a count of 5
        // shows "5", and any count above BADGE_MAX shows BADGE_MAX_TEXT.
        setText(showNumber ? (count > AppConstants.BADGE_MAX ? AppConstants.BADGE_MAX_TEXT : String.valueOf(count)) : "");
    }
}
