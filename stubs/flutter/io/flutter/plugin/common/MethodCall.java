// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall (host engine, not rebuilt).
package io.flutter.plugin.common;

import org.json.JSONObject;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        } else if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            // A JSON null value gives null in this stub, whereas Flutter's MethodCall returns
            // JSONObject.NULL.
            return value == JSONObject.NULL ? null : (T) value;
        }
        throw new ClassCastException("MethodCall arguments are neither a Map nor a JSONObject");
    }
}
