/*
 * Carries one member's state in an exam question bank inside a code, msg and data envelope. Only
 * the inner DataBean and its price holder implement Serializable, so data can be handed on as one
 * serialized object while the envelope cannot. The collect list and error list reuse the question
 * item type of QuestionPageBean instead of defining their own.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the member's state in one exam question bank.
 */
public class ExaminationDetailsBean {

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
     * The member's progress, payment state (pay 2 is paid), collected and wrong questions.
     */
    public static class DataBean implements Serializable {

        private String examId;
        /**
         * examTotalNum and lastNum are ints that read 0 when absent, and nothing here keeps
         * lastNum within examTotalNum.
         */
        private int examTotalNum;
        private int lastNum;
        /**
         * A raw int: values other than the one that the class comment names are stored unchanged,
         * and an unset value reads 0.
         */
        private int pay;
        /**
         * A date string that is never parsed here.
         */
        private String expirationDate;
        /**
         * An int, not a boolean; 0 when unset.
         */
        private int autoRemoveError;
        private DrivingExamBean drivingExam;
        /**
         * For Java serialization of DataBean to succeed, every element of these lists must itself
         * be Serializable at runtime; otherwise writing the object throws
         * NotSerializableException.
         */
        private List<QuestionPageBean.DataBean> examCollectList;
        private List<QuestionPageBean.DataBean> examErrorList;

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public int getExamTotalNum() {
            return examTotalNum;
        }

        public void setExamTotalNum(int examTotalNum) {
            this.examTotalNum = examTotalNum;
        }

        public int getLastNum() {
            return lastNum;
        }

        public void setLastNum(int lastNum) {
            this.lastNum = lastNum;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public int getAutoRemoveError() {
            return autoRemoveError;
        }

        public void setAutoRemoveError(int autoRemoveError) {
            this.autoRemoveError = autoRemoveError;
        }

        public DrivingExamBean getDrivingExam() {
            return drivingExam;
        }

        public void setDrivingExam(DrivingExamBean drivingExam) {
            this.drivingExam = drivingExam;
        }

        public List<QuestionPageBean.DataBean> getExamCollectList() {
            return examCollectList;
        }

        public void setExamCollectList(List<QuestionPageBean.DataBean> examCollectList) {
            this.examCollectList = examCollectList;
        }

        public List<QuestionPageBean.DataBean> getExamErrorList() {
            return examErrorList;
        }

        public void setExamErrorList(List<QuestionPageBean.DataBean> examErrorList) {
            this.examErrorList = examErrorList;
        }

        /**
         * The bank's price and what it unlocks (payItem), and its question data version.
         */
        public static class DrivingExamBean implements Serializable {

            /**
             * Holds boxed Integers, so unboxing a null element into an int throws
             * NullPointerException; loops that use int must skip nulls.
             */
            private List<Integer> payItem;
            /**
             * A double, so some decimal prices are not exact; 0.1 plus 0.2 gives
             * 0.30000000000000004, which matters when comparing or showing sums.
             */
            private double payAmount;
            private int payNum;
            private int payType;
            /**
             * An int version number; any comparison with a stored version is left to callers.
             */
            private int updateVersion;

            public List<Integer> getPayItem() {
                return payItem;
            }

            public void setPayItem(List<Integer> payItem) {
                this.payItem = payItem;
            }

            public double getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(double payAmount) {
                this.payAmount = payAmount;
            }

            public int getPayNum() {
                return payNum;
            }

            public void setPayNum(int payNum) {
                this.payNum = payNum;
            }

            public int getPayType() {
                return payType;
            }

            public void setPayType(int payType) {
                this.payType = payType;
            }

            public int getUpdateVersion() {
                return updateVersion;
            }

            public void setUpdateVersion(int updateVersion) {
                this.updateVersion = updateVersion;
            }
        }
    }
}
