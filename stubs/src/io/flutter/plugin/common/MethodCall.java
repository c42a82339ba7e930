// Stand-in for the Flutter embedding (not served): a method call from the Dart side (name + arguments).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // Arguments given as a map are looked up by key; any other arguments have no keys.
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // Non-map arguments give null here; the real MethodCall also reads a JSONObject and throws
        // ClassCastException for other types.
        return null;
    }
}
