/*
 * Bridges Gson and OkHttp bodies. A response is read fully as text and optionally run through the
 * RxHttp result decoder. It is then returned as-is for String targets or parsed by Gson. Outgoing
 * objects are written as UTF-8 JSON into an Okio buffer and wrapped as a request body. Instances
 * come only from the static factories, and one Gson and media type serve both directions.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.utils.GsonUtil;

import converter.IConverter;

public class GsonConverter implements IConverter {

    private final Gson gson;
    private final MediaType mediaType;

    private GsonConverter(Gson gson, MediaType mediaType) {
        this.gson = gson;
        this.mediaType = mediaType;
    }

    /**
     * Rejects a null Gson but does not check the media type, so a null one is stored as given.
     */
    public static GsonConverter create(
            Gson gson,
            MediaType mediaType
    ) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverter(gson, mediaType);
    }

    public static GsonConverter create(Gson gson) {
        return create(gson, IConverter.MEDIA_TYPE);
    }

    public static GsonConverter createDefault() {
        return create(GsonUtil.buildGson());
    }

    @NotNull
    @Override
    public <T> T convert(@NotNull ResponseBody body, @NotNull Type type, boolean decodeBody) throws IOException {
        try {
            String str = body.string();
            if (decodeBody) {
                str = RxHttpPlugins.onResultDecoder(str);
            }
            if (type == String.class) {
                return (T) str;
            }
            T value = gson.fromJson(str, type);
            if (value == null) {
                throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
            }
            return value;
        } finally {
            body.close();
        }
    }

    @Override
    public <T> RequestBody toRequestBody(T t) throws IOException {
        //noinspection unchecked
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(t.getClass()));

        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, t);
        // Closing flushes the writer into the buffer; reading bytes before this could miss output
        // still held by the writer.
        jsonWriter.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
