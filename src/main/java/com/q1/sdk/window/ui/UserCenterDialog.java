/*
 * Shows the signed-in user's id and which of Google and Facebook are linked, and offers to link
 * either one or to log out. The linked set comes from the usertypelist field of the stored open
 * info. That set decides both the linked-platforms text and which bind buttons stay enabled. Each
 * button first closes this dialog through UIManager, then hands the action to SDKLoginApi or the
 * login module.
 */
package com.q1.sdk.window.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.login.LoginModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 用户中心：当前账号 id、已绑定的平台，以及绑定 Google / Facebook 和退出登录。操作都交给登录模块，结果走登录回调
 */
public class UserCenterDialog extends BaseDialog {

    @Override
    protected int getLayoutResId() {
        return com.q1.sdk.window.R.layout.q1_sdk_dialog_user_center;
    }

    @Override
    public String getPageId() {
        return "UC";
    }

    @Override
    protected void init() {
        title(TextManager.getTextByResId(R.string.q1_sdk_user_center));
        shouldShowBack(false);
        shouldShowClose(true);

        setText(com.q1.sdk.window.R.id.tv_user_id, getContext().getString(R.string.q1_sdk_user_id, UserSpUtils.getUserId()));
        // Read once per init; both flags below come from exact matches of each platform's user
        // type against the split entries.
        List<String> userTypes = getUserTypeList();
        boolean googleBound = userTypes.contains(PlatformConstants.GOOGLE.getUserType());
        boolean facebookBound = userTypes.contains(PlatformConstants.Facebook.getUserType());
        StringBuilder bound = new StringBuilder();
        if (googleBound) {
            bound.append(TextManager.getTextByResId(R.string.q1_sdk_google));
        }
        if (facebookBound) {
            // The separator is added only when the Google text is already there. So both linked
            // gives the Google text, a comma and space, then the Facebook text, while only
            // Facebook gives the Facebook text alone.
            bound.append(bound.length() > 0 ? ", " : "").append(TextManager.getTextByResId(R.string.q1_sdk_facebook));
        }
        // Nothing linked, including an empty or unreadable open info, falls back to the none text.
        if (bound.length() == 0) {
            bound.append(TextManager.getTextByResId(R.string.q1_sdk_bound_none));
        }
        setText(com.q1.sdk.window.R.id.tv_bound, getContext().getString(R.string.q1_sdk_bound, bound.toString()));

        Button bindGoogle = findViewById(com.q1.sdk.window.R.id.btn_bind_google);
        // A linked platform keeps its button disabled, so bindingThird is reached only for
        // platforms not yet linked.
        bindGoogle.setEnabled(!googleBound);
        bindGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing through UIManager removes this dialog's entry from its window map and
                // dismisses it before binding starts.
                UIManager.getInstance().release(CommonUIWindow.UserCenterDialog);
                SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
            }
        });
        Button bindFacebook = findViewById(com.q1.sdk.window.R.id.btn_bind_facebook);
        bindFacebook.setEnabled(!facebookBound);
        bindFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(CommonUIWindow.UserCenterDialog);
                SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
            }
        });
        findViewById(com.q1.sdk.window.R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(CommonUIWindow.UserCenterDialog);
                // The login module is looked up by path on each click rather than held by the
                // dialog.
                LoginModule loginModule = QModuleApi.getModule("/login/Server");
                loginModule.logoutByUser();
            }
        });
    }

    /**
     * 已绑定的用户类型，来自 openInfo 的 usertypelist（逗号分隔）
     */
    private List<String> getUserTypeList() {
        String openInfo = UserSpUtils.getUserInfo().getOpenInfo();
        // Null or empty open info skips parsing and yields the empty list.
        if (!TextUtils.isEmpty(openInfo)) {
            try {
                // A missing usertypelist key also throws JSONException and so also ends in the
                // empty list. Entries are kept exactly as split, with no trimming, so a,b gives
                // [a, b].
                return Arrays.asList(new JSONObject(openInfo).getString("usertypelist").split(","));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Collections.emptyList();
    }
}
