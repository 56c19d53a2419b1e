// Stand-in for RxHttp's Gson helper (RxHttp is not served by any registry here): builds the default Gson.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
