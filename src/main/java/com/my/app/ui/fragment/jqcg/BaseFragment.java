/*
 * Runs two hooks once the fragment's view exists: initData, which subclasses may override, and
 * then processLogic.
 */
package com.my.app.ui.fragment.jqcg;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the MVP fragments: once the view exists, initData runs first and processLogic after it.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first, so anything it sets up is ready when processLogic starts.
        initData(savedInstanceState);
        processLogic();
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Runs on every view creation, including after the view is recreated.
     */
    public abstract void processLogic();
}
