/*
 * Search entry screen that shows server-provided hot words and the locally stored search history
 * as chips. Typing a keyword and pressing search, or tapping any chip, records the word in history
 * and opens SearchResultActivity with it. History is a string list stored in Hawk, oldest first.
 * addHistory moves a repeated word to the end, and refreshHistory redraws the chips newest first.
 * Both chip groups share one click listener, which doInitDelay creates before any chip is built.
 */
package com.quavaria.app.ui.activity;

import android.support.design.chip.Chip;
import android.support.design.chip.ChipGroup;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SearchActivity extends AppBaseActivity {

    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.left_image_button)
    LinearLayout leftImageButton;
    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tip)
    ScrollView tip;
    @BindView(R.id.history_show)
    ChipGroup historyShow;
    @BindView(R.id.delete_history)
    ImageView deleteHistory;
    @BindView(R.id.search_history)
    RelativeLayout searchHistory;
    @BindView(R.id.hot_key_group)
    ChipGroup hotKeyGroup;
    @BindView(R.id.hot_key)
    LinearLayout hotKey;
    @BindView(R.id.parent)
    FrameLayout parent;

    @Override
    protected int layoutID() {
        return R.layout.activity_search;
    }

    /**
     * Hawk storage key for the history list.
     */
    private final String KEY_HISTORY = "history";

    /**
     * Shared by hot-word and history chips; it reads the tapped chip's text as the search word.
     */
    private View.OnClickListener mHotWordClick;

    @Override
    public void doInitDelay() {
        mHotWordClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds because this listener is only set on chips.
                Chip chip = (Chip) view;
                // History is stored and redrawn before leaving, so the tapped word is already at
                // the front when the user comes back.
                addHistory(chip.getText().toString());
                refreshHistory();
                JumpHelper.get().to(SearchResultActivity.class, chip.getText().toString());
            }
        };

        tip.setVisibility(View.VISIBLE);
        // Hot words arrive asynchronously, while history is read from local storage and shown at
        // once.
        initHotWords();
        refreshHistory();
    }

    private void refreshHistory() {
        // When nothing is stored under the key yet, the empty default list is returned.
        ArrayList<String> data = Hawk.get(KEY_HISTORY, new ArrayList<>());
        // An empty history hides the whole history section instead of showing an empty group.
        if (data.size() == 0) {
            searchHistory.setVisibility(View.GONE);
        } else {
            searchHistory.setVisibility(View.VISIBLE);
            // Old chips are removed before rebuilding, so words are not shown twice.
            historyShow.removeAllViews();
            // newest entries first
            for (int i = data.size() - 1; i >= 0; i--) {
                Chip chip = new Chip(this);
                chip.setTextColor(ActivityCompat.getColor(getSelf(), R.color.black333));
                chip.setChipStartPadding(AppUtils.dip2Px(getSelf(), 10));
                chip.setChipEndPadding(AppUtils.dip2Px(getSelf(), 10));
                chip.setChipBackgroundColorResource(R.color.selector_hot_words);
                chip.setChipStrokeColorResource(R.color.selector_hot_words_stroke);
                chip.setChipStrokeWidth(2);
                chip.setText(data.get(i));
                historyShow.addView(chip);
                chip.setOnClickListener(mHotWordClick);
            }
        }
    }

    private void addHistory(String words) {
        ArrayList<String> data = Hawk.get(KEY_HISTORY, new ArrayList<>());
        // Exact, case-sensitive match. For example, with history [a, b, c], adding "a" removes
        // index 0 and appends it, giving [b, c, a], which is shown as a, c, b.
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(words)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            data.remove(index);
        }
        data.add(words);
        // The whole list is written back, replacing the stored one.
        Hawk.put(KEY_HISTORY, data);
    }

    private void initHotWords() {
        // Bound to the activity lifecycle so the request is disposed when the screen goes away.
        // Chips are appended without clearing the group, which relies on this running once from
        // doInitDelay.
        ZqNetClient.get().searchHotWords().compose(getSelf().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<ArrayList<String>>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<ArrayList<String>> resp) {
                        for (int i = 0; i < resp.getData().size(); i++) {
                            // Styled the same as the history chips so both groups look alike.
                            Chip chip = new Chip(SearchActivity.this);
                            chip.setTextColor(ActivityCompat.getColor(getSelf(), R.color.black333));
                            chip.setChipStartPadding(AppUtils.dip2Px(getSelf(), 10));
                            chip.setChipEndPadding(AppUtils.dip2Px(getSelf(), 10));
                            chip.setChipBackgroundColorResource(R.color.selector_hot_words);
                            chip.setChipStrokeColorResource(R.color.selector_hot_words_stroke);
                            chip.setChipStrokeWidth(2);
                            chip.setText(resp.getData().get(i));
                            hotKeyGroup.addView(chip);

                            chip.setOnClickListener(mHotWordClick);
                        }
                    }
                });
    }

    @OnClick({R.id.left_image_button, R.id.search, R.id.delete_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_image_button:
                onBackPressed();
                break;
            case R.id.search: {
                // Input is trimmed, so whitespace-only text counts as empty and shows a prompt
                // without being recorded.
                String keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入商品");
                    return;
                }
                addHistory(keyword);
                refreshHistory();
                JumpHelper.get().to(SearchResultActivity.class, keyword);
                break;
            }
            case R.id.delete_history: {
                // History is cleared by storing an empty list; refreshHistory then hides the
                // section.
                Hawk.put(KEY_HISTORY, new ArrayList<String>());
                refreshHistory();
                break;
            }
        }
    }

    private void mockData(final ChipGroup chipGroup) {
        for (int i = 0; i < 10; i++) {
            final Chip chip = new Chip(this);
            chip.setText("chip " + i);
            chipGroup.addView(chip);
        }
    }
}
