package com.fenvilin.hld.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvilin.hld.R;

/**
 * 支付密码输入框：六个格子，每输入一位显示一个圆点，输满六位回调密码
 */
public class PayEditText extends LinearLayout {

    private StringBuilder password = new StringBuilder();
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#CCCCCC"));
        setPadding(1, 1, 1, 1);
        LayoutInflater.from(context).inflate(R.layout.view_pay_edit_text, this);
    }

    public void add(String value) {
        if (password.length() < getChildCount()) {
            password.append(value);
            ((TextView) getChildAt(password.length() - 1)).setText("●");
            if (password.length() == getChildCount()) {
                onInputFinishedListener.onInputFinished(password.toString());
            }
        }
    }

    public void remove() {
        if (password.length() > 0) {
            ((TextView) getChildAt(password.length() - 1)).setText("");
            password.deleteCharAt(password.length() - 1);
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
