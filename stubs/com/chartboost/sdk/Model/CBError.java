// Stand-in for the Chartboost SDK's errors.
package com.chartboost.sdk.Model;

public final class CBError {
    /**
     * There is one value only; the real enum has many.
     */
    public enum CBImpressionError { SESSION_NOT_STARTED }
}
