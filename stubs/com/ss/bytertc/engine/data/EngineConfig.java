// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.EngineConfig (engine creation parameters).
package com.ss.bytertc.engine.data;

public class EngineConfig {
    public String appID;
    public EngineConfig(String appID) { this.appID = appID; }
}
