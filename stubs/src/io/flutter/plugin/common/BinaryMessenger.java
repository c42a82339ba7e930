// Stand-in for the Flutter embedding (not served): the channel messenger between the platform and the Dart side.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /**
     * Keeps method-call handlers by channel name; the real messenger is an interface that carries
     * encoded byte messages, which MethodChannel decodes.
     */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    // Plays the Dart side: sends a method call on a channel; the platform's answer goes to result.
    // A channel with no handler answers notImplemented, as the engine does.
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
