// Stand-in for the ShareTrace install-attribution SDK (vendor repository, not served).
package cn.net.shoot.sharetracesdk;

public class AppData {
    public String paramsData;
    public String channel;

    public String getParamsData() { return paramsData; }

    public String getChannel() { return channel; }
}
