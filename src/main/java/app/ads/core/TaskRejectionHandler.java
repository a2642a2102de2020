/*
 * Always throws RejectedExecutionException for a rejected task, naming the task by its enclosing
 * instance's class when it has one.
 */
package app.ads.core;

import app.common.text.StringBuilderHelper;

import java.lang.reflect.Field;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** 提交任务被拒时的处理 */
public class TaskRejectionHandler implements RejectedExecutionHandler {
    @Override // java.util.concurrent.RejectedExecutionHandler
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        String taskName;
        try {
            // this$0 is the synthetic field that holds the outer instance of an inner or anonymous
            // class. An anonymous Runnable inside p.Outer is reported as p.Outer; a top-level
            // class or a lambda has no such field and is named itself.
            Field declaredField = runnable.getClass().getDeclaredField("this$0");
            declaredField.setAccessible(true);
            Object outer = declaredField.get(runnable);
            taskName = outer != null ? outer.getClass().getName() : runnable.getClass().getName();
        } catch (NoSuchFieldException | IllegalAccessException unused) {
            taskName = runnable.getClass().getName();
        }
        throw new RejectedExecutionException(StringBuilderHelper.join("Task ", taskName, " rejected from ")
                .append(threadPoolExecutor.toString()).toString());
    }
}
