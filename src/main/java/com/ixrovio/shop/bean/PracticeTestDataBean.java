/*
 * Holds the mock exam overview response as a plain tree of objects. The outer class carries a
 * status code and a message around one DataBean, which holds the member's exam counts, the
 * remaining time and the paper in progress. The question list reuses QuestionPageBean.DataBean, so
 * a paper resumed from here has the same Serializable question shape as the practice lists. Every
 * accessor only stores or returns its field, with no checks and no copies.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the mock exam overview shown before a paper starts.
 */
public class PracticeTestDataBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mock exam statistics and the unfinished paper, if any.
     */
    public static class DataBean {

        private int examNum;
        /**
         * passNum and average are text, not numbers, so any arithmetic or comparison on them needs
         * parsing first. A missing value stays null rather than reading 0.
         */
        private String passNum;
        private String average;
        /**
         * 1 = no paper started yet.
         */
        private int isFirst;
        /**
         * seconds
         */
        private int remainTime;
        /**
         * Stays null unless it is set, so reaching the paper id through
         * getMemberMockExam().getId() needs a null check on this object first.
         */
        private MemberMockExamBean memberMockExam;
        /**
         * Elements are typed only as Object, so whatever they hold must be cast by the reader.
         */
        private List<Object> userAnswer;
        private List<QuestionPageBean.DataBean> examSubjectList;

        public int getExamNum() {
            return examNum;
        }

        public void setExamNum(int examNum) {
            this.examNum = examNum;
        }

        public String getPassNum() {
            return passNum;
        }

        public void setPassNum(String passNum) {
            this.passNum = passNum;
        }

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        public MemberMockExamBean getMemberMockExam() {
            return memberMockExam;
        }

        public void setMemberMockExam(MemberMockExamBean memberMockExam) {
            this.memberMockExam = memberMockExam;
        }

        public List<Object> getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(List<Object> userAnswer) {
            this.userAnswer = userAnswer;
        }

        public List<QuestionPageBean.DataBean> getExamSubjectList() {
            return examSubjectList;
        }

        public void setExamSubjectList(List<QuestionPageBean.DataBean> examSubjectList) {
            this.examSubjectList = examSubjectList;
        }

        /**
         * The unfinished paper.
         */
        public static class MemberMockExamBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
