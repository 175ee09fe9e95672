package transport;

import network.NetworkFactory;

/** The network factory a config starts with (app.config.AppConfig). */
public class DefaultNetworkFactory implements NetworkFactory {
}
