/*
 * Maps SavedId objects to rows of a two-column table that records when each topic was visited, for
 * greenDAO. Unlike the other DAOs, the key is the comment id string itself rather than a SQLite
 * rowid, so callers must set it before inserting. The primary key keeps at most one row per
 * comment id.
 */
package com.evrotia.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO DAO for VISITED_TOPIC, one row per visited topic keyed by its comment id. The bind and
 * cursor positions follow the column order COMMENT_ID, VISITED.
 */
public class VisitedTopicDao extends AbstractDao<SavedId, String> {

    public static final String TABLENAME = "VISITED_TOPIC";

    /**
     * Properties of entity SavedId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CommentId = new Property(0, String.class, "commentId", true, "COMMENT_ID");
        /**
         * The Java property is savedAt but the column is VISITED; it holds milliseconds since the
         * epoch.
         */
        public final static Property Visited = new Property(1, Date.class, "savedAt", false, "VISITED");
    }

    public VisitedTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COMMENT_ID is TEXT PRIMARY KEY NOT NULL, so SQLite cannot generate the key and it must
        // already be on the entity.
        db.execSQL("CREATE TABLE " + constraint + "'VISITED_TOPIC' ("
                + "'COMMENT_ID' TEXT PRIMARY KEY NOT NULL ,"
                + "'VISITED' INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VISITED_TOPIC'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SavedId entity) {
        stmt.clearBindings();

        String commentId = entity.getCommentId();
        if (commentId != null) {
            // A null comment id stays unbound, which writes NULL, and the NOT NULL constraint then
            // rejects the row.
            stmt.bindString(1, commentId);
        }

        Date savedAt = entity.getSavedAt();
        if (savedAt != null) {
            // Stores Date.getTime() milliseconds, which readEntity turns back into a Date.
            stmt.bindLong(2, savedAt.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SavedId readEntity(Cursor cursor, int offset) {
        SavedId entity = new SavedId( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // commentId
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)) // savedAt
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SavedId entity, int offset) {
        entity.setCommentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL in VISITED gives a null date, not the epoch.
        entity.setSavedAt(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SavedId entity, long rowId) {
        // rowId is ignored: with a text primary key the entity's own comment id is already its
        // key, so nothing is written back.
        return entity.getCommentId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SavedId entity) {
        if (entity != null) {
            // Gives null for a null entity and for an entity without a comment id.
            return entity.getCommentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
