/*
 * Describes one video course as a tree: the course, its chapters, and the lessons inside each
 * chapter. Data enters through setters at each level. It is read back by calling
 * getChapterContentList twice, first for chapters, then for lessons. The lesson class also carries
 * position and checkBox, which have setters beside the server flags. Nothing in these classes
 * keeps those two values consistent across lessons, so more than one lesson can be marked at once
 * unless callers clear the others.
 */
package com.ixrovio.shop.bean;

import java.util.List;

/**
 * Response of one video course's details.
 */
public class CourseDetailsBean {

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
     * One course: name, price, cover, HTML details and its chapters; isFree 1 is free.
     */
    public static class DataBean {

        private String id;
        private String courseName;
        private String courseDesc;
        /**
         * Stored as given; nothing here parses or filters the markup.
         */
        private String courseDetails;
        private String courseUrl;
        private int typeId;
        /**
         * The class comment treats 1 as free, so the default 0 from an unset value reads as not
         * free.
         */
        private int isFree;
        /**
         * Held as a double, so a value like 0.1 is stored as the nearest binary fraction rather
         * than exactly, and display code must choose its own rounding.
         */
        private double amount;
        private int browseNum;
        private String recordId;
        /**
         * Null until setChapterContentList runs. Each entry holds its own lesson list, which can
         * itself be null.
         */
        private List<ChapterContentListBeanX> chapterContentList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseDesc() {
            return courseDesc;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        public String getCourseDetails() {
            return courseDetails;
        }

        public void setCourseDetails(String courseDetails) {
            this.courseDetails = courseDetails;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public List<ChapterContentListBeanX> getChapterContentList() {
            return chapterContentList;
        }

        public void setChapterContentList(List<ChapterContentListBeanX> chapterContentList) {
            this.chapterContentList = chapterContentList;
        }

        /**
         * One chapter and its lessons.
         */
        public static class ChapterContentListBeanX {

            private String chapterName;
            /**
             * This field has the same name as the outer list but a different element type: it
             * holds lessons, while the outer one holds chapters.
             */
            private List<ChapterContentListBean> chapterContentList;

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public List<ChapterContentListBean> getChapterContentList() {
                return chapterContentList;
            }

            public void setChapterContentList(List<ChapterContentListBean> chapterContentList) {
                this.chapterContentList = chapterContentList;
            }

            /**
             * One lesson: free, trial and watched flags, and whether it is the one playing.
             */
            public static class ChapterContentListBean {

                private String id;
                private String chapterName;
                private int isFree;
                /**
                 * Starts at 0 when unset. It is independent of isFree, so a lesson can carry both
                 * flags and callers decide which one applies.
                 */
                private int isTrySee;
                private int isWatch;
                /**
                 * This class does not tie it to the lesson's index in any list. It holds the
                 * number the setter last received, and 0 until then.
                 */
                private int position;
                /**
                 * False until set. Setting it on one lesson does not clear it on others, so
                 * keeping a single lesson marked is left to the caller.
                 */
                private boolean checkBox;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getChapterName() {
                    return chapterName;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public int getIsFree() {
                    return isFree;
                }

                public void setIsFree(int isFree) {
                    this.isFree = isFree;
                }

                public int getIsTrySee() {
                    return isTrySee;
                }

                public void setIsTrySee(int isTrySee) {
                    this.isTrySee = isTrySee;
                }

                public int getIsWatch() {
                    return isWatch;
                }

                public void setIsWatch(int isWatch) {
                    this.isWatch = isWatch;
                }

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public boolean isCheckBox() {
                    return checkBox;
                }

                public void setCheckBox(boolean checkBox) {
                    this.checkBox = checkBox;
                }
            }
        }
    }
}
