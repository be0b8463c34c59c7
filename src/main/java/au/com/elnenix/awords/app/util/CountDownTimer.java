package au.com.elnenix.awords.app.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
	public final long totalMillis;

    public long stopTimeInFuture;

    public final long tickInterval;

    public CountDownTimer() {
    	this.totalMillis = 61000;
        this.tickInterval = 1000;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * stopTimeInFuture must be set before the first message arrives; each message schedules the
     * next one until time runs out.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {

            synchronized(CountDownTimer.this) {
                // elapsedRealtime does not change with the wall clock, so changing the device time
                // leaves the countdown unaffected.
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                // onFinish runs once, and no further message is sent after it.
                if(millisLeft <= 0) {
                    onFinish();                	
                } else if (millisLeft < tickInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                	// If onTick takes 300 ms the next tick comes 700 ms later; if it takes 1300
                	// ms, -300 is raised to 700.
                	long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + tickInterval - SystemClock.elapsedRealtime();
                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while(delay < 0) delay += tickInterval;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };
}
