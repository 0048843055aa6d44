/*
 * A TimerTask whose run method does nothing when a timer fires it.
 */
package com.renvitor.brick_rigs;

import java.util.TimerTask;

class EmptyTimerTask extends TimerTask {
    @Override
    public void run() {
    }
}
