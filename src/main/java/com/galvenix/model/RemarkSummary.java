/*
 * Holds a summary record: counts, scores and rank as ints, times as longs, a set of text fields, a
 * list of items and one nested QuestionRemark. The list and the nested remark are created with the
 * object and have no setters, so callers fill them through getItems and getDetail and work on the
 * same instances the summary holds.
 */
package com.galvenix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RemarkSummary implements Serializable {

    private int total;
    private int score;
    private int rank;
    private String name;
    private String label;
    /**
     * time and updateTime are longs here, unlike the string times of QuestionRemark and
     * ServiceRemark, so no date formatting applies to them in this class.
     */
    private long time;
    private String summary;
    private String note;
    private long updateTime;
    private String tag;
    private String code;
    private String extra;
    private String text;
    /** "hdeb": e-coin already claimed for the order ("1"), set by the parser and after a claim. */
    private String coinFlag;
    /** "sysbusmain": the order's business kind, e.g. "shop_order". */
    private String businessMain;
    /**
     * Raw, untyped ArrayList: element types are not checked, so readers must cast each item
     * themselves. No member reassigns it, so getItems returns the same list for the life of the
     * object.
     */
    private ArrayList items = new ArrayList();
    /**
     * Created eagerly so getDetail does not return null on a fresh summary.
     */
    private QuestionRemark detail = new QuestionRemark();

    public int getTotal() {
        return total;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public QuestionRemark getDetail() {
        return detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setCoinFlag(String coinFlag) {
        this.coinFlag = coinFlag;
    }

    public String getCoinFlag() {
        return coinFlag;
    }

    public void setBusinessMain(String businessMain) {
        this.businessMain = businessMain;
    }

    public String getCode() {
        return code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTime() {
        return time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public int getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public String getNote() {
        return note;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getTag() {
        return tag;
    }

}
