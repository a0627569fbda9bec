/*
 * A RecyclerView adapter that always shows three day cards of a reward schedule. Each card has a
 * login task, an ad task and a level task, with targets, progress, claim buttons and a lock icon.
 * onBindViewHolder reads shared counters, recorded dates and claimed keys from the AppConfig
 * singleton, and it also writes progress back there, so binding a card has side effects. Claim
 * clicks pass a new total and a key such as "AD-1" to AppConfig and then notify the Listener. Each
 * click handler reads the lock icon's visibility when it runs, and that visibility is set later in
 * the same bind.
 */
package com.my.app.ui.dialog.transfer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;

import java.util.Date;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DateFormats;
import unnamed.ToastUtil;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and must
 * cast it.
 */
public class AdapterFulijinQcyzqGai extends RecyclerView.Adapter{
    private Context          context;
    private List<Item>       items;
    /**
     * Stays null until setListener is called; every callback site checks for null, so clicks made
     * before then only update the button state.
     */
    private Listener         listener;
    /**
     * Caches the views of one inflated card: a day label, a date and a lock icon, plus, for each
     * of the three tasks, an amount, a button, a status circle, a progress text and a progress
     * bar.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView        tvDayNum;
        private TextView        tvDate;
        private TextView        tvLoginDays;
        private TextView        tvAdNum;
        private TextView        tvGuanNum;
        private ImageView       ivLock;
        private TextView        tvLoginMoney;
        private TextView        tvAdMoney;
        private TextView        tvGuanMoney;
        private TextView        tvLoginBtn;
        private TextView        tvAdBtn;
        private TextView        tvGuanBtn;
        private ImageView       ivCircleLogin;
        private ImageView       ivCircleAd;
        private ImageView       ivCircleGuan;
        private TextView        tvGuanProgress;
        private TextView        tvLoginProgress;
        private TextView        tvAdProgress;
        private ProgressBar     pbLogin;
        private ProgressBar     pbAd;
        private ProgressBar     pbGuan;
        private ImageView       ivBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id._ImageViewBg);
            tvDayNum = itemView.findViewById(R.id._TextViewDayNum);
            tvDate = itemView.findViewById(R.id._TextViewDate);
            tvLoginDays = itemView.findViewById(R.id._TextViewLoginDaysNum);
            tvAdNum = itemView.findViewById(R.id._TextViewADNum);
            tvGuanNum = itemView.findViewById(R.id._TextViewGuanNum);
            ivLock = itemView.findViewById(R.id._ImageViewLock);
            tvLoginMoney = itemView.findViewById(R.id._TextViewLoginMoney);
            tvAdMoney = itemView.findViewById(R.id._TextViewADMoney);
            tvGuanMoney = itemView.findViewById(R.id._TextViewGuanMoney);
            tvLoginBtn = itemView.findViewById(R.id._TextViewLoginBtn);
            tvAdBtn = itemView.findViewById(R.id._TextViewADBtn);
            tvGuanBtn = itemView.findViewById(R.id._TextViewGuanBtn);
            ivCircleLogin = itemView.findViewById(R.id._ImageViewCircleLogin);
            ivCircleAd = itemView.findViewById(R.id._ImageViewCircleAD);
            ivCircleGuan = itemView.findViewById(R.id._ImageViewCircleGuan);
            tvGuanProgress = itemView.findViewById(R.id._TextViewGuanProgress);
            tvLoginProgress = itemView.findViewById(R.id._TextViewLoginProgress);
            tvAdProgress = itemView.findViewById(R.id._TextViewADProgress);
            pbLogin = itemView.findViewById(R.id._ProgressBarLogin);
            pbAd = itemView.findViewById(R.id._ProgressBarAD);
            pbGuan = itemView.findViewById(R.id._ProgressBarGuan);

        }
    }

    /**
     * items.size() is called here, so a null list throws at construction.
     */
    public AdapterFulijinQcyzqGai(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
        LogUtil.wxz("AdapterFuLijinQcyzqGai------datas==="+items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View  v = LayoutInflater.from(context).inflate(R.layout.adapter_fulijin_item_qcyzq_gai, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LogUtil.wxz("onBindViewHolder-----position===="+position);
        // The cast cannot fail, because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        //条件信息
        String  lingqu_key = AppConfig.getInstance().getAllLingQuFulijinKey();//到当日是否领取---"Guan-1",... ...
        // A null key string becomes empty, so every later contains check returns false and nothing
        // counts as claimed.
        lingqu_key = lingqu_key==null?"":lingqu_key;
        Boolean   isTaskDone = false;//任务是否完成，包括完成广告和闯关--用来判断Login的条件
        //获取条件
        int   day = position+1;
        holder.tvDayNum.setText("第"+day+"天");
        // This counter is the one compared against the ad target in adFinish and shown as ad
        // progress.
        int cur_guan_num = AppConfig.getInstance().getReward2CloseTimes();
        int cur_level_id = AppConfig.getInstance().getRewardLevel();//当前闯关的关卡id（进入）
        //
        int guan_target=0;
        int ad_target=0;
        // The targets depend only on position: 0 gives 5, 1 gives 15 and 2 gives 25. Any other
        // position keeps 0, which makes both finish checks true for any counter that is not
        // negative.
        switch (position){
            case 0:
                guan_target=5;
                ad_target=5;
                break;
            case 1:
                guan_target=15;
                ad_target=15;
                break;
            case 2:
                guan_target=25;
                ad_target=25;
                break;
            default:
                break;
        }
        //广告目标填充---login暂时以日期为准
        holder.tvAdNum.setText("累计看"+ad_target+"个广告");
        holder.tvGuanNum.setText("通过"+guan_target+"关");
        //目标完成判断
        Boolean      adFinish = cur_guan_num >= ad_target ? true : false;    //广告次数满足条件
        Boolean      guanFinish = cur_level_id >= guan_target ? true : false;   //闯关达到目标关卡

        //日期检测
        List<String> login_date_list = AppConfig.getInstance().getLoginDates();
        String   first_login_date = AppConfig.getInstance().getLoginFirstDates();//首次登录日期
        String   todayString = DateFormats.dayFormat.format(new Date());
        LogUtil.wxz("首次登录日期===="+first_login_date+"-----todayString==="+todayString);
        // Login dates map to cards by index. With two recorded dates, card 3 shows the placeholder
        // text. getLoginDates must not return null here.
        if(login_date_list.size()>position){
            String dayItem=login_date_list.get(position);
            holder.tvDate.setText(dayItem);
                LogUtil.wxz("item对应日期----dayItem==="+dayItem+"-----position==="+position);
        }else {
            holder.tvDate.setText("空");
        }
        // The date is read back from the TextView, so the checks that follow compare exactly what
        // is displayed, placeholder included.
        String dateString = holder.tvDate.getText().toString();

        Boolean       isCurrentDay = false;//只有在包含在当前日期之中才能够点击
        // A card counts as today's only if its stored date string equals today's date formatted
        // with DateFormats.dayFormat. The stored dates must therefore use that same format.
        if(dateString.equals(todayString)){//今天对应-事件按钮绑定----仅限有数据日期
            isCurrentDay=true;
        }

        //已记录为全部任务完成的日期，同样按当天处理
        String alltaskdoneData = AppConfig.getInstance().getAllTaskDoneDates();
        // This is a substring test on the stored all-done string. A date that was recorded at the
        // all-done step below keeps its card active as the current day on later days.
        if(alltaskdoneData!=null&&alltaskdoneData.contains(dateString)){
            isCurrentDay=true;
        }

        //按钮治理
        String ad_key="AD-"+day;
        String guan_key="Guan-"+day;
        // The ad and level buttons and circles are only set and given listeners inside this
        // branch.
        if(isCurrentDay){
            if(adFinish){
                //完成状态，修改为已到达风格
                holder.ivCircleAd.setImageResource(R.mipmap.fulijin_item_circle_achieve);
                if(lingqu_key.contains(ad_key)){
                    applyButtonState(holder.tvAdBtn, "已领取");
                }else{
                    applyButtonState(holder.tvAdBtn, "可领取");
                    // The handler checks the lock when clicked rather than when bound, because the
                    // lock visibility is decided further down in this method.
                    holder.tvAdBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(holder.ivLock.getVisibility()==View.VISIBLE){
                                ToastUtil.show("还未解锁");
                                return;
                            }
                            float money = AppConfig.getInstance().getTotalFulijinMoney();
                            // The new total is the stored total plus 8, passed with the ad key.
                            // For example, a total of 20 becomes 28 under "AD-1".
                            AppConfig.getInstance().addFulijinMoney(money + 8f, ad_key);
                            if (listener != null) listener.onRewardGranted();
                            // The button is switched to the claimed state, which disables it, so a
                            // second tap cannot claim again before the card is rebound.
                            applyButtonState(holder.tvAdBtn, "已领取");
                        }
                    });
                }
            }else{
                //未完成状态，显示去完成
                holder.ivCircleAd.setImageResource(R.mipmap.fulijin_item_circle);
                applyButtonState(holder.tvAdBtn, "去完成");
                holder.tvAdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(holder.ivLock.getVisibility()==View.VISIBLE){
                            ToastUtil.show("还未解锁");
                            return;
                        }
                        // Showing the ad is left to the listener. This adapter only routes the
                        // click.
                        if(listener!=null) listener.showAD();
                    }
                });
            }

            // 闯关处理
            if(guanFinish){
                //完成状态
                holder.ivCircleGuan.setImageResource(R.mipmap.fulijin_item_circle_achieve);
                if(lingqu_key.contains(guan_key)){
                    applyButtonState(holder.tvGuanBtn, "已领取");
                }else{
                    applyButtonState(holder.tvGuanBtn, "可领取");
                    holder.tvGuanBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(holder.ivLock.getVisibility()==View.VISIBLE){
                                ToastUtil.show("还未解锁");
                                return;
                            }
                            float money = AppConfig.getInstance().getTotalFulijinMoney();
                            // The level reward adds 10 to the current total and is stored under
                            // the level key.
                            AppConfig.getInstance().addFulijinMoney(money + 10f, guan_key);
                            if(listener!=null) listener.onRewardGranted();
                            applyButtonState(holder.tvGuanBtn, "已领取");
                        }
                    });
                }
            }else{
                //未完成状态
                holder.ivCircleGuan.setImageResource(R.mipmap.fulijin_item_circle);
                applyButtonState(holder.tvGuanBtn, "去完成");
                holder.tvGuanBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(holder.ivLock.getVisibility()==View.VISIBLE){
                            ToastUtil.show("还未解锁");
                            return;
                        }
                        if(listener!=null) listener.onCompleteTask();
                    }
                });
            }
        }else{
            LogUtil.wxz("非当天的任务---不做修改---position==="+position);
        }

        //全面检查，然后在setOnClickListener时判断，是不是在解锁状态，如果不是，点击提示，还未解锁即可
        int  current_achieve_day = AppConfig.getInstance().getCurrentAchieveDayNum();//获取已到达的日期id

        // This needs both targets met and a recorded login date for this slot. Binding position 1
        // in that state stores 2 as the reached day and appends this card's date followed by "-".
        if(adFinish && guanFinish && login_date_list.size()>position){
            AppConfig.getInstance().setCurrentAchieveDayNum(day);//当前到达数字递增
            AppConfig.getInstance().addAllTaskDoneDate(dateString+"-");//这个日期任务已完成--防止后续日期不符
            isTaskDone=true;
            LogUtil.wxz("解锁----391---position==="+position);
            // INVISIBLE hides the lock but keeps its layout space, so the card does not shift.
            holder.ivLock.setVisibility(View.INVISIBLE);
            if(isCurrentDay){
                //填充信息-需要按照位置填充条件和对应进度和进度图指示
                holder.tvLoginProgress.setText("1/1");//一定登陆
                holder.tvAdProgress.setText(ad_target+"/"+ad_target);
                holder.tvGuanProgress.setText(guan_target+"/"+guan_target);
                // Progress is set before max on every bar. For a fully done card, both values end
                // up equal to the target, so the bar shows as full.
                holder.pbLogin.setProgress(1); holder.pbLogin.setMax(1);
                holder.pbAd.setProgress(ad_target); holder.pbAd.setMax(ad_target);
                holder.pbGuan.setProgress(guan_target); holder.pbGuan.setMax(guan_target);
                holder.ivCircleLogin.setImageResource(R.mipmap.fulijin_item_circle_achieve);
                holder.ivCircleAd.setImageResource(R.mipmap.fulijin_item_circle_achieve);
                holder.ivCircleGuan.setImageResource(R.mipmap.fulijin_item_circle_achieve);
            }else{
                LogUtil.wxz("非当天的任务----不做修改---11111");
            }
        }else{
            holder.ivLock.setVisibility(View.VISIBLE);//锁图标显示
            // This compares a 0-based position with a 1-based reached day. Example: a reached day
            // of 1 lets positions 0 and 1 into this branch, while position 2 stays locked.
            if(position<=current_achieve_day){
                // Within this branch the first card is always unlocked, whatever the dates are.
                if(position==0){
                    holder.ivLock.setVisibility(View.INVISIBLE);
                    LogUtil.wxz("解锁----436---position==="+position);
                }else{
                    // Both strings must parse as integers, or parseInt throws; a null first-login
                    // date throws as well. Later cards unlock only when today's value is
                    // numerically greater than the first login's value.
                    if(Integer.parseInt(todayString)>Integer.parseInt(first_login_date)){//如果不是同一天，表示存在新的一天状态
                        // The placeholder date means no login has been recorded for this slot yet,
                        // so the lock stays visible.
                        if(holder.tvDate.getText().equals("空")){
                            LogUtil.wxz("不解锁----此天还未来到---position==="+position);
                        }else{
                            holder.ivLock.setVisibility(View.INVISIBLE);
                            LogUtil.wxz("解锁----444---position==="+position);
                        }

                    }else{
                        LogUtil.wxz("尽管上一天已解锁，但日期不符合条件------此天仍锁position===="+position);
                    }
                }
                if(isCurrentDay){
                    //填充信息-需要按照位置填充条件和对应进度和进度图指示
                    holder.tvLoginProgress.setText("1/1");//一定登陆
                    holder.pbLogin.setProgress(1); holder.pbLogin.setMax(1);
                    holder.ivCircleLogin.setImageResource(R.mipmap.fulijin_item_circle_achieve);
                }
                // This is set even if the date check above left the lock visible. It only controls
                // the login button's label; the lock still blocks the click.
                isTaskDone = true;
            }else{
                //如果是当天还未做，那么也不能解锁，仍然锁着。
                if(isCurrentDay){

                    holder.tvLoginProgress.setText("0/1");
                    holder.pbLogin.setProgress(0); holder.pbLogin.setMax(1);
                    holder.ivCircleLogin.setImageResource(R.mipmap.fulijin_item_circle);

                }
            }

            // This only runs for cards that did not meet every condition above. Today's ad and
            // level progress is filled in here.
            if(isCurrentDay){

                if(guanFinish){
                    //当前天guan已完成
                    holder.tvGuanProgress.setText(guan_target+"/"+guan_target);
                    holder.pbGuan.setProgress(guan_target);holder.pbGuan.setMax(guan_target);

                }else{
                    //当前天guan未完成
                    if(position<=current_achieve_day){
                        holder.tvGuanProgress.setText(cur_level_id+"/"+guan_target);
                        holder.pbGuan.setProgress(cur_level_id);holder.pbGuan.setMax(guan_target);
                    }else{
                        //表示之前就没有完成过
                        holder.tvGuanProgress.setText("0/"+guan_target);
                        holder.pbGuan.setProgress(0);holder.pbGuan.setMax(guan_target);
                    }

                }

                if(adFinish){
                    //当前天ad已完成
                    holder.tvAdProgress.setText(ad_target+"/"+ad_target);
                    holder.pbAd.setProgress(ad_target);holder.pbAd.setMax(ad_target);

                }else{
                    //当前天ad未完成
                    if(position<=current_achieve_day){
                        holder.tvAdProgress.setText(cur_guan_num+"/"+ad_target);
                        holder.pbAd.setProgress(cur_guan_num);holder.pbAd.setMax(ad_target);
                    }else{
                        //表示之前就没有完成过
                        holder.tvAdProgress.setText("0/"+ad_target);
                        holder.pbAd.setProgress(0);holder.pbAd.setMax(guan_target);
                    }

                }
            }
        }

        //按钮治理
        if(isCurrentDay){
            // The login claim key follows the same pattern as the other keys, for example
            // "Login-1" for day 1.
            String   login_key="Login-"+day;//例如当前day==1，login_key==Login-1
            if(isTaskDone){
                //可点击状态
                if(lingqu_key.contains(login_key)){//如果包含，表示已领取
                    applyButtonState(holder.tvLoginBtn, "已领取");
                }else{
                    applyButtonState(holder.tvLoginBtn, "可领取");
                    holder.tvLoginBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(holder.ivLock.getVisibility()==View.VISIBLE){//仍锁着
                                ToastUtil.show("还未解锁");
                                return;
                            }
                            float money = AppConfig.getInstance().getTotalFulijinMoney();
                            // The login reward adds 6 to the current total, under the login key.
                            AppConfig.getInstance().addFulijinMoney(money + 6f, login_key);
                            if (listener != null) listener.onRewardGranted();
                            applyButtonState(holder.tvLoginBtn, "已领取");
                        }
                    });
                }
            }else{
                // If the login task is not done, clicking an unlocked button only changes its
                // label to claimable. No reward is credited and no listener is called.
                applyButtonState(holder.tvLoginBtn, "去完成");
                holder.tvLoginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(holder.ivLock.getVisibility()==View.VISIBLE){//仍锁着
                            ToastUtil.show("还未解锁");
                            return;
                        }
                        applyButtonState(holder.tvLoginBtn, "可领取");
                    }
                });
            }
        }

        //点击背景
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                    listener.onItemClicked(new Item(
                            holder.ivLock.getVisibility()==View.VISIBLE,//此天不可点击
                            false,
                            0,
                            "",
                            ""
                    ));
            }
        };

        // Only the background image is clickable as a whole-card target. The three task buttons
        // have their own listeners.
        holder.ivBackground.setOnClickListener(itemClickListener);

    }

    @Override
    public int getItemCount() {
        // The count is fixed at three and does not depend on the list passed to the constructor.
        return 3;
    }



    /**
     * This can be called at any time. Handlers read the field when they are clicked, so already
     * bound cards pick up the new listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The callbacks are invoked from click handlers: a card click, a granted reward, a request to
     * show an ad, and a request to complete the level task.
     */
    public interface Listener{
        void onItemClicked(Item item);
        void onRewardGranted();
        void showAD();
        void onCompleteTask();

    }
    /**
     * A plain value holder. The only construction in this adapter is the card-click payload.
     */
    public static class Item{
        public boolean         unlocked;
        public boolean         completed;
        public int             progress;
        public String           label;
        public String           tag;

        public Item(boolean unlocked, boolean completed, int progress, String label, String tag) {
            this.unlocked = unlocked;
            this.completed = completed;
            this.progress = progress;
            this.label = label;
            this.tag = tag;
        }
    }

    public String getDateKey() {
        return dateKey;
    }
    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }
    private  String dateKey;

    /**
     * 统一处理按钮状态：去完成、可领取、已领取
     * @param button 按钮
     * @param text 按钮文字
     */
    public void applyButtonState(TextView button, String text) {
        switch (text) {
            case "去完成":
                button.setEnabled(true);
                button.setBackgroundResource(R.mipmap.fulijin_item_quwancheng_bg);
                button.setText(text);
                // The label that sends the user to complete a task uses a dark red-brown text
                // color. The other two states use white.
                button.setTextColor(Color.parseColor("#a74025"));
                break;

            case "可领取":
                button.setEnabled(true);
                button.setBackgroundResource(R.mipmap.fulijin_item_kelingqu_bg);
                button.setText(text);
                button.setTextColor(Color.parseColor("#ffffff"));
                break;

            case "已领取":
                // Disabling the view stops its click listener from running, so a claimed reward
                // cannot be claimed again from this view until it is rebound.
                button.setEnabled(false);
                button.setBackgroundResource(R.mipmap.fulijin_item_yilingqu_bg);
                button.setText(text);
                button.setTextColor(Color.parseColor("#ffffff"));
                break;

            default:
                break;
        }
    }
}
