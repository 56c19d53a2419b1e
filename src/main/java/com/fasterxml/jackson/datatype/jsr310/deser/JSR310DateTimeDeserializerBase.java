/*
 * Builds java.time deserializers whose formatter, leniency and shape can be overridden per
 * property through a JsonFormat value. createContextual looks up the format overrides for the
 * property and, when some are found, hands them to _withFormatOverrides. That method derives the
 * result by chaining the subclass copy methods withLeniency, withDateFormat and withShape, each of
 * which returns a new instance, so the receiving deserializer is never changed. Leniency is
 * applied first so that the choice of a strict resolver for a pattern sees the overridden value.
 */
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
public abstract class JSR310DateTimeDeserializerBase<T>
    extends JSR310DeserializerBase<T>
    implements ContextualDeserializer
{
    /**
     * Formatter kept for subclasses. A pattern in the format overrides replaces it through
     * withDateFormat.
     */
    protected final DateTimeFormatter _formatter;

    /**
     * Shape override applied through the format, if any.
     */
    protected final JsonFormat.Shape _shape;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    protected JSR310DateTimeDeserializerBase(Class<T> supportedType, DateTimeFormatter formatter) {
        super(supportedType);
        this._formatter = formatter;
        // Null means no shape override has been applied. It only becomes non-null through the
        // shape-taking copy constructor.
        this._shape = null;
    }

    public JSR310DateTimeDeserializerBase(Class<T> supportedType, DateTimeFormatter formatter,
            Boolean leniency)
    {
        super(supportedType, leniency);
        this._formatter = formatter;
        this._shape = null;
    }

    /**
     * Each copy constructor replaces exactly one of formatter, leniency or shape and carries the
     * other two over from base.
     */
    protected JSR310DateTimeDeserializerBase(JSR310DateTimeDeserializerBase<T> base,
            DateTimeFormatter formatter) {
        super(base);
        this._formatter = formatter;
        this._shape = base._shape;
    }

    protected JSR310DateTimeDeserializerBase(JSR310DateTimeDeserializerBase<T> base,
        Boolean leniency)
    {
        super(base, leniency);
        this._formatter = base._formatter;
        this._shape = base._shape;
    }

    protected JSR310DateTimeDeserializerBase(JSR310DateTimeDeserializerBase<T> base,
        JsonFormat.Shape shape)
    {
        super(base);
        this._formatter = base._formatter;
        this._shape = shape;
    }

    protected abstract JSR310DateTimeDeserializerBase<T> withDateFormat(DateTimeFormatter formatter);

    protected abstract JSR310DateTimeDeserializerBase<T> withShape(JsonFormat.Shape shape);

    @Override
    protected abstract JSR310DateTimeDeserializerBase<T> withLeniency(Boolean leniency);

    /*
    /**********************************************************************
    /* Convenience methods
    /**********************************************************************
     */

    // the format-level setting wins over the mapper-wide default
    private boolean acceptCaseInsensitiveValues(DeserializationContext ctxt, JsonFormat.Value format) {
        // A null feature value means the format leaves the choice open, so the mapper-wide setting
        // decides.
        Boolean enabled = format.getFeature(JsonFormat.Feature.ACCEPT_CASE_INSENSITIVE_VALUES);
        return enabled == null ? ctxt.isEnabled(MapperFeature.ACCEPT_CASE_INSENSITIVE_VALUES) : enabled;
    }

    protected void _throwNoNumericTimestampNeedTimeZone(JsonParser parser, DeserializationContext ctxt) throws IOException {
        // The message includes the raw number and the type name. reportInputMismatch throws, so a
        // caller never continues past this call.
        ctxt.reportInputMismatch(handledType(),
                "raw timestamp (%d) not allowed for `%s`: need additional information such as an offset or time-zone (see class Javadocs)",
                parser.getNumberValue(),
                handledType().getName());
    }

    /*
    /**********************************************************************
    /* Contextualization
    /**********************************************************************
    */

    protected JSR310DateTimeDeserializerBase<?> _withFormatOverrides(DeserializationContext ctxt,
            BeanProperty property, JsonFormat.Value format) {
        // Each step below reassigns this variable, so later steps copy the instance produced by
        // earlier ones and no override is lost.
        JSR310DateTimeDeserializerBase<?> deserializer = this;

        // may get and apply 'lenient'
        if (format.hasLenient()) {
            Boolean isLenient = format.getLenient();
            // hasLenient alone is not enough; a null leniency leaves the inherited setting in
            // place.
            if (isLenient != null) {
                deserializer = deserializer.withLeniency(isLenient);
            }
        }
        if (format.hasPattern()) {
            final String pattern = format.getPattern();
            final Locale locale;
            if (format.hasLocale()) {
                locale = format.getLocale();
            } else {
                // With no locale in the format, the context locale is used.
                locale = ctxt.getLocale();
            }
            DateTimeFormatterBuilder builder = u5ef2u7f52u938du97eau53ae_2.鼾觛项塘灅荩钭蘸烞愯堣();
            // parseCaseInsensitive must come before appendPattern, because the builder applies it
            // only to the elements appended after it.
            if (acceptCaseInsensitiveValues(ctxt, format)) {
                builder.parseCaseInsensitive();
            }
            builder = builder.appendPattern(pattern);
            // A null locale falls back to the builder's no-argument toFormatter, which uses the
            // default locale.
            DateTimeFormatter df = (locale == null) ? builder.toFormatter()
                    : builder.toFormatter(locale);
            // This checks the deserializer that already carries any leniency override. So a format
            // with lenient set to false gives a STRICT resolver, which rejects a day-of-month of
            // 31 in a 30-day month instead of adjusting it.
            if (!deserializer.isLenient()) {
                df = df.withResolverStyle(ResolverStyle.STRICT);
            }

            if (format.hasTimeZone()) {
                // The zone from the format is attached to the formatter, so parsed text without
                // its own zone is resolved in that zone.
                df = df.withZone(format.getTimeZone().toZoneId());
            }
            deserializer = deserializer.withDateFormat(df);
        }

        // also handle shape overrides:

        JsonFormat.Shape shape = format.getShape();
        if (shape != null) {
            // withShape is called only when the shape differs from the current one, so a repeated
            // shape keeps the existing instance.
            if (shape != this._shape) {
                deserializer = deserializer.withShape(shape);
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
                property, handledType());
        // When no format is found, this same instance is returned unchanged.
        if (format != null) {
            return _withFormatOverrides(ctxt, property, format);
        }
        return this;
    }
}
