/*
 * Models the appsetting response. result carries flags and links. extKeys is a json string that
 * must be parsed separately into extConfigBean, a list of key and value items.
 */
package com.q1.sdk.common.data;

import java.util.List;

/**
 * SDK 配置（appsetting）
 */
public class ConfigEntity extends BaseRespEntityV2 {

    private resultBean result;

    public resultBean getResult() {
        return result;
    }

    public static class resultBean {
        /**
         * 扩展字段，json 格式：{"extConfig":[{"key":"","value":""}]}
         */
        private String extKeys;
        /**
         * 1 展示隐私弹窗
         */
        private int isPrivacyPolicy;
        /**
         * Both links are kept as plain strings, and nothing here checks their form.
         */
        private String protocalUrl;
        private String privacyPolicyprotocalUrl;
        private int internalTest;

        public String getExtKeys() {
            return extKeys;
        }

        public int getIsPrivacyPolicy() {
            return isPrivacyPolicy;
        }

        public String getProtocalUrl() {
            return protocalUrl;
        }

        public String getPrivacyPolicyprotocalUrl() {
            return privacyPolicyprotocalUrl;
        }

        public int getInternalTest() {
            return internalTest;
        }

        /**
         * None of resultBean's fields has this type. It is the target type for parsing the extKeys
         * string.
         */
        public static class extConfigBean {
            private List<itemBean> extConfig;

            public List<itemBean> getExtConfig() {
                return extConfig;
            }

            public static class itemBean {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
