// Stand-in for RxHttp's converter interface (RxHttp is not served by any registry here): turns bodies into objects and back.
package converter;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface IConverter {
    MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    <T> T convert(ResponseBody body, Type type, boolean decodeBody) throws IOException;

    <T> RequestBody toRequestBody(T value) throws IOException;
}
