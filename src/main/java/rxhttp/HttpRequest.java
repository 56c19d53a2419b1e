package rxhttp;

import com.google.gson.Gson;
import com.landevia.ppty.network.CommonParamsBuilder;

import api.network.ApiConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * POST 表单请求，地址为服务器地址加路径，结果以字符串发出
 */
public class HttpRequest {

    private static OkHttpClient client;

    private final String path;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    private HttpRequest(String path) {
        this.path = path;
    }

    public static HttpRequest post(String path) {
        return new HttpRequest(path);
    }

    public HttpRequest asString() {
        return this;
    }

    public HttpRequest add(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    /** The session in the common parameters is the one at the time of the call. */
    public Observable<String> build() {
        String base = CommonParamsBuilder.buildParams().toString();
        return Observable.fromCallable(() -> execute(base)).subscribeOn(Schedulers.io());
    }

    private String execute(String base) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            form.add(field.getKey(), toText(field.getValue()));
        }
        form.add("base", base);
        Request request = new Request.Builder()
                .url(ApiConfig.getServerUrl() + path)
                .post(form.build())
                .build();
        try (Response response = getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + path);
            }
            return response.body().string();
        }
    }

    private static String toText(Object value) {
        if (value == null) {
            return "{}";
        }
        if (value instanceof String) {
            return (String) value;
        }
        return new Gson().toJson(value);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
