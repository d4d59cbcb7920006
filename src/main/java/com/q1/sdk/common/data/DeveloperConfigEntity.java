/*
 * Models the developer appsetting response. customParams arrives as a json string, and a parsed
 * map of it can be stored back with setCustomParamsMap.
 */
package com.q1.sdk.common.data;

import java.util.Map;

/**
 * 开发者配置（appsetting developer）
 */
public class DeveloperConfigEntity extends BaseRespEntityV2 {

    private resultBean result;

    public resultBean getResult() {
        return result;
    }

    public static class resultBean {
        /**
         * 自定义参数，json 格式：[{"key":"","value":""}]
         */
        private String customParams;
        /**
         * Not filled from the raw string by this class. It is set from outside and has no getter
         * here.
         */
        private Map<String, Object> customParamsMap;

        public String getCustomParams() {
            return customParams;
        }

        public void setCustomParamsMap(Map<String, Object> customParamsMap) {
            this.customParamsMap = customParamsMap;
        }

        /**
         * Item shape of the customParams array. value is an Object because items may hold any json
         * type.
         */
        public static class CustomParams {
            private String key;
            private Object value;

            public String getKey() {
                return key;
            }

            public Object getValue() {
                return value;
            }
        }
    }
}
