/*
 * Config used by BIMImageUploader for biz type 0; it adds QUIC, big-file, TCP open timeout, HTTPS
 * retry and external DNS settings, but that uploader reads only the inherited fields from it.
 */
package com.bytedance.im.uploader.config;

public class FileUploadConfig extends AbsUploadConfig {

    /**
     * Int flags as with enableHttps: all default to 0 except enableBigFile, which defaults to 1.
     */
    private int enableQuic = 0;

    private int enableBigFile = 1;

    private int tcpOpenTimeOutMilliSec = 5000;

    private int fileTryHttpsEnable = 0;

    private int enableExternDNS = 0;

    public int getEnableQuic() {
        return enableQuic;
    }

    public void setEnableQuic(int enableQuic) {
        this.enableQuic = enableQuic;
    }

    public int getEnableBigFile() {
        return enableBigFile;
    }

    public void setEnableBigFile(int enableBigFile) {
        this.enableBigFile = enableBigFile;
    }

    public int getTcpOpenTimeOutMilliSec() {
        return tcpOpenTimeOutMilliSec;
    }

    public void setTcpOpenTimeOutMilliSec(int tcpOpenTimeOutMilliSec) {
        this.tcpOpenTimeOutMilliSec = tcpOpenTimeOutMilliSec;
    }

    public int getFileTryHttpsEnable() {
        return fileTryHttpsEnable;
    }

    public void setFileTryHttpsEnable(int fileTryHttpsEnable) {
        this.fileTryHttpsEnable = fileTryHttpsEnable;
    }

    public int getEnableExternDNS() {
        return enableExternDNS;
    }

    public void setEnableExternDNS(int enableExternDNS) {
        this.enableExternDNS = enableExternDNS;
    }
}
