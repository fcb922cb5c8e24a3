package com.brabevel.yytiptool.Bean;

/**
 * One saved entry; wordID identifies it, and sortNum orders the list. WordBeanSqlUtil reads the
 * fields directly.
 */
public class WordBean {
    Long id;
    String wordID;
    String title;
    String detail;
    int sortNum;
    String remark;
    int time;
    boolean checked;

    public WordBean(Long id, String wordID, String title, String detail, int sortNum, String remark, int time, boolean checked) {
        this.id = id;
        this.wordID = wordID;
        this.title = title;
        this.detail = detail;
        this.sortNum = sortNum;
        this.remark = remark;
        this.time = time;
        this.checked = checked;
    }

    public String getWordID() {
        return wordID;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
