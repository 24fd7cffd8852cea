package com.fenvilin.hld.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.fenvilin.hld.R;

/**
 * 支付密码数字键盘：三列按键，点击时回调按键位置和按键文字
 */
public class Keyboard extends GridView {

    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
        setHorizontalSpacing(1);
        setVerticalSpacing(1);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickKeyboardListener.onKeyClick(position, (String) parent.getItemAtPosition(position));
            }
        });
    }

    public void setKeyboardKeys(String[] keys) {
        setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_keyboard_key, keys));
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
