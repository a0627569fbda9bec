/*
 * Shows a simulated group chat: a loop on an io thread keeps producing random member messages from
 * asset lists of names and replies, and the main thread appends them to the list that Adapter
 * renders. The first 40 passes emit without delay, and DROP backpressure may discard some of them;
 * after that each pass sleeps 3 to 5 seconds before emitting. A scroll listener records whether
 * the last row is visible, and only then do new messages scroll the list down. Send appends the
 * user's own text, and refresh replaces the list with 40 new random messages.
 */
package com.my.app.ui.fragment.hbq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.dialog.WXHBDialog;
import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.RandomHolder;
import unnamed.ToastUtil;

public class HBQFragment extends Fragment implements View.OnClickListener {

    public EditText inputEdit;
    public TextView sendButton;
    public RecyclerView recyclerView;
    /**
     * The adapter reads the same list object as items, so every change to items must be followed
     * by a notify call on the main thread.
     */
    public Adapter adapter;
    public List<Adapter.Item> items = new ArrayList<>();
    public ImageView refreshButton;
    public int counter = 0;
    public List<String> replies = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    /**
     * Counts messages produced by the generator or by refresh; at 40 or more the generator sleeps
     * before each emission.
     */
    public int messageCount = 0;
    /**
     * Mirrors onHiddenChanged so the io-thread loop can poll it.
     */
    public boolean hidden;
    /**
     * Starts false, so nothing auto-scrolls until the user has scrolled to the last row once.
     */
    public boolean autoScroll = false;
    /**
     * Disposing this subscription cancels the emitter, which ends the generator loop.
     */
    private Disposable disposable;

    public HBQFragment() {
        // Required empty public constructor
    }

    public final void doNothing() {

    }

    public static HBQFragment newInstance() {
        Bundle args = new Bundle();
        HBQFragment fragment = new HBQFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hbq, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this dispose the io thread would keep generating after the view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one reply per line of the hbreply.txt asset, on the io thread before the loop
     * starts; an IOException is ignored and leaves whatever lines were read, possibly none.
     */
    public final void loadReplies() {
        try {
            new ArrayList<>();
            InputStream in = this.getActivity().getAssets().open("hbreply.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) replies.add(line);
            reader.close();
        } catch (IOException e) {

        }
    }

    /**
     * Same as loadReplies, reading rname.txt into names.
     */
    public final void loadNames() {
        try {
            new ArrayList<>();
            InputStream in = this.getActivity().getAssets().open("rname.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) names.add(line);
            reader.close();
        } catch (IOException e) {

        }
    }

    /**
     * Picks a random name, reply and avatar; the avatar is one of ic_n_avatar_0 to ic_n_avatar_34,
     * looked up by reflection, and an empty names or replies list makes nextInt throw
     * IllegalArgumentException.
     */
    public final Adapter.Item createRandomItem() {
        String name = names.get(RandomHolder.random.nextInt(names.size()));
        String text = replies.get(RandomHolder.random.nextInt(replies.size()));
        int resId = getStaticIntField("ic_n_avatar_" + RandomHolder.random.nextInt(35), R.mipmap.class);
        // nextInt(100) > 65 holds for 66 to 99, that is 34 of 100 values, so about a third of
        // messages are envelopes.
        if (RandomHolder.random.nextInt(100) > 65) {
            return new Adapter.Item(Adapter.MESSAGE_TYPE.RED_ENVELOPE, false, resId, name);
        }
        return new Adapter.Item(Adapter.MESSAGE_TYPE.TEXT, text, false, resId, name);
    }

    /**
     * Looks up views and uses getActivity(), so it must run after inflation; it also starts the
     * generator, whose subscription is kept for onDestroyView.
     */
    public final void initView(View view) {
        refreshButton = view.findViewById(R.id._ImageViewRefresh);
        refreshButton.setOnClickListener(this);
        inputEdit = view.findViewById(R.id._EditTextInput);
        sendButton = view.findViewById(R.id._TextViewSend);
        sendButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id._RecyclerView);
        adapter = new Adapter(this.getActivity(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both IDLE and DRAGGING re-check the position; SETTLING is ignored, so a fling is
                // judged only once it stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView(HBQFragment.this).getLayoutManager();
                    int position = layoutManager.findLastVisibleItemPosition();
                    // With 50 items the last visible position must be 49; an empty list gives -1
                    // on both sides, which also turns auto-scroll on.
                    if (position == getItems(HBQFragment.this).size() - 1) {
                        setAutoScroll(HBQFragment.this, true);
                    } else {
                        setAutoScroll(HBQFragment.this, false);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // subscribeOn runs the loop on Schedulers.io() and observeOn delivers on the main thread,
        // so items is only changed on the main thread.
        disposable = Flowable.create(new FlowableOnSubscribe<Adapter.Item>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Adapter.Item> emitter) throws Throwable {
                loadReplies();
                loadNames();

                // The loop runs until the subscription is cancelled. While the dialog shows or the
                // fragment is hidden it spins without emitting, and any other exception, including
                // one from empty lists, skips only that pass.
                while (!emitter.isCancelled()) {
                    try {
                        // 当红包弹窗被显示时
                        if (WXHBDialog.isDialogShowing()) {
                            continue;
                        }

                        // 当Fragment被隐藏时
                        if (isFragmentHidden(HBQFragment.this)) {
                            continue;
                        }

                        // With messageCount at 45, nextInt(3) gives 0, 1 or 2, so the sleep is
                        // 3000, 4000 or 5000 ms.
                        if (getCount(HBQFragment.this) >= 40) {
                            Thread.sleep(RandomHolder.random.nextInt(3) * 1000 + 3000);
                        }

                        // Counted after every emission, including those that DROP discards when
                        // the main thread lags.
                        emitter.onNext(nextRandomItem(HBQFragment.this));
                        incrementCount(HBQFragment.this);

                    } catch (InterruptedException e) {
                        // An interrupt during the sleep returns and ends the generator.
                        return;
                    } catch (Exception e) {
                    }
                }
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Adapter.Item>() {
                    @Override
                    public void accept(Adapter.Item item) throws Throwable {
                        // Adds the item and rebinds the whole list; the list scrolls only when
                        // autoScroll was set by the scroll listener.
                        getItems(HBQFragment.this).add(item);
                        getAdapter(HBQFragment.this).notifyDataSetChanged();
                        if (isAutoScroll(HBQFragment.this)) {
                            getRecyclerView(HBQFragment.this).getLayoutManager().scrollToPosition(getItems(HBQFragment.this).size() - 1);
                        }
                    }
                });
    }

    public static RecyclerView getRecyclerView(HBQFragment f) {
        return f.recyclerView;
    }

    public static Adapter.Item nextRandomItem(HBQFragment f) {
        return f.createRandomItem();
    }

    public static void loadRepliesFor(HBQFragment f) {
        f.loadReplies();
    }

    public static void loadNamesFor(HBQFragment f) {
        f.loadNames();
    }

    public static boolean isFragmentHidden(HBQFragment f) {
        return f.hidden;
    }

    public static int getCount(HBQFragment f) {
        return f.messageCount;
    }

    public static int incrementCount(HBQFragment f) {
        return f.messageCount++;
    }

    /**
     * Returns the assigned value, which callers ignore.
     */
    public static boolean setAutoScroll(HBQFragment hbqFragment, boolean b) {
        return hbqFragment.autoScroll = b;
    }

    public static boolean isAutoScroll(HBQFragment hbqFragment) {
        return hbqFragment.autoScroll;
    }

    public static List getItems(HBQFragment hbqFragment) {
        return hbqFragment.items;
    }

    public static Adapter getAdapter(HBQFragment hbqFragment) {
        return hbqFragment.adapter;
    }

    /**
     * Reads a static int field by name, used here for R.mipmap ids; getInt ignores its object
     * argument for a static field, and any failure, such as an unknown name, prints the stack
     * trace and returns -1.
     */
    public int getStaticIntField(String fileName, Class<?> categaryClz) {
        try {
            Field field = categaryClz.getDeclaredField(fileName);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id._TextViewSend) {
            String text = inputEdit.getText().toString();
            if (text == null) {
                ToastUtil.show("请输入内容");
                return;
            }

            // Blank or whitespace-only input shows a toast and leaves the field unchanged.
            if (text.trim().length() == 0) {
                ToastUtil.show("请输入内容");
                return;
            }

            // mine is true, so the message takes the right layout, the default avatar and a fixed
            // nickname.
            items.add(new Adapter.Item(Adapter.MESSAGE_TYPE.TEXT, text, true, R.mipmap.ic_default_avatar, "游客"));
            adapter.notifyDataSetChanged();
            // The user's message scrolls into view only if auto-scroll is on; otherwise it is
            // added below the visible rows.
            if (autoScroll) {
                recyclerView.getLayoutManager().scrollToPosition(items.size() - 1);
            }
            inputEdit.setText("");
        } else if (id == R.id._ImageViewRefresh) {
            // Refresh leaves 40 items and messageCount at 40, so the generator continues at its
            // slow, sleeping pace.
            items.clear();
            messageCount = 0;
            for (int i = 0; i < 40; i++) {
                items.add(createRandomItem());
                messageCount++;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
