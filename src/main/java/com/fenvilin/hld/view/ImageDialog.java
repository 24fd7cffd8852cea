package com.fenvilin.hld.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvilin.hld.R;
import com.fenvilin.hld.common.utils.ImageLoadUtil;

/**
 * 大图弹窗：显示一张网络图片（如用户二维码）
 */
public class ImageDialog extends Dialog {

    private String url;

    public ImageDialog(Context context, Activity activity, String url) {
        super(context);
        setOwnerActivity(activity);
        this.url = url;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(100, 0, 100, 0);
        dialogWindow.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_image);
        ImageView img_image = (ImageView) findViewById(R.id.img_image);
        ImageLoadUtil.load(url, img_image);
    }
}
