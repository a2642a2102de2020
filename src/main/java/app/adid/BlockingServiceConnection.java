/*
 * Passes a bound service's binder from the connection callback to a waiting thread through a
 * queue. The callback puts the binder, and a caller blocks in takeBinder until it arrives.
 */
package app.adid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingServiceConnection implements ServiceConnection {
    public final BlockingQueue<IBinder> binderQueue;
    public boolean connected;

    public BlockingServiceConnection() {
        this.connected = false;
        this.binderQueue = new LinkedBlockingQueue<>();
    }

    // Blocks until a binder arrives; may only be called once
    public IBinder takeBinder() throws InterruptedException {
        // The flag is set before waiting, so a second call throws even if the first has already
        // returned.
        if (this.connected) {
            throw new IllegalStateException();
        }
        this.connected = true;
        return this.binderQueue.take();
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // The queue has no set capacity, so put does not wait in practice. If the thread is
            // interrupted here, the binder is not queued and the waiter keeps blocking.
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
    }
}
