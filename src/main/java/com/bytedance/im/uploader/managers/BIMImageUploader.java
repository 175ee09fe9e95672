/*
 * Runs one image or file upload through a BDImageXUploader and turns the SDK's numeric notify
 * events into success, failure and progress calls on the IMUploaderProxy. A new uploader is built
 * only when the proxy holds none; it is then stored in the proxy through a container whose stop
 * closes it, so a later call with the same proxy reuses it. Two configs, shared by every upload
 * from this instance, supply timeouts and flags by biz type. The reporter is called on events 0
 * and 2.
 */
package com.bytedance.im.uploader.managers;

import android.app.Application;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.uploader.IMImageUploadResult;
import com.bytedance.im.core.service.uploader.IMUploadTokenInfo;
import com.bytedance.im.core.service.uploader.IMUploaderProxy;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.uploader.config.AbsUploadConfig;
import com.bytedance.im.uploader.config.FileUploadConfig;
import com.bytedance.im.uploader.config.ImageUploadConfig;
import com.bytedance.im.uploader.report.BIMUploadReporter;
import com.bytedance.im.uploader.utils.TTMediaDataReaderImplFD;
import com.ss.bduploader.BDImageXInfo;
import com.ss.bduploader.BDImageXUploader;
import com.ss.bduploader.BDImageXUploaderListener;

import java.util.TreeMap;

import org.json.JSONObject;

public class BIMImageUploader {

    private static final String TAG = "imsdk [BIMImageUploader]";
    private Application application;
    private IMAccessor imAccessor;
    private IMUploaderService uploaderService;
    private IMLogService logger;
    private BIMUploadReporter reporter;

    private IMUploadTokenInfo imageXToken = null;

    /**
     * Shared across all uploads from this instance, so a setter call changes later uploads too;
     * only the BOE flag is set here.
     */
    private ImageUploadConfig mImageUploadConfig = new ImageUploadConfig();
    private FileUploadConfig fileUploadConfig = new FileUploadConfig();

    public BIMImageUploader(Application application, IMAccessor imAccessor, IMUploaderService uploaderService) {
        this.application = application;
        this.imAccessor = imAccessor;
        this.uploaderService = uploaderService;
        this.logger = imAccessor.getLogService();
        this.reporter = new BIMUploadReporter(logger);
        // Env 3 or 4 turns BOE on for both configs; env 4 also takes the second app id in
        // BIMUpLoadService.init.
        boolean boe = imAccessor.getEnv() == 3 || imAccessor.getEnv() == 4;
        mImageUploadConfig.setOpenBoe(boe);
        fileUploadConfig.setOpenBoe(boe);
    }

    /**
     * Any exception, such as a null uploadTokenInfo when a new uploader is built, is logged and
     * reported to the listener as a failure with code -1.
     */
    public void upload(String path, Uri uri, int type, boolean isEncrypt, IMUploadTokenInfo uploadTokenInfo, IMUploaderProxy<IMImageUploadResult, BDImageXUploader> listener) {
        logger.log(IMLogService.level_info, TAG, "path:" + path + " uri:" + uri + " type:" + type + " isEncrypt:" + isEncrypt + " uploadTokenInfo " + uploadTokenInfo + " listener: " + listener);

        try {
            // A null proxy throws here and is caught below, where nothing is notified. For a proxy
            // that already holds an uploader, the source, keys and config block is skipped and
            // only the listener is replaced.
            BDImageXUploader uploader = listener.getUploader();
            if (uploader == null) {
                BDImageXUploader imageXUploader = new BDImageXUploader();

                // The plain file path is used only with no uri and a target SDK below Android 11
                // (R); otherwise the FD-based reader gets both path and uri.
                if (uri == null && application.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
                    imageXUploader.setFilePath(1, new String[]{path});
                } else {
                    imageXUploader.setMediaDataReader(new TTMediaDataReaderImplFD(application, logger, "UPLOAD_IMAGE", path, uri), 1);
                }

                // Keys and service id are taken only when an uploader is built, so a reused
                // uploader keeps those from its first call.
                imageXUploader.setTopAccessKey(uploadTokenInfo.getAccessKey());
                imageXUploader.setTopSecretKey(uploadTokenInfo.getSecretAccessKey());
                imageXUploader.setTopSessionToken(uploadTokenInfo.getToken());
                imageXUploader.setServiceID(uploadTokenInfo.getServiceId());
                AbsUploadConfig uploadConfig = null;

                // Type 1 and any unknown type use the image config, type 0 the file config; for
                // example type 2 gets mImageUploadConfig.
                if (type == 1) {
                    uploadConfig = mImageUploadConfig;
                } else if (type == 0) {
                    uploadConfig = fileUploadConfig;
                } else {
                    uploadConfig = mImageUploadConfig;
                }
                imageXUploader.setRWTimeout(uploadConfig.getRwTimeout());
                imageXUploader.setTranTimeOutUnit(uploadConfig.getTranTimeOutUnit());
                imageXUploader.setMaxFailTime(uploadConfig.getMaxFailTime());
                // Without encryption the action type is left unset; the encryption metadata read
                // at event 6 belongs to this path.
                if (isEncrypt) {
                    imageXUploader.setProcessActionType(1);
                }
                TreeMap<String, Object> parameters = new TreeMap<>();
                parameters.put("copies", "both");
                imageXUploader.setConfig(parameters);
                imageXUploader.setEnableHttps(uploadConfig.getEnableHttps());
                imageXUploader.setOpenBoe(uploadConfig.isOpenBoe());
                imageXUploader.setEnableCommitUpload(false);
                // These fixed values ignore the config: 2 file retries against a config default of
                // 1, 4 sockets, and 4 * 1024 * 1024 = 4,194,304 for both slice size and slice
                // threshold.
                imageXUploader.setFileRetryCount(2);
                imageXUploader.setSliceSize(4*1024*1024);
                imageXUploader.setSocketNum(4);
                imageXUploader.setSliceThreshold(4 * 1024 * 1024);
                // The copy gives the anonymous container a final reference, and the container lets
                // the proxy reach and close this uploader later.
                BDImageXUploader finalImageXUploader = imageXUploader;
                listener.setContainer(new IMUploaderProxy.IMUploaderContainer() {
                    @Override
                    public <V> V getData() {
                        return (V) finalImageXUploader;
                    }

                    @Override
                    public void stop() {
                        finalImageXUploader.close();
                    }
                });

                uploader = imageXUploader;
            }

            // Taken on every call, so on a reused uploader the cost logged at event 6 counts from
            // the latest call.
            long startTime = System.currentTimeMillis();
            BDImageXUploader finalImageXUploader = uploader;
            uploader.setListener(new BDImageXUploaderListener() {
                @Override
                public int imageXUploadCheckNetState(int timeoutMs, int detectType) {
                    // Reports 1 for every timeout and detect type without checking the network.
                    return 1;
                }

                @Override
                public void onLog(int what, int code, String info) {
                    logger.log(IMLogService.level_info, TAG, "onLog code:" + what + " code: " + code + " info " + info);
                }

                @Override
                public void onNotify(int what, long parameter, BDImageXInfo imageInfo) {
                    logger.log(IMLogService.level_info, TAG, "what :" + what + " parameter: " + parameter + " info:" + imageInfo);
                    // Event 6 is handled as completion; like event 7 it closes the uploader, while
                    // event 2 fails the listener without closing it.
                    if (what == 6) {
                        long costTime = System.currentTimeMillis() - startTime;
                        logger.log(IMLogService.level_info, TAG, "upload Image CostTime: " + costTime);
                        // With no info, the listener is told of a failure and the uploader is
                        // closed.
                        if (imageInfo == null) {
                            logger.log(IMLogService.level_info, TAG, "info is null return!");
                            if (listener != null) {
                                listener.onFailed((int) parameter, "info is null");
                            }
                            finalImageXUploader.close();
                            return;
                        }
                        // A parse error is only logged; the result is then built without
                        // algorithm, encrypted key or secret key.
                        JSONObject encrypJsonObject = null;
                        try {
                            if (!TextUtils.isEmpty(imageInfo.mEncryptionMeta)) {
                                logger.log(IMLogService.level_info, TAG, "onLog mEncryptionMeta received, length:" + imageInfo.mEncryptionMeta.length());
                                encrypJsonObject = new JSONObject(imageInfo.mEncryptionMeta);
                            }
                        } catch (Exception e) {
                            logger.log(IMLogService.level_info, TAG, "onLog mEncryptionMeta parse failed: " + Log.getStackTraceString(e));
                            e.printStackTrace();
                        }

                        IMImageUploadResult uploadResult = new IMImageUploadResult();

                        if (encrypJsonObject != null) {
                            // optString gives an empty string for a missing key, so absent fields
                            // become empty values, not null.
                            String uri = encrypJsonObject.optString("Uri");
                            String secKey = encrypJsonObject.optString("SecretKey");
                            uploadResult.setAlgorithm(encrypJsonObject.optString("Algorithm"));
                            uploadResult.setEncryptTosKey(uri);
                            uploadResult.setSecKey(secKey);
                        }
                        // Set from the request flag, not from the metadata, so an encrypted
                        // request whose metadata is missing or unparsable still has isSec true
                        // with no secret key.
                        uploadResult.setIsSec(isEncrypt);
                        uploadResult.setOriginTosKey(imageInfo.mImageTosKey);
                        if (listener != null) {
                            listener.onSuccess(uploadResult);
                        }
                        finalImageXUploader.close();
                    } else if (what == 7) {
                        if (listener != null) {
                            // Prefers the SDK's error code and message; without info, parameter is
                            // cast to int as the code, so values beyond the int range wrap.
                            listener.onFailed(imageInfo != null ? imageInfo.mErrorCode : (int) parameter, imageInfo != null ? imageInfo.mErrorMsg : "info is null");
                        }
                        finalImageXUploader.close();
                    } else if (what == 1) {
                        if (listener != null) {
                            // Progress is cast to int, so fractions are dropped, and is 0 when
                            // info is null.
                            listener.onProgress(imageInfo != null ? (int) imageInfo.mProgress : 0);
                        }
                    } else if (what == 0) {
                        // Event 0 only triggers a report; the listener is not called.
                        reporter.report();
                    } else if (what == 2) {
                        if (listener != null) {
                            listener.onFailed(imageInfo != null ? imageInfo.mErrorCode : (int) parameter, imageInfo != null ? imageInfo.mErrorMsg : "info is null");
                        }
                        reporter.report();
                    } else {
                        // Any unlisted event is only logged at error level; the listener is not
                        // told.
                        logger.log(IMLogService.level_error, TAG, "default handle failed what: " + what);
                    }
                }
            });
            uploader.start();
        } catch (Exception e) {
            logger.log(IMLogService.level_info, TAG, "uploadImage exception:" + e + " stack: " + Log.getStackTraceString(e));
            if (listener != null) {
                listener.onFailed(-1, String.valueOf(e));
            }
        }
    }
}
