// Stand-in for the vendor media uploader class com.ss.bduploader.UploadEventManager (not on any registry): uploader event buffer; the stand-in records none
package com.ss.bduploader;

import org.json.JSONArray;

public class UploadEventManager {
    public static final UploadEventManager instance = new UploadEventManager();

    public JSONArray popAllEvents() { return new JSONArray(); }
}
