/*
 * Fixed set of keys under which UIManager records shown dialogs.
 */
package com.q1.sdk.window.ui.manager;

/**
 * 内置窗口
 */
public enum CommonUIWindow implements UIWindow {
    PrivacyPolicyDialog,
    PrivacyConfirmationDialog,
    NetworkTipDialog,
    LoadingDialog,
    UserCenterDialog
}
