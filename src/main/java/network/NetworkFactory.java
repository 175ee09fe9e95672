package network;

/** Makes the network client of a config (app.config.AppConfig.networkFactory). */
public interface NetworkFactory {
}
