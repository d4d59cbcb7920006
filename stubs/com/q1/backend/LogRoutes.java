package com.q1.backend;

final class LogRoutes {
    private LogRoutes() {
    }

    static void register() {
    }
}
