/*
 * Shows the app's installed version name and a pay-password label. It handles the clicks that its
 * view binding forwards: going back, opening the pay-password screen, dialling the shown phone
 * number, and logging out. Logging out wipes the stored SPUtils data and restarts at LoginActivity
 * as a fresh task.
 */
package com.fenvilin.hld.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.utils.SPUtils;

public class SetActivity extends BaseDataActivity {

  @BindView(R.id.tv_versionName)
  TextView tvVersionName;
  @BindView(R.id.tv_cacheSize)
  TextView tvCacheSize;
  @BindView(R.id.lay_phone)
  RelativeLayout lay_phone;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_pay_pwd)
  TextView tvPayPwd;
  @BindView(R.id.lay_clear)
  RelativeLayout layClear;
  @BindView(R.id.tv_about)
  TextView tvAbout;
  @BindView(R.id.lay_loginOut)
  LinearLayout layLoginOut;

  @Override
  protected FragmentActivity setActivity() {
    return this;
  }

  @Override
  protected Class getThisClass() {
    return SetActivity.class;
  }

  @Override
  protected int setLayoutView() {
    return R.layout.activity_set;
  }

  @Override
  protected void initBaseView() {
    tvPayPwd.setText("设置余额支付密码");
    try {
      // Reads versionName for this app's own package. The lookup's checked exception is caught,
      // and the label is then left unchanged.
      tvVersionName.setText(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void OnResultData(String path, String result) {
  }

  @OnClick({R.id.back, R.id.tv_pay_pwd, R.id.tv_changePayPassword, R.id.tv_changeLoginPassword, R.id.lay_phone, R.id.lay_getVersion, R.id.lay_clear, R.id.tv_about, R.id.lay_loginOut})
  public void onViewClicked(View view) {
    // Ids that have no case here, such as lay_clear or tv_about, fall through with no action.
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.tv_pay_pwd:
        startActivity(new Intent(mActivity, SetNewPayPwdActivity.class));
        break;
      case R.id.lay_phone:
        // ACTION_DIAL only opens the dialler with tv_phone's text filled in; the user still places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tv_phone.getText().toString());
        intent.setData(data);
        startActivity(intent);
        break;
      case R.id.lay_loginOut:
        // Clears the SPUtils store, which also holds the "isboss" and "id" values that other
        // screens read, before the login screen starts.
        SPUtils.getInstance().clear();
        intent = new Intent(mActivity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so pressing
        // back cannot return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        break;
    }
  }


}
