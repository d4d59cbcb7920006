/*
 * Runs each test class in a Robolectric sandbox built from AppEnvironment, which starts
 * StandInBackend with the manifest's Q1_SERVER_HOST meta-data value before the usual application
 * setup runs. Every class run with this runner gets the one static injector, so backend state and
 * static fields carry over from one test to the next.
 */
package com.unity3d.player;

import com.q1.backend.StandInBackend;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;
import org.robolectric.util.inject.Injector;

import javax.inject.Named;

/**
 * Plays Android's part: starts the stand-in backend at the manifest's Q1_SERVER_HOST and, as a device does, creates
 * the manifest's content providers before Application.onCreate.
 */
public class AppRunner extends RobolectricTestRunner {

    /** One injector for every test class, so that they share one sandbox and one stand-in backend. */
    private static final Injector INJECTOR = defaultInjector()
            .bind(AndroidSandbox.TestEnvironmentSpec.class, new AndroidSandbox.TestEnvironmentSpec(AppEnvironment.class))
            .build();

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    public static class AppEnvironment extends AndroidTestEnvironment {

        public AppEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                              ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            // Without this flag Robolectric does not install the manifest's providers, so code
            // that relies on them at startup would find none.
            setInstallContentProviders(true);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                                          AndroidManifest appManifest) {
            try {
                // The backend must be listening before super sets up the application, since that
                // setup runs the app's startup code, which may already send requests.
                StandInBackend.start((String) appManifest.getApplicationMetaData().get("Q1_SERVER_HOST"));
            } catch (Exception e) {
                // Wrapping the failure as unchecked keeps the overridden signature; a failed start
                // stops setup before the application is created.
                throw new IllegalStateException(e);
            }
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
        }
    }
}
