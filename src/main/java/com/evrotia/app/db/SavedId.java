/*
 * Pairs a comment id with the Date it was saved, as a Serializable holder with a no-argument
 * constructor and setters for code that fills it field by field.
 */
package com.evrotia.app.db;

import java.io.Serializable;
import java.util.Date;

public class SavedId implements Serializable {

    private String commentId;

    private Date savedAt;

    public SavedId() {
    }

    public SavedId(String commentId, Date savedAt) {
        this.commentId = commentId;
        this.savedAt = savedAt;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setSavedAt(Date savedAt) {
        this.savedAt = savedAt;
    }

    public Date getSavedAt() {
        return savedAt;
    }

    public String getCommentId() {
        return commentId;
    }
}
