/*
 * Sets up a WebView for JavaScript, zoom, geolocation, DOM storage and a database, sends page
 * downloads to an external viewer, and turns page image file-input requests into a picture-taking
 * dialog. Subclasses must call initBaseWebView first, because it creates the PictureTaker that the
 * dialog, onActivityResult and the upload callbacks all share. After a picture is taken or the
 * dialog is cancelled, the pending callback gets the picture URI or null. On destroy the WebView
 * is hidden, set to no-cache and destroyed after a delay.
 */
package com.sylarix.androidframe.Component.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.module.base.BaseActivity;

/**
 * 基类webview的activity
 * 
 */
public abstract class BaseWebViewActivity extends BaseActivity {

	private PictureTaker pictureTaker;
	private PictureTakeDialog pictureTakeDialog;
	private String tempDir;
	private WebChromeClient webChromeClient = new WebChromeClient() {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Copied into final locals so the anonymous dialog listeners can reach them; allow,
			// deny and cancel each answer the origin without retaining the choice.
			final String requestOrigin = origin;
			final GeolocationPermissions.Callback permissionCallback = callback;
			new AlertDialog.Builder(BaseWebViewActivity.this)
					.setMessage(requestOrigin + " 请求获取您的位置信息")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							permissionCallback.invoke(requestOrigin, true, false);
						}
					})
					.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							permissionCallback.invoke(requestOrigin, false, false);
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							permissionCallback.invoke(requestOrigin, false, false);
						}
					})
					.show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		// For Android 5.0
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			if (Build.VERSION.SDK_INT >= 21) {
				String accept[] = fileChooserParams.getAcceptTypes();
				if (accept != null && accept.length > 0) {
					String acceptValue = accept[0];
					if (acceptValue.contains("image")) {
						showPictureTakerDialog();
						uploadFilesCallback = filePathCallback;
						return true;
					}
				}
			}
			return false;
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
			if ("image/*".equals(acceptType)) {
				showPictureTakerDialog();
				uploadFileCallback = valueCallback;
			}
		}

		public void openFileChooser(ValueCallback<Uri> valueCallback) {
			openFileChooser(valueCallback, "image/*");
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
			openFileChooser(valueCallback, acceptType);
		}
	};
	private WebView webView;
	/**
	 * Pending upload callbacks set by the chooser methods and read when a picture arrives or the
	 * dialog is cancelled; if both are set, both receive the result.
	 */
	private ValueCallback<Uri> uploadFileCallback;
	private ValueCallback<Uri[]> uploadFilesCallback;

	private void initWebSetting(WebView webView) {
		// All settings are skipped if getSettings returns null.
		if (webView.getSettings() != null) {
			webView.getSettings().setBuiltInZoomControls(true);// 设置支持缩放
			webView.getSettings().setJavaScriptEnabled(true);
			// 去掉缩放按钮
			webView.getSettings().setDisplayZoomControls(false);
			// On API 19 and above images load automatically and remote debugging follows the app's
			// debuggable flag; below that, image loading is turned off.
			if (Build.VERSION.SDK_INT >= 19) {
				webView.getSettings().setLoadsImagesAutomatically(true);
				WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
			} else {
				webView.getSettings().setLoadsImagesAutomatically(false);
			}
			webView.getSettings().setDatabaseEnabled(true);
			// The app-private "database" directory also serves as the geolocation database path.
			String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			// 启用地理定位
			webView.getSettings().setGeolocationEnabled(true);
			// 设置定位的数据库路径
			webView.getSettings().setGeolocationDatabasePath(dir);
			// 启用DOM存储
			webView.getSettings().setDomStorageEnabled(true);
		}
	}

	/***
	 * 初始化基本的 webview的参数
	 * 
	 * @param tempDir
	 */
	public void initBaseWebView(@NonNull String tempDir, @NonNull WebView webView) {
		// The stored WebView is what recycleWebView later destroys.
		this.tempDir = tempDir;
		this.webView = webView;
		initWebSetting(webView);
		// 添加下载监听
		webView.setDownloadListener(new DownloadStartListener());
		// 添加webClient
		webView.setWebChromeClient(webChromeClient);
		pictureTaker = new PictureTaker(this, tempDir);
		pictureTaker.setMaxPictureSize(800);
		pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
			@Override
			public void onPictureTaked(Bitmap bitmap) {
				// A non-null bitmap sends pictureTaker.getPictureUri(), wrapped in a one-element
				// array for the multi-file callback; a null bitmap sends null so the page's
				// chooser is still answered.
				if (uploadFileCallback != null || uploadFilesCallback != null) {
					if (bitmap != null) {
						if (uploadFileCallback != null) {
							uploadFileCallback.onReceiveValue(pictureTaker.getPictureUri());
						}
						if (uploadFilesCallback != null) {
							uploadFilesCallback.onReceiveValue(new Uri[] { pictureTaker.getPictureUri() });
						}
					} else {
						if (uploadFileCallback != null) {
							uploadFileCallback.onReceiveValue(null);
						}
						if (uploadFilesCallback != null) {
							uploadFilesCallback.onReceiveValue(null);
						}
					}
				}
			}
		});
	}

	/**
	 * The dialog is created once and reused; it relies on pictureTaker, so initBaseWebView must
	 * already have run.
	 */
	public void showPictureTakerDialog() {
		if (pictureTakeDialog == null) {
			pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);
			pictureTakeDialog.setOnCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling sends null to any pending callback, as a null bitmap does.
					if (uploadFileCallback != null) {
						uploadFileCallback.onReceiveValue(null);
					}
					if (uploadFilesCallback != null) {
						uploadFilesCallback.onReceiveValue(null);
					}
				}
			});
		}
		pictureTakeDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result reaches pictureTaker before super, so it throws if initBaseWebView
		// was never called.
		pictureTaker.handleActivityResult(data, requestCode);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 下载监听回调实现类
	 */
	private class DownloadStartListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			// 调起浏览器下载
			Uri uri = Uri.parse(url);
			// ACTION_VIEW lets whatever app handles the URL perform the download.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	protected void recycleWebView() {
		if (webView != null) {
			// The view is hidden and uncached right away, but destroy waits for the zoom-controls
			// timeout; nulling the field afterwards makes later calls do nothing.
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.setVisibility(View.GONE);
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.destroy();
					webView = null;
				}
			}, timeout);
		}
	}

	@Override
	protected void onDestroy() {
		// Super runs before the WebView is recycled, so the delayed destroy is posted after the
		// activity is already destroying.
		super.onDestroy();
		recycleWebView();
	}
}
