package com.obverio.autoplayvideosample.activity;

/**
 * One FAQ row: its serial number, the question and its answer.
 */
public class QuestionModel {
    private String srno;
    private String question;
    private String answer;

    public QuestionModel(String srno, String question, String answer) {
        this.srno = srno;
        this.question = question;
        this.answer = answer;
    }

    public String getSrno() {
        return srno;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
