// Stand-in for the IM SDK class com.bytedance.im.env.BIMEnvService (vendor SDK not on any registry): IM environment (loaded by reflection): the app backend (AppEnv.apiUrl), no extra headers
package com.bytedance.im.env;

import app.common.AppEnv;
import java.util.HashMap;
import java.util.Map;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.ws.WSParameter;

public class BIMEnvService extends IMEnvService {
    @Override public Map<String, String> getHeaderMap() { return new HashMap<>(); }
    @Override public WSParameter getWSParameter() { return new WSParameter(); }
    @Override public String getHost() { return AppEnv.INSTANCE.getActiveConfig().getApiUrl(); }
}
