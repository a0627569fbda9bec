/*
 * Shows a full-width dialog listing friends from a JSON array string. show parses each entry into
 * an Item and adds it to a list that the RecyclerView Adapter holds by reference, then notifies
 * the adapter. Each row shows the nickname, the activation moment split into date and time lines,
 * a share status colored by its text, the income with two decimals and a currency suffix, and an
 * avatar loaded from the icon URL. The dialog closes from its close image, the back key or a touch
 * outside.
 */
package com.my.app.ui.activity.invite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.sdk.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageLoader;
import unnamed.Logger6;

public class MyFriendsDialog {

    public static final String TAG = "MyFriendsDialog";

    /**
     * Always two decimals, e.g. 3.5 → "3.50" and 12 → "12.00".
     */
    public final static DecimalFormat AMOUNT_FORMAT = new DecimalFormat("0.00");

    /**
     * ActivateTime must match this pattern to be parsed; DATE_FORMAT and TIME_FORMAT then split
     * the result into two lines.
     */
    public final static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    public static void show(Context context, String info)
    {
        // String concatenation turns a null info into the text "null" instead of failing.
        Logger6.log(TAG, ""+info);

        View itemView = View.inflate(context, R.layout.dialog_my_friends,null);
        final Dialog dialog = new Dialog(context,R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(itemView);
        dialog.setCancelable(true);
        // The window is widened to full width while its height follows the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width= WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        ImageView closeImage = itemView.findViewById(R.id._ImageViewClose);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });

        RecyclerView recyclerView = itemView.findViewById(R.id._RecyclerView);
        List<Item> itemList = new ArrayList();
        // The adapter keeps this same list object, so items added below show up once the adapter
        // is notified.
        RecyclerView.Adapter adapter = new Adapter(context, itemList);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // With null info the list stays empty and the dialog shows no rows.
        if(info != null)
        {
            try
            {
                JSONArray arr = new JSONArray(info);
                itemList.clear();

                for (int j = 0; j < arr.length(); j++) {

                    // Each entry must be an object with all five keys. A missing key or a
                    // non-object throws, the catch ends parsing there, and entries added before it
                    // stay in the list.
                    JSONObject item = arr.getJSONObject(j);
                    String nickname = item.getString("Nickname");
                    String icon = item.getString("Icon");
                    String income = item.getString("Income");
                    String activateTime = item.getString("ActivateTime");
                    String shareType = item.getString("ShareType");


                    Item item2 = new Item();
                    item2.nickname = nickname;
                    item2.icon = icon;
                    item2.income = income;
                    item2.activateTime = activateTime;
                    item2.shareType = shareType;

                    itemList.add(item2);
                }

                // Called once after the loop rather than per item, since the whole list was
                // rebuilt.
                adapter.notifyDataSetChanged();
            }
            catch (Exception ex)
            {

            }
        }
    }

    public static class Adapter extends RecyclerView.Adapter
    {

        public List<Item> items;

        public Context context;

        public Adapter(Context context,List list){
            this.context = context;
            items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Item item = items.get(position);

            ViewHolder viewHolder = (ViewHolder)holder;

            viewHolder.nameText.setText(item.nickname);


            try {
                // On a parse failure the date text is left as it was, and the status, amount and
                // avatar below are still bound.
                Date dateTime = DATE_TIME_FORMAT.parse(item.activateTime);


                viewHolder.dateTimeText.setText(DATE_FORMAT.format(dateTime)+"\n"+TIME_FORMAT.format(dateTime));

            }
            catch (Exception ex)
            {

            }

            viewHolder.statusText.setText(item.shareType);
            // The first color is used only when the share type equals this exact status string;
            // any other value, the empty string included, gets the second color.
            if("为你赚钱中...".equals(item.shareType))
            {
                viewHolder.statusText.setTextColor(Color.parseColor("#0EAA87"));
            }
            else
            {
                viewHolder.statusText.setTextColor(Color.parseColor("#A94E1C"));
            }


            try
            {
                // Income is parsed as a double first, so "3.456" shows as "3.46元". Non-numeric
                // text throws, is printed, and leaves the amount text unchanged.
                viewHolder.amountText.setText(AMOUNT_FORMAT.format(Double.valueOf(item.income))+"元");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }


            ImageLoader.load(viewHolder.avatarImage,item.icon);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated against the parent without attaching, because RecyclerView adds the row
            // itself while the parent supplies its layout params.
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_my_friends,parent,false);


            return new ViewHolder(itemView);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView avatarImage;

        public TextView nameText;
        public TextView dateTimeText;
        public TextView statusText;
        public TextView amountText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id._ImageViewAvatar);

            nameText = itemView.findViewById(R.id._TextViewName);
            dateTimeText = itemView.findViewById(R.id._TextViewDateTime);
            statusText = itemView.findViewById(R.id._TextViewStatus);
            amountText = itemView.findViewById(R.id._TextViewAmount);

        }
    }

    /**
     * Plain holder of the five JSON strings, kept unparsed until binding.
     */
    public static class Item
    {
        public String nickname;
        public String icon;
        public String income;
        public String activateTime;
        public String shareType;
    }

}
