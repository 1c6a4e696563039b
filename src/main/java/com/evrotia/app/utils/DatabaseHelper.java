/*
 * Upgrade policy for the app database: versions before 9 take the parent helper's upgrade path,
 * while later ones only call DaoMaster.createAllTables with true and migrate no existing data
 * here.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrotia.app.db.DaoMaster;
import com.evrotia.app.db.DatabaseUpgradeHelper;

public class DatabaseHelper extends DatabaseUpgradeHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 9) {
            super.onUpgrade(db, oldVersion, newVersion);
        } else {
            DaoMaster.createAllTables(db, true);
        }
    }
}
