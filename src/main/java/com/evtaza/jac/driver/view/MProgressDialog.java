/*
 * Loading dialog that shows either an indeterminate progress bar or a given image, with an
 * optional message, in a full-width centred window without dimming. Both show methods do nothing
 * while the dialog is already showing or while the owning Activity is finishing. They cast the
 * context to Activity, so the dialog must be constructed with one. Back presses and touches
 * outside close it.
 */
package com.evtaza.jac.driver.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtaza.jac.driver.R;

public class MProgressDialog extends Dialog {

	private Context mContext;
	
	public MProgressDialog(@NonNull Context context) {
		this(context, 0);
	}

	private MProgressDialog(Context context, int themeResId){
		super(context, R.style.ProgressDialogStyle);
		this.mContext = context;
		init();
	}
	

	private void init() {
		setTitle("");
		setContentView(R.layout.dialog_progress);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams windowParams = window.getAttributes();
			// A zero dim amount with FLAG_DIM_BEHIND leaves the content behind the dialog
			// undimmed.
			windowParams.dimAmount = 0.0f;
			window.setAttributes(windowParams);
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	private void setShowLoading(int drawableId) {
		ImageView imageView = findViewById(R.id.iv_loading);
		ProgressBar progressBar = findViewById(R.id.pb_loading);

		// An id of 0 selects the progress bar; any other id hides the bar and shows that image
		// instead.
		imageView.setVisibility(drawableId != 0 ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(drawableId == 0 ? View.VISIBLE : View.GONE);

		if (drawableId != 0) {
			imageView.setImageResource(drawableId);
		}
		else{
			imageView.setImageResource(R.mipmap.ic_loading_normal);
		}
	}

	 private void setShowMessage(String message){
		TextView textView = findViewById(R.id.tv_message);
		// A null or empty message hides the text view rather than showing a blank line.
		if(!TextUtils.isEmpty(message)){
			textView.setVisibility(View.VISIBLE);
			textView.setText(message);
		}else{
			textView.setVisibility(View.GONE);
		}
	}
	 
	 @Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {
		event.getAction();
		return super.onTouchEvent(event);
	}

	public void show(String message){
		// Throws ClassCastException when the context is not an Activity.
		if(!isShowing() && !((Activity)mContext).isFinishing()){
			// Icon 0 selects the progress bar.
			show(0, message);
			super.show();
		}
	}
	
	public void show(int iconid, String message){
		if(!isShowing() && !((Activity)mContext).isFinishing()){
			setShowMessage(message);
			setShowLoading(iconid);
			super.show();
		}
	}

}
