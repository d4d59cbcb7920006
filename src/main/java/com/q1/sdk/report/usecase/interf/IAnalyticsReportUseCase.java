/*
 * Contract for recording SDK UI and local actions and local error states, mapping dialog classes
 * to page IDs to find the top dialog's page, and uploading gathered actions by event type.
 */
package com.q1.sdk.report.usecase.interf;

import android.app.Dialog;

import java.util.Map;

public interface IAnalyticsReportUseCase {

    void uploadSdkActions(int eventType);

    void addUiAction(String actionString);

    String getTopDialogPageId();

    void addLocalAction(String actionString);

    String getLocalErrMsgState(String stateCode, String failMsg);

    Map<String, String> addLocalMap();

    void addTopDialogMap(Class<? extends Dialog> clz, String pageID);

    void removeTopDialogMap(Class<? extends Dialog> clz);
}
