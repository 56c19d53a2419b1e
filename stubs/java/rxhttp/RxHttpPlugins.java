// Stand-in for RxHttp's plugin settings (RxHttp is not served by any registry here): no result decoder is set, so results pass unchanged.
package rxhttp;

public class RxHttpPlugins {

    public static String onResultDecoder(String result) {
        return result;
    }
}
