package app.device;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Honor 设备分析工具类
 *
 */
public class HonorUtils {
    public static final int flag = 0;

    static {
        new AtomicBoolean(false);
    }

    /**
     * 检测系统是否为 Honor 设备。
     *
     * @return 如果设备是 Honor，则返回 true；否则返回 false。
     */
    public static boolean isHonor() {
        // 首先，检查 BRAND 是否可用且以 "honor" 开头。
        String brand = Build.BRAND;
        // This is a prefix match on the lowercased brand, so any brand beginning with "honor"
        // counts.
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith("honor")) {
            return true;                 // 在 BRAND 中找到 "honor"，表明是 Honor 设备。
        }
        // 接下来，检查 MANUFACTURER 是否可用且以 "honor" 开头。
        String manufacturer = Build.MANUFACTURER;
        // A name equal to "HONOR" also passes the startsWith test, so true still requires a
        // manufacturer beginning with honor.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().startsWith("honor") ||
                // 在 MANUFACTURER 中找到 "honor"，表明是 Honor 设备。
                "HONOR".equalsIgnoreCase(manufacturer);
    }

    /**
     * Reads the emui version property by reflection. It returns true only for a non-empty value; a
     * missing class or method, or any other failure, gives false.
     */
    public static boolean isEmui() {
        try {
            // 获取 SystemProperties 类的 Class 对象
            Class<?> systemPropertiesClass = Class.forName("android." + "os" + ".SystemProperties");
            // 获取 SystemProperties 类的 get 方法
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            // 调用 get 方法
            String emuiVersion = (String) getMethod.invoke(systemPropertiesClass, "ro" + ".build" + ".version.emui");
            // 检查返回的版本号字符串是否为空
            if (!TextUtils.isEmpty(emuiVersion)) {
                return true;
            }
        } catch (Exception e) {
            // 捕获异常
            e.getMessage();
        }
        return false;
    }
}
