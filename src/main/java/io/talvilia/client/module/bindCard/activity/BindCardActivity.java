/*
 * Reads the user's locks from the "locks" JSON extra into a pager of lock pages, and a tapped page
 * calls onLockSelected, which starts polling the server. Each poll is a BindCardPoll posted on the
 * handler that sends one status request. BindCardStatusCallback then passes the answer to
 * onStatus, which either stops or posts the next poll. bindingLock and polls hold the state of the
 * current binding attempt.
 */
package io.talvilia.client.module.bindCard.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.listener.LockSelectListener;
import io.talvilia.client.model.LocksModel;
import io.talvilia.client.module.bindCard.adapter.BindLocksAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an access card to a lock: the user picks a lock page, swipes the card on that lock, and
 * the screen asks the server every 2 s, for at most a minute, whether the card was added.
 */
public class BindCardActivity extends BaseCompatActivity implements LockSelectListener {
    /**
     * Delay before each poll; together with MAX_POLLS this gives 30 × 2 s = 60 s of asking.
     */
    static final long POLL_MILLIS = 2000;
    /**
     * pollStatus counts a poll when it sends it, so the 30th answer that is neither success nor
     * failed ends the attempt.
     */
    static final int MAX_POLLS = 30;

    ViewPager viewPager;
    TextView tvBindHint;
    final Handler handler = new Handler();
    /**
     * The lock whose card status is being asked for; it is replaced on each selection.
     */
    LocksModel bindingLock;
    int polls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        initToolbar((RelativeLayout) findViewById(R.id.toolbar), "", CustomerApplication.getResString(R.string.bind_card), "");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvBindHint = (TextView) findViewById(R.id.tv_bind_hint);

        List<LocksModel> locks = new ArrayList<>();
        String json = getIntent().getStringExtra("locks");
        // Without the extra, or with an empty one, the pager gets an empty list.
        if (!TextUtils.isEmpty(json)) {
            locks = new Gson().fromJson(json, new TypeToken<List<LocksModel>>() {
            }.getType());
        }
        BindLocksAdapter adapter = new BindLocksAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        adapter.setLocks(locks);
        tvBindHint.setText(CustomerApplication.getResString(R.string.bind_card_choose_lock));
    }

    @Override
    public void onLockSelected(LocksModel lock) {
        // Drops any poll still queued for an earlier selection, so selecting again restarts the
        // count at 0 for the new lock.
        handler.removeCallbacksAndMessages(null);
        bindingLock = lock;
        polls = 0;
        tvBindHint.setText(getString(R.string.bind_card_swipe, lock.name));
        // The first request goes out 2 s after the tap, not at once.
        handler.postDelayed(new BindCardPoll(this), POLL_MILLIS);
    }

    void pollStatus() {
        // Counted before the request is sent, so polls is 1 when the first answer arrives.
        polls++;
        getApiService().getAddCardStatus(bindingLock.id).enqueue(new BindCardStatusCallback(this));
    }

    /**
     * Called after each answer: "success" and "failed" end the binding, anything else asks again
     * until the minute is up.
     */
    void onStatus(String status) {
        // A null status, which the callback passes on errors and failures, matches neither value
        // and so asks again until the limit. Example: after the 30th answer polls is 30, and 30 >=
        // 30 shows the failure text.
        if ("success".equals(status)) {
            tvBindHint.setText(CustomerApplication.getResString(R.string.bind_card_success));
        } else if ("failed".equals(status) || polls >= MAX_POLLS) {
            tvBindHint.setText(CustomerApplication.getResString(R.string.bind_card_failed));
        } else {
            handler.postDelayed(new BindCardPoll(this), POLL_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the queued poll so that none fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
