/*
 * Holds the SDK configuration entity and its extension key/value pairs. init keeps the entity and
 * parses the extKeys JSON into items. Each item with a non-empty key and value goes into an
 * in-memory map and into SpUtils storage. It also persists extKeys and several policy fields,
 * records internalTest, and writes a default for "GooglePlayBtn" when no item carries that key.
 * getExtKeys reads only the in-memory map, not the stored copies.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;

public class ConfigRepository extends AbsRepository<ConfigEntity> {
    private ConfigEntity configInfo;
    /**
     * Entries are only ever added, so calling init again overwrites matching keys and keeps keys
     * that are no longer sent.
     */
    private HashMap<String, String> extKeyMaps = new HashMap<>();

    /**
     * Possible internalTest values; nothing here checks that the stored value is one of them.
     */
    public static final int INTERNALTEST_DEF = 0;//默认值
    public static final int INTERNALTEST_NOT_FOUND = 1;//不存在
    public static final int INTERNALTEST_NOT_IN = 2;
    public static final int INTERNALTEST_IN = 3;

    private int internalTest;


    @Override
    public void init(ConfigEntity configInfo) {
        // The base class is initialized before the null check, so it also receives a null entity.
        super.init(configInfo);
        if (configInfo == null) {
            LogUtils.w("SDK配置信息", "初始化异常，configEntity == null.");
            return;
        }
        this.configInfo = configInfo;

        String extKeys = configInfo.getResult().getExtKeys();
        // An empty extKeys returns here, so the policy fields, internalTest and the GooglePlayBtn
        // default are also skipped.
        if (TextUtils.isEmpty(extKeys)) {
            LogUtils.w("SDK配置信息", "扩展字段初始化异常，extKeys == null.");
            return;
        }
        //内存保存
        saveMemory(extKeys);
        //本地持久化
        savePersistence("extKeys",extKeys);
        // savePersistence ignores empty values, so an empty URL leaves any earlier stored value in
        // place.
        savePersistence("isPrivacyPolicy",String.valueOf(configInfo.getResult().getIsPrivacyPolicy()));
        savePersistence("protocalUrl",configInfo.getResult().getProtocalUrl());
        savePersistence("privacyPolicyprotocalUrl",configInfo.getResult().getPrivacyPolicyprotocalUrl());

        setInternalTest(configInfo.getResult().getInternalTest());

        //清理缓存
        cleanSp(extKeys);
    }

    /**
     * 内存保存
     */
    private void saveMemory(String extKeys) {
        // extKeys is parsed again in cleanSp; both parses must agree on the item list.
        ConfigEntity.resultBean.extConfigBean extConfigBean = GsonUtils.toBean(extKeys, ConfigEntity.resultBean.extConfigBean.class);
        List<ConfigEntity.resultBean.extConfigBean.itemBean> items = extConfigBean.getExtConfig();
        for (ConfigEntity.resultBean.extConfigBean.itemBean itemBean : items) {
            // An item with, say, key "a" and an empty value is logged and skipped, so neither the
            // map nor storage gets it.
            if (TextUtils.isEmpty(itemBean.getKey()) || TextUtils.isEmpty(itemBean.getValue())) {
                LogUtils.w("SDK配置信息", "添加扩展字段错误, ext = " + GsonUtils.toJson(itemBean));
                continue;
            }
            extKeyMaps.put(itemBean.getKey(), itemBean.getValue());
            //保存本地
            savePersistence(itemBean.getKey(),itemBean.getValue());
        }
    }

    /**
     * 本地持久化保存
     */
    private void savePersistence(String key,String value) {
        // A null or empty key or value is logged and nothing is written.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            LogUtils.w("SDK配置信息", "添加字段错误");
            return;
        }
        //保存本地
        SpUtils.putString(key,value);

    }
    /**
     * A stored GooglePlayBtn value is kept only when some item has that key; otherwise it is reset
     * to "0". The early return also fires for an item that saveMemory skipped because its value
     * was empty.
     */
    private void cleanSp(String extKeys){
        ConfigEntity.resultBean.extConfigBean extConfigBean = GsonUtils.toBean(extKeys, ConfigEntity.resultBean.extConfigBean.class);
        List<ConfigEntity.resultBean.extConfigBean.itemBean> items = extConfigBean.getExtConfig();
        for (ConfigEntity.resultBean.extConfigBean.itemBean itemBean : items) {
            if ( TextUtils.equals(itemBean.getKey(),"GooglePlayBtn")){
                return;
            }
        }
        SpUtils.putString("GooglePlayBtn","0");
    }

    /**
     * 获取扩展字段
     */
    public String getExtKeys(String key) {
        // Returns null for any key that was not loaded, including every key before init has run.
        if (extKeyMaps != null) {
            return extKeyMaps.get(key);
        }
        LogUtils.w("SDK配置信息", "获取扩展字段失败, key = " + key);
        return null;
    }

    /**
     * Because saveMemory never stores empty values, defaultValue comes back only for keys that are
     * absent. For example, getExtKeys("x", "1") gives "1" when x was never loaded.
     */
    public String getExtKeys(String key, String defaultValue) {

        if (extKeyMaps != null && !TextUtils.isEmpty(extKeyMaps.get(key))) {
            return extKeyMaps.get(key);
        }

        return defaultValue;
    }



    /**
     * Replaces the entity only; the extension map and the stored values stay as they were.
     */
    public void setConfigInfo(ConfigEntity configInfo) {
        this.configInfo = configInfo;
    }

    public ConfigEntity getConfigInfo() {
        return configInfo;
    }

    public int getInternalTest() {
        return internalTest;
    }

    public void setInternalTest(int internalTest) {
        this.internalTest = internalTest;
    }
}
