package app.config;

/**
 * Receives the did, iid and ssid values, whether loaded or refreshed from the server.
 */
public interface IdCallback {

	/**
	 * 从服务端获取到id后的回调，依次传入 did、iid、ssid 的旧值与新值
	 */
	void onRemoteIdGet(boolean isNewUser, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid);

	/**
	 * id 加载完成的回调
	 * @param did 设备id
	 * @param iid 安装id
	 * @param ssid 会话id
	 */
	void onIdLoaded(String did, String iid, String ssid);
}
