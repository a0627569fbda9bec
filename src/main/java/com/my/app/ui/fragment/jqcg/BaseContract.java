package com.my.app.ui.fragment.jqcg;

/**
 * 类描述：mvp概念;
 */

public interface BaseContract {
    /**
     * 目的是对V的显示做一些预先定义；好比：
     * 两个TextView+1个Btn,1个ListView甚至几个滑动控件，多个Tab;
     * 而具体的操作逻辑，大部分放在P中做范围规定;
     */
    interface BaseView {
        /**
         * Every contract View inherits these two callbacks, for example MainQuizContract.View.
         */
        void complete();

        void showError();
    }

    /**
     * 目的是：让Presenter和View，彼此绑定与解绑;
     *
     * @param <T> 泛型思维;
     */
    interface BasePresenter<T> {
        //获取对方;
        void attachView(T view);

        //切断关系;
        void detachView();
    }
}
