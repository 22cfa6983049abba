/*
 * Holds a label, name, count and date, and makes instances sortable by date with later dates
 * first. The raw Comparable method casts its argument and passes it to compareByDate, which does
 * the actual date test.
 */
package com.galvenix.data;

import java.util.Date;

public class DatedEntry implements Comparable {

    private String label; // 标签
    private String name; // 名称
    private Integer count; // 次数
    private Date date;// 时间
    @Override
    public int compareTo(Object arg0) {
        // Any argument that is not a DatedEntry throws ClassCastException here.
        DatedEntry obj = (DatedEntry) arg0;
        return this.compareByDate(obj);
    }
    /**
     * @return the date
     */
    public Date getDate() {
        return date;
    }
    /**
     * @param date
     *            the date to set
     */
    public void setDate(Date date) {
        this.date = date;
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    // Comparator for sorting 1 = less 0 = equal -1 = greater
    public int compareByDate(DatedEntry b) {
        // With this on Jan 1 and b on Mar 1, before() is true and 1 is returned, so a sort places
        // this after b. A null date on either side throws NullPointerException.
        return (this.getDate().before(b.getDate())) ? 1 : (this.getDate().after(b.getDate())) ? -1 : 0;
    }

}
