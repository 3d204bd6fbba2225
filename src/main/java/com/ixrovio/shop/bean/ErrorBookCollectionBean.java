package com.ixrovio.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of questions (a chapter or a topic) with its name, built by the app or parsed.
 */
public class ErrorBookCollectionBean implements Serializable {

    private String name;
    /**
     * The object serializes only if every element here is Serializable too; otherwise writing
     * throws NotSerializableException.
     */
    private List<QuestionPageBean.DataBean> subjectList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QuestionPageBean.DataBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<QuestionPageBean.DataBean> subjectList) {
        this.subjectList = subjectList;
    }
}
