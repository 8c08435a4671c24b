package lib.swing.worker;

import javax.swing.SwingWorker;

/**
 * A job run off the event dispatch thread.
 */
public abstract class BackgroundTask extends SwingWorker {
}
