// Stand-in for the Unity engine's lifecycle listener interface, which ships only with the Unity Editor.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
