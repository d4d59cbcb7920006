// Stand-in for AIHelp's push platforms (net.aihelp.config.enums.PushPlatform).
package net.aihelp.config.enums;

public enum PushPlatform {
    FIREBASE,
    APNS,
    JPUSH,
    GETUI
}
