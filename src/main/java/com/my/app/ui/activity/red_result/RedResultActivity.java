/*
 * Shows the result screen for one reward: the header comes from intent extras and a list of
 * entries appears below. On a first visit it builds ten entries, random names, avatars and amounts
 * plus the user's own, sorts them by time, stores them as JSON under the given id, and shows those
 * up to the user's entry. On later visits it reloads that JSON, shows every entry newest first and
 * badges the largest amount. Closing the screen bumps a counter that can trigger an interstitial
 * from the main activity.
 */
package com.my.app.ui.activity.red_result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.GsonHolder;
import unnamed.AppConfig;
import unnamed.Logger6;
import unnamed.RandomHolder;
import com.google.gson.reflect.TypeToken;

public class RedResultActivity extends AppBaseActivity implements View.OnClickListener {

    public static final String TAG = "RedResultActivity";

    public static final String EXTRA_AVATAR = ":AVATAR";

    public static final String EXTRA_AMOUNT = ":AMOUNT";

    public static final String EXTRA_NICKNAME = ":NICKNAME";

    public static final String EXTRA_ID = ":ID";

    public static final String EXTRA_FIRST = ":FIRST";

    public ImageView avatarView, backButton;

    public TextView amountView, nicknameView;

    public RecyclerView recyclerView;

    public Adapter adapter;

    public List<Adapter.Item> items = new ArrayList<>();

    public List<String> names = new ArrayList<>();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._ImageViewBack) {
            // finish() only schedules the close, so the counter update and interstitial check
            // below still run.
            finish();
            AppConfig.getInstance().addReward2CloseTimes();
            try{
                // Fires on every Nth close where N is the configured target; with a target of 3 it
                // fires on closes 3, 6 and 9. Any exception here, such as from a target of 0, is
                // ignored so closing is never interrupted.
                if (AppConfig.getInstance().getReward2CloseTimes() % AppConfig.getInstance().getInterstitialTarget2ExecTimes() == 0) {
                    Main1Activity.getInstance().showInterstitial();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_result;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id._ImageViewBack);
        backButton.setOnClickListener(this);

        amountView = findViewById(R.id._TextViewAmount);
        avatarView = findViewById(R.id._ImageViewAvatar);
        nicknameView = findViewById(R.id._TextViewNickname);

        recyclerView = findViewById(R.id._RecyclerView);
        // The adapter holds this same items list, so entries added later show up after
        // notifyDataSetChanged.
        adapter = new Adapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Names must be loaded before the first-visit branch draws random names from them.
        loadNames();

        items.clear();

        // Missing extras fall back to 0, null and false, so an intent without EXTRA_FIRST takes
        // the reload path.
        int avatarResId = getIntent().getIntExtra(EXTRA_AVATAR, 0);
        String amountStr = getIntent().getStringExtra(EXTRA_AMOUNT);
        String nickName = getIntent().getStringExtra(EXTRA_NICKNAME);
        boolean first = getIntent().getBooleanExtra(EXTRA_FIRST, false);
        String id = getIntent().getStringExtra(EXTRA_ID);

        amountView.setText(amountStr);
        avatarView.setImageResource(avatarResId);
        nicknameView.setText(nickName);

        if (first) {
            List<Adapter.Item> newItems = new ArrayList<>();
            // Starts ten seconds in the past; every later step adds at least 1000 ms, so all
            // timestamps are distinct and strictly increasing.
            long currentTime = System.currentTimeMillis() - 10000L;
            // The bound is drawn again on each check, so this loop always adds at least 2 and at
            // most 5 entries before the user's own.
            for (int i = 0; i < RandomHolder.random.nextInt(4) + 2; i++) {
                Adapter.Item item = new Adapter.Item();
                String name = names.get(RandomHolder.random.nextInt(names.size()));
                // Picks one of ic_n_avatar_0 to ic_n_avatar_34 by name and resolves it with
                // getResId, which gives -1 for an unknown name.
                int randomAvatar = getResId("ic_n_avatar_" + RandomHolder.random.nextInt(35), R.mipmap.class);
                item.nickname = name;
                item.resId = randomAvatar;
                // An integer from 1 to 49 plus a fraction in [0, 1), so amounts run from 1.0 up to
                // just under 50.
                item.amount = RandomHolder.random.nextInt(49) + 1 + RandomHolder.random.nextFloat();
                currentTime += RandomHolder.random.nextInt(500) + 1000;// 随机增加毫秒 1000 - 1500
                item.time = currentTime;
                newItems.add(item);
            }
            Logger6.log(TAG, "1: " + newItems.size());
            currentTime += RandomHolder.random.nextInt(500) + 1000;
            Adapter.Item newItem = new Adapter.Item();
            newItem.nickname = "我";
            newItem.resId = avatarResId;
            // Parsed from the same string shown in the header, so the amount extra has to be
            // numeric on a first visit.
            newItem.amount = Float.valueOf(amountStr);
            newItem.nickname = AppConfig.getInstance().getNickname();
            newItem.isSelf = true;
            newItem.time = currentTime;
            newItems.add(newItem);

            Logger6.log(TAG, "2 0: " + newItems.size());
            Logger6.log(TAG, "2 1: " + (10 - newItems.size()));

            // Tops the list up to ten entries; with three generated entries plus the user's, six
            // more are added here.
            int limit = 10 - newItems.size();
            for (int i = 0; i < limit; i++) {
                Logger6.log(TAG, "-----" + i);
                Adapter.Item item = new Adapter.Item();
                String name = names.get(RandomHolder.random.nextInt(names.size()));
                int randomAvatar = getResId("ic_n_avatar_" + RandomHolder.random.nextInt(35), R.mipmap.class);
                item.nickname = name;
                item.resId = randomAvatar;
                item.amount = RandomHolder.random.nextInt(49) + 1 + RandomHolder.random.nextFloat();
                currentTime += RandomHolder.random.nextInt(500) + 1000;// 随机增加毫秒 1000 - 1500
                item.time = currentTime;
                newItems.add(item);
            }

            Logger6.log(TAG, "3: " + newItems.size());
            // Ascending by time; since timestamps grew with each addition, the user's entry stays
            // after the earlier entries and before the later ones.
            Collections.sort(newItems, new Comparator<Adapter.Item>() {
                @Override
                public int compare(Adapter.Item o1, Adapter.Item o2) {
                    if (o1.time > o2.time) {
                        return 1;
                    } else if (o1.time == o2.time) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });

            Logger6.log(TAG, "" + newItems.size());
            // The full sorted list is stored, including entries after the user's, so later visits
            // show all ten.
            AppConfig.getInstance().setRInfo(id, GsonHolder.getInstance().getCompactGson().toJson(newItems));

            // Inserting at index 0 puts the newest first, and the break stops right after the
            // user's entry, so only entries timed before it appear now.
            for (int i = 0; i < newItems.size(); i++) {
                Adapter.Item item = newItems.get(i);
                if (item.isSelf) {
                    items.add(0, item);
                    break;
                } else {
                    items.add(0, item);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            try {
                // Any failure, such as missing or unparsable JSON for this id, leaves the list
                // empty.
                String info = AppConfig.getInstance().getRInfo(id);
                List<Adapter.Item> originItems = GsonHolder.getInstance().getCompactGson().fromJson(info, new TypeToken<List<Adapter.Item>>() {
                }.getType());
                // Prepending reverses the stored ascending order, so the newest entry is on top as
                // on a first visit.
                for (Adapter.Item item : originItems) {
                    items.add(0, item);
                }
            } catch (Exception e) {
            }

            if (!first) {
                Adapter.Item max = null;
                for (Adapter.Item item : items) {
                    // The strict comparison keeps the first entry in list order when two amounts
                    // tie.
                    if (max == null || (item.amount > max.amount)) {
                        max = item;
                    }
                }
                if (max != null) {
                    max.showBadge = true;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    // Looks up a resource id by its field name in the given R class
    public int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            // Any failure, such as no field with that name, makes the method return -1.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Appends each line of the rname.txt asset as one name; an IOException ends reading and keeps
     * the names already added.
     */
    public final void loadNames() {
        try {
            List<String> nameList = new ArrayList<>();
            InputStream is = getAssets().open("rname.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                names.add(line);
            }
            br.close();
        } catch (IOException e) {

        }
    }

}
