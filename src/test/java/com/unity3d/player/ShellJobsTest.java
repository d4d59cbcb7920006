/*
 * Tests that drive the game's host activity through GameHost (launch, call, tap, restart, settle)
 * and check two outputs: the log of calls the Unity player records and the messages sent to Unity.
 * Most tests first note the current message or call count, then read only what their own steps
 * produced, since launch and earlier steps leave entries too. Robolectric shadows set up the
 * package manager, permissions, location, sensors, storage stats and vibrator before or between
 * calls. The helpers at the end turn message lines into JSON and check the shapes shared by Misc
 * and init answers.
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.VibrationAttributes;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The jobs the game's own shell (the Unity host activity and its helpers) does for the game. */
@RunWith(AppRunner.class)
public class ShellJobsTest {

    // The launcher starts the game's activity and finishes, so Back never returns to it.
    @Test
    public void launcherHandsOverToTheGameAndFinishes() {
        // setup() runs create, start and resume, so the launcher's hand-over has already happened
        // when get() returns.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // getNextStartedActivity takes the first intent the launcher started; if there is none,
        // the next line fails with a NullPointerException rather than an assertion.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    // Lifecycle, deep links and input reach the Unity player; unloading the player sends the task back.
    @Test
    public void lifecycleAndInputReachTheUnityPlayer() {
        GameHost host = GameHost.launch();
        UnityPlayer player = host.activity.mUnityPlayer;
        // Launch may already have logged player calls, so words() compares only the entries
        // recorded after this index.
        int from = player.calls().size();

        host.controller.pause().resume();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?item=5"));
        host.controller.newIntent(link);
        host.controller.windowFocusChanged(false);
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        long now = SystemClock.uptimeMillis();
        host.activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Three memory calls are made here (a UI_HIDDEN trim, a RUNNING_CRITICAL trim and
        // onLowMemory) but the expected list has two "lowMemory" entries, so exactly one of them
        // must not reach the player.
        host.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        host.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        host.activity.onLowMemory();
        // Unloading the player is what isTaskMovedToBack checks at the end.
        host.activity.onUnityPlayerUnloaded();
        // This pause, stop and destroy expect only one more "pause" and one "destroy", so stop
        // must leave no entry in the player's log.
        host.controller.pause().stop().destroy();

        // words() cuts an entry such as "injectEvent MotionEvent{...}" down to the event's class
        // name, so the event's contents do not affect the comparison.
        assertEquals(Arrays.asList("pause", "resume", "newIntent", "windowFocusChanged false", "injectEvent KeyEvent",
                "injectEvent MotionEvent", "lowMemory", "lowMemory", "pause", "destroy"), words(player.calls(), from));
        // The same Intent object must come back, so newIntent has to replace the activity's intent
        // with the deep link.
        assertEquals(link, host.activity.getIntent());
        assertTrue(shadowOf(host.activity).isTaskMovedToBack());
    }

    // openType 1 opens the app's link when the app is installed, the web link when not; other types open the
    // app link; no handler gives "1"; OpenAppByPackageName starts the app's launcher or says it is not found.
    @Test
    public void openAppByUrlAndByPackageName() throws Exception {
        GameHost host = GameHost.launch();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains every intent queued so far, so each later getNextStartedActivity sees only what
        // the call just before it started.
        while (app.getNextStartedActivity() != null) {
            // drop the launcher's hand-over
        }
        // %s takes the openType; appUrl, webUrl and packageName stay fixed across the calls below.
        String open = "{\"methodType\":\"OpenAppByUrl\",\"appUrl\":\"fb://page/123\",\"webUrl\":\"https://facebook.com/123\","
                + "\"packageName\":\"com.facebook.katana\",\"openType\":\"%s\"}";

        // The Facebook package is not installed yet, so openType 1 must fall back to the webUrl.
        host.call("DoSdkMethodByType", String.format(open, "1"));
        assertMisc(GameHost.lastMessage(), "OpenAppByUrl", "0", "success");
        assertView("https://facebook.com/123", app.getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a PackageInfo with that package name is enough for the package manager to
        // report the app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        host.call("DoSdkMethodByType", String.format(open, "1"));
        assertView("fb://page/123", app.getNextStartedActivity());

        // The package is swapped for an absent one, and openType 2 still opens the app link, so
        // type 2 does not look at installation.
        host.call("DoSdkMethodByType", String.format(open, "2").replace("com.facebook.katana", "com.absent"));
        assertMisc(GameHost.lastMessage(), "OpenAppByUrl", "0", "success");
        assertView("fb://page/123", app.getNextStartedActivity());

        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException; the code is expected to catch it and answer msg1 "1".
        app.checkActivities(true);
        host.call("DoSdkMethodByType", String.format(open, "2"));
        JSONObject none = new JSONObject(GameHost.lastMessage());
        assertEquals("1", none.getString("msg1"));
        // Only the start of msg2 is checked, so assertMisc is not used here.
        assertTrue(none.getString("msg2"), none.getString("msg2").startsWith("No application available to open URL"));
        // Switched back off so that later starts are recorded even when no activity resolves them.
        app.checkActivities(false);

        String byPackage = "{\"methodType\":\"OpenAppByPackageName\",\"packageName\":\"com.example.app\"}";
        host.call("DoSdkMethodByType", byPackage);
        // The answer's type is "OpenApp", not the method name, and msg1 "1" means no launch intent
        // was found.
        assertMisc(GameHost.lastMessage(), "OpenApp", "1", "Intent for package not found");
        assertEquals(null, app.getNextStartedActivity());

        ComponentName main = new ComponentName("com.example.app", "com.example.app.Main");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An activity with a MAIN/LAUNCHER filter gives the package manager a launch intent for
        // com.example.app.
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        host.call("DoSdkMethodByType", byPackage);
        assertMisc(GameHost.lastMessage(), "OpenApp", "0", "success");
        assertEquals(main, app.getNextStartedActivity().getComponent());
    }

    // The game's permission requests ask the system while not granted (its refusal answers "0"), answer "3" once
    // the player has refused (the system would show a rationale) and "1" once granted.
    @Test
    public void permissionRequestsAnswerTheCurrentGrant() throws Exception {
        GameHost host = GameHost.launch();
        // Index i of permissions, codes and asks belongs to the same request; POST_NOTIFICATIONS
        // is given as a plain string.
        String[] permissions = {"android.permission.POST_NOTIFICATIONS", Manifest.permission.BODY_SENSORS,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Only requestAndroidUse carries its code in the JSON; 9998 and 9999 are the codes the
        // body-sensor and location asks must use on their own.
        int[] codes = {1001, 9998, 9999};
        String[] asks = {
                "{\"methodType\":\"requestAndroidUse\",\"requestPermission\":\"android.permission.POST_NOTIFICATIONS\",\"code\":1001}",
                "{\"methodType\":\"requestBodySensorsUse\"}",
                "{\"methodType\":\"requestLocation\"}"};
        int from = UnityPlayer.messages().size();
        for (int i = 0; i < asks.length; i++) {
            host.call("DoSdkMethodByType", asks[i]);
            // Each ask must reach the system as a request for exactly one permission with the
            // expected code.
            ShadowActivity.PermissionsRequest request = shadowOf(host.activity).getLastRequestedPermission();
            assertEquals(codes[i], request.requestCode);
            assertArrayEquals(new String[]{permissions[i]}, request.requestedPermissions);
            // Delivers a refusal through the activity-result path that Activity.requestPermissions
            // uses, so the activity's onRequestPermissionsResult runs as it would after a real
            // system dialog.
            shadowOf(host.activity).internalCallDispatchActivityResult("@android:requestPermissions:", codes[i], Activity.RESULT_OK,
                    new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        }
        for (String permission : permissions) {
            // With a rationale pending for all three, the second round expects "3" for each ask.
            shadowOf(host.activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        for (String ask : asks) {
            host.call("DoSdkMethodByType", ask);
        }
        // Once all three are granted, the third round expects "1".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        for (String ask : asks) {
            host.call("DoSdkMethodByType", ask);
        }

        List<String> sent = GameHost.messagesFrom(from);
        // Nine messages means one answer per ask in each of three rounds; any extra one, such as a
        // location update, fails here first.
        assertEquals(sent.toString(), 9, sent.size());
        // msg1 is the request code for the generic ask and a fixed name for the others;
        // "bodySenSors" is spelled as the code sends it.
        String[][] expected = {{"1001", "0"}, {"bodySenSors", "0"}, {"location", "0"},
                {"1001", "3"}, {"bodySenSors", "3"}, {"location", "3"},
                {"1001", "1"}, {"bodySenSors", "1"}, {"location", "1"}};
        for (int i = 0; i < expected.length; i++) {
            assertMisc(json(sent.get(i)), "permissionCallBack", expected[i][0], expected[i][1]);
        }
    }

    // The system's answers are routed by request code; an empty result counts as refused; a location grant
    // also starts location updates and is answered once.
    @Test
    public void systemPermissionAnswersAreRoutedByRequestCode() throws Exception {
        GameHost host = GameHost.launch();
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // Fine location is already granted, so the location grant below can start updates; only
        // one answer is still expected for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int from = UnityPlayer.messages().size();

        // Code 1001 arrives here with CAMERA, not the permission it was asked with, so the answer
        // follows the code alone.
        host.activity.onRequestPermissionsResult(1001, new String[]{"android.permission.CAMERA"}, new int[]{granted});
        // Empty arrays for 1002 must answer "0", as a refusal.
        host.activity.onRequestPermissionsResult(1002, new String[]{}, new int[]{});
        host.activity.onRequestPermissionsResult(9998, new String[]{Manifest.permission.BODY_SENSORS}, new int[]{denied});
        host.activity.onRequestPermissionsResult(9998, new String[]{Manifest.permission.BODY_SENSORS}, new int[]{granted});
        host.activity.onRequestPermissionsResult(9999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{denied});
        host.activity.onRequestPermissionsResult(9999, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{granted});

        List<String> sent = GameHost.messagesFrom(from);
        // Six messages for six results shows that the location grant, although it starts updates,
        // is answered once.
        assertEquals(sent.toString(), 6, sent.size());
        String[][] expected = {{"1001", "1"}, {"1002", "0"}, {"bodySenSors", "0"}, {"bodySenSors", "1"},
                {"location", "0"}, {"location", "1"}};
        for (int i = 0; i < expected.length; i++) {
            assertMisc(json(sent.get(i)), "permissionCallBack", expected[i][0], expected[i][1]);
        }
    }

    // DoInit answers the init message; once the player has agreed it also replays the adapter status and the
    // agreement.
    @Test
    public void doInitBeforeAndAfterAgreement() throws Exception {
        GameHost host = GameHost.launch();
        int from = UnityPlayer.messages().size();
        // host.call returns the bridge method's int result; DoInit gives 0 both before and after
        // agreement.
        assertEquals(0, host.call("DoInit", ""));
        List<String> before = GameHost.messagesFrom(from);
        assertEquals(before.toString(), 1, before.size());
        assertInit(json(before.get(0)));
        assertEquals("0", host.activity.GetSdkConfig("sdkUserAgreementFlag"));

        // Taps the agree button of the consent dialog shown at launch, which sets the agreement
        // flag read at the end.
        GameHost.tap("btn_agree_bc_pr03");
        from = UnityPlayer.messages().size();
        assertEquals(0, host.call("DoInit", ""));

        List<String> after = GameHost.messagesFrom(from);
        // After agreement the order is fixed: init, then adapter status, then agreement.
        assertEquals(after.toString(), 3, after.size());
        assertInit(json(after.get(0)));
        JSONObject status = json(after.get(1));
        assertEquals(status.toString(), MsgType.Misc, status.getInt("msgtype"));
        assertEquals(status.toString(), "InitAdapterInitStatus", status.getString("type"));
        assertEquals(status.toString(), "info", status.getString("msg1"));
        // Only the prefix is checked; the adapter's name follows it.
        assertTrue(status.getString("msg2"), status.getString("msg2").startsWith("success:Adapter name: "));
        JSONObject agreed = json(after.get(2));
        assertEquals(MsgType.AgreeSdkUserAgreement, agreed.getInt("msgtype"));
        assertEquals(1, agreed.getInt("result"));
        assertEquals("同意用户协议", agreed.getString("msg"));
        assertEquals("1", host.activity.GetSdkConfig("sdkUserAgreementFlag"));
    }

    // The last GPS fix needs a location permission; after requestLocation with permission an update reaches Unity.
    @Test
    public void lastLocationAndLocationUpdates() throws Exception {
        GameHost host = GameHost.launch();
        LocationManager lm = (LocationManager) host.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(12.5, -3.25));
        // A GPS fix is set, but without any location permission the answer is "".
        assertEquals("", host.activity.GetPhoneInfo("getLatestLocation"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Coarse permission is enough; the answer joins latitude and longitude with "|" in Java's
        // double form, giving 12.5|-3.25.
        assertEquals("12.5|-3.25", host.activity.GetPhoneInfo("getLatestLocation"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host.call("DoSdkMethodByType", "{\"methodType\":\"requestLocation\"}");
        // With fine location already granted, requestLocation answers "1" straight away.
        assertMisc(GameHost.lastMessage(), "permissionCallBack", "location", "1");
        shadowOf(lm).simulateLocation(location(1.5, 2.25));
        // settle lets the location callback run before the last message is read.
        GameHost.settle();
        // The Misc type is spelled "localtion" as the code sends it; msg1 is the latitude and msg2
        // the longitude.
        assertMisc(GameHost.lastMessage(), "localtion", "1.5", "2.25");
    }

    // SDK config answers: manifest ids, a uuid kept across restarts, the agreement flag, the emulator check,
    // fixed answers, "" for unknown keys; GetSdkConfig1 returns the ext keys the backend sent.
    @Test
    public void sdkConfigAnswers() throws Exception {
        GameHost host = GameHost.launch();
        assertEquals("1001", host.activity.GetSdkConfig("appId"));
        assertEquals("2", host.activity.GetSdkConfig("pid"));
        String uuid = host.activity.GetSdkConfig("uuid");
        assertFalse(uuid.isEmpty());
        // A second read must return the same uuid, not a newly made one.
        assertEquals(uuid, host.activity.GetSdkConfig("uuid"));
        assertEquals("", host.activity.GetSdkConfig("RealNameStatus"));
        // Unlike RealNameStatus, which gives "", these keys have fixed "0" answers.
        assertEquals("0", host.activity.GetSdkConfig("isLogoffBtnShow"));
        assertEquals("0", host.activity.GetSdkConfig("isChannelSDK"));
        assertEquals("", host.activity.GetSdkConfig("noSuchKey"));

        // No light sensor on the app's own device reads as an emulator; a light sensor and no emulator package (the
        // stock open-source launcher is on real phones too) do not.
        assertEquals("1", host.activity.GetSdkConfig("isSimulator"));
        SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
        // Adding a light sensor removes the first emulator sign.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        PackageInfo stockHome = new PackageInfo();
        stockHome.packageName = "com.android.launcher3";
        // An installed com.android.launcher3 must not count as an emulator, so the answer turns
        // "0".
        shadowOf(host.activity.getPackageManager()).installPackage(stockHome);
        assertEquals("0", host.activity.GetSdkConfig("isSimulator"));
        PackageInfo emulatorHome = new PackageInfo();
        emulatorHome.packageName = "com.bluestacks.home";
        shadowOf(host.activity.getPackageManager()).installPackage(emulatorHome);
        // Installing an emulator's home package turns the answer back to "1" even with a light
        // sensor present.
        assertEquals("1", host.activity.GetSdkConfig("isSimulator"));

        JSONArray ext = new JSONObject(host.activity.GetSdkConfig1(
                "{\"type\":\"getConfigValueForKey\",\"key\":\"GooglePlayBtn\"}")).getJSONArray("extConfig");
        // Only the first two entries are checked, gameid then pid, joined into one string so a
        // failure shows both at once.
        assertEquals("gameid=1001 pid=2", ext.getJSONObject(0).getString("key") + "=" + ext.getJSONObject(0).getString("value")
                + " " + ext.getJSONObject(1).getString("key") + "=" + ext.getJSONObject(1).getString("value"));
        assertEquals("", host.activity.GetSdkConfig1("{\"type\":\"noSuchType\"}"));

        host.restart();
        // After the activity is recreated the uuid is unchanged, so it is kept across restarts,
        // not made per activity.
        assertEquals(uuid, host.activity.GetSdkConfig("uuid"));
    }

    // After the start and the agreement the game's googleId is the advertising id Play services give the device.
    @Test
    public void googleIdIsTheDevicesAdvertisingId() throws Exception {
        GameHost host = GameHost.launch();
        GameHost.tap("btn_agree_bc_pr03");
        String[] id = new String[1];
        // The advertising id is read on a separate thread because Play services reject this
        // blocking call on the main thread; the one-element array carries the result out of the
        // lambda.
        Thread worker = new Thread(() -> {
            try {
                id[0] = AdvertisingIdClient.getAdvertisingIdInfo(host.activity).getId();
            } catch (Exception e) {
                // This exception stays in the worker thread, so id[0] stays null and the isEmpty
                // check fails with a NullPointerException.
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        // join waits until the id is in id[0].
        worker.join();
        assertFalse(id[0].isEmpty());
        assertEquals(id[0], host.activity.GetSdkConfig("googleId"));
    }

    // Device info: Android version, brand, locale JSON, vibrator presence, "" for unknown keys.
    @Test
    public void phoneInfoAnswers() throws Exception {
        GameHost host = GameHost.launch();
        assertEquals(Build.VERSION.RELEASE, host.activity.GetPhoneInfo("androidVersion"));
        assertEquals(Build.BRAND, host.activity.GetPhoneInfo("brand"));
        assertEquals("", host.activity.GetPhoneInfo("noSuchKey"));
        // Registers 100 total blocks for the system root with 10 free and 10 available; totalROM
        // must be the total block count times BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100, 10, 10);
        assertEquals(String.valueOf(100L * ShadowStatFs.BLOCK_SIZE), host.activity.GetPhoneInfo("totalROM"));

        Locale saved = Locale.getDefault();
        try {
            // The default locale is global to the JVM, so the finally block restores it for the
            // tests that follow.
            Locale.setDefault(Locale.FRANCE);
            JSONObject lang = new JSONObject(host.activity.GetPhoneInfo("getLanguage"));
            // country comes back upper case and language lower case, as Locale.FRANCE gives them.
            assertEquals("FR", lang.getString("country"));
            assertEquals("fr", lang.getString("language"));
            assertEquals(Locale.FRANCE.getDisplayLanguage(), lang.getString("displaylanguage"));
            assertEquals(Locale.FRANCE.getDisplayCountry(), lang.getString("displayCountry"));
        } finally {
            Locale.setDefault(saved);
        }

        // The answer is "2" with a vibrator and "1" without one.
        assertEquals("2", host.activity.GetPhoneInfo("mobileHasVibrator"));
        shadowOf(host.activity.getSystemService(Vibrator.class)).setHasVibrator(false);
        assertEquals("1", host.activity.GetPhoneInfo("mobileHasVibrator"));
    }

    // Shake types 1/2/3 with amplitude control (and the audio usage; no amplitude is the default one, no repeat
    // value plays once), then StopMobileShake cancels.
    @Test
    public void mobileShakeAndStop() throws Exception {
        GameHost host = GameHost.launch();
        ShadowVibrator vibrator = shadowOf(host.activity.getSystemService(Vibrator.class));
        // Amplitude control is on for all three shake types in this test.
        vibrator.setHasAmplitudeControl(true);

        // Type 1 is a single buzz of the given milliseconds; audioType 1 must play with the alarm
        // usage.
        host.call("DoMobileShake", "{\"type\":1,\"milliseconds\":200,\"audioType\":1}");
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());
        assertEquals(VibrationAttributes.USAGE_ALARM, usage(vibrator));

        // Type 2 splits timingsStr on "|" into the pattern; with no repeatValue the repeat is -1
        // (play once), and audioType 2 gives the ringtone usage.
        host.call("DoMobileShake", "{\"type\":2,\"timingsStr\":\"0|100|50|100\",\"audioType\":2}");
        assertArrayEquals(new long[]{0, 100, 50, 100}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
        assertEquals(VibrationAttributes.USAGE_RINGTONE, usage(vibrator));

        // Type 3 adds amplitudes; repeatValue 1 repeats from index 1 of the timings.
        host.call("DoMobileShake", "{\"type\":3,\"timingsStr\":\"0|300|50|400\",\"amplitudesStr\":\"0|255|0|128\",\"repeatValue\":1}");
        assertArrayEquals(new long[]{0, 300, 50, 400}, vibrator.getPattern());
        assertEquals(1, vibrator.getRepeat());

        assertFalse(vibrator.isCancelled());
        // StopMobileShake returns 0 and cancels whatever is playing.
        assertEquals(0, host.call("StopMobileShake", ""));
        assertTrue(vibrator.isCancelled());
    }

    // MobileTool: unparsable timing/amplitude entries become 0 and the rest are kept; no repeat value plays once, also
    // without amplitude control, where type 2 still plays its pattern and type 3 plays nothing.
    @Test
    public void shakePatternsKeepBadEntriesAsZero() throws Exception {
        GameHost host = GameHost.launch();
        ShadowVibrator vibrator = shadowOf(host.activity.getSystemService(Vibrator.class));
        vibrator.setHasAmplitudeControl(true);

        host.call("DoMobileShake", "{\"type\":3,\"timingsStr\":\"10|x|30\",\"amplitudesStr\":\"200|y|100\"}");
        // "10|x|30" gives 10, 0, 30: the bad entry becomes 0 in its place, so positions stay
        // aligned with the amplitudes.
        assertArrayEquals(new long[]{10, 0, 30}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
        // The amplitudes are read back by reflection and scaled from 0..1 to 0..255; "200|y|100"
        // gives 200, 0, 100.
        assertEquals(Arrays.asList(200, 0, 100), amplitudes());

        vibrator.setHasAmplitudeControl(false);
        host.call("DoMobileShake", "{\"type\":2,\"timingsStr\":\"100|bad|300\"}");
        // Without amplitude control, type 2 still plays its pattern, with "bad" turned into 0.
        assertArrayEquals(new long[]{100, 0, 300}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
        host.call("DoMobileShake", "{\"type\":3,\"timingsStr\":\"5|6\",\"amplitudesStr\":\"7|8\",\"repeatValue\":-1}");
        // Type 3 plays nothing without amplitude control, so the pattern stays the one from type
        // 2.
        assertArrayEquals(new long[]{100, 0, 300}, vibrator.getPattern());
    }

    // UnityMsgSender: a null text reaches Unity as "".
    @Test
    public void nullTextsReachUnityAsEmpty() throws Exception {
        // Called without launching the host; the nulls for type, msg1 and msg2 must arrive as "".
        UnityMsgSender.sendMisc(null, null, null);
        assertMisc(GameHost.lastMessage(), "", "", "");
    }

    // --- helpers ---

    private static JSONObject json(String unityLine) throws Exception {
        // A message line starts with one word before the first space and the JSON follows it; with
        // no space, indexOf gives -1 and the whole line is parsed.
        return new JSONObject(unityLine.substring(unityLine.indexOf(' ') + 1));
    }

    private static void assertMisc(String json, String type, String msg1, String msg2) throws Exception {
        // Takes a bare JSON string, as GameHost.lastMessage is passed in; lines from messagesFrom
        // go through json() first.
        assertMisc(new JSONObject(json), type, msg1, msg2);
    }

    private static void assertMisc(JSONObject m, String type, String msg1, String msg2) throws Exception {
        // The whole message is the failure label, so any mismatch shows every field.
        assertEquals(m.toString(), MsgType.Misc, m.getInt("msgtype"));
        // Every Misc answer checked here has an OK result; success and failure are told apart by
        // msg1 and msg2.
        assertEquals(m.toString(), ResultType.OK, m.getInt("result"));
        assertEquals(m.toString(), type, m.getString("type"));
        assertEquals(m.toString(), msg1, m.getString("msg1"));
        assertEquals(m.toString(), msg2, m.getString("msg2"));
    }

    private static void assertInit(JSONObject m) throws Exception {
        assertEquals(MsgType.INIT_SDK, m.getInt("msgtype"));
        // The init answer uses result 1 and a fixed success text, not the Misc fields.
        assertEquals(1, m.getInt("result"));
        assertEquals("初始化成功", m.getString("msg"));
    }

    private static void assertView(String data, Intent started) {
        // Fails with a clear assertion instead of a NullPointerException when nothing was started.
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(data, started.getDataString());
    }

    /** Each call's first word (its kind), with "windowFocusChanged" keeping its argument. */
    private static List<String> words(List<String> calls, int from) {
        List<String> out = new ArrayList<>();
        for (String c : calls.subList(from, calls.size())) {
            // Entries are split on single spaces; the first word is the kind of call.
            String[] w = c.split(" ");
            if (w[0].equals("injectEvent")) {
                // Keeps the event's class name only: "MotionEvent{action=...}" loses everything
                // from the first non-letter, leaving "MotionEvent".
                out.add(w[0] + " " + w[1].replaceAll("[^A-Za-z].*", ""));
            } else if (w[0].equals("windowFocusChanged")) {
                // Kept whole, so the focus argument (for example "windowFocusChanged false") is
                // part of the comparison.
                out.add(c);
            } else {
                out.add(w[0]);
            }
        }
        return out;
    }

    private static Location location(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Time, elapsed realtime and accuracy are set along with the coordinates, so the fix reads
        // as a fresh, complete GPS reading.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        l.setAccuracy(5);
        return l;
    }

    /** The usage the last vibration was played with. */
    private static int usage(ShadowVibrator vibrator) {
        // The shadow keeps the last vibration's attributes; getUsage gives values such as
        // USAGE_ALARM or USAGE_RINGTONE.
        return ((VibrationAttributes) vibrator.getVibrationAttributesFromLastVibration()).getUsage();
    }

    /** The amplitudes of the last waveform the vibrator played (the shadow keeps its steps). */
    private static List<Integer> amplitudes() throws Exception {
        // vibrationEffectSegments is a private static field of the shadow, so it is read by
        // reflection with f.get(null).
        Field f = ShadowVibrator.class.getDeclaredField("vibrationEffectSegments");
        f.setAccessible(true);
        List<Integer> out = new ArrayList<>();
        for (Object step : (List<?>) f.get(null)) {
            // Each step's amplitude is a float from 0 to 1, read by reflection because the step's
            // class is not used directly here.
            float a = (float) step.getClass().getMethod("getAmplitude").invoke(step);
            // Scales back to 0..255 and rounds; for example 200/255 ≈ 0.784 gives 200 again.
            out.add(Math.round(a * 255));
        }
        return out;
    }
}
