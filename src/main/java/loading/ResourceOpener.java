package loading;

import java.io.InputStream;

/** Opens a named resource as a stream; null when there is none (see app.resource.ResourceLoader). */
public interface ResourceOpener {
    InputStream open(String name);
}
