/*
 * Opens named resources from the classpath for the ResourceOpener interface, returning a stream,
 * or null with a logged warning when nothing is found.
 */
package app.resource;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import loading.ResourceOpener;

/**
 * 默认实现，通过classpath读取资源
 *
 */
public final class ResourceLoader implements ResourceOpener {

    public static final Logger LOGGER = Logger.getLogger(ResourceLoader.class.getName());

    /**
     * 根据名字获取InputStream，找不到时返回null
     * @param name 名字
     * @return InputStream
     */
    @Override
    public InputStream open(String name) {
        // A name without a leading slash is resolved against this class's package, while one
        // starting with a slash is looked up from the classpath root; a null name makes this call
        // throw NullPointerException. The caller owns the returned stream and must close it.
        final InputStream stream = ResourceLoader.class.getResourceAsStream(name);
        // A missing resource is reported only through the log, so callers must check the result
        // for null themselves.
        if (stream == null) {
            LOGGER.log(Level.WARNING, String.format("File %s not found", name));
        }
        return stream;
    }

}
