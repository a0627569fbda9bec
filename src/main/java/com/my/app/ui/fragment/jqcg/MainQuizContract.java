/*
 * Declares the quiz screen's view and presenter contract: the view takes load and reload calls and
 * is handed AnimatorSets, while the presenter, bound to this View through attachView, declares
 * playback of raw resources or URLs and animation setup on supplied image and text widgets.
 */
package com.my.app.ui.fragment.jqcg;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public interface MainQuizContract {

    interface View extends BaseContract.BaseView {

      void OnLoadQuestionView();
      void OnReloadQuestionView();

      void OnAnswerBtnAmin(AnimatorSet animatorSet);


      void OnPkgIvAnmin(AnimatorSet animatorSet);

    }

    /**
     * The type argument makes attachView accept only this View type.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        void playRawFile(int rawRes, Context context);

        void  playUrl(String urlPath);

        void  setPlayWhenReady(boolean isPlayWhenReady);


        void setPlayScollAnim(boolean isNeedScollAnim);


        void initPkgAnim(ImageView pkg_iv);
        void initAnswerBtnAnim(TextView true_answer_btn,TextView err_answer_btn);


        void  initTopScollAnim(ImageView top_scroll_iv,ImageView twinkiv);
    }

}
