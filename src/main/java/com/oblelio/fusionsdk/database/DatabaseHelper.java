/*
 * Opens a SQLite database file named jygame_sdk.db at schema version 1 and, the first time that
 * file is created, builds a single jyid_game table of account rows.
 */
package com.oblelio.fusionsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper
{

    public DatabaseHelper(Context context)
    {
        // Passing null selects the default cursor factory, and the version number 1 is what later
        // schema changes are compared against.
        super(context, "jygame_sdk.db", null, 1);
    }

    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS jyid_game(id INTEGER PRIMARY KEY AUTOINCREMENT,account text,game_id INTEGER,last_login_time text,game_pwd text);");
    }

    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
    }
}
