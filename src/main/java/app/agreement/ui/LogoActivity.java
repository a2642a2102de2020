package app.agreement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.R;

import app.ad.cache.AdConfigManager;
import app.ad.core.model.AdItem;
import app.ad.splash.SplashLauncherListMapper;
import app.ads.AdType;
import app.ads.core.Optional;
import f.c.d.dialog.DialogUtils;

import java.util.List;

/**
 * Launcher: shows the logo and asks the permissions (BaseGameActivity.requestNeedPermission),
 * then starts the game with its cold splash on top and finishes.
 */
public class LogoActivity extends BaseGameActivity {

    public final static int SUCCESS_REQUEST_PERMISSION = 1003;

    public final static int FAILED_REQUEST_PERMISSION = 1004;

    /**
     * Main looper, so startGame runs on the UI thread whichever thread sends the permission
     * result.
     */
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
        // The outcome arrives as message 1003 or 1004 on handler; both lead to startGame.
        requestNeedPermission(handler, SUCCESS_REQUEST_PERMISSION, FAILED_REQUEST_PERMISSION, new WaitPermissionCallback(this));
    }

    /**
     * The splash gets the placement of a random splash item of the ad config (else of a native
     * splash item); without one it shows the company info.
     */
    private void startGame() {
        AdConfigManager manager = AdConfigManager.getInstance();
        // When the mapped splash list is absent, the native splash list of the config is used
        // instead.
        List<AdItem> items = (List<AdItem>) Optional.of(manager.getAdConfs(AdType.SPLASH_AD))
                .map(SplashLauncherListMapper.INSTANCE)
                .orElse(manager.getAdConfs(AdType.NATIVE_SPLASH_AD));
        AdItem item = DialogUtils.randomItem(items);
        Intent splash = new Intent(this, SplashAdActivity.class);
        // With no item picked the splash intent carries no placement extra.
        if (item != null) {
            splash.putExtra("ad_placement_id", item.getItemId());
        }
        // The splash goes on top of the game and reveals it when it finishes.
        startActivities(new Intent[]{new Intent(this, GameV2Activity.class), splash});
        // Finished after both starts so the logo leaves the back stack; Back from the game does
        // not return to it.
        finish();
    }
}
