package garteto.account;

/**
 * Definition of callback methods to be notified of task state changes. The caller receives completion notice.
 */
public interface TaskListener {
    /**
     * Invoked when the procedure completes successfully.
     * @param task The task that completed successfully.
     */
    void onTaskSucceeded(ApiResponse task);

    /**
     * Invoked when the procedure fails.
     * @param task The task that failed.
     * @param error Exception which aborted the task.
     */
    void onTaskFailed(ApiResponse task, Exception error);
    
}
