/*
 * Static device helpers. They read the CPU name and total memory from the first line of /proc
 * files, look up the screen corner radius by brand, guess at an emulator from a system property
 * and the installed package names, and drive a Vibrator from a fastjson description. The vibration
 * helpers split "|"-separated strings into arrays and pick audio attributes. DoMobileShake uses
 * VibrationEffect when the device is on API 26 or later and has amplitude control, and the older
 * vibrate overloads otherwise. The only state kept is the fixed package list.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class MobileTool {
    /**
     * Package names whose presence among the installed packages alone marks the device as an
     * emulator.
     */
    private static String[] mSimulators = {"com.mumu.launcher", "com.mumu.store", "com.microvirt.launcher2", "com.bluestacks.home"};

    public static void Destroy() {

    }

    /**
     * Only the first line is read. The split at the first colon plus whitespace has a limit of 2,
     * so "key : a:b" yields "a:b". Any IOException returns the empty string.
     */
    public static final String GetCpuName() {
        String cpuName = "";
        String line;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader reader = new BufferedReader(fr, 8192);
            line = reader.readLine();
            String[] fields = line.split(":\\s+", 2);
            if (fields.length >= 2) {
                line = fields[1];
            } else {
                line = "";
            }
            reader.close();
            cpuName = line;
        } catch (IOException e) {
        }
        return cpuName;
    }

    /**
     * Reads the first line and splits it on whitespace. For "MemTotal: 3876512 kB", fields[1]
     * gives 3876512, in the kB unit the file uses. An IOException returns 0.
     */
    public static final long GetTotoalMemory() {
        long noMemory = 0L;
        long totalMemory = noMemory;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fr, 8192);
            String line = reader.readLine();
            String[] fields = line.split("\\s+");
            if (fields.length >= 2) {
                totalMemory = Long.parseLong(fields[1]);
            } else {
                totalMemory = noMemory;
            }
            reader.close();
            return totalMemory;
        } catch (IOException e) {
            return totalMemory;
        }
    }

    /**
     * Returns pixels. The switch compares Build.BRAND exactly and case-sensitively, so unknown
     * brands and the brands with empty cases give 0.
     */
    public static int GetMobileCornerRadius(final Activity activity) {
        Context context = activity.getApplicationContext();
        if (context == null) {
            return 0;
        }
        int cornerRadius = 0;
        switch (Build.BRAND) {
            case "Huawei":
                break;
            case "Xiaomi":
                // getIdentifier returns 0 when the framework has no such dimen, and the radius
                // then stays 0.
                int resourceId = context.getResources().getIdentifier("rounded_corner_radius_top", "dimen", "android");
                if (resourceId > 0) {
                    cornerRadius = context.getResources().getDimensionPixelSize(resourceId);
                }
                break;
            case "OPPO":
                break;
            case "vivo":
                try {
                    // Looks up a vendor class by reflection, passing the class as the receiver,
                    // which works for a static method. Any Exception or Error, such as a missing
                    // class, is logged and leaves the radius at 0. Feature 8 being supported sets
                    // a fixed 50.
                    Class ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
                    Method method = ftFeature.getMethod("isFeatureSupport", int.class);
                    boolean vivoCorner = (boolean) method.invoke(ftFeature, 8);
                    Log.d("MoBileTool", "isVivoFeatureSupport: " + vivoCorner);
                    if (vivoCorner) {
                        cornerRadius = 50;
                    }
                } catch (Exception | Error e) {
                    Log.d("MoBileTool", "isVivoFeatureSupport Exception: " + e.getMessage());
                }
                break;
            default:
                break;
        }

        return cornerRadius;
    }

    private static List<PackageInfo> getPackageInfoList(Activity activity) {
        try {
            // Any throwable yields null, and IsEmulator treats that as not an emulator.
            return activity.getApplicationContext().getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        } catch (Exception | Error e) {
            return null;
        }
    }

    /**
     * True when the device has no default light sensor.
     */
    private static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (null == sensor) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true for a listed package. It also returns true when the package is this app's own
     * and the device lacks a light sensor, so when the app appears in the installed list, a
     * missing light sensor alone makes IsEmulator report an emulator.
     */
    private static boolean compareSimulator(Activity activity, String packageName) {

        if (activity == null) {
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (String simulatorPackage : mSimulators) {
            if (simulatorPackage.equals(packageName)) {
                return true;
            }
        }
        return packageName.equals(activity.getPackageName()) && notHasLightSensorManager(activity);
    }

    public static boolean IsEmulator(Activity activity) {
        String qemu = "";
        try {
            // SystemProperties is reached by reflection. If that fails, qemu stays "" and the
            // check falls through to the package scan.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", new Class[]{String.class});
            qemu = (String) get.invoke(systemProperties, new Object[]{"ro.kernel.qemu"});
        } catch (Exception e) {

        }

        if ("1".equals(qemu)) {
            return true;
        }

        List<PackageInfo> pis = MobileTool.getPackageInfoList(activity);
        // An empty or unreadable package list counts as a real device.
        if (pis == null || pis.size() == 0) {
            return false;
        }

        for (PackageInfo info : pis) {
            boolean emu = MobileTool.compareSimulator(activity, info.packageName);
            if (emu) {
                return true;
            }
        }

        return false;
    }

    /**
     * The "|" is escaped because split takes a regex. Entries that do not parse are logged and
     * left at 0, so "100|x|200" gives [100, 0, 200].
     */
    private static long[] GetShakeTimings(String timingsStr) {
        String[] strArray = timingsStr.split("\\|");
        long[] timings = new long[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            try {
                timings[i] = Long.valueOf(strArray[i]);
            } catch (Exception e) {
                Log.d("MobileTool", e.getMessage());
            }
        }

        return timings;
    }

    /**
     * Parses like GetShakeTimings, leaving unparsable entries at 0.
     */
    private static int[] GetShakeAmplitudes(String amplitudesStr) {
        String[] strArray = amplitudesStr.split("\\|");
        int[] amplitudes = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            try {
                amplitudes[i] = Integer.valueOf(strArray[i]);
            } catch (Exception e) {
                Log.d("MobileTool", e.getMessage());
            }
        }

        return amplitudes;
    }

    /**
     * The index into timings to loop from; a missing repeatValue plays the pattern once (-1).
     */
    private static int GetShakeRepeat(JSONObject jsonObject) {
        return jsonObject.containsKey("repeatValue") ? jsonObject.getIntValue("repeatValue") : -1;
    }

    /**
     * 2 selects ringtone usage and 1 selects alarm usage. Any other value returns null, meaning
     * vibrate without attributes.
     */
    private static AudioAttributes GetShakeAudioAttribute(int audioType) {
        if (audioType == 2) {
            return new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
        } else if (audioType == 1) {
            return new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
        }

        return null;
    }

    public static void DoMobileShake(final Vibrator v, final JSONObject jsonObject) {
        // Devices without a vibrator ignore the request entirely.
        if (!v.hasVibrator()) {
            return;
        }

        // fastjson's getIntValue and getLongValue return 0 for missing keys, so an absent type or
        // audioType reads as 0. An absent amplitude is the default one and an absent repeatValue
        // plays once (-1).
        final int type = jsonObject.getIntValue("type");
        AudioAttributes audioAttributes = null;
        final int audioType = jsonObject.getIntValue("audioType");
        audioAttributes = GetShakeAudioAttribute(audioType);

        VibrationEffect vibrationEffect = null;
        final int currentapiVersion = Build.VERSION.SDK_INT;
        // This branch needs both API 26 or later and amplitude control. Only types 1, 2 and 3
        // build an effect, and any other type leaves it null, so nothing vibrates.
        if (currentapiVersion >= Build.VERSION_CODES.O && v.hasAmplitudeControl()) {
            if (type == 1) {
                // Uses the platform default amplitude only when the key is absent. A present value
                // is passed through as given.
                int amplitude = jsonObject.containsKey("amplitude") ? jsonObject.getIntValue("amplitude") : VibrationEffect.DEFAULT_AMPLITUDE;
                vibrationEffect = VibrationEffect.createOneShot(jsonObject.getLongValue("milliseconds"), amplitude);
            } else if (type == 2) {
                String timingsStr = jsonObject.getString("timingsStr");
                final long[] timings = GetShakeTimings(timingsStr);
                // repeatValue is an index into timings to loop from until cancelled; -1 plays once.
                vibrationEffect = VibrationEffect.createWaveform(timings, GetShakeRepeat(jsonObject));
            } else if (type == 3) {
                String timingsStr = jsonObject.getString("timingsStr");
                final long[] timings = GetShakeTimings(timingsStr);

                String amplitudesStr = jsonObject.getString("amplitudesStr");
                final int[] amplitudes = GetShakeAmplitudes(amplitudesStr);

                // The platform requires timings and amplitudes of equal length, so both strings
                // need the same number of "|" entries.
                vibrationEffect = VibrationEffect.createWaveform(timings, amplitudes, GetShakeRepeat(jsonObject));
            }

            if (vibrationEffect != null) {
                if (audioAttributes != null) {
                    v.vibrate(vibrationEffect, audioAttributes);
                } else {
                    v.vibrate(vibrationEffect);
                }
            }

        } else {
            // The legacy path handles only types 1 and 2, so type 3 does nothing on devices
            // without amplitude control.
            if (type == 1) {
                long milliseconds = jsonObject.getLongValue("milliseconds");
                if (audioAttributes != null) {
                    v.vibrate(milliseconds, audioAttributes);
                } else {
                    v.vibrate(milliseconds);
                }
            } else if (type == 2) {
                String timingsStr = jsonObject.getString("timingsStr");
                final long[] timings = GetShakeTimings(timingsStr);
                int repeatValue = GetShakeRepeat(jsonObject);

                if (audioAttributes != null) {
                    v.vibrate(timings, repeatValue, audioAttributes);
                } else {
                    v.vibrate(timings, repeatValue);
                }

            }
        }

    }
}
