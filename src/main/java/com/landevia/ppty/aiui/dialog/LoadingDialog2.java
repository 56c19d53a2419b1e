/*
 * Wraps a ZLoadingDialog spinner with changeable hint text in a dialog that back presses and
 * outside taps cannot dismiss. show and setProgress post their work through runOnUiThread after
 * casting the context to Activity, so the context must be an Activity. The other methods call the
 * spinner directly, without switching threads.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class LoadingDialog2 {
	
	private ZLoadingDialog zLoading;
	private Context context;
	private Dialog dialog;

	
	private LoadingCallback callback;

	public LoadingDialog2(Context context, String title, LoadingCallback callback) {
		this.context = context;
		this.callback = callback;
		zLoading = new ZLoadingDialog(context);
		// The spinner uses the CIRCLE_CLOCK style with a 0.5 duration. Tapping the dialog itself
		// dismisses it, since it cannot be cancelled otherwise.
		zLoading.setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)
		.setLoadingColor(Color.parseColor("#3A9FFB"))
		.setHintText(title)
		.setHintTextSize(16)
		.setDurationTime(0.5)
		.setCancelable(false)
		.setDialogBackgroundColor(Color.parseColor("#cc111111"))
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		// These settings repeat the non-cancelable setup on the dialog object itself, covering
		// both outside touches and the back key.
		zLoading.setCanceledOnTouchOutside(false);
		zLoading.setCancelable(false);
		zLoading.setHintTextColor(Color.parseColor("#ffffff"));
		
	}
	
	/**
	 * On a background thread, this waits 1.5 seconds and then reports 0 through 100 at 65 ms
	 * steps, about 6.5 seconds more, through setProgress.
	 */
	private void simulateProgress() {
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1500);
					for (int i = 0; i <= 100; i++) {
						Thread.sleep(65);
						setProgress(i);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				
			}
		};
		new Thread(runnable).start();
	}

	/**
	 * The loading dialog is shown on the UI thread.
	 */
	public void show() {
		((Activity) context).runOnUiThread(new Runnable() {
			 
			@Override
			public void run() {
				zLoading.show();
			}
		});

	}
	
	
	/**
	 * Values below 99 show a percentage, so 42 becomes "处理中42%". Values of 99 and above show the
	 * finishing text instead.
	 */
	public void setProgress(int progress){
		
		final int temp = progress;
		((Activity) context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (temp < 99) {
					zLoading.setHintText("处理中"+progress+"%");
				}else {
					zLoading.setHintText("即将完成。。。");
				}
				
			
			}
		});
		
	}

	/**
	 * Unlike dismiss, cancel also notifies any cancel listener on the dialog before it is
	 * dismissed.
	 */
	public void stop() {
		zLoading.cancel();

	}

	public boolean isShowing() {
		return zLoading.isShowing();
	}

	public void setTitle(String string) {
		zLoading.setHintText(string);
	}

	public void dismiss() {
		zLoading.dismiss();
	}

	public interface LoadingCallback {
		public void onCancel2();

		public void onFinish();



	}

}
