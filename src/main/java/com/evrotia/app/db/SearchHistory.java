package com.evrotia.app.db;

/**
 * One saved company or title search. The id is the save time, so id order is recency order; sid
 * is the searched item's id and type its kind ("公司" or "职位").
 */
public class SearchHistory {

    private Long id;

    private String sid;

    private String keyword;

    private String type;

    public SearchHistory(Long id, String sid, String keyword, String type) {
        this.id = id;
        this.sid = sid;
        this.keyword = keyword;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
