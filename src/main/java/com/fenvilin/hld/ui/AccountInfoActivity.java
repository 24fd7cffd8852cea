/*
 * Shows and edits the merchant profile: nickname, address, shop type and up to two shop photos,
 * then submits them for review. Startup loads the shop-type list first. Only once that list and
 * its adapter exist does getAuthInfo fetch the user record, mark the saved type, and lock the form
 * unless the review status isAuth is "0". Photos downloaded from the server and photos picked
 * through PictureSelector share the selectImgs list, capped at two, which uploadUser encodes into
 * one comma-joined parameter. Nickname and address edits return through onActivityResult under
 * request codes 222 and 1.
 */
package com.fenvilin.hld.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.fenvilin.hld.Adapter.UserTypeAdapter;
import com.fenvilin.hld.Bean.UserTypeBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.basic.BaseDataActivity;
import com.fenvilin.hld.common.libs.okgo.callback.StringCallback;
import com.fenvilin.hld.common.utils.ImageLoadUtil;
import com.fenvilin.hld.common.utils.SPUtils;
import com.fenvilin.hld.tools.LogUtil;
import com.fenvilin.hld.tools.ToastUtil;
import com.fenvilin.hld.view.ActionBar;
import com.fenvilin.hld.view.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on mActivity, mProDialog, gson and OKGOToolPost from BaseDataActivity, none of which are
 * declared here.
 */
public class AccountInfoActivity extends BaseDataActivity {
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.lay_title)
    ActionBar layTitle;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layHead)
    RelativeLayout layHead;
    @BindView(R.id.layName)
    RelativeLayout layName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layAddress)
    RelativeLayout layAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_shop1)
    ImageView imgShop1;
    @BindView(R.id.img_shop2)
    ImageView imgShop2;
    @BindView(R.id.tv_selectPic)
    TextView tvSelectPic;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Created only in OnResultData once the type list arrives and null before that; getAuthInfo
     * and onActivityResult touch it inside try blocks.
     */
    UserTypeAdapter mAdapter;
    /**
     * Shop types shown in the grid, replaced wholesale by the server list in OnResultData; each
     * item's isSelect is "1" for the highlighted type and "0" otherwise.
     */
    List<UserTypeBean.BodyBean.UserTypeListBean> mList = new ArrayList<>();
    @BindView(R.id.invitation_code_layout)
    RelativeLayout invitationCodeLayout;
    @BindView(R.id.invitation_code_et)
    EditText invitationCodeEt;
    @BindView(R.id.invitation_code_left_tv)
    TextView invitationCodeLeftTv;

    private String userId;
    /**
     * typeValue is what uploadUser sends as userType; it comes either from the server record in
     * getAuthInfo or from tapping a grid item.
     */
    private String headUrl, shopUrl1, shopUrl2, typeName, typeValue;
    /**
     * Set once the user returns from the address editor, so later getAuthInfo calls leave
     * tvAddress alone.
     */
    private boolean isSaveAddress;
    /**
     * Starts empty, so tapping save does nothing until getAuthInfo has read the status.
     */
    private String isAuth = "";//0 未认证，1 审核成功，其他 审核中
    /**
     * Shop photo files in display order, with index 0 drawn in imgShop1 and index 1 in imgShop2;
     * every adder drops the front entry when a third arrives, so it holds at most two.
     */
    private ArrayList<File> selectImgs = new ArrayList<>();
    /**
     * Position of the last tapped shop type; stays 0 until a grid item is tapped.
     */
    int selectNum = 0;

    @Override
    protected Class getThisClass() {
        return AccountInfoActivity.class;
    }

    @Override
    protected int setLayoutView() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected FragmentActivity setActivity() {
        return this;
    }

    @Override
    protected void initBaseView() {
        setStatusBar();
        // This stored id is sent with both the profile fetch and the save.
        userId = SPUtils.getInstance().getString("id");
        rvData.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvData.setHasFixedSize(false);

        // Only the type list is requested here; getAuthInfo is chained from OnResultData so the
        // saved type can be marked in an existing list.
        getData();
    }


    private void getData() {
        // OnResultData compares opt against this same label to recognise the reply.
        OKGOToolPost("获取店铺类型", "https://api.example//app/user/userTypeList", new HttpParams());
    }

    @OnClick({R.id.back, R.id.layName, R.id.layHead, R.id.layAddress, R.id.tv_save, R.id.tv_selectPic, R.id.img_shop1, R.id.img_shop2})
    public void onViewClicked(View view) {
        // One bundle serves whichever branch runs; the isHeadPic, isName and editText keys tell
        // the editor screens what to edit and prefill.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layHead://头像
                bundle.putBoolean("isHeadPic", true);
                bundle.putString("url", headUrl);
                // Started without expecting a result; onActivityResult has no branch for the head
                // picture.
                startActivity(AccountEditImageActivity.class, bundle);
                break;
            case R.id.layName:
                Intent intent = new Intent(mActivity, AccountEditTextActivity.class);
                bundle.putBoolean("isName", true);
                bundle.putString("editText", tvNickname.getText().toString());
                intent.putExtras(bundle);
                // Request code 222 is the one onActivityResult reads the nickName extra for.
                startActivityForResult(intent, 222);
                break;
            case R.id.layAddress:
                intent = new Intent(mActivity, AccountEditTextActivity.class);
                bundle.putBoolean("isName", false);
                bundle.putString("editText", tvAddress.getText().toString());
                intent.putExtras(bundle);
                // Request code 1 brings the new address back in the info extra.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_save://保存
                // Saving only runs while the account is unverified; in every other state the tap
                // is ignored.
                if (isAuth.equals("0")) {
                    uploadUser();
                }
                break;
            case R.id.tv_selectPic://店铺相关
                // A count of 2 lets both shop photos be picked in one pass.
                showSelectImg(2);
                break;
        }
    }

    /**
     * Fetches the user's profile and review state and pushes them into the views and SPUtils.
     * Called from OnResultData after mList and mAdapter exist, and again after a save that the
     * server reports with isboss "2".
     */
    private void getAuthInfo() {

        OkGo.<String>get("https://api.example//app/user/getAuerbach")
                .params("userid", userId)
                .tag(this)
                .execute(new StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("获取认证信息返回", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A reply without success true is dropped silently; missing fields
                            // read as empty strings through optString.
                            if (object.optBoolean("success")) {
                                JSONObject body = object.getJSONObject("body");
                                JSONObject usermsg = body.getJSONObject("usermsg");
                                headUrl = usermsg.optString("headpic");
                                String name = usermsg.optString("nickname");
                                String phone = usermsg.optString("phone");
                                String address = usermsg.optString("address");
                                isAuth = usermsg.optString("isboss");

                                SPUtils.getInstance().put("name", name);
                                SPUtils.getInstance().put("head_url", headUrl);

                                // Skipped after a local address edit, so a refetch does not undo
                                // text the user has not saved yet.
                                if (!isSaveAddress)
                                    tvAddress.setText(address);
                                tvPhone.setText(phone);
                                tvNickname.setText(name);
                                ImageLoadUtil.loadHead(headUrl, imgHead);

                                typeValue = usermsg.optString("userType") + "";
                                LogUtil.e("XXXXXXXXXXX", typeValue);
                                try {
                                    // Clears every item and marks the one whose typeValue matches
                                    // the server's; with no match nothing is selected and the
                                    // adapter is not refreshed. On a match the click listener is
                                    // swapped for one that does nothing, so tapping a tile no
                                    // longer changes the type.
                                    for (int i = 0; i < mList.size(); i++) {
                                        mList.get(i).setIsSelect("0");
                                        if (mList.get(i).getTypeValue().equals(typeValue)) {
                                            mList.get(i).setIsSelect("1");
                                            mAdapter.onDataNoChanger(mList);
                                            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                                }

                                            });
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                JSONArray shopFaceImage = usermsg.optJSONArray("shopFaceImage");
                                // Any status other than "0" locks the address row, photo picker,
                                // save button and invitation code; "1" labels the button as
                                // approved, and any other value labels it as under review.
                                if (!isAuth.equals("0")) {

                                    layAddress.setEnabled(false);
                                    tvSelectPic.setEnabled(false);
                                    tvSelectPic.setBackgroundResource(R.drawable.shape_common_bt_disenable);
                                    tvSave.setEnabled(false);
                                    if (isAuth.equals("1"))
                                        tvSave.setText("审核成功");
                                    else
                                        tvSave.setText("审核中");


                                    // A stored invitation code is shown when present; otherwise
                                    // both hint and text are cleared, so the locked field appears
                                    // blank.
                                    if (usermsg.has("invitationCode") && !usermsg.optString("invitationCode").equals("")) {
                                        invitationCodeEt.setText(usermsg.optString("invitationCode"));
                                    } else {
                                        invitationCodeEt.setHint("");
                                        invitationCodeEt.setText("");
                                    }
                                    invitationCodeEt.setFocusable(false);
                                } else {
                                    invitationCodeEt.setFocusable(true);
                                }
                                // Server photos are pulled only while selectImgs is empty, so a
                                // refetch after picking, or after an earlier download, does not
                                // add them again. One URL fills imgShop1, two or more fill both,
                                // and any beyond the second are ignored.
                                if (shopFaceImage != null && shopFaceImage.length() > 0 && selectImgs.size() == 0) {
                                    if (shopFaceImage.length() == 1) {
                                        ImageLoadUtil.load(usermsg.optJSONArray("shopFaceImage").get(0), imgShop1);
                                        // The image is drawn straight from the URL while a local
                                        // copy downloads, so it can be re-encoded on the next
                                        // save.
                                        downloadPic(usermsg.optJSONArray("shopFaceImage").get(0).toString(), "img1", 1);
                                    } else {
                                        ImageLoadUtil.load(usermsg.optJSONArray("shopFaceImage").get(0), imgShop1);
                                        ImageLoadUtil.load(usermsg.optJSONArray("shopFaceImage").get(1), imgShop2);
                                        downloadPic(usermsg.optJSONArray("shopFaceImage").get(0).toString(), "img1", 1);
                                        downloadPic(usermsg.optJSONArray("shopFaceImage").get(1).toString(), "img2", 2);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Downloads one photo to fileName.jpg and inserts it at slot position-1, clamped to the list
     * end. Either completion order gives [img1, img2]: if img2 lands first it goes to min(1,0)=0,
     * and then img1 goes to min(0,1)=0 and pushes img2 to index 1.
     */
    private void downloadPic(String url, String fileName, int position) {
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(fileName + ".jpg") {

                    @Override
                    public void onSuccess(Response<File> response) {
                        selectImgs.add(Math.min(position - 1, selectImgs.size()), response.body());
                        // When the list already held two files, the front one is dropped to keep
                        // the cap of two.
                        if (selectImgs.size() > 2)
                            selectImgs.remove(0);
                    }

                    @Override
                    public void onError(Response<File> response) {
                    }
                });


    }

    /**
     * Checks shop type, address and at least one photo, in that order, and stops with a toast at
     * the first missing one; then it posts the whole profile.
     */
    private void uploadUser() {
        if (TextUtils.isEmpty(typeValue)) {
            ToastUtil.showShortToastCenter("请选择店铺类型");
            return;
        }

        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            ToastUtil.showShortToastCenter("请填写地址信息");
            return;
        }

        if (selectImgs.size() == 0) {
            ToastUtil.showShortToastCenter("请选择照片后保存");
            return;
        }

        // Each file goes through ImageLoadUtil.encodeImage, and two results are joined by one
        // comma: [a, b] becomes "A,B", while a single file gives just "A".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectImgs.size(); i++) {
            builder.append(ImageLoadUtil.encodeImage(selectImgs.get(i)));
            if (selectImgs.size() == 2 && i == 0)
                builder.append(",");
        }

        Log.e("pic", builder.toString());

        LogUtil.e("店铺类型", typeValue);
        // isboss is always sent as "0" and the reply decides the new state; the invitation code is
        // trimmed of surrounding spaces.
        OkGo.<String>post("https://api.example//app/user/updateUserMsg")
                .params("id", userId)
                .params("nickname", tvNickname.getText().toString())
                .params("isboss", "0")
                .params("userType", typeValue)
                .params("address", tvAddress.getText().toString())//地址
                .params("shopFaceImage", builder.toString())
                .params("invitationCode", invitationCodeEt.getText().toString().trim())
                .tag(this)
                .execute(new StringCallback(mProDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optBoolean("success")) {
                                JSONObject body = object.optJSONObject("body");
                                // A returned isboss of "2" triggers a refetch, which with that
                                // non-"0" status locks the form and shows the under-review label.
                                if (body.optString("isboss").equals("2"))
                                    getAuthInfo();
                            } else {
                                // On failure the server's msg text is shown as a toast.
                                Toast.makeText(AccountInfoActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Offers camera or gallery; both paths use the same PictureSelector settings, cropping to a
     * square 600:600 ratio with compression, and use multiple-selection mode only when selectCount
     * exceeds 1. Picks return to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void showSelectImg(int selectCount) {
        final CharSequence[] client = {"拍照", "选择照片"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择照片:");
        builder.setItems(client, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the camera; any other item opens the gallery.
                if (which == 0) {
                    // 单独拍照
                    PictureSelector.create(AccountInfoActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(selectCount)
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .compress(true)
                            .cropCompressQuality(60)
                            .withAspectRatio(600, 600)
                            .enableCrop(true)
                            .minimumCompressSize(80)
                            .selectionMode(selectCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    PictureSelector.create(AccountInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(selectCount)
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .compress(true)
                            .cropCompressQuality(60)
                            .withAspectRatio(600, 600)
                            .enableCrop(true)
                            .minimumCompressSize(80)
                            .selectionMode(selectCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        builder.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address editor result; resultCode is not checked, and a null intent leaves the old text.
        if (requestCode == 1) {
            if (data != null) {
                isSaveAddress = true;
                tvAddress.setText(data.getStringExtra("info"));
            }
        }
        // Nickname result, accepted whenever data is present, whatever the resultCode.
        if (requestCode == 222 && data != null)
            tvNickname.setText(data.getExtras().getString("nickName"));

        // Picks are appended by compressed path and the front entry is dropped past two. With [a,
        // b] and a new pick c, the list becomes [a, b, c] and then [b, c], so the latest two are
        // kept.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    selectImgs.add(new File(selectList.get(i).getCompressPath()));
                    if (selectImgs.size() > 2)
                        selectImgs.remove(0);
                }
                // Each kept file is drawn into the image view with the same index.
                ImageView[] imgs = {imgShop1, imgShop2};
                for (int i = 0; i < selectImgs.size(); i++) {
                    ImageLoadUtil.load(selectImgs.get(i), imgs[i]);
                }
            }
            // Reapplies the grid highlight: index 0 is cleared and any other last-tapped index is
            // marked. The catch absorbs the exception thrown when mList has no item at selectNum
            // or mAdapter is not yet created.
            try {
                if (selectNum == 0) {
                    mList.get(selectNum).setIsSelect("0");
                }else{
                    mList.get(selectNum).setIsSelect("1");
                }
                LogUtil.e("店铺位置WWWWW", selectNum + ";" + mList.get(selectNum).getIsSelect());
                mAdapter.onDataNoChanger(mList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar with the action bar colour at an alpha of 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.action_bar_bg), 0);
    }

    @Override
    public void OnResultData(String opt, String result) {
        if ("获取店铺类型".equals(opt)) {
            UserTypeBean bean = gson.fromJson(result, UserTypeBean.class);
            mList = bean.getBody().getUserTypeList();
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsSelect("0");
            }
            LogUtil.e("店铺类型位置", selectNum + "");
            mAdapter = new UserTypeAdapter(mList);
            rvData.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    // A tap restyles every tile through views looked up by position in rvData,
                    // then highlights the tapped one. It records that tile's typeValue for the
                    // next save and also keeps the isSelect flags in step through onDataNoChanger.
                    selectNum = position;
                    for (int i = 0; i < mList.size(); i++) {
                        mAdapter.getViewByPosition(rvData, i, R.id.lin_item).setBackgroundResource(R.drawable.bg_3);
                        ((TextView) mAdapter.getViewByPosition(rvData, i, R.id.tv_title))
                                .setTextColor(getResources().getColor(R.color.black1));
                        mList.get(i).setIsSelect("0");
                    }
                    mAdapter.getViewByPosition(rvData, position, R.id.lin_item).setBackgroundResource(R.drawable.bg_btn);
                    ((TextView) mAdapter.getViewByPosition(rvData, position, R.id.tv_title)).
                            setTextColor(getResources().getColor(R.color.white));
                    mList.get(position).setIsSelect("1");

                    mAdapter.onDataNoChanger(mList);
                    typeValue = mList.get(position).getTypeValue();
                    typeName = mList.get(position).getTypeName();
                }
            });
            getAuthInfo();

        }

    }
}
