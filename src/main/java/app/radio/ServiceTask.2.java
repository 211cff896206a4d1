// Left out of the build: the library branch of the merged ServiceTask (its default kind reads an internal field of the datatransport library, AlarmManagerSchedulerBroadcastReceiver.a, into an unused local); no job constructs a ServiceTask of another kind.
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
