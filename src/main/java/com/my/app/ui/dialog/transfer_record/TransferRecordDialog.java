/*
 * Opens a full-screen dialog with a list, then fills that list from a background request.
 * showDialog builds the dialog and a RecyclerView backed by Adapter over an empty list. It then
 * starts a Flowable that calls ApiClient.getInstance().getTransferRecords() on an io thread and
 * handles the result on the main thread. When Box.getItem() is null, getValue() is parsed as a
 * JSON array into Adapter.Item entries that replace the list, and the adapter is notified. The
 * static dialog field holds the most recently created dialog, and getDialog returns it, or null
 * before any call.
 */
package com.my.app.ui.dialog.transfer_record;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.sdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.Box;

public class TransferRecordDialog {

    static public Dialog dialog;

    static public Dialog getDialog() {
        return dialog;
    }

    static public void showDialog(Context context) {
        View view = View.inflate(context, R.layout.activity_trasfer_record, null);

        dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Dialog cancels on an outside touch only while it is cancelable, so after this call
        // neither the back key nor an outside touch closes it; the back image is the way out.
        dialog.setCancelable(false);// 能否按返回键取消

        // 设置对话框的大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Setting both dimensions to MATCH_PARENT before show() makes the window fill the screen
        // instead of wrapping its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show(); // 显示对话框

        ImageView back = view.findViewById(R.id._ImageViewBack);
        // Capturing the dialog in a final local means the listener dismisses this dialog even
        // after a later showDialog call replaces the static field.
        final Dialog shownDialog = dialog;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog this back image belongs to.
                shownDialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id._RecyclerView);
        // The same list object is read by the adapter and refilled by the subscriber below; both
        // touch it only on the main thread.
        List<Adapter.Item> items = new ArrayList<>();

        Adapter adapter = new Adapter(context, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        // The emitter sends exactly one value and never completes. An exception thrown by
        // getTransferRecords is passed to the error consumer.
        Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        Box<String> resultBox = ApiClient.getInstance().getTransferRecords();
                        emitter.onNext(resultBox);
                    }
                }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Box<String>>() {
                    @Override
                    public void accept(Box<String> resultBox) throws Throwable {
                        // Only a Box whose getItem() is null has its value parsed; any other
                        // result leaves the list empty.
                        if (resultBox.getItem() == null) {
                            String data = resultBox.getValue();
                            JSONObject jsonObject = null;
                            JSONArray jsonArray = new JSONArray(data);
                            // Clearing first makes the response replace the rows rather than add
                            // to them; an array of two objects yields exactly two rows.
                            items.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing, and getInt
                                // also accepts a numeric string such as "1".
                                String title = jsonObject.getString("Title");
                                String amount = jsonObject.getString("Amount");
                                String createTime = jsonObject.getString("Createtime");
                                int state = jsonObject.getInt("State");
                                items.add(new Adapter.Item(title, amount, createTime, state));
                            }
                            // A single notify after the loop redraws all rows at once, after the
                            // list is complete.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed request or a bad record ends the update here.
                    }
                });
    }
}
