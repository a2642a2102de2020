/*
 * Game screen base that drives a startup sequence through its handler. onCreate posts the
 * show-logo message, which inflates the logo stub once, shows it and schedules the hide message
 * 3000 ms later. Hiding starts the fade and posts NOTIFY_OTHER_TASKS, which runs the subclass hook
 * otherOperations and then flushes mWaitRunHost. The class also places a game view into the
 * game_content container and starts an async game-switch query through RequestConfigTask.
 */
package app.agreement.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;


import com.obvavo.core.R;

import f.c.d.dialog.DialogUtils;
import app.ads.core.AsyncExecutor;
import app.ads.core.Optional;
import app.ads.core.ReadyTaskQueue;

import java.util.Objects;

public abstract class GameActivity extends BaseGameActivity {

    //显示联运游戏logo
    public final static int REQUEST_SHOW_OBVAVO_LOGO_PAGE = 1003;
    //隐藏联运游戏logo
    public final static int REQUEST_HIDE_OBVAVO_LOGO_PAGE = 1004;

    /**
     * Posted by GameStartPermissionCallback when the permission outcome counts as granted; 1008 is
     * posted otherwise.
     */
    public final static int SUCCESS_REQUEST_PERMISSION = 1007;

    public final static int FAILED_REQUEST_PERMISSION = 1008;

    public final static int REQUEST_SHOW_PRIVACY_POLICY_PAGE = 1009;

    public final static int REQUEST_SHOW_USER_AGREEMENT_PAGE = 1010;

    public final static int NOTIFY_OTHER_TASKS = 1012;

    /**
     * Time in ms the logo stays fully visible before its 1000 ms fade in LogoFadeOutCallback
     * starts.
     */
    public final static long HIDE_OBVAVO_LOGO_INTERVAL_TIME = 3000L;

    /**
     * Holds the inflated logo view; it is null until inflation succeeds, and because a ViewStub
     * inflates only once, initObvavoLogoPage checks it first.
     */
    private final Optional<View> mObvavoGameLogoPage;

    /**
     * Tasks queued here run when the startup sequence reaches NOTIFY_OTHER_TASKS.
     */
    public final WaitRunHost mWaitRunHost;

    public final Handler mGameHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_content);
        mGameHandler.sendEmptyMessage(REQUEST_SHOW_OBVAVO_LOGO_PAGE);
    }

    public GameActivity() {
        this.mObvavoGameLogoPage = new Optional<>();
        this.mWaitRunHost = new WaitRunHost();
        // Activities are constructed on the main thread, so this handler and its messages run
        // there.
        this.mGameHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REQUEST_SHOW_OBVAVO_LOGO_PAGE:
                        initObvavoLogoPage();
                        showObvavoLogoPage();
                        // Timeline: the logo is shown at t=0, hiding starts at t=3000 ms, and the
                        // fade ends near t=4000 ms.
                        mGameHandler.sendEmptyMessageDelayed(REQUEST_HIDE_OBVAVO_LOGO_PAGE, HIDE_OBVAVO_LOGO_INTERVAL_TIME);
                        break;
                    case REQUEST_HIDE_OBVAVO_LOGO_PAGE:
                        hideObvavoLogoPage();
                        // NOTIFY_OTHER_TASKS is posted right away, not when the fade ends, so the
                        // queued tasks start while the logo is still fading.
                        mGameHandler.sendEmptyMessage(NOTIFY_OTHER_TASKS);
                        break;
                    case REQUEST_SHOW_PRIVACY_POLICY_PAGE:
                        DialogUtils.showTermsDialog(GameActivity.this, 1);
                        break;
                    case REQUEST_SHOW_USER_AGREEMENT_PAGE:
                        DialogUtils.showTermsDialog(GameActivity.this, 2);
                        break;
                    case NOTIFY_OTHER_TASKS:
                        // otherOperations runs before the flush, so the hook's work comes ahead of
                        // the queued tasks.
                        otherOperations();
                        mWaitRunHost.flush();
                        break;
                }
            }
        };
    }

    private void initObvavoLogoPage() {
        if (mObvavoGameLogoPage.value == null) {
            Objects.requireNonNull(this);
            try {
                // If the stub is missing or was already inflated, the call throws; the error is
                // swallowed and value stays null, so show and hide do nothing visible.
                mObvavoGameLogoPage.value = ((ViewStub) findViewById(R.id.obvavo_game_logo_content)).inflate();
            } catch (Throwable ignored) {
            }
        }
    }

    private void showObvavoLogoPage() {
        final Object v = mObvavoGameLogoPage.value;
        if (v != null) {
            ((View) v).setVisibility(View.VISIBLE);
        }
        SplitKeyReader inst = SplitKeyReader.INSTANCE;
        if (mObvavoGameLogoPage.value == null) {
            inst.readSplitKey();
        }
    }

    private void hideObvavoLogoPage() {
        // Nothing is animated if the logo was never inflated.
        final LogoFadeOutCallback callback = new LogoFadeOutCallback(this);
        final Object v = mObvavoGameLogoPage.value;
        if (v != null) {
            callback.accept(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending logo and startup messages go with the screen, so a destroyed one runs none.
        mGameHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Does nothing when game_content is absent or is not a ViewGroup. Otherwise it clears the
     * container, detaches the view from any former parent (addView throws for a child that still
     * has a parent) and adds it at full size.
     */
    public void attachGameToWindows(View view) {
        final Optional optional = Optional.ofNullable(this.findViewById(R.id.game_content));
        final Optional mapper = optional.map(ViewGroupFilter.INSTANCE);
        final Object v = mapper.value;
        if (v != null) {
            final ViewGroup vg = (ViewGroup) v;
            vg.removeAllViews();
            final ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            vg.addView(view, lp);
        }
    }

    public void otherOperations() {
    }

    /**
     * RequestConfigTask runs through AsyncExecutor, off the calling thread, and its result reaches
     * the callback through QueryCallback.
     */
    public void asyncQueryCollectionGameSwitch(final GameCallback callback) {
        AsyncExecutor.execute(
                new RequestConfigTask(GameActivity.this, callback)
        );
    }

    public static class WaitRunHost extends ReadyTaskQueue {}

    /**
     * Two holders are equal when they are of the same concrete class and their values are equal;
     * hashCode follows the value.
     */
    public static abstract class ValueHolder<T> implements Runnable {
        public T value;

        public ValueHolder(T value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj != null && this.getClass() == obj.getClass()) {
                final ValueHolder<?> other = (ValueHolder<?>) obj;
                return value.equals(other.value);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(value);
        }
    }

    public interface GameCallback {}

    public static final String split_key = "ZLRab";
}
