package com.q1.sdk.window.ui.base;

import android.content.Context;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;

/**
 * Records the dialog as the top page while it is attached, and uploads the user actions
 * collected on it when it is dismissed.
 */
public abstract class BaseReportDialog extends BaseLayoutDialog {

    public BaseReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 页面 id，可为 null
     */
    public abstract String getPageId();

    /**
     * 关闭时是否上报用户行为
     */
    protected boolean isUploadSdkActions() {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addTopDialogMap(getClass(), getPageId());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).removeTopDialogMap(getClass());
        if (isUploadSdkActions()) {
            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
        }
    }
}
