package com.obvavo.cocosplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdLoaderFactory;
import app.ads.BannerAd2;
import app.ads.core.MmkvStore;
import app.banner.attach.ControllerState;
import f.c.e.usercenter.UserCenterManager;

/** The ad calls of the game script on an opened game screen with the shipped config. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdBridgeTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream stdout = System.out;
    GameV2Activity activity;

    @Before
    public void openGame() throws Exception {
        // A fresh process: no store, config, loader or show time of an earlier test.
        MmkvStore.STORES.clear();
        AdConfigManager.instance = null;
        UserCenterManager.instance = null;
        AdLoaderFactory.loaderRef.set(null);
        AdConfigManager.lastFetchMillis = AdConfigManager.lastCheckMillis = AdConfigManager.lastRetryMillis = 0;
        Path files = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.obvavo.core-dataDir").resolve("files");
        Files.createDirectories(files);
        Files.write(files.resolve("agreement_auth.cert"), new byte[0]);
        System.setOut(new PrintStream(out, true));
        activity = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        idle(3000);
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        BridgeContainer.showBannerAd(1);
        idle(1000);
        FrameLayout holder = ((ControllerState) AdFactoryRegistry.getBannerController().getPool(activity).param).layoutHolder.value;
        System.err.println("holder " + holder + " children " + (holder == null ? -1 : holder.getChildCount()) + " shown " + BridgeContainer.bannerAdIsShow());
        for (BannerAd2 b : AdFactoryRegistry.getBannerController().getPool(activity).ads.keySet())
            System.err.println("banner " + b.getAdType() + " ready " + b.isReady() + " parent " + b.getParent());
    }

    @Test
    public void nativeExplore() {
        BridgeContainer.showNativeAd(100, 100, 300, 150);
        idle(1000);
        for (app.ads.NativeAdView n : AdFactoryRegistry.getNativeAdManager().getPool(activity).ads.keySet())
            System.err.println("native " + n.getAdType() + " ready " + n.isReady() + " show " + n.isShow() + " " + n.api);
        BridgeContainer.showNativeAd(100, 100, 300, 150);
        idle(1000);
        for (app.ads.NativeAdView n : AdFactoryRegistry.getNativeAdManager().getPool(activity).ads.keySet()) {
            System.err.println("native " + n.getAdType() + " ready " + n.isReady() + " show " + n.isShow() + " " + n.api);
            View v = ((ad.view.InterstitialAd) n.api).containerHolder.get().getChildAt(0);
            System.err.println(v + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + " parent " + v.getParent() + " pp " + v.getParent().getParent());
        }
        System.err.println("isShow " + BridgeContainer.nativeAdIsShow());
        BridgeContainer.closeNativeAd();
        idle(0);
        System.err.println("isShow " + BridgeContainer.nativeAdIsShow());
    }

    @Test
    public void intersExplore() {
        System.err.println("ready " + BridgeContainer.interstitialIsReady());
        BridgeContainer.showInterstitialAd(7);
        idle(0);
        System.err.println("OUT1 " + out);
        idle(1000);
        System.err.println("ready " + BridgeContainer.interstitialIsReady());
        for (app.ads.InterstitialAdView n : AdFactoryRegistry.getInterAdManager().getPool(activity).ads.keySet())
            System.err.println("inters " + n.getAdType() + " ready " + n.isReady() + " " + n.api);
        BridgeContainer.showInterstitialAd(600);
        idle(0);
        System.err.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.err.println("OUT2 " + out);
    }

    @Test
    public void floatExplore() {
        app.sdk.ads.selection.floaticon.FloatState st = (app.sdk.ads.selection.floaticon.FloatState) AdFactoryRegistry.getFloatController().getPool(activity).param;
        System.err.println("task " + st.timerTask + " pool " + AdFactoryRegistry.getFloatController().getPool(activity).ads.keySet());
        st.timerTask.run();
        idle(1000);
        for (app.ads.FloatIconView n : AdFactoryRegistry.getFloatController().getPool(activity).ads.keySet())
            System.err.println("float " + n.getAdType() + " ready " + n.isReady() + " show " + n.isShow() + " " + n.api);
    }
}
