package events;

/** Handler of the events a config hands out (app.config.AppConfig.getEventHandler; none by default). */
public interface EventHandler {
}
