/*
 * Holds one comment entry produced by CommentParser, which EmoneyListParser uses for each entry
 * under its "emoney" key. Every field is a String except the long id.
 */
package com.galvenix.model;

import java.io.Serializable;

public class ServiceComment implements Serializable {

    private String comments;
    private String serviceName;
    /**
     * Set by CommentParser to the formatDateSlash result, or to the empty string when the source
     * value is blank.
     */
    private String serviceTime;
    private long id;
    private String value;

    public ServiceComment() {
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
