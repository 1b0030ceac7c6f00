/*
 * Shows a translucent, untitled dialog whose layout holds a SurfaceViewAnimation, an image and a
 * text. The constructor gives the animation the shared frame list srcId from PictureInterface. It
 * also sets a listener whose onStop dismisses the dialog, so the dialog closes when the animation
 * reports it has stopped. setLoadingText changes the message.
 */
package com.sylarix.androidframe.customView.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.R;

public class LoadingDialog extends Dialog implements PictureInterface {

	private ImageView loadingIv;
	private TextView loadingTv;
	SurfaceViewAnimation mSva;

	public LoadingDialog(Context context) {
		super(context, R.style.Translucent_NoTitle);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.loading_dialog);
		// The back key cancels the dialog; touches outside it do not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		mSva = (SurfaceViewAnimation) findViewById(R.id.sv_main);
		loadingIv = (ImageView) findViewById(R.id.img_loadingdialog);
		loadingTv = (TextView) findViewById(R.id.tv_loading_dialog);
		mSva.setBitmapResoursID(srcId);
		mSva.setOnFrameFinisedListener(new SurfaceViewAnimation.OnFrameFinishedListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onStop() {
			}

			@Override
			public void onStart() {
			}

		});
		mSva.setGapTime(57);
		// This puts the animation surface above other SurfaceViews in the window, and the
		// translucent pixel format lets transparent parts of each frame show what lies behind.
		mSva.setZOrderMediaOverlay(true);
		mSva.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		mSva.setOnFrameFinisedListener(new SurfaceViewAnimation.OnFrameFinishedListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onStop() {
				dismiss();
			}

			@Override
			public void onStart() {
			}

		});
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public void setLoadingText(String text) {
		loadingTv.setText(text);
	}

	@Override
	public void show() {
	};

	public void dialogDismiss() {

	}
}
