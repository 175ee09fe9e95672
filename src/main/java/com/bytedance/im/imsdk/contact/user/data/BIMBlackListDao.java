/*
 * Stores a friend blacklist in one SQLite table, accessed through the WCDB compat API, with one
 * row per uid holding creation time, modification time and a serialized ext map. The asynchronous
 * methods queue work through BIMContactDBHelper.submit and report through callbacks, while the
 * Sync methods run the SQL on the calling thread. The single-item variants wrap their argument in
 * a singleton list and reuse the list versions. Batch writes and deletes each run inside one
 * transaction. Paging reads go by descending create_time, and the last row's create_time is the
 * cursor for the next page.
 */
package com.bytedance.im.imsdk.contact.user.data;

import android.database.Cursor;
import android.util.Log;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactBaseDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMBlackListResult;
import com.tencent.wcdb.compat.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description : 该类旨在处理 friend_black_list 相关的数据库操作
 */
public class BIMBlackListDao extends BIMContactBaseDao {

    public static final String TABLE_NAME = "friend_black_list";
    public static final String TAG = "BIMBlackListDao";


    public BIMBlackListDao(BIMContactDBHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The null check and its failure callback run on the caller's thread, before anything is
     * queued. The callback is called without a null check, so callers must pass one.
     */
    public void insertOrUpdateBlackList(BIMBlackListFriendInfo blackListFriendInfo, BIMSimpleCallback callback) {
        if(blackListFriendInfo == null) {
            callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }

        insertOrUpdateBlackList(Collections.singletonList(blackListFriendInfo), callback);
    }

    public void insertOrUpdateBlackList(final List<BIMBlackListFriendInfo> blackListFriendInfoList, final BIMSimpleCallback callback) {
        IMLog.i(TAG, "insertOrUpdateBlackList: " + blackListFriendInfoList);
        // The null list is only detected inside the queued task, so that failure is reported from
        // the executor thread. An empty list commits an empty transaction and reports success.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if(blackListFriendInfoList == null) {
                    callback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
                    return;
                }

                boolean result = insertOrUpdateBlackListSync(blackListFriendInfoList);
                if(result) {
                    callback.success();
                } else {
                    callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    public boolean insertOrUpdateBlackListSync(BIMBlackListFriendInfo blackListFriendInfo) {
        return insertOrUpdateBlackListSync(Collections.singletonList(blackListFriendInfo));
    }

    /**
     * Returns true only if every row was written. INSERT OR REPLACE keys on the uid primary key,
     * so an existing row for the same uid is replaced in full, including its create_time.
     */
    public boolean insertOrUpdateBlackListSync(List<BIMBlackListFriendInfo> blackListFriendInfoList) {
        IMLog.i(TAG, "insertOrUpdateBlackListSync() start");
        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME + " ( " + DBBlackListColumn.COLUMN_UID.key + ","
                + DBBlackListColumn.COLUMN_MODIFY_TIME.key + "," + DBBlackListColumn.COLUMN_CREATE_TIME.key + "," + DBBlackListColumn.COLUMN_EXT.key
                + " )  VALUES (?,?,?,?) ";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One transaction makes the batch all-or-nothing. If any execSQL throws,
        // setTransactionSuccessful is skipped, endTransaction in finally rolls back every row, and
        // the method returns false.
        db.beginTransactionNonExclusive();
        try {
            for (BIMBlackListFriendInfo info : blackListFriendInfoList) {
                db.execSQL(sql, new Object[]{
                        info.getUid(),
                        info.getModifyTime(),
                        info.getCreateTime(),
                        BIMContactUtils.mapToString(info.getExt())
                });
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "insertOrUpdateBlackListSync() failed e: " + e.getCause());
            return false;
        } finally {
            db.endTransaction();
        }
        IMLog.i(TAG, "insertOrUpdateBlackListSync() end");
        return true;
    }

    /**
     * Nothing is queried and no callback fires when callback is null. A null or empty result from
     * getBlackListSync becomes an empty page with cursor 0 and hasMore false. Passing 0 back
     * restarts from the first page, because start values of zero or less map to Long.MAX_VALUE.
     */
    public void getBlackList(final long cursorTime, final long limit, final BIMResultCallback<BIMBlackListResult> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    List<BIMBlackListFriendInfo> tmp = getBlackListSync(cursorTime, limit);
                    if (tmp == null || tmp.isEmpty()) {
                        callback.success(new BIMBlackListResult(0, false, new ArrayList<BIMBlackListFriendInfo>()));
                    } else {
                        // hasMore only means the page came back full. For example, with limit 20
                        // and exactly 20 matching rows it is true, and the next call then returns
                        // an empty page.
                        boolean hasMore = tmp.size() == limit;
                        // The rows are sorted by create_time descending, so the last one has the
                        // smallest create_time. Passing that value back as cursorTime fetches
                        // strictly older rows.
                        BIMBlackListFriendInfo cursorInfo = tmp.get(tmp.size() - 1);
                        callback.success(new BIMBlackListResult(cursorInfo.getCreateTime(), hasMore, tmp));
                    }
                }
            }
        });
    }

    /**
     * 查询黑名单数据
     *
     * @param start 开始位置
     * @param limit 每页大小
     * @return 黑名单列表，无数据或失败时返回 null
     */
    public List<BIMBlackListFriendInfo> getBlackListSync(long start, long limit) {
        IMLog.i(TAG,"getBlackListSync begin start: " + start + " limit: " + limit);
        // Values at or below zero mean the first page and become Long.MAX_VALUE. The filter also
        // requires create_time above 0, so rows whose create_time is still the default 0 never match.
        if (start <= 0) {
            start = Long.MAX_VALUE;
        }
        Cursor cursor = null;
        List<BIMBlackListFriendInfo> list = new ArrayList<>();
        try {
            // Returns at most limit rows with create_time below start, newest first, so the last
            // row holds the smallest create_time of the page.
            cursor = dbHelper.getWritableDatabase().rawQuery("select * from " + TABLE_NAME + " where "  +
                            DBBlackListColumn.COLUMN_CREATE_TIME.key + ">0 and " +
                            DBBlackListColumn.COLUMN_CREATE_TIME.key + "<? " +
                            "order by " + DBBlackListColumn.COLUMN_CREATE_TIME.key + " DESC limit ?"
                    , new String[]{String.valueOf(start), String.valueOf(limit)});

            if (cursor == null) {
                IMLog.i(TAG, "getBlackListSync cursor=null");
                return null;
            }

            while (cursor.moveToNext()) {
                list.add(buildBlackListInfo(cursor));
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getBlackListSync failed e: " + Log.getStackTraceString(e));
            list = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Failure and "no rows" both yield null, so callers cannot tell them apart. getBlackList
        // treats both as an empty page.
        if (list == null || list.isEmpty()) {
            return null;
        }

        IMLog.i(TAG, "getBlackListSync end size: " + list.size());
        return list;
    }

    public void deleteBlackList(final long uid, final BIMResultCallback<BIMBlackListFriendInfo> callback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // A null return from the delete means the transaction failed. That case is
                    // reported as BIM_DB_ERROR.
                    BIMBlackListFriendInfo blackListFriendInfo = deleteBlackListSync(uid, System.currentTimeMillis());
                    if (blackListFriendInfo != null) {
                        callback.success(blackListFriendInfo);
                    } else {
                        callback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                    }
                }
            }
        });
    }

    /**
     * On success it returns a new info object carrying only the uid, with the other fields left at
     * their defaults. Deleting a uid that has no row does not throw, so that case still returns an
     * object.
     */
    public BIMBlackListFriendInfo deleteBlackListSync(long uid, long removeTime) {
        if (deleteBlackListSync(Collections.singletonList(uid))) {
            BIMBlackListFriendInfo deleteBlackListInfo = new BIMBlackListFriendInfo();
            deleteBlackListInfo.setUid(uid);
            return deleteBlackListInfo;
        }

        return null;
    }

    public boolean deleteBlackListSync(List<Long> uidList) {
        IMLog.i(TAG, "deleteBlackListSync() start");
        String sql = "DELETE from " + TABLE_NAME + " where " + DBBlackListColumn.COLUMN_UID.key + "=?";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // As with inserts, all uids are deleted in one transaction. An exception rolls back every
        // delete and returns false.
        db.beginTransactionNonExclusive();
        try {
            for (long uid : uidList) {
                db.execSQL(sql, new Object[]{
                        uid
                });
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "deleteBlackListSync() failed e: " + e.getCause());
            return false;
        } finally {
            db.endTransaction();
        }
        IMLog.i(TAG, "deleteBlackListSync() end");
        return true;
    }

    /**
     * The existence lookup runs synchronously on the caller's thread, and only the insert is
     * queued. If the uid is already stored, success is reported and the stored row is left
     * unchanged. blackListFriendInfo must be non-null, because its uid is read first.
     */
    public void insertOrUpdateBlackListWithCheck(final BIMBlackListFriendInfo blackListFriendInfo, final BIMSimpleCallback callback) {
        BIMBlackListFriendInfo tmp = getBlackListInfoSync(blackListFriendInfo.getUid());
        if (tmp != null) {
            callback.success();
        } else {
            insertOrUpdateBlackList(Collections.singletonList(blackListFriendInfo), callback);
        }
    }

    /**
     * uid is the primary key, so at most one row can match. Null is returned for no match, a null
     * cursor, or a query error.
     */
    public BIMBlackListFriendInfo getBlackListInfoSync(long uid) {
        IMLog.i(TAG, "getBlackListInfoSync start uid:" + uid);
        Cursor cursor = null;
        List<BIMBlackListFriendInfo> list = new ArrayList<>();
        try {
            cursor = dbHelper.getWritableDatabase().rawQuery("select * from " + TABLE_NAME + " where " +
                            DBBlackListColumn.COLUMN_UID.key + "=?", new String[]{uid + ""});

            if (cursor == null) {
                return null;
            }

            while (cursor.moveToNext()) {
                list.add(buildBlackListInfo(cursor));
            }
        } catch (Exception e) {
            IMLog.i(TAG, "getBlackListInfoSync failed e:" + e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        IMLog.i(TAG, "getBlackListInfoSync end list size: " + list.size());

        if (list.isEmpty()) {
            return null;
        }

        return list.get(0);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ").append(TABLE_NAME).append(" (");
        for (DBBlackListColumn col : DBBlackListColumn.values()) {
            // Columns appear in enum declaration order. Each entry adds "key type," to the
            // statement, for example "uid BIGINT PRIMARY KEY,".
            sql.append(col.key).append(" ").append(col.type).append(",");
        }
        // Drops the trailing comma left by the loop and closes the column list.
        sql = new StringBuilder(sql.toString().substring(0, sql.length() - 1) + ");");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases created before version 2 get the table on upgrade. "if not exists" makes
        // running onCreate again harmless if the table is already there.
        if (oldVersion < 2) {
            onCreate(db);
        }
    }

    /**
     * Single source of the schema: key is the column name used in every query, and type is the SQL
     * type clause used by onCreate.
     */
    public static enum DBBlackListColumn {
        COLUMN_UID("uid", "BIGINT PRIMARY KEY"),
        COLUMN_CREATE_TIME("create_time", "INTEGER DEFAULT 0"),
        COLUMN_MODIFY_TIME("modify_time", "INTEGER DEFAULT 0"),
        COLUMN_EXT("ext", "TEXT");

        public String key;
        public String type;

        DBBlackListColumn(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }

    /**
     * Columns are looked up by name through getColumnIndex, so the mapping works with "select *"
     * whatever the physical column order is. ext is turned back into a map with
     * BIMContactUtils.stringToMap.
     */
    private BIMBlackListFriendInfo buildBlackListInfo(Cursor cursor) {
        BIMBlackListFriendInfo info = new BIMBlackListFriendInfo();
        info.setUid(cursor.getLong(cursor.getColumnIndex(DBBlackListColumn.COLUMN_UID.key)));
        info.setCreateTime(cursor.getLong(cursor.getColumnIndex(DBBlackListColumn.COLUMN_CREATE_TIME.key)));
        info.setModifyTime(cursor.getLong(cursor.getColumnIndex(DBBlackListColumn.COLUMN_MODIFY_TIME.key)));
        info.setExt(BIMContactUtils.stringToMap(cursor.getString(cursor.getColumnIndex(DBBlackListColumn.COLUMN_EXT.key))));
        return info;
    }
}
