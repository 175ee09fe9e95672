/*
 * Builds and starts an upload of a local video, audio or generic file through the bduploader
 * library, and turns its notifications into success, failure and progress calls on an
 * IMUploaderProxy. The constructor sets the BOE flag on two config objects once. upload picks one
 * of them by type and copies its settings and the token's credentials onto a new BDVideoUploader.
 * It stores that uploader in the proxy's container so it can be stopped or reused, and attaches a
 * listener before start. On success or failure the listener closes the uploader and has
 * BIMUploadReporter pass the library's pending events to the log service.
 */
package com.bytedance.im.uploader.managers;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMUploaderProxy;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.uploader.IMVideoUploadResult;
import com.bytedance.im.uploader.config.AudioUploadConfig;
import com.bytedance.im.uploader.config.FileUploadConfig;
import com.bytedance.im.uploader.config.VideoUploadConfig;
import com.bytedance.im.uploader.report.BIMUploadReporter;
import com.bytedance.im.uploader.utils.TTMediaDataReaderImplFD;
import com.ss.bduploader.BDVideoInfo;
import com.ss.bduploader.BDVideoUploader;
import com.ss.bduploader.BDVideoUploaderListener;

import java.util.List;

public class BIMVideoUploader {

    private static final String TAG = "imsdk [BIMVideoUploader]";
    private Application application;
    private IMAccessor imAccessor;
    private IMUploaderService uploaderService;
    private IMLogService logger;
    private BIMUploadReporter reporter;
    /**
     * Shared by every upload made through this instance and never replaced; type 2 and every type
     * other than 3 read their settings from it.
     */
    private VideoUploadConfig videoUploadConfig = new VideoUploadConfig();
    /**
     * Read only when the upload type is 3.
     */
    private AudioUploadConfig audioUploadConfig = new AudioUploadConfig();

    public BIMVideoUploader(Application application,
                            IMAccessor imAccessor,
                            IMUploaderService uploaderService) {
        this.application = application;
        this.imAccessor = imAccessor;
        this.uploaderService = uploaderService;
        logger = this.imAccessor.getLogService();

        // The reporter gets the same log service, so the library events it forwards arrive there
        // through onEvent.
        this.reporter = new BIMUploadReporter(logger);
        // environments 3 and 4 use the BOE upload endpoint
        boolean isOpenBoe = this.imAccessor.getEnv() == 3 ||
                this.imAccessor.getEnv() == 4;
        // Set once here; every uploader built later takes it over through setOpenBoe.
        videoUploadConfig.setOpenBoe(isOpenBoe);
        audioUploadConfig.setOpenBoe(isOpenBoe);
    }

    /**
     * If the proxy already holds an uploader, it is reused as is: configuration is skipped and
     * only the callback is attached again. Any exception is logged and reported to the proxy as a
     * failure with code -1.
     */
    public void upload(String path,
                       Uri uri,
                       int type,
                       boolean isEncrypt,
                       IMUploadTokenInfo uploadTokenInfo,
                       boolean getVideoMeta,
                       IMUploaderProxy<IMVideoUploadResult, BDVideoUploader> listener) {
        logger.log(IMLogService.level_info, TAG, "path:" + path + " uri:" + uri + " type:" + type + " isEncrypt:" + isEncrypt +
                " uploadTokenInfo " + uploadTokenInfo + " listener: " + listener);
        try {
            // When the proxy already holds an uploader, the path, uri, type, token and meta
            // arguments of this call are not applied to it; it keeps whatever it was given when it
            // was built.
            BDVideoUploader bdVideoUploader = listener.getUploader();
            if (bdVideoUploader == null) {
                BDVideoUploader newUploader = new BDVideoUploader();
                FileUploadConfig uploadSetting = null;
                // Type 2 also takes the poster; any value other than 2 or 3, such as 1, uploads as
                // "object" with the video settings and no poster.
                if (type == 2) {//视频
                    uploadSetting = videoUploadConfig;
                    newUploader.setPoster(videoUploadConfig.getPoster());
                    newUploader.setObjectType("video");
                } else if (type == 3) {
                    uploadSetting = audioUploadConfig;
                    newUploader.setObjectType("audio");
                } else {//default
                    uploadSetting = videoUploadConfig;
                    newUploader.setObjectType("object");
                }
                // Every transfer setting from here down to big-file support comes from the chosen
                // config, so audio uploads can differ from the others only through
                // audioUploadConfig.
                newUploader.setEnableExternDNS(uploadSetting.getEnableExternDNS());
                newUploader.setEnableHttps(uploadSetting.getEnableHttps());
                newUploader.setOpenBoe(uploadSetting.isOpenBoe());
                newUploader.setFileRetryCount(uploadSetting.getFileRetryCount());
                newUploader.setEnableFiletryHttps(uploadSetting.getFileTryHttpsEnable());
                newUploader.setSliceReTryCount(uploadSetting.getSliceRetryCount());
                newUploader.setSliceSize(uploadSetting.getSliceSize());
                newUploader.setRWTimeout(uploadSetting.getRwTimeout());
                newUploader.setMaxFailTime(uploadSetting.getMaxFailTime());
                newUploader.setTranTimeOutUnit(uploadSetting.getTranTimeOutUnit());
                newUploader.setTcpOpenTimeOutMilliSec(uploadSetting.getTcpOpenTimeOutMilliSec());
                newUploader.setEnableBigFile(uploadSetting.getEnableBigFile());

                // Meta mode is set only when asked for; otherwise the uploader keeps its own
                // default.
                if (getVideoMeta) {
                    newUploader.setGetMetaMode(1);
                }
                newUploader.setSocketNum(20);
                // Credentials and space come from the token; a null uploadTokenInfo throws here
                // and ends in the catch as failure -1.
                newUploader.setTopAccessKey(uploadTokenInfo.getAccessKey());
                newUploader.setTopSecretKey(uploadTokenInfo.getSecretAccessKey());
                newUploader.setTopSessionToken(uploadTokenInfo.getToken());
                newUploader.setSpaceName(uploadTokenInfo.getSpaceName());
                // Environments 4, 5 and 6 use the first host in the token as the upload domain,
                // set string option 47 and turn HTTPS on over the config's value. A null or empty
                // host list leaves the domain unset.
                if (imAccessor != null && (imAccessor.getEnv() == 4 || imAccessor.getEnv() == 5
                        || imAccessor.getEnv() == 6)) {
                    List<String> hosts = uploadTokenInfo.getHosts();
                    if (hosts != null && hosts.size() > 0) {
                        String useHost = hosts.get(0);
                        newUploader.setUploadDomain(useHost);
                    }
                    newUploader.setStringValue(47, "ap-southeast-1");
                    newUploader.setEnableHttps(1);
                }
                // from target SDK 30 on, or with a content uri, read through a file descriptor
                if (uri != null || application.getApplicationInfo().targetSdkVersion >= 30) {
                    // The reader opens the uri first and falls back to the path, so a content uri
                    // works even without a usable path.
                    newUploader.setMediaDataReader(new TTMediaDataReaderImplFD(application, logger, TTMediaDataReaderImplFD.UPLOAD_VIDEO, path, uri));
                } else {
                    // Below target SDK 30 and with no uri, the library opens the file by path
                    // itself.
                    newUploader.setPathName(path);
                }
                // Storing the uploader here is what lets a later call with the same proxy find it
                // through getUploader, and lets the proxy stop it.
                listener.setContainer(new IMUploaderProxy.IMUploaderContainer() {
                    @Override
                    public <V> V getData() {
                        return (V) newUploader;
                    }

                    @Override
                    public void stop() {
                        newUploader.stop();
                    }
                });
                bdVideoUploader = newUploader;
            }
            final BDVideoUploader finalBdVideoUploader = bdVideoUploader;
            // Taken after setup, so the logged cost runs from just before start to the success
            // notification.
            final long startTime = System.currentTimeMillis();
            finalBdVideoUploader.setListener(new BDVideoUploaderListener() {
                @Override
                public void onUploadVideoStage(int stage, long value) {
                }

                @Override
                public void onNotify(int what, long param, BDVideoInfo videoInfo) {
                    logger.log(IMLogService.level_info, TAG, "what :" + what + " parameter: " + param + " info:" + videoInfo);
                    // 0: success, 2: failed, 1: progress
                    if (what == 0) {
                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        logger.log(IMLogService.level_info, TAG, "upload Video CostTime: " + costTime);
                        reporter.report();

                        // Missing info still counts as success, with an empty vid, cover uri and
                        // uri.
                        String videoId = videoInfo != null ? videoInfo.mVideoId : "";
                        String coverUri = videoInfo != null ? videoInfo.mCoverUri : "";
                        String uri = videoInfo != null ? videoInfo.mTosKey : "";

                        IMVideoUploadResult result = new IMVideoUploadResult();
                        result.setVid(videoId);
                        result.setCoverUri(coverUri);
                        result.setUri(uri);
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                        // Closed after the success callback has run; on failure it is closed
                        // before the reporter and the callback.
                        finalBdVideoUploader.close();
                    } else if (2 == what) {
                        finalBdVideoUploader.close();
                        reporter.report();
                        if (listener != null) {
                            // Without video info the error code is param cast to int and the
                            // message is empty.
                            listener.onFailed(videoInfo != null ? videoInfo.mErrorCode : (int) param,
                                    videoInfo != null ? videoInfo.mErrorMsg : "");
                        }
                    } else if (1 == what) {
                        if (listener != null) {
                            // Progress is truncated to an int and is 0 when no info comes with the
                            // notification.
                            listener.onProgress(videoInfo != null ? (int) videoInfo.mProgress : 0);
                        }
                    } else {
                        logger.log(IMLogService.level_error, TAG, "default handle failed what: " + what);
                    }
                }

                @Override
                public void onLog(int level, int logId, String log) {
                    logger.log(IMLogService.level_info, TAG, "upload onLog() what :" + level + " code: " + logId + " info:" + log);
                }

                @Override
                public String getStringFromExtern(int type) {
                    // Returns null for every requested type, so no external string is supplied.
                    return null;
                }

                @Override
                public int videoUploadCheckNetState(int timeoutMs, int detectType) {
                    // Reports network state 1 for every check, without probing.
                    return 1;
                }
            });

            // Runs for both newly built and reused uploaders, after the new listener is attached.
            finalBdVideoUploader.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures from setup and from start; notification failures that arrive later
            // go through the listener above instead.
            logger.log(IMLogService.level_info, TAG, "uploadVideo exception:" + e + " stack: " + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onFailed(-1, String.valueOf(e));
            }
        }
    }
}
