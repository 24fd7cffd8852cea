/*
 * Shows a message in a centered dialog that spans the screen width and 60% of its height, with a
 * close icon that dismisses it. The constructor sizes the window and stores the activity and text.
 * initBaseView then writes the text into the bound view and wires the close button. Results passed
 * to OnResultData are ignored.
 */
package com.fenvilin.hld.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataDialog;

public class CouponDialog extends BaseDataDialog {
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Host activity; it must be a FragmentActivity because setActivity casts it.
     */
    Activity mActivity;
    String message;


    public CouponDialog(@NonNull Activity context, String message) {
        super(context);
        Window dialogWindow = getWindow();
        // Clearing the decor padding and background lets the layout fill the window edge to edge,
        // without the default dialog frame around it.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        double screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        // Height is 60% of the display height in pixels, truncated to an int: for a 1920 px
        // display, 1920 * 0.6 = 1152.
        lp.height = (int) (screenHeight * 0.6);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        mActivity = context;
        this.message = message;
    }

    @Override
    protected FragmentActivity setActivity() {
        return (FragmentActivity) mActivity;
    }

    @Override
    protected Class getThisClass() {
        return CouponDialog.class;
    }

    @Override
    protected void initBaseView() {
        // Needs tvMessage and imgClose already bound and message already stored by the
        // constructor; a null message leaves the text view empty.
        tvMessage.setText(message);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * No result types are handled here; any result passed in is ignored.
     */
    @Override
    public void OnResultData(String type, String Data) {

    }

    @Override
    protected int setLayoutView() {
        return R.layout.dialog_coupon;
    }
}
