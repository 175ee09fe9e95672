package app.config;

/** Supplies extra request headers for a config (AppConfig.setHeaderProvider). */
public interface HeaderProvider {
}
