package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.ApiServer;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.Box;
import unnamed.CryptoUtil;
import unnamed.ErrorCode;

/**
 * ApiClient against the in-process server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ApiServer server;
    private final ApiClient client = ApiClient.getInstance();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort());
        AppConfig.getInstance().attachContext(RuntimeEnvironment.getApplication());
        // what SplashActivity stores from the register answer
        JSONObject registered = new JSONObject(client.register().getValue());
        AppConfig.getInstance().setUserId(registered.getString("phoneId"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void registeredDeviceGetsTheEncryptedConfig() throws Exception {
        Box<String> config = client.getConfig();
        assertNull(config.getItem());
        JSONObject json = new JSONObject(CryptoUtil.decrypt(config.getValue()));
        assertEquals(0, json.getInt("InReview"));
        assertEquals(1, json.getInt("RealName"));
    }

    @Test
    public void rewardVideoRaisesTheBalanceOncePerAd() throws Exception {
        double before = new JSONObject(client.requestReward(0, 0).getValue()).getDouble("TotalRedPacket");
        JSONObject first = new JSONObject(client.requestReward(2, 77L).getValue());
        assertTrue(first.getDouble("TotalRedPacket") > before);
        assertEquals(first.getDouble("TotalRedPacket") - before, first.getDouble("CurrentRedPacket"), 0.001);
        JSONObject again = new JSONObject(client.requestReward(2, 77L).getValue());
        assertEquals(1, again.getInt("Code"));
        assertEquals(first.getDouble("TotalRedPacket"), again.getDouble("TotalRedPacket"), 0.001);
    }

    @Test
    public void withdrawalIsRefusedPastTheBalanceAndListedWithinIt() throws Exception {
        String openid = client.getAccessToken("auth-code").getValue().getString("Openid");
        client.requestReward(2, 1L);
        String cash = new JSONObject(client.getTransferConfig().getValue()).getJSONObject("data").getString("amount");

        Map<String, Object> map = new HashMap<>();
        map.put("wid", 31);
        map.put("openid", openid);
        map.put("amount", Double.parseDouble(cash) + 0.01);
        assertEquals(1, new JSONObject(client.submitTransfer(map).getValue()).getInt("Code"));
        map.remove("amount");
        assertEquals(0, new JSONObject(client.submitTransfer(map).getValue()).getInt("Code"));

        JSONArray records = new JSONArray(client.getTransferRecords().getValue());
        assertEquals(1, records.length());
        assertEquals(cash, records.getJSONObject(0).getString("Amount"));
    }

    @Test
    public void unreachableServerGivesConnectionFailed() throws Exception {
        ApiServer closed = ApiServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + closed.getPort());
        closed.stop();
        Box<String> box = client.getUserInfo();
        assertNull(box.getValue());
        assertSame(ErrorCode.CONNECTION_FAILED.getInfo(), box.getItem());
    }
}
