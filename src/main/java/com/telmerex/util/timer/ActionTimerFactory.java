package com.telmerex.util.timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates {@link ActionTimer}s that report to the logger of one class.
 */
public class ActionTimerFactory {

    private final Logger log;

    private ActionTimerFactory(Class<?> owner) {
        // The logger is named after the owner class, and its debug level decides whether the
        // timers log.
        this.log = LoggerFactory.getLogger(owner);
    }

    public static ActionTimerFactory createActionTimer(Class<?> owner) {
        return new ActionTimerFactory(owner);
    }

    /**
     * @return a new timer; timers are not shared between threads
     */
    public ActionTimer createTimer() {
        return new ActionTimer(log);
    }
}
