// Stand-in for the Shuzilm SDK's Listener: receives the device id the SDK produces.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
