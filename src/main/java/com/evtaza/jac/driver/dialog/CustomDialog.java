/*
 * Builds a centered dialog whose content depends on fields set before it is shown: a layout
 * resource, a type code, and the texts or share data that type reads. onCreate inflates layoutId,
 * then type 1 binds a title, content, red note and up to two buttons whose taps go to an
 * OnClickButtonListener. Type 3 fills a vehicle-sharing card from a GenerateShareCodeBean with
 * avatars, a QR bitmap, validity times and granted actions. Any other type inflates the layout and
 * binds nothing. The setters must run before the first show, because Dialog calls onCreate only
 * once.
 */
package com.evtaza.jac.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.modules.car.data.GenerateShareCodeBean;
import com.evtaza.jac.driver.state.BluetoothKeyState;
import com.evtaza.jac.driver.utils.ToolUtils;
import com.evtaza.jac.driver.utils.WXShareUtil;

public class CustomDialog extends Dialog {
    public OnClickButtonListener clickListener;

    /**
     * Layout resource passed to setContentView in onCreate; it must contain the view ids that the
     * chosen type looks up.
     */
    public int layoutId;
    /**
     * Selects the binding branch in onCreate: 1 for the message-and-buttons layout, 3 for the
     * share card; other values bind no views.
     */
    public int type;
    public View rootView;
    public String title;
    public String content;
    public String leftButtonText;
    public String rightButtonText;
    /**
     * Holds the decoded share QR image for type 3 so the share button can send it; it stays null
     * until a decode succeeds.
     */
    public Bitmap qrBitmap;
    public String redText;

    public ImageView imageView;

    public CustomDialog(@NonNull Context context) {
        super(context);
    }


    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Receives button taps for type 1; each method runs only when its button is tapped and a
     * listener is set.
     */
    public interface OnClickButtonListener {

        void leftButtonListener();
        void rightButtonListener();
    }
    public void setRedText(String redText){
        this.redText = redText;
    }

    public void setClickListener(OnClickButtonListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Needed before a type 3 dialog is shown, since onCreate reads its data without null checks.
     */
    public void setShareCodeBean(GenerateShareCodeBean shareCodeBean){
        this.shareCodeBean = shareCodeBean;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setKeyState(BluetoothKeyState keyState) {
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setTitleText(String title) {
        this.title = title;
    }
    /**
     * Works only after leftButton and rightButton have been found, which happens in the type 1
     * branch. The listener is read at tap time, so one set after the dialog is shown is still
     * used.
     */
    public final void bindButtonListeners(){
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.leftButtonListener();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.rightButtonListener();
                }
            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centers the window by changing its current attributes and writing them back.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(lp);
        setContentView(layoutId);
        // Swallow all touches on the decor view
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        switch (type){
            case 1:
                lineView = findViewById(R.id.lineView);
                titleView = findViewById(R.id.tv_title);
                titleView.setText(title);
                // The title and content views collapse when their text is null or empty, since
                // TextUtils.isEmpty covers both cases.
                titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                contentView = findViewById(R.id.tv_content);
                contentView.setText(content);
                leftButton = findViewById(R.id.dialog_btn_left);
                rightButton = findViewById(R.id.dialog_btn_right);
                redTagView = findViewById(R.id.tv_red);
                leftButton.setText(leftButtonText);
                // An empty right label hides both the right button and the divider line, leaving a
                // single-button dialog.
                if (TextUtils.isEmpty(rightButtonText)){
                    rightButton.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }else {
                    lineView.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(rightButtonText);
                }
                // The red note is shown only when redText has text; otherwise its view is removed
                // from the layout.
                if (TextUtils.isEmpty(redText)){
                    redTagView.setVisibility(View.GONE);
                }else{
                    redTagView.setVisibility(View.VISIBLE);
                    redTagView.setText(redText);
                }
                contentView.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);
                bindButtonListeners();
                break;
            case 3:

                ImageView imgClose = findViewById(R.id.img_close);
                ImageView imgCode = findViewById(R.id.img_code);
                ImageView leftPic = findViewById(R.id.left_pic);
                ImageView rightPic = findViewById(R.id.right_pic);
                TextView shareUser = findViewById(R.id.tv_share_user);
                TextView startTime = findViewById(R.id.tv_start_time);
                TextView endTime = findViewById(R.id.tv_end_time);
                TextView shareAuthority = findViewById(R.id.tv_share_authority);

                LinearLayout shareFriendBtn = findViewById(R.id.btn_share_friend);

                // Both avatars load asynchronously with a circular crop and fall back to the
                // default head drawable if loading fails.
                Glide.with(getContext()).load(shareCodeBean.getData().getUserPicUrl()).transform(new CircleCrop()).error(R.drawable.icon_default_head).into(leftPic);
                Glide.with(getContext()).load(shareCodeBean.getData().getUserPicUrlLed()).transform(new CircleCrop()).error(R.drawable.icon_default_head).into(rightPic);

                // The QR image is replaced only when the Base64 payload decodes to a bitmap;
                // otherwise the image view keeps what the layout gives it.
                if (ToolUtils.decodeBase64Bitmap(shareCodeBean.getData().getData2()) != null){
                    qrBitmap = ToolUtils.decodeBase64Bitmap(shareCodeBean.getData().getData2());
                    imgCode.setImageBitmap(qrBitmap);
                }
                startTime.setText(shareCodeBean.getData().getStartTime());
                endTime.setText(shareCodeBean.getData().getEndTime());
                // Builds the headline from the sharer's name, fixed text and the car number
                // wrapped in a font tag so it renders in its own color; flag 0 selects the legacy
                // HTML parsing mode.
                shareUser.setText(Html.fromHtml(shareCodeBean.getData().getName()+"向您分享车辆"+"<font color = '#FC4242' >"+shareCodeBean.getData().getCarNumber()+"</font>", 0));

                String unlockText = getContext().getString(R.string.vehicle_unlock);
                String lockText = getContext().getString(R.string.vehicle_lock);
                String flashText = getContext().getString(R.string.vehicle_flash);
                StringBuilder builder = new StringBuilder();
                // An authority value of 0 adds that action: the door authority covers unlock and lock,
                // the finding authority covers flash-and-horn. Each entry except flash is followed by
                // "、".
                if (shareCodeBean.getData().getDoor() == 0){
                    builder.append(unlockText+"、");
                }
                if (shareCodeBean.getData().getDoor() == 0){
                    builder.append(lockText+"、");
                }
                if (shareCodeBean.getData().getFinding() == 0){
                    builder.append(flashText);
                }

                // Trims one trailing separator. With door 0 and finding 1 the builder holds
                // unlock、lock、 and the label shows unlock、lock; with finding 0 the text already
                // ends in the flash label and is kept as is. With no action granted the label is
                // empty.
                shareAuthority.setText(builder.toString().endsWith("、")?builder.toString().substring(0,builder.toString().length()-1):builder.toString());

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                shareFriendBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the decoded QR bitmap to WXShareUtil with argument 0, then closes
                        // the dialog.
                        WXShareUtil.getInstance(getContext()).shareImage(qrBitmap,0);
                        dismiss();
                    }
                });
        }
    }

    /**
     * View references filled only by the type 1 branch of onCreate; they stay null for every other
     * type.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView redTagView;
    public GenerateShareCodeBean shareCodeBean;
    public View lineView;


    @Override
    public void show() {
        super.show();
    }
}
