/*
 * Shows a paged list of orders filtered by order type (three text tabs), status (a radio group)
 * and a start and end date, and opens the detail screen for a tapped order. All filters and the
 * next page number live in the shared params request, which refresh and next both build into a
 * query map. Any filter change calls refresh, which restarts at page 1 and replaces the list.
 * Scrolling to the end calls next, which appends the following page. doInitDelay must run before
 * anything else because it creates params and the adapter that the other methods use.
 */
package com.quavaria.app.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.OrderListRequest;
import com.quavaria.app.bean.OrderListResp;
import com.quavaria.app.bean.ToOrderDetailParams;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.adapter.OrderAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class OrderListActivity extends AppBaseActivity {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rb_qb)
    RadioButton rbQb;
    @BindView(R.id.rb_yfk)
    RadioButton rbYfk;
    @BindView(R.id.rb_ysx)
    RadioButton rbYsx;
    @BindView(R.id.rb_ywc)
    RadioButton rbYwc;
    @BindView(R.id.tv_wddd)
    TextView tvWddd;
    @BindView(R.id.tv_zsxjdd)
    TextView tvZsxjdd;
    @BindView(R.id.tv_xxjdd)
    TextView tvXxjdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Current filters plus the page number of the next request, taken from the caller or a default
     * request.
     */
    OrderListRequest params;

    @Override
    protected int layoutID() {
        return R.layout.activity_order_list;
    }

    OrderAdapter adapter;

    @Override
    public void doInitDelay() {
        // A caller may pass a prepared request through JumpHelper; when none was passed, the
        // default request is used.
        params = (OrderListRequest) JumpHelper.get().getParams(this);
        if (params == null) {
            params = OrderListRequest.newDefaultRequest();
        }
        // Tab highlight mirrors the initial order type; an order type matching none of the three
        // leaves every tab unselected.
        tvWddd.setSelected(params.getOrdertype() == OrderListRequest.ORDER_TYPE_MINE);
        tvZsxjdd.setSelected(params.getOrdertype() == OrderListRequest.ORDER_TYPE_NEXT);
        tvXxjdd.setSelected(params.getOrdertype() == OrderListRequest.ORDER_TYPE_NEXT_NEXT);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is first filled by the refresh at the end of this method.
        adapter = new OrderAdapter(null);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds every loaded page
                // in order.
                OrderListResp.Item item = (OrderListResp.Item) adapter.getData().get(position);
                // The local variable shadows the field, so the order type is read explicitly from
                // the activity's params and passed along with the item id.
                ToOrderDetailParams params = new ToOrderDetailParams(item.getId(), OrderListActivity.this.params.getOrdertype());
                JumpHelper.get().to(OrderDetailActivity.class, params);
            }
        });

        // The radio group is not a bound field, so it is looked up here directly.
        RadioGroup rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching no case leaves the status as it was, but the list is still
                // reloaded.
                switch (checkedId) {
                    case R.id.rb_qb:
                        params.setStatus(OrderListRequest.STATUS_DEFAULT);
                        break;
                    case R.id.rb_yfk:
                        params.setStatus(OrderListRequest.STATUS_PAY);
                        break;
                    case R.id.rb_ysx:
                        params.setStatus(OrderListRequest.STATUS_FAIL);
                        break;
                    case R.id.rb_ywc:
                        params.setStatus(OrderListRequest.STATUS_WORK);
                        break;
                }
                refresh();
            }
        });

        tvStartTime.setText(params.getStartTime());
        tvStartTime.setTextColor(Color.parseColor("#FD282C"));
        // The end date is shown and highlighted only when one is set; the start date is always
        // written to its label.
        if (!TextUtils.isEmpty(params.getEndTime())) {
            tvEndTime.setText(params.getEndTime());
            tvEndTime.setTextColor(Color.parseColor("#FD282C"));
        }
        // The adapter calls next when the list is scrolled to its last item.
        adapter.setOnLoadMoreListener(() -> next(), rv);
        refresh();
    }

    private void refresh() {
        // Resetting to page 1 before building makes the request ask for the first page; on success
        // the page becomes 2, so the next load-more asks for page 2.
        params.setPage(1);
        ZqNetClient.get().orderList(params.build()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<OrderListResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<OrderListResp> resp) {
                        params.setPage(params.getPage() + 1);
                        // setNewData replaces every loaded item, and the empty view set afterwards
                        // shows the message when the first page is empty.
                        adapter.setNewData(resp.getData().getLists());
                        adapter.setEmptyView(emptyView());
                    }
                });
    }

    private void next() {
        // The built request is kept so the response can be checked against the filters that are
        // current when it arrives.
        final Map<String, String> request = params.build();
        ZqNetClient.get().orderList(request).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<OrderListResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<OrderListResp> resp) {
                        // A page asked for before a refresh (another tab, status or date) is
                        // dropped.
                        if (!request.equals(params.build())) {
                            return;
                        }
                        // The page is advanced only after a page that still matches the current
                        // filters has arrived, so a response dropped above does not skip a page.
                        params.setPage(params.getPage() + 1);
                        adapter.addData(resp.getData().getLists());
                        // The total arrives as a string and is parsed here, and a non-numeric
                        // value throws. For example, with a total of 25 and 25 items loaded,
                        // loading ends. With 20 items loaded, the adapter is told another page may
                        // follow.
                        if (Integer.valueOf(resp.getData().getTotal()) <= adapter.getData().size()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    private View emptyView() {
        // Inflated with the list as parent only for layout parameters; the adapter attaches it.
        View emptyView = LayoutInflater.from(getSelf()).inflate(R.layout.empty_list, rv, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv);
        tvEmpty.setText("没有找到对应的订单");
        return emptyView;
    }

    /**
     * Each order-type tab acts only when it is not already selected, so tapping the active tab
     * sends no request. After the switch exactly one tab is selected.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_wddd, R.id.tv_zsxjdd, R.id.tv_xxjdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // The current value is passed so the picker opens on the date already chosen.
                showTime(true, params.getStartTime());
                break;

            case R.id.tv_end_time:
                showTime(false, params.getEndTime());
                break;
            case R.id.tv_wddd:
                if (!tvWddd.isSelected()) {
                    tvWddd.setSelected(true);
                    tvZsxjdd.setSelected(false);
                    tvXxjdd.setSelected(false);
                    params.setOrdertype(OrderListRequest.ORDER_TYPE_MINE);
                    refresh();
                }
                break;
            case R.id.tv_zsxjdd:
                if (!tvZsxjdd.isSelected()) {
                    tvWddd.setSelected(false);
                    tvZsxjdd.setSelected(true);
                    tvXxjdd.setSelected(false);
                    params.setOrdertype(OrderListRequest.ORDER_TYPE_NEXT);
                    refresh();
                }
                break;
            case R.id.tv_xxjdd:
                if (!tvXxjdd.isSelected()) {
                    tvWddd.setSelected(false);
                    tvZsxjdd.setSelected(false);
                    tvXxjdd.setSelected(true);
                    params.setOrdertype(OrderListRequest.ORDER_TYPE_NEXT_NEXT);
                    refresh();
                }
                break;
        }
    }

    private void showTime(final boolean start, String time) {
        Calendar selectedDate = Calendar.getInstance();
        // An empty or unparseable time opens the picker on a fixed date.
        if (!TextUtils.isEmpty(time)) {
            Date d = AppUtils.stringToDate(time);
            if (d != null) {
                selectedDate.setTime(d);
            } else {
                selectedDate.set(2018, Calendar.NOVEMBER, 1);
            }
        } else {
            selectedDate.set(2018, Calendar.NOVEMBER, 1);
        }

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted as four-digit year, two-digit month and two-digit
                // day, written to both the label and params, and the list reloads from page 1.
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                String s = f.format(date);
                if (start) {
                    tvStartTime.setText(s);
                    tvStartTime.setTextColor(Color.parseColor("#FD282C"));
                    params.setStartTime(s);
                    refresh();
                } else {
                    tvEndTime.setText(s);
                    tvEndTime.setTextColor(Color.parseColor("#FD282C"));
                    params.setEndTime(s);
                    refresh();
                }
            }
        }).build().show();
    }
}
