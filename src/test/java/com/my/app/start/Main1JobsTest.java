package com.my.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.dialog.RewardVideoRPResultDialog;
import com.my.app.ui.dialog.VideoRPDialog;
import com.my.app.ui.fragment.wifi.WiFiFragment;
import com.my.sdk.R;

import java.lang.reflect.Method;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SensorEventBuilder;

import unnamed.ApiClient;
import unnamed.AppConfig;

/** The jobs on the main screen (Main1Activity) of this package, each reached from the launcher. */
public class Main1JobsTest extends StartBase {

    Main1Activity main;
    View wifi;

    @Before
    public void toMainScreen() throws Exception {
        main = launchToMain();
        wifi = main.fragments.get(WiFiFragment.class.getCanonicalName()).getView();
    }

    @Test
    public void wifiTabListsEachScanAndConnectingGoesThroughItsDialogs() throws Exception {
        RecyclerView list = wifi.findViewById(R.id._RecyclerViewWiFIList);
        assertTrue(until(5, () -> list.getAdapter().getItemCount() == 3));
        // results of a later scan, as the system announces them, replace the list
        WifiManager wifiManager = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // the phone is joined to Home-5G meanwhile
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home-5G");
        shadowOf(home).setBSSID("02:00:00:00:00:01");
        shadowOf(wifiManager).setConnectionInfo(home);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Library", "02:00:00:00:00:04", "[ESS]", -50, 2437)));
        main.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        assertTrue(until(5, () -> list.getAdapter().getItemCount() == 1));
        assertTrue(until(5, () -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id._ImageViewStatus).performClick();
        Dialog connecting = dialog(R.id._TextViewWiFiName);
        // it names the tapped network, not the one the phone is joined to
        assertEquals("Library", ((TextView) connecting.findViewById(R.id._TextViewWiFiName)).getText().toString());
        // two seconds on, a reward video plays; when it closes the failure notice offers the next network
        assertTrue(until(10, () -> dialog(R.id._ImageViewConnectNext) != null));
        assertFalse(connecting.isShowing());
    }

    @Test
    public void wifiRowsShowTheLockForEncryptedNetworksOnly() throws Exception {
        RecyclerView list = wifi.findViewById(R.id._RecyclerViewWiFIList);
        assertTrue(until(5, () -> list.getAdapter().getItemCount() == 3));
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(i);
            int at = i;
            assertTrue(until(5, () -> list.findViewHolderForAdapterPosition(at) != null));
            View row = list.findViewHolderForAdapterPosition(at).itemView;
            // Cafe is open, Home-5G and Office use WPA2
            boolean open = "Cafe".equals(((TextView) row.findViewById(R.id._TextViewName)).getText().toString());
            assertEquals(open ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id._ImageViewLock).getVisibility());
        }
    }

    @Test
    public void stepCounterShowsAFifthOfTheStepsAndCountsThree() throws Exception {
        // the counter is registered for the package com.whxk.jbzql only; here it is registered as that package does
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Method register = WiFiFragment.class.getDeclaredMethod("registerStepSensor");
        register.setAccessible(true);
        register.invoke(main.fragments.get(WiFiFragment.class.getCanonicalName()));

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1234}).build());
        step();
        assertEquals("246", ((TextView) wifi.findViewById(R.id._StrokeTextViewStepCount)).getText().toString());
        assertEquals(3, AppConfig.getInstance().getSetupCount());
    }

    @Test
    public void bubbleOpensARewardVideoThatPaysCash() throws Exception {
        wifi.findViewById(R.id._LottieAnimationViewBubble1).performClick();
        tap(R.id._ImageViewOpen);
        assertTrue(until(10, () -> dialog(R.id._TextViewOK) != null));
        assertPaid();
    }

    @Test
    // the ad classes read the phone's clock, which stands still between looper steps: the two ids
    // the first tap makes fall in one millisecond, as they often do on a phone
    @Config(instrumentedPackages = "com.my.app.sdk.ad.")
    public void theSecondBubbleVideoFromTheCacheIsPaidToo() throws Exception {
        View bubble = wifi.findViewById(R.id._LottieAnimationViewBubble1);
        bubble.performClick();
        tap(R.id._ImageViewOpen);
        tap(R.id._TextViewOK);
        String first = AppConfig.getInstance().getTotalRedPacket();
        // the bubble hides for 30 s after its reward; its next video is the one the first tap cached
        assertTrue(until(5, () -> bubble.getVisibility() == View.INVISIBLE));
        assertTrue(until(40, () -> bubble.getVisibility() == View.VISIBLE));
        bubble.performClick();
        tap(R.id._ImageViewOpen);
        tap(R.id._TextViewOK);
        assertTrue(Double.parseDouble(AppConfig.getInstance().getTotalRedPacket()) > Double.parseDouble(first));
        assertPaid();
    }

    @Test
    public void timedRedPacketOpensARewardVideoAndShowsItsResult() throws Exception {
        // the progress ring turns while tab 4 is current (a tab of the speed-test package only,
        // SpeedTestVideoTabTest taps it there); a full turn offers the packet
        main.currentTab = 4;
        assertTrue(until(10, VideoRPDialog::isDialogShowing));
        VideoRPDialog.getDialog().findViewById(R.id._ImageViewOpen).performClick();
        assertTrue(until(10, RewardVideoRPResultDialog::isShowing2));
        assertPaid();
    }

    /** The server holds a balance above zero, and the app stored the same. */
    void assertPaid() throws Exception {
        String balance = new JSONObject(ApiClient.getInstance().getUserInfo().getValue()).getJSONObject("data").getString("redPacket");
        assertTrue(Double.parseDouble(balance) > 0);
        assertEquals(balance, AppConfig.getInstance().getTotalRedPacket());
    }
}
