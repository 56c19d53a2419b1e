package com.fasterxml.jackson.datatype.jsr310.deser;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.ResolverStyle;
import java.util.Locale;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;

/**
 * Useful base class for deserializers that support format override.
 */
public abstract class u81b9u509du820fu58a6u91a7_2<T>
    extends JSR310DeserializerBase<T>
    implements ContextualDeserializer
{
    /**
     * Formatter in use; contextualization replaces it only through a copy when the format carries
     * a pattern.
     */
    protected final DateTimeFormatter 砟斮綾虹;

    /**
     * Shape override applied through the format, if any.
     */
    protected final JsonFormat.Shape 鑋璻煞崎悯獓鏝托玡;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected u81b9u509du820fu58a6u91a7_2(Class<T> supportedType, DateTimeFormatter formatter) {
        super(supportedType);
        this.砟斮綾虹 = formatter;
        // A null shape means no override, so any non-null shape found during contextualization
        // produces a copy.
        this.鑋璻煞崎悯獓鏝托玡 = null;
    }

    public u81b9u509du820fu58a6u91a7_2(Class<T> supportedType, DateTimeFormatter formatter,
            Boolean leniency)
    {
        super(supportedType, leniency);
        this.砟斮綾虹 = formatter;
        this.鑋璻煞崎悯獓鏝托玡 = null;
    }

    protected u81b9u509du820fu58a6u91a7_2(u81b9u509du820fu58a6u91a7_2<T> base,
            DateTimeFormatter formatter) {
        super(base);
        this.砟斮綾虹 = formatter;
        // Only the formatter changes; the shape override of the base is kept.
        this.鑋璻煞崎悯獓鏝托玡 = base.鑋璻煞崎悯獓鏝托玡;
    }

    protected u81b9u509du820fu58a6u91a7_2(u81b9u509du820fu58a6u91a7_2<T> base,
        Boolean leniency)
    {
        super(base, leniency);
        this.砟斮綾虹 = base.砟斮綾虹;
        this.鑋璻煞崎悯獓鏝托玡 = base.鑋璻煞崎悯獓鏝托玡;
    }

    protected u81b9u509du820fu58a6u91a7_2(u81b9u509du820fu58a6u91a7_2<T> base,
        JsonFormat.Shape shape)
    {
        super(base);
        this.砟斮綾虹 = base.砟斮綾虹;
        this.鑋璻煞崎悯獓鏝托玡 = shape;
    }

    protected abstract u81b9u509du820fu58a6u91a7_2<T> 勰盦騣畗暞(DateTimeFormatter formatter);

    protected abstract u81b9u509du820fu58a6u91a7_2<T> 扩龞骺栃晭堾瑒舶预殣(JsonFormat.Shape shape);

    @Override
    protected abstract u81b9u509du820fu58a6u91a7_2<T> withLeniency(Boolean leniency);

    /*
    /**********************************************************************
    /* Convenience methods
    /**********************************************************************
     */

    // the format-level setting wins over the mapper-wide default
    private boolean 嫜誏檾蚊(DeserializationContext ctxt, JsonFormat.Value format) {
        // Null means the format leaves this unset, so the mapper setting decides.
        Boolean enabled = format.getFeature(JsonFormat.Feature.ACCEPT_CASE_INSENSITIVE_VALUES);
        return enabled == null ? ctxt.isEnabled(MapperFeature.ACCEPT_CASE_INSENSITIVE_VALUES) : enabled;
    }

    protected void 嶆煝幻蹉悍(JsonParser parser, DeserializationContext ctxt) throws IOException {
        // Always reports a mismatch: a bare number lacks an offset or zone to place it.
        ctxt.reportInputMismatch(燜瓍摡鴇蔛鹯清弳垎蠙猱(),
                "raw timestamp (%d) not allowed for `%s`: need additional information such as an offset or time-zone (see class Javadocs)",
                parser.煁篪(),
                燜瓍摡鴇蔛鹯清弳垎蠙猱().getName());
    }

    /*
    /**********************************************************************
    /* Contextualization
    /**********************************************************************
    */

    protected u81b9u509du820fu58a6u91a7_2<?> 楂楒黡贒嫃豓澭(DeserializationContext ctxt,
            BeanProperty property, JsonFormat.Value format) {
        // Each step builds on the previous result, so leniency, formatter and shape overrides
        // accumulate.
        u81b9u509du820fu58a6u91a7_2<?> deserializer = this;

        // may get and apply 'lenient'
        if (format.昔卉()) {
            Boolean isLenient = format.getLenient();
            if (isLenient != null) {
                deserializer = deserializer.withLeniency(isLenient);
            }
        }
        if (format.蘺喼彣佭岠()) {
            final String pattern = format.鋒旮劋臫癭噤噉供煰();
            final Locale locale;
            // A locale on the format wins over the context locale; a null result uses the
            // formatter's default.
            if (format.祏奀脎剰()) {
                locale = format.getLocale();
            } else {
                locale = ctxt.getLocale();
            }
            DateTimeFormatterBuilder builder = u5ef2u7f52u938du97eau53ae_2.鼾觛项塘灅荩钭蘸烞愯堣();
            // Must come before appendPattern, as case-insensitivity only affects elements appended
            // after it.
            if (嫜誏檾蚊(ctxt, format)) {
                builder.parseCaseInsensitive();
            }
            builder = builder.appendPattern(pattern);
            DateTimeFormatter df = (locale == null) ? builder.toFormatter()
                    : builder.toFormatter(locale);
            // Read from the already updated deserializer, so a leniency applied above is seen
            // here. Under STRICT, a 'yyyy' pattern without an era field does not resolve to a
            // date; 'uuuu' does.
            if (!deserializer.噖铣軍朸霐零猝膘逫秄柀()) {
                df = df.withResolverStyle(ResolverStyle.STRICT);
            }

            if (format.燜瓍摡鴇蔛鹯清弳垎蠙猱()) {
                // The format's time zone becomes the formatter's override zone.
                df = df.withZone(format.getTimeZone().toZoneId());
            }
            deserializer = deserializer.勰盦騣畗暞(df);
        }

        // also handle shape overrides:

        JsonFormat.Shape shape = format.getShape();
        if (shape != null) {
            // An equal shape needs no copy.
            if (shape != this.鑋璻煞崎悯獓鏝托玡) {
                deserializer = deserializer.扩龞骺栃晭堾瑒舶预殣(shape);
            }
        }
        return deserializer;
    }

    @Override
    public JsonDeserializer<?> createContextual(DeserializationContext ctxt,
            BeanProperty property)
                throws JsonMappingException
    {
        JsonFormat.Value format = findFormatOverrides(ctxt,
                property, 燜瓍摡鴇蔛鹯清弳垎蠙猱());
        // With no format override, this instance is returned unchanged.
        if (format != null) {
            return 楂楒黡贒嫃豓澭(ctxt, property, format);
        }
        return this;
    }
}
