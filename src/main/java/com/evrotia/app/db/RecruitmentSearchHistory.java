package com.evrotia.app.db;

/**
 * One saved recruitment search: text is the label shown in the list, keyword the query it reruns
 * (column CONDITIONS).
 */
public class RecruitmentSearchHistory {

    private Long id;

    private String text;

    private String keyword;

    public RecruitmentSearchHistory(Long id, String text, String keyword) {
        this.id = id;
        this.text = text;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
