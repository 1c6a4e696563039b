/*
 * Serializable record of a topic id and when it was visited; the id is fixed at construction,
 * while the visit time can be replaced through setVisited.
 */
package com.evrotia.app.db;

import java.io.Serializable;
import java.util.Date;

/**
 * 访问过的话题
 * */
public class VisitedTopic implements Serializable {

    private String topicId;
    private Date visited;

    public VisitedTopic() {
    }
    
    public VisitedTopic(String topicId, Date visited) {
        this.topicId = topicId;
        this.visited = visited;
    }

    public String getTopicId() {
        return topicId;
    }

    public Date getVisited() {
        return visited;
    }
    
    public void setVisited(Date visited) {
        this.visited = visited;
    }
}
