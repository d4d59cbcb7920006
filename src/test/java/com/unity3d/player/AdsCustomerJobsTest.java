/*
 * Launches the game through GameHost under AppRunner and drives it by passing JSON commands to
 * DoSdkMethodByType. Results are read from two places: Misc messages sent back to the game through
 * UnityPlayer, and the call logs kept by Adjust, AppEventsLogger, FirebaseAnalytics, RewardedAd,
 * MobileAds, FacebookShareSDK and AIHelpSupport. Those logs and the message list only grow and are
 * shared by all tests. So each test notes their sizes first and compares only what came after. The
 * helpers below do that slicing and turn entries into short strings that are easy to compare.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.q1.sdk.share.platform.facebook.FacebookShareSDK;
import com.utils.notch.NotchUtils;

import net.aihelp.init.AIHelpSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Attribution events, AdMob rewarded ads, Facebook sharing, AIHelp and the notch height, each played through the app
 * as the game drives it and read where the game or the outside service sees the result.
 */
@RunWith(AppRunner.class)
public class AdsCustomerJobsTest {

    /** Misc messages (msgtype 10, result 1) from the given index on, as "type|msg1|msg2". */
    private static List<String> misc(int from) throws Exception {
        List<String> out = new ArrayList<>();
        // Reads the shared message list from index from on, skipping messages from earlier tests
        // and earlier steps.
        for (String line : GameHost.messagesFrom(from)) {
            // Each line is a prefix, a space, then JSON. With no space, indexOf gives -1, so
            // parsing starts at index 0 and reads the whole line.
            JSONObject json = new JSONObject(line.substring(line.indexOf(' ') + 1));
            if (json.getInt("msgtype") == MsgType.Misc) {
                // Any Misc message with another result fails the test, and the failure shows the
                // whole line.
                assertEquals(line, ResultType.OK, json.getInt("result"));
                // Empty fields keep their separators, so a message with only a type reads as
                // type||, like AdMob_onAdImpression||.
                out.add(json.getString("type") + "|" + json.getString("msg1") + "|" + json.getString("msg2"));
            }
        }
        return out;
    }

    private static <T> List<T> after(List<T> all, int from) {
        // Copies the tail because subList is a live view, which would throw
        // ConcurrentModificationException once the log grows; the copy stays fixed. from must not
        // exceed the current size.
        return new ArrayList<>(all.subList(from, all.size()));
    }

    private static List<String> adjustEvents(int from) {
        List<String> out = new ArrayList<>();
        for (String call : after(Adjust.calls(), from)) {
            // Only trackEvent calls count; other calls recorded on Adjust are ignored.
            if (call.startsWith("trackEvent ")) {
                out.add(call);
            }
        }
        return out;
    }

    private static String noExtras(String token) {
        // Expected text of a trackEvent carrying only a token. noExtras of abc123 is trackEvent
        // token=abc123, then null revenue, currency, order id and callback id, then two empty
        // maps.
        return "trackEvent token=" + token
                + " revenue=null currency=null orderId=null callbackId=null callbackParams={} partnerParams={}";
    }

    private static int[] trackerMarks() {
        // Index 0 holds the Adjust log size, 1 the Facebook event log size, 2 the Firebase event
        // log size, matching how the tests read m.
        return new int[]{Adjust.calls().size(), AppEventsLogger.events().size(), FirebaseAnalytics.events().size()};
    }

    // The game becoming visible and the activity ending send the fixed events to all three trackers.
    @Test
    public void appStartAndEndReachTheTrackers() throws Exception {
        // Marks are taken before launch, so the events sent on start are counted.
        int[] m = trackerMarks();
        GameHost host = GameHost.launch();
        // Exactly one event per tracker: launching adds nothing else to any of the three logs.
        assertEquals(Collections.singletonList(noExtras("w3pgif")), adjustEvents(m[0]));
        assertEquals(Collections.singletonList("logEvent on_start valueToSum=null {}"), after(AppEventsLogger.events(), m[1]));
        assertEquals(Collections.singletonList("on_start {}"), after(FirebaseAnalytics.events(), m[2]));

        m = trackerMarks();
        // Moves the activity through pause, stop and destroy in that order; the end events are
        // checked after GameHost.settle().
        host.controller.pause().stop().destroy();
        GameHost.settle();
        assertEquals(Collections.singletonList(noExtras("roop1v")), adjustEvents(m[0]));
        assertEquals(Collections.singletonList("logEvent role_logout valueToSum=null {}"), after(AppEventsLogger.events(), m[1]));
        assertEquals(Collections.singletonList("role_logout {}"), after(FirebaseAnalytics.events(), m[2]));
    }

    // Ad events and the routing rule: each advType reaches only its tracker (a decimal or true parameter as its text), any
    // other reaches all three; pay events carry revenue and currency (and Adjust's order id, callback id and parameters).
    @Test
    public void adEventsReachOnlyTheirTrackersWithRevenue() throws Exception {
        GameHost host = GameHost.launch();

        // Marks are taken after launch, so the launch's on_start events are left out.
        int[] m = trackerMarks();
        host.call("DoSdkMethodByType", "{\"methodType\":\"reportSdkAdvEvent\",\"advType\":\"Adjust\",\"eventToken\":\"abc123\"}");
        // mapJsonStr is a JSON object sent as a string; its integer, decimal and text values all
        // appear as text in the Facebook parameter map.
        host.call("DoSdkMethodByType", "{\"methodType\":\"reportSdkAdvEvent\",\"advType\":\"Facebook\",\"eventName\":\"fb_only\",\"mapJsonStr\":\"{\\\"lv\\\":5,\\\"rate\\\":1.5,\\\"src\\\":\\\"shop\\\"}\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"reportSdkAdvEvent\",\"advType\":\"Firebase\",\"eventName\":\"fir_only\",\"mapJsonStr\":\"{\\\"src\\\":\\\"shop\\\",\\\"vip\\\":true}\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"reportSdkAdvEvent\",\"advType\":\"All\",\"eventToken\":\"all1\",\"eventName\":\"to_all\",\"mapJsonStr\":\"\"}");
        // Both events keep call order, and none of the Facebook-only or Firebase-only calls
        // reaches Adjust.
        assertEquals(Arrays.asList(noExtras("abc123"), noExtras("all1")), adjustEvents(m[0]));
        assertEquals(Arrays.asList("logEvent fb_only valueToSum=null {lv=5, rate=1.5, src=shop}", "logEvent to_all valueToSum=null {}"),
                after(AppEventsLogger.events(), m[1]));
        assertEquals(Arrays.asList("fir_only {src=shop, vip=true}", "to_all {}"), after(FirebaseAnalytics.events(), m[2]));

        m = trackerMarks();
        // callBackParams and partnerParams are JSON strings that reach Adjust as the maps k=v and
        // p=1.
        host.call("DoSdkMethodByType", "{\"methodType\":\"reportSdkPayAdvEvent\",\"advType\":\"Adjust\",\"eventToken\":\"pay1\","
                + "\"payRevenue\":\"1.5\",\"payCurrency\":\"EUR\",\"orderId\":\"o-1\",\"callBackId\":\"cb-1\","
                + "\"callBackParams\":\"{\\\"k\\\":\\\"v\\\"}\",\"partnerParams\":\"{\\\"p\\\":1}\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"reportSdkPayAdvEvent\",\"advType\":\"All\",\"eventToken\":\"pay2\","
                + "\"eventName\":\"purchase_done\",\"payRevenue\":\"4.99\",\"payCurrency\":\"USD\",\"mapJsonStr\":\"\"}");
        // The All pay event carries revenue and currency to Adjust, but no order id, callback id
        // or parameters, since none were given.
        assertEquals(Arrays.asList(
                "trackEvent token=pay1 revenue=1.5 currency=EUR orderId=o-1 callbackId=cb-1 callbackParams={k=v} partnerParams={p=1}",
                "trackEvent token=pay2 revenue=4.99 currency=USD orderId=null callbackId=null callbackParams={} partnerParams={}"),
                adjustEvents(m[0]));
        // A single event each, because the Adjust-only pay event reaches neither Facebook nor
        // Firebase. Facebook gets the revenue as valueToSum with fb_currency, and Firebase gets
        // currency and value parameters.
        assertEquals(Collections.singletonList("logEvent purchase_done valueToSum=4.99 {fb_currency=USD}"),
                after(AppEventsLogger.events(), m[1]));
        assertEquals(Collections.singletonList("purchase_done {currency=USD, value=4.99}"), after(FirebaseAnalytics.events(), m[2]));
    }

    // The game's Facebook standard events become the fb_mobile_* events with their parameters; an unknown type
    // sends nothing and an unreadable price is sent as no value.
    @Test
    public void facebookStandardEventsCarryTheirParams() throws Exception {
        GameHost host = GameHost.launch();
        int[] m = trackerMarks();
        host.call("DoSdkMethodByType", "{\"methodType\":\"FbStandardEvent\",\"fbEventType\":\"logCompleteRegistrationEvent\",\"registrationMethod\":\"email\"}");
        // price 4.99 becomes valueToSum and numItems 2 becomes fb_num_items; contentData appears
        // nowhere in the parameters.
        host.call("DoSdkMethodByType", "{\"methodType\":\"FbStandardEvent\",\"fbEventType\":\"logPurchaseWith\",\"contentData\":\"x\","
                + "\"contentType\":\"gem\",\"contentId\":\"g1\",\"currency\":\"USD\",\"price\":\"4.99\",\"numItems\":\"2\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"FbStandardEvent\",\"fbEventType\":\"logUnlockAchievementEvent\",\"description\":\"boss\"}");
        // A level is given, yet the expected event below has an empty parameter map.
        host.call("DoSdkMethodByType", "{\"methodType\":\"FbStandardEvent\",\"fbEventType\":\"logAchievedLevelEvent\",\"level\":\"7\"}");
        // Price abc cannot be read as a number, so valueToSum is null while the content id, type
        // and currency are kept.
        host.call("DoSdkMethodByType", "{\"methodType\":\"FbStandardEvent\",\"fbEventType\":\"logAddToCartEvent\",\"contentData\":\"x\","
                + "\"contentType\":\"gem\",\"contentId\":\"g2\",\"currency\":\"EUR\",\"price\":\"abc\"}");
        // An unknown fbEventType adds no line, so six calls give five events.
        host.call("DoSdkMethodByType", "{\"methodType\":\"FbStandardEvent\",\"fbEventType\":\"logNothing\"}");
        assertEquals(Arrays.asList(
                "logEvent fb_mobile_complete_registration valueToSum=null {fb_registration_method=email}",
                "logEvent fb_mobile_purchase valueToSum=4.99 {fb_content_id=g1, fb_content_type=gem, fb_currency=USD, fb_num_items=2}",
                "logEvent fb_mobile_achievement_unlocked valueToSum=null {fb_description=boss}",
                "logEvent fb_mobile_level_achieved valueToSum=null {}",
                "logEvent fb_mobile_add_to_cart valueToSum=null {fb_content_id=g2, fb_content_type=gem, fb_currency=EUR}"),
                after(AppEventsLogger.events(), m[1]));
        // Standard events go to Facebook only; the Adjust and Firebase logs stay unchanged.
        assertEquals(Collections.emptyList(), adjustEvents(m[0]));
        assertEquals(Collections.emptyList(), after(FirebaseAnalytics.events(), m[2]));
    }

    // A loaded rewarded ad plays, rewards and closes; it is gone afterwards, so playing it again fails.
    @Test
    public void rewardedAdLoadsPlaysRewardsOnce() throws Exception {
        GameHost host = GameHost.launch();
        // The index is taken before loading, so only this load's replies are read.
        int i = UnityPlayer.messages().size();
        host.call("DoSdkMethodByType", "{\"methodType\":\"LoadAdmob\",\"loadType\":\"1\",\"adId\":\"ca-app-pub-123/456\"}");
        List<String> loaded = misc(i);
        assertEquals(loaded.toString(), 1, loaded.size());
        // A limit of 3 keeps msg2, the JSON ad info, whole even if it contains a bar.
        String[] parts = loaded.get(0).split("\\|", 3);
        assertEquals("AdMob_LoadSucess", parts[0]);
        assertEquals("ca-app-pub-123/456", parts[1]);
        JSONObject info = new JSONObject(parts[2]);
        assertEquals("ca-app-pub-123/456", info.getString("ad_unit_id"));
        assertEquals("AdMob Network", info.getString("ad_source_name"));
        assertEquals("5450213213286189855", info.getString("ad_source_id"));
        assertEquals("com.google.ads.mediation.admob.AdMobAdapter", info.getString("ad_adapter_class_name"));

        i = UnityPlayer.messages().size();
        int shows = RewardedAd.calls().size();
        // adExtData reaches the ad's show call as its custom data, as the call log shows.
        host.call("DoSdkMethodByType", "{\"methodType\":\"PlayAdMob\",\"adId\":\"ca-app-pub-123/456\",\"adExtData\":\"uid=1\"}");
        assertEquals(Collections.singletonList("show ca-app-pub-123/456 customData=uid=1"), after(RewardedAd.calls(), shows));
        // The four callbacks arrive in this order, and only the reward message carries the ad id.
        assertEquals(Arrays.asList(
                "AdMob_onAdShowedFullScreenContent||",
                "AdMob_onAdImpression||",
                "AdMob_onUserEarnedReward|ca-app-pub-123/456|",
                "AdMob_onAdDismissedFullScreenContent||"), misc(i));

        i = UnityPlayer.messages().size();
        // The played ad is no longer held, so a second play with the same id fails instead of
        // showing.
        host.call("DoSdkMethodByType", "{\"methodType\":\"PlayAdMob\",\"adId\":\"ca-app-pub-123/456\",\"adExtData\":\"uid=1\"}");
        assertEquals(Collections.singletonList("AdMob_PlayFailed|ca-app-pub-123/456|not reward get not load?"), misc(i));
    }

    // Rewarded ad rules: an id already loaded is not loaded again; a list load without any id is refused.
    @Test
    public void admobRefusesDoubleLoadAndEmptyList() throws Exception {
        GameHost host = GameHost.launch();
        host.call("DoSdkMethodByType", "{\"methodType\":\"LoadAdmob\",\"loadType\":\"1\",\"adId\":\"ca-app-pub-123/789\"}");
        // Counted after the first load, so the final check proves neither refused call reached
        // RewardedAd.
        int loads = RewardedAd.calls().size();
        int i = UnityPlayer.messages().size();
        host.call("DoSdkMethodByType", "{\"methodType\":\"LoadAdmob\",\"loadType\":\"1\",\"adId\":\"ca-app-pub-123/789\"}");
        // adIds is bar-separated, and a lone bar holds no id, so the list load is refused with an
        // empty id in the reply.
        host.call("DoSdkMethodByType", "{\"methodType\":\"LoadAdmob\",\"loadType\":\"2\",\"adIds\":\"|\"}");
        assertEquals(Arrays.asList("AdMob_LoadFailed|ca-app-pub-123/789|has load", "AdMob_LoadFailed||not any id"), misc(i));
        assertEquals(loads, RewardedAd.calls().size());
    }

    // After consent the adapter is ready; the inspector opens, and closes cleanly only on a test device.
    @Test
    public void admobStatusInspectorAndTestDevice() throws Exception {
        // Called before launch, so the MobileAds state checked here starts from a reset rather
        // than from earlier tests.
        MobileAds.reset();
        GameHost host = GameHost.launch();
        int i = UnityPlayer.messages().size();
        // Agreeing on the consent dialog lets the ads SDK start, after which the adapter status is
        // reported.
        GameHost.tap("btn_agree_bc_pr03");
        String adapter = "Adapter name: com.google.android.gms.ads.MobileAds, Description: Ready, Latency: 0";
        // Uses contains rather than equals, since other Misc messages may arrive after consent.
        assertTrue(misc(i).contains("InitAdapterInitStatus|sucess|" + adapter));

        i = UnityPlayer.messages().size();
        host.call("DoSdkMethodByType", "{\"methodType\":\"CheckAdapterInitStatus\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"OpenAdapterInspector\"}");
        // Registering the device id between the two inspector calls changes how the second one
        // closes.
        host.call("DoSdkMethodByType", "{\"methodType\":\"SetAdmobDeviceId\",\"deviceId\":\"33BE2250B43518CC\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"OpenAdapterInspector\"}");
        // Without a test device the inspector still reports opening, then closes with the error
        // text and code 2. After the id is set, it closes with sucess.
        assertEquals(Arrays.asList(
                "CheckAdapterInitStatus|sucess|" + adapter,
                "OpenAdaoterInspector|sucess|",
                "OpenAdaoterInspectorClose|Ad inspector cannot be opened because the device is not in test mode.|2",
                "OpenAdaoterInspector|sucess|",
                "OpenAdaoterInspectorClose|sucess|"), misc(i));
        assertTrue(MobileAds.calls().contains("setRequestConfiguration testDeviceIds=[33BE2250B43518CC]"));
    }

    // With the share callback set, URL and image shares answer the game with sucess, failed or cancel.
    @Test
    public void facebookShareAnswersTheGame() throws Exception {
        GameHost host = GameHost.launch();
        File image = File.createTempFile("share", ".png");
        image.deleteOnExit();
        // The file holds four bytes, so the image share log line ends with the size 4.
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        // A sibling path of the temp file with a prefix added, expected not to exist.
        File missing = new File(image.getParentFile(), "no-such-" + image.getName());

        // Sets the share callback first; the replies checked below come through it.
        host.call("DoSdkMethodByType", "{\"methodType\":\"SetfbShareBack\"}");
        int i = UnityPlayer.messages().size();
        int s = FacebookShareSDK.shared().size();
        host.call("DoSdkMethodByType", "{\"methodType\":\"fbShare\",\"shareType\":1,\"content\":\"https://a.b/c\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"fbShare\",\"shareType\":2,\"imgFilePath\":\"" + image.getPath() + "\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"fbShare\",\"shareType\":2,\"imgFilePath\":\"" + missing.getPath() + "\"}");
        // Makes the next share end as cancelled instead of shared.
        FacebookShareSDK.cancelNextShare();
        host.call("DoSdkMethodByType", "{\"methodType\":\"fbShare\",\"shareType\":1,\"content\":\"https://a.b/d\"}");
        // One reply per share in call order: URL, image, the missing image failing, then the
        // cancelled URL.
        assertEquals(Arrays.asList("FbShare|sucess|", "FbShare|sucess|", "FbShare|failed|", "FbShare|cancel|"), misc(i));
        // Only the two successful shares are logged; the missing file and the cancelled share add
        // nothing.
        assertEquals(Arrays.asList("url https://a.b/c", "image " + image.getPath() + " 4"), after(FacebookShareSDK.shared(), s));
    }

    // Each AIHelp call of the game reaches the service with its values; the network check result reaches the
    // app's AIHelp callback (which logs it).
    @Test
    public void aiHelpCallsReachTheService() throws Exception {
        GameHost host = GameHost.launch();
        int c = AIHelpSupport.calls().size();
        host.call("DoSdkMethodByType", "{\"methodType\":\"showAiHelperRPA\",\"entranceId\":\"E001\",\"welcomeMessage\":\"Hi\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"UpdateAiHelperUserInfo\",\"userId\":\"u1\",\"userName\":\"Ann\","
                + "\"serverId\":\"s9\",\"userTags\":\"vip\",\"customData\":\"{\\\"lv\\\":3}\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"updateAiHelperLanguage\",\"language\":\"en\"}");
        // The platform text apns reaches the service as APNS.
        host.call("DoSdkMethodByType", "{\"methodType\":\"setAiHelperPushTokenAndPlatform\",\"pushToken\":\"tok1\",\"pushPlatForm\":\"apns\"}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"setAiHelperNetworkCheckHostAddress\",\"hostAddress\":\"check.example\"}");
        // openFlag 0 becomes enableLogging false.
        host.call("DoSdkMethodByType", "{\"methodType\":\"openAiHerlperLog\",\"openFlag\":0}");
        host.call("DoSdkMethodByType", "{\"methodType\":\"uploadAiHelperLog\",\"logPath\":\"/sdcard/game.log\"}");
        assertEquals(Arrays.asList(
                "show entranceId=E001 welcomeMessage=Hi",
                "updateUserInfo userId=u1 userName=Ann serverId=s9 userTags=vip customData={\"lv\":3}",
                "updateSDKLanguage en",
                "setPushTokenAndPlatform tok1 APNS",
                "setNetworkCheckHostAddress check.example",
                "enableLogging false",
                "setUploadLogPath /sdcard/game.log"), after(AIHelpSupport.calls(), c));
        boolean heard = false;
        // Scans the Robolectric log for tag Q1SDK; the |= keeps heard true once any entry matches
        // exactly.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Q1SDK")) {
            heard |= item.msg.equals("onNetworkCheckResult");
        }
        assertTrue(heard);
    }

    // The notch height the game reads for its screen, and whether the device is Android P or later.
    @Test
    public void notchHeightOfTheGameScreen() throws Exception {
        GameHost host = GameHost.launch();
        // Clears the static m_NotchData cache by reflection, so GetNotchData computes fresh data
        // in this test.
        Field cached = NotchUtils.class.getDeclaredField("m_NotchData");
        cached.setAccessible(true);
        cached.set(null, null);
        // IsAndroidP reads false while the cache is empty and true once GetNotchData has filled
        // it, so it reflects the computed data.
        assertFalse(NotchUtils.IsAndroidP());
        assertEquals(0, NotchUtils.GetNotchData(host.activity));
        assertTrue(NotchUtils.IsAndroidP());
    }
}
