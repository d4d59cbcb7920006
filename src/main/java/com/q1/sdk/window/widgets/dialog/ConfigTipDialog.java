/*
 * Test-tool dialog that lists three report flags from ReportSpUtils on numbered lines: checkID,
 * the internal test flag and the thinking-debug flag. It also has a restart button that ends the
 * app process.
 */
package com.q1.sdk.window.widgets.dialog;

import android.text.TextUtils;
import android.view.View;

import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.R;

public class ConfigTipDialog extends TitleBaseDialog {
    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_config_tip;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(true);
        title("测试工具");
        StringBuilder sb = new StringBuilder();
        // checkID is read twice, once to test and once to print; null and empty both count as
        // closed.
        if (TextUtils.isEmpty(ReportSpUtils.checkID())) {
            sb.append("1、checkid已关闭");
        } else {
            sb.append("1、checkid已开启：" + ReportSpUtils.checkID());
        }
        if (ReportSpUtils.debug()) {
            sb.append("\n2、内测工具已开启");
        } else {
            sb.append("\n2、内测工具已关闭");
        }
        if (ReportSpUtils.thinkingDebug()) {
            sb.append("\n3、数数debug模式已开启");
        } else {
            sb.append("\n3、数数debug模式已关闭");
        }
        // Example text: "1、checkid已关闭", then "2、内测工具已开启", then "3、数数debug模式已关闭", one per line.
        setText(R.id.tv_hint, sb.toString());
        setOnClickListener(R.id.btn_restart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only kills this process; nothing here launches the app again.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public void saveData() {

    }
}
