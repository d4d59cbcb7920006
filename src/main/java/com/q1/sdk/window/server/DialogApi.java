package com.q1.sdk.window.server;

import com.q1.sdk.window.server.data.DialogParam;

/**
 * Contract of the dialogs kept by ViewManagerImpl.
 */
public interface DialogApi {
    void syncData(DialogParam dialogParam);

    /**
     * Runs after every dismiss.
     */
    void saveData();
}
