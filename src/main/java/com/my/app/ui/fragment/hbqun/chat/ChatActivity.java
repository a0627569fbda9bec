/*
 * Runs a simulated group-chat screen. Reply lines read from an asset file are picked at random and
 * added as incoming messages next to the messages the user types. Each message is first stored as
 * a MessageList entry in messageList, and refreshMessages then rebuilds the flat msgList of Msg
 * rows shown by MessageAdapter, so every add must update messageList before refreshing and
 * notifying the adapter. Tapping a red-packet row opens a dialog that can lead to a rewarded
 * video. When the video closes, a reward request runs on an IO thread and its JSON result updates
 * AppConfig on the main thread. Interstitial ads are shown after some dialog closes, depending on
 * AppConfig counters.
 */
package com.my.app.ui.fragment.hbqun.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.dialog.LoadingUtils;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.R;
import com.my.sdk.ad.AdType;
import com.my.sdk.ad.InterstitialFullAd;
import com.my.sdk.ad.RewardVideoAd;
import com.my.sdk.ad.listener.InterstitialFullAdListenerAdapter;
import com.my.sdk.ad.listener.RewardVideoAdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AdPlatformSelector;
import unnamed.ApiClient;
import unnamed.AdManager3;
import unnamed.Box;
import unnamed.ToastUtil;

public class ChatActivity  extends AppCompatActivity{
    /**
     * Rows handed to the adapter. refreshMessages clears and rebuilds this list from messageList,
     * so anything added here directly is lost on the next refresh.
     */
    public List<Msg> msgList = new ArrayList<>();
    /**
     * Number of random replies that addTwoMessages appends after each sent message.
     */
    public static final int BATCH_SIZE = 2;
    public TextView userNameView;
    /**
     * Source list of the chat, with one entry per sent or generated message; each entry holds one
     * or more content strings.
     */
    public List<MessageList> messageList;
    public EditText inputText;
    public Button sendButton;
    public Switch switchView;
    public ListView listView;
    public MessageAdapter adapter;
    /**
     * Display name set by refreshSender: nickName when it is non-null, otherwise userName.
     */
    public String sender;
    /**
     * Avatar resource taken from the launching UserItem and stored on the messages the user sends.
     */
    public int userIcon;
    public String userName;
    public String nickName;
    public int selfPhoto;
    /**
     * Filled by the background thread in loadReplies and read on the main thread. Until loading
     * finishes, the random-message methods see a partial or empty list.
     */
    public List<String> replies=new ArrayList<String>();

    /**
     * 加载文案
     */
    public final void  loadReplies(){
        // The asset is read off the main thread, so onCreate continues while replies is still
        // growing line by line.
        Thread workThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.wxz("loadTotalReply-----开始"+"--run");
                try {
                    new ArrayList<>();
                    // Each line of hbreply.txt becomes one candidate reply, including blank lines,
                    // which arrive as empty strings.
                    InputStream inputStream=getAssets().open("hbreply.txt");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        replies.add(line);
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    LogUtil.wxz("异常--addChatMessage------e==="+e.getLocalizedMessage().toString());
                }
            }
        });
        workThread.start();
    }

    public final void refreshSender(){
        if(nickName==null){
            sender=userName;
        }else{
            sender=nickName;
        }
    }
    //进行广告操作
    // 插屏广告
    public InterstitialFullAd interstitialAd;
    /**
     * 激励视频广告
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * Tag of the reward source, for example "bubble_1" from the red-packet dialog. It is kept so
     * the close callback can record it after a successful reward request.
     */
    public String rewardTarget;
    /**
     * Shows a loading indicator, loads a rewarded video and shows it once it is ready. That
     * happens either right after the load call returns, if the ad is already ready, or later in
     * onLoadSucc. The indicator is dismissed on load success, load failure, close, or a null ad.
     */
    public final void showRewardVideo(String target){
        this.rewardTarget=target;
        LogUtil.wxz("本地红包群---rewardVideo--添加标记----target==="+target);
        LoadingUtils.getInstance().showLoading(ChatActivity.this);
        rewardVideoAd = AdManager3.getInstance().loadDefaultRewardVideo(this, new RewardVideoAdListenerAdapter() {
            @Override
            public void onLoadSucc() {
                LoadingUtils.getInstance().dismissLoading();
                // rewardVideoAd is only assigned from the return value of loadDefaultRewardVideo,
                // so this null check covers the callback firing before that assignment.
                if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                    rewardVideoAd.setRewardType(0);
                    rewardVideoAd.show(ChatActivity.this);
                }
            }
            @Override
            public void onLoadFail() {
                LoadingUtils.getInstance().dismissLoading();
                ToastUtil.show("广告加载失败");
            }
            @Override
            public void onCache() {

            }

            @Override
            public void onClose() {
                LoadingUtils.getInstance().dismissLoading();
                LogUtil.wxz("本地红包群---onClose()----rewardVideoAd.isReward()====="+rewardVideoAd.isReward()+"---rewardVideoAd==="+rewardVideoAd);

                // The close handler updates the AppConfig ad mark first, then requests the reward
                // using the closed ad's custom id.
                AppConfig.getInstance().addAppMarkAd();
                long adId = rewardVideoAd.getCustomAdId();
                // Emits a single Box from the blocking ApiClient call on the IO scheduler and
                // handles it on the main thread, where toasts and dialogs can be shown.
                Flowable.create(new FlowableOnSubscribe<Box<String>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull FlowableEmitter<Box<String>> emitter) throws Throwable {
                        LogUtil.wxz("onClose中---subscribe");
                        emitter.onNext(ApiClient.getInstance().requestReward(2, adId));
                    }
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Box<String>>() {
                            @Override
                            public void accept(Box<String> ou) throws Throwable {
                             // A non-null item in the Box is treated as a failed request;
                             // otherwise the value holds the JSON body. Each field is copied into
                             // AppConfig only when its key is present and not null, so missing
                             // keys leave earlier values unchanged.
                             if(ou.getItem()!=null){
                                 ToastUtil.show("网络请求失败哦");
                             }else{
                                 LogUtil.wxz("onClose中---accept---没有异常");
                                 String json = ou.getValue();
                                 // If the body is not valid JSON, the exception thrown here is
                                 // routed by RxJava to the error consumer below, which shows the
                                 // same failure toast.
                                 JSONObject object = new JSONObject(json);
                                 if(!object.isNull("TotalRedPacket")){
                                     String totalRedPacket = object.getString("TotalRedPacket");
                                     LogUtil.wxz("onClose中---accept------totalRedPacket==="+totalRedPacket);
                                     AppConfig.getInstance().setTotalRedPacket(totalRedPacket);
                                 }
                                 if(!object.isNull("TotalAmount")){
                                     String totalAmount = object.getString("TotalAmount");
                                     AppConfig.getInstance().setTotalAmount(totalAmount);
                                 }
                                 if(!object.isNull("CurrentRedPacket")){
                                     String currentRedPacket = object.getString("CurrentRedPacket");
                                     AppConfig.getInstance().setCurrentRedPacket(currentRedPacket);
                                     // Shows the amount just won. On close, an interstitial
                                     // follows only when getKxsx is a multiple of
                                     // getInterstitialTarget2ExecTimes; for example, 6 % 3 == 0
                                     // shows one, while 7 % 3 == 1 calls checkAdCount instead. The
                                     // target must be non-zero for the modulo.
                                     com.my.app.ui.dialog.RewardResuleDialog.show(ChatActivity.this, currentRedPacket, new com.my.app.ui.dialog.RewardResuleDialog.Listener() {
                                         @Override
                                         public void onClose() {
                                             if(AppConfig.getInstance().getKxsx()%AppConfig.getInstance().getInterstitialTarget2ExecTimes()==0){
                                                 showInterstitial();
                                             }else{
                                                 try {
                                                     MainActivity.getInstance().checkAdCount();
                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                 }
                                             }
                                             LogUtil.wxz("rewardVideo-------onClose调用playAddAmountAnim----currentRedPacket==="+currentRedPacket);
                                         }
                                     });
                                 }
                                 if(!object.isNull("CurrentAmount")){
                                     String currentAmount = object.getString("CurrentAmount");
                                     AppConfig.getInstance().setCurrentAmount(currentAmount);

                                 }
                                 // Recorded only on the success path, after the JSON fields have
                                 // been applied.
                                 AppConfig.getInstance().recordLatestRewardTarget(rewardTarget);
                             }
                            }
                        }, new Consumer<Throwable>() {
                            // Handles errors from the request itself and from the success
                            // consumer.
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                LogUtil.wxz("onClose中---onError---" + throwable);
                                ToastUtil.show("网络请求失败哦");
                            }
                        });
            }
        });
        LogUtil.wxz("rewardVideo赋值后---rewardVideoAd===="+rewardVideoAd);
        // Covers an ad that is already ready when the load call returns. A null result means no ad
        // is coming, so the loading indicator is closed here.
        if(rewardVideoAd!=null){
            if(rewardVideoAd.isReady()){
                rewardVideoAd.setRewardType(0);
                rewardVideoAd.show(ChatActivity.this);
            }
        }else{
            LoadingUtils.getInstance().dismissLoading();
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * 右上角刷新
     */
    public void more(View view) {
        LogUtil.wxz("聊天页右上角刷新就添加数据");
        // Each tap appends another five random replies, with no limit on how many accumulate.
        addFiveMessages();
    }



    /**
     * Reads a static int field by name through reflection, such as "ic_n_avatar_7" in R.mipmap,
     * and returns its value. The instance argument to getInt is ignored for static fields. A
     * missing name returns -1.
     */
    public int getResourceId(String resourceName, Class<?> clazz) {
        try {
            Field field = clazz.getDeclaredField(resourceName);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        loadReplies();
        Intent intent = getIntent();
        // The launching Intent must carry a serializable UserItem under "item"; otherwise item is
        // null and the next line throws.
        UserItem item = (UserItem) intent.getSerializableExtra("item");
        userName = item.getName();
        userIcon = item.getIcon();
        refreshSender();
        // messageList and initViews must be set up before the adapter, the text watcher and the
        // send listener, because all of them use these objects.
        messageList = new ArrayList<>();
        initViews();
        listView = findViewById(R.id.msg_list_view);
        adapter = new MessageAdapter(ChatActivity.this, R.layout.msg_item, msgList);
        adapter.setClickListener(new MessageAdapter.addClickListener() {
            @Override
            public void onRedBagClick(int position) {
                // Dialog success plays a rewarded video tagged "bubble_1", and failure may show an
                // interstitial.
                com.my.app.ui.dialog.BubbleDialog.show(ChatActivity.this, new com.my.app.ui.dialog.BubbleDialog.Listener() {
                    @Override
                    public void onSuccess() {
                        showRewardVideo("bubble_1");
                    }

                    @Override
                    public void onFailure() {
                        // Shows an interstitial only on every Nth cancellation. For example, a
                        // counter of 4 with a target of 2 gives 4 % 2 == 0, so it shows; 5 would
                        // not. The target must be non-zero.
                        if(AppConfig.getInstance().getCancelRedEnvelope()%AppConfig.getInstance().getInterstitialTarget1ExecTimes()==0){
                            showInterstitial();
                        }
                    }
                });
            }
        });
        listView.setAdapter(adapter);
        setupTextChange();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputText.getText().toString();
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String time = simpleDateFormat.format(date);
                MessageList msg = new MessageList();
                // When checked, the message gets type 0, the same type given to generated replies;
                // when unchecked it gets type 1.
                if (switchView.isChecked()) {
                    msg.setType(0);
                } else {
                    msg.setType(1);
                }
                refreshSender();
                msg.setSender(sender);
                msg.getContents().add(content);  // Add the new message to the contents list
                msg.setText(time);
                msg.setTime(System.currentTimeMillis());
                // setUnread stores the avatar resource id, which refreshMessages later places in
                // the row's right image.
                msg.setUnread(userIcon);
                messageList.add(msg);
                AddUserInfo addUserInfo=new AddUserInfo();
                addUserInfo.setGender(AddUserInfo.TYPE_ONE);
                // The message goes into messageList first; the rebuild then turns it into rows
                // before the adapter is notified and the list scrolls toward the newest row.
                refreshMessages();
                adapter.notifyDataSetChanged();
                listView.setSelection(msgList.size());
                inputText.setText("");
                //自动添加回复
                addTwoMessages();
            }
        });
        // The initial batch may add nothing if the reply file has not loaded yet, since that
        // loading runs on another thread.
        addFiveMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshSender();
        // The header name and the rows are refreshed each time the screen becomes visible again.
        userNameView.setText(sender);
        refreshMessages();
    }

    public final void initViews() {
        inputText = findViewById(R.id.input_text);
        sendButton = findViewById(R.id.send);
        switchView = findViewById(R.id.swtich);
        userNameView = findViewById(R.id.tv_user_name);
    }

    /**
     * 聊天页更新前五条数据
     */
    public final void addFiveMessages() {
        // Picks five replies uniformly at random with replacement, so the same line can appear
        // more than once. An empty replies list adds nothing.
        List<String> repliesSelect=new ArrayList<>();
        LogUtil.wxz("addChatMessage-----开始");

        if(replies.size()>0){
            Random random = new Random();
            for (int i = 0; i < 5; i++) {
                String s = replies.get(random.nextInt(replies.size()));
                LogUtil.wxz("随机选取文案----s===="+s);
                repliesSelect.add(s);
            }
        }
        for(int i=0;i< repliesSelect.size();i++){
            String fileName= repliesSelect.get(i);
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(date);
            MessageList msg = new MessageList();
            msg.setType(0);
            refreshSender();
            msg.setSender(sender);
            msg.getContents().add(fileName);  // Add the new message to the contents list
            msg.setText(time);
            msg.setTime(System.currentTimeMillis());
            // The avatar suffix is 0 to 34 from nextInt(35). A name with no matching resource
            // gives -1 from getResourceId.
            int res = getResourceId("ic_n_avatar_" + ((new Random().nextInt(35))), R.mipmap.class);
            msg.setUnread(res);
            messageList.add(msg);
            AddUserInfo addUserInfo=new AddUserInfo();
            addUserInfo.setGender(AddUserInfo.TYPE_ONE);
            // The whole msgList is rebuilt once per added message, so a batch of five triggers
            // five rebuilds.
            refreshMessages();
            adapter.notifyDataSetChanged();
            listView.setSelection(msgList.size());
        }
    }
    /**
     * 聊天页更新两条条数据
     */
    public final void addTwoMessages() {
        // Same flow as addFiveMessages, but makes BATCH_SIZE picks, that is two.
        List<String> repliesSelect=new ArrayList<>();
        LogUtil.wxz("addChatMessage-----开始");

        if(replies.size()>0){
            Random random = new Random();
            for (int i = 0; i < BATCH_SIZE; i++) {
                String s = replies.get(random.nextInt(replies.size()));
                LogUtil.wxz("随机选取文案----s===="+s);
                repliesSelect.add(s);
            }
        }
        for(int i=0;i< repliesSelect.size();i++){
            String fileName= repliesSelect.get(i);
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(date);
            MessageList msg = new MessageList();
            msg.setType(0);
            refreshSender();
            msg.setSender(sender);
            msg.getContents().add(fileName);  // Add the new message to the contents list
            msg.setText(time);
            msg.setTime(System.currentTimeMillis());
            int res = getResourceId("ic_n_avatar_" + ((new Random().nextInt(35))), R.mipmap.class);
            msg.setUnread(res);
            messageList.add(msg);
            AddUserInfo addUserInfo=new AddUserInfo();
            addUserInfo.setGender(AddUserInfo.TYPE_ONE);
            refreshMessages();
            adapter.notifyDataSetChanged();
            listView.setSelection(msgList.size());
        }
    }


    /**
     * 加载插屏广告
     */
    public final void showInterstitial() {
        // Loads an interstitial from the source chosen by AdPlatformSelector and shows it either
        // in onLoadSucc or right away if it is already ready. Every exception along the way is
        // logged and swallowed.
        LogUtil.wxz("showInterstitialFull--------开始");

        try {
            interstitialAd = AdManager3.getInstance().loadInterstitialAd(this, AdPlatformSelector.getInstance().selectAdSource(AdType.INTERSTITIAL), new InterstitialFullAdListenerAdapter() {

                @Override
                public void onLoadSucc() {
                    LogUtil.wxz("showInterstitialFull===onLoadSucc-----show");
                    try {
                        // Showing depends on MainActivity being resumed, not on the state of this
                        // activity.
                        if (MainActivity.getInstance().isResumed()) {
                            interstitialAd.show(ChatActivity.this);
                        }
                    } catch (Exception e) {
                        LogUtil.wxz("showInterstitialFull===" + e + "---onLoadSucc异常----" + e.toString());
                    }
                }
            });

            if (interstitialAd != null && interstitialAd.isReady()) {
                LogUtil.wxz("showInterstitialFull===interstitialFullAd非空-----show1111");
                try {
                    if (MainActivity.getInstance().isResumed()) {
                        interstitialAd.show(ChatActivity.this);
                    }
                } catch (Exception e) {
                    LogUtil.wxz("showInterstitialFull--111===" + e + "---异常----" + e.toString());
                }
            }
        } catch (Exception e) {
            LogUtil.wxz("showInterstitialFull===" + e + "---异常----" + e.toString());
        }
    }

    /**
     * 监听输入变化
     */
    public final void setupTextChange() {
        TextChange textChange = new TextChange(inputText, 1, sendButton);
        inputText.addTextChangedListener(textChange);
    }


    /**
     * Rebuilds msgList by turning each content string of each MessageList into one Msg row. It
     * also rereads the user's own photo from the "selfInfo" preferences, falling back to
     * ic_default_avatar.
     */
    public final void refreshMessages(){
        msgList.clear();
        refreshSender();
        int cc=0;
        //读取本地保存的头像
        SharedPreferences selfInfo = getSharedPreferences("selfInfo", MODE_PRIVATE);
        selfPhoto = selfInfo.getInt("selfPhoto", R.mipmap.ic_default_avatar);
        long last_min = 0;

        if (messageList.size() > 0) {
            for (MessageList msgL : messageList) {
                // cc counts MessageList entries starting at 1, so every second entry (2nd, 4th,
                // and so on) marks all of its rows as red packets.
                cc++;
                List<String> contents = msgL.getContents();
                long time = msgL.getTime();
                for (String content : contents) {
                    Msg msg = new Msg();
                    msg.setContent(content);
                    //消息显示时间间隔大于1分钟
                    if (time - last_min > 1000 * 60) {
                        last_min = time;
                        msg.setTime(msgL.getText());
                    } else {
                        msg.setTime("");
                    }
                    msg.setType(msgL.getType());
                    // Every row gets the stored avatar as its right image and the user's own photo
                    // as its left image, whatever its type.
                    msg.setRightImage(msgL.getUnread());
                    msg.setLeftImage(selfPhoto);
                    if(cc%2==0){
                        msg.setRedBag(1);
                    }
                    msgList.add(msg);
                }
            }
        }
        // Scrolls to the end and then notifies the adapter, so the rebuilt rows appear.
        listView.setSelection(msgList.size());
        adapter.notifyDataSetChanged();
    }


}
