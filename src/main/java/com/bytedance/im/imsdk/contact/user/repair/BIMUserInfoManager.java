/*
 * Resolves user profiles for a list of uids and joins each one with its friend and blacklist rows
 * from the local database to build full user info. The full-info entry points go through
 * getUserProfileList, which either asks the server for every uid or reads the local user table
 * first and asks the server only for the uids it lacks. combineFullInfo then does the per-profile
 * friend and blacklist lookups inside a task handed to BIMContactDBHelper.submit. Robot profiles
 * go through the same join, taken either from the local robot list or from the server. Each server
 * robot result is also written to the user table. Every path reads the dbHelper that is fetched
 * from the service at construction, and all results and errors come back through callbacks.
 */
package com.bytedance.im.imsdk.contact.user.repair;

import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imsdk.contact.user.data.BIMBlackListDao;
import com.bytedance.im.imsdk.contact.user.data.BIMFriendDao;
import com.bytedance.im.imsdk.contact.user.data.BIMUserDao;
import com.bytedance.im.imsdk.contact.user.data.helper.BIMContactDBHelper;
import com.bytedance.im.imsdk.contact.user.handlers.FriendGetUserInfoListHandler;
import com.bytedance.im.imsdk.contact.user.handlers.GetAllRobotsHandler;
import com.bytedance.im.user.BIMContactExpandService;
import com.bytedance.im.user.api.model.BIMBlackListFriendInfo;
import com.bytedance.im.user.api.model.BIMFriendInfo;
import com.bytedance.im.user.api.model.BIMUserFullInfo;
import com.bytedance.im.user.api.model.BIMUserInfoListResult;
import com.bytedance.im.user.api.model.BIMUserProfile;
import com.bytedance.im.user.api.model.BIMUserProfileListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BIMUserInfoManager {

    private static final String TAG = "BIMUserInfoManager";

    private BIMContactExpandService contactExpandService;

    /**
     * Taken from the service once at construction. If it is null, getUserProfileList fails with
     * BIM_SDK_NOT_READY, but the robot methods and combineFullInfo dereference it without a check.
     */
    BIMContactDBHelper dbHelper;

    public BIMUserInfoManager(BIMContactExpandService service) {
        this.contactExpandService = service;
        this.dbHelper = this.contactExpandService.getDbHelper();
    }

    /**
     * Reads the local user table for every uid, then asks the server only for the uids the table
     * lacked. The result is given to the caller in the order of uidList. Example: for [1,2,3], the
     * table returns 1 and 3, so only [2] goes to the server.
     */
    private void getUserProfileFromLocalThenFromServer(final List<Long> uidList,
                                                       final BIMResultCallback<List<BIMUserProfile>> callback) {
        IMLog.i(TAG, "getUserProfileFromLocalThenFromServer() start ");
        dbHelper.getDao(BIMUserDao.class).getUserProfileList(uidList,
                new BIMResultCallback<List<BIMUserProfile>>() {
                    /**
                     * 1、从数据库中获取UserProfile成功
                     * 2、判断UserProfile缺失的uid，如果为空，直接返回
                     * 3、如果UserProfile中缺失uid，则向服务端请求
                     * @param uidProfileList
                     */
                    @Override
                    public void onSuccess(List<BIMUserProfile> uidProfileList) {
                        IMLog.i(TAG, "getUserProfileFromLocalThenFromServer() success ");
                        // Keyed by uid so the result can be rebuilt in the caller's order,
                        // whatever order the table or server returns profiles in.
                        final Map<Long, BIMUserProfile> orderMap = new HashMap<>();
                        // A copy, so removing found uids leaves the caller's uidList untouched.
                        List<Long> needRequestUidList = new ArrayList<>();
                        needRequestUidList.addAll(uidList);

                        if (uidProfileList != null) {
                            for (BIMUserProfile profile : uidProfileList) {
                                orderMap.put(profile.getUid(), profile);
                                // Removes one occurrence of the found uid. Whatever is left is
                                // exactly what must be fetched remotely.
                                needRequestUidList.remove(profile.getUid());
                            }
                        }

                        // 所有的Uid对应的UserProfile在数据库中都存在
                        if (needRequestUidList.isEmpty()) {
                            // Every uid was found, so each orderMap.get returns a profile and the
                            // list mirrors uidList one to one.
                            List<BIMUserProfile> profileList = new ArrayList<>();
                            for (long uid : uidList) {
                                profileList.add(orderMap.get(uid));
                            }

                            if (callback != null) {
                                callback.onSuccess(profileList);
                            }

                            return;
                        } else {
                            // The handler is built per request, and its callback closes over
                            // orderMap so the local and remote profiles end up in one map.
                            FriendGetUserInfoListHandler getUserProfileHandler =
                                    new FriendGetUserInfoListHandler(new BIMResultCallback<List<BIMUserProfile>>() {
                                        @Override
                                        public void onSuccess(List<BIMUserProfile> uidProfileList) {
                                            if (callback != null) {
                                                for (BIMUserProfile profile : uidProfileList) {
                                                    // A server profile with the same uid as a local one
                                                    // replaces it in the map.
                                                    orderMap.put(profile.getUid(), profile);
                                                }

                                                List<BIMUserProfile> profileList = new ArrayList<>();
                                                // A uid the server did not return has no entry and
                                                // is left out, so the list holds only found profiles.
                                                for (long uid : uidList) {
                                                    if (orderMap.get(uid) != null) {
                                                        profileList.add(orderMap.get(uid));
                                                    }
                                                }

                                                callback.onSuccess(profileList);
                                            }
                                        }

                                        @Override
                                        public void onFailed(BIMErrorCode code) {
                                            if (callback != null) {
                                                callback.onFailed(code);
                                            }
                                        }
                                    });

                            // Only the uids missing locally are sent. Uids already found are not
                            // refreshed from the server on this path.
                            getUserProfileHandler.get(needRequestUidList);
                            return;
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        // A local read failure is passed straight to the caller, with no fallback
                        // to the server.
                        IMLog.i(TAG, "getUserProfileFromLocalThenFromServer() failed code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });

    }

    /**
     * Dispatcher for profile lookups. syncServer true skips the local table entirely, and false
     * tries the local table first.
     */
    private void getUserProfileList(List<Long> uidList,
                                    boolean syncServer,
                                    final BIMResultCallback<List<BIMUserProfile>> callback) {

        IMLog.i(TAG, "getUserProfileList() start syncServer:" + syncServer);

        if (dbHelper == null) {
            callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            return;
        }

        // Example: syncServer true with [1,2] sends both uids to the server, even if they are
        // stored locally.
        if (syncServer) {
            syncUserProfileFromServer(uidList, callback);
        } else {
            getUserProfileFromLocalThenFromServer(uidList, callback);
        }
    }

    /**
     * Hands every uid to the server handler and passes its list through unchanged. Unlike the
     * local-first path, it does no reordering against uidList.
     */
    private void syncUserProfileFromServer(List<Long> uidList, final BIMResultCallback<List<BIMUserProfile>> callback) {
        IMLog.i(TAG, "syncUserProfileFromServer() start ");
        FriendGetUserInfoListHandler getUserProfileHandler
                = new FriendGetUserInfoListHandler(new BIMResultCallback<List<BIMUserProfile>>() {
            @Override
            public void onSuccess(List<BIMUserProfile> profiles) {
                IMLog.i(TAG, "syncUserProfileFromServer() success ");
                if (callback != null) {
                    callback.onSuccess(profiles);
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "syncUserProfileFromServer() failed ");
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });

        getUserProfileHandler.get(uidList);
    }

    /**
     * Builds one BIMUserFullInfo per profile, in profileList order, so an empty list yields an
     * empty result. profileList must be non-null, since it is iterated inside the task. The friend
     * and blacklist values are whatever the synchronous DAO reads return for that uid.
     */
    public void combineFullInfo(List<BIMUserProfile> profileList, final BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "combineFullInfo() callback: " + callback);
        // The synchronous DAO reads below run inside the submitted Runnable, not on the caller's
        // thread, so the callback fires from that task.
        BIMContactDBHelper.submit(new Runnable() {
            @Override
            public void run() {
                List<BIMUserFullInfo> fullInfoList = new ArrayList<>();
                for (BIMUserProfile profile : profileList) {
                    // Two separate synchronous reads per profile: one friend row and one blacklist
                    // row, keyed by the same uid.
                    BIMFriendInfo friendInfo = dbHelper.getDao(BIMFriendDao.class).getFriendInfoSync(profile.getUid());
                    BIMBlackListFriendInfo blackListFriendInfo = dbHelper.getDao(BIMBlackListDao.class).getBlackListInfoSync(profile.getUid());
                    BIMUserFullInfo fullInfo = new BIMUserFullInfo(profile, friendInfo, blackListFriendInfo);
                    fullInfoList.add(fullInfo);
                }

                if (callback != null) {
                    callback.success(fullInfoList);
                }
            }
        });
    }

    /**
     * Lists robots from the local user table and joins them with friend and blacklist data. No
     * server request is made on this path.
     */
    public void getRobotProfileFromLocal(final BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "getRobotProfileFromLocal() start ");
        dbHelper.getDao(BIMUserDao.class).getRobotList(new BIMResultCallback<List<BIMUserProfile>>() {
            @Override
            public void onSuccess(List<BIMUserProfile> list) {
                IMLog.i(TAG, "getRobotProfileFromLocal() success");
                combineFullInfo(list, new BIMResultCallback<List<BIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<BIMUserFullInfo> list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getRobotProfileFromLocal() failed on combineFullInfo code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "getRobotProfileFromLocal() failed code:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Fetches the whole robot list from the server, stores it in the user table and returns it
     * joined with local friend and blacklist data.
     */
    public void getRobotProfileFromServer(final BIMResultCallback<List<BIMUserFullInfo>> callback) {
        IMLog.i(TAG, "getRobotProfileFromServer() start ");
        GetAllRobotsHandler handler = new GetAllRobotsHandler(new IRequestListener<BIMUserProfileListResult>() {
            @Override
            public void onSuccess(BIMUserProfileListResult result) {
                IMLog.i(TAG, "getRobotProfileFromServer() success");
                // The table write is submitted as its own task and is not awaited. combineFullInfo
                // below starts from the in-memory server list rather than from the table.
                BIMContactDBHelper.submit(() -> dbHelper.getDao(BIMUserDao.class).insertOrUpdateUserListSync(result.getFullInfoList()));
                combineFullInfo(result.getFullInfoList(), new BIMResultCallback<List<BIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<BIMUserFullInfo> list) {
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getRobotProfileFromServer() failed on combineFullInfo code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IMError e) {
                // The server's IMError code is mapped through getServerCommonErrorCode, so the
                // caller sees a BIMErrorCode, not the raw code.
                IMLog.i(TAG, "getRobotProfileFromServer() failed code:" + (BIMErrorCode.getServerCommonErrorCode(e.getCode())));
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        });
        handler.get();
    }

    /**
     * Same as getRobotProfileFromServer but for one page, starting at cursor and holding at most
     * limit robots. The server's next cursor and has-more flag are returned alongside the joined
     * list.
     */
    public void getRobotProfileFromServerPagination(long cursor, int limit, final BIMResultCallback<BIMUserInfoListResult> callback) {
        IMLog.i(TAG, "getRobotProfileFromServerPagination() start ");
        GetAllRobotsHandler handler = new GetAllRobotsHandler(new IRequestListener<BIMUserProfileListResult>() {
            @Override
            public void onSuccess(BIMUserProfileListResult result) {
                IMLog.i(TAG, "getRobotProfileFromServerPagination() success");
                // Unlike the non-paged variant, the table write runs synchronously on the
                // listener's thread, before the join is submitted.
                dbHelper.getDao(BIMUserDao.class).insertOrUpdateUserListSync(result.getFullInfoList());
                combineFullInfo(result.getFullInfoList(), new BIMResultCallback<List<BIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<BIMUserFullInfo> fullInfoList) {
                        if (callback != null) {
                            // Next cursor and hasMore come from the server result captured above,
                            // not from the join, so the caller can request the following page.
                            callback.onSuccess(new BIMUserInfoListResult(result.getNextCursor(), result.isHasMore(), fullInfoList));
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode code) {
                        IMLog.i(TAG, "getRobotProfileFromServerPagination() failed on combineFullInfo code:" + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IMError e) {
                IMLog.i(TAG, "getRobotProfileFromServer() failed code:" + (BIMErrorCode.getServerCommonErrorCode(e.getCode())));
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }
        });
        handler.get(cursor, limit);
    }

    /**
     * Single-uid wrapper over getUserFullInfoList. An empty or null list on success is reported as
     * BIM_DB_ERROR, and otherwise only the first entry is returned.
     */
    public void getUserFullInfo(long uid, boolean syncServer, final BIMResultCallback<BIMUserFullInfo> callback) {
        List<Long> uidList = Collections.singletonList(uid);
        getUserFullInfoList(uidList, syncServer, new BIMResultCallback<List<BIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<BIMUserFullInfo> list) {
                if (callback != null) {
                    if (list == null || list.isEmpty()) {
                        callback.onFailed(BIMErrorCode.BIM_DB_ERROR);
                    } else {
                        callback.onSuccess(list.get(0));
                    }
                }
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Entry point for full user info. It checks the input, resolves profiles through
     * getUserProfileList and then joins them in combineFullInfo, giving the final list straight to
     * the caller's callback.
     */
    public void getUserFullInfoList(List<Long> uidList,
                                    boolean syncServer,
                                    final BIMResultCallback<List<BIMUserFullInfo>> callback) {

        IMLog.i(TAG, "getUserFullInfoList() start");

        // An empty or null uid list is rejected before any lookup.
        if (uidList == null || uidList.isEmpty()) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        IMLog.i(TAG, "getUserFullInfoList() start callback: " + callback + " uidList.size(): " + uidList.size());
        getUserProfileList(uidList, syncServer, new BIMResultCallback<List<BIMUserProfile>>() {
            @Override
            public void onSuccess(List<BIMUserProfile> profileList) {
                IMLog.i(TAG, "getUserFullInfoList() success");
                // No profile found for any uid is reported as BIM_PARAMETER_ERROR rather than as
                // an empty success.
                if (profileList == null || profileList.isEmpty()) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                        return;
                    }
                }

                // The caller's callback is passed through directly, so combineFullInfo's result is
                // the final answer.
                combineFullInfo(profileList, callback);
            }

            @Override
            public void onFailed(BIMErrorCode code) {
                IMLog.i(TAG, "getUserFullInfoList() failed code:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
    }
}
