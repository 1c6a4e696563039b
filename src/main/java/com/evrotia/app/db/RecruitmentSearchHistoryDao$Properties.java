package com.evrotia.app.db;

import de.greenrobot.dao.Property;

/**
 * Properties of entity RecruitmentSearchHistory.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class RecruitmentSearchHistoryDao$Properties {

	/**
	 * Ordinals 0–2 match the cursor offsets in the DAO. Bind positions are the same columns
	 * counted from 1.
	 */
	public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
	public final static Property textProperty = new Property(1, String.class, "text", false, "TEXT");
	public final static Property conditionsProperty = new Property(2, String.class, "conditions",
			false, "CONDITIONS");
}
