// Stand-in for AIHelp's network-check listener (net.aihelp.ui.listener.OnNetworkCheckResultCallback).
package net.aihelp.ui.listener;

public interface OnNetworkCheckResultCallback {
    void onNetworkCheckResult(String result);
}
