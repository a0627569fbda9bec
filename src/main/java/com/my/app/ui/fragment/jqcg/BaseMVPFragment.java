/*
 * Base fragment that gets its presenter from the subclass's bindPresenter during initData,
 * attaches itself as that presenter's view, and detaches it in onDestroy.
 */
package com.my.app.ui.fragment.jqcg;

import android.os.Bundle;

abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends BaseFragment {

    //申明P层;
    protected T mPresenter;

    public BaseMVPFragment() {
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is null until this call finishes, which is why onDestroy checks for null
        // before detaching.
        super.initData(savedInstanceState);
        //初始化Presenter;
        mPresenter = bindPresenter();
        //建立M，V,C三者间的关系；
        mPresenter.attachView(this);
    }

    //绑定Presenter;
    public abstract T bindPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        //别忘记置空;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
