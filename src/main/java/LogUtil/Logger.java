package LogUtil;

/**
 * The app logger under the name some callers write in place (see com.landevia.ppty.utils.LogUtil).
 */
public class Logger extends com.landevia.ppty.utils.LogUtil {
}
