/*
 * Forwards each of the eight TaskListener callbacks to delegate with the same arguments. Each call
 * sits inside its own try/catch on Throwable, so both Errors and exceptions from the delegate stop
 * there. Nothing is added, reordered or filtered.
 */
package app.fieldscan;

import taskrunner.Task;
import tasks.TaskListener;

/**
 * 回调的防御性包装器
 * 在被装饰的回调对象上包裹 try/catch, 确保回调方法自身抛出的异常不会传播给调用方.
 */
public final class SafeCallbackWrapper implements TaskListener {

	/**
	 * Receives every forwarded call; it is set only in the constructor, so the wrapper always
	 * forwards to the same listener.
	 */
	public final TaskListener delegate;

	public SafeCallbackWrapper(TaskListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void onStart(Task task) {
		try {
			delegate.onStart(task);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onFinish(Task task) {
		try {
			delegate.onFinish(task);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onSuccess(Task task, Object data) {
		try {
			delegate.onSuccess(task, data);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onUpdate(Task task, Object data) {
		try {
			delegate.onUpdate(task, data);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onCancel(Task task) {
		try {
			delegate.onCancel(task);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onError(Task task, Throwable error, boolean force) {
		try {
			delegate.onError(task, error, force);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onAttached(ValueHolder holder) {
		try {
			delegate.onAttached(holder);
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	@Override
	public final void onDetached(ValueHolder holder) {
		try {
			delegate.onDetached(holder);
		} catch (Throwable t) {
			t.getMessage();
		}
	}
}
