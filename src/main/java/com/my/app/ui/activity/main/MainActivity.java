package com.my.app.ui.activity.main;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.app.ui.activity.main1.Main1Activity;
import com.my.app.ui.activity.qcyzq.QcyzqGaibanFragment;
import com.my.app.ui.base.AppBaseActivity;
import com.my.app.ui.fragment.csccy.CsccyFragment;
import com.my.app.ui.fragment.cyjcsvivo.CyjcsvivoFragment;
import com.my.app.ui.fragment.cyzqbvivo.CyzqbvivoHomeFragment;
import com.my.app.ui.fragment.dtxzy.DtxzyFragment;
import com.my.app.ui.fragment.dtzqb.DtzqbFragment;
import com.my.app.ui.fragment.hldtb.HldtbVivoHomeFragment;
import com.my.app.ui.fragment.jqcg.JqcgFragment;
import com.my.app.ui.fragment.qcyzq.QcyzqFragment;
import com.my.app.ui.fragment.video2.CsccyVivoFragment;
import com.my.app.ui.fragment.video2.CyzqnVivoFragment;
import com.my.sdk.R;

import unnamed.AppConfig;
import unnamed.RatingPromptUtils;

/**
 * The main screen of the quiz packages (every package that SplashActivity does not send to
 * Main1Activity): it hosts the quiz home of the package it runs under.
 */
public class MainActivity extends AppBaseActivity {

    public static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id._FrameLayout, homeFragment(getPackageName())).commit();
        }
    }

    /** The quiz home of each package, matched by the names the packages and fragments share. */
    public static Fragment homeFragment(String packageName) {
        switch (packageName) {
            case "com.aishang.cyzqb":
            case "com.aishang.cyzqb.jsb":
            case "com.lxj.cyzqbzqb":
            case "com.whlxj.cyzqb":
                return CyzqbvivoHomeFragment.newInstance();
            case "com.wy.cyjcs":
                return CyjcsvivoFragment.newInstance();
            case "com.aspg.csccy":
            case "com.whjyhd.csccy":
                return CsccyFragment.newInstance();
            case "com.aspg.csccyv2":
                return CsccyVivoFragment.newInstance();
            case "com.lxj.cyzqn":
                return CyzqnVivoFragment.newInstance();
            case "com.lxj.dtzqb":
                return DtzqbFragment.newInstance();
            case "com.xk.qcyzq":
                return QcyzqFragment.newInstance();
            case "com.whxk.qcyzqjsb":
                return QcyzqGaibanFragment.newInstance();
            case "com.yc.dtxzy":
                return DtxzyFragment.newInstance();
            case "com.kuaiya.huanleda":
                return HldtbVivoHomeFragment.newInstance();
            default:
                return JqcgFragment.newInstance();
        }
    }

    /** After a reward closes: the fifth counted ad asks for a rating, as on Main1Activity. */
    public void checkAdCount() {
        if (AppConfig.getInstance().getAppMarkAd() == 5) {
            RatingPromptUtils.promptRating();
        }
    }

    public void checkLevelUpgrade() {
        Main1Activity.checkLevelUpgrade(this);
    }
}
