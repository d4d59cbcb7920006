/*
 * Keeps the developer configuration entity. On init it converts the entity's customParams JSON
 * list of key/value objects into a map and stores that map back on the same entity's result. A
 * null entity is logged and leaves any earlier configInfo in place.
 */
package com.q1.sdk.common.service.repository;

import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.log.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeveloperConfigRepository extends AbsRepository<DeveloperConfigEntity> {
    private DeveloperConfigEntity configInfo;


    @Override
    public void init(DeveloperConfigEntity configInfo) {
        super.init(configInfo);
        if (configInfo == null){
            LogUtils.w("SDK配置信息", "初始化异常，configEntity == null.");
            return;
        }
        if (configInfo != null){
            // When customParams is null, the entity is still kept, but without a custom parameter
            // map.
            if (configInfo.getResult().getCustomParams() !=null) {
                List<DeveloperConfigEntity.resultBean.CustomParams> customParamsList = (List<DeveloperConfigEntity.resultBean.CustomParams>) GsonUtils.toBean(configInfo.getResult().getCustomParams(), new TypeToken<List<DeveloperConfigEntity.resultBean.CustomParams>>() {
                }.getType());
                Map<String, Object> mapParams = new HashMap<String, Object>();
                // HashMap.put keeps the last value, so for duplicate keys the later list item
                // wins.
                for (int i = 0; i < customParamsList.size(); i++) {
                    mapParams.put(customParamsList.get(i).getKey(), customParamsList.get(i).getValue());
                }
                // This changes the entity that the caller passed in, not a copy.
                configInfo.getResult().setCustomParamsMap(mapParams);
            }
            this.configInfo = configInfo;
        }

    }


    public DeveloperConfigEntity getConfigInfo() {
        return configInfo;
    }
    public void setConfigInfo(DeveloperConfigEntity configInfo) {
        this.configInfo = configInfo;
    }
}
