package com.q1.backend;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
    }
}
