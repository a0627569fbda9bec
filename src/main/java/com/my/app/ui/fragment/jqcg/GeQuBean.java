/*
 * Holds one question with its correct and wrong answer texts; each getter returns an empty string
 * in place of null, so callers never see null.
 */
package com.my.app.ui.fragment.jqcg;

public class GeQuBean {

    private String err_answer;

    private String question;
    private String true_answer;

    public String getErrAnswer() {
        if (err_answer == null) {
            return "";
        }
        return err_answer;
    }

    public String getQuestion() {
        if (question == null) {
            return "";
        }
        return question;
    }

    public String getTrueAnswer() {
        if (true_answer == null) {
            return "";
        }
        return true_answer;
    }
}
