package com.q1.backend;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register() {
    }
}
