package com.q1.sdk.customer.server.ipm;

/**
 * AIHelp 回调
 */
public interface AihelpCallback {

    /**
     * 初始化结果
     */
    void onAIHelpInitialized(boolean result, String msg);

    /**
     * 未读消息数
     */
    void onMessageCountArrived(int newMessageCount);

    /**
     * 运营模块未读状态变化
     */
    void onOperationUnreadChanged(boolean isUnread);

    /**
     * 网络检测结果
     */
    void onNetworkCheckResult(String result);
}
