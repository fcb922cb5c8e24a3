/*
 * Keeps the entries in one SQLite table through a lazily made singleton helper; add either updates
 * an entry by wordID or inserts it, searchAll reads them back in sortNum order, and two delete
 * methods remove one entry or all of them.
 */
package com.brabevel.yytiptool.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabevel.yytiptool.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved entries, in the table word of word.db.
 */
public class WordBeanSqlUtil extends SQLiteOpenHelper {
    /**
     * AppTest clears this field by reflection, so that each test opens the database anew.
     */
    private static WordBeanSqlUtil sInstance;

    private WordBeanSqlUtil(Context context) {
        super(context, "word.db", null, 1);
    }

    public static WordBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new WordBeanSqlUtil(MyApp.getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order is the one searchAll reads by index, id at 0 through checked at 7;
        // wordID is unique, so one text ID maps to at most one row.
        db.execSQL("CREATE TABLE word (id INTEGER PRIMARY KEY AUTOINCREMENT, wordID TEXT UNIQUE, title TEXT, detail TEXT, sortNum INTEGER, remark TEXT, time INTEGER, checked INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds the bean. Where its wordID is saved already, that entry takes the bean's title and
     * detail and keeps its place.
     */
    public void add(WordBean bean) {
        ContentValues values = new ContentValues();
        values.put("title", bean.title);
        values.put("detail", bean.detail);
        SQLiteDatabase db = getWritableDatabase();
        // update returns the number of changed rows, so 0 means the wordID is new and the full row
        // is inserted; sortNum, remark, time and checked are written only on that path.
        if (db.update("word", values, "wordID = ?", new String[]{bean.wordID}) == 0) {
            values.put("wordID", bean.wordID);
            values.put("sortNum", bean.sortNum);
            values.put("remark", bean.remark);
            values.put("time", bean.time);
            values.put("checked", bean.checked);
            db.insert("word", null, values);
        }
    }

    public List<WordBean> searchAll() {
        List<WordBean> list = new ArrayList<>();
        // Rows with equal sortNum come out in id order, which is the order they were inserted.
        Cursor cursor = getReadableDatabase().query("word", null, null, null, null, null, "sortNum, id");
        while (cursor.moveToNext()) {
            list.add(new WordBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7) == 1));
        }
        cursor.close();
        return list;
    }

    public void delAll() {
        getWritableDatabase().delete("word", null, null);
    }

    public void delByID(String wordID) {
        getWritableDatabase().delete("word", "wordID = ?", new String[]{wordID});
    }
}
