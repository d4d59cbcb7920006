/*
 * Shows a pay-state message with a contact button for the Aihelper platform. It reports a show
 * event when built and a click event with the same code and message when pressed. On click it
 * dismisses the dialog, builds a UserConfig from the params text, and then looks up the Aihelper
 * platform extension through the customer module. AIHelperParams only carries the values that are
 * rendered into that text.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.customer.server.CustomerFunSDK;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.window.R;

public class AIHelperDialog extends Dialog {

    /**
     * errorCode, params and message are final so the click listener can reuse the same values
     * later.
     */
    public AIHelperDialog(Context context, final int errorCode, final AIHelperParams params, final String message) {
        super(context);
        // Tracked in the constructor, so the show event fires once per instance even if show() is
        // never called.
        SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.Aihelper, "pay_state_show_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage"}, new Object[]{errorCode, message}));

        // Same tip layout as the other pay-state dialogs in this package; only the hint text and
        // the button label differ.
        setContentView(R.layout.q1_sdk_google_pay_tip);
        TextView tvTips = findViewById(R.id.tv_hint);
        tvTips.setText(message);

        Button btn = findViewById(R.id.btn_confirm);
        btn.setText(context.getString(com.q1.sdk.common.R.string.str_contact));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the reporting and module lookup below run.
                AIHelperDialog.this.dismiss();
                // The click field is a fixed label string, identical on every click.
                SDKReporterUtils.track(FunctionConstants.WINDOW, PlatformConstants.Aihelper, "pay_state_click_dialog", ParamsHelper.createParams(new String[]{"statusCode", "statusMessage", "click"}, new Object[]{errorCode, message, "联系客服"}));
                // params must be non-null here; toString gives text such as {AppName=Game,
                // PID='7', RoleId='r1', ...}, with fields that are null printed as null.
                new UserConfig.UserConfigBuilder().formatCustomData(params.toString()).build();
                // The result is null when no extension is registered for Aihelper, and the check
                // below skips the cast in that case.
                DynamicApi platformExt = getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
                if (platformExt != null) {
                    CustomerBaseFun customerBaseFun = (CustomerBaseFun) platformExt;
                }
            }
        });
    }

    /**
     * The module is resolved by its route string on every call and is not cached.
     */
    private CustomerFunSDK getCustomerSdk() {
        return QModuleApi.getModule("/customer/Server");
    }

    /**
     * Holder for the game, channel, player and order values rendered into the custom-data text.
     */
    public static class AIHelperParams {
        public String AppName; //(游戏名称。在客服平台，ai助手部分，用来区分不同游戏）
        public String PID;     //(接入渠道，在ai助手平台，用来区分不同的包）
        public String RoleId;  //（角色ID，在ai助手平台，用来区分不同的游戏用户）
        public String UserId;  //（渠道自带用户ID，在ai助手平台，用来区分不同的游戏用户）

        public String GameOrderNo; //（游戏订单号）
        public String ResponseCode; //（返回码）
        public String ResponseMsg;  //（返回码描述）

        public AIHelperParams(String appName, String PID, String roleId, String userId, String gameOrderNo, String responseCode, String responseMsg) {
            AppName = appName;
            this.PID = PID;
            RoleId = roleId;
            UserId = userId;
            GameOrderNo = gameOrderNo;
            ResponseCode = responseCode;
            ResponseMsg = responseMsg;
        }

        @Override
        public String toString() {
            // AppName is printed without quotes and every other field inside single quotes.
            return "{" +
                    "AppName=" + AppName +
                    ", PID='" + PID + '\'' +
                    ", RoleId='" + RoleId + '\'' +
                    ", UserId='" + UserId + '\'' +
                    ", GameOrderNo='" + GameOrderNo + '\'' +
                    ", ResponseCode='" + ResponseCode + '\'' +
                    ", ResponseMsg='" + ResponseMsg + '\'' +
                    '}';
        }
    }
}
