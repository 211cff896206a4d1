package belnolix.com.myradio.sleeptimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The sleep timer's alarm (SleepTimerSheet): PauseMusicService stops what plays. */
public class PauseMusicReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, PauseMusicService.class));
    }
}
