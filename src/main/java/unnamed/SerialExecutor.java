/*
 * Executor that runs tasks one at a time in submission order. Each task goes to Analytics.execute
 * only after the previous one has finished.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

final class SerialExecutor implements Executor {
	private final Deque<Runnable> tasks = new ArrayDeque<>();
	/**
	 * Non-null while a task runs. When it is null, the next execute starts work at once.
	 */
	private Runnable active;

	@Override
	public synchronized void execute(Runnable command) {
		this.tasks.offer(new ReleasingTask(this, command));
		if (this.active == null) {
			this.scheduleNext();
		}

	}

	public synchronized void scheduleNext() {
		this.active = this.tasks.poll();
		if (this.active != null) {
			ThreadUtils.execute(this.active);
		}

	}
}
