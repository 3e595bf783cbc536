/*
 * Reusable toolbar view that inflates a layout with a back button, title, right text, right image
 * and a container for extra right-side views. Construction reads optional XML attributes for
 * title, colors, images and visibility, and wires click handlers that drop taps ClickUtil reports
 * as repeated. The back button calls the host Activity's onBackPressed, while the right text and
 * right image both forward to the single rightBtnClickListener. Public setters adjust these views
 * later, and addRightText and addRightImage append views to the right container.
 */
package com.evtaza.jac.driver.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.evtaza.jac.driver.R;
import com.evtaza.jac.driver.databinding.CommonToolBarBinding;
import com.evtaza.jac.driver.utils.ClickUtil;
import com.evtaza.jac.driver.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CommonToolbar extends RelativeLayout {

    /**
     * Set by initView, which every constructor calls, so it is non-null once the view exists.
     */
    public CommonToolBarBinding binding;
    /**
     * Right-text color read from XML, defaulting to #333333; it stays 0 when the toolbar is built
     * without attributes, and addRightText then falls back to common_color_333333.
     */
    public int rightTextColor;
    /**
     * 右侧按钮的点击监听
     */
    public OnRightBtnClickListener rightBtnClickListener;

    public CommonToolbar(Context context) {
        super(context);
        initView(null);
    }

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Called once from each constructor; attrs is null only for the code-only constructor, in
     * which case just the background and the back-button handler are set up.
     */
    public final void initView(AttributeSet attrs) {
        binding = CommonToolBarBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        // A background given in XML or by a style is kept; only when none is set does the toolbar
        // fall back to the common_FFFFFF color.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_FFFFFF));
        }
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
            String title = ta.getString(R.styleable.CommonToolbar_title);
            String right_text = ta.getString(R.styleable.CommonToolbar_right_text);
            int right_image = ta.getResourceId(R.styleable.CommonToolbar_right_image, 0);
            int left_back_image = ta.getResourceId(R.styleable.CommonToolbar_left_back_image, 0);
            // Both colors default to #333333 when the attribute is missing, and the != 0 checks
            // below skip only an explicit fully transparent color, whose int value is 0; for
            // example title_color=#00000000 leaves the layout's own title color.
            int titleColor = ta.getColor(R.styleable.CommonToolbar_title_color,
                    Color.parseColor("#333333"));
            rightTextColor = ta.getColor(R.styleable.CommonToolbar_right_text_color,
                    Color.parseColor("#333333"));
            binding.tvToolbarTitle.setText(title);
            if (titleColor != 0) {
                binding.tvToolbarTitle.setTextColor(titleColor);
            }
            if (rightTextColor != 0) {
                binding.tvToolbarRight.setTextColor(rightTextColor);
            }

            if (right_image != 0) {
                binding.ivToolbarHome.setImageResource(right_image);
                binding.ivToolbarHome.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each return path calls onClickEventExit, keeping the instrumentation's
                        // enter and exit calls paired even when a repeated click is dropped.
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (ClickUtil.isRepeatClick()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The listener is read at click time, so setRightBtnClickListener may be
                        // called after inflation; with none set the click does nothing.
                        if (rightBtnClickListener != null) {
                            rightBtnClickListener.onClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            if (left_back_image != 0) {
                binding.ivToolbarBack.setImageResource(left_back_image);
            }
            // left_back_show defaults to true, so the back button is hidden only when the
            // attribute is explicitly false.
            boolean boolString = ta.getBoolean(R.styleable.CommonToolbar_left_back_show, true);
            if (!boolString) {
                binding.ivToolbarBack.setVisibility(View.GONE);
            }

            // A null or empty right_text hides the right text view; otherwise it is shown with a
            // handler forwarding to the same listener as the right image.
            if (TextUtils.isEmpty(right_text)) {
                binding.tvToolbarRight.setVisibility(GONE);
            } else {
                binding.tvToolbarRight.setVisibility(VISIBLE);
                binding.tvToolbarRight.setText(right_text);
                binding.tvToolbarRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (ClickUtil.isRepeatClick()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (rightBtnClickListener != null) {
                            rightBtnClickListener.onClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
        // The back handler is attached whatever the attributes say, even when the button is
        // hidden.
        binding.ivToolbarBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtil.isRepeatClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Only an Activity context triggers back navigation; with a wrapping context such
                // as a plain ContextThemeWrapper the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setLeftImage(@DrawableRes int resId) {
        if (binding != null) {
            binding.ivToolbarBack.setImageResource(resId);
        }
    }

    public void setTitle(String title) {
        if (binding != null) {
            binding.tvToolbarTitle.setText(title);
        }
    }

    /**
     * Places the icon at the end side of the title (the right in left-to-right layouts) at its
     * intrinsic size; resId 0 removes it, and any start, top or bottom drawable is cleared.
     */
    public void setTitleEndIcon(@DrawableRes int resId) {
        if (binding != null) {
            binding.tvToolbarTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, resId, 0);
        }
    }

    /**
     * Forces the right text visible and installs a fresh click handler on each call, so a toolbar
     * created without right_text still gets a working right button.
     */
    public void setRightText(String text) {
        if (binding != null) {
            binding.tvToolbarRight.setVisibility(View.VISIBLE);
            binding.tvToolbarRight.setText(text);
            binding.tvToolbarRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (ClickUtil.isRepeatClick()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    if (rightBtnClickListener != null) {
                        rightBtnClickListener.onClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setRightTextEnable(boolean enabled) {
        binding.tvToolbarRight.setEnabled(enabled);
    }

    public void setRightTextVisibility(int visibility) {
        if (binding != null) {
            binding.tvToolbarRight.setVisibility(visibility);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes taps on the right text and right image do
     * nothing.
     */
    public void setRightBtnClickListener(OnRightBtnClickListener listener) {
        this.rightBtnClickListener = listener;
    }

    public void clearRightViews() {
        binding.llRight.removeAllViews();
    }

    /**
     * 添加右侧文字
     */
    public void addRightText(String text, OnClickListener listener) {
        // Each call appends a new TextView after earlier ones in llRight, with an 8dp left gap,
        // 4dp padding and 14sp text; the caller's listener is attached directly, without the
        // repeat-click filter of the built-in buttons.
        TextView textView = new TextView(getContext());
        if (rightTextColor != 0) {
            textView.setTextColor(rightTextColor);
        }
        int middleInterval = DisplayUtils.dp2px(getContext(), 8F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = middleInterval;
        textView.setLayoutParams(params);
        int padding = DisplayUtils.dp2px(getContext(), 4F);
        textView.setPadding(padding, padding, padding, padding);
        binding.llRight.addView(textView);

        // When rightTextColor is 0, as with a toolbar built without XML attributes, the text uses
        // common_color_333333 instead.
        if (rightTextColor == 0) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_333333));
        }
        textView.setTextSize(14);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * 添加右侧的图标
     */
    public void addRightImage(@DrawableRes int resId, OnClickListener listener) {
        // Appends an ImageView with a 16dp left gap and no padding; as in addRightText, the
        // listener is attached without the repeat-click filter.
        ImageView view = new ImageView(getContext());
        int middleInterval = DisplayUtils.dp2px(getContext(), 16F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = middleInterval;
        view.setLayoutParams(params);
        binding.llRight.addView(view);

        view.setImageResource(resId);
        view.setOnClickListener(listener);
    }

    public interface OnRightBtnClickListener {
        void onClick(View view);
    }
}
