package text;

/** Starts a StringBuilder with a prefix (app.config.AppConfig names: "bd_tea_agent_" + app id). */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }
}
