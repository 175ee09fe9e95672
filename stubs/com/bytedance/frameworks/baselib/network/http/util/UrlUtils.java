// Stand-in for the vendor network library class com.bytedance.frameworks.baselib.network.http.util.UrlUtils (TTNet, not on any registry): URL splitting
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;
import android.util.Pair;
import java.util.Map;

public class UrlUtils {
    /** Splits url into (scheme://host[:port], path) and puts its query parameters into query. */
    public static Pair<String, String> parseUrl(String url, Map<String, String> query) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getAuthority() == null) return null;
        for (String name : uri.getQueryParameterNames()) query.put(name, uri.getQueryParameter(name));
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        return new Pair<>(uri.getScheme() + "://" + uri.getAuthority(), path);
    }
}
