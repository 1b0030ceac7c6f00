/*
 * Wraps the push agent for one Context: init installs the notification click handler and then
 * registers the device, and unregister disables delivery. Both results arrive through callbacks
 * that only log.
 */
package welrevio.umengcenter.push;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * 友盟推送：注册设备、把通知点击交给应用的处理者，退出登录时关闭推送
 */
public class PushUtil {
	private static final String TAG = "PushUtil";
	private Context context;

	public PushUtil(Context context) {
		this.context = context;
	}

	/**
	 * 注册推送
	 *
	 * @param clickHandler 通知点击的处理者
	 * @param debug 是否打印注册结果
	 */
	public void init(UmengNotificationClickHandler clickHandler, final boolean debug) {
		PushAgent pushAgent = PushAgent.getInstance(context);
		pushAgent.setNotificationClickHandler(clickHandler);
		pushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				// The device token is logged only when debug is set, while registration failures
				// are always logged.
				if (debug) {
					Log.d(TAG, "注册成功：" + deviceToken);
				}
			}

			@Override
			public void onFailure(String code, String message) {
				Log.w(TAG, "注册失败：" + code + " " + message);
			}
		});
	}

	/**
	 * 关闭推送，不再接收通知
	 */
	public void unregister() {
		PushAgent.getInstance(context).disable(new IUmengCallback() {
			// Success needs no action; only a failure is logged.
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(String code, String message) {
				Log.w(TAG, "关闭推送失败：" + code + " " + message);
			}
		});
	}
}
