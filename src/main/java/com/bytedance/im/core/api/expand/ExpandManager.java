/*
 * Creates optional service implementations from class names by reflection and hands them to
 * callers, falling back to built-in defaults for download, upload and logging. Every loader goes
 * through reflectService, which returns null when a class is absent or can't be instantiated, so
 * modules that are not packaged are skipped rather than failing startup. loadExpandService
 * combines the general list with the second list and then links a contact server to a search
 * client when both were found. One shared instance is reached through getInstance.
 */
package com.bytedance.im.core.api.expand;

import android.app.Application;
import android.widget.Toast;

import com.bytedance.im.core.api.enums.BIMEnv;
import com.bytedance.im.core.defaultin.BIMDefaultDownLoadService;
import com.bytedance.im.core.defaultin.BIMDefaultLogService;
import com.bytedance.im.core.defaultin.BIMDefaultUploadService;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.cs.ContactServer;
import com.bytedance.im.core.service.cs.SearchClient;
import com.bytedance.im.core.service.download.IMDownLoadService;
import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.core.service.net.IMNetService;
import com.bytedance.im.core.service.uploader.IMUploaderService;
import com.bytedance.im.core.service.ws.IMWSService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/* 
  * 扩展服务管理类
*/
public class ExpandManager {

    private static final String TAG = "ExpandManager";
    //TOB需要扩展的服务列表
    private static final String[] EXPAND_SERVICE_LIST_TOB = {
            "com.bytedance.im.live.BIMLiveExpandService",
            "com.bytedance.im.user.BIMContactExpandService"
    };

    private static final String[] EXPAND_SERVICE_LIST_IN = {
            "com.bytedance.im.core.service.INBIMCompanyService"
    };

    //通用的服务列表 无需根据TOB TOC加载的服务列表
    private static final String[] EXPAND_SERVICE_LIST = {
            "com.bytedance.im.search.api.BIMSearchExpandService", //搜索扩展类
            "com.bytedance.im.api.BIMConversationAuditExpandService", //会话审计扩展类
    };

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once even when several threads call getInstance together.
     */
    public static class SingleHolder {
        private static final ExpandManager instance = new ExpandManager();

        private SingleHolder() {}
    }

    public static ExpandManager getInstance() {
        return SingleHolder.instance;
    }

    /** 将联系人服务绑定到搜索客户端 **/
    private void bindContactServerAndSearchClient(List<ExpandService> list){
        // If several services implement the same interface, the last one in list order is kept.
        ContactServer contactServer = null;
        SearchClient searchClient = null;
        for (ExpandService expandService : list){
            if(expandService instanceof ContactServer){
                contactServer = (ContactServer) expandService;
            }

            if(expandService instanceof SearchClient){
                searchClient = ((SearchClient) expandService);
            }
        }

        Objects.toString(contactServer);
        Objects.toString(searchClient);
        // Binding happens only when both roles were found; if either module is missing, nothing is
        // linked.
        if(contactServer != null && searchClient != null){
            searchClient.bindContactServer(contactServer);
        }
    }

    /**
     * 尝试加载某个服务
     */
    private ExpandService reflectService(String classPath){
        // Returns null for a class that can't be found, accessed or instantiated; callers either
        // substitute a default or pass the null on to their own caller.
        try {
            ExpandService service = (ExpandService)Class.forName(classPath).newInstance();
            Objects.toString(service);
            return service;
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            return null;
        }
    }

    /**
     * 加载下载服务
     */
    public IMDownLoadService loadDownLoadService(){
        IMDownLoadService imDownLoadService = (IMDownLoadService) reflectService("com.bytedance.im.download.api.BIMDownloadExpandService");
        // The default is used when the download module is not on the classpath, so this method
        // never returns null.
        if(imDownLoadService == null){
            imDownLoadService = new BIMDefaultDownLoadService();
        }

        return imDownLoadService;
    }

    /**
     * 加载上传服务
     */
    public IMUploaderService loadUploadService(){
        IMUploaderService imUploadService = (IMUploaderService) reflectService("com.bytedance.im.uploader.BIMUpLoadService");
        // Same fallback as for downloads: a missing upload module yields the built-in default,
        // never null.
        if(imUploadService == null){
            imUploadService = new BIMDefaultUploadService();
        }

        return imUploadService;
    }

    /**
     * 加载日志服务
     */
    public IMLogService loadLogService(Application app, int env){
        //加载tob log服务
        ExpandService imTobLogService = reflectService("com.bytedance.im.log.BIMLogService");
        //加载global log服务
        ExpandService imInLogService = reflectService("com.bytedance.im.log.BIMLogServiceGlobal");

        // Starts from the default and is replaced only by a loaded module that implements
        // IMLogService, the first candidate taking priority.
        IMLogService imLogService = new BIMDefaultLogService();

        if(imTobLogService != null && imTobLogService instanceof IMLogService){
            imLogService = (IMLogService) imTobLogService; //优先TOB
        }else if(imInLogService != null && imInLogService instanceof IMLogService){
            imLogService = (IMLogService) imInLogService;
        }

        // Warnings are shown only when an Application is supplied; the chosen service is returned
        // either way.
        if(app != null){ //Toast提示
            // Neither module loaded, so the default logger is in use.
            if(imTobLogService == null && imInLogService == null){
                String tip = "缺失imsdk-tob-log组件，请按照文档集成该组件。https://www.volcengine.com/docs/6348/291089";
                Toast.makeText(app,tip,Toast.LENGTH_LONG).show();
            }else if(imLogService != imTobLogService && env == BIMEnv.DEFAULT_ZH.getEnv()){
                String tip = "imsdk-tob-log组件与当前应用的数据中心不匹配，请按照集成文档重新配置该组件。https://www.volcengine.com/docs/6348/291089";
                Toast.makeText(app,tip,Toast.LENGTH_LONG).show();
            }else if(imLogService != imInLogService && env == BIMEnv.I18N.getEnv()){
                String tip = "imsdk-tob-log组件与当前应用的数据中心不匹配，请按照集成文档重新配置该组件。https://www.volcengine.com/docs/6348/291089";
                Toast.makeText(app,tip,Toast.LENGTH_LONG).show();
            }
        }
        return imLogService;
    }

    /**
     * 加载ws通道服务
     */
    public IMWSService loadWsService(){
        // No default exists here, so this returns null when the module is absent and callers must
        // check for it.
        return (IMWSService) reflectService("com.bytedance.im.ws.BIMWSService");
    }

    /**
     * 加载TTNet网络服务
     */
    public IMNetService loadTTNetService(){
        return (IMNetService) reflectService("com.bytedance.im.ttnet.BIMNetService");
    }

    /**
     * 加载环境切换服务
     */
    public IMEnvService loadEnvService(){
        return (IMEnvService) reflectService("com.bytedance.im.env.BIMEnvService");
    }

    /**
     * 加载指定类列表下的服务
     */
    public List<ExpandService> loadExpandService(String[] extService){
        // Keeps the order of the given names and drops any that fail to load; an empty array gives
        // an empty list.
        List<ExpandService> list = new ArrayList<>();
        for(String clazz : extService){
            ExpandService expandService = reflectService(clazz);
            if(expandService != null) {
                list.add(expandService);
            }
        }
        list.size();
        return list;
    }

    /**
     * 加载通用及TOB服务列表
     */
    public List<ExpandService> loadExpandService(){
        // The general list is loaded before the second list, and binding runs only after both, so
        // a contact server from one list can pair with a search client from the other.
        List<ExpandService> list = new ArrayList<>();
        //加载通用的扩展列表
        list.addAll(loadExpandService(EXPAND_SERVICE_LIST));
        //加载TOB对应的扩展列表
        list.addAll(loadExpandService(EXPAND_SERVICE_LIST_TOB));
        bindContactServerAndSearchClient(list);
        return list;
    }
}
