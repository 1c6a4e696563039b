/*
 * Copies Comment data between instances field by field. copyFields copies identity and content,
 * then calls copyFlags for like, visibility and reply state; copyFlags can also be called alone to
 * refresh only those values.
 */
package com.evrotia.app.utils;

import com.evrotia.app.db.Comment;

public final class EntityCopier {

    public static void copyFields (Comment source, Comment dest) {
        dest.setUserId(source.getUserId());
        dest.setCompanyId(source.getCompanyId());
        dest.setCompanyName(source.getCompanyName());

        dest.setTitleName(source.getTitleName());
        dest.setSalary(source.getSalary());
        dest.setContent(source.getContent());
        dest.setCommentTime(source.getCommentTime());

        copyFlags(source, dest);
    }

    public static void copyFlags (Comment source, Comment dest) {
        dest.setLiked(source.getLiked());
        dest.setLikeCount(source.getLikeCount());
        dest.setVisible(source.getVisible());

        dest.setRepliesCount(source.getRepliesCount());
        dest.setRelatedComments(source.getRelatedComments());
    }

}
