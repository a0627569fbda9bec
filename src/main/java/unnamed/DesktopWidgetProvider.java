/*
 * Drives a home-screen widget whose tap opens the splash activity. The framework delivers
 * broadcasts to onReceive, and its super call passes them on to the lifecycle callbacks below.
 * Each callback logs its own name. onEnabled and onDisabled also flip the shared AppConfig
 * today-setup flag, and onUpdate rebuilds the layout for each widget id.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.my.app.ui.activity.splash.OppoSplashActivity;
import com.my.sdk.R;

public class DesktopWidgetProvider extends AppWidgetProvider {
    public static final String TAG = "DesktopWidgetProvider";

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Logger6.log(TAG, "onAppWidgetOptionsChanged");

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Logger6.log(TAG, "onDeleted");
    }

    /**
     * The framework calls this once the last instance of the widget is removed, so the flag goes
     * false only when none remain.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Logger6.log(TAG, "onDisabled");
        //禁用了
        AppConfig.getInstance().setTodaySetup(false);
    }

    /**
     * Called when the first instance is placed, so the flag turns true once rather than once per
     * added widget.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Logger6.log(TAG, "onEnabled");
        //启用了
        AppConfig.getInstance().setTodaySetup(true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This super call routes the update, enable, disable, delete and restore broadcasts to the
        // matching callbacks; without it those callbacks would not run.
        super.onReceive(context, intent);
        Logger6.log(TAG, "onReceive");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Logger6.log(TAG, "onRestored");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger6.log(TAG, "onUpdate");
        for (int appWidgetId : appWidgetIds) {//多少个，就添加多少个
            //准备好了布局layout，利用添加点击事件
            //第一个参数：应用包名
            //第二个参数：布局layoutId
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_desktop_compose);
            //添加点击事件，通过PendingIntent
            //第一个参数：上下文
            //第二个参数：请求码 0
            //第三个参数：意图，点击跳转到启动页面
            Intent intent = new Intent(context, OppoSplashActivity.class);
            // Request code 0 with the same explicit intent yields one shared PendingIntent for
            // every widget. FLAG_IMMUTABLE is required for apps that target Android 12 and later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            //设置view的点击事件
            views.setOnClickPendingIntent(R.id._ImageViewGO, pendingIntent);
            // This replaces that widget's whole view set, so the click handler must be attached
            // before the call.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


}
