/*
 * Shows a product's share images in a horizontal list with at most one selected, plus its share
 * text, and shares the chosen image through four channels or copies the text. doInitDelay reads
 * the product id passed through JumpHelper and requests the share info; the response builds
 * mAdapter with the first image preselected. A share click looks for a cached file named from the
 * product id and selected index in the app's external Downloads folder; if none exists, the server
 * merges an image, its returned address is downloaded to that file and the file is shared.
 * mAdapter stays null until the info request succeeds.
 */
package com.quavaria.app.ui.activity;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeffrey.commontoolbar.CommonToolbar;
import com.orhanobut.logger.Logger;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.CheckableImg;
import com.quavaria.app.bean.GoodsShareInfo;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.ShareHelperImage;
import com.quavaria.app.ui.adapter.ShareImgAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsShareActivity extends AppBaseActivity {
    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.tv_yixuan)
    TextView tvYixuan;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_pyq)
    TextView tvPyq;
    @BindView(R.id.tv_wb)
    TextView tvWb;

    /**
     * Holds CheckableImg items; its data list is the single source for the selection and the count
     * label.
     */
    ShareImgAdapter mAdapter;

    /**
     * Taken from the launch parameters; sent with both requests and used as the prefix of cached
     * file names.
     */
    private String mGoodsId;

    @Override
    protected int layoutID() {
        return R.layout.activity_goods_share;
    }

    @Override
    public void doInitDelay() {
        // Horizontal strip of candidate images, separated by a 10dp margin divider.
        rv.setLayoutManager(new LinearLayoutManager(getSelf(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(DividerUtil.marginDivider(AppUtils.dip2Px(getSelf(), 10.0F), true, true));
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                CheckableImg item = (CheckableImg) adapter.getData().get(i);
                // Selection works like radio buttons: tapping the already chosen image changes
                // nothing.
                if (item.isCheck()) {
                    //当前已选中,不做处理
                    return;
                }
                List<CheckableImg> data = adapter.getData();
                // Unchecks every other item so at most one stays checked; only rows whose state
                // changed are redrawn.
                for (int j = 0; j < data.size(); j++) {
                    if (data.get(j).isCheck()) {
                        data.get(j).setCheck(false);
                        adapter.notifyItemChanged(j);
                    }
                }
                item.setCheck(true);
                // After the loop only the tapped item is checked, so the label always shows a
                // count of 1 here.
                tvYixuan.setText(String.format("已选择%d张", calcSelected()));
                adapter.notifyItemChanged(i);
            }
        });
        // The launch parameter must be a String, or this cast throws ClassCastException.
        mGoodsId = (String) JumpHelper.get().getParams(getSelf());
        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // onSuccessNext can update views directly.
        ZqNetClient.get()
                .goodsShareInfo(mGoodsId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsShareInfo>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsShareInfo> resp) {
                        List<CheckableImg> data = new ArrayList<>();
                        // Each string from getPics becomes an unchecked item; an empty list yields
                        // an adapter with nothing selected and a label count of 0.
                        for (String pic : resp.getData().getPics()) {
                            data.add(new CheckableImg(pic));
                        }
                        if (data.size() > 0) {
                            data.get(0).setCheck(true);//默认选中第一张
                        }
                        // mAdapter is only assigned here, so calcSelected and getCheckedId rely on
                        // this response having arrived; until then doShare does nothing.
                        mAdapter = new ShareImgAdapter(data);
                        rv.setAdapter(mAdapter);
                        tvInfo.setText(resp.getData().getContent());
                        tvYixuan.setText(String.format("已选择%d张", calcSelected()));
                    }
                });
    }

    /**
     * Counts checked items, which by the click logic is 0 or 1; mAdapter must already be set.
     */
    private int calcSelected() {
        int count = 0;
        for (CheckableImg img : mAdapter.getData()) {
            if (img.isCheck()) {
                count += 1;
            }
        }
        return count;
    }

    @OnClick({R.id.tv_wx, R.id.tv_qq, R.id.tv_pyq, R.id.tv_wb, R.id.tv_copy})
    public void onClick(View view) {
        // The four share views pass fixed indexes 0 to 3 to doShare; copy needs no image and works
        // before the info has loaded.
        switch (view.getId()) {
            case R.id.tv_wx:
                doShare(0);
                break;
            case R.id.tv_qq:
                doShare(1);
                break;
            case R.id.tv_pyq:
                doShare(2);
                break;
            case R.id.tv_wb:
                doShare(3);
                break;
            case R.id.tv_copy:
                AppUtils.copyToClip(getSelf(), tvInfo.getText().toString());
                break;
        }
    }

    /**
     * Returns the index of the first checked item, or 0 when none is checked, so an empty
     * selection falls back to the first image.
     */
    private int getCheckedId() {
        List<CheckableImg> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck()) {
                return i;
            }
        }
        return 0;
    }

    private void doShare(int type) {
        // Share clicks do nothing until the share info has loaded.
        if (mAdapter == null) {
            return;
        }
        final File mydir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!mydir.exists()) {
            mydir.mkdirs();
        }
        // The cache name is the product id followed by the index, for example id 123 with index 2
        // gives 1232.jpg.
        final File imgFile = new File(mydir, mGoodsId + getCheckedId() + ".jpg");
        // A file kept from an earlier complete download is shared at once with no server request.
        if (imgFile.exists()) {
            ShareHelperImage.share(type, "发现一个超值优惠券", imgFile.getPath());
        } else {
            // The loading view stays up through the merge and download; each branch of the
            // download callback dismisses it.
            mZeusLoadView.setPostText("图片合成中...");
            mZeusLoadView.setLoading();
            // Asks the server to merge the chosen image; the response data is then used as the
            // download address.
            ZqNetClient.get()
                    .goodsShareMerge(mGoodsId, getCheckedId())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZqDefaultObserver<BaseNetResp<String>>() {
                        @Override
                        public void onSuccessNext(BaseNetResp<String> resp) {
                            // Retrofit's enqueue delivers these callbacks on the Android main
                            // thread, so the loading view can be updated from them.
                            ZqNetClient.get().downloadFileWithDynamicUrlSync(resp.getData()).enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // Only status 200 counts as success; any other code, including
                                    // other 2xx codes, just dismisses the loading view.
                                    if (response.code() == 200) {
                                        mZeusLoadView.setPostText("图片下载中...");
                                        Logger.d("server contacted and has file");
                                        boolean writtenToDisk = writeResponseBodyToDisk(response.body(), imgFile);
                                        mZeusLoadView.dismiss();
                                        // Shares only when the whole body reached the file; a
                                        // partial file is not kept for the next share to reuse.
                                        if (writtenToDisk) {
                                            ShareHelperImage.share(type, "发现一个超值优惠券", imgFile.getPath());
                                        } else {
                                            imgFile.delete();
                                        }
                                        Logger.d("file download was a success? " + writtenToDisk);

                                    } else {
                                        Logger.d("server contact failed");
                                        mZeusLoadView.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Logger.e("error" + t.getMessage());
                                    mZeusLoadView.dismiss();
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Copies the body into file in 4096-byte chunks and returns true only after reading to end of
     * stream; an IOException while reading or writing returns false, and the finally block closes
     * both streams.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        try {
            Logger.d("file : " + file.toString());

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                int read;
                inputStream = body.byteStream();
                // Opening the stream replaces any existing content of the file.
                outputStream = new FileOutputStream(file);

                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("title");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        // url是分享的链接
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // 启动分享GUI
        oks.show(this);
    }
}
