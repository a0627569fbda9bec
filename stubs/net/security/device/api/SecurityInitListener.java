// Stand-in for the device-security SDK's SecurityInitListener (net.security.device.api, not
// served): called once init has finished, with 10000 for success.
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
