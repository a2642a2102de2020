package app.agreement.ui;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.R;

import app.ad.cache.AdConfigManager;
import app.ad.core.model.AdItem;
import app.ad.splash.SplashLauncherListMapper;
import app.agreement.GameApplication;
import app.ads.AdType;
import app.ads.core.AppConfig;
import app.ads.core.Optional;
import app.channel.AdChannel;
import app.game.agreement.permission.PermissionResult;
import f.c.d.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: shows the logo and asks the permissions (as GameActivity.requestNeedPermission),
 * then starts the game with its cold splash on top and finishes.
 */
public class LogoActivity extends BaseGameActivity {

    public final static int SUCCESS_REQUEST_PERMISSION = 1003;

    public final static int FAILED_REQUEST_PERMISSION = 1004;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Granted or not, the game goes on.
            if (msg.what == SUCCESS_REQUEST_PERMISSION || msg.what == FAILED_REQUEST_PERMISSION) {
                startGame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        requestNeedPermission();
    }

    private void requestNeedPermission() {
        int sdkLevel = Build.VERSION.SDK_INT;
        // The VIVO channel never prompts and always reports failure.
        if (GameApplication.getAdPlatform() == AdChannel.VIVO) {
            handler.sendEmptyMessage(FAILED_REQUEST_PERMISSION);
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        String[] needed = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        long time = AppConfig.getConfig().getLong(GameActivity.LAST_REQUEST_PERMISSION_TIME, 0);
        // After the first prompt, permissions whose rationale is not shown are dropped.
        if (time != 0) {
            ArrayList<String> buf = new ArrayList<>();
            for (String permission : list) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    buf.add(permission);
                }
            }
            list.removeAll(buf);
        }
        if (list.size() != 0 && sdkLevel > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Re-prompts at most once per two days.
            if (time == 0 || (System.currentTimeMillis() - time) > 172800000) {
                AppConfig.getConfig().putLong(GameActivity.LAST_REQUEST_PERMISSION_TIME, System.currentTimeMillis());
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        new PermissionResult(3000101, new WaitPermissionCallback(this)),
                        new IntentFilter("listen_on_request_permissions_result")
                );
                ActivityCompat.requestPermissions(this, list.toArray(new String[0]), 3000101);
            } else {
                handler.sendEmptyMessage(FAILED_REQUEST_PERMISSION);
            }
            return;
        }
        handler.sendEmptyMessage(SUCCESS_REQUEST_PERMISSION);
    }

    /**
     * The splash gets the placement of a random splash item of the ad config (else of a native
     * splash item); without one it shows the company info.
     */
    private void startGame() {
        AdConfigManager manager = AdConfigManager.getInstance();
        List<AdItem> items = (List<AdItem>) Optional.of(manager.getAdConfs(AdType.SPLASH_AD))
                .map(SplashLauncherListMapper.INSTANCE)
                .orElse(manager.getAdConfs(AdType.NATIVE_SPLASH_AD));
        AdItem item = DialogUtils.randomItem(items);
        Intent splash = new Intent(this, SplashAdActivity.class);
        if (item != null) {
            splash.putExtra("ad_placement_id", item.getItemId());
        }
        // The splash goes on top of the game and reveals it when it finishes.
        startActivities(new Intent[]{new Intent(this, GameV2Activity.class), splash});
        finish();
    }
}
