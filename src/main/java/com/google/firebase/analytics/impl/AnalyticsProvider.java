/*
 * Empty marker interface that the analytics component registers under.
 */
package com.google.firebase.analytics.impl;

public interface AnalyticsProvider {
}
