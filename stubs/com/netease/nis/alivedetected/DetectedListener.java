// Stand-in for the NetEase Yidun liveness SDK (com.netease.nis.alivedetected), not served by the registry.
package com.netease.nis.alivedetected;

public interface DetectedListener {
  void onReady(boolean isReady);
  void onActionCommands(ActionType[] commands);
  void onStateTipChanged(ActionType type, String tip, int stackSize);
  void onPassed(boolean isPassed, String token);
  void onCheck();
  void onError(int errorCode, String errMsg, String params);
  void onOverTime();
  default void onBackgroundColor(int color) {}
}
