/*
 * Stores friend applications in a local SQLite table, one row per apply ID, and reads them back as
 * BIMFriendApplyInfo objects. Each async method hands its work to BIMContactDBHelper.submit and
 * reports through a BIMResultCallback. Each Sync method runs on the caller's thread against the
 * helper's database. Writes go through one transactional INSERT OR REPLACE path. Reads are paged
 * by the msg_index column in descending order and filtered by the current user's ID from
 * BIMClient, with buildApplyInfo turning each cursor row back into a model object.
 */
package com.bytedance.im.imsdk.contact.user.data;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactBaseDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.utils.BIMContactUtils;
import com.bytedance.im.user.api.enums.BIMFriendStatus;
import com.bytedance.im.user.api.model.BIMFriendApplyInfo;
import com.bytedance.im.user.api.model.BIMFriendApplyListResult;
import com.tencent.wcdb.compat.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BIMFriendApplyDao extends BIMContactBaseDao {
    private static final String TAG = "BIMFriendApplyDao";

    public static final String TABLE_NAME = "friend_apply";
    /**
     * Values for the type argument of getFriendApplyListSync: ALL adds no user filter, BY_SELF
     * keeps rows whose from_uid is the current user, and BY_OTHER keeps rows whose to_uid is the
     * current user.
     */
    public static final int GET_TYPE_ALL = 0;
    public static final int GET_TYPE_APPLY_BY_SELF = 1;
    public static final int GET_TYPE_APPLY_BY_OTHER = 2;

    /**
     * Table schema: key is the column name and type is its SQL declaration. The order of the
     * constants is the column order used by onCreate.
     */
    public enum DBFriendApplyColumn {
        COLUMN_APPLY_ID("apply_id", "TEXT PRIMARY KEY"),
        COLUMN_FROM_UID("from_uid", "BIGINT"),
        COLUMN_TO_UID("to_uid", "BIGINT"),
        COLUMN_APPLY_TIME("apply_time", "INTEGER"),
        COLUMN_ANSWER_TIME("answer_time", "INTEGER"),
        COLUMN_INDEX("msg_index", "INTEGER"),
        COLUMN_FRIEND_STATUS("status", "INTEGER"),
        COLUMN_EXT("ext", "TEXT");

        public String key;
        public String type;

        DBFriendApplyColumn(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }

    public BIMFriendApplyDao(BIMContactDBHelper dbHelper) {
        super(dbHelper);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Produces "create table if not exists friend_apply (apply_id TEXT PRIMARY KEY,from_uid
        // BIGINT,...,ext TEXT);" by appending "name type," for every column.
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ").append(TABLE_NAME).append(" (");
        for (DBFriendApplyColumn column : DBFriendApplyColumn.values()) {
            sb.append(column.key).append(" ").append(column.type).append(",");
        }
        String createSql = sb.toString();
        // Drops the trailing comma left by the loop before closing the column list.
        createSql = createSql.substring(0, createSql.length() - 1) + ");";
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Single-item wrapper over the list insert. The adapter forwards only success and failed, and
     * passes the first element of the stored list back to the caller. onSuccess and onFailed are
     * overridden with empty bodies.
     */
    public void insertOrUpdateFriendApply(BIMFriendApplyInfo friend, BIMResultCallback<BIMFriendApplyInfo> resultCallback) {
        insertOrUpdateFriendApplyList(Collections.singletonList(friend), new BIMResultCallback<List<BIMFriendApplyInfo>>() {
            @Override
            public void onSuccess(List<BIMFriendApplyInfo> data) {

            }

            @Override
            public void onFailed(BIMErrorCode code) {

            }

            @Override
            public void success(List<BIMFriendApplyInfo> data) {
                if (data != null && !data.isEmpty()) {
                    resultCallback.success(data.get(0));
                } else {
                    // Reports a DB error if the list call succeeds with no data.
                    resultCallback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }

            @Override
            public void failed(IMError e, BIMErrorCode errorCode) {
                resultCallback.failed(e, errorCode);
            }
        });
    }

    /**
     * Rejects a null or empty list with BIM_PARAMETER_ERROR on the caller's thread, before
     * anything is submitted. On success the callback receives the same list instance that was
     * passed in.
     */
    public void insertOrUpdateFriendApplyList(final List<BIMFriendApplyInfo> bimFriendList, BIMResultCallback<List<BIMFriendApplyInfo>> resultCallback) {
        if (bimFriendList == null || bimFriendList.isEmpty()) {
            resultCallback.failed(null, BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                boolean success = insertOrUpdateFriendApplyListSync(bimFriendList);
                if (success) {
                    resultCallback.success(bimFriendList);
                } else {
                    resultCallback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                }
            }
        });
    }

    public boolean insertOrUpdateFriendApplySync(final BIMFriendApplyInfo bimFriendApply) {
        return insertOrUpdateFriendApplyListSync(Collections.singletonList(bimFriendApply));
    }

    /**
     * Returns true when every row was written, or when there was nothing to write. Failures are
     * logged inside the inner method and surface only as false.
     */
    public boolean insertOrUpdateFriendApplyListSync(final List<BIMFriendApplyInfo> bimFriendApplyList) {
        boolean isFriendApplySuccess = insertOrUpdateFriendApplyListSyncInner(bimFriendApplyList);
        IMLog.i(TAG, "insertOrUpdateFriendApplyListSync isFriendApplySuccess: " + isFriendApplySuccess);
        return isFriendApplySuccess;
    }

    /**
     * Apply ID is the primary key, so INSERT OR REPLACE overwrites an existing row with the same
     * ID instead of failing. All rows share one transaction: either the whole list is stored or
     * none of it is.
     */
    private boolean insertOrUpdateFriendApplyListSyncInner(List<BIMFriendApplyInfo> bimFriendApplyList) {
        if (bimFriendApplyList == null || bimFriendApplyList.isEmpty()) {
            // An empty or null list counts as success here, unlike the async entry point.
            return true;
        }
        IMLog.i(TAG, "insertOrUpdateFriendApplyListSync start size:" + bimFriendApplyList.size());
        String SQUARE_CONVERSATION_INSERT = "INSERT OR REPLACE INTO "
                + TABLE_NAME + " ( "
                + DBFriendApplyColumn.COLUMN_APPLY_ID.key + ","
                + DBFriendApplyColumn.COLUMN_FROM_UID.key + ","
                + DBFriendApplyColumn.COLUMN_TO_UID.key + ","
                + DBFriendApplyColumn.COLUMN_APPLY_TIME.key + ","
                + DBFriendApplyColumn.COLUMN_ANSWER_TIME.key + ","
                + DBFriendApplyColumn.COLUMN_INDEX.key + ","
                + DBFriendApplyColumn.COLUMN_FRIEND_STATUS.key + ","
                + DBFriendApplyColumn.COLUMN_EXT.key
                + " )  VALUES "
                + "(?,?,?,?,?,?,?,?) ";

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransactionNonExclusive();
        try {
            for (final BIMFriendApplyInfo bimFriendApply : bimFriendApplyList) {
                // Values are bound in the same order as the column list above. Status is stored as
                // its integer value and ext as a string produced by BIMContactUtils.mapToString.
                db.execSQL(SQUARE_CONVERSATION_INSERT, new Object[]{bimFriendApply.getApplyId(),
                        bimFriendApply.getFromUid(),
                        bimFriendApply.getToUid(),
                        bimFriendApply.getApplyTime(),
                        bimFriendApply.getAnswerTime(),
                        bimFriendApply.getIndex(),
                        bimFriendApply.getStatus().getValue(),
                        BIMContactUtils.mapToString(bimFriendApply.getExt())
                });
            }
            // Reached only when every execSQL succeeded. Without this call, endTransaction rolls
            // back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            IMLog.i(TAG, "insertOrUpdateFriendApplyListSync failed:" + Log.getStackTraceString(e));
            // The finally block still runs endTransaction. The transaction was never marked
            // successful, so nothing from this batch is kept.
            return false;
        } finally{
            db.endTransaction();
        }
        IMLog.i(TAG, "insertOrUpdateFriendApplyListSync end");
        return true;
    }

    /**
     * A missing row, an empty ID and a failed query all reach the callback as BIM_DB_ERROR.
     */
    public void getFriendApply(String applyID, BIMResultCallback<BIMFriendApplyInfo> resultCallback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                BIMFriendApplyInfo applyInfo = getFriendApplySync(applyID);
                if (applyInfo == null) {
                    resultCallback.failed(null, BIMErrorCode.BIM_DB_ERROR);
                } else {
                    resultCallback.success(applyInfo);
                }
            }
        });
    }

    /**
     * Always reports onSuccess, and only for applies addressed to the current user. The next-page
     * cursor is the msg_index of the last, and therefore smallest, item. hasMore is true when a
     * full page came back. Example with 50 rows indexed 50..1 and count 20: start 0 returns 50..31
     * with cursor 31 and hasMore true; start 31 returns 30..11; start 11 returns 10..1 with
     * hasMore false.
     */
    public void getFriendApplyList(long startIndex, long count, BIMResultCallback<BIMFriendApplyListResult> resultCallback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                List<BIMFriendApplyInfo> friendApplies = getFriendApplyListSync(startIndex, count, GET_TYPE_APPLY_BY_OTHER);
                if (friendApplies != null && !friendApplies.isEmpty()) {
                    boolean hasMore = friendApplies.size() == count ? true : false;
                    BIMFriendApplyListResult applyListResult = new BIMFriendApplyListResult(friendApplies.get(friendApplies.size() - 1).getIndex(), hasMore, friendApplies);
                    resultCallback.onSuccess(applyListResult);
                } else {
                    // No rows, or a query error, yields an empty page with cursor 0 and hasMore
                    // false.
                    BIMFriendApplyListResult applyListResult = new BIMFriendApplyListResult(0, false, new ArrayList<>());
                    resultCallback.onSuccess(applyListResult);
                }
            }
        });
    }

    /**
     * A startIndex of zero or less means "from the newest", because it is replaced by
     * Long.MAX_VALUE. The comparison is strict, so the row whose index equals startIndex is
     * excluded, which lets the last index of one page serve as the start of the next. Returns null
     * rather than an empty list when nothing matches or the query throws.
     */
    public List<BIMFriendApplyInfo> getFriendApplyListSync(long startIndex, long count, int type) {
        if (startIndex <= 0) {
            startIndex = Long.MAX_VALUE;
        }
        List<BIMFriendApplyInfo> friendApplies = new ArrayList<>();
        Cursor cursor = null;
        String condition = "";
        if (type == GET_TYPE_APPLY_BY_OTHER) {
            // The current user ID is a number, so it is concatenated straight into the WHERE
            // clause. Any other type value leaves the condition empty and returns applies from all
            // users.
            condition = " AND " + DBFriendApplyColumn.COLUMN_TO_UID.key + "=" + BIMClient.getInstance().getCurrentUserID();
        } else if (type == GET_TYPE_APPLY_BY_SELF) {
            condition = " AND " + DBFriendApplyColumn.COLUMN_FROM_UID.key + "=" + BIMClient.getInstance().getCurrentUserID();
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " where "
                            + DBFriendApplyColumn.COLUMN_INDEX.key + "<?" + condition + " order by "
                            + DBFriendApplyColumn.COLUMN_INDEX.key + " DESC limit ?",
                    new String[]{String.valueOf(startIndex), String.valueOf(count)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BIMFriendApplyInfo friendApplyInfo = buildApplyInfo(cursor);
                    friendApplies.add(friendApplyInfo);
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getFriendApply ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (friendApplies.isEmpty()) {
            return null;
        }
        return friendApplies;
    }

    /**
     * Looks up a single row by primary key, so at most one row can match. Returns null for an
     * empty or null ID, for no match, or when the query throws.
     */
    public BIMFriendApplyInfo getFriendApplySync(String applyId) {
        IMLog.i(TAG, "getFriendApplySync applyId: " + applyId);
        if (TextUtils.isEmpty(applyId)) {
            return null;
        }

        List<BIMFriendApplyInfo> friendApplies = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " where "
                            + DBFriendApplyColumn.COLUMN_APPLY_ID.key + "=?",
                    new String[]{applyId});

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    BIMFriendApplyInfo friendApplyInfo = buildApplyInfo(cursor);
                    friendApplies.add(friendApplyInfo);
                }

            }
        } catch (Exception e) {
            IMLog.e(TAG, "getFriendApply ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (friendApplies.isEmpty()) {
            return null;
        }
        return friendApplies.get(0);
    }

    /**
     * Reads the row with the highest msg_index across all users, without a to/from filter. The
     * result is null only if the read throws before buildApplyInfo returns.
     */
    public BIMFriendApplyInfo getLastFriendApplySync() {
        IMLog.i(TAG, "getLastFriendApplySync() start");
        Cursor cursor = null;
        BIMFriendApplyInfo applyInfo = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " order by "
                            + DBFriendApplyColumn.COLUMN_INDEX.key + " DESC limit 1", null);

            if (cursor != null) {
                cursor.moveToNext();
                applyInfo = buildApplyInfo(cursor);
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getFriendApply e:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        IMLog.i(TAG, "getLastFriendApplySync() end applyInfo:" + applyInfo);
        return applyInfo;
    }

    /**
     * Delivers the count through success even when the sync call returns -1 after a failure.
     */
    public void getUnReadApplyCount(long readIndex, BIMResultCallback<Integer> resultCallback) {
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                int count = getUnReadApplyCountSync(readIndex);
                resultCallback.success(count);
            }
        });
    }

    /**
     * Counts applies addressed to the current user whose msg_index is strictly above readIndex.
     * For example, with readIndex 30 and incoming rows indexed 28..35, the count is 5 (31 to 35).
     */
    public int getUnReadApplyCountSync(long readIndex) {
        IMLog.i(TAG, "getUnReadApplyCountSync start readIndex: " + readIndex);
        Cursor cursor = null;
        // Stays -1 if the query throws, so callers can tell a failure apart from zero unread.
        int ret = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            cursor = db.rawQuery("select count(*) from " + TABLE_NAME + " where "
                            + DBFriendApplyColumn.COLUMN_TO_UID.key + "=? and "
                            + DBFriendApplyColumn.COLUMN_INDEX.key + ">?",
                    new String[]{String.valueOf(BIMClient.getInstance().getCurrentUserID()),
                            String.valueOf(readIndex)});
            if (cursor != null) {
                // count(*) always yields exactly one row, so the first row holds the result.
                cursor.moveToNext();
                ret = cursor.getInt(0);
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getUnReadApplyCountSync e:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        IMLog.i(TAG, "getUnReadApplyCountSync end ret: " + ret);
        return ret;
    }

    /**
     * Looks up each column by name, so it does not depend on the column order that select *
     * returns. The cursor must already be positioned on a row.
     */
    private BIMFriendApplyInfo buildApplyInfo(Cursor cursor) {
        final BIMFriendApplyInfo friendApplyInfo = new BIMFriendApplyInfo();
        friendApplyInfo.setApplyId(cursor.getString(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_APPLY_ID.key)));
        friendApplyInfo.setFromUid(cursor.getLong(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_FROM_UID.key)));
        friendApplyInfo.setToUid(cursor.getLong(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_TO_UID.key)));
        // Status is read as a long, narrowed to int and mapped back through
        // BIMFriendStatus.getType, reversing the getValue used on insert.
        friendApplyInfo.setStatus(BIMFriendStatus.getType((int) cursor.getLong(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_FRIEND_STATUS.key))));
        friendApplyInfo.setIndex(cursor.getLong(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_INDEX.key)));
        friendApplyInfo.setApplyTime(cursor.getLong(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_APPLY_TIME.key)));
        friendApplyInfo.setAnswerTime(cursor.getLong(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_ANSWER_TIME.key)));
        // Reverses the mapToString conversion used when the row was written.
        friendApplyInfo.setExt(BIMContactUtils.stringToMap(cursor.getString(cursor.getColumnIndex(DBFriendApplyColumn.COLUMN_EXT.key))));
        return friendApplyInfo;
    }
}
