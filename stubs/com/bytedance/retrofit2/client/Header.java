// Stand-in for the vendor network library class com.bytedance.retrofit2.client.Header (TTNet, not on any registry): HTTP header
package com.bytedance.retrofit2.client;

public final class Header {
    private final String name;
    private final String value;
    public Header(String name, String value) { this.name = name; this.value = value; }
    public String getName() { return name; }
    public String getValue() { return value; }
}
