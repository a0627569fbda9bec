/*
 * Hosts the nine-slot red-envelope grid. initViews builds the Adapter over a shared item list,
 * lays it out as a fixed three-column grid and then fills nine items. onResume recounts unclaimed
 * slots from AppConfig, and touches that reach the activity reset the adapter's idle timer for
 * shaking.
 */
package com.my.app.ui.activity.ttchb;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;

public class TTCHBActivity extends AppBaseActivity implements View.OnClickListener {
    public TextView timesInfo;
    public ImageView noTimesImage;
    public ImageView backImage;
    /**
     * Shared with the adapter, which reads only its size.
     */
    public List<Adapter.Item> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ttchb;
    }

    @Override
    public void initViews() {

        timesInfo = (TextView) findViewById(R.id._TextViewTimesInfo);
        noTimesImage = (ImageView) findViewById(R.id._ImageViewToDayNoTimes);
        backImage = (ImageView) findViewById(R.id._ImageViewBack);
        backImage.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id._RecyclerView);

        adapter = new Adapter(this, items);
        recyclerView.setAdapter(adapter);
        // Three columns with scrolling disabled in both directions, so nine items form a fixed 3×3
        // grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        items.clear();
        // Only the count of nine matters to the adapter. The true/false values are not read there.
        items.add(new Adapter.Item(true));
        items.add(new Adapter.Item(true));
        items.add(new Adapter.Item(true));
        items.add(new Adapter.Item(true));
        items.add(new Adapter.Item(true));
        items.add(new Adapter.Item(true));
        items.add(new Adapter.Item(false));
        items.add(new Adapter.Item(false));
        items.add(new Adapter.Item(false));

        // Needed because the list was filled after setAdapter.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._ImageViewBack) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the count reflects claims made since the screen was last
        // shown.
        updateTimesInfo();
    }

    /**
     * Counts the flagged slots of all nine. For example, with slots 0, 1 and 3 flagged and 2
     * unflagged, the screen shows 6 remaining. The no-times image appears only when all nine are
     * flagged.
     */
    public final void updateTimesInfo() {
        boolean OK = true;
        int reward2CloseTimes = 0;
        // The loop is fixed at nine slots and does not depend on items.size().
        for (int i = 0; i < 9; i++) {
            boolean flag = AppConfig.getInstance().isCcthbFlagged(i);
            if (!flag) {
                OK = false;
            } else {
                if (flag) {
                    reward2CloseTimes++;
                }
            }
        }

        if (OK) {
            noTimesImage.setVisibility(View.VISIBLE);
        } else {
            noTimesImage.setVisibility(View.GONE);
        }

        timesInfo.setText("今天剩余红包：" + (9 - reward2CloseTimes) + "个");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter != null) {
            // Activity.onTouchEvent receives only touches no view handled, so taps consumed by the
            // grid's click listeners do not reach this reset.
            adapter.refreshLastActivityTime();
        }
        return super.onTouchEvent(event);
    }
}
