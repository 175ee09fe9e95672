package app.config;

/** What AppConfig.getDeviceInfo hands out (nothing by default: it returns null). */
public interface StreamViewModel {
}
