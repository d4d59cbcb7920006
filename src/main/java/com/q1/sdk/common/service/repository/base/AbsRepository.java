/*
 * Base repository whose init and doMigrate hooks do nothing until a subclass overrides them.
 */
package com.q1.sdk.common.service.repository.base;

/**
 * 数据仓库，子类需要公开的无参构造方法（由 CacheFactory 反射创建）
 */
public abstract class AbsRepository<T> {

    public AbsRepository() {
    }

    public void init(T data) {
    }

    /**
     * 旧数据迁移
     */
    public void doMigrate() {
    }
}
