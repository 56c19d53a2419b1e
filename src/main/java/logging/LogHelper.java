package logging;

/**
 * The app logger under the name some callers write in place (see com.landevia.ppty.utils.LogUtil).
 */
public class LogHelper extends com.landevia.ppty.utils.LogUtil {
}
