package app.status;

/**
 * The tag type of ErrorStatusBuilder's constructor that dynamicMethod calls with null for
 * NEW_BUILDER (ExtensionOptions.Builder takes it as Object).
 */
final class BuilderTag {
    private BuilderTag() {
    }
}
