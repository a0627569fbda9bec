/*
 * Hosts the quiz home that belongs to the running package and keeps the quiz notification's
 * balance current. onCreate picks the home's class name from the package name with homeFragment,
 * creates it through the fragment factory and adds it on a fresh start. It then shows the balance
 * at once and listens for changes to the stored "TotalRedPacket" value. The static instance lets
 * other code reach this activity for checkAdCount and checkLevelUpgrade.
 */
package com.my.app.ui.activity.main;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.base.AppBaseActivity;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.MmkvPreferences;
import unnamed.QuizNoticeManager;
import unnamed.RatingPromptUtils;

/**
 * The main screen of the quiz packages (every package that SplashActivity does not send to
 * Main1Activity): it hosts the quiz home of the package it runs under.
 */
public class MainActivity extends AppBaseActivity {

    /**
     * Set in onCreate and never cleared here, so it holds the most recently created MainActivity,
     * or null before the first one is created.
     */
    public static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    /** The stored balance changed: the quiz balance notification shows it, as Main1's does. */
    final SharedPreferences.OnSharedPreferenceChangeListener balanceChanged = (preferences, key) -> {
        // Only the "TotalRedPacket" key triggers a refresh; changes to other keys are ignored.
        if ("TotalRedPacket".equals(key)) {
            showBalance();
        }
    };

    void showBalance() {
        // Both values are read fresh from AppConfig on every call, so the notification always
        // shows what is currently stored.
        QuizNoticeManager.getInstance().updateBalance(AppConfig.getInstance().getTotalRedPacket(), AppConfig.getInstance().getTotalAmount());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragment is added, so the home can reach getInstance() while it is being
        // created.
        instance = this;
        // On recreation the fragment manager restores the home, so adding it again would create a
        // duplicate.
        if (savedInstanceState == null) {
            // The factory instantiates the class by name, so the class must exist and have a
            // public no-argument constructor; otherwise Fragment.InstantiationException is thrown.
            getSupportFragmentManager().beginTransaction().add(R.id._FrameLayout,
                    getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), homeFragment(getPackageName()))).commit();
        }
        // Called once at start so the notification is current before any preference change
        // arrives.
        showBalance();
        ((MmkvPreferences) AppConfig.getInstance().prefs).preferences.registerOnSharedPreferenceChangeListener(balanceChanged);
    }

    /**
     * The class of each package's quiz home, matched by the names the packages and fragments share;
     * com.wy.cyjcs on the OPPO channel and com.xk.qcyzq on VIVO have homes of their own.
     * Each has an empty constructor, as its newInstance() uses.
     */
    public static String homeFragment(String packageName) {
        // Exact package names are matched first. Only packages not listed here fall through to the
        // suffix match below.
        switch (packageName) {
            case "com.aishang.cyzqb":
            case "com.aishang.cyzqb.jsb":
            case "com.lxj.cyzqbzqb":
            case "com.whlxj.cyzqb":
                return "com.my.app.ui.fragment.cyzqbvivo.CyzqbvivoHomeFragment";
            case "com.wy.cyjcs":
                // The channel test here ignores case, so "oppo" also matches.
                if ("OPPO".equalsIgnoreCase(AppConfig.getInstance().getChannelId())) {
                    return "com.my.app.ui.fragment.video2.Video2Fragment";
                }
                return "com.my.app.ui.fragment.cyjcsvivo.CyjcsvivoFragment";
            case "com.aspg.csccy":
            case "com.whjyhd.csccy":
                return "com.my.app.ui.fragment.csccy.CsccyFragment";
            case "com.aspg.csccyv2":
                return "com.my.app.ui.fragment.video2.CsccyVivoFragment";
            case "com.lxj.cyzqn":
                return "com.my.app.ui.fragment.video2.CyzqnVivoFragment";
            case "com.lxj.dtzqb":
                return "com.my.app.ui.fragment.dtzqb.DtzqbFragment";
            case "com.xk.qcyzq":
                // Unlike the OPPO test, this match is case-sensitive: only "VIVO" selects this
                // home.
                if ("VIVO".equals(AppConfig.getInstance().getChannelId())) {
                    return "com.my.app.ui.fragment.qcyzqvivo.QcyzqvivoHomeFragment";
                }
                return "com.my.app.ui.fragment.qcyzq.QcyzqFragment";
            case "com.whxk.qcyzqjsb":
                return "com.my.app.ui.activity.qcyzq.QcyzqGaibanFragment";
            case "com.yc.dtxzy":
                return "com.my.app.ui.fragment.dtxzy.DtxzyFragment";
            case "com.kuaiya.huanleda":
                return "com.my.app.ui.fragment.hldtb.HldtbVivoHomeFragment";
            default:
                // a package whose last part names a home's folder gets that home
                switch (packageName.substring(packageName.lastIndexOf('.') + 1)) {
                    case "cgdwj":
                        return "com.my.app.ui.fragment.cgdwj.CgdwjHomeFragment";
                    case "cgzqds":
                        return "com.my.app.ui.fragment.cgzqds.CgzqdsHomeFragment";
                    case "video1":
                        return "com.my.app.ui.fragment.video1.Video1Fragment";
                    default:
                        // Every package that matches nothing else gets this home.
                        return "com.my.app.ui.fragment.jqcg.JqcgFragment";
                }
        }
    }

    /** After a reward closes: the fifth counted ad asks for a rating, as on Main1Activity. */
    public void checkAdCount() {
        // The value must equal exactly 5, so the prompt appears only when the count stands at 5,
        // not at every count after it.
        if (AppConfig.getInstance().getAppMarkAd() == 5) {
            RatingPromptUtils.promptRating();
        }
    }

    public void checkLevelUpgrade() {
        // Hands this activity to Main1Activity's static check, so both main screens share one
        // level-up flow.
        Main1Activity.checkLevelUpgrade(this);
    }
}
