package com.q1.sdk.common.interf;

/**
 * 用例标记，实现类需要公开的无参构造方法（由 CacheFactory 反射创建）
 */
public interface IUseCase {
}
