/*
 * Shows a fixed list of six withdrawal tiers. Each row's percentage and required level are
 * compared with the server ratio and the current level held in AppConfig. onBindViewHolder picks
 * the tier from the row position and decides whether it is unlocked. It then sets the enabled or
 * disabled images and a click action for the withdraw button, and shows the amount credited from
 * the total red packet. Unlocked rows report clicks to the Listener. Locked rows show a toast with
 * the number of levels still needed.
 */
package com.my.app.ui.dialog.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ToastUtil;

public class AdapterRedbagQcyzqGai extends RecyclerView.Adapter{
    public Context context;
    public List<Item> items;

    /**
     * Called only from an unlocked row's withdraw button, with an Item whose subtitle carries that
     * row's percentage label.
     */
    public interface Listener {
        void onItemClick(Item item);
    }

    public Listener listener; // 声明监听器对象

    public String ratio;

    public AdapterRedbagQcyzqGai(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The length is fixed at six tiers and does not follow items; positions 0 to 5 match the
        // switch cases below.
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // These defaults describe the first tier, and the default branch reuses them for any
        // position outside 1 to 5.
        int level = 1;
        double percent = 0.01d;

        switch (position) {

            case 0:
            default:
                viewHolder.getTeQuanText().setText("青铜");
                viewHolder.getLevelText().setText("1%");
                break;

            case 1:
                viewHolder.getTeQuanText().setText("白银");
                viewHolder.getLevelText().setText("1.2%");
                level = 10;
                percent = 0.012d;
                break;

            case 2:
                viewHolder.getTeQuanText().setText("黄金");
                viewHolder.getLevelText().setText("1.5%");
                level = 40;
                percent = 0.015d;
                break;

            case 3:
                viewHolder.getTeQuanText().setText("铂金");
                viewHolder.getLevelText().setText("5%");
                level = 90;
                percent = 0.05d;
                break;

            case 4:
                viewHolder.getTeQuanText().setText("钻石");
                viewHolder.getLevelText().setText("20%");
                level = 110;
                percent = 0.20d;
                break;

            case 5:
                viewHolder.getTeQuanText().setText("王者");
                viewHolder.getLevelText().setText("100%");
                level = 180;
                percent = 1d;
                break;


        }

        // Rows start locked; if parsing the server ratio throws, the catch leaves this flag
        // unchanged, so the row stays locked.
        Boolean  isunlock = false;
        String serverRatio = AppConfig.getInstance().getServerRatio();
        if (serverRatio == null) {//	获取为空时使用默认比例
            LogUtil.wxz("错误-----获取为空时赋值-----serverRatio");
            serverRatio = "1%";
        }
        int  currentShowGuanNum = AppConfig.getInstance().getCurrentShowGuanNum();
        try {
            // The server value is a percent string: "1.5%" becomes 1.5 and then 0.015. That is at
            // least the 0.01, 0.012 and 0.015 of the first three tiers, so those rows unlock and
            // the last three do not.
            serverRatio = serverRatio.replace("%", "");
            float floak = Float.valueOf(serverRatio);
            double  serverShu = floak / 100.0;
            LogUtil.wxz("----serverShu===" + serverShu + "----chengshu===" + percent);
            // When the ratio falls short, only the first two tiers (0.01 and 0.012) can still
            // unlock by progress. With a ratio of 1% and a current level of 12, tier two (level
            // 10) unlocks because 12 > 10, while tier three stays locked whatever the level.
            if (serverShu >= percent) {
                //当服务端存的比例高时----则解锁
                LogUtil.wxz("服务端存的比例高时----则解锁---position==" + position);
                isunlock = true;
            } else {
                //如果当前的关卡大于这个数，同时百分比不大于0.012，则解锁
                if (currentShowGuanNum > level && percent <= 0.012) {
                    isunlock = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        viewHolder.getGuanNumText().setText(level+"关");


        // Both branches set the button's click listener because a recycled holder would otherwise
        // keep the listener bound for an earlier row.
        if (isunlock) { //根据选择的数来判断是否解锁--->level -----判断值按>=

            viewHolder.getBgImage().setImageResource(R.mipmap.transfer_select_bili_bg);
            viewHolder.getGaiTxImage().setImageResource(R.mipmap.tixian_enable);
            viewHolder.getUnlockImage().setVisibility(View.INVISIBLE);
            viewHolder.getGaiTxImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdapterRedbagQcyzqGai.this.listener != null  ) {
                        // The subtitle is read back from the label set in the switch, for example
                        // "1.2%" for position 1; the other Item fields are fixed values and carry
                        // no tier data.
                        AdapterRedbagQcyzqGai.this.listener.onItemClick(new Item(false,false,0,"点击提现按钮",viewHolder.getLevelText().getText().toString()));
                    }
                }
            });
        } else {

            // The gap is computed at bind time and captured by the click handler, so a later level
            // change shows only after the row is bound again. For example, tier three (level 40)
            // at level 25 gives 15.
            int  leftGuanNum = level - currentShowGuanNum;
            viewHolder.getBgImage().setImageResource(R.mipmap.transfer_select_bili_bg_unable);
            viewHolder.getGaiTxImage().setImageResource(R.mipmap.tixian_unable);
            viewHolder.getUnlockImage().setVisibility(View.VISIBLE);
//            点击：再过N关，可解锁
            viewHolder.getGaiTxImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hint appears only for a positive gap; a row locked by ratio while
                    // already past its level only logs.
                    if (leftGuanNum > 0) {
                        ToastUtil.showToast("再过"+leftGuanNum+"关,可解锁");
                    }else {
                        LogUtil.wxz("错误----leftGuanNum===" + leftGuanNum);
                    }

                }
            });
        }

        View.OnClickListener niceRatioClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };

        viewHolder.getBgImage().setOnClickListener(niceRatioClick);
        viewHolder.getLevelText().setOnClickListener(niceRatioClick);
        viewHolder.getUnlockRuleText().setOnClickListener(niceRatioClick);

        // The total comes from AppConfig as a decimal string; null or "0" is replaced by "0.00"
        // before parsing.
        String  totalRedPacket = AppConfig.getInstance().getTotalRedPacket();
        if (totalRedPacket == null  ||  totalRedPacket.equals("0")) {
            totalRedPacket = "0.00";
        }
        Double   total = Double.parseDouble(totalRedPacket);
        // The credited amount is the total times the tier's fraction, formatted to two decimals: a
        // total of 100 on tier two gives 1.2 and shows 到账1.20元.
        double  daozhangVal = total * percent;
        DecimalFormat  df = new DecimalFormat("0.00");
        String daozhangStr = df.format(daozhangVal);
        viewHolder.getDaoZhangText().setText("到账"+daozhangStr+"元");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent keeps the layout params from the XML, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_redbag_item_qcyzq_gai, parent, false);
        return new ViewHolder(view);
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getRatio() {
        return ratio;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view once per inflated row, so binding only updates contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public TextView unlockRuleText;
        public TextView levelText;
        public ImageView unlockImage;
        public ImageView  gaiTxImage;
        public TextView  teQuanText;
        public TextView   daoZhangText;
        public TextView  guanNumText;


        public TextView getTeQuanText() {
            return teQuanText;
        }

        public ImageView getUnlockImage() {
            return unlockImage;
        }

        public TextView getUnlockRuleText() {
            return unlockRuleText;
        }

        public TextView getGuanNumText() {
            return guanNumText;
        }

        public TextView getLevelText() {
            return levelText;
        }

        public ImageView getBgImage() {
            return bgImage;
        }

        public ImageView getGaiTxImage() {
            return gaiTxImage;
        }


        public TextView getDaoZhangText() {
            return daoZhangText;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id._ImageViewBg);
            unlockRuleText = itemView.findViewById(R.id._TextViewUnLockRule);
            levelText = itemView.findViewById(R.id._TextViewLevel);
            unlockImage = itemView.findViewById(R.id._unlockImageView);
            gaiTxImage = itemView.findViewById(R.id._ImageViewGaiTX);
            teQuanText = itemView.findViewById(R.id.teQuanTextView);
             daoZhangText = itemView.findViewById(R.id._TextViewDaoZhang);
             guanNumText = itemView.findViewById(R.id._TextViewGuanNum);
        }
    }

    /**
     * In this adapter an Item is built only in the withdraw click, with locked, selected and level
     * set to false, false and 0.
     */
    public static class Item {

        public String title; // 标题
        public String subtitle; // 副标题
        public boolean locked; // 是否锁定

        public boolean selected; // 当前是否选中
        public int level;

        public Item(boolean locked, boolean selected, int level, String title, String subtitle) {
            this.locked = locked;
            this.selected = selected;
            this.level = level;
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
