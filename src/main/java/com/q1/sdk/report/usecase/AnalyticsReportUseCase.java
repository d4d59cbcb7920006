/*
 * Collects UI and local prompt action strings in static lists shared by every instance, and sends
 * one batch through SDKReporterUtils.userAction when uploadSdkActions is called with event type 1
 * or 2. Each UI action added is also passed at once to ReportTraceUseCase as a trace event. A sent
 * batch clears the matching lists, and an empty list sends nothing. Separately, an
 * insertion-ordered map of dialog classes yields the page ID of the latest added dialog, and
 * getLocalErrMsgState maps a failure message to a code through addLocalMap.
 */
package com.q1.sdk.report.usecase;

import android.app.Dialog;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.log.LogUtils;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.ReportConstants;
import com.q1.sdk.report.data.UploadActionEntity;
import com.q1.sdk.report.usecase.interf.IAnalyticsReportUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsReportUseCase implements IUseCase, IAnalyticsReportUseCase {

    public static final String TAG = "ReportDataMangerImpl";

    /**
     * Wrapper entities built from userActionList at upload time; they only feed the extra string
     * and are cleared together with it once a batch is sent.
     */
    private static final ArrayList<UploadActionEntity> uploadUserActionList = new ArrayList<>();
    //用户行为数据
    private static final ArrayList<String> userActionList = new ArrayList<>();


    private static final ArrayList<UploadActionEntity> uploadLocalActionList = new ArrayList<>();
    //本地提示数据
    private static final ArrayList<String> localActionList = new ArrayList<>();


    private static final LinkedHashMap<Class<? extends Dialog>, String> topDialogMap = new LinkedHashMap<>(); //保持dialog顺序

    @Override
    public void uploadSdkActions(int eventType) {
        LogUtils.i("uploadSdkActions 开始上报：" + userActionList.toString());
        actionsUpload(eventType);
    }

    /**
     * Event type 1 uses the user action lists and 2 the local ones; any other value does nothing.
     * Example: with userActionList ["a","b"] and type 1, two entities are built, then uploadInfo
     * sends ["a","b"] and clears both lists.
     */
    private void actionsUpload(int eventType) {
        LogUtils.i("uploadSdkActions eventType：" + eventType);
        StringBuilder extra = new StringBuilder();
        // 1: user actions
        if (eventType == 1) {
            for (int i = 0; i < userActionList.size(); i++) {
                UploadActionEntity userActionData = new UploadActionEntity();
                userActionData.setViewID(userActionList.get(i));
                uploadUserActionList.add(userActionData);
            }
            extra.append("actionData").append("=").append(GsonUtils.toJson(uploadUserActionList));
            // With an empty list nothing is sent and neither list is cleared.
            if (userActionList.size() > 0) {
                uploadInfo(eventType, "userAction", extra.toString(), userActionList);
            }else {
                LogUtils.w("uploadSdkActions 用户行为数据集为空，不上报：");
            }
        }
        // 2: local prompt actions
        if (eventType == 2) {
            for (int i = 0; i < localActionList.size(); i++) {
                UploadActionEntity uploadLocalActionData = new UploadActionEntity();
                uploadLocalActionData.setViewID(localActionList.get(i));
                uploadLocalActionList.add(uploadLocalActionData);
            }
            extra.append("actionData").append("=").append(GsonUtils.toJson(uploadLocalActionList));
            if (localActionList.size() > 0) {
                uploadInfo(eventType, "localAtion", extra.toString(), localActionList);
            }else {
                LogUtils.w("uploadSdkActions 本地提示数据集为空，不上报：");
            }
        }
    }

    /**
     * Only actionList reaches the report, as a String array under "actionData"; extra and
     * actionType are used only in the log line.
     */
    private void uploadInfo(int eventcode, String actionType, String extra, ArrayList<String> actionList) {
        LogUtils.d("uploadInfo extra：" + extra + ",actionList:" + actionList.toString());
        final Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        map.put(ReportConstants.EVENT_TYPE, eventcode);
        params.put("actionData", actionList.toArray(new String[]{}));
        SDKReporterUtils.userAction(map, params);
        // Clearing after the send means the next batch starts empty, and actions added from here
        // on belong to that next batch.
        if (eventcode == 1) {
            uploadUserActionList.clear();
            userActionList.clear();
        }
        if (eventcode == 2) {
            uploadLocalActionList.clear();
            localActionList.clear();
        }
    }

    @Override
    public void addUiAction(String actionString) {
        if (TextUtils.isEmpty(actionString)) return;
        LogUtils.i("uploadSdkActions 添加行为：" + actionString);
        // The action only joins the batch here, while the trace report on the next line goes out
        // immediately, independent of uploadSdkActions.
        userActionList.add(actionString);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportUiUserAction(actionString);
    }

    @Override
    public String getTopDialogPageId() {
        String pageID = "";
        // Walks to the last entry, which in a LinkedHashMap is the most recently inserted class.
        // Example: adding A with "p1" then B with "p2" gives "p2", removing B gives "p1", and an
        // empty map gives "".
        Iterator<Map.Entry<Class<? extends Dialog>, String>> it = topDialogMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Class<? extends Dialog>, String> entry = it.next();
            pageID = entry.getValue();
        }
        return pageID;
    }

    @Override
    public void addLocalAction(String actionString) {
        if (TextUtils.isEmpty(actionString)) return;
        localActionList.add(actionString);
    }

    /**
     * Returns "" for an empty message or when no code matches; otherwise stateCode followed by the
     * code, so "E" and code "01" give "E01".
     */
    @Override
    public String getLocalErrMsgState(String stateCode, String failMsg) {
        LogUtils.d("get LocalErrMsgState errMsg：" + failMsg);
        if (TextUtils.isEmpty(failMsg)) return "";
        final String findLocalCode = findLocalMsgId(failMsg);
        LogUtils.d("当前吐司为非预定上报的：" + failMsg);
        if (TextUtils.isEmpty(findLocalCode)) return "";
        LogUtils.d("get LocalErrMsgState：" + findLocalCode);
        return stateCode + findLocalCode;
    }

    /**
     * Reverse lookup that takes the first key whose value equals failMsg exactly; if several
     * values match, HashMap iteration order decides which key wins.
     */
    private String findLocalMsgId(String failMsg) {
        final Map<String, String> addLocalMap = addLocalMap();
        String localCode = "";
        for (Map.Entry<String, String> entry : addLocalMap.entrySet()) {
            if (entry.getValue().equals(failMsg)) {
                localCode = entry.getKey();
                break;
            }
        }
        return localCode;
    }

    @Override
    public Map<String, String> addLocalMap() {
        return new HashMap<>();
    }

    @Override
    public void addTopDialogMap(Class<? extends Dialog> clz, String pageID) {
        topDialogMap.put(clz, pageID);
    }

    @Override
    public void removeTopDialogMap(Class<? extends Dialog> clz) {
        topDialogMap.remove(clz);
    }

}
