/*
 * Maps Comment objects to rows of the 22-column TOPIC table through greenDAO. createTable and
 * dropTable manage the table, bindValues copies each field into a prepared statement, and readKey
 * and the two readEntity methods rebuild entities from cursor rows. A column's ordinal in
 * Properties is its cursor offset and, plus one, its bind index. Adding, removing or reordering a
 * column therefore means changing Properties, createTable, bindValues, both readEntity methods and
 * the Comment constructor together. Booleans are stored as 1 or 0 and dates as epoch milliseconds.
 */
package com.evrotia.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO for TOPIC, the cached topics (entity Comment, key localId). The bind and cursor
 * positions follow the order of the Comment constructor.
 */
public class TopicDao extends AbstractDao<Comment, Long> {

    /**
     * Must equal the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java property is localId, not id, while the column is _id; the DAO key is this local
         * row id, not commentId.
         */
        public final static Property Id = new Property(0, Long.class, "localId", true, "_id");
        public final static Property CommentId = new Property(1, String.class, "commentId", false, "COMMENT_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Declared as primitive int, so its column is NOT NULL and no null check guards it when
         * binding or reading.
         */
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
        public final static Property CompanyName = new Property(4, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property TitleName = new Property(5, String.class, "titleName", false, "TITLE_NAME");
        /**
         * Integer rather than int, so a missing salary stays null and the column accepts NULL.
         */
        public final static Property Salary = new Property(6, Integer.class, "salary", false, "SALARY");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        /**
         * Boolean kept in an INTEGER column as 1 or 0; null stays NULL.
         */
        public final static Property Liked = new Property(9, Boolean.class, "liked", false, "LIKED");
        public final static Property LikeCount = new Property(10, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property RepliesCount = new Property(11, Integer.class, "repliesCount", false, "REPLIES_COUNT");
        /**
         * Stored as a long holding Date.getTime() milliseconds since the epoch.
         */
        public final static Property CommentTime = new Property(12, java.util.Date.class, "commentTime", false, "COMMENT_TIME");
        public final static Property ActivityId = new Property(13, Integer.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Activity = new Property(14, String.class, "activity", false, "ACTIVITY");
        public final static Property PicUrl = new Property(15, String.class, "picUrl", false, "PIC_URL");
        public final static Property PicThumbUrl = new Property(16, String.class, "picThumbUrl", false, "PIC_THUMB_URL");
        public final static Property RelatedComments = new Property(17, Integer.class, "relatedComments", false, "RELATED_COMMENTS");
        public final static Property CompanyId = new Property(18, String.class, "companyId", false, "COMPANY_ID");
        public final static Property Visible = new Property(19, Boolean.class, "visible", false, "VISIBLE");
        public final static Property Replies = new Property(20, String.class, "replies", false, "REPLIES");
        /**
         * Last ordinal, 21, so one entity's columns span offset through offset + 21 in a cursor
         * row.
         */
        public final static Property Type = new Property(21, Integer.class, "type", false, "TYPE");
    }

    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Empty unless ifNotExists is set, so a plain create on an existing table throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // '_id' INTEGER PRIMARY KEY makes localId the SQLite rowid, so a Comment inserted with a
        // null localId gets a new id from SQLite. Only POSITION carries NOT NULL, matching its
        // primitive type.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: localId
                "'COMMENT_ID' TEXT ," + // 1: commentId
                "'USER_ID' TEXT ," + // 2: userId
                "'POSITION' INTEGER NOT NULL ," + // 3: position
                "'COMPANY_NAME' TEXT ," + // 4: companyName
                "'TITLE_NAME' TEXT ," + // 5: titleName
                "'SALARY' INTEGER ," + // 6: salary
                "'CITY' TEXT ," + // 7: city
                "'CONTENT' TEXT ," + // 8: content
                "'LIKED' INTEGER ," + // 9: liked
                "'LIKE_COUNT' INTEGER ," + // 10: likeCount
                "'REPLIES_COUNT' INTEGER ," + // 11: repliesCount
                "'COMMENT_TIME' INTEGER ," + // 12: commentTime
                "'ACTIVITY_ID' INTEGER ," + // 13: activityId
                "'ACTIVITY' TEXT ," + // 14: activity
                "'PIC_URL' TEXT ," + // 15: picUrl
                "'PIC_THUMB_URL' TEXT ," + // 16: picThumbUrl
                "'RELATED_COMMENTS' INTEGER ," + // 17: relatedComments
                "'COMPANY_ID' TEXT ," + // 18: companyId
                "'VISIBLE' INTEGER ," + // 19: visible
                "'REPLIES' TEXT ," + // 20: replies
                "'TYPE' INTEGER);"); // 21: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOPIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comment entity) {
        // Clears the previous entity's values first so the statement can be reused across rows;
        // any field skipped below for being null is then stored as NULL.
        stmt.clearBindings();

        Long localId = entity.getLocalId();
        if (localId != null) {
            // Bind index 1 is column 0 (_id); every index below is the Properties ordinal plus
            // one.
            stmt.bindLong(1, localId);
        }

        String commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindString(2, commentId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        // No null check: position is an int, and the NOT NULL column must always get a value.
        stmt.bindLong(4, entity.getPosition());

        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(5, companyName);
        }

        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(6, titleName);
        }

        Integer salary = entity.getSalary();
        if (salary != null) {
            stmt.bindLong(7, salary);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }

        Boolean liked = entity.getLiked();
        if (liked != null) {
            // true is stored as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(10, liked ? 1l : 0l);
        }

        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(11, likeCount);
        }

        Integer repliesCount = entity.getRepliesCount();
        if (repliesCount != null) {
            stmt.bindLong(12, repliesCount);
        }

        java.util.Date commentTime = entity.getCommentTime();
        if (commentTime != null) {
            // For example, a Date at epoch millisecond 1000 is stored as 1000, and readEntity
            // rebuilds it as new Date(1000).
            stmt.bindLong(13, commentTime.getTime());
        }

        Integer activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(14, activityId);
        }

        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(15, activity);
        }

        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(16, picUrl);
        }

        String picThumbUrl = entity.getPicThumbUrl();
        if (picThumbUrl != null) {
            stmt.bindString(17, picThumbUrl);
        }

        Integer relatedComments = entity.getRelatedComments();
        if (relatedComments != null) {
            stmt.bindLong(18, relatedComments);
        }

        String companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindString(19, companyId);
        }

        Boolean visible = entity.getVisible();
        if (visible != null) {
            // Same 1/0 encoding as liked.
            stmt.bindLong(20, visible ? 1l : 0l);
        }

        String replies = entity.getReplies();
        if (replies != null) {
            stmt.bindString(21, replies);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Index 22 belongs to TYPE, the last column, ordinal 21.
            stmt.bindLong(22, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null for a row whose _id is NULL; offset shifts the read when this entity's
        // columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. If two neighbouring constructor parameters of the same
        // type were swapped, values would land in the wrong fields without a compile error.
        Comment entity = new Comment( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // commentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.getInt(offset + 3), // position
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleName
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // salary
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // liked
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // likeCount
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // repliesCount
                cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // commentTime
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // activityId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // activity
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // picUrl
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picThumbUrl
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // relatedComments
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // companyId
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // visible
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // replies
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21) // type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        // Overwrites every field of the existing entity, setting null wherever the column is NULL,
        // so none of its old values survive.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull check: the column is NOT NULL.
        entity.setPosition(cursor.getInt(offset + 3));
        entity.setCompanyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalary(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Reads with getShort and treats any non-zero value as true: a stored 1 gives true, 0
        // gives false, NULL gives null.
        entity.setLiked(cursor.isNull(offset + 9) ? null : (cursor.getShort(offset + 9) != 0));
        entity.setLikeCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRepliesCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Rebuilds the Date from stored milliseconds; a NULL column gives a null date, not the
        // epoch.
        entity.setCommentTime(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setActivityId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setActivity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPicUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPicThumbUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRelatedComments(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCompanyId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVisible(cursor.isNull(offset + 19) ? null : (cursor.getShort(offset + 19) != 0));
        entity.setReplies(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Last read at offset + 21, so the cursor must supply at least offset + 22 columns.
        entity.setType(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comment entity, long rowId) {
        // Copies the rowid SQLite assigned back into localId, so the entity can then be updated or
        // deleted by its key.
        entity.setLocalId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
        if (entity != null) {
            // The key is localId; an entity that has no localId yet yields null.
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO refill existing Comment objects in place through the three-argument
        // readEntity.
        return true;
    }
}
