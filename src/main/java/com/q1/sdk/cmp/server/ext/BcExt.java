package com.q1.sdk.cmp.server.ext;

import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * Extension type of the BC CMP platform.
 */
public interface BcExt extends DynamicApi {
}
