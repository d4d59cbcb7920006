package com.q1.backend;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    static void register() {
    }
}
