package buildinfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This build's values, read from buildinfo.properties, which ships with the main code. A missing key
 * reads as "".
 */
public class BuildInfo {
    public interface Reader {
        String get(String key);
    }

    private static final Properties PROPERTIES = new Properties();

    public static final Reader INSTANCE = BuildInfo::getProperty;

    static {
        try (InputStream in = BuildInfo.class.getClassLoader().getResourceAsStream("buildinfo.properties")) {
            PROPERTIES.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("buildinfo.properties cannot be read", e);
        }
    }

    public static String getProperty(String key) {
        return PROPERTIES.getProperty(key, "");
    }
}
