/*
 * Shapes the question list of an exam together with the state built up while a member answers it.
 * The outer class wraps a code, a message, the DataBean list and the voice position. Each DataBean
 * nests its options and the saved answer record. DataBean and both nested classes implement
 * Serializable, so a whole question, with its options and record, can be written as one object
 * graph. Flags that only the app sets, such as answerRecord and playFinish, sit next to the fields
 * from the response. The accessors only store or return their fields.
 */
package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of an exam's question list. Also the shape of the cached sequential practice, stored as
 * JSON with the page the voice practice stopped at.
 */
public class QuestionPageBean {

    private int code;
    private String msg;
    private List<DataBean> data;
    /**
     * An unset int reads 0, the first index, so a list that never had it set gives position 0.
     */
    private int voicePosition;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getVoicePosition() {
        return voicePosition;
    }

    public void setVoicePosition(int voicePosition) {
        this.voicePosition = voicePosition;
    }

    /**
     * One question with the member's answer state. Serializable because question lists are passed
     * between the exam screens. type indexes the type labels (2 = multiple choice); isCorrect 1 =
     * right, 2 = wrong; isCollection 2 = collected.
     */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
         * removing a field makes data serialized before the change fail to read back.
         */
        private String id;
        private String examId;
        /**
         * An unset type reads 0, which as an index picks the first label rather than none.
         */
        private int type;
        private String theme;
        /**
         * Lists inside a Serializable object serialize only if their runtime class does, as
         * ArrayList does; the List type alone does not promise it.
         */
        private List<String> themePhotoList;
        /**
         * Options keep the order given. Their position in this list is the only order they have,
         * since ItemListBean holds no index.
         */
        private List<ItemListBean> itemList;
        /**
         * skill and analysis are free text kept as sent; nothing limits their length or format.
         */
        private String skill;
        private String analysis;
        /**
         * difficulty is a float and errorProbability a double. Both are held as sent with no range
         * check, so a value such as 3.5 or 0.27 is not clamped here.
         */
        private float difficulty;
        private double errorProbability;
        private String chapterName;
        /**
         * Label names come as plain texts with no ids, and the list is null if absent.
         */
        private List<String> labelNameList;
        /**
         * Null unless set. The answer, isCorrect, isCollection, isOrder and isVoice fields below
         * repeat the names in the record, and nothing here keeps the two copies in step.
         */
        private MemberExamRecordBean memberExamRecord;
        private String answer;
        /**
         * When unset, isCorrect and isCollection read 0, which matches neither the right or wrong
         * value nor the collected value.
         */
        private int isCorrect;
        private int isCollection;
        private int isOrder;
        private int isVoice;
        /**
         * answered on screen
         */
        private boolean answerRecord;
        /**
         * A plain flag with no tie to isCorrect; setting one does not update the other.
         */
        private boolean errors;
        /**
         * the voice of the question has been played
         */
        private boolean playFinish;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public List<String> getThemePhotoList() {
            return themePhotoList;
        }

        public void setThemePhotoList(List<String> themePhotoList) {
            this.themePhotoList = themePhotoList;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public float getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(float difficulty) {
            this.difficulty = difficulty;
        }

        public double getErrorProbability() {
            return errorProbability;
        }

        public void setErrorProbability(double errorProbability) {
            this.errorProbability = errorProbability;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public List<String> getLabelNameList() {
            return labelNameList;
        }

        public void setLabelNameList(List<String> labelNameList) {
            this.labelNameList = labelNameList;
        }

        public MemberExamRecordBean getMemberExamRecord() {
            return memberExamRecord;
        }

        public void setMemberExamRecord(MemberExamRecordBean memberExamRecord) {
            this.memberExamRecord = memberExamRecord;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsOrder() {
            return isOrder;
        }

        public void setIsOrder(int isOrder) {
            this.isOrder = isOrder;
        }

        public int getIsVoice() {
            return isVoice;
        }

        public void setIsVoice(int isVoice) {
            this.isVoice = isVoice;
        }

        public boolean isAnswerRecord() {
            return answerRecord;
        }

        public void setAnswerRecord(boolean answerRecord) {
            this.answerRecord = answerRecord;
        }

        public boolean isErrors() {
            return errors;
        }

        public void setErrors(boolean errors) {
            this.errors = errors;
        }

        public boolean isPlayFinish() {
            return playFinish;
        }

        public void setPlayFinish(boolean playFinish) {
            this.playFinish = playFinish;
        }

        /**
         * One answer option. isTrue 1 marks a correct option; checkbox marks a chosen one.
         */
        public static class ItemListBean implements Serializable {

            /**
             * An option's text and its photos are separate fields, so an option can carry either
             * or both, and either may be null.
             */
            private String context;
            private List<String> photoList;
            /**
             * The correct flag comes from the response and checkbox from the member's pick, so an
             * option with isTrue 1 and checkbox false is a correct option left unchosen.
             */
            private int isTrue;
            private boolean checkbox;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public List<String> getPhotoList() {
                return photoList;
            }

            public void setPhotoList(List<String> photoList) {
                this.photoList = photoList;
            }

            public int getIsTrue() {
                return isTrue;
            }

            public void setIsTrue(int isTrue) {
                this.isTrue = isTrue;
            }

            public boolean isCheckbox() {
                return checkbox;
            }

            public void setCheckbox(boolean checkbox) {
                this.checkbox = checkbox;
            }
        }

        /**
         * The member's saved answer to the question.
         */
        public static class MemberExamRecordBean implements Serializable {

            private String examId;
            /**
             * The record links to its question only through these id texts, with no object
             * reference back to the DataBean, and id texts compare with equals.
             */
            private String examSubjectId;
            private String answer;
            private int isCorrect;
            private int isCollection;
            private int isOrder;
            private int isVoice;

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

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(int isCorrect) {
                this.isCorrect = isCorrect;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getIsOrder() {
                return isOrder;
            }

            public void setIsOrder(int isOrder) {
                this.isOrder = isOrder;
            }

            public int getIsVoice() {
                return isVoice;
            }

            public void setIsVoice(int isVoice) {
                this.isVoice = isVoice;
            }
        }
    }
}
