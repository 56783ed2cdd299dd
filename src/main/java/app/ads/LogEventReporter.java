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
     * Logs latency for the event as the milliseconds since the given start time.
     */
    @Override
    public final void c(int event, long startMillis) {
        ((SignalLoader) this.target).eventLogger.logLatency(event, System.currentTimeMillis() - startMillis);
    }

    /**
     * Logs the event with the milliseconds since startMillis and the message.
     */
    @Override
    public final void d(int event, long startMillis, String message) {
        ((SignalLoader) this.target).eventLogger.logEvent(event, System.currentTimeMillis() - startMillis, null, null, message);
    }

    /**
     * The level starts at 1. Levels 1, 2, 4 and 5 have their own channels, and 3 or any other value
     * uses the default. The two flags matter only at levels 2 and 5, where flagged takes precedence.
     */
    public final void dispatchLog(int level, String message, List list, boolean flagged, boolean alt) {
        LogChannel channel;
        // Pick the channel from the level and the two flags
        switch (level - 1) {
            case 0: {
                HostedComponent component = (HostedComponent) this.target;
                LogRouter router = component.host.logRouter;
                // The router is made ready before every channel read.
                ServiceHost.ensureReady(router);
                channel = router.levelOneChannel;
                break;
            }
            case 1:
                if (flagged) {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelTwoFlaggedChannel;
                    break;
                } else if (alt) {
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
                if (flagged) {
                    HostedComponent component = (HostedComponent) this.target;
                    LogRouter router = component.host.logRouter;
                    ServiceHost.ensureReady(router);
                    channel = router.levelFiveFlaggedChannel;
                    break;
                } else if (!alt) {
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
        // three items, logs the message alone and drops the items.
        int size = list.size();
        if (size == 1) {
            channel.logWithArg(list.get(0), message);
        } else if (size == 2) {
            channel.logWithTwoArgs(list.get(0), message, list.get(1));
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.logWithThreeArgs(list.get(0), message, list.get(1), list.get(2));
        }
    }
}
