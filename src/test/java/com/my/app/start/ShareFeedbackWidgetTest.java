/*
 * Each test first reaches the main screen, then follows one flow outside it. The invite card is
 * written to the cache and opened through the file provider. The feedback page is opened from
 * settings, and posts are then made to the local board as its form would send them. The widget's
 * provider info is read from resources, and tapping a widget built from that layout must start the
 * splash screen.
 */
package com.my.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.widget.TextView;

import com.my.app.ui.activity.invite.InviteActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.activity.splash.OppoSplashActivity;
import com.my.app.ui.activity.txc.TXCActivity;
import com.my.app.ui.fragment.my.MyFragment;
import com.my.sdk.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import unnamed.AppConfig;
import unnamed.DesktopWidgetProvider;

/** Sharing the invite card, the feedback board and the home-screen widget, each after the start. */
public class ShareFeedbackWidgetTest extends StartBase {

    Main1Activity main;

    @Before
    public void toMainScreen() throws Exception {
        // Runs before each test, so every flow begins on the main screen after the start.
        main = launchToMain();
    }

    @Test
    public void oneKeyInviteWritesTheCardAndOpensIt() throws Exception {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.TextViewInviteCode);
        // The share code arrives asynchronously; the card can be built only once the code is known
        // and shown.
        assertTrue(until(10, () -> invite.shareCode != null && invite.shareCode.equals(code.getText().toString())));
        invite.findViewById(R.id._ImageViewOneKeyInvite).performClick();
        // The card is expected under images/ in the cache, named after the share code.
        File card = new File(invite.getCacheDir(), "images/share_" + invite.shareCode + ".png");
        Intent[] shared = new Intent[1];
        // Each poll takes the next started activity and keeps it only if its data is the
        // provider's content URI for the card, so unrelated starts are skipped.
        assertTrue(until(10, () -> (shared[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Uri.parse("content://" + invite.getPackageName() + ".fileprovider/images/" + card.getName()).equals(shared[0].getData())));
        assertEquals(Intent.ACTION_VIEW, shared[0].getAction());
        // The card must have been written with content, not merely created.
        assertTrue(card.length() > 0);
    }

    @Test
    public void feedbackOpensTheBoardWhichStoresPostsAndRefusesAnEmptyOne() throws Exception {
        // Tab 3 holds MyFragment, whose items load asynchronously before its buttons are used.
        main.selectTab(3);
        MyFragment my = (MyFragment) main.fragments.get(MyFragment.class.getCanonicalName());
        assertTrue(until(10, () -> !my.items.isEmpty()));
        my.wxDkImage.performClick();
        signIn();
        my.settingImage.performClick();
        tap(R.id._TextViewFeedback);
        Activity[] next = new Activity[1];
        // Polls until the feedback tap has started the next activity.
        assertTrue(until(5, () -> (next[0] = follow()) != null));
        String url = shadowOf(((TXCActivity) next[0]).webView.webView).getLastLoadedUrl();
        String user = AppConfig.getInstance().getUserId();
        // The page is loaded from the local server with the user's id and type 0 in the query.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/txc?userId=" + user + "&type=0", url);

        // what the page's form sends: its user and type, and the text typed
        String form = "userId=" + user + "&type=0&content=";
        send(form + URLEncoder.encode("提现一直未到账", "UTF-8"));
        send(form + URLEncoder.encode("视频加载很慢", "UTF-8"));
        // A single plus sign decodes to a space, so the content is blank and must be refused.
        String refused = send(form + "+");
        assertTrue(refused.contains("反馈内容不能为空"));
        // The -1 limit keeps trailing empty pieces, so the number of pieces minus one is the
        // number of entries; only the two real posts are listed, and the refused one is not.
        assertEquals(2, refused.split("<li>\\[类型0] 微信用户", -1).length - 1);
        // The newer post is listed before the older one.
        assertTrue(refused.indexOf("视频加载很慢") < refused.indexOf("提现一直未到账"));
    }

    @Test
    public void widgetInfoNamesItsLayoutAndItsTapOpensTheStartPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int info = app.getPackageManager().getReceiverInfo(new ComponentName(app, DesktopWidgetProvider.class),
                PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        XmlResourceParser xml = app.getResources().getXml(info);
        // Skips the document start and anything else up to the first element.
        while (xml.next() != XmlPullParser.START_TAG) {
            // to the provider element
        }
        assertEquals("appwidget-provider", xml.getName());
        // Gives the initialLayout resource id, or 0 when the attribute is absent.
        int layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(DesktopWidgetProvider.class, layout);
        // Drains earlier starts, so the activity read after the tap is the widget's own.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts are not the widget's
        }
        shadowOf(widgets).getViewFor(id).findViewById(R.id._ImageViewGO).performClick();
        assertEquals(OppoSplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A POST to the board, as its page's form sends it; gives the page that comes back. */
    String send(String form) throws Exception {
        // setDoOutput makes the request a POST to the board, with the form as its body.
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/txc").openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(call.getInputStream(), "UTF-8")) {
            // Reads the whole reply as one token; an empty reply would make next() throw.
            return in.useDelimiter("\\A").next();
        }
    }
}
