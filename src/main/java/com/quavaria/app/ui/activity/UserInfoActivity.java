/*
 * Shows the user stored in GlobalData and lets each row of it be edited. bindViews copies that
 * user into the views on every resume. Tapping a row does one of three things: it opens another
 * screen with a label, field key and current value; it opens a two-choice dialog; or it opens a
 * date picker. Sex and birthday changes post a one-field map through doUpdateInfo, whose success
 * replaces the GlobalData user and redraws the views. A chosen avatar bitmap is shrunk,
 * Base64-encoded and uploaded, and the value the server returns is stored as the shared user's
 * avatar.
 */
package com.quavaria.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.quavaria.app.R;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.UpdateUserInfo;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.common.PermissionUtil;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.CropCircleTransformation;
import com.quavaria.app.ui.views.choose.ChooseActivity;
import com.quavaria.app.ui.views.dialog.TwoChoiceAlertView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UserInfoActivity extends ChooseActivity {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Each rl row is a tap target routed to onClick, and the matching tv view shows that field's
     * current value.
     */
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_nc)
    TextView tvNc;
    @BindView(R.id.rl_nc)
    RelativeLayout rlNc;
    @BindView(R.id.rl_zsxm)
    RelativeLayout rlZsxm;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.rl_yx)
    RelativeLayout rlYx;
    @BindView(R.id.rl_sr)
    RelativeLayout rlSr;
    @BindView(R.id.rl_xb)
    RelativeLayout rlXb;

    @BindView(R.id.tv_zsxm)
    TextView tvZsxm;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_yx)
    TextView tvYx;
    @BindView(R.id.tv_sr)
    TextView tvSr;
    @BindView(R.id.tv_xb)
    TextView tvXb;


    @Override
    protected int layoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onResume() {
        // GlobalData is re-read on every resume rather than once at creation, so a change stored
        // there while another screen was in front shows up on return.
        super.onResume();
        bindViews();
    }

    private void bindViews() {

        UserInfo info = GlobalData.get().getUserInfo();
        //头像
        RequestBuilder<Drawable> thumbnail = Glide.with(this).load(ActivityCompat.getDrawable(getSelf(), R.mipmap.ic_launcher))
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()));
        // The launcher icon, cropped to a circle like the avatar, is a separate thumbnail request
        // and stays on screen until the image from getAvatar() has loaded.
        Glide.with(this).load(info.getAvatar())
                .thumbnail(thumbnail)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(ivHead);

        tvNc.setText(info.getNickname());
        tvZsxm.setText(info.getReal_name());
        tvWx.setText(info.getWechat());
        tvZfb.setText(info.getAlipay());
        tvQq.setText(info.getQq());
        tvYx.setText(info.getEmail());
        tvSr.setText(info.getBirthday());

        // Only "1" and "2" are mapped, and any other value leaves tvXb showing whatever text it
        // had before.
        if (info.getSex().equals("1")) {//1 男 2女
            tvXb.setText("男");
        } else if (info.getSex().equals("2")) {
            tvXb.setText("女");
        }
    }


    @OnClick({R.id.rl_head, R.id.rl_nc, R.id.rl_zsxm, R.id.rl_wx, R.id.rl_zfb, R.id.rl_qq, R.id.rl_yx, R.id.rl_sr, R.id.rl_xb})
    public void onClick(View view) {
        UserInfo info = GlobalData.get().getUserInfo();
        switch (view.getId()) {
            case R.id.rl_head://头像
                // Without storage permission the tap only shows a toast, starts the permission
                // request and returns. The user must tap the row again after granting, because
                // nothing here resumes the flow.
                if (!PermissionUtil.checkStoragePermission(this)) {
                    showToast("请打开文件读取权限");
                    PermissionUtil.requestStoragePermission(getSelf());
                    return;
                }
                // The first choice picks from the album and the second takes a photo, both through
                // pickers inherited from ChooseActivity.
                TwoChoiceAlertView headDialog = TwoChoiceAlertView.getInstance("从相册选取", "拍摄");
                headDialog.setOnItemClickListener(new TwoChoiceAlertView.OnChoiceClickListener() {
                    @Override
                    public void OnClickOne() {
                        UserInfoActivity.this.toLocalChoose();
                    }

                    @Override
                    public void OnClickTwo() {
                        UserInfoActivity.this.toCameraChoose();
                    }
                });
                headDialog.show(getSupportFragmentManager(), "head");
                break;
            case R.id.rl_nc:
                // UpdateUserInfo carries a screen label, a field key in the same form as the keys
                // doUpdateInfo posts, and the current value. The other text rows repeat this
                // pattern.
                UpdateUserInfo uui_nc = new UpdateUserInfo("昵称", "nickname", info.getNickname());
                JumpHelper.get().to(UpdateInfoActivity.class, uui_nc);
                break;
            case R.id.rl_zsxm://真实姓名
                UpdateUserInfo uui_zsxm = new UpdateUserInfo("真实姓名", "real_name", info.getReal_name());
                JumpHelper.get().to(UpdateInfoActivity.class, uui_zsxm);
                break;
            case R.id.rl_wx://微信
                UpdateUserInfo uui_wc = new UpdateUserInfo("微信", "wechat", info.getWechat());
                JumpHelper.get().to(UpdateInfoActivity.class, uui_wc);
                break;
            case R.id.rl_zfb://支付宝绑定
                JumpHelper.get().to(ZfbBindActivity.class);
                break;
            case R.id.rl_qq:
                UpdateUserInfo uui_qq = new UpdateUserInfo("QQ", "qq", info.getQq());
                JumpHelper.get().to(UpdateInfoActivity.class, uui_qq);
                break;
            case R.id.rl_yx:
                UpdateUserInfo uui_email = new UpdateUserInfo("邮箱", "email", info.getEmail());
                JumpHelper.get().to(UpdateInfoActivity.class, uui_email);
                break;
            case R.id.rl_sr://生日
                showTime();
                break;
            case R.id.rl_xb://性别
                // Choice one sends "1" and choice two sends "2", the same codes bindViews turns
                // back into text.
                TwoChoiceAlertView sexDialog = TwoChoiceAlertView.getInstance("男", "女");
                sexDialog.setOnItemClickListener(new TwoChoiceAlertView.OnChoiceClickListener() {
                    @Override
                    public void OnClickOne() {
                        doUpdateInfo("sex", "1");
                    }

                    @Override
                    public void OnClickTwo() {
                        doUpdateInfo("sex", "2");
                    }
                });
                sexDialog.show(getSupportFragmentManager(), "sex");
                break;
            default:
                break;

        }
    }

    private void doUpdateInfo(String key, String value) {
        // The body holds exactly one field, so each call changes a single property, e.g. {"sex":
        // "2"}.
        HashMap<String, String> body = new HashMap<>();
        body.put(key, value);
        // bindToLifecycle ties the subscription to this activity's lifecycle. The request runs on
        // the io scheduler and the result is handled on the main thread, where views may be
        // touched.
        ZqNetClient.get().updateUserInfo(body).compose(this.<BaseNetResp<UserInfo>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<UserInfo> uBaseNetResp) {
                        // The user returned by the server replaces the whole GlobalData user.
                        // bindViews then redraws every row from it, overwriting any value that was
                        // set before the reply arrived.
                        GlobalData.get().setUserInfo(uBaseNetResp.getData());
                        bindViews();
                    }
                });
    }

    @Override
    public void onChooseDone(final Bitmap bp) {
        // A null bitmap is ignored: there is no upload and no preview.
        if (bp == null) {
            return;
        }
        //上传头像
        HashMap<Object, Object> body = new HashMap<>();
        // The image goes up as Base64 PNG text of the 100x100 copy made by bitmapToString.
        body.put("img", bitmapToString(bp));
        body.put("imgtype", "png");
        ZqNetClient.get().updateUserHead(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<String>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<String> item) {
                        // An empty or null data string leaves the stored avatar unchanged.
                        // Otherwise it becomes the shared user's avatar, which bindViews loads on
                        // the next resume.
                        if (!TextUtils.isEmpty(item.getData())) {
                            UserInfo info = GlobalData.get().getUserInfo();
                            info.setAvatar(item.getData());
                            GlobalData.get().setUserInfo(info);
                        }
                    }
                });

        // This runs whatever the upload outcome. The chosen bitmap itself appears circle-cropped
        // in ivHead 200 ms later, through a Handler bound to the calling thread's looper.
        new Handler().postDelayed(() -> Glide.with(UserInfoActivity.this).load(bp).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(ivHead), 200);
    }


    private void showTime(){
        Calendar startDate = Calendar.getInstance();
        startDate.set(1950, 10, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(UserInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted as year-month-day, e.g. 3 March 1990 becomes
                // "1990-03-03", which is the string sent as the birthday field.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr =sdf.format(date);
                doUpdateInfo("birthday", dateStr);
                // The text is set at once without waiting for the request. If the request
                // succeeds, bindViews overwrites it with the birthday the server returns.
                tvSr.setText(dateStr);
            }
        }).build();
        pvTime.show();
    }


    @Override
    public void doInitDelay() {

    }

    /**
     * bitmap转为base64
     * @param bitmap
     * @return
     */
    public  String bitmapToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        // The output is always a 100x100 PNG. The quality value 80 has no effect for PNG, which is
        // lossless. NO_WRAP keeps the Base64 text on one line.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Resizing happens before compression, so the encoded size depends on the 100x100 pixels
        // and not on the source resolution.
        Bitmap bitmapCopy = resizeImage(bitmap, 100, 100);
        bitmapCopy.compress(Bitmap.CompressFormat.PNG, 80, bStream);
        byte[] bytes = bStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * bitmap尺寸缩放
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static  Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Width and height scale separately, so the aspect ratio is not kept. A 400x200 source
        // gives factors 0.25 and 0.5 and comes out 100x100, squeezed horizontally.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The matrix is applied to the whole source area, and the final true turns on filtering
        // for smoother scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }


}
