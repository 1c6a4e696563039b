/*
 * Pairs an id with the Date it was updated; unlike the comment holders it is not Serializable, and
 * it offers both a full constructor and setters.
 */
package com.evrotia.app.db;

import java.util.Date;

public class UpdatedId {

    private String id;

    private Date updatedAt;

    public UpdatedId() {
    }

    public UpdatedId(String id, Date updatedAt) {
        this.id = id;
        this.updatedAt = updatedAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

}
