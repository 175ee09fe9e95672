// Stand-in for the vendor media uploader class com.ss.bduploader.httpdns.BDHttpDns (not on any registry): uploader DNS; the system resolver is used
package com.ss.bduploader.httpdns;

import android.content.Context;

public class BDHttpDns {
    private static final BDHttpDns INSTANCE = new BDHttpDns();
    public static BDHttpDns getInstance() { return INSTANCE; }
    public void init(Context context) {}
}
