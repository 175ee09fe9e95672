/*
 * Opens a per-user encrypted contact database and owns four DAOs that share it. Each DAO is built
 * with this helper and creates or migrates its own table when the open helper calls onCreate or
 * onUpgrade. A single static worker thread is shared so callers can queue database work off their
 * own thread, run one task after another.
 */
package com.bytedance.im.imsdk.contact.user.data.helper;

import android.content.Context;
import android.os.Looper;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.db.wrapper.delegate.LocalWcdbOpenHelper;
import com.bytedance.im.imcloud.internal.db.wrapper.impl.SQLiteOpenHelper;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendApplyDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.BIMUserDao;
import com.tencent.wcdb.compat.SQLiteCipherSpec;
import com.tencent.wcdb.compat.SQLiteDatabase;
import com.tencent.wcdb.core.Database;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BIMContactDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "BIMUserDBHelper";

    /**
     * Keyed by DAO class so getDao finds the one instance of each; filled only in the constructor.
     */
    private Map<Class<?>, BIMContactBaseDao> daoMap = new HashMap<>();

    public static final int VERSION_FRIEND = 1;
    public static final int VERSION_BLACK_LIST = 2;
    public static final int VERSION_FRIEND_ALIAS = 3;
    public static final int VERSION_USER_PROFILE = 4;
    public static final int VERSION_USER_ROBOT = 5;

    /**
     * Schema version given to the open helper; each VERSION_ constant marks one schema step, and
     * raising this value makes the next open call onUpgrade with the old and new numbers.
     */
    public static int DB_VERSION = VERSION_USER_ROBOT;

    public BIMContactDBHelper(Context context, long uid) {
        // The file name joins app ID and user ID, e.g. app 100 and uid 42 give
        // "bim_user_100_42.db", so each account of each app has its own file; the cipher spec uses
        // the ordinal of the version3 cipher constant and the default page size.
        super(context, "bim_user" + "_" + BIMClient.getInstance().getAppID() +"_"+ uid + ".db", null,
                new SQLiteCipherSpec().setSQLCipherVersion(Database.CipherVersion.version3.ordinal()).
                        setPageSize(LocalWcdbOpenHelper.defaultPageSize), DB_VERSION, null);

        // DAOs must be registered here, before the database is first opened, because onCreate and
        // onUpgrade reach only the DAOs held in daoMap.
        daoMap.put(BIMFriendDao.class, new BIMFriendDao(this));
        daoMap.put(BIMFriendApplyDao.class, new BIMFriendApplyDao(this));
        daoMap.put(BIMBlackListDao.class, new BIMBlackListDao(this));
        daoMap.put(BIMUserDao.class, new BIMUserDao(this));
        IMLog.i(TAG, "init dbName: " + getDatabaseName() + " end");
    }

    /**
     * One thread means submitted tasks run in submit order and never in parallel.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    public <T extends BIMContactBaseDao> T getDao(Class<T> daoClass) {
        // The unchecked cast holds because each key maps to an instance of that same class; a
        // class not registered in the constructor gives null.
        return (T) daoMap.get(daoClass);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        Looper.getMainLooper().getThread();
        Thread.currentThread();
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        IMLog.i(TAG, "onCreate() start");
        // HashMap iteration order is not fixed, so one DAO's table creation must not rely on
        // another DAO having run first.
        for (BIMContactBaseDao dao : daoMap.values()) {
            dao.onCreate(database);
        }
        IMLog.i(TAG, "onCreate() end");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        IMLog.i(TAG, "onUpgrade() start");
        for (BIMContactBaseDao dao : daoMap.values()) {
            // Each DAO gets the whole version range at once and picks its own steps, e.g. an
            // upgrade from 3 to 5 passes 3 and 5 in a single call.
            dao.onUpgrade(database, oldVersion, newVersion);
        }
        IMLog.i(TAG, "onUpgrade() end");
    }

}
