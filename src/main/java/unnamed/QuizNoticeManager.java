/*
 * Keeps one ongoing notification whose custom layout shows a balance and which opens the app's
 * main screen when tapped. The singleton's constructor builds everything once through
 * initNotification, keeping the system NotificationManager, the RemoteViews layout and the built
 * Notification in fields. updateBalance then edits the layout text and posts again under the same
 * id, so the entry is replaced rather than duplicated.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.sdk.R;

public class QuizNoticeManager {
    public NotificationManager notificationManager;
    /**
     * Every notify call uses this same id, so each post replaces the earlier one.
     */
    public int notificationId = 20210528;
    public Notification notification;
    public RemoteViews remoteViews;
    public static QuizNoticeManager instance = null;
    /**
     * The first call constructs the instance and so needs AppConfig's context to be available
     * already.
     */
    public static QuizNoticeManager getInstance(){
        if (instance == null){
            synchronized (QuizNoticeManager.class){
                if (instance == null){
                    instance = new QuizNoticeManager();
                }
            }
        }
        return instance;
    }
    public void updateBalance(String balanceValueTxt,String moneyValueTxt ) {
        if (notificationManager != null) {
            // Posts the current notification before the text changes; the second post below shows
            // the new text.
            notificationManager.notify(notificationId, notification);
        }
        if (remoteViews == null){
            return;
        }
        // The prefix before the balance is three characters, so the span from 3 to 3 + length
        // colours only the balance, e.g. "12.5" covers indexes 3..6 and leaves the trailing unit
        // uncoloured; balanceValueTxt must not be null because its length is read.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("余额："+balanceValueTxt+"元");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppConfig.getInstance().getContext().getResources().getColor(R.color.color_FFEA7324)),3,3+balanceValueTxt.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The notification was built with this same RemoteViews object, so the new text appears
        // when it is posted again.
        remoteViews.setTextViewText(R.id.notice_desc_tv, spannableStringBuilder);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void initNotification(){
        notificationManager = (NotificationManager) AppConfig.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(AppConfig.getInstance().getContext().getPackageName(), R.layout.notice_quiz_layout_fcct);
        this.notification = null;
        Intent intent2 = new Intent(Intent.ACTION_MAIN);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        intent2.putExtra("NoticeLaunch",true);
        // Main1Activity is preferred over MainActivity; with neither instance alive the intent
        // keeps only its action, category and extra.
        if (Main1Activity.getInstance() != null){
            intent2.setClass(Main1Activity.getInstance(), Main1Activity.class);
        }else if (MainActivity.getInstance() != null){
            intent2.setClass(MainActivity.getInstance(), MainActivity.class);
        }

        intent2.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // FLAG_IMMUTABLE keeps the pending intent from being altered by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppConfig.getInstance().getContext(), 0,intent2, PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require a channel; this one is created silent and without
            // vibration before the notification refers to it.
            NotificationChannel channel = NotificationChannels.createChannel("quiz_notice_layout","通知栏控件",NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
            NotificationSetup.prepare();
            notification = NotificationBuilderFactory.create(AppConfig.getInstance().getContext(),"quiz_notice_layout").setChannelId("quiz_notice_layout")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(remoteViews)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .build();
        }else {
            // Below O, NotificationCompat ignores the channel id, and priority and defaults come
            // from the builder instead.
            notification = new NotificationCompat.Builder(AppConfig.getInstance().getContext(), "quiz_notice_layout").setChannelId("quiz_notice_layout")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContent(remoteViews)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .build();
        }
    }
    public QuizNoticeManager(){
        initNotification();
    }
}
