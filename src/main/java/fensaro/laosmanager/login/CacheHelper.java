/*
 * Caches JSON text in a local SQLite table under a string key, such as a request URL. init creates
 * one shared helper on the application context; setJson, getJson and clear each run on a new
 * thread through that static helper, so init must run before any of them. Keys lose their
 * accessToken parameter before saving or lookup, so the same request with another token reaches
 * the same row.
 */
package fensaro.laosmanager.login;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Message;

/**
 * 网络数据缓存类
 */

public class CacheHelper extends SQLiteOpenHelper {

    private final static String tableName = "JSONCACHE";
    private final static String JSON = "JSON";
    private final static String URL = "URL";
    private final static String DATE = "DATE";
    private static CacheHelper helper = null;

    public CacheHelper(Context context) {
        super(context, "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when cache.db is first created; DATE holds the save time in milliseconds.
        String sql = "CREATE TABLE "
                + tableName + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + URL + " TEXT NOT NULL, "
                + JSON + " TEXT NOT NULL, "
                + DATE + " INTEGER NOT NULL )";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Only the first call creates the helper; later calls return it and ignore their context.
     */
    public static CacheHelper init(Context context) {
        if (helper == null)
            helper = new CacheHelper(context.getApplicationContext());
        return helper;
    }

    public void setJson(String url, String json) {
        final String setUrl = url;
        final String json_text = json;
        new Thread() {
            public void run() {
                String url = removeAccessToken(setUrl);
                ContentValues cv = new ContentValues();
                cv.put(URL, url);
                cv.put(JSON, json_text);
                cv.put(DATE, System.currentTimeMillis());
                // The old row for this key is deleted before the insert, so a save replaces the
                // earlier one.
                helper.getReadableDatabase().delete(tableName, URL + "=?", new String[]{url});
                helper.getWritableDatabase().insert(tableName, null, cv);
            }
        }.start();
    }
 
    public void getJson(String url, final Handler handler) {
        final String getUrl = url;
        new Thread() {
            public void run() {
                // Posts one message whose obj is the first matching JSON, or null when none is
                // stored; if the query throws, no message is sent.
                String url = removeAccessToken(getUrl);
                Cursor cursor = null;
                try {
                    cursor = helper.getReadableDatabase().query(tableName, null, URL + "=?", new String[]{url}, null, null, null);
                    String json = null;
                    if (cursor.moveToNext())
                        json = cursor.getString(cursor.getColumnIndex(JSON));
                    Message msg = Message.obtain();
                    msg.obj = json;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        }.start();
    }

    
    
    public void clear() {
        new Thread() {
            public void run() {
                // AUTOINCREMENT ids start at 1, so ID>0 matches every row.
                helper.getReadableDatabase().delete(tableName, "ID>?", new String[]{"0"});
            }
        }.start();
    }

    // 删除掉accessToken
    private String removeAccessToken(String str) {
        // E.g. "a?accessToken=x&b=1" loses "accessToken=x&" to give "a?b=1"; a trailing
        // "&accessToken=x" has no ampersand after it, so the second pattern removes it to the end.
        String url = str.replaceAll("accessToken.*?\\&", "");
        if (url.contains("accessToken"))
            url = url.replaceAll("\\&accessToken.*?$", "");
        return url;
    }

}
