/*
 * Abstract base that declares one query, which subclasses implement to return a failure Throwable.
 */
package app.concurrent.result;

public abstract class FastPathResult {
    public abstract Throwable tryInternalFastPathGetFailure();
}
