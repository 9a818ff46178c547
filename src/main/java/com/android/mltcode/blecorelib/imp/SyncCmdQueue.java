/*
 * Runs queued commands one at a time. postCommand adds a command and, only while no command is
 * busy, polls the next one, hands it with its callback to the CmdHandler and arms a 30-second
 * timeout on the main thread. onCommandCompleted is reached on completion, on a failed start of
 * the current command, or from the timeout. It cancels the timer, clears the busy flag and starts
 * the next pending command. reset drops all pending commands and the busy flag without executing
 * anything.
 */
package com.android.mltcode.blecorelib.imp;

import android.os.Handler;
import android.os.Looper;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SyncCmdQueue {
    private final String logTag = SyncCmdQueue.class.getName();

    /**
     * Pending commands in FIFO order; a command leaves this queue only when processNextCommand
     * polls it or reset clears it.
     */
    protected final Queue<Command> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * Bound to the main looper, so the timeout task always runs on the main thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable timeoutTask = new CommandTimeoutRunnable();

    private final Object queueLock = new Object();

    /**
     * True from the moment a command is executed until onCommandCompleted; postCommand starts work
     * only while it is false.
     */
    protected Boolean processing = false;
    /**
     * The command last handed to the CmdHandler, matched by identity in onStartFailed.
     */
    private Command current;
    private CmdHandler cmdHandler;

    public SyncCmdQueue(CmdHandler cmdHandler) {
        this.cmdHandler = cmdHandler;
    }

    /**
     * Polls one command, marks the queue busy, executes it with its reply callback and arms the
     * timeout. Returns without change when the queue is empty.
     */
    private void processNextCommand() {
        DebugLogger.d(logTag, "processing : " + processing);

        Command currentCommand = null;

        synchronized (commandQueue) {
            boolean commandQueueEmpty = commandQueue.isEmpty();
            if (commandQueueEmpty) {
                return;
            }

            currentCommand = commandQueue.poll();
        }

        if (currentCommand == null) {
            return;
        }

        synchronized (queueLock) {
            if (!processing) {
                processing = true;
            }
        }

        current = currentCommand;
        // Execution does not report completion here; the queue stays busy until onCommandCompleted
        // is called or the timeout fires.
        cmdHandler.execute(currentCommand.callback, currentCommand);

        scheduleTimeout();
    }

    protected void clearTimeout() {
        // Passing null removes every pending callback and message on this handler, not only the
        // timeout task.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void postCommand(Command command) {
        DebugLogger.d(logTag, "postCommand");
        commandQueue.add(command);
        synchronized (queueLock) {
            if (!processing) {
                // Runs while queueLock is held; the nested lock taken in processNextCommand is
                // reentrant for the same thread.
                processNextCommand();
            }
        }
    }

    protected void reset() {
        processing = false;
        clearTimeout();
        commandQueue.clear();
    }

    public void onCommandCompleted() {
        DebugLogger.d(logTag, "commandCompleted");

        // Cancelled first so a pending timer cannot later complete the next command as well.
        clearTimeout();

        synchronized (queueLock) {
            if (processing) {
                processing = false;
            }

            // Called whether or not a command was busy, so a late timeout on an idle queue just
            // starts the next pending command, if any.
            processNextCommand();
        }
    }

    /**
     * A command of this queue that could not be written releases the queue at once, not after
     * the timeout.
     */
    void onStartFailed(Command command) {
        if (command == current) {
            // Cleared before completing, so a second failure report for the same command is
            // ignored.
            current = null;
            onCommandCompleted();
        }
    }

    protected void scheduleTimeout() {
        mainHandler.removeCallbacksAndMessages(null);
        // 30000 ms, so a command gets 30 seconds before the queue moves on.
        mainHandler.postDelayed(timeoutTask, 30000L);
    }

    private final class CommandTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            //超时跳过
            onCommandCompleted();
        }
    }
}
