/*
 * Holds the mock exam reply: a code and message wrap the member's running exam record and its
 * question list, which reuses QuestionPageBean's data type. The record's position and remainTime
 * let a screen reopen the exam at a page with the time that is left.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of the mock exam paper: the exam record and its questions.
 */
public class PracticeTestBean {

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
     * The mock exam and its questions.
     */
    public static class DataBean {

        private MemberMockExamBean memberMockExam;
        /**
         * Questions in the order given; because this reuses QuestionPageBean.DataBean, a change to
         * that type also changes the exam questions.
         */
        private List<QuestionPageBean.DataBean> examSubjectList;

        public MemberMockExamBean getMemberMockExam() {
            return memberMockExam;
        }

        public void setMemberMockExam(MemberMockExamBean memberMockExam) {
            this.memberMockExam = memberMockExam;
        }

        public List<QuestionPageBean.DataBean> getExamSubjectList() {
            return examSubjectList;
        }

        public void setExamSubjectList(List<QuestionPageBean.DataBean> examSubjectList) {
            this.examSubjectList = examSubjectList;
        }

        /**
         * The member's running mock exam: id, page to resume and seconds left.
         */
        public static class MemberMockExamBean {

            private String id;
            /**
             * An int that reads 0 when unset, so it cannot tell a fresh exam from one stopped on
             * the first page; used as a list index, it is valid only from 0 to
             * examSubjectList.size() − 1.
             */
            private int position;
            /**
             * Whole seconds as an int; for example, 5400 is 90 minutes.
             */
            private int remainTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }
        }
    }
}
