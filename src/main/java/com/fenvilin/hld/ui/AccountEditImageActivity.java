/*
 * Lets the user preview and replace one image: the incoming intent supplies the current image URL
 * and an isHeadPic flag that selects the title and, for the head picture, the upload URL. Tapping
 * edit asks for storage permissions, and once they are granted a dialog offers camera or gallery
 * through PictureSelector. The chosen file comes back in onActivityResult, where it is stored in
 * imgFile and previewed. Saving needs that file: updatePic posts the user id and the encoded
 * image, and on a success response it shows a toast, dismisses the progress dialog and closes the
 * screen.
 */
package com.fenvilin.hld.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.R;
import com.fenvilin.hld.common.base.BaseActivity;
import com.fenvilin.hld.common.libs.okgo.callback.StringCallback;
import com.fenvilin.hld.common.utils.ImageLoadUtil;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.ToastUtil;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountEditImageActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_pic)
    ImageView imgPic;

    /**
     * Both storage permissions are requested together when the edit button is tapped.
     */
    private String[] permission = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Stays null until a picture is picked; updatePic refuses to upload while it is null.
     */
    private File imgFile;

    /**
     * Assigned only in the head-picture branch of init.
     */
    private String postUrl;
    private String userId;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_img_edit);
        setStatusBar();
    }

    @Override
    protected void init() {
        userId=SPUtils.getInstance().getString("id");
        // A missing extra reads as false and takes the shop-photo branch.
        if (getIntent().getBooleanExtra("isHeadPic",false)){
            title.setText("头像修改");
            postUrl="https://manager.shop.example//app/user/modifypic";
        }else{
            title.setText("店铺照片修改");
        }
        // The preview shows the passed URL until a newly picked file replaces it.
        ImageLoadUtil.load(getIntent().getStringExtra("url"),imgPic);
    }

    @Override
    protected void setListener() {

    }


    @OnClick({R.id.back, R.id.tv_edit, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit:
                XXPermissions.with(this)
                        .constantRequest()
                        .permission(permission)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                // The all flag is not checked, so the chooser opens after any
                                // grant callback.
                                showSelectImg();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean never) {

                            }
                        });
                break;
            case R.id.tv_save:
                updatePic();
                break;
        }
    }

    private void showSelectImg() {
        CharSequence[] item = {"拍照", "选择照片"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择照片:");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Item 0 opens the camera and item 1 the gallery; both use CHOOSE_REQUEST, so one
                // branch in onActivityResult handles either source.
                if (i == 0) {
                    PictureSelector.create(AccountEditImageActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PictureSelector.create(AccountEditImageActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves imgFile and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result keeps any earlier choice; only the first entry is used,
                    // which matches single selection.
                    if (selectList.size() > 0) {
                        imgFile=new File(selectList.get(0).getPath());
                        ImageLoadUtil.load(imgFile,imgPic);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    protected void setStatusBar() {
        // An alpha of 0 applies the action bar color to the status bar without a translucent
        // overlay.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.action_bar_bg), 0);
    }

    private void updatePic(){
        // Without a picked file no request is sent, and only a prompt toast is shown.
        if (imgFile==null){
            ToastUtil.showShortToastCenter("请选择编辑照片后保存");
            return;
        }
        // Sends the user id under the key userid and the value from
        // ImageLoadUtil.encodeImage(imgFile) under the key headpic.
        OkGo.<String>post(postUrl)
                .params("userid",userId)
                .params("headpic", ImageLoadUtil.encodeImage(imgFile))
                .tag(this)
                .execute(new StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object=new JSONObject(response.body());
                            // Only a success response closes the screen; any other response leaves
                            // it open with nothing shown.
                            if (object.optBoolean("success")){
                                JSONObject body=object.getJSONObject("body");
                                body.optString("headpic");
                                ToastUtil.showShortToastCenter("保存成功");
                                mProDialog.dismiss();
                                finish();
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed is only logged, and the screen stays
                            // open.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
