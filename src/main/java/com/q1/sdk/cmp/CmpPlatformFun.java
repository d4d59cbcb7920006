/*
 * Base for CMP platform implementations; supplies a log tag from the subclass's runtime name.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpPlatformFunIpm;

public abstract class CmpPlatformFun implements CmpPlatformFunIpm {

    protected final String TAG = getClass().getSimpleName() + "_TAG";

}
