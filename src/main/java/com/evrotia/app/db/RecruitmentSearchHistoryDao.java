/*
 * Maps RecruitmentSearchHistory entities to and from the RECRUITMENT_SEARCH_HISTORY SQLite table
 * through greenDAO's AbstractDao, which calls these overrides when it inserts, loads and updates
 * rows. The column order is fixed by the Properties ordinals: 0 is the id, 1 the text and 2 the
 * conditions column. bindValues, readKey and both readEntity methods rely on that same order.
 * createTable and dropTable are static, so schema code can run them before any DAO instance
 * exists.
 */
package com.evrotia.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class RecruitmentSearchHistoryDao extends AbstractDao<RecruitmentSearchHistory, Long> {

	public static final String TABLENAME = "RECRUITMENT_SEARCH_HISTORY";

	/**
	 * Properties of entity RecruitmentSearchHistory.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {

		/**
		 * Each ordinal must match the 1-based bind index minus one and the cursor offset used
		 * below; reordering these breaks both reading and writing.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
		public final static Property Conditions = new Property(2, String.class, "conditions",
				false, "CONDITIONS");
	}

	public RecruitmentSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...". Both text
		// columns are NOT NULL, so a row must always carry text and conditions.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'RECRUITMENT_SEARCH_HISTORY' ("
				+ "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ "'TEXT' TEXT NOT NULL ,"
				+ "'CONDITIONS' TEXT NOT NULL );");
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECRUITMENT_SEARCH_HISTORY'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, RecruitmentSearchHistory entity) {
		// The statement is reused between inserts, so clearing it first stops an id bound for a
		// previous entity from staying bound when this entity's id is null.
		stmt.clearBindings();

		Long id = entity.getId();
		// A null id leaves parameter 1 as NULL, which lets AUTOINCREMENT assign the key.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		// Android's bindString rejects null, so the entity's text and keyword must both be set
		// before it is saved.
		stmt.bindString(2, entity.getText());
		// The CONDITIONS column is filled from the entity's keyword, and readEntity reads it back
		// into the keyword.
		stmt.bindString(3, entity.getKeyword());
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The offset is where this entity's columns start in the cursor row; it is non-zero when
		// the columns follow other selected columns.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public RecruitmentSearchHistory readEntity(Cursor cursor, int offset) {
		RecruitmentSearchHistory entity = new RecruitmentSearchHistory( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getString(offset + 1), // text
				cursor.getString(offset + 2) // keyword
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, RecruitmentSearchHistory entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setText(cursor.getString(offset + 1));
		entity.setKeyword(cursor.getString(offset + 2));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(RecruitmentSearchHistory entity, long rowId) {
		// The row id that SQLite assigned is written back into the entity, so later updates and
		// deletes of the same object find its row.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(RecruitmentSearchHistory entity) {
		if (entity != null) {
			return entity.getId();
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
