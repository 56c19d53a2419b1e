package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import kotlin.text.u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2;

import okhttp3.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659_2;
import okhttp3.u632au530bu5121u6fe7u9470u575cu7359u7a43u7427u66a9_2;
import okhttp3.u714bu6268u561bu8213u77c5_2;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

import rxhttp.u863au55bcu5f63u4f6du5ca0_2;
import rxhttp.wrapper.utils.u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e_2;

import converter.IConverter;

public class GsonConverter implements IConverter {

    private final Gson gson;
    private final u714bu6268u561bu8213u77c5_2 mediaType;

    private GsonConverter(Gson gson, u714bu6268u561bu8213u77c5_2 mediaType) {
        this.gson = gson;
        this.mediaType = mediaType;
    }

    public static GsonConverter create(
            Gson gson,
            u714bu6268u561bu8213u77c5_2 mediaType
    ) {
        // Only gson is checked; a null mediaType is stored as given.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverter(gson, mediaType);
    }

    public static GsonConverter create(Gson gson) {
        return create(gson, IConverter.MEDIA_TYPE);
    }

    public static GsonConverter createDefault() {
        return create(u5871u6080u90e9u52f5u58c8u66a0u6855u5234u6cb5u4e1e_2.孎鉆衚攏藽讶());
    }

    @NotNull
    @Override
    public <T> T convert(@NotNull u632au530bu5121u6fe7u9470u575cu7359u7a43u7427u66a9_2 body, @NotNull Type type, boolean decodeBody) throws IOException {
        // The finally block closes the body on every path, including parse failures.
        try {
            String str = body.string();
            if (decodeBody) {
                str = u863au55bcu5f63u4f6du5ca0_2.昔卉(str);
            }
            // A String target skips Gson and returns the text unchanged apart from the optional
            // decodeBody step.
            if (type == String.class) {
                return (T) str;
            }
            T value = gson.fromJson(str, type);
            // Empty input or a literal null gives null from Gson; throwing keeps the NotNull
            // contract.
            if (value == null) {
                throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
            }
            return value;
        } finally {
            body.close();
        }
    }

    /**
     * The adapter comes from t's runtime class, so generic type arguments are ignored and a null t
     * throws.
     */
    @Override
    public <T> u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659_2 toRequestBody(T t) throws IOException {
        //noinspection unchecked
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(t.getClass()));

        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), u68fau5bebu5ac8u94b9u931bu8f6cu8428u96fdu5285u8d41u6258_2.婡锉窦);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, t);
        // Closing flushes the writer into the buffer; reading before this would miss buffered
        // bytes.
        jsonWriter.close();
        return u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659_2.create(mediaType, buffer.readByteString());
    }
}
