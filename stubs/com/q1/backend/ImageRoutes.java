package com.q1.backend;

final class ImageRoutes {
    private ImageRoutes() {
    }

    static void register() {
    }
}
