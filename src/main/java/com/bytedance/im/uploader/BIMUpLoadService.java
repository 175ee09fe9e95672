/*
 * Routes IM image and video uploads to the BIM uploaders and sets up the upload SDK they share.
 * init must run first: it creates both uploaders, sets the logger, starts HTTP DNS and configures
 * the SDK. Each upload call fetches an IMUploaderProxy for the uuid and source path, attaches the
 * caller's listener and hands the proxy to the matching uploader, which reports results through
 * it. cancelUpload goes through the same proxy class by upload id.
 */
package com.bytedance.im.uploader;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.uploader.IMImageUploadResult;
import com.bytedance.im.core.service.uploader.IMUploadListener;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMUploaderProxy;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.uploader.IMVideoUploadResult;
import com.bytedance.im.uploader.managers.BIMImageUploader;
import com.bytedance.im.uploader.managers.BIMVideoUploader;
import com.ss.bduploader.BDImageXUploader;
import com.ss.bduploader.BDUploadLog;
import com.ss.bduploader.BDUploadUtil;
import com.ss.bduploader.BDVideoUploader;
import com.ss.bduploader.httpdns.BDHttpDns;

import sdk.UploadSdk;
import sdkconfig.UploadConfig;

public class BIMUpLoadService implements IMUploaderService {
    private IMAccessor imAccessor;
    private BIMImageUploader imageUploader;
    private BIMVideoUploader videoUploader;
    private static final String TAG = "BIMUpLoadService";
    private IMLogService logger;

    @Override
    public boolean cancelUpload(String uploadID) {
        // Relies on the logger set in init, so calling it before init throws after the cancel has
        // run; the cancelAll result is returned unchanged.
        boolean result = IMUploaderProxy.cancelAll(uploadID);
        logger.log(IMLogService.level_info, TAG, "cancel upload: " + uploadID);
        return result;
    }

    /**
     * The uploaders are built before logger is assigned, so they read the log service from the
     * accessor themselves.
     */
    @Override
    public void init(Application application, IMAccessor imAccessor) {
        this.imAccessor = imAccessor;
        this.imageUploader = new BIMImageUploader(application, imAccessor, this);
        this.videoUploader = new BIMVideoUploader(application, imAccessor, this);
        this.logger = imAccessor.getLogService();

        BDHttpDns.getInstance().init(application.getApplicationContext());

        UploadConfig.UploadConfigBuilder uploadConfigBuilder = new UploadConfig.UploadConfigBuilder()
                .setContext(application.getApplicationContext())
                .setChannel("channel");

        // Env values 4, 5 and 6 set env name mya and the second app id; any other value sets no
        // env name and uses the first app id.
        if (imAccessor.getEnv() == 4 || imAccessor.getEnv() == 5 || imAccessor.getEnv() == 6) {
            uploadConfigBuilder.setEnvName("mya");
            uploadConfigBuilder.setAppId("671310");
        } else {
            uploadConfigBuilder.setAppId("564688");
        }

        UploadConfig uploadConfig = uploadConfigBuilder.setEnabled(true).build();
        // The SDK stays disabled while it is initialised and native logging is switched on; its
        // final enabled state is the accessor's APM flag.
        UploadSdk.setEnabled(false);
        UploadSdk.init(uploadConfig);
        BDUploadLog.turnOn(1, 1);
        BDUploadUtil.setEnableNativeLog(true);
        UploadSdk.setEnabled(imAccessor.isEnableApm());
    }

    @Override
    public void onLogin(Application application, long userId) {
        // Does nothing before init, while imAccessor is null; with ALog enabled it turns the SDK
        // on even if the APM flag left it off, then reapplies its current config.
        if (null != imAccessor && imAccessor.isEnableALog()) {
            UploadSdk.setEnabled(true);
            UploadSdk.applyConfig(UploadSdk.getConfig());
        }
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void uploadImage(String uuid, String path, Uri uri, int imageBizType, boolean encrypt, String applogID, IMUploadTokenInfo uploadToken, IMUploadListener<IMImageUploadResult> listener) {
        if (imageUploader != null) {
            // With an empty path the proxy gets the uri's path, so uri must then be non-null,
            // since this runs outside the uploader's exception handling. Before init imageUploader
            // is null and the listener is never called.
            IMUploaderProxy<IMImageUploadResult, BDImageXUploader> proxy = IMUploaderProxy.getProxy(uuid, TextUtils.isEmpty(path) ? uri.getPath() : path, logger);
            proxy.setUploadListener(listener);
            imageUploader.upload(path, uri, imageBizType, encrypt, uploadToken, proxy);
        }
    }

    @Override
    public void uploadVideo(String uuid, String filePath, Uri mUri, int fileBizType, boolean needEncrypt, IMUploadTokenInfo uploadToken, boolean isNeedCompress, IMUploadListener<IMVideoUploadResult> listener) {
        if (videoUploader != null) {
            // Same path fallback and init precondition as uploadImage.
            IMUploaderProxy<IMVideoUploadResult, BDVideoUploader> proxy = IMUploaderProxy.getProxy(uuid, TextUtils.isEmpty(filePath) ? mUri.getPath() : filePath, logger);
            proxy.setUploadListener(listener);
            videoUploader.upload(filePath, mUri, fileBizType, needEncrypt, uploadToken, isNeedCompress, proxy);
        }
    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void onConfigReady(String config) {
    }
}
