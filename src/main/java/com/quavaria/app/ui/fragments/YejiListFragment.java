/*
 * Shows one period's Yeji.DayBean as up to three list rows and opens the order list filtered to a
 * tapped row's period and level. getInstance stores the bean in the arguments under "yeji", and
 * onViewCreated reads it back, so the fragment has to be built through getInstance. getList turns
 * the bean into YejiFormat rows, and the click listener maps each row's type to an
 * OrderListRequest order type.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.OrderListRequest;
import com.quavaria.app.bean.Yeji;
import com.quavaria.app.bean.YejiFormat;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.ui.activity.OrderListActivity;
import com.quavaria.app.ui.adapter.YjbgAdapter;

import java.util.ArrayList;
import java.util.List;

public class YejiListFragment extends AppBaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Filled from the arguments in onViewCreated; getList reads it, so it must be set before
     * getList runs.
     */
    Yeji.DayBean yeji;

    /**
     * Passing the bean as a Parcelable argument lets the fragment framework restore it when the
     * fragment is re-created.
     */
    public static YejiListFragment getInstance(Yeji.DayBean yejiInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("yeji", yejiInfo);
        YejiListFragment fragment = new YejiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int layoutID() {
        return R.layout.fragment_yeji_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        yeji = getArguments().getParcelable("yeji");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        YjbgAdapter adapter = new YjbgAdapter(getList());
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                YejiFormat item = (YejiFormat) adapter.getData().get(position);
                // Rows where both income and money are zero or below open nothing, so empty levels
                // cannot be tapped.
                if (item.getSubBean().getIncome() <= 0 && item.getSubBean().getMoney() <= 0) {
                    return;
                }
                OrderListRequest request = OrderListRequest.newDefaultRequest();
                request.setStartTime(item.getStart_date());
                request.setEndTime(item.getEnd_date());

                //orderType   1 我的推广 2 直属下级推广 3 下下级推广
                switch (item.getType()) {
                    case 1:
                        request.setOrdertype(OrderListRequest.ORDER_TYPE_MINE);
                        break;
                    case 2:
                        request.setOrdertype(OrderListRequest.ORDER_TYPE_NEXT);
                        break;
                    case 3:
                        request.setOrdertype(OrderListRequest.ORDER_TYPE_NEXT_NEXT);
                        break;
                }
                JumpHelper.get().to(OrderListActivity.class, request);
            }
        });
    }

    /**
     * Builds the row list. With getMy() null it has two rows (types 2 and 3); otherwise it has
     * three. The sub-level rows are always added, even when getSub1 or getSub2 is null.
     */
    private List<YejiFormat> getList() {
        List<YejiFormat> items = new ArrayList<>();

        if (yeji.getMy() != null)
            items.add(new YejiFormat("我的推广", 1, yeji.getMy(), yeji.getStart_date(), yeji.getEnd_date()));

        items.add(new YejiFormat("直属下级推广", 2, yeji.getSub1(), yeji.getStart_date(), yeji.getEnd_date()));
        items.add(new YejiFormat("下下级推广", 3, yeji.getSub2(), yeji.getStart_date(), yeji.getEnd_date()));

        return items;

    }

}
