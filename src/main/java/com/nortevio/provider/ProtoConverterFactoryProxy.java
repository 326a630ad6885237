/*
 * Adapts Retrofit's ProtoConverterFactory for protobuf messages of type T. Each converter the
 * wrapped factory returns is placed inside a pass-through proxy: response conversion casts the
 * parsed message to T, and request conversion forwards the message unchanged. All actual parsing
 * and encoding stays in the wrapped factory, so behaviour changes belong in how it is created.
 */
package com.nortevio.provider;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.protobuf.ProtoConverterFactory;

public class ProtoConverterFactoryProxy<T extends MessageLite> extends Converter.Factory {
    private static final String TAG = "OkHttp";

    private final ProtoConverterFactory protoConverterFactory;

    /**
     * Uses a factory with no extension registry, so messages are parsed without registered
     * protobuf extensions.
     */
    public ProtoConverterFactoryProxy() {
        protoConverterFactory = ProtoConverterFactory.create();
    }

    /**
     * Passes the registry to the wrapped factory, which uses it when parsing responses so that
     * extension fields are recognised.
     */
    public ProtoConverterFactoryProxy(ExtensionRegistryLite registry) {
        protoConverterFactory = ProtoConverterFactory.createWithRegistry(registry);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, ?> converter = protoConverterFactory
                .responseBodyConverter(type, annotations, retrofit);

        // Whatever converter the wrapped factory returns for this type is wrapped as-is.
        return new YryProtoResponseBodyConverterProxy<T>(converter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The unchecked cast only fixes the generic type for the proxy constructor. The wrapped
        // converter's runtime behaviour is untouched.
        Converter<T, RequestBody> converter = (Converter<T, RequestBody>) protoConverterFactory
                .requestBodyConverter(type, parameterAnnotations,
                        methodAnnotations, retrofit);
        return new YryProtoRequestBodyConverterProxy<T>(converter);
    }

    private static class YryProtoResponseBodyConverterProxy<T extends MessageLite>
            implements Converter<ResponseBody, T> {
        private final Converter<ResponseBody, ?> responseBodyConverter;

        public YryProtoResponseBodyConverterProxy(
                Converter<ResponseBody, ?> responseBodyConverter) {
            super();
            this.responseBodyConverter = responseBodyConverter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T convert(ResponseBody value) throws IOException {
            // The cast to T is erased at runtime, so a mismatch surfaces as a ClassCastException
            // where the caller uses the value, not here.
            return (T) responseBodyConverter.convert(value);
        }
    }

    private static class YryProtoRequestBodyConverterProxy<T extends MessageLite>
            implements Converter<T, RequestBody> {
        private final Converter<T, RequestBody> requestBodyConverter;

        public YryProtoRequestBodyConverterProxy(
                Converter<T, RequestBody> requestBodyConverter) {
            super();
            this.requestBodyConverter = requestBodyConverter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            // Delegates the serialization entirely to the wrapped converter.
            return requestBodyConverter.convert(value);
        }
    }

}
