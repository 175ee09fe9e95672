/*
 * Wraps the IM SDK behind one process-wide singleton that client code drives through a fixed order
 * of calls. initSDK builds an IMAccessor, registers the network, socket, log, env, core, message,
 * conversation, upload, download and expand services with a BIMServiceManager, and initializes
 * them all. Login then validates the user, caches the numeric and string uids, checks the token,
 * notifies every service, and opens the WebSocket with parameters from the server config and
 * device info. Almost every later call resolves a service through the shared serviceManager and
 * forwards to it, so initSDK has to succeed first. Connection-status changes and token-invalid
 * events are posted to registered connect listeners on the main-thread handler.
 */
package com.bytedance.im.core.api;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.im.core.api.enums.BIMClearConversationMessageType;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.api.enums.BIMEnv;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.enums.BIMLogLevel;
import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.core.api.enums.BIMMessageNewPropertyModifyType;
import com.bytedance.im.core.api.enums.BIMMessageStatus;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.api.expand.ExpandManager;
import com.bytedance.im.core.api.interfaces.BIMConnectListener;
import com.bytedance.im.core.api.interfaces.BIMConversationListListener;
import com.bytedance.im.core.api.interfaces.BIMDownloadCallback;
import com.bytedance.im.core.api.interfaces.BIMGroupMemberListener;
import com.bytedance.im.core.api.interfaces.BIMLogListener;
import com.bytedance.im.core.api.interfaces.BIMMessageListener;
import com.bytedance.im.core.api.interfaces.BIMP2PMessageListener;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSendCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.api.interfaces.BIMSyncServerListener;
import com.bytedance.im.core.api.model.BIMConversation;
import com.bytedance.im.core.api.model.BIMConversationListResult;
import com.bytedance.im.core.api.model.BIMGetMessageByTypeOption;
import com.bytedance.im.core.api.model.BIMGetMessageOption;
import com.bytedance.im.core.api.model.BIMGroupInfo;
import com.bytedance.im.core.api.model.BIMMember;
import com.bytedance.im.core.api.model.BIMMessage;
import com.bytedance.im.core.api.model.BIMMessageListResult;
import com.bytedance.im.core.api.model.BIMMessageNewPropertyModify;
import com.bytedance.im.core.api.model.BIMMessageReadReceipt;
import com.bytedance.im.core.api.model.BIMSDKConfig;
import com.bytedance.im.core.api.model.BIMUnReadInfo;
import com.bytedance.im.core.defaultin.BIMDefaultLogService;
import com.bytedance.im.core.model.inner.msg.BaseCustomElement;
import com.bytedance.im.core.service.BIMConversationService;
import com.bytedance.im.core.service.BIMCoreInitService;
import com.bytedance.im.core.service.BIMINService;
import com.bytedance.im.core.service.BIMLoginCheckService;
import com.bytedance.im.core.service.BIMMessageService;
import com.bytedance.im.core.service.BIMServiceManager;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.interfaces.IMCommonListener;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.manager.BIMMessageManager;
import com.bytedance.im.core.service.net.IMNetService;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.ws.IMWSService;
import com.bytedance.im.core.service.ws.OnGetMsgListener;
import com.bytedance.im.core.service.ws.WSParameter;
import com.bytedance.im.imcloud.BuildConfig;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.callback.IRequestListener;
import com.bytedance.im.imcloud.internal.link.handler.ClearConversationMessageHandler;
import com.bytedance.im.imcloud.internal.link.handler.GetMessageReadReceiptHandler;
import com.bytedance.im.imcloud.internal.link.handler.GetWSConfigHandler;
import com.bytedance.im.imcloud.internal.link.handler.MarkConversationMessageReadHandler;
import com.bytedance.im.imcloud.internal.link.handler.MarkMessageReadHandler;
import com.bytedance.im.imcloud.internal.link.handler.MarkNewChatHandler;
import com.bytedance.im.imcloud.internal.link.handler.UpdateMemberHandler;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.metric.IImSDKMonitor;
import com.bytedance.im.imcloud.metric.ImSDKMonitorHelper;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.IMError;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg;
import com.bytedance.im.imcloud.multimedia.DownLoadManager;
import com.bytedance.im.imcloud.multimedia.UploaderManager;
import com.bytedance.im.imcloud.net.ws.WSConfigHelper;
import com.bytedance.im.imcloud.proto.AuthType;
import com.bytedance.im.imcloud.proto.MessageType;
import com.bytedance.im.imcloud.proto.OPERATION_TYPE;
import com.bytedance.im.imcloud.report.IMPerfMonitor;
import com.bytedance.im.imcloud.utils.BIMUtils;
import com.bytedance.im.imcloud.utils.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Holds the SDK's per-process state; the instance used elsewhere comes from getInstance, and the
 * callbacks below read their state back through it.
 */
public class BIMClient {
    private static final String TAG = "BIMClient";
    /**
     * Set only at the end of a full initSDK run and cleared by unInitSDK. login and logout fail
     * with BIM_SDK_NOT_READY while it is false.
     */
    private boolean isInited = false;
    private Context appContext;
    private Application application;
    private int appID;
    /**
     * Volatile because login callbacks and socket listeners on other threads write and read the
     * current identity. After a numeric login it holds the uid as decimal text, for example
     * "1001", and after logout or a failed token check it is null.
     */
    private volatile String uidStr;
    /**
     * -1 means no user is logged in; logout and the login failure paths write it. For string
     * logins it stays -1 until the token check returns the server-assigned numeric id.
     */
    private volatile long uid;
    private String token;
    /**
     * Chooses between the string and the numeric identity rules in logInner and makes
     * sendMessageWithUserId refuse numeric targets. Each public login entry point overwrites it
     * before delegating.
     */
    private volatile boolean isUseStrLogin = false;
    private AuthType authType = AuthType.TOKEN_AUTH;
    /**
     * Created inside initSDK, which only runs on the main thread, so the no-argument Handler binds
     * to the main looper. Listener callbacks and off-thread logins are posted through it.
     */
    private Handler mainHandler;
    private IMNetService netService;
    private IMWSService wsService;
    private IMLogService logService;
    private IMEnvService envService;
    private IMAccessor imAccessor;
    private BIMServiceManager serviceManager;
    private BIMSDKConfig mConfig;
    private UploaderManager uploaderManager;
    private DownLoadManager downLoadManager;
    private IMUploaderService uploaderService;
    /**
     * Copy-on-write, so the socket thread can loop over the listeners while the app adds or
     * removes them without a ConcurrentModificationException.
     */
    private List<BIMConnectListener> bimConnectListenerList =
            new CopyOnWriteArrayList<>();
    /**
     * Fetches the socket endpoint config during loginToB; replaced on every successful initSDK.
     */
    private WSConfigHelper wsConfigHelper;

    // The SDK must be initialized on the main thread of the main process
    public boolean initSDK(Application application, int appID, BIMSDKConfig config) {
        // Delegates with env 0 and an empty swim-lane string.
        return initSDK(application, appID, config, 0, "");
    }

    /**
     * Same as the three-argument form but with an explicit environment value; the swim lane stays
     * empty.
     */
    public boolean initSDK(Application application, int appID, BIMSDKConfig config, int env) {
        return initSDK(application, appID, config, env, "");
    }

    /**
     * Returns true only on the first successful call. It returns false when called off the main
     * process or main thread, or when the SDK is already initialized.
     */
    public boolean initSDK(Application application, int appID, BIMSDKConfig config, int env, String swim_lean) {
        boolean isMainProgress = BIMUtils.isMainProcess(application);
        IMLog.i(TAG, "initSDK isMainProgress:" + isMainProgress
                + " isMainThread: " + BIMUtils.isMainThread()
                + " thread: " + Thread.currentThread()
                + " env: " + env + " swimLean:" + swim_lean + " this:" + this);
        // Both conditions are required; if either fails, nothing is built and no state changes.
        if (!(isMainProgress && BIMUtils.isMainThread())) {
            IMLog.w(TAG, "initSDK must init in main process main thread return!");
            return false;
        }
        // A null config is replaced by a default BIMSDKConfig so the isEnableAppLog and
        // isEnableAPM reads below never see null.
        if (null == config) {
            config = new BIMSDKConfig();
        }
        // mConfig is assigned before the already-initialized check, so a repeated call still
        // replaces the config that getConfig returns, even though it returns false.
        mConfig = config;

        // Guards against building and registering every service a second time; unInitSDK clears
        // the flag so init can run again.
        if (isInited) {
            IMLog.i(TAG, "initSDK already init return!");
            return false;
        }
        // The accessor collects app id, logging switches, version data, env and swim lane;
        // initAllService and the login code later read it.
        imAccessor = new IMAccessor();
        imAccessor.setAppId(appID);
        imAccessor.setEnableALog(mConfig.isEnableAppLog());
        imAccessor.setEnableApm(mConfig.isEnableAPM());
        imAccessor.setVersionCode(getVersionCode());
        imAccessor.setVersionName(getVersion());
        imAccessor.setEnv(env);
        imAccessor.setSwimLean(swim_lean);

        // The upload-https switch is copied from a static field on BIMINService when init runs, so
        // it has to be set before initSDK to take effect.
        imAccessor.setUploadHttps(BIMINService.isUploadHttps);
        // Must be created on the main thread, which the check above enforces.
        this.mainHandler = new Handler();
        this.appID = appID;
        this.application = application;
        this.appContext = application.getApplicationContext();
        serviceManager = new BIMServiceManager();
        wsConfigHelper = new WSConfigHelper();

        // A service set earlier through registerNetService or registerWSService is kept; only a
        // null field falls back to the implementation loaded by ExpandManager.
        if (null == netService) {
            netService = ExpandManager.getInstance().loadTTNetService();
        }
        if (null == wsService) {
            wsService = ExpandManager.getInstance().loadWsService();
        }

        // register net and ws services
        if (null != netService) {
            serviceManager.registerService(netService);
        }
        if (null != wsService) {
            serviceManager.registerService(wsService);
        }

        // Always true here, since the method returned earlier when not in the main process.
        if (isMainProgress) {
            // isToB returns true, so the log service is always loaded from ExpandManager for the
            // given env. This replaces any service passed to registerLogService, and the config's
            // log listener is attached to IMLog first.
            if (isToB()) {
                if (mConfig.getLogListener() != null) {
                    IMLog.addLogListener(mConfig.getLogListener());
                }
                logService = ExpandManager.getInstance().loadLogService(this.application, env);
            } else {
                if (null == logService) {
                    logService = new BIMDefaultLogService();
                }
            }
            IMLog.i(TAG, "logService: " + logService);
            // The log service is registered before initLogOutput wires IMLog and the monitor into
            // it and before imAccessor hands it to other services.
            serviceManager.registerService(logService);
            initLogOutput(logService);
            imAccessor.setLogService(logService);
            // As with net and ws, an env service set through registerEnvService before init is
            // kept.
            if (null == envService) {
                envService = ExpandManager.getInstance().loadEnvService();
            }
            imAccessor.setEnvService(envService);
            serviceManager.registerService(envService);
            // The core init, message, conversation and IN services are registered after log and
            // env, and all before initAllService below, which receives imAccessor carrying those
            // two.
            serviceManager.registerService(new BIMCoreInitService());
            serviceManager.registerService(new BIMMessageService());
            serviceManager.registerService(new BIMConversationService());
            serviceManager.registerService(new BIMINService());

            // The upload and download services are wrapped by their managers; uploaderManager is
            // later used for size checks, uploads, cancels and the login hook.
            uploaderService = ExpandManager.getInstance().loadUploadService();
            IMDownLoadService downLoadService = ExpandManager.getInstance().loadDownLoadService();
            uploaderManager = new UploaderManager(this.appContext, uploaderService);
            downLoadManager = new DownLoadManager(downLoadService);

            serviceManager.registerService(uploaderService);
            serviceManager.registerService(downLoadService);

            //register expand module
            registerExpand(ExpandManager.getInstance().loadExpandService());
        }
        // Runs each registered service's init with the application and the filled accessor, so no
        // service may rely on a user id at this point.
        serviceManager.initAllService(application, imAccessor);
        // The flag is set only after every service is initialized, so a failure inside
        // initAllService leaves the SDK reported as not ready.
        isInited = true;
        IMLog.i(TAG, "init imSDK end "
                + "initVersion: " + getVersion() + " config: " + config + " tob:" + isToB());
        return true;
    }

    /**
     * Ignored when not initialized. Otherwise it runs each service's uninit and clears the flag;
     * the cached user and token fields are left as they are.
     */
    public void unInitSDK() {
        if (!isInited) {
            IMLog.i(TAG, "unInitSDK isInited: " + isInited);
            return;
        }
        serviceManager.unInitAllService(application);
        isInited = false;
    }

    /**
     * Stores the service for initSDK to pick up. Because isToB returns true, initSDK replaces it
     * with the ExpandManager log service.
     */
    public void registerLogService(IMLogService service) {
        this.logService = service;
    }

    /**
     * Takes effect only if called before initSDK, which keeps a non-null net service instead of
     * loading one.
     */
    public void registerNetService(IMNetService netService) {
        this.netService = netService;
    }

    /**
     * Takes effect only if called before initSDK, which keeps a non-null env service.
     */
    public void registerEnvService(IMEnvService envService) {
        this.envService = envService;
    }

    /**
     * Takes effect only if called before initSDK; the socket used by login is whatever this field
     * holds then.
     */
    public void registerWSService(IMWSService wsService) {
        this.wsService = wsService;
    }

    /**
     * Maps a custom message type string to the element class the message manager should use for
     * it.
     */
    public void registerMessageElement(String type, Class<? extends BaseCustomElement> elementClass) {
        BIMMessageManager.getInstance().register(type, elementClass);
    }

    // setting
    public boolean isToB() {
        // Hard-wired to true, which selects the ExpandManager log service in initSDK and the
        // loginToB path in logInner.
        return true;
    }

    /**
     * Connects two outputs to the given log service: monitor events and every IMLog line.
     */
    private void initLogOutput(IMLogService logService) {
        // Each monitor event is logged, but only events on the helper's white list are forwarded
        // to logService.onEvent.
        ImSDKMonitorHelper.INSTANCE.init(application, new IImSDKMonitor() {
            @Override
            public void monitorTeaEvent(String event, JSONObject jsonObject) {
                IMLog.i(TAG, "monitorTeaEvent event:" + event + " data:" + jsonObject.toString()
                        + " isEnable Monitor: " + BIMClient.getInstance().getConfig().isEnableAppLog());
                if (ImSDKMonitorHelper.INSTANCE.getWhiteList().contains(event)) {
                    logService.onEvent(event, jsonObject);
                }
            }
        });
        // Every IMLog message is passed to the log service with the level's numeric value and the
        // fixed tag "imsdk".
        IMLog.addLogListener(new BIMLogListener() {
            @Override
            public void onLog(BIMLogLevel logLevel, String msg) {
                logService.log(logLevel.getValue(), "imsdk", msg);
            }
        });
    }

    // login and logout
    public void login(long uid, String token, BIMSimpleCallback callback) {
        // Marks the session as numeric before delegating, so logInner applies the uid > 0 and
        // same-uid checks.
        isUseStrLogin = false;
        login(AuthType.TOKEN_AUTH, uid, null, token, callback);
    }

    public void loginWithUIDString(String uidStr, String token, BIMSimpleCallback callback) {
        // Passes -1 as the numeric uid; the real numeric id comes back from the token check in
        // loginToB.
        isUseStrLogin = true;
        login(AuthType.TOKEN_AUTH, -1, uidStr, token, callback);
    }

    public void logout() {
        logout(null);
    }

    /**
     * Fails fast with BIM_SDK_NOT_READY before initSDK. Otherwise it runs logInner on the main
     * thread, posting through mainHandler when called from another thread, so the identity checks
     * and field writes always happen on the main thread.
     */
    public void login(AuthType authType, long uid, String uidStr, String token, BIMSimpleCallback callback) {
        if (!isInited) {
            if (null != callback) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }
        // When the call is posted, the callback fires later, after this method has already
        // returned.
        if (BIMUtils.isMainThread()) {
            logInner(authType, uid, uidStr, token, callback);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    logInner(authType, uid, uidStr, token, callback);
                }
            });
        }
    }

    /**
     * Rejects a repeat login of the identity already held and a missing token, caches the new
     * identity, builds the socket listeners and hands them to the login flow chosen by isToB.
     */
    private void logInner(AuthType authType, long uid, String uidStr, String token, BIMSimpleCallback callback) {
        IMLog.i(TAG, "logInner logIn() uid: " + uid);

        // The string branch rejects only a uid equal to the cached string; switching users
        // therefore needs a different id or a logout first, which sets uidStr to null.
        if (isUseStrLogin) {
            IMLog.i(TAG, "logInner uid with String!");
            if (uidStr.equals(this.uidStr)) {
                IMLog.i(TAG, "logInner uid str is Same uid:" + uid);
                if (null != callback) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }
        } else {
            IMLog.i(TAG, "logInner uid with number!");
            // Zero and negative ids are rejected with BIM_PARAMETER_ERROR; the -1 that logout
            // writes can never be a valid login id.
            if (uid <= 0) {
                IMLog.i(TAG, "logInner uid <=0 " + uid);
                if (null != callback) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }

            // Logging in again as the current numeric user is refused, for example uid 1001 while
            // 1001 is cached; logout resets uid to -1 so the same user can log in again.
            if (uid == this.uid) {
                IMLog.i(TAG, "logInner uid is Same uid:" + uid);
                if (null != callback) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }
            // The decimal text of the uid is written here, before the token check below runs.
            this.uidStr = "" + uid;
        }

        // Only token authentication requires a non-empty token; any other auth type may pass null
        // or "".
        if (authType == AuthType.TOKEN_AUTH) {
            if (TextUtils.isEmpty(token)) {
                IMLog.i(TAG, "logInner token is empty");
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
                return;
            }
        }

        // set cache
        if (isUseStrLogin) {
            // For a string login such as "u_42", uidStr becomes "u_42" while uid is set to the -1
            // passed in; loginToB later replaces uid with the numeric id returned by the server.
            this.uidStr = uidStr;
        }
        this.uid = uid;
        this.authType = authType;
        this.token = token;
        // The accessor copies are refreshed with the fields so services reading imAccessor see the
        // new user during login.
        imAccessor.setUid(uid);
        imAccessor.setUidStr(this.uidStr);

        //  WS connect listener
        IMCommonListener<Integer> connectChangedListener = new IMCommonListener<Integer>() {
            @Override
            public void onChanged(final Integer status) {
                IMLog.i(TAG, "onConnectStatusChanged status: " + status);
                // Each listener gets its own main-thread post, so UI code can handle the status
                // directly; the raw integer is mapped to a BIMConnectStatus first.
                if (bimConnectListenerList != null) {
                    for (final BIMConnectListener listener : bimConnectListenerList) {
                        BIMClient.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onConnectStatusChanged(BIMConnectStatus.getConnectStatus(status));
                            }
                        });
                    }

                    // Connected is reported to IMClient as success, and unknown or failed as
                    // failure; any other status value only reaches the app listeners.
                    if (status == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED.getValue()) {
                        IMClient.inst().onWsConnSucc();
                    } else if (
                            status == BIMConnectStatus.BIM_CONNECT_STATUS_UNKNOWN.getValue()
                                    || status == BIMConnectStatus.BIM_CONNECT_STATUS_FAILED.getValue()
                    ) {
                        IMClient.inst().onWsConnFailed();
                    }
                }
            }
        };
        //  WS receive message listener
        OnGetMsgListener onGetMsgListener = new OnGetMsgListener() {
            @Override
            public void onGetMsg(String encodeType, byte[] data, String action) {
                IMLog.i(TAG, "onGetMsg encodeType: " + encodeType);
                // Raw socket frames go straight to IMClient with their encoding type; the action
                // string is not passed on.
                IMClient.inst().onGetWsMsg(encodeType, data, null);
            }
        };

        // With isToB fixed to true, logins always go through loginToB.
        if (isToB()) {
            loginToB(uid, uidStr, token, callback, connectChangedListener, onGetMsgListener);
        } else {
            loginInCompany(authType, uid, token, callback, connectChangedListener, onGetMsgListener);
        }
    }

    /**
     * Runs the login after the token check. On success it stores the server's numeric uid,
     * notifies the services and uploader, then builds the socket connection in the background. The
     * caller's callback reports success as soon as the token is accepted, before the socket
     * connects.
     */
    private void loginToB(
            long uid, String uidStr,
            final String token,
            final BIMSimpleCallback callback,
            final IMCommonListener<Integer> connectChangedListener,
            final OnGetMsgListener onGetMsgListener
    ) {
        // Check if the uid and token are valid
        new BIMLoginCheckService().checkToken(uid, uidStr, token, new BIMResultCallback<Long>() {
            @Override
            public void onSuccess(final Long numberUID) {
                IMLog.i(TAG, "loginToB checkToken  onSuccess numberUid: " + numberUID);
                // For a string login this replaces the -1 placeholder; for a numeric login it
                // rewrites the same value.
                BIMClient.this.uid = numberUID;
                imAccessor.setUid(BIMClient.this.uid);

                // The core init service logs in before the other services are notified, and the
                // uploader hears about it last.
                serviceManager.getService(BIMCoreInitService.class).login();
                serviceManager.notifyAllServiceLogin(application, BIMClient.this.uid);
                uploaderManager.onLogin();
                // connect server
                wsConfigHelper.getWSConfig(new IRequestListener<GetWSConfigHandler.WSConfig>() {
                    @Override
                    public void onFailure(IMError imError) {
                        IMLog.i(TAG, "loginToB getWSConfig  failed error: " + imError);
                        connectChangedListener.onChanged(BIMConnectStatus.BIM_CONNECT_STATUS_FAILED.getValue());
                    }

                    @Override
                    public void onSuccess(final GetWSConfigHandler.WSConfig result) {
                        logService.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                            @Override
                            public void onFailed(int code, String msg) {
                                IMLog.i(TAG, "loginToB connect getDid failed!");
                                connectChangedListener.onChanged(BIMConnectStatus.BIM_CONNECT_STATUS_FAILED.getValue());
                            }

                            @Override
                            public void onSuccess(IMDeviceInfo deviceInfo) {
                                IMLog.i(TAG, "loginToB getWSConfig  onSuccess deviceInfo: " + deviceInfo + " result: " + result + " BIMClient: " + BIMClient.this + " wsService:" + BIMClient.this.wsService);
                                // The socket parameters combine app id and token with appkey,
                                // fpid, urls and method and service ids from the config, and the
                                // device and install ids from the log service.
                                WSParameter wsParameter = new WSParameter();
                                wsParameter.setAppId(getAppID());
                                wsParameter.setToken(token);
                                wsParameter.setAppKey(result.getAppkey());
                                wsParameter.setFpid(result.getFpid());
                                wsParameter.setDeviceId(deviceInfo.getDid());
                                wsParameter.setInstallId(deviceInfo.getIid());
                                // Read back through the singleton so it carries the numeric uid
                                // stored when the token check succeeded.
                                wsParameter.setUid(BIMClient.getInstance().getCurrentUserID());
                                wsParameter.setUrls(result.getUrls());
                                wsParameter.setMethodId((int) result.getMethodId());
                                wsParameter.setServiceId((int) result.getServiceId());
                                if (imAccessor != null) {
                                    // For the I18N environment or env value 6, the device and
                                    // install ids are both replaced by the numeric uid as text,
                                    // for example "1001".
                                    if (imAccessor.getEnv() == BIMEnv.I18N.getEnv()
                                            || imAccessor.getEnv() == 6) {
                                        wsParameter.setDeviceId("" + imAccessor.getUid());
                                        wsParameter.setInstallId("" + imAccessor.getUid());
                                    }
                                }
                                // The listeners are attached before connect so that status changes
                                // during the handshake are not missed.
                                wsService.setConnectChangedListener(connectChangedListener);
                                wsService.setOnGetMsgListener(onGetMsgListener);
                                // The connect result is only logged; status reaches the app
                                // through connectChangedListener.
                                wsService.connect(wsParameter, new IMCommonCallback<Boolean>() {
                                    @Override
                                    public void onFailed(int code, String msg) {
                                        IMLog.i(TAG, "loginToB connect failed!");
                                    }

                                    @Override
                                    public void onSuccess(Boolean connected) {
                                        IMLog.i(TAG, "loginToB connect success!");
                                    }
                                });
                            }
                        });
                    }
                });
                // Runs right after the socket-config request starts, so success means the token
                // check passed, not that the socket is up.
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                // A rejected token clears the identity to the logged-out values and passes the
                // check's error code to the caller.
                BIMClient.this.uid = -1;
                BIMClient.this.uidStr = null;
                imAccessor.setUid(BIMClient.this.uid);
                if (null != callback) {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    /**
     * Login flow that notifies services first, then takes the socket parameters from the env
     * service and the ids from the log service before connecting. Success is reported once connect
     * has been started.
     */
    private void loginInCompany(
            final AuthType authType,
            final long uid,
            final String token,
            final BIMSimpleCallback callback,
            final IMCommonListener<Integer> connectChangedListener,
            final OnGetMsgListener onGetMsgListener
    ) {

        // Services are told about the login before device info is fetched, so they already run
        // under this uid when that lookup fails and the identity is cleared.
        serviceManager.getService(BIMCoreInitService.class).login();
        serviceManager.notifyAllServiceLogin(application, uid);
        uploaderManager.onLogin();
        //Get deviceId before execution, and return deviceId through logService
        logService.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
            @Override
            public void onFailed(int code, String msg) {
                IMLog.i(TAG, "loginInCompany getSDKDid onFailed code: " + code + " msg: " + msg);
                BIMClient.this.uid = -1;
                BIMClient.this.uidStr = null;
                imAccessor.setUid(BIMClient.this.uid);
                if (null != callback) {
                    callback.onFailed(BIMErrorCode.UNKNOWN);
                }
            }

            @Override
            public void onSuccess(IMDeviceInfo deviceInfo) {
                // A null device info, or an env service with no socket parameters, ends at the
                // BIM_PARAMETER_ERROR below without a connect.
                if (deviceInfo == null) {
                    IMLog.i(TAG, "loginInCompany deviceInfo is null!");
                } else {
                    // The parameter object comes from the env service and is filled in place with
                    // app id, token, uid, auth type and device ids.
                    WSParameter wsParameter = getEnvService().getWSParameter();
                    if (wsParameter != null) {
                        wsParameter.setAppId(getAppID());
                        wsParameter.setToken(token);
                        wsParameter.setUid(uid);
                        wsParameter.setAuthType(authType.getValue());
                        wsParameter.setDeviceId(deviceInfo.getDid());
                        wsParameter.setInstallId(deviceInfo.getIid());
                        wsService.setConnectChangedListener(connectChangedListener);
                        wsService.setOnGetMsgListener(onGetMsgListener);
                        wsService.connect(wsParameter, new IMCommonCallback<Boolean>() {
                            @Override
                            public void onFailed(int code, String msg) {
                                IMLog.i(TAG, "loginInCompany connect failed!");
                            }

                            @Override
                            public void onSuccess(Boolean connected) {
                                IMLog.i(TAG, "loginInCompany connect success!");
                            }
                        });
                        if (null != callback) {
                            callback.onSuccess();
                        }

                        // Returns after success so the parameter-error callback below runs only
                        // when no connection was started.
                        return;
                    }
                }

                if (null != callback) {
                    callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                }
            }
        });
    }

    /**
     * Fails with BIM_SDK_NOT_READY before init. Otherwise it logs out every service and resets the
     * identity to uid -1 and uidStr null, which lets the same user log in again; token and
     * isUseStrLogin are not cleared.
     */
    public void logout(BIMSimpleCallback callback) {
        IMLog.i(TAG, "logInner logout() uid:" + uid + " isAlreadyInited: " + isInited);
        if (!isInited) {
            if (null != callback) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
            }
            return;
        }

        // Services are logged out while the old uid is still cached, then the identity is reset.
        serviceManager.logoutAllService();

        this.uid = -1;
        this.uidStr = null;
        // Passes the field, which already holds -1, so the accessor mirrors the logged-out state.
        this.imAccessor.setUid(uid);
        if (null != callback) {
            callback.onSuccess();
        }
    }

    /**
     * Registers each expand service returned by ExpandManager, in list order.
     */
    private void registerExpand(List<ExpandService> serviceList) {
        for (ExpandService service : serviceList) {
            serviceManager.registerService(service);
        }
    }

    /**
     * Looks up a registered service by class; the result depends on what initSDK registered.
     */
    public <T extends ExpandService> T getService(Class<T> serviceClazz) {
        return serviceManager.getService(serviceClazz);
    }

    /**
     * Sends to a one-to-one chat addressed by numeric uid text. It is refused with
     * BIM_PARAMETER_ERROR when the session used a string login, or when the text does not parse to
     * a positive long, for example "abc" or "0".
     */
    public void sendMessageWithUserId(final BIMMessage message, String uid, final BIMSendCallback callback) {
        IMLog.i(TAG, "IMClient sendMessage()");
        if (isUseStringUid()) {
            if (null != callback) {
                callback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
            }
        } else {
            long oriUID;
            try {
                // Any parse failure is turned into -1 so that it takes the parameter-error branch
                // below.
                oriUID = Long.parseLong(uid);
            } catch (Exception e) {
                IMLog.e(TAG, "send msg exception " + e);
                oriUID = -1;
            }
            if (oriUID > 0) {
                // The conversation id is derived locally from the target uid, so no server call is
                // needed to find it.
                final String conversationId = ConversationModel.findConversationIdByUid(0, oriUID);
                // The local temporary conversation is created if missing, and only then is the
                // message sent with the derived id; a lookup failure goes to onError with that
                // code.
                serviceManager.getService(BIMConversationService.class)
                        .getOrCreateLocalTempConversation(conversationId, new BIMResultCallback<BIMConversation>() {
                            @Override
                            public void onSuccess(BIMConversation bimConversation) {
                                sendMessage(message, conversationId, callback);
                            }

                            @Override
                            public void onFailed(BIMErrorCode code) {
                                if (callback != null) {
                                    callback.onError(message, code);
                                }
                            }
                        });
            } else {
                if (null != callback) {
                    callback.onError(message, BIMErrorCode.BIM_PARAMETER_ERROR);
                }
            }
        }
    }

    /**
     * Media messages go through upload first; all other types go straight to the message service.
     */
    public void sendMessage(final BIMMessage message, final String conversationId, final BIMSendCallback callback) {
        IMLog.i(TAG, "IMClient sendMessage()");
        // Image, audio, video, video v2 and file messages count as media, as does a message whose
        // inner type is the legacy image type.
        if (message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_IMAGE
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_AUDIO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_FILE
                || message.getMsgType() == BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2
                || message.getMessage().getMsgType() == MessageType.LEGACY_MESSAGE_TYPE_IMAGE.getValue()
        ) {
            sendMediaMessage(message, conversationId, callback);
        } else {
            serviceManager.getService(BIMMessageService.class).sendMessage(message, conversationId, callback);
        }
    }

    /**
     * Saves the message locally as pending, uploads its files, and sends it only after the upload
     * completes. The caller sees onSaved, then upload progress, then a final success or error.
     */
    private void sendMediaMessage(final BIMMessage message, final String conversationId, final BIMSendCallback callback) {
        IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " msgType: " + message.getMsgType());
        // Oversized files are rejected before anything is stored, so no pending message is left
        // behind.
        if (!uploaderManager.isFileSizeValid(message)) {
            if (callback != null) {
                callback.onError(message, BIMErrorCode.BIM_UPLOAD_FILE_SIZE_OUT_LIMIT);
            }
            return;
        }
        // The message is saved as pending, so the locally stored copy shows as not yet sent while
        // the upload runs.
        message.setMsgStatus(BIMMessageStatus.BIM_MESSAGE_STATUS_PENDING.getValue());
        serviceManager.getService(BIMMessageService.class).addMessageInner(message, conversationId, new BIMResultCallback<Pair<BIMConversation, BIMMessage>>() {
            @Override
            public void onSuccess(final Pair<BIMConversation, BIMMessage> bimPair) {
                final BIMConversation bimConversation = bimPair.first;
                final BIMMessage bimMessage = bimPair.second;
                if (callback != null) {
                    // onSaved is raised once, here, after the local save; the inner send callback
                    // below drops its own onSaved for that reason.
                    callback.onSaved(bimMessage);
                }
                // uploadStartTime feeds the duration passed to the upload monitor, and uploadStart
                // the time-cost log line.
                final long uploadStartTime = System.currentTimeMillis();
                IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + "add success!");

                final long uploadStart = System.currentTimeMillis();
                // The upload uses the conversation and message returned by the save, not the
                // caller's objects.
                uploaderManager.uploadMsgSerial(
                        bimConversation,
                        bimMessage,
                        new UploaderManager.UploadListener() {
                            @Override
                            public void onStart(BIMMessage message, int position) {
                            }

                            @Override
                            public void onSuccess(BIMMessage message, int position) {

                            }

                            @Override
                            public void onFailed(BIMMessage message, int errorCode) {
                                IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " upload failed!");

                                // The failure report falls back to "-1" for a missing conversation
                                // and to the unknown type for a missing message, so the monitor
                                // call does not dereference null.
                                IMPerfMonitor.monitorUpload(
                                        bimConversation == null ? "-1" : bimConversation.getConversationID(),
                                        (bimMessage == null ? BIMMessageType.BIM_MESSAGE_TYPE_UNKNOWN : bimMessage.getMsgType()).getValue(),
                                        false,
                                        System.currentTimeMillis() - uploadStartTime,
                                        "upload failed!",
                                        -1
                                );

                                if (null != callback) {
                                    callback.onError(message, BIMErrorCode.BIM_UPLOAD_FAILED);
                                }
                            }

                            @Override
                            public void onProgress(BIMMessage message, int position, int progress) {
                                IMLog.i(TAG, "onProgress() uuid:" + message.getUuid() + " progress:" + progress);
                                if (null != callback) {
                                    // Only upload progress reaches the caller; the send step later
                                    // reports no progress.
                                    callback.onProgress(message, progress);
                                }
                            }

                            @Override
                            public void onComplete(final BIMMessage message, final boolean isSuccess) {
                                IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid()
                                        + "onComplete ! Time cost:" + (System.currentTimeMillis() - uploadStart));
                                // A successful upload is recorded with the monitor and then sent
                                // as a normal message; an unsuccessful completion reports
                                // BIM_UPLOAD_FAILED against the saved message.
                                if (isSuccess) {
                                    IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + "upload Success!");
                                    IMLog.i(TAG, "upload onComplete() uuid:" + message.getUuid());
                                    IMPerfMonitor.monitorUpload(
                                            bimConversation == null ? "-1" : bimConversation.getConversationID(),
                                            (bimMessage == null ? BIMMessageType.BIM_MESSAGE_TYPE_UNKNOWN : bimMessage.getMsgType()).getValue(),
                                            true,
                                            System.currentTimeMillis() - uploadStartTime,
                                            "",
                                            0
                                    );

                                    //Upload succeeded, execute send message
                                    serviceManager.getService(BIMMessageService.class).sendMessage(message, conversationId, new BIMSendCallback() {
                                        // onSaved and onProgress are left empty because the caller
                                        // already received the save event and the upload progress.
                                        @Override
                                        public void onSaved(BIMMessage message) {

                                        }

                                        @Override
                                        public void onProgress(BIMMessage message, int progress) {

                                        }

                                        @Override
                                        public void onSuccess(BIMMessage message) {
                                            IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " send success");
                                            if (null != callback) {
                                                callback.onSuccess(message);
                                            }
                                        }

                                        @Override
                                        public void onIMError(BIMMessage message, BIMErrorCode code, IMError e) {
                                            super.onIMError(message, code, e);
                                            IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " send failed onIMError code: " + code);
                                            if (null != callback) {
                                                callback.onIMError(message, code, e);
                                            }
                                        }

                                        @Override
                                        public void onError(BIMMessage message, BIMErrorCode code) {
                                            IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + " send failed onError code: " + code);
                                            if (null != callback) {
                                                callback.onError(message, code);
                                            }
                                        }
                                    });
                                } else {
                                    if (callback != null) {
                                        callback.onError(bimMessage, BIMErrorCode.BIM_UPLOAD_FAILED);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                IMLog.i(TAG, "sendMediaMessage() message.getUuid(): " + message.getUuid() + "add failed!");
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    /**
     * cancel uploading msg
     * @param message
     * @param callback
     */
    public void cancelMediaFileMessageUpload(BIMMessage message, BIMSimpleCallback callback) {
        // Only image, audio, video, video v2 and file types are accepted, judged by getMsgType
        // alone. A null message or any other type fails with BIM_PARAMETER_ERROR.
        if (message == null || (
                message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_IMAGE
                        && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_AUDIO
                        && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_VIDEO
                        && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_VIDEO_V2
                        && message.getMsgType() != BIMMessageType.BIM_MESSAGE_TYPE_FILE
        )) {
            IMLog.i(TAG, "cancel failed, check failed");
            if (null != callback) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        IMLog.i(TAG, "cancel " + message.getUuid());
        // Cancellation and its callback are handled entirely by the uploader manager.
        uploaderManager.cancel(message, callback);
    }

    public void createSingleConversation(long toUid, BIMResultCallback<BIMConversation> callback) {
        IMLog.i(TAG, "createSingleConversation toUid:" + toUid);
        // Forwards the peer uid to the conversation service, which returns the created or
        // resulting conversation.
        serviceManager.getService(BIMConversationService.class).createSingleConversation(toUid, callback);
    }

    public void createGroupConversation(List<Long> memberList, BIMResultCallback<BIMConversation> callback) {
        // Creates a group with no group info.
        createGroupConversation(null, memberList, callback);
    }

    public void createGroupConversation(BIMGroupInfo groupInfo, List<Long> memberList, BIMResultCallback<BIMConversation> callback) {
        // The conversation service receives null for its third argument.
        serviceManager.getService(BIMConversationService.class).createGroupConversation(groupInfo, memberList, null, callback);
    }

    // delete a conversation
    public void deleteConversation(long uid, BIMSimpleCallback simpleCallback) {
        // Derives the one-to-one conversation id from the uid the same way sendMessageWithUserId
        // does, then deletes by id.
        String targetId = ConversationModel.findConversationIdByUid(0, uid);
        deleteConversation(targetId, simpleCallback);
    }

    public void deleteConversation(String conversationID, BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).deleteConversation(conversationID, callback);
    }

    /**
     * Fails with BIM_PARAMETER_ERROR for a null type or a null or empty id. Otherwise it loads the
     * conversation and clears it; only the LOCAL_DEVICE type passes true to the handler, and any
     * other type passes false.
     */
    public void clearConversationMessage(final String conversationID, final BIMClearConversationMessageType type, final BIMSimpleCallback callback) {
        if (type == null || conversationID == null || conversationID.isEmpty()) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        // The conversation is loaded first because the handler works on the resolved object, not
        // the id.
        serviceManager.getService(BIMConversationService.class).getConversation(conversationID, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                new ClearConversationMessageHandler(callback).clear(bimConversation,
                        type == BIMClearConversationMessageType.BIM_CLEAR_CONVERSATION_MESSAGE_TYPE_LOCAL_DEVICE);
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    public void getConversation(String conversationID, BIMResultCallback<BIMConversation> callback) {
        serviceManager.getService(BIMConversationService.class).getConversation(conversationID, callback);
    }

    public void getConversationByShortID(long shortID, boolean refreshCache, BIMResultCallback<BIMConversation> callback) {
        // refreshCache is passed through to the conversation service with the short id.
        serviceManager.getService(BIMConversationService.class).getConversationByShortID(shortID, refreshCache, callback);
    }

    public void getConversationByShortIDList(List<Long> shortIDList, boolean refreshCache, BIMResultCallback<List<BIMConversation>> callback) {
        serviceManager.getService(BIMConversationService.class).getConversationByShortIDList(shortIDList, refreshCache, callback);
    }

    public void getConversationList(long offset, int count, BIMResultCallback<BIMConversationListResult> callback) {
        // The offset and count paging values are passed through unchanged.
        serviceManager.getService(BIMConversationService.class).getConversationList(offset, count, callback);
    }

    public void addConversationListener(BIMConversationListListener listener) {
        serviceManager.getService(BIMConversationService.class).addConversationListener(listener);
    }

    public void removeConversationListener(BIMConversationListListener listener) {
        serviceManager.getService(BIMConversationService.class).removeConversationListener(listener);
    }

    public void addGroupMemberListener(BIMGroupMemberListener listener) {
        // Group member listeners are kept by the conversation service as conversation member
        // listeners.
        serviceManager.getService(BIMConversationService.class).addConversationMemberListener(listener);
    }

    public void removeGroupMemberListener(BIMGroupMemberListener listener) {
        serviceManager.getService(BIMConversationService.class).removeConversationMemberListener(listener);
    }

    // get unread messages of a conversation
    public void getConversationUnReadMessageList(String conversationId, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        // Two chained async steps: resolve the conversation, then ask the message service for its
        // unread messages. An error from either step reaches the caller's onFailed, and a null
        // callback is tolerated on both paths.
        getConversation(conversationId, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                serviceManager.getService(BIMMessageService.class).getUnreadMessageList(bimConversation, option, new BIMResultCallback<BIMMessageListResult>() {
                    @Override
                    public void onSuccess(BIMMessageListResult bimMessageListResult) {
                        if (null != callback) {
                            callback.onSuccess(bimMessageListResult);
                        }
                    }

                    @Override
                    public void onFailed(BIMErrorCode errorCode) {
                        if (null != callback) {
                            callback.onFailed(errorCode);
                        }
                    }
                });
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (null != callback) {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    public void getMessage(String messageId, BIMResultCallback<BIMMessage> callback) {
        // Looks up by the message id string; getMessageByServerID below takes the server id and
        // conversation short id instead.
        serviceManager.getService(BIMMessageService.class).getMessage(messageId, callback);
    }

    public void getMessageByServerID(long serverMessageID, long conversationShortID, boolean fromServer, BIMResultCallback<BIMMessage> callback) {
        // fromServer is passed through to the message service with the two ids.
        serviceManager.getService(BIMMessageService.class).getMessageByServerID(serverMessageID, conversationShortID, fromServer, callback);
    }

    public void getHistoryMessageList(String conversationId, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        // The message service receives 0 as its third argument.
        serviceManager.getService(BIMMessageService.class).getHistoryMessageList(conversationId, option, 0, callback);
    }

    public void getLocalMessageListByType(String conversationId, BIMGetMessageByTypeOption option, BIMResultCallback<BIMMessageListResult> callback) {
        serviceManager.getService(BIMMessageService.class).getLocalMessageListByType(conversationId, option, callback);
    }

    public void getNewerMessageList(String conversationId, BIMGetMessageOption option, BIMResultCallback<BIMMessageListResult> callback) {
        serviceManager.getService(BIMMessageService.class).getNewerMessageList(conversationId, option, callback);
    }

    public void getTotalUnreadMessageCount(BIMResultCallback<BIMUnReadInfo> callback) {
        // The total unread information is computed by the conversation service, not by the message
        // service.
        serviceManager.getService(BIMConversationService.class).getTotalUnreadCount(callback);
    }

    public void addMessageListener(BIMMessageListener listener) {
        IMLog.i(TAG, "addMessageListener listener: " + listener);
        serviceManager.getService(BIMMessageService.class).addMessageListener(listener);
    }

    public void removeMessageListener(BIMMessageListener listener) {
        IMLog.i(TAG, "removeMessageListener listener: " + listener);
        serviceManager.getService(BIMMessageService.class).removeMessageListener(listener);
    }

    public void addP2PMessageListener(BIMP2PMessageListener listener) {
        serviceManager.getService(BIMMessageService.class).addP2PMessageListener(listener);
    }

    public void removeP2PMessageListener(BIMP2PMessageListener listener) {
        serviceManager.getService(BIMMessageService.class).removeP2PMessageListener(listener);
    }

    public BIMMessage createTextMessage(String msg) {
        return serviceManager.getService(BIMMessageService.class).createTextMessage(msg);
    }

    public BIMMessage createTextMessage(String msg, List<Long> atUids) {
        // A text message with a uid list goes through createAtMessage.
        return serviceManager.getService(BIMMessageService.class).createAtMessage(msg, atUids);
    }

    public BIMMessage createTextMessage(String msg, List<Long> atUids, BIMMessage referMsg, String customContent) {
        // The message service takes the quoted message before the uid list, so the argument order
        // differs from this method's.
        return serviceManager.getService(BIMMessageService.class).createTextMessage(msg, referMsg, atUids, customContent);
    }

    public BIMMessage createImageMessage(String filePath) {
        return createImageMessage(filePath, null);
    }

    public BIMMessage createImageMessage(String filePath, Uri fileUri) {
        return serviceManager.getService(BIMMessageService.class).createImageMessage(filePath, fileUri);
    }

    public BIMMessage createAudioMessage(String filePath) {
        return createAudioMessage(filePath, null);
    }

    public BIMMessage createAudioMessage(String filePath, Uri fileUri) {
        return serviceManager.getService(BIMMessageService.class).createAudioMessage(filePath, fileUri);
    }

    public BIMMessage createVideoMessage(String filePath) throws IOException {
        return createVideoMessage(filePath, null);
    }

    public BIMMessage createVideoMessage(String filePath, Uri fileUri) throws IOException {
        // Both single-file video entry points create the classic video type; createVideoMessageV2
        // asks for the v2 type instead.
        return serviceManager.getService(BIMMessageService.class).createVideoMessage(filePath, fileUri, MessageType.MESSAGE_TYPE_VIDEO);
    }

    public BIMMessage createVideoMessageV2(String filePath) throws IOException {
        // There is no Uri variant here; null is always passed for the Uri.
        return serviceManager.getService(BIMMessageService.class).createVideoMessage(filePath, null, MessageType.MESSAGE_TYPE_VIDEO_V2);
    }

    public BIMMessage createFileMessage(Uri fileUri, String fileSuffixe, String filePath, long fileSize) {
        return serviceManager.getService(BIMMessageService.class).createFileMessage(fileUri, fileSuffixe, filePath, fileSize);
    }

    public BIMMessage createCustomMessage(String content) {
        return serviceManager.getService(BIMMessageService.class).createCustomMessage(content);
    }

    public BIMMessage createSystemMessage(String content) {
        return serviceManager.getService(BIMMessageService.class).createSystemMessage(content);
    }

    public BIMMessage createP2PMessage(String bodyCode) {
        return serviceManager.getService(BIMMessageService.class).createP2PMessage(bodyCode);
    }

    public void sendP2PMessage(final BIMMessage message, final String conversationId, List<Long> selfUids, final BIMSimpleCallback callback) {
        // A null selfUids is allowed by the overload below, which passes exactly that.
        serviceManager.getService(BIMMessageService.class).sendP2PMessage(message, conversationId, selfUids, callback);
    }

    public void sendP2PMessage(final BIMMessage message, final String conversationId, final BIMSimpleCallback callback) {
        sendP2PMessage(message, conversationId, null, callback);
    }

    /**
     * Marks the conversation read up to the given message's index. The id must be non-empty, the
     * message non-null, and the message must belong to that conversation; otherwise it fails with
     * BIM_PARAMETER_ERROR.
     */
    public void markConversationRead(String conversationID, BIMMessage message, BIMSimpleCallback callback) {
        if (TextUtils.isEmpty(conversationID) || message == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        // A message from another conversation would mark the wrong index range, so it is rejected.
        if (!conversationID.equals(message.getConversationID())) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        // The message's position in the conversation is the read boundary passed to the service.
        serviceManager.getService(BIMConversationService.class).markConversationReadWithIndex(conversationID, message.getIndexInConversation(), callback);
    }

    public void markConversationRead(String conversationID, BIMSimpleCallback callback) {
        // Without a message, the service decides how far the conversation is marked read.
        serviceManager.getService(BIMConversationService.class).markConversationRead(conversationID, callback);
    }

    public void markAllConversationsRead(BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).markAllConversationRead(callback);
    }

    public void recallMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        serviceManager.getService(BIMMessageService.class).recallMessage(message, callback);
    }

    public void modifyMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        serviceManager.getService(BIMMessageService.class).modifyMessage(message, callback);
    }

    /**
     * Loads the message's conversation, converts every property change into an operation, and
     * sends them all as one request. A null message or an empty list fails with
     * BIM_PARAMETER_ERROR.
     */
    public void modifyMessageProperty(final BIMMessage message, final List<BIMMessageNewPropertyModify> propertyList, final BIMSimpleCallback callback) {
        if (message == null || Lists.isEmpty(propertyList)) {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            return;
        }
        serviceManager.getService(BIMConversationService.class).getConversation(message.getConversationID(), new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                ModifyMsgPropertyMsg.Builder builder = new ModifyMsgPropertyMsg.Builder();
                builder.conversation(bimConversation.getConversation());
                builder.message(message.getMessage());
                for (BIMMessageNewPropertyModify propertyModify : propertyList) {
                    // A change type with no matching operation makes convert return null, which
                    // aborts the whole batch with BIM_PARAMETER_ERROR, so nothing is sent even if
                    // other entries were valid.
                    OPERATION_TYPE operationType = BIMMessageNewPropertyModifyType.convert(propertyModify.getType());
                    if (operationType != null) {
                        builder.addPropertyContent(
                                operationType,
                                propertyModify.getKey(),
                                propertyModify.getValue(),
                                propertyModify.getIdempotentID()
                        );
                    } else {
                        callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
                        return;
                    }
                }
                // Reached only when every entry converted, so the built request holds one property
                // entry per list item, in list order.
                serviceManager.getService(BIMMessageService.class).modifyMessageProperty(builder.build(), callback);
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    public void setMessageLocalExt(BIMMessage message, Map<String, String> extMap, BIMResultCallback<BIMMessage> callback) {
        // Only the message's uuid is passed, so the service finds the message by uuid.
        serviceManager.getService(BIMMessageService.class).setMessageLocalExt(message.getUuid(), extMap, callback);
    }

    public void setConversationMyExt(String conversationID, Map<String, String> extMap, BIMResultCallback<BIMConversation> callback) {
        // setConversationMyExt, LocalExt and CoreExt each forward the same id and map to a
        // different service method.
        serviceManager.getService(BIMConversationService.class).setConversationMyExt(conversationID, extMap, callback);
    }

    public void setConversationLocalExt(String conversationID, Map<String, String> extMap, BIMResultCallback<BIMConversation> callback) {
        serviceManager.getService(BIMConversationService.class).setConversationLocalExt(conversationID, extMap, callback);
    }

    public void setConversationCoreExt(String conversationID, Map<String, String> extMap, BIMResultCallback<BIMConversation> callback) {
        serviceManager.getService(BIMConversationService.class).setConversationCoreExt(conversationID, extMap, callback);
    }

    public void setConversationDraft(String conversationID, String draft) {
        // The draft is set without a callback.
        serviceManager.getService(BIMConversationService.class).setConversationDraft(conversationID, draft);
    }

    public void refreshMediaMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        serviceManager.getService(BIMMessageService.class).refreshMediaMessage(message, callback);
    }

    /**
     * Sends read receipts for messages that still need one. It works on a copy, so the caller's
     * list is left as it was. Example: three messages, one sent by self and one already receipted,
     * leave one message to mark. If none are left it fails with BIM_PARAMETER_ERROR.
     */
    public void sendMessageReadReceipts(final List<BIMMessage> messageList, final BIMSimpleCallback callback) {
        if (Lists.isEmpty(messageList)) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        // Copied because the filter below removes entries through an iterator.
        List<BIMMessage> markMessages = new ArrayList<>();
        markMessages.addAll(messageList);
        // remove messages already receipted or sent by self
        Iterator<BIMMessage> iterator = markMessages.iterator();
        while (iterator.hasNext()) {
            BIMMessage message = iterator.next();
            if (message.isSendReadReceipt() || message.isSelf()) {
                iterator.remove();
            }
        }
        // An empty result is treated as bad input, not as a no-op success.
        if (markMessages.isEmpty()) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        // Server errors are converted to SDK error codes with getServerCommonErrorCode before
        // reaching the caller.
        new MarkMessageReadHandler(new IRequestListener<Boolean>() {
            @Override
            public void onFailure(IMError e) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }

            @Override
            public void onSuccess(Boolean data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).mark(markMessages);
    }

    /**
     * Marks the whole conversation read on the server up to its last message. An empty id fails
     * with BIM_PARAMETER_ERROR, and a failed conversation lookup passes on its code.
     */
    public void markConversationMessagesRead(final String conversationID, final BIMSimpleCallback callback) {
        if (TextUtils.isEmpty(conversationID)) {
            if (null != callback) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        serviceManager.getService(BIMConversationService.class).getConversation(conversationID, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                // Defaults to 0 when the conversation has no last message, so an empty
                // conversation is marked with index 0.
                long maxIndex = 0;
                if (bimConversation.getLastMessage() != null) {
                    maxIndex = bimConversation.getLastMessage().getIndexInConversation();
                }

                // The handler receives the short id, id, raw conversation type and index; a server
                // failure is logged and mapped to an SDK code.
                new MarkConversationMessageReadHandler(new IRequestListener<Boolean>() {
                    @Override
                    public void onFailure(IMError e) {
                        IMLog.e(TAG, "mark conversation failed: " + e);
                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }).mark(bimConversation.getConversationShortID(), bimConversation.getConversationID(), bimConversation.getConversation().getConversationType(), maxIndex);
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(errorCode);
                }
            }
        });
    }

    /**
     * A null or empty list fails with BIM_PARAMETER_ERROR; otherwise the handler fetches receipts
     * for the given messages and returns its list unchanged.
     */
    public void getMessagesReadReceipt(List<BIMMessage> bimMessages, final BIMResultCallback<List<BIMMessageReadReceipt>> callback) {
        if (Lists.isEmpty(bimMessages)) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }

        new GetMessageReadReceiptHandler(new IRequestListener<List<BIMMessageReadReceipt>>() {
            @Override
            public void onFailure(IMError e) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }

            @Override
            public void onSuccess(List<BIMMessageReadReceipt> data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        }).get(bimMessages);
    }

    /**
     * mark a new chat
     * @param conversationID
     * @param markSystem
     * @param callback
     */
    public void markNewChat(final String conversationID, final boolean markSystem, final BIMSimpleCallback callback) {
        // Resolves the conversation first so the handler gets both ids and the numeric type value
        // together with markSystem.
        getConversation(conversationID, new BIMResultCallback<BIMConversation>() {
            @Override
            public void onSuccess(BIMConversation bimConversation) {
                // The handler's Boolean result is ignored; any non-failure response counts as
                // success.
                new MarkNewChatHandler(new IRequestListener<Boolean>() {
                    @Override
                    public void onFailure(IMError e) {
                        if (callback != null) {
                            callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                        }
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }).mark(bimConversation.getConversationID(), bimConversation.getConversationShortID(), bimConversation.getConversationType().getValue(), markSystem);
            }

            @Override
            public void onFailed(BIMErrorCode errorCode) {
                callback.onFailed(errorCode);
            }
        });
    }

    public void stickTopConversation(String conversationId, boolean isTop, BIMSimpleCallback callback) {
        // stickTopConversation and muteConversation pass the flag through, with true setting the
        // state.
        serviceManager.getService(BIMConversationService.class).stickTopConversation(conversationId, isTop, callback);
    }

    public void muteConversation(String conversationId, boolean isMute, BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).muteConversation(conversationId, isMute, callback);
    }

    public void leaveGroup(String conversationId, boolean clearHistory, BIMSimpleCallback callback) {
        // clearHistory is forwarded; leaveGroup and dissolveGroup both leave the history handling
        // to the conversation service.
        serviceManager.getService(BIMConversationService.class).leaveGroup(conversationId, clearHistory, callback);
    }

    public void dissolveGroup(String conversationID, boolean clearHistory, BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).dissolveGroup(conversationID, clearHistory, callback);
    }

    public void setGroupName(String conversationID, String name, BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).setGroupName(conversationID, name, callback);
    }

    public void setGroupNotice(String conversationID, String notice, BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).setGroupNotice(conversationID, notice, callback);
    }

    public void setGroupIcon(String conversationID, String iconURL, BIMSimpleCallback callback) {
        serviceManager.getService(BIMConversationService.class).setGroupIcon(conversationID, iconURL, callback);
    }

    public void setGroupInfo(String conversationID, BIMGroupInfo bimGroupInfo, BIMSimpleCallback simpleCallback) {
        // An empty id or null info fails with BIM_PARAMETER_ERROR. Otherwise name, avatar url,
        // notice and description are sent together in one update.
        if (TextUtils.isEmpty(conversationID) || bimGroupInfo == null) {
            if (null != simpleCallback) {
                simpleCallback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        serviceManager.getService(BIMConversationService.class).updateGroupInfo(conversationID, bimGroupInfo.getName(), bimGroupInfo.getAvatarUrl(), bimGroupInfo.getNotice(), bimGroupInfo.getDesc(), simpleCallback);
    }

    public void setUserSelfGroupMemberAlias(String conversationID, String alias, final BIMSimpleCallback callback) {
        // Only a null alias is rejected, so an empty string is forwarded as an alias.
        if (TextUtils.isEmpty(conversationID) || alias == null) {
            if (callback != null) {
                callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
            }
            return;
        }
        // The alias update targets the currently logged-in numeric uid; the two trailing arguments
        // are passed as null, and the returned member is discarded.
        new UpdateMemberHandler(new IRequestListener<Member>() {
            @Override
            public void onFailure(IMError e) {
                if (callback != null) {
                    callback.onFailed(BIMErrorCode.getServerCommonErrorCode(e.getCode()));
                }
            }

            @Override
            public void onSuccess(Member member) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).changeAlias(conversationID, BIMClient.getInstance().getCurrentUserID(), alias, null, null);
    }

    public void getConversationMemberList(String conversationID, BIMResultCallback<List<BIMMember>> callback) {
        // The uid-list overload below restricts the result to those members.
        serviceManager.getService(BIMConversationService.class).getGroupMemberList(conversationID, callback);
    }

    public void getConversationMemberList(String conversationID, List<Long> uids, BIMResultCallback<List<BIMMember>> callback) {
        serviceManager.getService(BIMConversationService.class).getGroupMemberList(conversationID, uids, callback);
    }

    public void addGroupMemberList(String conversationID, List<Long> uids, BIMSimpleCallback simpleCallback) {
        // The conversation service receives null for its third argument.
        serviceManager.getService(BIMConversationService.class).addGroupMemberList(conversationID, uids, null, simpleCallback);
    }


    public void setGroupMemberRole(String conversationID, List<Long> uids, BIMMemberRole role, BIMSimpleCallback simpleCallback) {
        serviceManager.getService(BIMConversationService.class).setGroupMemberRole(conversationID, uids, role, simpleCallback);
    }

    public void removeGroupMemberList(String conversationID, List<Long> uids, BIMSimpleCallback simpleCallback) {
        serviceManager.getService(BIMConversationService.class).removeGroupMemberList(conversationID, uids, simpleCallback);
    }


    public long getCurrentUserID() {
        // Returns -1 when logged out or after a failed token check, and briefly for a string login
        // until the server's numeric id arrives.
        return uid;
    }

    public boolean isUseStringUid() {
        return isUseStrLogin;
    }

    public String getCurrentUserIDString() {
        // Null while logged out; after a numeric login it is the uid in decimal, after a string
        // login the string that was given.
        return this.uidStr;
    }

    public int getEnv() {
        // Reads the env service captured at init, so it depends on one having been loaded or
        // registered.
        return getEnvService().getEnv();
    }

    public IMEnvService getEnvService() {
        return this.envService;
    }

    public boolean isInited() {
        return isInited;
    }

    public IMNetService getNetService() {
        return netService;
    }

    public IMWSService getWsService() {
        return this.wsService;
    }

    public String getVersion() {
        // Returns the literal version string, which initSDK also writes into the accessor.
        return "1.25.1";
    }

    public long getVersionCode() {
        // The build version code is read as an int and widened to long.
        return BuildConfig.VERSION_CODE.intValue();
    }

    public BIMSDKConfig getConfig() {
        return mConfig;
    }

    public int getAppID() {
        return appID;
    }

    public Context getAppContext() {
        return appContext;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public IMAccessor getImAccessor() {
        return imAccessor;
    }

    public BIMServiceManager getServiceManager() {
        return serviceManager;
    }

    public Application getApplication() {
        return this.application;
    }

    public String getToken() {
        return this.token;
    }

    public Handler getMainHandler() {
        // Bound to the main looper by initSDK; null until init runs.
        return mainHandler;
    }

    public static BIMClient getInstance() {
        // The holder class is initialized on first use, so the instance is created lazily and the
        // JVM's class-init locking guards its creation.
        return InstanceHolder.instance;
    }

    public void downloadFile(BIMMessage message, String filePath, BIMDownloadCallback callback) {
        // Downloading is handed to the download manager that initSDK builds.
        downLoadManager.downloadFile(message, filePath, callback);
    }

    public BIMConnectStatus getConnectStatus() {
        // Maps the socket service's raw status integer to the enum.
        return BIMConnectStatus.getConnectStatus(wsService.getConnectStatus());
    }

    /**
     * Posts onTokenInvalid to every connect listener on the main thread, with the server error
     * code mapped to an SDK code.
     */
    public void callTokenInvalid(final int errorCode) {
        if (bimConnectListenerList != null) {
            for (final BIMConnectListener listener : bimConnectListenerList) {
                BIMClient.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onTokenInvalid(BIMErrorCode.getServerCommonErrorCode(errorCode));
                    }
                });
            }
        }
    }

    /**
     * Holder for the lazily created singleton; its private constructor stops the holder itself
     * from being instantiated.
     */
    public static final class InstanceHolder {
        private static final BIMClient instance = new BIMClient();

        private InstanceHolder() {
        }
    }

    // set Uploader Manager
    public void setUploaderManager(UploaderManager uploaderManager) {
        // A null argument is ignored so the manager built in initSDK stays in place.
        if (uploaderManager != null) {
            this.uploaderManager = uploaderManager;
        }
    }

    public UploaderManager getUploaderManager() {
        return uploaderManager;
    }

    public void addConnectListener(BIMConnectListener listener) {
        // The same listener can be added twice; it is then notified twice, and each remove call
        // takes out one copy.
        bimConnectListenerList.add(listener);
    }

    public void removeConnectListener(BIMConnectListener listener) {
        bimConnectListenerList.remove(listener);
    }

    public void deleteMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        // deleteMessage and deleteLocalMessage call different service methods; the local one is
        // deleteMessageLocal.
        serviceManager.getService(BIMMessageService.class).deleteMessage(message, callback);
    }

    public void deleteLocalMessage(BIMMessage message, BIMResultCallback<BIMMessage> callback) {
        serviceManager.getService(BIMMessageService.class).deleteMessageLocal(message, callback);
    }

    public void addLocalMessage(BIMMessage message, String conversationId, BIMResultCallback<BIMMessage> callback) {
        // Stores a message in the conversation locally through the message service's addMessage,
        // without sending it.
        serviceManager.getService(BIMMessageService.class).addMessage(message, conversationId, callback);
    }

    private void addSyncServerListener(BIMSyncServerListener listener) {
        // Sync-server listeners are kept by the core init service.
        serviceManager.getService(BIMCoreInitService.class).addSyncServerListener(listener);
    }

    private void removeLoginSyncServerListener(BIMSyncServerListener listener) {
        serviceManager.getService(BIMCoreInitService.class).removeLoginSyncServerListener(listener);
    }

    /**
     * Gets the device id from the log service and maps any failure to UNKNOWN; with no log service
     * it fails with BIM_PARAMETER_ERROR.
     */
    public void getSDKDid(final BIMResultCallback<String> callback) {
        if (logService != null) {
            logService.getDid(new IMCommonCallback<String>() {
                @Override
                public void onFailed(int code, String msg) {
                    if (callback != null) {
                        callback.onFailed(BIMErrorCode.UNKNOWN);
                    }
                }

                @Override
                public void onSuccess(String did) {
                    if (callback != null) {
                        callback.onSuccess(did);
                    }
                }
            });
        } else {
            callback.onFailed(BIMErrorCode.BIM_PARAMETER_ERROR);
        }
    }

    public Long getServerTime() {
        // The server-aligned time comes from IMClient's NTP time, not the device clock.
        return IMClient.getServerNtpTime();
    }
}
