/*
 * Asks the server whether the user may be prompted for a rating and, if so, shows the rating
 * prompt and reports a confirmed rating back. Both entry points follow the same path. They skip
 * when no openid is set, then call getRatingChance on a new thread and parse its JSON reply. If a
 * prompt is due, they post to the main thread to show RatingPrompt. Confirming starts a second
 * background thread for submitRating, whose success is posted back to the main thread as
 * onRatingSubmitted. The two entry points differ only in which activity hosts the prompt and in
 * how much they log on failure.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.my.app.ui.activity.main.MainActivity;
import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.fragment.jqcg.LogUtil;
import com.my.sdk.favorable.comment.RatingPrompt;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every member is static and each prompt request starts its own worker
 * thread.
 */
public class RatingPromptUtils {

    /**
     * Log tag used when printing the submitRating reply body.
     */
    public static final String TAG = "MarkUtils";

    /** The main screen that is up: Main1Activity in its packages, else MainActivity. */
    public static Activity host() {
        return Main1Activity.getInstance() != null ? Main1Activity.getInstance() : MainActivity.getInstance();
    }

    /**
     * Hosts the prompt on host(), read only when the posted task runs, not when this method is
     * called.
     */
    public static void promptRating(){
        // Without an openid no request is made at all.
        if(AppConfig.getInstance().getOpenid()==null)
            return;
        // Each call starts a fresh thread, so two quick calls can each reach RatingPrompt.show
        // independently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The parameter map is passed to the request empty.
                HashMap<String, Object> params = new HashMap<>();
                final Box<String> result = ApiClient.getInstance().getRatingChance(params);
                // Only with a null item is getValue() parsed; with any other item the thread ends
                // without showing or logging anything.
                if(result.getItem()==null){
                    String body = result.getValue();
                    try{
                        final JSONObject jsonObject = new JSONObject(body);
                        // A reply such as {"code":0,"data":{"HasChance":true,"Total":3,"Count":1}}
                        // reaches the prompt, while a non-zero code or HasChance false ends the
                        // thread silently.
                        if(jsonObject.getInt("code")==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data.getBoolean("HasChance")){
                                // The two values are not kept, but getInt throws when either key
                                // is missing or not a number, which jumps to the catch below and
                                // skips the prompt.
                                data.getInt("Total");
                                data.getInt("Count");
                                // RatingPrompt.show builds UI, so it is posted to the main thread
                                // rather than run on this worker.
                                MainThreadExecutor.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RatingPrompt.show(host(), new RatingPrompt.RatingCallback() {
                                            @Override
                                            public void onConfirm() {
                                                // The submit request runs on its own thread so the
                                                // callback returns at once.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        HashMap<String, Object> params = new HashMap<>();
                                                        final Box<String> result = ApiClient.getInstance().submitRating(params);
                                                        // Same gate as the chance check: only a null item
                                                        // leads to parsing, and any other item ends the
                                                        // attempt without a log.
                                                        if(result.getItem()==null) {
                                                            String body =  result.getValue();
                                                            // The raw reply is logged at error level whether or
                                                            // not it reports success.
                                                            Log.e(TAG, "run: "+body );
                                                            try{
                                                                final JSONObject jsonObject = new JSONObject(body);
                                                                // Only code 0 tells RatingPrompt the rating was
                                                                // submitted; a JSON parse failure is swallowed by
                                                                // the catch below with no log.
                                                                if(jsonObject.getInt("code")==0){
                                                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            RatingPrompt.onRatingSubmitted(host());
                                                                        }
                                                                    });
                                                                }
                                                            }catch (JSONException e){

                                                            }
                                                        }
                                                    }
                                                }).start();
                                            }

                                            @Override
                                            public void onStartRating() {
                                                // Login state is read when the user starts rating,
                                                // not when the prompt appeared, and is set before
                                                // openRating so that call sees the value just read.
                                                RatingPrompt.loggedIn = AppConfig.getInstance().getOpenid()!=null;
                                                RatingPrompt.openRating(host());
                                            }

                                            // Dismissing the prompt triggers no request and no
                                            // follow-up.
                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                    }
                                });
                            }

                        }
                    }catch (Exception e){
                        // Any failure while parsing the chance reply, including the discarded
                        // getInt reads above, ends here with only a printed stack trace.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Same flow as promptRating, but the caller's activity hosts every step and is captured when
     * this method is called, so a later change of main screen does not affect it.
     */
    public static void startRatingFromActivity(final Activity activity){
        if(AppConfig.getInstance().getOpenid()==null)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                final Box<String> result = ApiClient.getInstance().getRatingChance(params);
                if(result.getItem()==null){
                    String body = result.getValue();
                    try{
                        final JSONObject jsonObject = new JSONObject(body);
                        if(jsonObject.getInt("code")==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data.getBoolean("HasChance")){
                                data.getInt("Total");
                                data.getInt("Count");
                                MainThreadExecutor.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.wxz("启动haoping-----");
                                        RatingPrompt.show(activity, new RatingPrompt.RatingCallback() {
                                            @Override
                                            public void onConfirm() {
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        HashMap<String, Object> params = new HashMap<>();
                                                        final Box<String> result = ApiClient.getInstance().submitRating(params);
                                                        if(result.getItem()==null) {
                                                            String body =  result.getValue();
                                                            Log.e(TAG, "run: "+body );
                                                            try{
                                                                final JSONObject jsonObject = new JSONObject(body);
                                                                if(jsonObject.getInt("code")==0){
                                                                    MainThreadExecutor.getInstance().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The activity captured by the caller is used here
                                                                            // too, not host().
                                                                            RatingPrompt.onRatingSubmitted(activity);
                                                                        }
                                                                    });
                                                                }
                                                            }catch (JSONException e){

                                                            }
                                                        }
                                                    }
                                                }).start();
                                            }

                                            @Override
                                            public void onStartRating() {
                                                // Same ordering as in promptRating: login state
                                                // first, then openRating on the captured activity.
                                                RatingPrompt.loggedIn = AppConfig.getInstance().getOpenid()!=null;
                                                RatingPrompt.openRating(activity);
                                            }

                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                    }
                                });
                            }

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Besides the stack trace, the error message is also passed to
                        // LogUtil.wxz, which promptRating does not do.
                        LogUtil.wxz("haoping异常-------"+e.getLocalizedMessage());
                    }
                }else{
                    // Unlike promptRating, a non-null item is logged here together with the
                    // activity's string form.
                    LogUtil.wxz("startByActivity好评异常----activity==="+String.valueOf(activity));
                }
            }
        }).start();
    }
}
