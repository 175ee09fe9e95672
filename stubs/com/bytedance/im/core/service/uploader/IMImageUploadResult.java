// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMImageUploadResult (vendor SDK not on any registry): result of an image upload
package com.bytedance.im.core.service.uploader;

public class IMImageUploadResult {
    private String originTosKey;
    private String encryptTosKey;
    private String secKey;
    private String algorithm;
    private boolean isSec;

    public String getOriginTosKey() { return originTosKey; }
    public void setOriginTosKey(String key) { this.originTosKey = key; }
    public String getEncryptTosKey() { return encryptTosKey; }
    public void setEncryptTosKey(String key) { this.encryptTosKey = key; }
    public String getSecKey() { return secKey; }
    public void setSecKey(String secKey) { this.secKey = secKey; }
    public String getAlgorithm() { return algorithm; }
    public void setAlgorithm(String algorithm) { this.algorithm = algorithm; }
    public boolean isSec() { return isSec; }
    public void setIsSec(boolean isSec) { this.isSec = isSec; }
}
