/*
 * Holds a Chinese and an English text. It picks one from the default locale's language at call
 * time, so any zh locale gets the Chinese text.
 */
package com.q1.sdk.common.data;

import java.util.Locale;

/**
 * 多语言文案，中文系统返回中文，其他返回英文
 */
public class MultiLanguage {

    private final String zh;
    private final String en;

    public MultiLanguage(String zh, String en) {
        this.zh = zh;
        this.en = en;
    }

    public String getLanguage() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? zh : en;
    }

    public String getLanguageToZN() {
        return zh;
    }
}
