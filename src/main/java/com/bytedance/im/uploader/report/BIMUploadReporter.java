/*
 * Passes upload events that the bduploader library has queued to the log service on a background
 * thread, one onEvent call per event.
 */
package com.bytedance.im.uploader.report;

import com.bytedance.im.core.service.log.IMLogService;
import com.ss.bduploader.UploadEventManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BIMUploadReporter {

    /**
     * Static, so all reporter instances share it; the caller of report does not wait for the
     * events to be sent.
     */
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    private IMLogService logService;

    public BIMUploadReporter(IMLogService logService) {
        this.logService = logService;
    }

    public void report() {
        logService.log(IMLogService.level_info, "BIMUploadReporter", "report() threadCount:" + executor.getActiveCount());
        executor.execute(() -> {
            JSONArray array = UploadEventManager.instance.popAllEvents();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        if (object != null) {
                            // The value of each event's "event" key becomes the event name; a
                            // JSONException on one element skips only that element.
                            String name = object.get("event").toString();
                            logService.onEvent(name, array.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
