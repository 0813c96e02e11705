package com.telmerex.util.timer;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Times named actions and logs each duration at debug level. Actions may nest.
 */
public class ActionTimer {

    private final Logger log;
    /**
     * Keyed by name, so nested actions need distinct names. Starting a running name again resets
     * its start time.
     */
    private final Map<String, Long> startTimes = new HashMap<String, Long>();

    /**
     * Package-private, so timers come only from ActionTimerFactory.
     */
    ActionTimer(Logger log) {
        this.log = log;
    }

    public void startAction(String action) {
        startTimes.put(action, System.nanoTime());
    }

    /**
     * Logs the time since the action was started; an action never started is ignored.
     */
    public void stopAndReportAction(String action) {
        Long start = startTimes.remove(action);
        if (start != null && log.isDebugEnabled()) {
            // Nanoseconds become whole milliseconds, truncated, so 1.9 ms logs as 1.
            log.debug("{} took {} ms", action, (System.nanoTime() - start) / 1000000L);
        }
    }
}
