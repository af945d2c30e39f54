package com.calvolia.mscapp.carlife.personal.bean;

/**
 * A question and answer of the FAQ.
 */
public class MyZaiXianBean {
    private String question;
    private String answer;
    private boolean isShow;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

}
