package app.ads;

import com.google.android.gms.internal.ads.pn1;

import java.util.List;

import analytics.HostedComponent;
import analytics.LogChannel;
import analytics.LogRouter;
import analytics.ServiceHost;

/**
 * c and d cast target to SignalLoader, while dispatchLog casts it to HostedComponent. So an
 * instance serves one side only.
 */
public final class LogEventReporter implements pn1 {
    public final Object target;

    public LogEventReporter(Object target) {
        this.target = target;
    }

    /**
     * Logs latency for event i as the milliseconds since the given start time.
     */
    @Override
    public final void c(int i, long currentTimeMillis) {
        ((SignalLoader) this.target).eventLogger.logLatency(i, System.currentTimeMillis() - currentTimeMillis);
    }

    /**
     * Logs event i with the milliseconds since j and the message str.
     */
    @Override
    public final void d(int i, long j, String str) {
        ((SignalLoader) this.target).eventLogger.logEvent(i, System.currentTimeMillis() - j, null, null, str);
    }

    /**
     * i is a level starting at 1. Levels 1, 2, 4 and 5 have their own channels, and 3 or any other
     * value uses the default. z and z2 matter only at levels 2 and 5, where z takes precedence.
     */
    public final void dispatchLog(int i, String str, List list, boolean z, boolean z2) {
        LogChannel channel;
        // Pick the channel from the level and the two flags
        switch (i - 1) {
            case 0: {
                HostedComponent component = (HostedComponent) this.target;
                LogRouter router = component.host.logRouter;
                // The router is made ready before every channel read.
                ServiceHost.ensureReady(router);
                channel = router.levelOneChannel;
                break;
            }
            case 1:
                if (z) {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelTwoFlaggedChannel;
                    break;
                } else if (z2) {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelTwoAltChannel;
                    break;
                } else {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelTwoChannel;
                    break;
                }
            case 2:
            // Level 3 shares the default channel.
            default: {
                HostedComponent component = (HostedComponent) this.target;
                LogRouter router = component.host.logRouter;
                ServiceHost.ensureReady(router);
                channel = router.defaultChannel;
                break;
            }
            case 3: {
                HostedComponent component = (HostedComponent) this.target;
                LogRouter router = component.host.logRouter;
                ServiceHost.ensureReady(router);
                channel = router.levelFourChannel;
                break;
            }
            case 4:
                if (z) {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelFiveFlaggedChannel;
                    break;
                } else if (!z2) {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelFiveChannel;
                    break;
                } else {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelFiveAltChannel;
                    break;
                }
        }
        // Up to three list items are passed as arguments. An empty list, or one with more than
        // three items, logs str alone and drops the items.
        int size = list.size();
        if (size == 1) {
            channel.logWithArg(list.get(0), str);
        } else if (size == 2) {
            channel.logWithTwoArgs(list.get(0), str, list.get(1));
        } else if (size != 3) {
            channel.log(str);
        } else {
            channel.logWithThreeArgs(list.get(0), str, list.get(1), list.get(2));
        }
    }
}
