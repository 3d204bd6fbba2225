/*
 * Holds one answer of a mock exam in the shape sent to the server: who answered, which exam and
 * question, whether the answer was right, its position and the answer text. It is built either
 * empty and filled through setters, or in one step through the six-argument constructor.
 */
package com.ixrovio.shop.bean;

/**
 * One answer of a mock exam, built by the app and sent as JSON.
 */
public class SubmitPracticeTestBean {

    private String userId;
    private String examId;
    private String examSubjectId;
    /**
     * An int flag, not a boolean; this class does not restrict its values.
     */
    private int isCorrect;
    private int position;
    private String answer;

    /**
     * Leaves every String null and every int 0, so the bean can also be built field by field.
     */
    public SubmitPracticeTestBean() {
    }

    /**
     * Arguments follow the field order. isCorrect and position are both ints, so swapping them
     * still compiles and only shows up in the sent data.
     */
    public SubmitPracticeTestBean(String userId, String examId, String examSubjectId, int isCorrect,
            int position, String answer) {
        this.userId = userId;
        this.examId = examId;
        this.examSubjectId = examSubjectId;
        this.isCorrect = isCorrect;
        this.position = position;
        this.answer = answer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamSubjectId() {
        return examSubjectId;
    }

    public void setExamSubjectId(String examSubjectId) {
        this.examSubjectId = examSubjectId;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
