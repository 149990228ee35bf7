// Stand-in for the type of Chartboost.onCreate's fourth argument (no registry serves the Chartboost SDK).
package com.chartboost.sdk;

/**
 * It declares no callbacks, unlike the SDK's delegate.
 */
public interface ChartboostDelegate {
}
