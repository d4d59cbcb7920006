// Stand-in for AIHelp's init listener (net.aihelp.ui.listener.OnAIHelpInitializedCallback).
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized(boolean success, String message);
}
