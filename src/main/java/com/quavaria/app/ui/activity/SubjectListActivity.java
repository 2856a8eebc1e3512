/*
 * Shows a paged product list for one subject whose link and name arrive as a Parcelable extra,
 * reusing GoodsListActivity's list and sort controls. initModelParams builds a SubjectModel
 * holding sort state and paging. onRefresh replaces the adapter contents and onNext appends a
 * page; both load on the io scheduler and deliver on the main thread. The sort handlers change
 * only the model's order key and direction and the arrow icon.
 */
package com.quavaria.app.ui.activity;

import com.quavaria.app.R;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.dao.SubjectModel;
import com.quavaria.app.net.ZqDefaultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubjectListActivity extends GoodsListActivity {
    SubjectModel mModel;
    AdItem.ListsBean mParams;

    @Override
    protected void initModelParams() {
   if(getIntent()!=null){
       mParams=getIntent().getParcelableExtra("parcelable");
   }
   // The model is keyed by the subject's link, and the toolbar title comes from the same parcel.
   mModel = new SubjectModel(mParams.getLink());
   mToolbar.setTitle(mParams.getName());


    }

    @Override
    protected void onNext() {
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        mModel.next()
                .compose(getSelf().<BaseNetResp<GoodsListItemResp>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) {
                        mAdapter.addData(goodsListItemRespBaseNetResp.getData().getLists());
                        // Paging stops once the adapter holds at least the server's total. With a
                        // total of 45, reaching 45 items calls loadMoreEnd, while 40 calls
                        // loadMoreComplete so another page can be requested.
                        if (goodsListItemRespBaseNetResp.getData().getTotal() <= mAdapter.getData().size()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                    }
                });
    }

    @Override
    protected void onRefresh() {

        mModel.refresh()
                .compose(SubjectListActivity.this.<BaseNetResp<GoodsListItemResp>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) {
                        // setNewData discards earlier pages, and the empty layout is attached so a
                        // zero-item result shows it.
                        mAdapter.setNewData(goodsListItemRespBaseNetResp.getData().getLists());
                        mAdapter.setEmptyView(R.layout.empty_list);

                    }
                });

    }

    @Override
    protected void onZhongheClick() {

        // Resets to the default order, descending, and updates no arrow icon.
        mModel.setNewOrderBy(SubjectModel.ORDER_BY_DEFAULT);
        mModel.setNewOrderType(SubjectModel.ORDER_TYPE_DOWN);

    }

    @Override
    protected void onXiaoliangClick() {

        // Clicking the active key flips its direction, and clicking another key switches to it,
        // starting descending. The coupon and price handlers follow the same pattern.
        if (mModel.getOrderby().equals(SubjectModel.ORDER_BY_VOLUME)) {
            mModel.toggleOrderType();

        } else {
            mModel.setNewOrderBy(SubjectModel.ORDER_BY_VOLUME);
            mModel.setNewOrderType(SubjectModel.ORDER_TYPE_DOWN);
        }
        setOrderType(mModel.getOrdertype(), ivXiaoliang);

    }

    @Override
    protected void onJuaneClick() {
        if (mModel.getOrderby().equals(SubjectModel.ORDER_BY_COUPON)) {
            mModel.toggleOrderType();

        } else {
            mModel.setNewOrderBy(SubjectModel.ORDER_BY_COUPON);
            mModel.setNewOrderType(SubjectModel.ORDER_TYPE_DOWN);
        }
        setOrderType(mModel.getOrdertype(), ivJuane);

    }

    @Override
    protected void onPriceClick() {
        if (mModel.getOrderby().equals(SubjectModel.ORDER_BY_PRICE)) {
            mModel.toggleOrderType();

        } else {
            mModel.setNewOrderBy(SubjectModel.ORDER_BY_PRICE);
            mModel.setNewOrderType(SubjectModel.ORDER_TYPE_DOWN);
        }
        setOrderType(mModel.getOrdertype(), ivPrice);

    }
}
